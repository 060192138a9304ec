/*
 * Stand-in for the DownloadCallback of the DUtil download/upload library (com.othershe.dutil),
 * which is not served. Every method is called on the main thread.
 */
package com.othershe.dutil.callback;

import java.io.File;

public interface DownloadCallback {
    /** The task is queued and waits for its thread. */
    void onWait();

    /** The server answered; totalSize is its length (-1 when unknown). */
    void onStart(long currentSize, long totalSize, float progress);

    /** progress is the percentage done, 0..100. */
    void onProgress(long currentSize, long totalSize, float progress);

    void onPause();

    void onCancel();

    void onFinish(File file);

    void onError(String error);
}
