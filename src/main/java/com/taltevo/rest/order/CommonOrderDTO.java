/*
 * Every field is set by Gson from the server and exposed only through getters, so the client
 * cannot change the signed order. totalFee is a BigDecimal, which keeps a decimal amount exact
 * rather than rounding it as a float would.
 */
package com.taltevo.rest.order;

import java.math.BigDecimal;

/**
 * An order ready to be paid, signed by the server.
 */
public class CommonOrderDTO {

    private String orderType;
    private String subject;
    private String body;
    private BigDecimal totalFee;
    private String orderNo;
    private String signature;
    private String appKey;
    /**
     * Come from the server together with the signature; the client only reads them.
     */
    private Long timestamp;
    private Integer randomNum;

    public String getOrderType() {
        return orderType;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppKey() {
        return appKey;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getRandomNum() {
        return randomNum;
    }
}
