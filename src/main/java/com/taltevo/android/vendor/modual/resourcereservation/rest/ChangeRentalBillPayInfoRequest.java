/*
 * Sends a ChangeRentalBillPayInfoCommand to /rental/changeRentalBillPayInfo. The reply is parsed
 * only as the base RestResponseBase, with no typed payload class, so callers see just the base
 * fields.
 */
package com.taltevo.android.vendor.modual.resourcereservation.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.rentalv2.ChangeRentalBillPayInfoCommand;

public class ChangeRentalBillPayInfoRequest extends RestRequestBase {

    public ChangeRentalBillPayInfoRequest(Context context, ChangeRentalBillPayInfoCommand command) {
        super(context, command);
        setApi("/rental/changeRentalBillPayInfo");
        setResponseClazz(RestResponseBase.class);
    }
}
