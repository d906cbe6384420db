/*
 * Envelope with a single PmTaskDTO under the response key.
 */
package com.taltevo.rest.pmtask;

import com.taltevo.rest.RestResponseBase;

public class PmTaskRestResponse extends RestResponseBase {

    private PmTaskDTO response;

    public PmTaskDTO getResponse() {
        return response;
    }
}
