/*
 * Stand-in for the app's file hosts (books.example, music-host.example, the music host of
 * OnLineSongFactory, files.example): answers GET /copyking/book/<cat>/<name>_w.txt|_r.txt,
 * /copyking/music/<dir>/<name>.mp3|.lrc|.mp4 and /phototemp/<file> with the file of the same
 * path under its folder (-Dsilence.files, default stubs-data/), 404 for anything else.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

public class FileServer {

    private static final Pattern SERVED = Pattern.compile(
            "/copyking/book/[^/]+/[^/]+_[wr]\\.txt"
                    + "|/copyking/music/[^/]+/[^/]+\\.(mp3|lrc|mp4)"
                    + "|/phototemp/[^/]+");

    public static File folder() {
        return new File(System.getProperty("silence.files", "stubs-data"));
    }

    public static void register(HttpServer server, final File folder) {
        server.createContext("/copyking/", exchange -> serve(exchange, folder));
        server.createContext("/phototemp/", exchange -> serve(exchange, folder));
    }

    static void serve(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path);
        if (!"GET".equals(exchange.getRequestMethod()) || !SERVED.matcher(path).matches()
                || path.contains("/../") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
