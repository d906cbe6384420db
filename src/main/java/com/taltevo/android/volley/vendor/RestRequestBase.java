/*
 * A subclass sets the API path and response class in its constructor; the caller sets a
 * RestCallback, then queues what call() returns. call() reads the server address from local
 * preferences, falling back to the rest_server_url string resource, serializes the command with
 * Gson and sends the user id along. Answers come back through the callback: a parsed envelope
 * moves the state to DONE and is sorted by its error code, while a transport or parse failure
 * moves it to QUIT.
 */
package com.taltevo.android.volley.vendor;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taltevo.android.R;
import com.taltevo.android.preferences.LocalPreferences;
import com.taltevo.android.volley.vendor.impl.GsonRequest;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;

/**
 * One call of the app's REST API: its command is posted as JSON to the server address (a setting
 * of the app) plus the API key, and the envelope that answers is parsed into the response class.
 */
public class RestRequestBase {

    public static final String KEY_SERVER_URL = "rest_server_url";
    /**
     * Only an envelope errorCode equal to this counts as success.
     */
    public static final int ERROR_CODE_SUCCESS = 200;

    public enum RestState {
        RUNNING, DONE, QUIT
    }

    private final Context mContext;
    private final Object mCommand;
    private String mApiKey;
    /**
     * Used when a subclass sets none; then only the envelope fields get parsed.
     */
    private Class<? extends RestResponseBase> mResponseClazz = RestResponseBase.class;
    /**
     * Set and read by callers; call() does not use it.
     */
    private int mId;
    private RestCallback mRestCallback;

    public RestRequestBase(Context context, Object command) {
        mContext = context;
        mCommand = command;
    }

    protected void setApi(String apiKey) {
        mApiKey = apiKey;
    }

    protected void setResponseClazz(Class<? extends RestResponseBase> responseClazz) {
        mResponseClazz = responseClazz;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public Object getCommand() {
        return mCommand;
    }

    public void setRestCallback(RestCallback restCallback) {
        mRestCallback = restCallback;
    }

    /**
     * Builds the Volley request to queue; the state is RUNNING from here on.
     */
    public Request call() {
        // A stored preference takes precedence over the built-in address, so it redirects every
        // request.
        String server = LocalPreferences.getString(mContext, KEY_SERVER_URL, mContext.getString(R.string.rest_server_url));
        // The server string and API path are joined with no separator added, so the path carries
        // its own leading slash.
        Request request = new GsonRequest<>(server + mApiKey, GsonHelper.toJson(mCommand), mResponseClazz,
                LocalPreferences.getUid(mContext), new Response.Listener<RestResponseBase>() {
            @Override
            public void onResponse(RestResponseBase response) {
                // DONE is reported before the answer is dispatched, so progress is hidden first.
                setRestState(RestState.DONE);
                // A null errorCode counts as failure and is passed on as -1.
                if (response.getErrorCode() != null && response.getErrorCode() == ERROR_CODE_SUCCESS) {
                    mRestCallback.onRestComplete(RestRequestBase.this, response);
                } else {
                    mRestCallback.onRestError(RestRequestBase.this,
                            response.getErrorCode() == null ? -1 : response.getErrorCode(), response.getErrorDescription());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // QUIT marks a request that produced no envelope: a network failure, an HTTP error
                // or a GsonRequest ParseError.
                setRestState(RestState.QUIT);
                mRestCallback.onRestError(RestRequestBase.this,
                        error.networkResponse == null ? -1 : error.networkResponse.statusCode, String.valueOf(error.getMessage()));
            }
        });
        // Reported synchronously, so the callback sees RUNNING before the request is queued.
        setRestState(RestState.RUNNING);
        return request;
    }

    private void setRestState(RestState state) {
        // Without a callback, state changes are dropped.
        if (mRestCallback != null) {
            mRestCallback.onRestStateChanged(this, state);
        }
    }
}
