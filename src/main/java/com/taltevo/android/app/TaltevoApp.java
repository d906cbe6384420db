package com.taltevo.android.app;

import android.app.Application;
import android.content.Context;

import com.taltevo.android.core.app.BaseConfig;
import com.taltevo.android.core.app.IModuleApplication;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.manager.CrashMonitorManager;
import com.taltevo.android.manager.FileManager;

/**
 * The module application of the "application" module: it keeps the application context and
 * starts the crash monitor and the app folders.
 */
public class TaltevoApp implements IModuleApplication {

    private static final String TAG = TaltevoApp.class.getSimpleName();
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate(Application application, BaseConfig baseConfig) {
        sContext = application;
        CrashMonitorManager.init(application);
        FileManager.createRootFile();
    }

    @Override
    public void onLowMemory() {
        ELog.i(TAG, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        ELog.i(TAG, "onTerminate");
    }
}
