/*
 * Takes the same GetRentalBillPayInfoCommand as GetRentalBillPayInfoRequest but sends it to
 * /rental/getRentalBillPayInfoV2. The reply is parsed as GetRentalBillPayInfoV2RestResponse
 * instead.
 */
package com.taltevo.android.vendor.modual.resourcereservation.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.rest.rentalv2.GetRentalBillPayInfoV2RestResponse;

public class GetRentalBillPayInfoV2Request extends RestRequestBase {

    public GetRentalBillPayInfoV2Request(Context context, GetRentalBillPayInfoCommand command) {
        super(context, command);
        setApi("/rental/getRentalBillPayInfoV2");
        setResponseClazz(GetRentalBillPayInfoV2RestResponse.class);
    }
}
