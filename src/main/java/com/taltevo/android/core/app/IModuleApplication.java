package com.taltevo.android.core.app;

import android.app.Application;

/**
 * One module's share of the application lifecycle, driven by TaltevoApplication in the main
 * process.
 */
public interface IModuleApplication {

    void onCreate(Application application, BaseConfig baseConfig);

    void onLowMemory();

    void onTerminate();
}
