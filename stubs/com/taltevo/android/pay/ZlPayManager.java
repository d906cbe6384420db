/*
 * Stand-in for the app's billing service (payments are not taken here). Every payment it is asked
 * for answers unpaid: a PaymentNotifyEvent with status -1 for that order.
 */
package com.taltevo.android.pay;

import android.app.Activity;

import com.taltevo.rest.order.PreOrderDTO;

import org.greenrobot.eventbus.EventBus;

public class ZlPayManager {

    private static final int STATUS_UNPAID = -1;
    private static final ZlPayManager sInstance = new ZlPayManager();

    public static ZlPayManager getInstance() {
        return sInstance;
    }

    public void pay(Activity activity, ZlPayOrderInfoDTO orderInfo) {
        EventBus.getDefault().post(new PaymentNotifyEvent(orderInfo.orderNo, STATUS_UNPAID));
    }

    public void pay(Activity activity, PreOrderDTO preOrder) {
        EventBus.getDefault().post(new PaymentNotifyEvent(preOrder.getOrderCommitToken(), STATUS_UNPAID));
    }
}
