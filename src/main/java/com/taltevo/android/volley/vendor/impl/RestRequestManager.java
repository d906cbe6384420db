/*
 * Creates one Volley queue from the application context on first use and tags each added request,
 * a tag Volley's cancelAll(tag) can match.
 */
package com.taltevo.android.volley.vendor.impl;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.taltevo.android.app.TaltevoApp;

/**
 * The app's one request queue.
 */
public class RestRequestManager {

    private static RequestQueue sQueue;

    /**
     * synchronized keeps two threads from each creating a queue.
     */
    public static synchronized void addRequest(Request request, Object tag) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(TaltevoApp.getContext());
        }
        request.setTag(tag);
        sQueue.add(request);
    }
}
