/*
 * Checks that the offline interceptor answers URLs carrying the injection marker with a file read
 * from the app root on external storage. A file that is present comes back as UTF-8 data, and a
 * missing name yields no response at all.
 */
package com.taltevo.android.browser.wrscheme.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.webkit.WebResourceResponse;

import com.taltevo.android.manager.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OfflineWRSchemeCompatTest {

    /**
     * Builds the interceptor with both leading arguments null and a localhost URL whose tail after
     * the marker is the requested name, then returns whatever it intercepts.
     */
    private static WebResourceResponse intercept(String name) {
        return new OfflineWRSchemeCompat(null, null, "https://localhost/**taltevo_injection**" + name)
                .webResourceIntercept();
    }

    @Test
    public void injectionIsAnsweredFromTheLocalFile() throws IOException {
        File js = new File(Environment.getExternalStorageDirectory(), FileManager.PATH_ROOT + "NATIVE_GET_VERSION.js");
        js.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(js)) {
            out.write("var v = 1;".getBytes(StandardCharsets.UTF_8));
        }

        WebResourceResponse response = intercept("NATIVE_GET_VERSION.js");

        assertEquals("utf-8", response.getEncoding());
        assertEquals("var v = 1;", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void missingAndEscapingNamesGetNoFile() throws IOException {
        assertNull(intercept("missing.js"));
        File outside = new File(Environment.getExternalStorageDirectory(), "taltevo/secret.js");
        outside.getParentFile().mkdirs();
        outside.createNewFile();
        // Unlike missing.js, which gets no response at all, the name that climbs out with .. still
        // gets a response object, but one with null data.
        WebResourceResponse refused = intercept("../secret.js");
        assertNotNull(refused);
        assertNull(refused.getData());
    }
}
