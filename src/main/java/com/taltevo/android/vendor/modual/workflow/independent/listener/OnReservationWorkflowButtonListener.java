/*
 * Handles resource reservation workflow buttons that have no step, choosing an action from the
 * nodeType in the button's JSON param and the order data in the case's customObject. ONLINE_PAY
 * requests the order's payment info, picking the V1 or V2 request by payment platform.
 * onRestComplete then hands the result to the pay manager, and onPaymentNotifyEvent reacts to the
 * matching result from EventBus. OFFLINE_PAY shows the offline payment text in a dialog, and
 * CHANGE_AMOUNT asks for a new amount, sends it and refreshes the case detail screen on success.
 * The click stores the activity in mContext and the pay response stores mOrderNo, so the callbacks
 * rely on a click having come first.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.pay.PaymentNotifyEvent;
import com.taltevo.android.pay.ZlPayManager;
import com.taltevo.android.pay.ZlPayOrderInfoDTO;
import com.taltevo.android.sdk.widget.dialog.ZlInputDialog;
import org.json.JSONException;
import org.json.JSONObject;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.tools.Utils;
import com.taltevo.android.vendor.modual.resourcereservation.rest.ChangeRentalBillPayInfoRequest;
import com.taltevo.android.vendor.modual.resourcereservation.rest.GetRentalBillPayInfoRequest;
import com.taltevo.android.vendor.modual.resourcereservation.rest.GetRentalBillPayInfoV2Request;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseBriefDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowStepType;
import com.taltevo.rest.order.CommonOrderDTO;
import com.taltevo.rest.order.PreOrderDTO;
import com.taltevo.rest.rentalv2.ChangeRentalBillPayInfoCommand;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoRestResponse;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoV2RestResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc：预约单按钮监听
 */

public class OnReservationWorkflowButtonListener implements BaseOnWorkflowButtonListener, RestCallback {
    /**
     * Request ids tag each outgoing request so onRestComplete can tell which response it received:
     * 1 and 2 for the two pay-info versions, 3 for the amount change.
     */
    private static final int GET_RENTAL_BILL_PAY_INFO = 1;
    /**
     * Set on each click that gets past the step and nodeType checks. The REST callbacks, the
     * amount dialog and the payment handler use it.
     */
    private Activity mContext;
    /**
     * Holds the order number from V1 or the order commit token from V2; a payment event counts
     * only when its order number equals this value.
     */
    private String mOrderNo;

    private static final int GET_RENTAL_BILL_PAY_INFO_V2 = 2;

    private static final String NODE_TYPE_ONLINE_PAY = "ONLINE_PAY";
    private static final String NODE_TYPE_OFFLINE_PAY = "OFFLINE_PAY";

    /**
     * Built once, on the first OFFLINE_PAY click that finds offlinePayInfo, and reused afterwards,
     * so it keeps the message read on that first click.
     */
    private AlertDialog mAlertDialog;

    //修改订单金额
    private static final String NODE_TYPE_CHANGE_AMOUNT = "CHANGE_AMOUNT";

    private static final int CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID = 3;

