/*
 * The detail envelope; Gson fills response from the JSON's response key.
 */
package com.taltevo.rest.flow;

import com.taltevo.rest.RestResponseBase;

public class GetFlowCaseDetailRestResponse extends RestResponseBase {

    private FlowCaseDetailDTOV2 response;

    public FlowCaseDetailDTOV2 getResponse() {
        return response;
    }
}
