package com.taltevo.rest.flow;

/**
 * A button of a flow case's current node; param is JSON that may name a nodeType.
 */
public class FlowButtonDTO {

    private String buttonName;
    private String flowStepType;
    private String param;

    public String getButtonName() {
        return buttonName;
    }

    public String getFlowStepType() {
        return flowStepType;
    }

    public String getParam() {
        return param;
    }
}
