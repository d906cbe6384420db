/*
 * Maps the app's storage folders, all under "taltevo/Android_Kangli/", to File objects through
 * FileUtils.getDir, and builds the names for cached pictures and camera shots. ClearCache empties
 * those folders, resets the stored JS cache version and disclaimer preference, and deletes files
 * from the app's internal, cache and external cache directories. createRootFile only acts when
 * external storage is mounted.
 */
package com.taltevo.android.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.taltevo.android.browser.BrowserPerferences;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.preferences.LocalPreferences;
import com.taltevo.android.tools.FileUtils;

import java.io.File;

/**
 * 〈文件管理器〉
 */
public class FileManager {

	private static final String TAG = FileManager.class.getSimpleName();
	/**
	 * Every path here is relative. FileUtils.getDir resolves them with a context, while
	 * createRootFile and createImagePath resolve them against the external storage root. All of
	 * them end in "/" except PATH_FILES.
	 */
	private static final String PATH_AVATAR = "taltevo/Android_Kangli/avatar/";
	private static final String PATH_TEMP_FILE = "taltevo/Android_Kangli/temp/";
	public static final String PATH_CRASH_FILE = "taltevo/Android_Kangli/crash/";
	private static final String PATH_VOICE_FILE = "taltevo/Android_Kangli/voice/";
	private static final String PATH_DEVELOPER_FILE = "taltevo/Android_Kangli/developer/";
	/**
	 * 本地图片路径
	 */
	private static final String PATH_CACHE_PICTURE = "taltevo/Android_Kangli/cache_pictures/";

	/**
	 * 资源文件
	 * */
	private static final String PATH_RESOURCES = "taltevo/Android_Kangli/resources/";


	/**
	 *  web资源
	 */
	private static final String PATH_WEB_FILE = "taltevo/Android_Kangli/web/";
	/**
	 * 日志文件路径
	 */
	private static final String PATH_LOG = "taltevo/Android_Kangli/log/";

	/**
	 * 主目录
	 */
	public static final String PATH_ROOT = "taltevo/Android_Kangli/";

	/**
	 * 文件目录
	 */
	public static final String PATH_FILES = "taltevo/Android_Kangli/files";
	
