/*
 * Stand-in API server (stubs/): stands in for the real ordering server (C.BaseUrl), which can't
 * be had. A small HTTP server on 127.0.0.1 only: it takes the app's form POST (c, a, val = JSON),
 * routes on c/a (controller/action) to the action classes of the app's areas, checks the session
 * key val.skey against the seed accounts and answers the envelope {code, message, action_time,
 * data} (code "100" = success).
 * Data is kept in memory, seeded from stubs/server/seed.json.
 *
 * Start alone: port from the first argument or -Dstub.port (default 8090; 0 = a free port),
 * seed from -Dstub.seed (default stubs/server/seed.json, then seed.json on the classpath).
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public static final String CODE_OK = "100";
    public static final String CODE_FAIL = "101";

    private static HttpServer server;
    private static Store store;
    private static final Routes ROUTES = new Routes();

    static {
        // One line per area of the app; each area's actions live in their own class.
        new HomeActions().register(ROUTES);
        new SyncActions().register(ROUTES);
        new OrderActions().register(ROUTES);
        new GoodsActions().register(ROUTES);
        new CheckoutActions().register(ROUTES);
        new MeActions().register(ROUTES);
        new ValetActions().register(ROUTES);
    }

    /** Starts on 127.0.0.1 (port 0 = a free one) with fresh seed data; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        store = new Store(readSeed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.createContext("/attachments/", OrderActions::serveFile);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The running server's data, for tests that look at what an action stored. */
    public static Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8090"));
        System.out.println("Stand-in API server on http://127.0.0.1:" + start(port) + "/");
    }

    private static String readSeed() throws IOException {
        File file = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed not found: " + file.getAbsolutePath());
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String code = CODE_OK;
        String message = "成功";
        Object data = null;
        try {
            Map<String, String> fields = new HashMap<>();
            Map<String, Call.Upload> files = new HashMap<>();
            readForm(exchange, fields, files);
            String controller = fields.getOrDefault("c", "");
            String actionName = fields.getOrDefault("a", "");
            Routes.Action action = ROUTES.find(controller, actionName);
            if (action == null) {
                throw new ApiException(404, "404", "未知接口 " + controller + "/" + actionName);
            }
            JsonObject val = parseVal(fields.get("val"));
            JsonObject account = null;
            if (ROUTES.needsSession(controller, actionName)) {
                account = store.account(val.has("skey") && !val.get("skey").isJsonNull() ? val.get("skey").getAsString() : null);
                if (account == null) {
                    throw ApiException.session();
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            data = action.run(new Call(controller, actionName, val, account, store, files, "http://" + host + "/"));
        } catch (ApiException e) {
            status = e.status;
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            code = "500";
            message = "服务器错误: " + e;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("action_time", LocalDateTime.now().format(Store.TIME));
        envelope.put("data", data);
        byte[] body = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject parseVal(String val) throws ApiException {
        if (val == null || val.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonObject parsed = new Gson().fromJson(val, JsonObject.class);
            return parsed == null ? new JsonObject() : parsed;
        } catch (JsonParseException | ClassCastException e) {
            throw new ApiException(400, "400", "val 不是 JSON 对象");
        }
    }

    /** Reads an urlencoded or multipart/form-data body (and the query string) into fields and files. */
    private static void readForm(HttpExchange exchange, Map<String, String> fields, Map<String, Call.Upload> files)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            decodeForm(query, fields);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
            // Parts are cut on the raw bytes (ISO-8859-1 keeps them one char each); texts are UTF-8.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + boundary.group(1)))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (fileName.find()) {
                    files.put(name.group(1), new Call.Upload(fileName.group(1), content));
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private static void decodeForm(String form, Map<String, String> fields) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
