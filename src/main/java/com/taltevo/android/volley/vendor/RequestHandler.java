/*
 * Adapts RestCallback to a screen: subclasses supply the queueing, the progress indicator and the
 * handling of answers, and the RestCallback methods route to them. RUNNING shows progress and any
 * other state hides it before onStateChanged runs. A completed answer goes to onComplete; an error
 * goes to onError and, when that returns false, becomes a toast of the error description.
 */
package com.taltevo.android.volley.vendor;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.taltevo.android.manager.ToastManager;
import com.taltevo.rest.RestResponseBase;

/**
 * Sends a screen's requests and hands their answers back to it; an error the screen does not
 * handle is shown as a toast.
 */
public abstract class RequestHandler implements RestCallback {

    /**
     * Hears the result of an activity started for a request.
     */
    public interface OnRequestForResultListener {
    }

    /**
     * Checked for null before toasting, so a handler without an activity drops unhandled errors
     * silently.
     */
    protected final Activity mActivity;

    public RequestHandler(Activity activity) {
        mActivity = activity;
    }

    public abstract void call(Request request);

    public abstract void cancel(Request request);

    public abstract void progressShow();

    public abstract void progressHide();

    public abstract void onComplete(RestRequestBase request, RestResponseBase response);

    public abstract boolean onError(RestRequestBase request, int errorCode, String errorDescription);

    public abstract void onStateChanged(RestRequestBase request, RestRequestBase.RestState state);

    public abstract void requestForResult(OnRequestForResultListener listener, Intent intent, int requestId);

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        onComplete(request, response);
        // Always true, since onComplete has no way to decline the answer.
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        if (!onError(request, errorCode, errorDescription) && mActivity != null) {
            ToastManager.show(mActivity, errorDescription);
        }
        // true whether or not a toast was shown.
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        // DONE and QUIT both hide the progress.
        if (state == RestRequestBase.RestState.RUNNING) {
            progressShow();
        } else {
            progressHide();
        }
        onStateChanged(request, state);
    }
}
