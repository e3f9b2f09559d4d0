/*
 * STAND-IN for the game's server, which is not part of this code. On a port of 127.0.0.1 it serves
 * versions/alert-version.txt and versions/alert-text.txt from the files of that name in a folder,
 * answers "ok" to each HOF/hof_update.php request that carries an Encryption parameter, and logs
 * each request that it gets.
 *
 *   java stubs/server/GameServer.java 8080 server-files
 */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    /** Each request's path and query, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final HttpServer http;

    public GameServer(int port, File folder) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(exchange.getRequestURI().toString());
            System.out.println("game server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            File served = new File(folder, path);
            byte[] body = null;
            if (path.equals("/HOF/hof_update.php") && query != null && query.matches("(.*&)?Encryption=.*")) {
                body = "ok\n".getBytes(StandardCharsets.UTF_8);
            } else if ((path.equals("/versions/alert-version.txt") || path.equals("/versions/alert-text.txt")) && served.isFile()) {
                body = Files.readAllBytes(served.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "server-files"));
        System.out.println("game server: http://127.0.0.1:" + server.http.getAddress().getPort());
    }
}
