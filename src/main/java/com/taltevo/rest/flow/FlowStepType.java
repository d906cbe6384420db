package com.taltevo.rest.flow;

public enum FlowStepType {
    NO_STEP("no_step"), APPROVE_STEP("approve_step"), OTHER_STEP("");

    private String code;

    FlowStepType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * OTHER_STEP for a null code or one that is not listed here (rejecting, transferring and the like).
     */
    public static FlowStepType fromCode(String code) {
        for (FlowStepType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return OTHER_STEP;
    }
}
