package com.taltevo.android.volley.vendor;

import com.taltevo.rest.RestResponseBase;

/**
 * Hears how a RestRequestBase goes: its states, its answer, its error.
 */
public interface RestCallback {

    boolean onRestComplete(RestRequestBase request, RestResponseBase response);

    boolean onRestError(RestRequestBase request, int errorCode, String errorDescription);

    void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state);
}