	/**
	 * Creates the root and files folders under external storage, and does nothing at all when the
	 * storage is not mounted.
	 */
	public static void createRootFile() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			FileUtils.mkdirs(path, PATH_ROOT);
			FileUtils.mkdirs(path, PATH_FILES);
		}
	}

	/**
	 * 
	 * Description:获取头像目录下的文件
	 */
	public static File getAvatarFile(Context context, String fileName) {
		File file = FileUtils.getDir(context, PATH_AVATAR);
		return new File(file, fileName);
	}

	/**
	 *
	 * @Description:从网络获取到图片后在本地存成文件
	 */
	public static File getCachePicFile(Context context, String fileName) {
		// The file is named by the hash of the given name, so the same URL always maps to the same
		// cached file; for example "abc".hashCode() is 96354, which gives the file "96354", and a
		// negative hash gives a name such as "-123".
		String cacheFileName = String.valueOf(fileName.hashCode());
		File cacheFileDir = FileUtils.getDir(context, PATH_CACHE_PICTURE);
		return new File(cacheFileDir, cacheFileName);
	}

	/**
	 * 
	 * Description:获取临时文件
	 */
	public static File getTempFile(Context context, String fileName) {
		File dir = getTempFileDir(context);
		return new File(dir, fileName);
	}

	/**
	 * 
	 * Description:获取临时文件目录
	 */
	public static File getTempFileDir(Context context) {
		return FileUtils.getDir(context, PATH_TEMP_FILE);
	}

	/**
	 * description:获取崩溃文件目录
	 */
	public static File getCrashFileDir(Context context) {
		return FileUtils.getDir(context, PATH_CRASH_FILE);
	}

	/**
	 * 语音目录
	 */
	public static File getVoiceFileDir(Context context) {
		return FileUtils.getDir(context, PATH_VOICE_FILE);
	}

	/**
	 * description:获取文件目录
	 */
	public static File getFilesDir(Context context) {
		return FileUtils.getDir(context, PATH_FILES);
	}
	
	public static File getDeveloperFileDir(Context context) {
		return FileUtils.getDir(context, PATH_DEVELOPER_FILE);
	}
	/**
	 * description: 返回web资源目录
	 */
	public static File getWebFileDir(Context context){
		return FileUtils.getDir(context, PATH_WEB_FILE);
	}

	/**
	 * description: 资源文件
	 * @param context app的上下文
	 */
	public static File getResourceFile(Context context, String fileName) {
        return new File(getResourceFileDir(context), fileName);
    }

	/**
	 * description: 资源目录
     */
	public static File getResourceFileDir(Context context){
		return FileUtils.getDir(context, PATH_RESOURCES);
	}
	
	/**
	 * 
	 * @Description:获取日志目录
	 */
	public static String getLogFolder(Context context){
		File dir = FileUtils.getDir(context, PATH_LOG);
		return dir.getAbsolutePath();
	}

	private static void clearAppCache(Context context) {

		// Each call passes the current time as the cutoff, so every file last modified before this
		// moment is deleted; in practice that is everything already present.
		clearCacheFolder(context.getFilesDir(), System.currentTimeMillis());
		clearCacheFolder(context.getCacheDir(), System.currentTimeMillis());
		// getExternalCacheDir exists from API 8 (FROYO); it can return null, and clearCacheFolder
		// accepts null and returns 0.
		if (FileManager.isMethodsCompat(Build.VERSION_CODES.FROYO)) {
			clearCacheFolder(context.getExternalCacheDir(), System.currentTimeMillis());
		}
	}

	/**
	 * Returns how many files and folders were deleted, counting those removed in nested folders.
	 * If listFiles returns null for an unreadable folder, the resulting exception is caught and
	 * the count so far is returned.
	 */
	private static int clearCacheFolder(File dir, long cutoffTime) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child:dir.listFiles()) {

					// first delete subdirectories recursively
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, cutoffTime);
					}

					// then delete the files and subdirectories in this dir
					// only empty directories can be deleted, so subdirs have
					// been done first
					if (child.lastModified() < cutoffTime) {
						// Entries modified at or after cutoffTime are kept; a folder that still
						// has such files inside is not empty, so its delete fails and it is not
						// counted.
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

	/**
	 * True when the device's SDK level is at least versionCode; for example FROYO (8) on an API 21
	 * device gives true.
	 */
	private static boolean isMethodsCompat(int versionCode) {
		int currentVersion = Build.VERSION.SDK_INT;
		return currentVersion >= versionCode;
	}



	/**
	 * 创建保存本地拍照的图片路径
	 */
	public static String createImagePath(Context context) {
		// The result looks like
		// <external>/taltevo/Android_Kangli/cache_pictures/picture_<millis>.jpg. Only the parent
		// folder is created, not the file.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ PATH_CACHE_PICTURE + "picture_" + System.currentTimeMillis() + ".jpg";
		File file = new File(path);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}

		ELog.i(TAG, "createImagePath() -- picture path = "+path);
		return path;
	}

	/**
	 * 清除app缓存
	 */
	public static boolean ClearCache(Context context) {
		// Returns true only when every step below finishes; the first exception skips the
		// remaining steps and the method returns false.
		boolean state = false;
		try {

			FileUtils.clearChildFile(FileManager.PATH_AVATAR);
			FileUtils.clearChildFile(FileManager.PATH_TEMP_FILE);
			FileUtils.clearChildFile(FileManager.PATH_CACHE_PICTURE);
			FileUtils.clearChildFile(PATH_CRASH_FILE);
			FileUtils.clearChildFile(PATH_VOICE_FILE);
			FileUtils.clearChildFile(PATH_DEVELOPER_FILE);
			FileUtils.clearChildFile(PATH_RESOURCES);
			FileUtils.clearChildFile(FileManager.PATH_FILES);
			SharedPreferenceManager.saveJsCacheVersion(context, "");
			clearAppCache(context);
			// Runs after clearAppCache has already removed older entries from the external cache
			// folder, so this call removes whatever is left there.
			FileUtils.delFiles(context.getExternalCacheDir());
			LocalPreferences.saveString(context, BrowserPerferences.KEY_DISCLAIMER_ACCEPTED, "");
			state = true;
		} catch (Exception e) {
			state = false;
		}

		return state;
	}

}
