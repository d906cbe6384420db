package com.taltevo.rest.rentalv2;

/**
 * A site that can be booked.
 */
public class RentalSiteDTO {

    private String siteName;
    private String address;

    public String getSiteName() {
        return siteName;
    }

    public String getAddress() {
        return address;
    }
}
