/*
 * Carries a ListServiceModuleAppsForBannerResponse as the payload of a RestResponseBase subtype;
 * the object starts empty and is filled through setResponse.
 */
package com.taltevo.rest.asset;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.servicemoduleapp.ListServiceModuleAppsForBannerResponse;

public class CreateAnAppMappingRestResponse extends RestResponseBase {

    /**
     * Stays null until setResponse runs, and getResponse returns whatever was last set, null
     * included.
     */
    private ListServiceModuleAppsForBannerResponse response;

    public CreateAnAppMappingRestResponse() {
    }

    public ListServiceModuleAppsForBannerResponse getResponse() {
        return response;
    }

    public void setResponse(ListServiceModuleAppsForBannerResponse response) {
        this.response = response;
    }
}
