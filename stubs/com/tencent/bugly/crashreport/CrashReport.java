/*
 * Stand-in for the crash-report service's SDK (it reports to its maker's servers, which are not
 * reached here). It keeps whether it is on and the scene tag, and sends nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static boolean sInitialized;
    private static int sUserSceneTagId;

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppPackageName(String appPackageName) {
        }

        public void setAppReportDelay(long appReportDelay) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        sInitialized = true;
    }

    public static void closeBugly() {
        sInitialized = false;
    }

    public static void setUserSceneTag(Context context, int userSceneTagId) {
        if (sInitialized) {
            sUserSceneTagId = userSceneTagId;
        }
    }

    public static int getUserSceneTagId(Context context) {
        return sUserSceneTagId;
    }
}
