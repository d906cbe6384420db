/*
 * Handles workflow button clicks for property repair cases by opening the matching page and
 * reporting whether it did. The button's JSON param supplies a nodeType, and the case object,
 * either FlowCaseBriefDTO or FlowCaseDetailDTOV2, supplies task, owner and namespace fields.
 * NO_STEP buttons with a fee node type open the cost confirmation route. An approve step on a
 * property-repair case whose current node is ACCEPTING opens the acceptance screen. The method
 * returns 3 after opening a page and 0 otherwise.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.router.Router;
import org.json.JSONException;
import org.json.JSONObject;
import com.taltevo.android.tools.Utils;
import com.taltevo.android.vendor.modual.park.model.NodeParam;
import com.taltevo.android.vendor.modual.propertyrepair.AcceptanceActivity;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseBriefDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowConstants;
import com.taltevo.rest.flow.FlowStepType;
import com.taltevo.rest.pmtask.PmTaskDTO;

public class OnPropertyRepairWorkflowButtonListener implements BaseOnWorkflowButtonListener {

    /**
     * Node type names are matched against the param's nodeType, ignoring case.
     */
    private static final String NODE_TYPE_NEED_FEE = "NEEDFEE";//是否需要确认费用
    private static final String NODE_TYPE_CONFIRM_FEE = "CONFIRMFEE";//确认费用

    //是否修改费用
    private static final String NODE_TYPE_MODIFY_FEE = "MOTIFYFEE";

    /**
     * Returns 0 for a null button or case, for CONFIRMFEE, for any NO_STEP node type not listed
     * here, and whenever a required field or parsed object is missing.
     */
    @Override
    public int onWorkflowButtonClick(BaseFragmentActivity context, FlowButtonDTO dto, Object flowCaseBrief) {
        int ret = 0;
        if (dto == null) {
            return ret;
        }
        if (null == flowCaseBrief) {
            return ret;
        }

        String nodeType = null;
        String param = dto.getParam();
        if (!Utils.isNullString(param)) {
            try {
                JSONObject o = new JSONObject(param);
                // getString throws when the key is absent; the exception is caught and nodeType
                // stays null, which sends the click to the approval path below.
                nodeType = o.getString("nodeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String customObject = null;
        Long taskId  = null;
        Integer namespaceId = null;
        Long ownerId = null;
        String ownerType = null;
        // Any case object that is not a FlowCaseBriefDTO is cast to FlowCaseDetailDTOV2, so other
        // types throw ClassCastException.
        if (flowCaseBrief instanceof FlowCaseBriefDTO){
            FlowCaseBriefDTO briefDTO = (FlowCaseBriefDTO) flowCaseBrief;
            customObject = briefDTO.getCustomObject();
            taskId = briefDTO.getReferId();
            namespaceId = briefDTO.getNamespaceId();
            ownerId = briefDTO.getOwnerId();
            ownerType = briefDTO.getOwnerType();
        }else {
            FlowCaseDetailDTOV2 briefDTO = (FlowCaseDetailDTOV2) flowCaseBrief;
            customObject = briefDTO.getCustomObject();
            taskId = briefDTO.getReferId();
            namespaceId = briefDTO.getNamespaceId();
            ownerId = briefDTO.getOwnerId();
            ownerType = briefDTO.getOwnerType();
        }

        //NoStep 的数据特殊处理
        if (FlowStepType.fromCode(dto.getFlowStepType()) == FlowStepType.NO_STEP && !Utils.isNullString(nodeType)) {

            // NEEDFEE and MOTIFYFEE build the same route and differ only in submitType, 0 for
            // confirming and 1 for modifying. With taskId 5 and ownerId 7 the query starts
            // taskId=5&ownerId=7, and the button name is passed as title.
            if (nodeType.equalsIgnoreCase(NODE_TYPE_NEED_FEE)) {
                //参数:任务Id 任务所在园区Id  任务类型[0 确认订单 1 修改订单] title
                String params = "taskId="+taskId+"&ownerId="+ownerId+"" +
                        "&ownerType="+ownerType+"&namespaceId="+namespaceId
                        +"&submitType=0"+"&title="+dto.getButtonName();
                Router.open(context, "zl://property-repair/costconfirm?" +params);
                return 3;

            } else if (nodeType.equalsIgnoreCase(NODE_TYPE_CONFIRM_FEE)) {
                //TODO 确认费用在流程中没处理
                return 0;

            } else if (nodeType.equalsIgnoreCase(NODE_TYPE_MODIFY_FEE)) {
                //参数:任务Id 任务所在园区Id  任务类型[0 确认订单 1 修改订单] title
                String params = "taskId="+taskId+"&ownerId="+ownerId+"" +
                        "&ownerType="+ownerType+"&namespaceId="+namespaceId
                        +"&submitType=1"+"&title="+dto.getButtonName();
                Router.open(context, "zl://property-repair/costconfirm?" +params);
                return 3;
            }

        } else {
            // Reached for any button that is not NO_STEP and for a NO_STEP button without a
            // nodeType.
            if (Utils.isNullString(customObject)) {
                return ret;
            }
            Long moduleId = null;
            String currNodeParams = null;
            // moduleId and currNodeParams come from the same case object, under the same cast rule
            // as above.
            if (flowCaseBrief instanceof FlowCaseBriefDTO){
                FlowCaseBriefDTO briefDTO = (FlowCaseBriefDTO) flowCaseBrief;
                moduleId = briefDTO.getModuleId();
                currNodeParams = briefDTO.getCurrNodeParams();
            }else {
                FlowCaseDetailDTOV2 briefDTO = (FlowCaseDetailDTOV2) flowCaseBrief;
                moduleId = briefDTO.getModuleId();
                currNodeParams = briefDTO.getCurrNodeParams();
            }
            if(moduleId == null){
                return ret;
            }
            if (Utils.isNullString(customObject)) {
                return ret;
            }
            if (Utils.isNullString(currNodeParams)) {
                return ret;
            }

            // customObject holds the task as JSON, and currNodeParams holds the current node,
            // whose nodeType decides the action.
            PmTaskDTO pmTaskDTO = GsonHelper.fromJson(customObject, PmTaskDTO.class);
            NodeParam nodeParam = GsonHelper.fromJson(currNodeParams, NodeParam.class);

            if (nodeParam == null || nodeParam.getNodeType() == null) {
                return ret;
            }

            //物业报修
            if (moduleId.longValue() == FlowConstants.PM_TASK_MODULE.longValue() && !Utils.isNullString(dto.getFlowStepType())) {

                // Only property-repair cases that have a step type act here; other modules fall
                // through to 0.
                String flowStepType = dto.getFlowStepType();

                FlowStepType stepType = FlowStepType.fromCode(flowStepType);

                switch (stepType) {
                    case APPROVE_STEP://同意步骤

                        // Only the ACCEPTING node acts on approval, opening the acceptance screen
                        // with the task's id and owner and request code 1; any other node breaks
                        // out and returns 0.
                        if (nodeParam.getNodeType().equalsIgnoreCase("ACCEPTING")) {//验收节点

                                //去验收页面
                                AcceptanceActivity.actionActivityForResult(context, pmTaskDTO.getId(), pmTaskDTO.getOwnerId(), pmTaskDTO.getOwnerType(), 1);
                                return 3;

                        }

                        break;
                }
            }
        }
        return ret;
    }
}
