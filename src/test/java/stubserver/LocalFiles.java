package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The FileServer in-process on a free port of 127.0.0.1, for the media tests. */
public class LocalFiles {
    private static HttpServer server;
    private static File folder;

    /** Starts the server once and points silence.httpPort at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            folder = Files.createTempDirectory("served").toFile();
            server = StubServer.httpServer(0);
            FileServer.register(server, folder);
            server.start();
        }
        System.setProperty("silence.httpPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Serves bytes at the url path. */
    public static void put(String path, byte[] bytes) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
    }

    public static void put(String path, String text) throws IOException {
        put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until done holds (downloads call back there), at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
