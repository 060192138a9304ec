/*
 * Stand-in for DUtil, the entry point of the DUtil download/upload library
 * (com.othershe.dutil), which is not served. Only the members the app calls:
 * init(Context) starts a download (DownloadManger.Builder), initFormUpload() a form POST
 * (upload.FormUpload.Builder).
 */
package com.othershe.dutil;

import android.content.Context;

import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.FormUpload;

public class DUtil {

    public static DownloadManger.Builder init(Context context) {
        return new DownloadManger.Builder(context);
    }

    public static FormUpload.Builder initFormUpload() {
        return new FormUpload.Builder();
    }
}
