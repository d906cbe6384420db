/*
 * Binds a GetFlowCaseDetailCommand to the flow case detail API path, and has RestRequestBase parse
 * the answer as GetFlowCaseDetailRestResponse, so callbacks can cast to it.
 */
package com.taltevo.android.vendor.modual.workflow.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.flow.GetFlowCaseDetailCommand;
import com.taltevo.rest.flow.GetFlowCaseDetailRestResponse;

public class GetFlowCaseDetailRequest extends RestRequestBase {

    public GetFlowCaseDetailRequest(Context context, GetFlowCaseDetailCommand command) {
        super(context, command);
        setApi("/flow/getFlowCaseDetailById");
        setResponseClazz(GetFlowCaseDetailRestResponse.class);
    }
}
