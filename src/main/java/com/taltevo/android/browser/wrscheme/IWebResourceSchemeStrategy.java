package com.taltevo.android.browser.wrscheme;

import android.webkit.WebResourceResponse;

/**
 * Answers a web view's resource request for one URL scheme; null lets the other rules run.
 */
public interface IWebResourceSchemeStrategy {

    WebResourceResponse webResourceIntercept();
}
