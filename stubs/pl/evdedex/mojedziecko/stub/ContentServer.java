// Stand-in for the content server behind ServerContentService (https://www.content.example, not
// reachable here): serves month1.json .. month12.json and doctor_advices.json under
// /aliasy/edziecko/calendar/ on 127.0.0.1 from a folder (default src/main/res/raw).
// Run: java pl.evdedex.mojedziecko.stub.ContentServer PORT [FOLDER], then start the app with
// -Dcontent.endpoint=http://127.0.0.1:PORT
package pl.evdedex.mojedziecko.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer {

    static final String PATH = "/aliasy/edziecko/calendar/";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File folder = new File(args.length > 1 ? args[1] : "src/main/res/raw");
        start(port, folder);
        System.out.println("Content server on http://127.0.0.1:" + port + PATH + " serving " + folder.getAbsolutePath());
    }

    /** Starts serving; port 0 takes a free port (see getAddress() of the result). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            try {
                serve(exchange, folder);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        File file = new File(folder, name);
        // Only the month files and the doctor advices are served.
        boolean known = name.matches("month([1-9]|1[0-2])\\.json") || name.equals("doctor_advices.json");
        if (!"GET".equals(exchange.getRequestMethod()) || !known || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
