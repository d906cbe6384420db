/*
 * Envelope carrying a PreOrderDTO under the response key, in place of a signed CommonOrderDTO.
 */
package com.taltevo.rest.rentalv2;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.order.PreOrderDTO;

public class GetRentalBillPayInfoV2RestResponse extends RestResponseBase {

    private PreOrderDTO response;

    public PreOrderDTO getResponse() {
        return response;
    }
}
