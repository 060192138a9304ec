/*
 * Stand-in for the UploadCallback of the DUtil download/upload library (com.othershe.dutil),
 * which is not served. Every method is called on the main thread.
 */
package com.othershe.dutil.callback;

public interface UploadCallback {
    void onStart();

    /** progress is the percentage of the request body sent, 0..100. */
    void onProgress(long currentSize, long totalSize, float progress);

    /** body is the server's answer, read as UTF-8. */
    void onFinish(String body);

    void onError(String error);
}
