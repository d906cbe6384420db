/*
 * Checks the folder layout FileManager keeps under its root on external storage and what
 * ClearCache removes. Getters for named files return paths under fixed subfolders, and directory
 * getters create their folder directly under the root. ClearCache empties the avatar and files
 * folders and the app's cache dir and blanks two preference values.
 */
package com.taltevo.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.taltevo.android.browser.BrowserPerferences;
import com.taltevo.android.preferences.LocalPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private final File root = new File(Environment.getExternalStorageDirectory(), FileManager.PATH_ROOT);

    @Test
    public void foldersLieUnderTheAppRoot() {
        assertEquals(new File(root, "avatar/me.png"), FileManager.getAvatarFile(context, "me.png"));
        // Cached pictures are stored under the String hash code of the name rather than the name
        // itself.
        assertEquals(new File(root, "cache_pictures/" + "a.jpg".hashCode()), FileManager.getCachePicFile(context, "a.jpg"));
        assertEquals(new File(root, "temp/t"), FileManager.getTempFile(context, "t"));
        assertEquals(new File(root, "resources/r.zip"), FileManager.getResourceFile(context, "r.zip"));
        File[] dirs = {FileManager.getTempFileDir(context), FileManager.getCrashFileDir(context),
                FileManager.getVoiceFileDir(context), FileManager.getFilesDir(context),
                FileManager.getDeveloperFileDir(context), FileManager.getWebFileDir(context),
                FileManager.getResourceFileDir(context), new File(FileManager.getLogFolder(context))};
        for (File dir : dirs) {
            assertTrue(dir.isDirectory());
            assertEquals(root, dir.getParentFile());
        }

        // createImagePath returns a fresh name starting with picture_ in a folder that exists,
        // without creating the file itself.
        File image = new File(FileManager.createImagePath(context));
        assertTrue(image.getName().startsWith("picture_"));
        assertTrue(image.getParentFile().isDirectory());
        assertFalse(image.exists());
    }

    @Test
    public void clearCacheEmptiesTheFoldersAndFlags() throws IOException {
        File avatar = FileManager.getAvatarFile(context, "me.png");
        File nested = new File(FileManager.getFilesDir(context), "dir/doc.txt");
        nested.getParentFile().mkdirs();
        File cached = new File(context.getCacheDir(), "c.tmp");
        assertTrue(avatar.createNewFile() && nested.createNewFile() && cached.createNewFile());
        cached.setLastModified(System.currentTimeMillis() - 1000);
        SharedPreferences prefs = context.getSharedPreferences(LocalPreferences.PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(SharedPreferenceManager.KEY_JS_CACHE_VERSION, "3")
                .putString(BrowserPerferences.KEY_DISCLAIMER_ACCEPTED, "1").commit();

        assertTrue(FileManager.ClearCache(context));

        assertFalse(avatar.exists());
        // ClearCache deletes the nested subfolder inside the files folder but keeps the files
        // folder itself.
        assertFalse(nested.getParentFile().exists());
        assertTrue(FileManager.getFilesDir(context).isDirectory());
        assertFalse(cached.exists());
        // Both preference values are set to empty strings rather than removed, since the null
        // default is not what comes back.
        assertEquals("", prefs.getString(SharedPreferenceManager.KEY_JS_CACHE_VERSION, null));
        assertEquals("", prefs.getString(BrowserPerferences.KEY_DISCLAIMER_ACCEPTED, null));
    }
}
