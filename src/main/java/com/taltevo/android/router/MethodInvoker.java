package com.taltevo.android.router;

import android.content.Context;
import android.os.Bundle;

/**
 * What a route without an Activity class runs, with the URL's parameters.
 */
public interface MethodInvoker {

    void invoke(Context context, Bundle bundle);
}
