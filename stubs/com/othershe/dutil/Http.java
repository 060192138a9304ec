/*
 * Part of the stand-in for the DUtil download/upload library (com.othershe.dutil), which is
 * not served: the answer check and the error text handed to onError.
 */
package com.othershe.dutil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Http {

    /** The url with every character outside printable ASCII percent-encoded as UTF-8. */
    public static URL url(String url) throws IOException {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b > 32 && b < 127) {
                out.append((char) b);
            } else {
                out.append(String.format("%%%02X", b & 0xff));
            }
        }
        return new URL(out.toString());
    }

    /** A refused host reads "Failed to connect to host:port (...)"; callers look for it. */
    public static String errorText(URL url, Exception e) {
        if (e instanceof ConnectException && url != null) {
            int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
            return "Failed to connect to " + url.getHost() + ":" + port + " (" + e.getMessage() + ")";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    /** Throws for any answer other than 2xx. */
    public static void checkAnswer(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code < 200 || code > 299) {
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        }
    }
}
