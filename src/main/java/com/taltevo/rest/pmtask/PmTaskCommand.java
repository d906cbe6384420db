/*
 * Has no getters; the constructor sets all three fields once, and Gson writes them into the
 * request body.
 */
package com.taltevo.rest.pmtask;

/**
 * Names one task of an owner.
 */
public class PmTaskCommand {

    private Long id;
    private Long ownerId;
    private String ownerType;

    public PmTaskCommand(Long id, Long ownerId, String ownerType) {
        this.id = id;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
    }
}
