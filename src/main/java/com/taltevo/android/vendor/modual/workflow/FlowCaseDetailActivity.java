/*
 * onCreate sets the layout and calls refresh, which builds a detail request for the id in the
 * intent, makes this activity its callback and queues it. When the envelope reports success,
 * onRestComplete puts the case's title in the action bar and its content in the text view. Errors
 * are returned as not handled here, and state changes are ignored.
 */
package com.taltevo.android.vendor.modual.workflow;

import android.os.Bundle;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.workflow.rest.GetFlowCaseDetailRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.GetFlowCaseDetailCommand;
import com.taltevo.rest.flow.GetFlowCaseDetailRestResponse;

/**
 * Shows the flow case named by the "flowCaseId" extra, as the server has it.
 */
public class FlowCaseDetailActivity extends BaseFragmentActivity implements RestCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_case_detail);
        refresh();
    }

    /**
     * Fetches the flow case again and shows it.
     */
    public void refresh() {
        GetFlowCaseDetailRequest request = new GetFlowCaseDetailRequest(this,
                new GetFlowCaseDetailCommand(getIntent().getLongExtra("flowCaseId", 0L)));
        request.setRestCallback(this);
        // call() reports RUNNING to this activity before the request is queued; the activity is
        // also its tag in the shared queue.
        RestRequestManager.addRequest(request.call(), this);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // Reached only on error code 200, so the cast matches the response class
        // GetFlowCaseDetailRequest sets.
        FlowCaseDetailDTOV2 flowCase = ((GetFlowCaseDetailRestResponse) response).getResponse();
        setTitle(flowCase.getTitle());
        ((TextView) findViewById(R.id.flow_case_content)).setText(flowCase.getContent());
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        // false reports the error as not handled by this screen.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
