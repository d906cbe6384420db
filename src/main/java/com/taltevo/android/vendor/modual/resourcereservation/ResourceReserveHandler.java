/*
 * Builds each request with the handler's activity, tags it with one of the public ids and sets
 * this handler as its callback. It then passes the request to the inherited call. Subclasses
 * receive the replies and tell them apart by those ids.
 */
package com.taltevo.android.vendor.modual.resourcereservation;

import android.app.Activity;

import com.taltevo.android.vendor.modual.resourcereservation.rest.FindRentalSitesRequest;
import com.taltevo.android.vendor.modual.resourcereservation.rest.ListCommunityByNamespaceRequest;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.rentalv2.FindRentalSitesCommand;

/**
 * The requests of the resource-reservation screens.
 */
public abstract class ResourceReserveHandler extends RequestHandler {

    public static final int REQUEST_LIST_COMMUNITY_BY_NAMESPACE = 12;
    public static final int REQUEST_FIND_RENTAL_SITES = 17;

    public ResourceReserveHandler(Activity activity) {
        super(activity);
    }

    public void listCommunityByNamespace() {
        send(new ListCommunityByNamespaceRequest(mActivity), REQUEST_LIST_COMMUNITY_BY_NAMESPACE);
    }

    /**
     * A time or half-day period of -1 is left unset.
     */
    public void findRentalSites(Long communityId, Long resourceTypeId, Byte rentalType, long startTime, long endTime,
                                byte startHalfDayPeriod, byte endHalfDayPeriod, Long anchor) {
        // Each -1 becomes null, so that field goes unset. For example, startTime -1 with endTime
        // 5000 sends no start and an end of 5000. A byte period is widened before it is compared
        // with -1, so a byte of -1 matches.
        FindRentalSitesCommand command = new FindRentalSitesCommand(communityId, resourceTypeId, rentalType,
                startTime == -1 ? null : startTime, endTime == -1 ? null : endTime,
                startHalfDayPeriod == -1 ? null : startHalfDayPeriod, endHalfDayPeriod == -1 ? null : endHalfDayPeriod, anchor);
        send(new FindRentalSitesRequest(mActivity, command), REQUEST_FIND_RENTAL_SITES);
    }

    private void send(RestRequestBase request, int id) {
        request.setId(id);
        request.setRestCallback(this);
        call(request.call());
    }
}
