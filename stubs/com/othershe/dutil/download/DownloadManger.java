/*
 * Stand-in for DownloadManger of the DUtil download/upload library (com.othershe.dutil),
 * which is not served. Downloads url into path + name with HttpURLConnection on a background
 * thread and reports to a DownloadCallback on the main thread. The file is written under
 * name + ".part" and renamed when complete, so a failed download leaves no file behind.
 * childTaskCount is accepted but the file comes over one connection.
 */
package com.othershe.dutil.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.othershe.dutil.Http;
import com.othershe.dutil.callback.DownloadCallback;

public class DownloadManger {

    /** The running task of each url, for innerCancel. */
    private static final Map<String, DownloadManger> RUNNING = new ConcurrentHashMap<>();

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** One worker thread, ended when idle, that does not hold the program open. */
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "DownloadManger");
                t.setDaemon(true);
                return t;
            });
    private volatile boolean cancelled;

    DownloadManger(String url, String path, String name) {
        this.url = url;
        this.file = new File(path, name);
    }

    /** Cancels an earlier task still running for url (it reports onCancel). */
    public void innerCancel(String url, boolean deleteFile) {
        DownloadManger earlier = RUNNING.get(url);
        if (earlier != null && earlier != this) {
            earlier.cancelled = true;
            if (deleteFile) {
                earlier.file.delete();
            }
        }
    }

    public void start(final DownloadCallback callback) {
        main.post(callback::onWait);
        executor.execute(() -> run(callback));
    }

    /** Takes no more tasks; one already started runs to its end. */
    public void destroy() {
        executor.shutdown();
    }

    private void run(final DownloadCallback callback) {
        RUNNING.put(url, this);
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) Http.url(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            Http.checkAnswer(conn);
            final long total = conn.getContentLengthLong();
            main.post(() -> callback.onStart(0, total, 0));
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final long current = done;
                    final float percent = total > 0 ? current * 100f / total : 0;
                    if ((int) percent != lastPercent) {
                        lastPercent = (int) percent;
                        main.post(() -> callback.onProgress(current, total, percent));
                    }
                }
            }
            if (cancelled) {
                part.delete();
                main.post(callback::onCancel);
                return;
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            main.post(() -> callback.onFinish(file));
        } catch (final Exception e) {
            part.delete();
            final String text = Http.errorText(conn == null ? null : conn.getURL(), e);
            main.post(() -> callback.onError(text));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            RUNNING.remove(url, this);
        }
    }

    public static class Builder {
        private String url;
        private String path;
        private String name;

        public Builder(Context context) {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder childTaskCount(int count) {
            return this;
        }

        public DownloadManger build() {
            return new DownloadManger(url, path, name);
        }
    }
}
