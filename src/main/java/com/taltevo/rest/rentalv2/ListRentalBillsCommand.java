package com.taltevo.rest.rentalv2;

/**
 * The signed-in account's rental bills of a resource type, of one pay mode when it is set.
 */
public class ListRentalBillsCommand {

    private Long resourceTypeId;
    private Byte payMode;

    public ListRentalBillsCommand(Long resourceTypeId, Byte payMode) {
        this.resourceTypeId = resourceTypeId;
        this.payMode = payMode;
    }
}
