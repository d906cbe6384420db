/*
 * An app entry with id and name, filled by Gson and read-only.
 */
package com.taltevo.rest.servicemoduleapp;

public class ServiceModuleAppDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
