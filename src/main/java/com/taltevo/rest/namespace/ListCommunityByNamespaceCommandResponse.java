/*
 * The payload inside ListCommunityByNamespaceRestResponse: the communities list, null when the
 * JSON omits it.
 */
package com.taltevo.rest.namespace;

import com.taltevo.rest.address.CommunityDTO;

import java.util.List;

public class ListCommunityByNamespaceCommandResponse {

    private List<CommunityDTO> communities;

    public List<CommunityDTO> getCommunities() {
        return communities;
    }
}
