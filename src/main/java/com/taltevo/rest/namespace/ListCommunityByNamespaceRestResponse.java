/*
 * Envelope whose response key Gson parses into the community list payload; errorCode and
 * errorDescription come from RestResponseBase.
 */
package com.taltevo.rest.namespace;

import com.taltevo.rest.RestResponseBase;

public class ListCommunityByNamespaceRestResponse extends RestResponseBase {

    private ListCommunityByNamespaceCommandResponse response;

    public ListCommunityByNamespaceCommandResponse getResponse() {
        return response;
    }
}
