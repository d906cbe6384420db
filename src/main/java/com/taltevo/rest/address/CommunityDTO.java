/*
 * A community as the server sends it: Gson fills id and name; only name can be changed locally.
 */
package com.taltevo.rest.address;

public class CommunityDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
