/*
 * Sends a FindRentalSitesCommand to /rental/findRentalSites and parses the reply as
 * FindRentalSitesRestResponse. ResourceReserveHandler builds the command, turning -1 inputs into
 * null.
 */
package com.taltevo.android.vendor.modual.resourcereservation.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.rentalv2.FindRentalSitesCommand;
import com.taltevo.rest.rentalv2.FindRentalSitesRestResponse;

public class FindRentalSitesRequest extends RestRequestBase {

    public FindRentalSitesRequest(Context context, FindRentalSitesCommand command) {
        super(context, command);
        setApi("/rental/findRentalSites");
        setResponseClazz(FindRentalSitesRestResponse.class);
    }
}
