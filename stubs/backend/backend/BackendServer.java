// Stand-in for the app's backend (API, push engine, geolocator, route and technical-report hosts):
// a small HTTP server on 127.0.0.1 that answers the app's Retrofit calls from an in-memory store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts and stops the stand-in. One server serves the paths of all the app's clients; the app's
 * base URLs point at http://127.0.0.1:8089/.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static Store store;
    /** Each request's method and path, as the app sent it, in order of arrival. */
    private static final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Each request with the HTTP status it was answered with, in order of answer. */
    private static final List<String> answers = java.util.Collections.synchronizedList(new ArrayList<>());

    private BackendServer() {
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) with a fresh store; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = Store.load();
        requests.clear();
        answers.clear();
        Router router = new Router(store);
        UserApi.routes(router);
        PolicyApi.routes(router);
        CustomerApi.routes(router);
        PublicApi.routes(router);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", router::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The running server's store, for tests that look at what the app wrote (e.g. a sent OTP). */
    public static Store store() {
        return store;
    }

    /** The requests the running server has seen ("GET /path"), for tests that look at what the app called. */
    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests the running server has answered, each with its HTTP status ("GET /path 200"), for tests that look at whether a call succeeded. */
    public static List<String> answers() {
        return new ArrayList<>(answers);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
    }

    /** One request: path values, query, headers, body and the caller's user once the token checks out. */
    static final class Call {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final byte[] raw;
        final Store store;
        JsonObject user;
        private JsonObject body;

        Call(HttpExchange exchange, byte[] raw, Store store) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.raw = raw;
            this.store = store;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        // The app's clients encode each query value twice (ApiClient's network interceptor).
                        query.put(decode(pair.substring(0, eq)), decode(decode(pair.substring(eq + 1))));
                    }
                }
            }
        }

        String q(String name) {
            return query.get(name);
        }

        long ql(String name) {
            String v = query.get(name);
            try {
                return v == null ? 0 : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The JSON body; empty for none and for multipart bodies. */
        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** The npc the call names (query or body), else the caller's own. */
        String npc() {
            String npc = q("npc");
            if (npc == null) {
                npc = Json.str(body(), "npc");
            }
            return npc != null ? npc : Json.str(user, "npc");
        }

        /** The user whose data the call reads: the caller, or a delegator who delegated to the caller. */
        JsonObject owner() {
            String npc = npc();
            if (user == null || npc == null || npc.equals(Json.str(user, "npc"))) {
                return user;
            }
            return store.delegatorOf(user, npc) ? store.userByNpc(npc) : user;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** What goes back: a status, a body and its type, and extra headers. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        /** The API envelope: {"WsResult":{"result":"OK"},"Data":data}. */
        static Reply ok(JsonElement data) {
            JsonObject o = Json.obj("WsResult", Json.obj("result", "OK"));
            if (data != null) {
                o.add("Data", data);
            }
            return json(o);
        }

        static Reply ok() {
            return ok(null);
        }

        /** A refused request: HTTP 200 with result KO and the error key the app looks up in its errors table. */
        static Reply ko(String error) {
            return json(Json.obj("WsResult", Json.obj("result", "KO", "error", error)));
        }

        static Reply status(int status) {
            return new Reply(status, new byte[0], "text/plain");
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** Matches method and path; AUTH_TOKEN routes get the caller's user or a 401. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();
        private final Store store;

        Router(Store store) {
            this.store = store;
        }

        /** pattern: a path with {name} segments; auth: AUTH_TOKEN must name a live session. */
        void add(String method, String pattern, boolean auth, Handler handler) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(pattern.substring(last)));
            routes.add(new Object[]{method, Pattern.compile(regex.toString()), names, auth, handler});
        }

        @SuppressWarnings("unchecked")
        void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                Call call = new Call(exchange, exchange.getRequestBody().readAllBytes(), store);
                reply = Reply.status(404);
                String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
                requests.add(call.method + " " + path);
                // The debug screen's endpoint sets two to four: the same hosts under a path of their own.
                path = path.replaceFirst("^/(two|three|four)/", "/");
                for (Object[] route : routes) {
                    Matcher m = ((Pattern) route[1]).matcher(path);
                    if (!m.matches() || !route[0].equals(call.method)) {
                        continue;
                    }
                    List<String> names = (List<String>) route[2];
                    for (int i = 0; i < names.size(); i++) {
                        call.path.put(names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    }
                    if ((Boolean) route[3]) {
                        call.user = store.session(call.header("AUTH_TOKEN"));
                        String plz = call.header("MyAz_Plz");
                        if (call.user == null || (plz != null && !plz.isEmpty() && !store.policyTokenOk(call.header("AUTH_TOKEN"), plz))) {
                            reply = Reply.status(401);
                            break;
                        }
                    }
                    reply = ((Handler) route[4]).handle(call);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500);
            }
            answers.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath().replaceAll("/+", "/") + " " + reply.status);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }
}
