/*
 * Read-only bill data from Gson; startTime, endTime and amount are Longs that stay null when the
 * JSON lacks them, and an amount of 1250 reads as 12.50.
 */
package com.taltevo.rest.rentalv2;

/**
 * A reservation record; the amount is in hundredths.
 */
public class RentalBillDTO {

    private String siteName;
    private Long startTime;
    private Long endTime;
    private Long amount;

    public String getSiteName() {
        return siteName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getAmount() {
        return amount;
    }
}
