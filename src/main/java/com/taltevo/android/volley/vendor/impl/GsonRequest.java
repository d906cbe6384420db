/*
 * A Volley POST request carrying a ready JSON body in UTF-8, with the user id as its only header
 * and caching turned off. On the network thread parseNetworkResponse decodes the bytes as UTF-8
 * and parses them with Gson into the given class; Volley then hands the result to the listener,
 * while a parse failure becomes a ParseError for the error listener.
 */
package com.taltevo.android.volley.vendor.impl;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Posts a JSON body and parses the JSON answer into clazz. The signed-in account goes along in the
 * "uid" header.
 */
public class GsonRequest<T> extends Request<T> {

    private final String mBody;
    /**
     * Class<? extends T> lets a concrete response subclass be parsed while the listener is typed
     * by its base.
     */
    private final Class<? extends T> mClazz;
    private final long mUid;
    private final Response.Listener<T> mListener;

    public GsonRequest(String url, String body, Class<? extends T> clazz, long uid,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mBody = body;
        mClazz = clazz;
        mUid = uid;
        mListener = listener;
        // Volley will not store this request's answers in its cache.
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return mBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Replaces Volley's default empty header map; the uid travels as decimal text.
        return Collections.singletonMap("uid", String.valueOf(mUid));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(GsonHelper.fromJson(json, mClazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on the main thread, where Volley delivers results by default.
        mListener.onResponse(response);
    }
}
