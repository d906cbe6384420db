/*
 * Envelope carrying a CommonOrderDTO, the signed order, under the response key.
 */
package com.taltevo.rest.rentalv2;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.order.CommonOrderDTO;

public class GetRentalBillPayInfoRestResponse extends RestResponseBase {

    private CommonOrderDTO response;

    public CommonOrderDTO getResponse() {
        return response;
    }
}
