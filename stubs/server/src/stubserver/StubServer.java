// Stand-in server (not the real one): one small HTTP program that answers the calls the app and its
// SDKs make, keeping what they send and answering from that and from the data files in stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Usage: java -cp target/stub-classes stubserver.StubServer [port, 0 = any free] [data folder]
 * Prints "stub server on http://127.0.0.1:PORT/" once it listens.
 */
public class StubServer {

    /** A call's answer: an HTTP status and a JSON body. */
    public static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply refuse(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("message", message);
            return new Reply(status, body);
        }
    }

    /** One service's calls under a path: the request body (a JSON object, empty for none) and the server's own base URL. */
    public interface Handler {
        Reply handle(JsonObject request, String base, HttpExchange exchange) throws Exception;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AuthService auth = new AuthService(readJson(new File(data, "auth.json")).getAsJsonObject());
        HelpDeskService helpDesk = new HelpDeskService(readJson(new File(data, "helpdesk.json")).getAsJsonObject(), auth);
        route(server, "/host_manager/HostName/GetHostName", auth::getHost);
        JsonArray mail = new JsonArray();
        AccountService accounts = new AccountService(auth, mail);
        JsonArray analytics = new JsonArray();
        Handler services = (request, base, exchange) -> "SetAnalytics".equals(text(request, "action")) ? kept(analytics, request)
                : helpDesk.serves(text(request, "action")) ? helpDesk.handle(request, base)
                : accounts.serves(text(request, "action")) ? accounts.handle(request) : auth.master(request, base, exchange);
        route(server, "/MasterService/syrofen", services);
        route(server, "/mego_helper/MegoHelper/megohelper", services);
        route(server, "/app_lock/AppLock/applock", services);
        route(server, "/me_users/MeUser/meuser", services);
        route(server, "/analytics", (request, base, exchange) -> Reply.ok(analytics));
        route(server, "/mail", (request, base, exchange) -> Reply.ok(mail));
        route(server, "/surveys", (request, base, exchange) -> Reply.ok(helpDesk.received.getOrDefault("submitSurvey", new JsonArray())));
        plain(server, "/scripts/mail/data_recovery.php", fields -> fields.getOrDefault("email", "").isEmpty() ? "0"
                : filed(mail, mail(fields.get("email"), "How to recover the data you hid")));
        JsonArray feedback = new JsonArray();
        route(server, "/feedbacks", (request, base, exchange) -> Reply.ok(feedback));
        plain(server, "/feedback", fields -> filed(feedback, new Gson().toJsonTree(fields).getAsJsonObject()));
        // The engine's testing password: like a licence server, it refuses every password.
        plain(server, "/testing/password", fields -> "0");
        DropboxService dropbox = new DropboxService();
        server.createContext("/dropbox/", dropbox::handle);
        server.createContext("/helpdesk/attachments/", exchange -> {
            byte[] file = helpDesk.attachments.get(exchange.getRequestURI().getPath().replace("/helpdesk/attachments/", ""));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (file != null) {
                    os.write(file);
                }
            }
        });
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }

    /** The analytics upload: each batch of events is kept, and all of them are listed at GET /analytics. */
    private static Reply kept(JsonArray analytics, JsonObject batch) {
        analytics.add(batch);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        return Reply.ok(reply);
    }

    /** A mail the server "sent": kept in its outbox, listed at GET /mail. */
    static JsonObject mail(String to, String text) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("text", text);
        return mail;
    }

    private static String filed(JsonArray list, JsonObject item) {
        list.add(item);
        return "1";
    }

    /** A call with its query and form fields in one map, answered in plain text. */
    private static void plain(HttpServer server, String path, Function<Map<String, String>, String> handler) {
        server.createContext(path, exchange -> {
            Map<String, String> fields = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String field : ((query == null ? "" : query) + "&" + readAll(exchange.getRequestBody())).split("&")) {
                int eq = field.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
                }
            }
            byte[] out = handler.apply(fields).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    static JsonElement readJson(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static void route(HttpServer server, String path, Handler handler) {
        server.createContext(path, exchange -> {
            Reply reply;
            try {
                String text = readAll(exchange.getRequestBody());
                JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                reply = handler.handle(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), base, exchange);
            } catch (Exception e) {
                reply = Reply.refuse(400, "bad request: " + e);
            }
            byte[] out = new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A string member, "" when absent or null. */
    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
