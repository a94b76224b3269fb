// Stand-in server (not the real one): the app's account calls (registration of the user's e-mail,
// PIN/pattern and security answer, and the forgot-password checks), with the recovery mail that
// carries a one-time code kept in the server's outbox (GET /mail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.StubServer.text;

/**
 * Keeps, per registered device, the user's e-mail and credentials (PIN, pattern, security
 * question and answer), and the one-time codes it mailed. The registration call sends its values
 * encrypted the way the app's Encrypter does (AES/CBC, the key's SHA-256, the IV in front, Base64).
 */
class AccountService {

    private static final List<String> ACTIONS = Arrays.asList("UnregisterUpdation", "AddCredentials",
            "UpdateCredentials", "ValidateSecurity", "SendOTP", "ValidateOTP");
    /** The zone key the app encrypts with (com.syrofen.encryption.Encrypter.getEKey). */
    private static final String ZONE_KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    private final AuthService auth;
    /** The user's e-mail and credentials by meward id. */
    final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final JsonArray mail;

    AccountService(AuthService auth, JsonArray mail) {
        this.auth = auth;
        this.mail = mail;
    }

    boolean serves(String action) {
        return ACTIONS.contains(action);
    }

    StubServer.Reply handle(JsonObject request) throws Exception {
        String action = text(request, "action");
        if (action.equals("UnregisterUpdation")) {
            for (String key : new String[]{"mewardid", "tokenkey", "anonymous_email", "registrationmode"}) {
                request.addProperty(key, decrypt(text(request, key)));
            }
        }
        AuthService.Device device = auth.device(request);
        if (device == null) {
            return StubServer.Reply.refuse(401, "unknown device");
        }
        JsonObject account = accounts.computeIfAbsent(device.meward, meward -> new JsonObject());
        switch (action) {
            case "UnregisterUpdation":
                account.addProperty("email", text(request, "anonymous_email"));
                return status("1", "Registration updated");
            case "AddCredentials":
                if (account.has("credentials")) {
                    return status("0", "credential already exists");
                }
                account.add("credentials", request);
                return status("1", "Credentials added");
            case "UpdateCredentials":
                account.add("credentials", request);
                return status("1", "Credentials updated");
            case "ValidateSecurity": {
                JsonObject answer = account.has("credentials")
                        ? account.getAsJsonObject("credentials").getAsJsonArray("submit_answer").get(0).getAsJsonObject() : new JsonObject();
                boolean right = text(answer, "security_question_id").equals(text(request, "question_id"))
                        && text(answer, "security_answer").equalsIgnoreCase(text(request, "security_answer"));
                return right ? status("1", "Answer verified") : status("0", "Wrong answer");
            }
            case "SendOTP": {
                String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
                codes.put(device.meward, code);
                mail.add(StubServer.mail(text(request, "email"), "Your code is " + code));
                return status("1", "OTP sent to your email");
            }
            default: // ValidateOTP
                boolean right = text(request, "otpcode").equals(codes.get(device.meward));
                return right ? status("1", "OTP verified") : status("0", "Wrong OTP");
        }
    }

    private static StubServer.Reply status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", message);
        return StubServer.Reply.ok(reply);
    }

    private static String decrypt(String value) throws Exception {
        byte[] in = Base64.getDecoder().decode(value);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(ZONE_KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
