package com.taltevo.rest.order;

/**
 * A pre-order of the payment platform, paid by its commit token.
 */
public class PreOrderDTO {

    private String orderCommitToken;

    public String getOrderCommitToken() {
        return orderCommitToken;
    }
}
