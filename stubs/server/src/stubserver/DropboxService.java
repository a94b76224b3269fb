// Stand-in server (not the real one): Dropbox's API v2 calls that the app's Dropbox SDK makes for
// backup and restore (list a folder, upload, download, thumbnail, move, current account), keeping
// the files it is sent, per access token, in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static stubserver.StubServer.text;

/**
 * The SDK's requests arrive as /dropbox/&lt;Dropbox host&gt;/2/&lt;route&gt; (the app's setting
 * dropbox.host rewrites https:// to this server). Each token's files are kept by their lower-case
 * path; a folder exists while a file is under it.
 */
class DropboxService {

    /** A kept file: its path as sent, its bytes and its revision. */
    private static final class Entry {
        String path;
        byte[] bytes;
        String rev;
        long modified;
    }

    private final Map<String, Map<String, Entry>> files = new HashMap<>();
    private int revisions;

    synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().replaceFirst("^/dropbox/[^/]+/2/", "");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            json(exchange, 401, error("invalid_access_token/", "invalid_access_token"));
            return;
        }
        Map<String, Entry> kept = files.computeIfAbsent(auth.substring(7), token -> new TreeMap<>());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String argHeader = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
        JsonObject arg = JsonParser.parseString(argHeader != null ? argHeader
                : body.length == 0 || route.startsWith("users/") ? "{}" : new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String path = text(arg, "path");
        Entry entry = kept.get(path.toLowerCase());
        switch (route) {
            case "files/list_folder": {
                String folder = path.replaceAll("/+$", "").toLowerCase() + "/";
                JsonArray entries = new JsonArray();
                for (Map.Entry<String, Entry> each : kept.entrySet()) {
                    String rest = each.getKey().startsWith(folder) ? each.getKey().substring(folder.length()) : null;
                    if (rest != null && !rest.contains("/")) {
                        entries.add(metadata(each.getValue()));
                    }
                }
                if (entries.size() == 0) {
                    json(exchange, 409, error("path/not_found/", "path"));
                    return;
                }
                JsonObject reply = new JsonObject();
                reply.add("entries", entries);
                reply.addProperty("cursor", "end");
                reply.addProperty("has_more", false);
                json(exchange, 200, reply);
                return;
            }
            case "files/upload": {
                if (entry == null) {
                    entry = new Entry();
                    kept.put(path.toLowerCase(), entry);
                }
                entry.path = path;
                entry.bytes = body;
                entry.rev = String.format("%09x", ++revisions);
                entry.modified = System.currentTimeMillis();
                json(exchange, 200, metadata(entry));
                return;
            }
            case "files/download":
                if (entry == null) {
                    json(exchange, 409, error("path/not_found/", "path"));
                    return;
                }
                send(exchange, 200, "application/octet-stream", entry.bytes, metadata(entry));
                return;
            case "files/get_thumbnail": {
                BufferedImage image = entry == null ? null : ImageIO.read(new ByteArrayInputStream(entry.bytes));
                if (image == null) {
                    json(exchange, 409, error(entry == null ? "path/not_found/" : "unsupported_image/", entry == null ? "path" : "unsupported_image"));
                    return;
                }
                BufferedImage thumb = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                thumb.getGraphics().drawImage(image, 0, 0, 64, 64, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(thumb, "jpg", out);
                send(exchange, 200, "application/octet-stream", out.toByteArray(), metadata(entry));
                return;
            }
            case "files/move": {
                Entry moved = kept.remove(text(arg, "from_path").toLowerCase());
                if (moved == null) {
                    json(exchange, 409, error("from_lookup/not_found/", "from_lookup"));
                    return;
                }
                moved.path = text(arg, "to_path");
                kept.put(moved.path.toLowerCase(), moved);
                json(exchange, 200, metadata(moved));
                return;
            }
            case "users/get_current_account": {
                String id = "dbid:" + String.format("%035x", auth.substring(7).hashCode() & 0xffffffffL);
                JsonObject name = new JsonObject();
                for (String part : new String[]{"given_name", "surname", "familiar_name", "display_name", "abbreviated_name"}) {
                    name.addProperty(part, "Vault");
                }
                JsonObject account = new JsonObject();
                account.addProperty("account_id", id);
                account.add("name", name);
                account.addProperty("email", "vault@applock.example");
                account.addProperty("email_verified", true);
                account.addProperty("disabled", false);
                account.addProperty("locale", "en");
                account.addProperty("referral_link", "https://db.example/referrals/vault");
                account.addProperty("is_paired", false);
                account.add("account_type", JsonParser.parseString("{\".tag\": \"basic\"}"));
                account.add("root_info", JsonParser.parseString("{\".tag\": \"user\", \"root_namespace_id\": \"1\", \"home_namespace_id\": \"1\"}"));
                json(exchange, 200, account);
                return;
            }
            default:
                json(exchange, 404, error("unknown route " + route, "other"));
        }
    }

    private static JsonObject metadata(Entry entry) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject meta = new JsonObject();
        meta.addProperty(".tag", "file");
        meta.addProperty("name", entry.path.substring(entry.path.lastIndexOf('/') + 1));
        meta.addProperty("id", "id:" + entry.path.toLowerCase().hashCode());
        meta.addProperty("client_modified", format.format(new Date(entry.modified)));
        meta.addProperty("server_modified", format.format(new Date(entry.modified)));
        meta.addProperty("rev", entry.rev);
        meta.addProperty("size", entry.bytes.length);
        meta.addProperty("path_lower", entry.path.toLowerCase());
        meta.addProperty("path_display", entry.path);
        return meta;
    }

    /** Dropbox's error body: a summary and the error's tag. */
    private static JsonObject error(String summary, String tag) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_summary", summary);
        JsonObject error = JsonParser.parseString("{\".tag\": \"" + tag + "\"}").getAsJsonObject();
        if (tag.equals("path") || tag.equals("from_lookup")) {
            error.add(tag, JsonParser.parseString("{\".tag\": \"not_found\"}"));
        }
        reply.add("error", error);
        return reply;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, JsonObject result) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (result != null) {
            exchange.getResponseHeaders().set("Dropbox-API-Result", new Gson().toJson(result));
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
