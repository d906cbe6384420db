/*
 * Robolectric tests of the application class in two process situations. In the default main
 * process the first test checks that startup registered the app context, wrote a timing line to
 * LogStr and set the crash reporter's scene tag. It then checks that a second onCreate makes the
 * files folder once storage is mounted, and that the low-memory and terminate callbacks are
 * logged. The second test reports the current pid as the :push process and checks that onCreate
 * and onLowMemory then change neither LogStr nor the log.
 */
package com.taltevo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.taltevo.android.manager.CrashMonitorManager;
import com.taltevo.android.manager.FileManager;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TaltevoApplicationTest {

    @Test
    public void mainProcessStartsTheModules() {
        TaltevoApplication app = (TaltevoApplication) RuntimeEnvironment.getApplication();
        assertSame(app, TaltevoApp.getContext());
        assertTrue(TaltevoApplication.LogStr.contains("TaltevoApp spend:"));
        assertEquals(71751, CrashReport.getUserSceneTagId(app));
        assertFalse(CrashMonitorManager.isChangeSceneTag(app));

        // The folders are made only on mounted storage.
        File files = new File(Environment.getExternalStorageDirectory(), FileManager.PATH_FILES);
        assertFalse(files.exists());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // onCreate is called a second time by hand; Robolectric already ran it once when it
        // created the application.
        app.onCreate();
        assertTrue(files.isDirectory());

        app.onLowMemory();
        app.onTerminate();
        assertTrue(logged("onLowMemory"));
        assertTrue(logged("onTerminate"));
    }

    @Test
    public void anotherProcessSetsUpNothing() {
        TaltevoApplication app = (TaltevoApplication) RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", Process.myPid(), null);
        // The shadow ActivityManager now lists only this pid, under the :push name, so the app
        // sees itself outside its main process.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
        // The snapshot and the log reset come before onCreate, so anything it wrote would show as
        // a change.
        String logStr = TaltevoApplication.LogStr;
        ShadowLog.clear();

        app.onCreate();
        app.onLowMemory();

        assertEquals(logStr, TaltevoApplication.LogStr);
        assertFalse(logged("onLowMemory"));
    }

    /**
     * Matches an exact message under the TaltevoApp tag; a message with extra text does not count.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TaltevoApp.class.getSimpleName())) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
