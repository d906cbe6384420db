/*
 * Has setters but no getters: callers set the bill id and client app name, and Gson serializes
 * both.
 */
package com.taltevo.rest.rentalv2;

public class GetRentalBillPayInfoCommand {

    private Long id;
    private String clientAppName;

    public void setId(Long id) {
        this.id = id;
    }

    public void setClientAppName(String clientAppName) {
        this.clientAppName = clientAppName;
    }
}
