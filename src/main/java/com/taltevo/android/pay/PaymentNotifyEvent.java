package com.taltevo.android.pay;

/**
 * Posted when a payment ends: status 0 paid, -1 failed, -2 cancelled.
 */
public class PaymentNotifyEvent {

    private final String orderNo;
    private final int status;

    public PaymentNotifyEvent(String orderNo, int status) {
        this.orderNo = orderNo;
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }
}
