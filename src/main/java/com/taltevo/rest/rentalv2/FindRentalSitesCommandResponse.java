/*
 * One page of rental sites with the anchor the server returned for the next page; both stay null
 * when absent from the JSON.
 */
package com.taltevo.rest.rentalv2;

import java.util.List;

public class FindRentalSitesCommandResponse {

    private Long nextPageAnchor;
    private List<RentalSiteDTO> rentalSites;

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }

    public List<RentalSiteDTO> getRentalSites() {
        return rentalSites;
    }
}
