package com.taltevo.rest.rentalv2;

/**
 * A site that can be booked.
 */
public class RentalSiteDTO {

    private Long rentalSiteId;
    private String siteName;
    private String address;
    private Long communityId;

    public Long getRentalSiteId() {
        return rentalSiteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAddress() {
        return address;
    }

    public Long getCommunityId() {
        return communityId;
    }
}
