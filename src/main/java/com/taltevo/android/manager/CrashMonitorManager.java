/*
 * Sets up Bugly crash reporting for the app and controls it afterwards. init builds a strategy
 * that marks the main process, or a process whose name cannot be read, as the upload process,
 * starts Bugly with debug logging only for the "debug" build type, and tags reports with a scene
 * id chosen by build type. For non-release builds it then closes Bugly again unless the
 * "developer_options_bugly" preference allows it. isChangeSceneTag reports whether the current tag
 * is something other than the three build-type ids, and resetBuglySceneTag puts the matching one
 * back.
 */
package com.taltevo.android.manager;

import android.content.Context;
import android.text.TextUtils;

import com.taltevo.android.R;
import com.taltevo.android.app.BuildConfig;
import com.taltevo.android.preferences.LocalPreferences;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CrashMonitorManager {

    private static final String TAG = CrashMonitorManager.class.getSimpleName();
    /**
     * These three ids are the Bugly user scene tags for each build type; isChangeSceneTag treats
     * any other tag id as changed.
     */
    private static final int BUGLY_USER_SCENE_TAG_RELEASE = 71751;//线上版
    private static final int BUGLY_USER_SCENE_TAG_BETA = 71753;//测试版
    private static final int BUGLY_USER_SCENE_TAG_DEBUG = 71752;//开发版

    public static void init(Context context) {
        if(context != null){
            // The application context replaces the caller's context, which may be an Activity,
            // before it is handed to the strategy and to Bugly.
            context = context.getApplicationContext();
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            String appId = context.getString(R.string.bugly_appid);
            // 获取当前包名
            String packageName = context.getPackageName();
            // 获取当前进程名
            String processName = getProcessName(android.os.Process.myPid());
            // 设置是否为上报进程
            boolean isUploadProcess = processName == null || processName.equals(packageName);
            // A null name means cmdline could not be read, and that process still counts as the
            // upload process; a secondary process such as "<package>:push" differs from the
            // package name and gets false.
            strategy.setUploadProcess(isUploadProcess);
            strategy.setAppVersion("5.6.2");
            strategy.setAppPackageName(BuildConfig.APPLICATION_ID);
            strategy.setAppReportDelay(3000);
            // 初始化Bugly
            CrashReport.initCrashReport(context, appId, "debug".equalsIgnoreCase(BuildConfig.BUILD_TYPE), strategy);
            // Runs after initCrashReport so that the tag is set on the reporter that was just
            // initialized.
            resetBuglySceneTag(context);

            // Release builds never read the preference. Beta builds keep Bugly on unless the
            // preference is explicitly false, while every other build type (such as debug) closes
            // it unless the preference is explicitly true.
            if(!"release".equalsIgnoreCase(BuildConfig.BUILD_TYPE)){
                if("beta".equalsIgnoreCase(BuildConfig.BUILD_TYPE)){
                    if (!LocalPreferences.getBoolean(context, "developer_options_bugly", true)) {
                        CrashMonitorManager.closeBugly();
                    }
                }else{
                    if (!LocalPreferences.getBoolean(context, "developer_options_bugly", false)) {
                        CrashMonitorManager.closeBugly();
                    }
                }
            }
        }
    }

    public static void closeBugly() {
        CrashReport.closeBugly();
    }

    public static void setUserSceneTag(Context context, int userSceneTagId) {
        context = context.getApplicationContext();
        CrashReport.setUserSceneTag(context, userSceneTagId);
    }

    public static void resetBuglySceneTag(Context context) {
        if("release".equalsIgnoreCase(BuildConfig.BUILD_TYPE)){
            setUserSceneTag(context.getApplicationContext(), BUGLY_USER_SCENE_TAG_RELEASE);
        }else{
            if("beta".equalsIgnoreCase(BuildConfig.BUILD_TYPE)){
                setUserSceneTag(context.getApplicationContext(), BUGLY_USER_SCENE_TAG_BETA);
            }else{
                setUserSceneTag(context.getApplicationContext(), BUGLY_USER_SCENE_TAG_DEBUG);
            }
        }
    }

    /**
     * Returns false while the tag id is one of the three build-type ids, and true for any other
     * id, including one set through setUserSceneTag with a different value.
     */
    public static boolean isChangeSceneTag(Context context){
        boolean isChangeSence = true;
        int usId = CrashReport.getUserSceneTagId(context.getApplicationContext());
        if(usId == BUGLY_USER_SCENE_TAG_RELEASE || usId == BUGLY_USER_SCENE_TAG_BETA || usId == BUGLY_USER_SCENE_TAG_DEBUG){
            isChangeSence = false;
        }
        return isChangeSence;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. trim() also strips the trailing NUL bytes
     * because it removes every character at or below a space, so "<package>\0" becomes
     * "<package>". An empty file or any exception gives null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
