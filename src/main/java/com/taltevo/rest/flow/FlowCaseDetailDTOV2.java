package com.taltevo.rest.flow;

/**
 * A flow case as its detail screen shows it.
 */
public class FlowCaseDetailDTOV2 extends FlowCaseBriefDTO {
}
