package com.taltevo.rest.rentalv2;

/**
 * Sites of a resource type, optionally in one community and free for a rental type's period; a
 * null anchor asks for the first page.
 */
public class FindRentalSitesCommand {

    private Long communityId;
    private Long resourceTypeId;
    private Byte rentalType;
    private Long startTime;
    private Long endTime;
    private Byte startHalfDayPeriod;
    private Byte endHalfDayPeriod;
    private Long anchor;

    public FindRentalSitesCommand(Long communityId, Long resourceTypeId, Byte rentalType, Long startTime, Long endTime,
                                  Byte startHalfDayPeriod, Byte endHalfDayPeriod, Long anchor) {
        this.communityId = communityId;
        this.resourceTypeId = resourceTypeId;
        this.rentalType = rentalType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startHalfDayPeriod = startHalfDayPeriod;
        this.endHalfDayPeriod = endHalfDayPeriod;
        this.anchor = anchor;
    }

    public Long getAnchor() {
        return anchor;
    }
}
