package com.taltevo.android.tools;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.preferences.LocalPreferences;

public class StaticUtils {

    public static final String KEY_PAYMENT_PLATFORM = "payment_platform";

    /**
     * The payment platform the app is set to: 1 is the new platform, 0 the legacy one.
     */
    public static long currentPaymentPlatform() {
        return LocalPreferences.getLong(TaltevoApp.getContext(), KEY_PAYMENT_PLATFORM, 0L);
    }
}
