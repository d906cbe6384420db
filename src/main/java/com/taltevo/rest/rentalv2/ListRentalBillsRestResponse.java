/*
 * Gson fills the private nested Response from the response key; getRentalBills returns null both
 * when that object is absent and when its list is.
 */
package com.taltevo.rest.rentalv2;

import com.taltevo.rest.RestResponseBase;

import java.util.List;

public class ListRentalBillsRestResponse extends RestResponseBase {

    private Response response;

    public List<RentalBillDTO> getRentalBills() {
        return response == null ? null : response.rentalBills;
    }

    private static class Response {
        private List<RentalBillDTO> rentalBills;
    }
}
