package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Stand-in for the web sites the crawlers read (getwallpapers.com, db2.gamersky.com's label service,
 * gamersky's article pages and images), which no machine here reaches. A local HTTP server that is made
 * the JVM's HTTP proxy (http.proxyHost, http.proxyPort), so the code keeps its own URLs. It serves
 * stubs/site/HOST/PATH, and answers the label service by the nodeId and page in its jsondata with
 * stubs/site/db2.gamersky.com/label/NODEID_PAGE.js (an empty answer when there is no such page).
 */
public class SiteStub {
    static final File ROOT = new File("stubs/site");
    static HttpServer server;

    /**
     * Starts the server once for the JVM and points the HTTP proxy at it.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String type = "text/html; charset=utf-8";
        byte[] body = null;
        if (uri.getPath().equals("/LabelJsonpAjax.aspx")) {
            type = "application/javascript; charset=utf-8";
            body = label(host, uri.getRawQuery());
        } else {
            File file = new File(ROOT, host + uri.getPath());
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (file.getName().endsWith(".png")) {
                    type = "image/png";
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    static byte[] label(String host, String query) throws IOException {
        JSONObject request = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("jsondata=")) {
                request = JSON.parseObject(URLDecoder.decode(pair.substring(9), "UTF-8"));
            }
        }
        if (request == null) {
            return null;
        }
        File page = new File(ROOT, host + "/label/" + request.getString("nodeId") + "_" + request.getIntValue("page") + ".js");
        return page.isFile() ? Files.readAllBytes(page.toPath()) : new byte[0];
    }
}
