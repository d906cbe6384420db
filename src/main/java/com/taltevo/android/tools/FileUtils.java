package com.taltevo.android.tools;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

    /**
     * Creates the folder path under parent, with its missing parents, and returns it.
     */
    public static File mkdirs(File parent, String path) {
        File dir = new File(parent, path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The app folder path on external storage, or in the app's own files when it is not mounted.
     */
    public static File getDir(Context context, String path) {
        return mkdirs(getRoot(context), path);
    }

    /**
     * Deletes everything inside the external storage folder path, keeping the folder.
     */
    public static void clearChildFile(String path) {
        File[] children = new File(Environment.getExternalStorageDirectory(), path).listFiles();
        if (children != null) {
            for (File child : children) {
                delFiles(child);
            }
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delFiles(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFiles(child);
            }
        }
        file.delete();
    }

    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static File getRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return context.getFilesDir();
    }
}
