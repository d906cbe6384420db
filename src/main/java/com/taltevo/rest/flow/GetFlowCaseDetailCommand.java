/*
 * Has no getters; Gson writes flowCaseId into the body of the flow case detail call.
 */
package com.taltevo.rest.flow;

public class GetFlowCaseDetailCommand {

    private Long flowCaseId;

    public GetFlowCaseDetailCommand(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }
}
