/*
 * Holds one process-wide BaseConfig, created by the first getInstance call, whose fluent setters
 * record the application id, build type, debug flag, version and git revision.
 */
package com.taltevo.android.core.app;

import android.content.Context;

/**
 * The application's build information, set once at start and handed to every module.
 */
public class BaseConfig {

    private static BaseConfig sInstance;

    private final Context context;
    private String applicationId;
    private String buildType;
    private boolean debug;
    private int versionCode;
    private String versionName;
    private String gitRevision;

    /**
     * Only the application context is kept, so the singleton holds no activity.
     */
    private BaseConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context and return the first instance; synchronized so concurrent
     * first calls create just one.
     */
    public static synchronized BaseConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BaseConfig(context);
        }
        return sInstance;
    }

    /**
     * Each setter returns this so calls chain, as
     * getInstance(context).setDebug(true).setVersionCode(3).
     */
    public BaseConfig setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public BaseConfig setBuildType(String buildType) {
        this.buildType = buildType;
        return this;
    }

    public BaseConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public BaseConfig setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public BaseConfig setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public BaseConfig setGitRevision(String gitRevision) {
        this.gitRevision = gitRevision;
        return this;
    }
}
