// Stand-in server (not the real one): the help desk's calls (module status, tutorial, rating
// prompt, help, FAQ, feedback form, support queries and their comments, surveys), answered from
// helpdesk.json and from what devices sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.text;

/**
 * The settings and content the help desk shows come from helpdesk.json. What a registered device
 * sends is kept: feedback and reviews, the comments of each query (listed back by getQueries),
 * and submitted surveys (listed back by surveyHistory).
 */
class HelpDeskService {

    private static final List<String> ACTIONS = Arrays.asList("ModuleDataStatus", "tutorials", "review", "help", "faqs",
            "feedback", "submitFeedback", "submitReview", "userQuries", "getQueries", "submitQueries", "survey",
            "menuSurvey", "menuSurveyDetail", "submitSurvey", "surveyHistory");

    private final JsonObject data;
    private final AuthService auth;
    /** What devices sent, by kind ("submitFeedback", "submitReview", "submitSurvey"). */
    final Map<String, JsonArray> received = new HashMap<>();
    /** The files sent with comments, by name (served back under helpdesk/attachments/). */
    final Map<String, byte[]> attachments = new HashMap<>();
    /** The comments of each query, by query id. */
    private final Map<String, JsonArray> comments = new HashMap<>();

    HelpDeskService(JsonObject data, AuthService auth) {
        this.data = data;
        this.auth = auth;
    }

    boolean serves(String action) {
        return ACTIONS.contains(action);
    }

    StubServer.Reply handle(JsonObject request, String base) {
        AuthService.Device device = auth.device(request);
        if (device == null) {
            return StubServer.Reply.refuse(401, "unknown device");
        }
        String action = text(request, "action");
        switch (action) {
            case "ModuleDataStatus":
                return StubServer.Reply.ok(data.get("modules"));
            case "tutorials":
                return StubServer.Reply.ok(data.get("tutorial"));
            case "review":
                return StubServer.Reply.ok(data.get("review"));
            case "help":
                return StubServer.Reply.ok(data.get("help"));
            case "faqs":
                return StubServer.Reply.ok(data.get("faq"));
            case "feedback":
                return StubServer.Reply.ok(data.get("feedback"));
            case "userQuries":
                return StubServer.Reply.ok(data.get("userqueries"));
            case "survey":
                return StubServer.Reply.ok(data.get("survey"));
            case "menuSurvey": {
                JsonArray menu = new JsonArray();
                for (JsonElement survey : data.getAsJsonArray("menusurveys")) {
                    JsonObject entry = new JsonObject();
                    entry.add("grouptittle", survey.getAsJsonObject().get("grouptittle"));
                    entry.add("master_box_id", survey.getAsJsonObject().get("master_box_id"));
                    menu.add(entry);
                }
                JsonObject reply = new JsonObject();
                reply.add("menu_survey", menu);
                return StubServer.Reply.ok(reply);
            }
            case "menuSurveyDetail": {
                JsonObject survey = survey(text(request, "boxid"));
                return survey != null ? StubServer.Reply.ok(survey) : StubServer.Reply.refuse(404, "no such survey");
            }
            case "getQueries": {
                JsonObject reply = new JsonObject();
                reply.add("comments", comments.computeIfAbsent(text(request, "queryid"), id -> new JsonArray()));
                return StubServer.Reply.ok(reply);
            }
            case "submitQueries": {
                JsonObject comment = new JsonObject();
                comment.addProperty("userid", device.meward);
                String name = (text(request, "firstname") + " " + text(request, "lastname")).trim();
                comment.addProperty("username", name.isEmpty() ? text(request, "email") : name);
                comment.addProperty("userpic", "NA");
                comment.addProperty("comments", text(request, "comments"));
                comment.addProperty("commentstatus", "open");
                String image = text(request, "image");
                if (image.isEmpty() || image.equals("NA")) {
                    comment.addProperty("attachment", "NA");
                } else {
                    String file = attachments.size() + "." + text(request, "extension").replace(".", "");
                    attachments.put(file, Base64.getMimeDecoder().decode(image));
                    comment.addProperty("attachment", base + "helpdesk/attachments/" + file);
                }
                comment.addProperty("created", String.valueOf(System.currentTimeMillis()));
                comment.add("responce", JsonNull.INSTANCE);
                comments.computeIfAbsent(text(request, "queryid"), id -> new JsonArray()).add(comment);
                return message("Your query has been submitted");
            }
            case "surveyHistory": {
                JsonArray history = new JsonArray();
                for (JsonElement sent : received.getOrDefault("submitSurvey", new JsonArray())) {
                    JsonObject survey = survey(text(sent.getAsJsonObject(), "master_box_id"));
                    if (text(sent.getAsJsonObject(), "mewardid").equals(device.meward) && survey != null) {
                        history.add(survey);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("survey_history", history);
                return StubServer.Reply.ok(reply);
            }
            default:
                received.computeIfAbsent(action, kind -> new JsonArray()).add(request);
                return message(text(data.getAsJsonObject("messages"), action));
        }
    }

    /** The survey (the app's or one of the menu) with this box id. */
    private JsonObject survey(String boxId) {
        if (text(data.getAsJsonObject("survey"), "master_box_id").equals(boxId)) {
            return data.getAsJsonObject("survey");
        }
        for (JsonElement survey : data.getAsJsonArray("menusurveys")) {
            if (text(survey.getAsJsonObject(), "master_box_id").equals(boxId)) {
                return survey.getAsJsonObject();
            }
        }
        return null;
    }

    private static StubServer.Reply message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Massage", text);
        return StubServer.Reply.ok(reply);
    }
}
