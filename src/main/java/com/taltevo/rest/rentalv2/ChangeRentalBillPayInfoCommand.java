package com.taltevo.rest.rentalv2;

/**
 * Changes a bill's amount, in hundredths.
 */
public class ChangeRentalBillPayInfoCommand {

    private Long id;
    private Long amount;

    public void setId(Long id) {
        this.id = id;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
