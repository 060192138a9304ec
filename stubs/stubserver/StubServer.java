/*
 * Stand-in for the app's own servers (they can't be had here): one program that starts every
 * stand-in. HTTP runs on -Dsilence.httpPort (80 when unset); each stand-in adds its handlers to
 * that one server. Tests start the parts they need in-process (httpServer(0) gives a free port).
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class StubServer {

    public static void main(String[] args) throws Exception {
        HttpServer http = httpServer(Integer.getInteger("silence.httpPort", 80));
        FileServer.register(http, FileServer.folder());
        PayServer.register(http);
        http.start();
        System.out.println("stub HTTP server on port " + http.getAddress().getPort());
        AccountServer accounts = AccountServer.start(5009);
        MessageServer.start(accounts, "tcp://127.0.0.1:1883", FileServer.folder());
    }

    /** An HTTP server on port (0: a free one), not started yet; it serves requests in parallel. */
    public static HttpServer httpServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        return server;
    }
}
