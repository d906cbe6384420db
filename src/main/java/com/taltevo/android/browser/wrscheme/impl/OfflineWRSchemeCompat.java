/*
 * Answers a WebView resource request whose URL carries the injection token by serving a JavaScript
 * file from a fixed directory on external storage. webResourceIntercept takes the text after the
 * token as a file name. getJsFilePath resolves that name to a path inside the directory, and
 * loadJsInputStream opens the file. The result wraps the stream with a MIME type derived from the
 * name, or is null when the file is missing.
 */
package com.taltevo.android.browser.wrscheme.impl;

import android.app.Activity;
import android.os.Environment;
import android.webkit.WebResourceResponse;

import com.taltevo.android.browser.wrscheme.IWebResourceSchemeStrategy;
import com.taltevo.android.browser.wrscheme.WebResourceSchemeStrategyBase;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.tools.FileUtils;
import com.taltevo.android.tools.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 离线JS资源兼容处理
 */
public class OfflineWRSchemeCompat extends WebResourceSchemeStrategyBase implements IWebResourceSchemeStrategy {
    private static final String TAG = OfflineWRSchemeCompat.class.getSimpleName();
    private static final String INJECTION_TOKEN = "**taltevo_injection**";

    public OfflineWRSchemeCompat(Activity activity, WebResourceResponse response, String url) {
        super(activity, response, url);
    }

    @Override
    public WebResourceResponse webResourceIntercept() {
        //替换文件本地存储地址
        String fileName = url.substring(url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(), url.length());
        // Example: a url ending in **taltevo_injection**abc.js gives fileName abc.js and a
        // filePath of the base directory plus abc.js.
        String filePath = getJsFilePath(fileName);

        WebResourceResponse result;
        //文件不存在时，依然让其继续执行
        if (filePath != null && !new File(filePath).exists()) {
            //说明：return NULL ，系统会继续检验其它的规则
            result = null;
        } else {
            // Reached for an existing file and also when filePath is null; the response is kept in
            // the inherited field as well as returned, always declared as utf-8.
            InputStream inputStream = loadJsInputStream(url, filePath);
            response = new WebResourceResponse(FileUtils.getMimeType(fileName), "utf-8", inputStream);
            result = response;
        }

        return result;
    }

    /**
     * 根据文件路径打开本地文件输入流
     * @param url 请求url
     * @param filePath 本地文件路径
     * @return 文件输入流，无法打开时为null
     */
    private InputStream loadJsInputStream(String url, String filePath) {
        InputStream inputStream = null;
        File file = null;
        if (!Utils.isNullString(filePath)) {
            file = new File(filePath);
            // Directories and missing paths leave inputStream null, and the log line below records
            // that.
            if (file.exists() && file.isFile()) {
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    //文件找不到
                    e.printStackTrace();
                }
            }
        }

        if (inputStream == null) {
            //unable to load js
            ELog.e(TAG, "loadJsInputStream null");
        }

        return inputStream;
    }

    /**
     * 根据命令获取本地JS文件路径
     * @param command 命令，如～NATIVE_GET_VERSION.js
     * @return 本地JS文件路径，不在本地JS目录内时为null
     */
    private String getJsFilePath(String command) {
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/taltevo/Android_Kangli/";
        String filePath = baseDir + command;
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = new File(filePath).getCanonicalPath();
            // Canonical paths resolve .. and links, so a command such as ../x.js ends outside
            // basePath and yields null; the added separator keeps a sibling directory whose name
            // only starts with the base name from matching.
            if (!targetPath.startsWith(basePath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            // If either path cannot be canonicalized, no path is returned.
            return null;
        }
        return filePath;
    }
}
