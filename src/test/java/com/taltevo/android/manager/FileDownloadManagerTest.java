/*
 * Tests FileDownloadManager against Robolectric's download manager shadow, with external storage
 * mounted. download queues a request whose destination depends on the file kind. A completion
 * broadcast is answered with a toast and, on success, a media scan of the file. The static helpers
 * classify names by extension and check whether the system downloads package is present and
 * enabled.
 */
package com.taltevo.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadManagerTest {

    /**
     * Package name of the system downloads provider, which the presence test installs and then
     * disables.
     */
    private static final String DOWNLOADS = "com.android.providers.downloads";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowDownloadManager downloads =
            shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void downloadQueuesThenToastsAndScansOnCompletion() {
        FileDownloadManager manager = new FileDownloadManager(app);
        manager.download("http://localhost/media/clip.MP4");
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = downloads.getRequest(0);
        assertTrue(shadowOf(request).getDestination().getPath()
                .endsWith(Environment.DIRECTORY_DCIM + "/clip.MP4"));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper delivers the broadcast to the receiver the manager registered.
        shadowOf(app.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("视频下载完成，已保存至"));
        // Index 1 because the first recorded broadcast is the completion intent sent above; the
        // scan intent comes after it.
        Intent scan = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(scan.getData().getPath().endsWith("clip.MP4"));
        manager.onDestroy();
    }

    @Test
    public void otherFilesGoToTheFilesFolderAndFailuresToast() {
        FileDownloadManager manager = new FileDownloadManager(app);
        manager.download("http://localhost/docs/report.pdf");
        DownloadManager.Request request = downloads.getRequest(0);
        assertTrue(shadowOf(request).getDestination().getPath()
                .endsWith(FileManager.PATH_FILES + "/report.pdf"));

        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(app.getMainLooper()).idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        manager.onDestroy();
    }

    @Test
    public void fileKinds() {
        // Matching ignores case: .3GP counts as video and .Jpeg as photo.
        assertTrue(FileDownloadManager.isVideoFile("a.3GP"));
        assertFalse(FileDownloadManager.isVideoFile("a.jpg"));
        assertTrue(FileDownloadManager.isPhotoFile("a.Jpeg"));
        assertFalse(FileDownloadManager.isPhotoFile("a.mp4"));
    }

    @Test
    public void downloadManagerPresenceAndState() {
        // Until the downloads package is installed in the shadow package manager, the helper
        // reports that no download manager exists.
        assertFalse(FileDownloadManager.hasDownloadManager(app));
        PackageInfo info = new PackageInfo();
        info.packageName = DOWNLOADS;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(FileDownloadManager.hasDownloadManager(app));
        assertTrue(FileDownloadManager.isDownloadManagerAvailable(app));

        app.getPackageManager().setApplicationEnabledSetting(DOWNLOADS,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        // A provider disabled by the user makes isDownloadManagerAvailable return false and also
        // shows an alert telling the user to turn it back on by hand.
        assertFalse(FileDownloadManager.isDownloadManagerAvailable(app));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("系统下载管理器被禁止，需手动打开", shadowOf(dialog).getMessage().toString());
    }
}
