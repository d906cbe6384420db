package com.taltevo.android.pay;

/**
 * A signed order handed to the payment service.
 */
public class ZlPayOrderInfoDTO {

    public String orderType;
    public String subject;
    public String body;
    public String totalFee;
    public String orderNo;
    public String signature;
    public String appKey;
    public Long timestamp;
    public Integer randomNum;
}
