/*
 * A value object for one cached entity: all twelve values come in through the constructor, in the
 * order of its parameters, and are read back through getters. There are no setters, so an Entity
 * does not change after construction.
 */
package com.taltevo.android.entity;

/**
 * A cached server entity (a user, a group, a community...) of some entity type.
 */
public class Entity {

    private long id;
    private String displayName;
    private String avatar;
    private String entityType;
    private String entityJson;
    private byte communityType;
    private String community;
    private long communityId;
    private String region;
    private long regionId;
    private long defaultForumId;
    private long feedbackForumId;

    /**
     * Several neighbouring parameters share a type, such as the longs communityId, regionId,
     * defaultForumId and feedbackForumId, so swapped arguments still compile; callers must keep
     * this order.
     */
    public Entity(long id, String displayName, String avatar, String entityType, String entityJson,
                  byte communityType, String community, long communityId, String region, long regionId,
                  long defaultForumId, long feedbackForumId) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
        this.entityType = entityType;
        this.entityJson = entityJson;
        this.communityType = communityType;
        this.community = community;
        this.communityId = communityId;
        this.region = region;
        this.regionId = regionId;
        this.defaultForumId = defaultForumId;
        this.feedbackForumId = feedbackForumId;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityJson() {
        return entityJson;
    }

    public byte getCommunityType() {
        return communityType;
    }

    public String getCommunity() {
        return community;
    }

    public long getCommunityId() {
        return communityId;
    }

    public String getRegion() {
        return region;
    }

    public long getRegionId() {
        return regionId;
    }

    public long getDefaultForumId() {
        return defaultForumId;
    }

    public long getFeedbackForumId() {
        return feedbackForumId;
    }
}
