// Stands in for the school's server (which can't be had): a small working replacement on 127.0.0.1.
package com.daldanor.tutor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The school server. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so each
 * request line holds the absolute URL; the route is the path after "client-interface/" (a plain
 * "/module/action" path works too). Every answer is
 * {"result_code":0|1,"result_desc":"...","data":...} as application/json; charset=UTF-8.
 */
public class SchoolServer {

    private static final String MARK = "client-interface/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService executor;

    private SchoolServer(int port) throws IOException {
        // Each area registers its routes here.
        LoginRoutes.register(routes);
        MessageRoutes.register(routes);
        ContactRoutes.register(routes);
        ConsumeRoutes.register(routes);
        LeaveRoutes.register(routes);
        HomeRoutes.register(routes);
        ImRoutes.register(routes);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1 with fresh seed data; port 0 takes any free port. */
    public static SchoolServer start(int port) {
        try {
            return new SchoolServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The data behind this server (tests may read it, e.g. the SMS codes sent). */
    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = route(exchange.getRequestURI().getPath());
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            System.out.println("[school-server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + text.trim());
            answer(exchange, handle(path, text));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(exchange, reply(1, "server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private JsonObject handle(String path, String text) {
        Route route = routes.get(path);
        if (route == null) {
            return reply(1, "unknown: " + path, null);
        }
        JsonObject body;
        try {
            body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return reply(1, "body is not a JSON object", null);
        }
        try {
            return reply(0, "成功", GSON.toJsonTree(route.handle(body, store)));
        } catch (Failure f) {
            return reply(1, f.getMessage(), null);
        }
    }

    /** "module/action" from a path such as "/jiaxiao-api-client-interface/module/action". */
    static String route(String path) {
        String p = path == null ? "" : path;
        int at = p.indexOf(MARK);
        p = at >= 0 ? p.substring(at + MARK.length()) : p;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static JsonObject reply(int code, String desc, JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("result_code", code);
        res.addProperty("result_desc", desc);
        res.add("data", data);
        return res;
    }

    private static void answer(HttpExchange exchange, JsonObject res) throws IOException {
        byte[] bytes = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: port from the first argument, else 8090. */
    public static void main(String[] args) {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("School server on 127.0.0.1:" + server.port()
                + " (use it as the HTTP proxy: http.proxyHost=127.0.0.1 http.proxyPort=" + server.port() + ")");
    }
}
