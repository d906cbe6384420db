/*
 * Application entry point that, only in the process named after the package, builds a shared
 * BaseConfig from BuildConfig constants and passes it to each ModuleManager module's onCreate in
 * list order, timing each. Low-memory and terminate callbacks are forwarded to the same modules,
 * again only in the main process, before the superclass handler runs. The module list is fetched
 * in the constructor, while the main-process flag is set in onCreate, so the other callbacks
 * depend on onCreate having run first.
 */
package com.taltevo.android.app;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.taltevo.android.core.app.BaseConfig;
import com.taltevo.android.core.app.IModuleApplication;
import com.taltevo.android.core.app.ModuleManager;

import java.util.List;

public class TaltevoApplication extends MultiDexApplication {

    /**
     * Static and only ever appended to, so it collects one timing line for every module
     * initialized in this process.
     */
    public static String LogStr = "";
    private List<IModuleApplication> mModuleApplications;
    private boolean isMainProcess;

    public TaltevoApplication() {
        this.mModuleApplications = ModuleManager.getModuleApplications();
        this.isMainProcess = false;
    }

    public void onCreate() {
        super.onCreate();
        // Cached in the field so onLowMemory and onTerminate reuse it instead of querying running
        // processes again; it stays false until this line runs.
        isMainProcess = isMainProcess();
        if (isMainProcess) {
            // 配置应用信息
            BaseConfig baseConfig =
                BaseConfig.getInstance(getApplicationContext())
                    .setApplicationId(BuildConfig.APPLICATION_ID)
                    .setBuildType(BuildConfig.BUILD_TYPE)
                    .setDebug(BuildConfig.DEBUG)
                    .setVersionCode(BuildConfig.VERSION_CODE)
                    .setVersionName(BuildConfig.VERSION_NAME)
                    .setGitRevision(BuildConfig.GIT_REVISION);

            // 遍历初始化 ModuleApplications，并记录各自耗时
            for (IModuleApplication moduleApplication : mModuleApplications) {
                long time = System.currentTimeMillis();
                moduleApplication.onCreate(this, baseConfig);
                // Example: a module class named XModule whose onCreate takes 12 ms appends
                // "\nXModule spend:12ms".
                TaltevoApplication.LogStr += "\n" + moduleApplication.getClass().getSimpleName() + " spend:" + (System.currentTimeMillis() - time) + "ms";
            }

            Log.d(TaltevoApplication.class.getSimpleName(), TaltevoApplication.LogStr);
        }
    }

    public void onLowMemory() {
        // 通知各 ModuleApplication 内存不足
        if (isMainProcess) {
            for (IModuleApplication moduleApplication : mModuleApplications) {
                moduleApplication.onLowMemory();
            }
        }
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // 通知各 ModuleApplication 应用终止
        if (isMainProcess) {
            for (IModuleApplication moduleApplication : mModuleApplications) {
                moduleApplication.onTerminate();
            }
        }
        super.onTerminate();
    }

    // 判断是否为主进程
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                String mainProcessName = getPackageName();
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    // Both pid and process name must match, so another process of this app whose
                    // name differs from the package name gets false.
                    if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                        return true;
                    }
                }
            }
        }
        // Also reached when the activity service or process list is null, in which case module
        // setup in onCreate is skipped.
        return false;
    }
}
