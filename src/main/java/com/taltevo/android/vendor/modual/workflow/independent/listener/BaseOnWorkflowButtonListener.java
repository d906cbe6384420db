package com.taltevo.android.vendor.modual.workflow.independent.listener;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.rest.flow.FlowButtonDTO;

/**
 * Handles a module's own workflow buttons; flowCaseBrief is a FlowCaseBriefDTO or a
 * FlowCaseDetailDTOV2. The answer tells the caller what was done (0: nothing).
 */
public interface BaseOnWorkflowButtonListener {

    int onWorkflowButtonClick(BaseFragmentActivity context, FlowButtonDTO flowButton, Object flowCaseBrief);
}
