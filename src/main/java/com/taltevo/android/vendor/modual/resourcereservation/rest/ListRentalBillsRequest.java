/*
 * Sends a ListRentalBillsCommand to /rental/listRentalBills and parses the reply as
 * ListRentalBillsRestResponse. ReservationRecordActivity turns that reply's getRentalBills into
 * text lines.
 */
package com.taltevo.android.vendor.modual.resourcereservation.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.rentalv2.ListRentalBillsCommand;
import com.taltevo.rest.rentalv2.ListRentalBillsRestResponse;

public class ListRentalBillsRequest extends RestRequestBase {

    public ListRentalBillsRequest(Context context, ListRentalBillsCommand command) {
        super(context, command);
        setApi("/rental/listRentalBills");
        setResponseClazz(ListRentalBillsRestResponse.class);
    }
}
