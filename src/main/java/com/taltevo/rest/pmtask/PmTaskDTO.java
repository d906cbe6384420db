/*
 * Read-only task data from the server: Gson fills the id, owner and content, and any absent key
 * leaves its field null.
 */
package com.taltevo.rest.pmtask;

/**
 * A property-repair task.
 */
public class PmTaskDTO {

    private Long id;
    private Long ownerId;
    private String ownerType;
    private String content;

    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getContent() {
        return content;
    }
}
