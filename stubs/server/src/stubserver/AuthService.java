// Stand-in server (not the real one): the auth and rewards calls (get-host, the master service's
// authorization, update, version, referral, server time, coins and their history).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static stubserver.StubServer.text;

/**
 * Apps come from auth.json: their credentials, the hosts get-host hands out ("{base}" is this
 * server), the settings the authorization reply carries, the coins a new device starts with and
 * the reward for a referral. Devices are registered by the authorization call and kept, one per
 * app and device id, with their coins.
 */
class AuthService {

    static final class Device {
        String meward, token, appid, macid, installed, appversion, pushid, referral = "";
        final JsonArray earned = new JsonArray(), redeemed = new JsonArray();
    }

    private final JsonObject data;
    private final List<Device> devices = new ArrayList<>();

    AuthService(JsonObject data) {
        this.data = data;
    }

    StubServer.Reply getHost(JsonObject request, String base, HttpExchange exchange) {
        JsonObject app = app(text(request, "appId"), text(request, "secretKey"), text(request, "devId"));
        if (app == null) {
            return StubServer.Reply.refuse(403, "unknown app");
        }
        JsonObject reply = app.getAsJsonObject("host").deepCopy();
        for (String key : reply.keySet()) {
            if (reply.get(key).getAsJsonPrimitive().isString()) {
                reply.addProperty(key, text(reply, key).replace("{base}", base));
            }
        }
        return StubServer.Reply.ok(reply);
    }

    StubServer.Reply master(JsonObject request, String base, HttpExchange exchange) {
        String action = text(request, "action");
        if (action.equals("AuthorizationRequest")) {
            return authorize(request);
        }
        Device device = device(request);
        if (device == null) {
            return StubServer.Reply.refuse(401, "unknown device");
        }
        JsonObject reply = new JsonObject();
        switch (action) {
            case "UpdateAuthorizationRequest":
                device.macid = text(request, "mac_id");
                device.pushid = text(request, "device_id");
                device.appversion = text(request, "user_appversion");
                reply.addProperty("message", "updated");
                break;
            case "VersionUpdateRequest":
                device.appversion = text(request, "appversion");
                reply.addProperty("appversion", device.appversion);
                break;
            case "updatereward":
                String code = text(request, "referralCode");
                if (!code.isEmpty() && device.referral.isEmpty()) {
                    device.referral = code;
                    device.earned.add(entry(app(device).getAsJsonObject("referral"), "datetime"));
                }
                reply.addProperty("referralCode", device.referral);
                reply.addProperty("total_coins", total(device));
                break;
            case "GetServerDateTime":
                reply.addProperty("datetime", System.currentTimeMillis());
                reply.addProperty("timezone", text(request, "timezone"));
                break;
            case "Getcoins":
                reply.addProperty("total_coins", total(device));
                break;
            case "GetEarnHistory":
                reply.addProperty("total_coins", total(device));
                reply.add("data", device.earned);
                break;
            case "GetRedeemHistory":
                reply.add("used", device.redeemed);
                break;
            default:
                return StubServer.Reply.refuse(400, "unknown action " + action);
        }
        return StubServer.Reply.ok(reply);
    }

    /** Registers the device on its first call, then answers with its keys and the app's settings. */
    private StubServer.Reply authorize(JsonObject request) {
        JsonObject app = app(text(request, "appid"), text(request, "secretkey"), text(request, "devid"));
        if (app == null) {
            return StubServer.Reply.refuse(403, "unknown app");
        }
        Device device = null;
        for (Device known : devices) {
            if (known.appid.equals(text(request, "appid")) && known.macid.equals(text(request, "macid"))) {
                device = known;
            }
        }
        if (device == null) {
            device = new Device();
            device.appid = text(request, "appid");
            device.macid = text(request, "macid");
            device.meward = "MW" + (100001 + devices.size());
            device.installed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            for (JsonElement row : app.getAsJsonArray("earned")) {
                device.earned.add(entry(row.getAsJsonObject(), "datetime"));
            }
            for (JsonElement row : app.getAsJsonArray("redeemed")) {
                device.redeemed.add(entry(row.getAsJsonObject(), "timestamp"));
            }
            devices.add(device);
        }
        device.token = UUID.randomUUID().toString();
        device.appversion = text(request, "appversion");
        device.pushid = text(request, "deviceid");
        JsonObject reply = app.getAsJsonObject("config").deepCopy();
        reply.addProperty("mewardkey", device.meward);
        reply.addProperty("tokenkey", device.token);
        reply.addProperty("installeddate", device.installed);
        if (older(device.appversion, text(app, "min_version"))) {
            reply.addProperty("status", "1");
            reply.addProperty("message", text(app, "update_message"));
            reply.addProperty("androidlink", text(app, "update_link"));
        }
        return StubServer.Reply.ok(reply);
    }

    private JsonObject app(String appid, String secret, String devid) {
        for (JsonElement element : data.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (text(app, "appid").equals(appid) && text(app, "secretkey").equals(secret) && text(app, "devid").equals(devid)) {
                return app;
            }
        }
        return null;
    }

    private JsonObject app(Device device) {
        for (JsonElement element : data.getAsJsonArray("apps")) {
            if (text(element.getAsJsonObject(), "appid").equals(device.appid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The device a request names by its token and meward id, whatever their letter case. */
    Device device(JsonObject request) {
        String token = first(request, "tokenkey", "tokenKey");
        String meward = first(request, "mewardid", "mewardId", "mewardID");
        for (Device device : devices) {
            if (device.token.equals(token) && device.meward.equals(meward)) {
                return device;
            }
        }
        return null;
    }

    private static String first(JsonObject request, String... keys) {
        for (String key : keys) {
            if (!text(request, key).isEmpty()) {
                return text(request, key);
            }
        }
        return "";
    }

    private static JsonObject entry(JsonObject row, String timeKey) {
        JsonObject entry = row.deepCopy();
        entry.addProperty(timeKey, System.currentTimeMillis());
        return entry;
    }

    private static int total(Device device) {
        int total = 0;
        for (JsonElement row : device.earned) {
            total += row.getAsJsonObject().get("coins").getAsInt();
        }
        for (JsonElement row : device.redeemed) {
            total -= row.getAsJsonObject().get("coins").getAsInt();
        }
        return total;
    }

    /** Dotted versions compared number by number: "1.2" is older than "1.10". */
    static boolean older(String version, String minimum) {
        String[] a = version.split("\\."), b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