    /**
     * Returns 1 for ONLINE_PAY, even when no order id is found and no request is sent, and for
     * OFFLINE_PAY when offlinePayInfo is present. Returns -1 once the amount dialog is shown, and
     * 0 otherwise.
     */
    @Override
    public int onWorkflowButtonClick(BaseFragmentActivity context, FlowButtonDTO flowButton, Object flowCaseBrief) {
        int ret = 0;
        if (flowButton == null) {
            return ret;
        }
        if (null == flowCaseBrief) {
            return ret;
        }
        // Buttons with any step type other than NO_STEP are left unhandled.
        if (FlowStepType.fromCode(flowButton.getFlowStepType()) != FlowStepType.NO_STEP) {
            return ret;
        }

        String nodeType = null;
        String param = flowButton.getParam();
        if (!Utils.isNullString(param)) {
            try {
                JSONObject o = new JSONObject(param);
                // A missing nodeType key throws, is caught, and leaves nodeType null, which
                // returns 0 just below.
                nodeType = o.getString("nodeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (Utils.isNullString(nodeType)) {
            return ret;
        }

        String customObject = null;
        if (flowCaseBrief instanceof FlowCaseBriefDTO){
            FlowCaseBriefDTO briefDTO = (FlowCaseBriefDTO) flowCaseBrief;
            customObject = briefDTO.getCustomObject();
        }else {
            FlowCaseDetailDTOV2 briefDTO = (FlowCaseDetailDTOV2) flowCaseBrief;
            customObject = briefDTO.getCustomObject();
        }
        // Stored before the customObject check, so even a click that returns 0 here replaces the
        // activity used by later callbacks.
        this.mContext = context;
        if (Utils.isNullString(customObject)) {
            return ret;
        }
        if (NODE_TYPE_ONLINE_PAY.equalsIgnoreCase(nodeType)) {

            try {
                JSONObject jsonObject = new JSONObject(customObject);
                // orderId is read as text; a missing or empty value skips the request.
                if (jsonObject.has("orderId")) {
                    String orderIdText = jsonObject.optString("orderId");
                    if (!Utils.isNullString(orderIdText)) {
                        Long orderId = Long.parseLong(orderIdText);
                        getRentalBillPayInfo(context, orderId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 1;
        } else if (NODE_TYPE_OFFLINE_PAY.equalsIgnoreCase(nodeType)) {

            try {
                JSONObject jsonObject = new JSONObject(customObject);
                if (jsonObject.has("offlinePayInfo")) {
                    String offlinePayInfo = jsonObject.optString("offlinePayInfo");

                    if (mAlertDialog == null) {
                        mAlertDialog = new AlertDialog.Builder(context)
                                .setMessage(offlinePayInfo)
                                .setPositiveButton("确定", null)
                                .create();
                    }
                    mAlertDialog.show();
                    return 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (NODE_TYPE_CHANGE_AMOUNT.equalsIgnoreCase(nodeType)) {
            try {
                final JSONObject jsonObject = new JSONObject(customObject);
                // optLong gives 0 when orderId is absent or not numeric, and that 0 is sent as the
                // order id when the user confirms.
                final long orderId = jsonObject.optLong("orderId");

                final ZlInputDialog dialog = new ZlInputDialog(mContext, "订单金额", "请输入订单金额", null, true, 10, true);
                // The input accepts decimal numbers, which the confirm handler converts to
                // hundredths.
                dialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                dialog.setDecimalPoint(true);
                dialog.setNegativeButton("取消",null);
                dialog.setPositiveButton("确定", new ZlInputDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(ZlInputDialog zlInputDialog, int i) {
                        // Empty input sends nothing. A trailing dot is completed, so "12." parses
                        // as 12.0. The amount is sent in hundredths, rounded to the nearest one, so
                        // 12.5 becomes 1250 and 19.99 becomes 1999.
                        if (!Utils.isNullString(zlInputDialog.getContent())) {
                            String content = zlInputDialog.getContent().trim();
                            if (content.endsWith(".")) {
                                content = content + "0";
                            }
                            double price = Double.parseDouble(content);
                            changeRentalBillPayInfo(mContext, orderId, Math.round(price * 100));
                        }
                    }
                });
                dialog.show();

                // The request goes out only later, when the user taps confirm.
                return -1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    private void getRentalBillPayInfo(Context context, Long id) {
        // EventBus register throws if the subscriber is already registered, so repeated pay clicks
        // check first. Registering before the request puts the handler in place before any payment
        // can finish.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GetRentalBillPayInfoCommand command = new GetRentalBillPayInfoCommand();
        command.setId(id);
        // 支付平台为 1 时走 V2 接口
        if (StaticUtils.currentPaymentPlatform() == 1L) {
            // Only the V2 command carries a client app name.
            command.setClientAppName("Android_Kangli");
            GetRentalBillPayInfoV2Request request = new GetRentalBillPayInfoV2Request(context, command);
            request.setRestCallback(this);
            request.setId(GET_RENTAL_BILL_PAY_INFO_V2);
            RestRequestManager.addRequest(request.call(), this);
        } else {
            GetRentalBillPayInfoRequest request = new GetRentalBillPayInfoRequest(context, command);
            request.setRestCallback(this);
            request.setId(GET_RENTAL_BILL_PAY_INFO);
            RestRequestManager.addRequest(request.call(), this);
        }
    }

    /**
     * 修改费用
     *
     * @param context
     * @param id
     * @param amount
     */
    private void changeRentalBillPayInfo(Context context, Long id, Long amount) {
        // Sends the amount in hundredths, as converted in the dialog. No EventBus registration is
        // needed because this response only triggers a refresh.
        ChangeRentalBillPayInfoCommand command = new ChangeRentalBillPayInfoCommand();
        command.setId(id);
        command.setAmount(amount);
        ChangeRentalBillPayInfoRequest request = new ChangeRentalBillPayInfoRequest(context, command);
        request.setRestCallback(this);
        request.setId(CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID);
        RestRequestManager.addRequest(request.call(), this);
    }

    /**
     * Errors are not handled here, so a failed request starts no payment and no refresh.
     */
    @Override
    public boolean onRestError(RestRequestBase restRequestBase, int errorCode, String errorDescription) {
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {

    }

    /**
     * Dispatches on the id set when the request was built; any other id does nothing, and every
     * response returns true.
     */
    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {

        switch (request.getId()) {

            case GET_RENTAL_BILL_PAY_INFO:
                GetRentalBillPayInfoRestResponse payInfoRestResponse = (GetRentalBillPayInfoRestResponse) response;
                CommonOrderDTO result = payInfoRestResponse.getResponse();

                if (result != null) {

                    // The order number is saved before pay starts so the later payment event can
                    // be matched.
                    mOrderNo = result.getOrderNo();
                    ZlPayOrderInfoDTO orderInfo = new ZlPayOrderInfoDTO();
                    orderInfo.orderType = result.getOrderType();
                    orderInfo.subject = result.getSubject();
                    orderInfo.body = result.getBody();
                    orderInfo.totalFee = String.valueOf(result.getTotalFee());
                    orderInfo.orderNo = result.getOrderNo();
                    orderInfo.signature = result.getSignature();
                    orderInfo.appKey = result.getAppKey();
                    orderInfo.timestamp = result.getTimestamp();
                    orderInfo.randomNum = result.getRandomNum();
                    ZlPayManager.getInstance().pay(mContext, orderInfo);
                }

                break;

            case GET_RENTAL_BILL_PAY_INFO_V2:
                GetRentalBillPayInfoV2RestResponse payInfoV2RestResponse = (GetRentalBillPayInfoV2RestResponse) response;
                PreOrderDTO preOrderDTO = payInfoV2RestResponse.getResponse();
                if (preOrderDTO != null) {
                    // For V2 the commit token, not an order number, becomes the match key.
                    mOrderNo = preOrderDTO.getOrderCommitToken();
                    ZlPayManager.getInstance().pay(mContext, preOrderDTO);
                }
                break;

            case CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID:
                // Refreshes only when the stored activity is the case detail screen; otherwise the
                // change is sent with no visible update.
                if (mContext instanceof FlowCaseDetailActivity) {
                    FlowCaseDetailActivity activity = (FlowCaseDetailActivity) mContext;
                    activity.refresh();
                }
                break;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentNotifyEvent(PaymentNotifyEvent event) {
        // Events that arrive before any pay-info response, or that belong to other orders, are
        // ignored and keep the listener registered.
        if (Utils.isNullString(mOrderNo)) {
            return;
        }
        if (mOrderNo.equals(event.getOrderNo())) {
            // The answer for this order has come: a new payment registers again.
            EventBus.getDefault().unregister(this);
            // Status 0 closes the screen at once, -2 shows a cancel notice and closes on tap, and
            // -1 shows a failure notice and leaves the screen open. Any other status only
            // unregisters.
            if (event.getStatus() == 0) {
                mContext.finish();
            } else if (event.getStatus() == -2) {
                //用户取消
                new AlertDialog.Builder(mContext)
                        .setMessage("您已取消支付")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mContext.finish();
                            }
                        })
                        .create()
                        .show();
            } else if (event.getStatus() == -1) {

                new AlertDialog.Builder(mContext)
                        .setMessage("支付失败，请重试")
                        .setPositiveButton("我知道了", null)
                        .create()
                        .show();

            }
        }
    }
}
