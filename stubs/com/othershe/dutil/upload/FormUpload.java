/*
 * Stand-in for the form upload of the DUtil download/upload library (com.othershe.dutil),
 * which is not served. DUtil.initFormUpload().url(..).addParam(k, v)...bytesUploadBuild()
 * .upload(callback) sends the params as one application/x-www-form-urlencoded (UTF-8) POST with
 * HttpURLConnection on a background thread and reports to the UploadCallback on the main thread:
 * onFinish with the answer's body for a 2xx answer, onError otherwise.
 */
package com.othershe.dutil.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.othershe.dutil.Http;
import com.othershe.dutil.callback.UploadCallback;

/**
 * Builds the request body up front: the Builder URL-encodes each param in the order it was first
 * added, joined with '&', and sends a null value as an empty one. upload then posts onStart,
 * writes the body from a new thread in 8192-byte chunks with one onProgress per chunk, and posts
 * onFinish or onError; every callback runs on the main looper.
 */
public class FormUpload {

    private final String url;
    private final byte[] body;
    private final Handler main = new Handler(Looper.getMainLooper());

    FormUpload(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public void upload(final UploadCallback callback) {
        main.post(callback::onStart);
        new Thread(() -> run(callback)).start();
    }

    private void run(final UploadCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) Http.url(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            final long total = body.length;
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < body.length; off += 8192) {
                    int n = Math.min(8192, body.length - off);
                    out.write(body, off, n);
                    final long sent = off + n;
                    main.post(() -> callback.onProgress(sent, total, sent * 100f / total));
                }
            }
            Http.checkAnswer(conn);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    answer.write(buf, 0, n);
                }
            }
            final String text = new String(answer.toByteArray(), StandardCharsets.UTF_8);
            main.post(() -> callback.onFinish(text));
        } catch (final Exception e) {
            final String text = Http.errorText(conn == null ? null : conn.getURL(), e);
            main.post(() -> callback.onError(text));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public FormUpload bytesUploadBuild() {
            StringBuilder form = new StringBuilder();
            try {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return new FormUpload(url, form.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
