package com.taltevo.rest.flow;

public enum FlowStepType {
    NO_STEP("no_step"), APPROVE_STEP("approve_step");

    private String code;

    FlowStepType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null for a null or unknown code.
     */
    public static FlowStepType fromCode(String code) {
        for (FlowStepType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
