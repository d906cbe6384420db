/*
 * One item as parsed from JSON: its id and name, read-only on the client.
 */
package com.taltevo.rest.launchpad;

/**
 * One launchpad item.
 */
public class LaunchPadItemDTO {

    private Long id;
    private String itemName;

    public Long getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }
}
