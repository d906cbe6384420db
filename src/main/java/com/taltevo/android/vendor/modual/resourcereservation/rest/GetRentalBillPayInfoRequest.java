/*
 * Sends a GetRentalBillPayInfoCommand to /rental/getRentalBillPayInfo and parses the reply as
 * GetRentalBillPayInfoRestResponse. The V2 request takes the same command but uses another path
 * and reply class.
 */
package com.taltevo.android.vendor.modual.resourcereservation.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoRestResponse;

public class GetRentalBillPayInfoRequest extends RestRequestBase {

    public GetRentalBillPayInfoRequest(Context context, GetRentalBillPayInfoCommand command) {
        super(context, command);
        setApi("/rental/getRentalBillPayInfo");
        setResponseClazz(GetRentalBillPayInfoRestResponse.class);
    }
}
