/*
 * Payload listing the apps; the list is null when the JSON omits it.
 */
package com.taltevo.rest.servicemoduleapp;

import java.util.List;

public class ListServiceModuleAppsForBannerResponse {

    private List<ServiceModuleAppDTO> apps;

    public List<ServiceModuleAppDTO> getApps() {
        return apps;
    }
}
