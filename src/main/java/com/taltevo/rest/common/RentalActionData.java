package com.taltevo.rest.common;

import java.io.Serializable;

/**
 * The action data of a resource-reservation entry: which resource type it lists, whether it starts
 * on the current community, and how its bills are paid.
 */
public class RentalActionData implements Serializable {

    private Long resourceTypeId;
    private Byte communityFilterFlag;
    private Byte payMode;

    public Long getResourceTypeId() {
        return resourceTypeId;
    }

    public void setResourceTypeId(Long resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public Byte getCommunityFilterFlag() {
        return communityFilterFlag;
    }

    public void setCommunityFilterFlag(Byte communityFilterFlag) {
        this.communityFilterFlag = communityFilterFlag;
    }

    public Byte getPayMode() {
        return payMode;
    }

    public void setPayMode(Byte payMode) {
        this.payMode = payMode;
    }
}
