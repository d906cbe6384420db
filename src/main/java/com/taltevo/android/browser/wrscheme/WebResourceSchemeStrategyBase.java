/*
 * Keeps the activity, web resource response and URL that a scheme strategy works from, set once by
 * the constructor into protected fields for subclasses.
 */
package com.taltevo.android.browser.wrscheme;

import android.app.Activity;
import android.webkit.WebResourceResponse;

public abstract class WebResourceSchemeStrategyBase {

    protected Activity activity;
    protected WebResourceResponse response;
    protected String url;

    public WebResourceSchemeStrategyBase(Activity activity, WebResourceResponse response, String url) {
        this.activity = activity;
        this.response = response;
        this.url = url;
    }
}
