/*
 * Queues URL downloads with the system DownloadManager and reacts when they end. The constructor
 * registers a receiver for ACTION_DOWNLOAD_COMPLETE. download() derives a file name from the URL,
 * picks a destination, enqueues the request and records its id in downloadIds. On each completion
 * broadcast the receiver queries every recorded id; ids that succeeded or failed are toasted and
 * removed, and successful files are sent to the media scanner. onDestroy unregisters the receiver
 * that the constructor registered, and the static helpers check the system downloads provider and
 * classify file names by extension.
 */
package com.taltevo.android.manager;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.taltevo.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 〈下载文件〉
 */
public class FileDownloadManager{

    /**
     * Ids enqueued by this instance that have not yet reported success or failure; the receiver is
     * the only code that removes them.
     */
    private List<Long> downloadIds = new ArrayList<>();
    /**
     * Assigned on the first download() call; checkStatus uses it, and it only runs for ids added
     * after this assignment.
     */
    private DownloadManager downloadManager;

    private Context context;

    public FileDownloadManager(Context context){
        this.context = context;
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // receiver is an instance field initializer, which Java runs before this constructor body,
        // so it is already non-null here.
        context.registerReceiver(receiver, intentFilter);
    }

    public void download(String url) {
        String fileName = "";
        List<String> segments = Uri.parse(url).getPathSegments();
        if (!CollectionUtils.isEmpty(segments)) {
            fileName = segments.get(segments.size() - 1);
        }else{
            fileName = System.currentTimeMillis() + "";
        }
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setAllowedOverRoaming(false);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setTitle(context.getString(R.string.flavor_vi));
        req.setDescription("正在下载" + fileName);
        req.setVisibleInDownloadsUi(true);
        req.allowScanningByMediaScanner();
        // When external storage is not mounted no destination is set, and DownloadManager keeps
        // its own default location.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Images and videos go to the public DCIM folder where gallery apps look; every other
            // file goes to the app's files folder from FileManager.
            if(isPhotoFile(fileName) || isVideoFile(fileName)){
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, fileName);
            }else{
                req.setDestinationUri(Uri.fromFile(new File(FileManager.getFilesDir(context), fileName)));
            }


        }
        // Queue Download
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadIds.add(downloadManager.enqueue(req));
        ToastManager.show(context, "开始下载");
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finished ids are collected and removed after the loop, because removing from
            // downloadIds inside the for-each would throw ConcurrentModificationException.
            List<Long> finishedIds = new ArrayList<>();
            for(Long id:downloadIds){
                if(id != null){
                    // The broadcast's own id extra is not read. Every pending id is queried, so
                    // one broadcast can retire several downloads, while paused, pending or running
                    // ones stay in the list.
                    Long finishedId = checkStatus(id);
                    if(finishedId != null){
                        finishedIds.add(finishedId);
                    }
                }
            }
            downloadIds.removeAll(finishedIds);

        }
    };

    /**
     * Returns the id once the download has reached SUCCESSFUL or FAILED, and null while it is
     * still in progress or when the query finds no row.
     */
    private Long checkStatus(long downloadId) {
        String filename = null;
        Long complete = null;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            switch (c.getInt(columnIndex)) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if(uriString != null){
                            filename = new File(Uri.parse(uriString).getPath()).getAbsolutePath();
                        }
                    }else{
                        filename = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }

                    // filename may be null when the URI column is empty; downloadComplete then
                    // does nothing, but the id is still reported as finished.
                    downloadComplete(filename);
                    complete = downloadId;
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastManager.show(context, "下载失败");
                    complete = downloadId;
                    break;
            }
        }
        c.close();
        return complete;
    }

    private void downloadComplete(String path){
        if(!TextUtils.isEmpty(path)){
            if(isVideoFile(path)){
                try{
                    // Keeps the folder part for the message, so
                    // "/storage/emulated/0/DCIM/clip.mp4" gives "/storage/emulated/0/DCIM". A path
                    // with no separator makes lastIndexOf return -1, substring throws, and the
                    // catch shows the plain message instead.
                    String filePath = path.substring(0, path.lastIndexOf(File.separator));
                    ToastManager.showToastLong(context, "视频下载完成，已保存至" + filePath);
                }catch(Exception e){
                    e.printStackTrace();
                    ToastManager.show(context, "下载完成");
                }
            }else{
                ToastManager.show(context, "下载完成");
            }
            // Asks the media scanner to index the new file so it shows up in gallery and media
            // apps.
            Uri photoUri = Uri.parse("file://" + path);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            localIntent.setData(photoUri);
            context.sendBroadcast(localIntent);
        }

    }

    /**
     * Pairs with the registration in the constructor; unregistering a receiver that is no longer
     * registered throws IllegalArgumentException, so call this once.
     */
    public void onDestroy(){
        context.unregisterReceiver(receiver);
    }

    /**
     * Returns false straight after showing the dialog, without waiting for the user, whenever the
     * downloads provider is disabled in any of the three ways. The context is used for an
     * AlertDialog, so it needs to be an Activity context.
     */
    public static boolean isDownloadManagerAvailable(final Context context) {
         final int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
         if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
            state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
            state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
             new AlertDialog.Builder(context)
                     .setTitle("温馨提示")
                     .setMessage("系统下载管理器被禁止，需手动打开")
                     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                             // Tries the downloads provider's own app details page first, and
                             // falls back to the general app list when no activity handles that
                             // intent.
                             try {
                                 Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                 intent.setData(Uri.parse("package:com.android.providers.downloads"));
                                 context.startActivity(intent);
                             } catch (ActivityNotFoundException e) {
                                 Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                 context.startActivity(intent);
                             }
                         }
                     }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                 }
             })
                     .create().show();

            return false;
         }

         return true;
    }


    /**
     * Determines if the download manager exists.
     *
     * @param context The context.
     *
     * @return True if the download manager is available, false otherwise.
     */
    public static boolean hasDownloadManager(Context context) {
        // DownloadManager exists only from API 9 (GINGERBREAD), so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            PackageInfo info = null;

            try {
                info = context.getPackageManager().getPackageInfo("com.android.providers.downloads",
                        0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // NameNotFoundException means the provider package is not installed; info then stays
            // null and the method returns false.
            return info != null;
        } else {
            return false;
        }
    }


    /**
     * The suffix is matched case-insensitively and without a dot, so "CLIP.MP4" is true and so is
     * a name like "notmp4".
     */
    public static boolean isVideoFile(String path) {
        String lower = path.toLowerCase();
        if(lower.endsWith("mp4")
                || lower.endsWith("mpeg4")
                || lower.endsWith("3gp")) {
            return true;
        }
        return false;
    }

    /**
     * Same dot-less, case-insensitive suffix rule as isVideoFile: "Photo.JPEG" is true.
     */
    public static boolean isPhotoFile(String path) {
        String lower = path.toLowerCase();
        if(lower.endsWith("jpg")
                || lower.endsWith("jpeg")
                || lower.endsWith("png")
                || lower.endsWith("gif")) {
            return true;
        }
        return false;
    }
}
