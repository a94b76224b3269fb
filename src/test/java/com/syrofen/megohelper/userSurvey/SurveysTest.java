package com.syrofen.megohelper.userSurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.socket.RestClient;
import com.syrofen.megohelper.staticsurvey.FixSurveyOpen;
import com.syrofen.megohelper.staticsurvey.ResultSubmitActivity;
import com.syrofen.megohelper.staticsurvey.SurveySubmitHistory;
import com.syrofen.megohelper.staticsurvey.SurveySubmitMenuHistoryAct;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.WithStub;

/** Entry and exit survey, survey menu, static quiz, survey history, through MegoHelperManager against the stub. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest extends WithStub {

    private Application app;
    private Activity activity;
    private MeHelpSharedPref share;

    @Before
    public void phone() {
        Statics.clear(MeHelpSharedPref.class, "meRegSharedPref");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("356938035643812");
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = System.currentTimeMillis();
    }

    /** The SDK's statics as a new process of the app has them. */
    @After
    public void newProcess() {
        HelpConstant.theme_type = 0;
        HelpConstant.IS_SURVEY_MENU = false;
    }

    /** The app's start against this server: the device authorized, then the SDK started and its module queue run. */
    private MegoHelperManager started(Stub server) {
        System.setProperty("mego.gethost", server.base + "host_manager/HostName/GetHostName");
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        share = MeHelpSharedPref.getInstance(activity);
        MegoHelperManager manager = new MegoHelperManager(activity);
        manager.initializeSdk();
        Stub.await(() -> !share.getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).clearNextStartedActivities();
        return manager;
    }

    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void choose(Activity survey, int option) {
        ((RadioGroup) survey.findViewById(R.id.rg)).getChildAt(option).performClick();
        survey.findViewById(R.id.next).performClick();
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** What the stub lists back as this device's submitted surveys. */
    private String keptByStub() {
        String[] reply = new String[1];
        new RestClient(app, new Response() {
            @Override
            public void onResponseObtained(Object response, int type, boolean cached) {
                reply[0] = response.toString();
            }

            @Override
            public void onErrorObtained(String error, int type) {
                reply[0] = "error " + error;
            }
        }).Communicate(RestApiController.AUTH_UR_Helper, new SurveySubmitHistoryRequest(app), 24);
        Stub.await(() -> reply[0] != null);
        return reply[0];
    }

    /** The entry survey's rating (with a comment) and its check boxes (with a comment), answered. */
    private static void answerRatingAndBoxes(Activity survey) {
        answerRatingAndBoxes(survey, false);
    }

    /** In a grid (themes 9 and 10) the boxes are buttons whose ids are their positions. */
    private static void answerRatingAndBoxes(Activity survey, boolean grid) {
        ((RatingBar) survey.findViewById(R.id.ratingBar1)).setRating(4);
        ((EditText) survey.findViewById(R.id.editcomment)).setText("Easy to use");
        survey.findViewById(R.id.rate_next).performClick();
        LinearLayout boxes = survey.findViewById(R.id.chechboxlayout);
        (grid ? boxes.findViewById(0) : boxes.getChildAt(0)).performClick();
        (grid ? boxes.findViewById(1) : boxes.getChildAt(1)).performClick();
        ((EditText) survey.findViewById(R.id.editcomment)).setText("Mostly photos");
        survey.findViewById(R.id.check_next).performClick();
    }

    private static void sendDetails(Dialog details) {
        ((EditText) details.findViewById(R.id.edtfirstname)).setText("Asha");
        ((EditText) details.findViewById(R.id.edtemail)).setText("asha@example.com");
        ((EditText) details.findViewById(R.id.customLog)).setText("Pune");
        details.findViewById(R.id.btnsend).performClick();
        Stub.await(() -> "Survey Submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theEntrySurveyIsAnsweredSentAndThenRefused() throws Exception {
        MegoHelperManager manager = started(stub);
        manager.showUserSurveyAppEntry();
        UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
        assertEquals("1. How often do you use the app?", text(survey, R.id.ques_text));

        choose(survey, 1);
        answerRatingAndBoxes(survey);

        Dialog details = ShadowDialog.getLatestDialog();
        details.findViewById(R.id.btnsend).performClick();
        assertEquals(survey.getString(R.string.write_firstname), ((EditText) details.findViewById(R.id.edtfirstname)).getError().toString());
        sendDetails(details);
        assertTrue(survey.isFinishing());

        SurveyType radio = survey.postSurveyRequest.surveyType.get(0);
        SurveyType rating = survey.postSurveyRequest.surveyType.get(1);
        SurveyType boxesAnswer = survey.postSurveyRequest.surveyType.get(2);
        assertEquals("2", radio.answeroption.get(0));
        assertEquals("4", rating.ratingval);
        assertEquals("Easy to use", rating.comment);
        assertEquals("[5, 6]", boxesAnswer.answeroption.toString());
        assertEquals("Mostly photos", boxesAnswer.comment);
        assertNull(boxesAnswer.ratingval);
        assertEquals("Asha", survey.postSurveyRequest.firstname);
        assertTrue(keptByStub().contains("Tell us about you"));

        manager.showUserSurveyAppEntry();
        manager.showUserSurveyAppExit();
        assertEquals("Survey already submited", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theExitSurveyOpensEvenAfterAMenuSurvey() throws Exception {
        try (Stub exitSurvey = Stub.changed("helpdesk.json", "\"visibility\": \"appentry\"", "\"visibility\": \"appexit\"")) {
            MegoHelperManager manager = started(exitSurvey);
            manager.showUserSurveyAppEntry();
            assertNull(shadowOf(activity).peekNextStartedActivity());
            manager.showUserSurveyAdMenu();
            SurveyAddMenuAct menu = opened(activity, SurveyAddMenuAct.class);
            pick((ListView) menu.findViewById(R.id.admenulistview), 0);
            Stub.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
            assertEquals("1. Is the vault easy to use?", text(opened(menu, UserSurveyActivity.class), R.id.ques_text));

            manager.showUserSurveyAppExit();
            UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
            assertEquals("1. How often do you use the app?", text(survey, R.id.ques_text));
        }
    }

    @Test
    public void theme2OpensTheDialogSurvey() throws Exception {
        try (Stub iluiana = Stub.changed("auth.json", "\"app_theme_id\": \"0\"", "\"app_theme_id\": \"2\"")) {
            started(iluiana).showUserSurveyAppEntry();
            UserSurveyDialogActivity survey = opened(activity, UserSurveyDialogActivity.class);
            assertEquals("1. How often do you use the app?", text(survey, R.id.ques_text));
            choose(survey, 1);
            answerRatingAndBoxes(survey);
            sendDetails(ShadowDialog.getLatestDialog());
            String sent = iluiana.kept("surveys");
            assertTrue(sent, sent.contains("\"comment\":\"Easy to use\",\"ratingval\":\"4\""));
            assertTrue(sent, sent.contains("\"answeroption\":[\"5\",\"6\"],\"comment\":\"Mostly photos\"}"));
        }
    }

    /** The entry survey answered under a theme of its own layout: the stars and the boxes' comment are what is sent. */
    private void boxesCommentSentUnderTheme(String theme) throws Exception {
        try (Stub themed = Stub.changed("auth.json", "\"app_theme_id\": \"0\"", "\"app_theme_id\": \"" + theme + "\"")) {
            started(themed).showUserSurveyAppEntry();
            UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
            choose(survey, 1);
            answerRatingAndBoxes(survey, theme.equals("9"));
            assertEquals("4", survey.postSurveyRequest.surveyType.get(1).ratingval);
            SurveyType boxesAnswer = survey.postSurveyRequest.surveyType.get(2);
            assertEquals("[5, 6]", boxesAnswer.answeroption.toString());
            assertEquals("Mostly photos", boxesAnswer.comment);
        }
    }

    @Test
    public void theme7SendsTheBoxesComment() throws Exception {
        boxesCommentSentUnderTheme("7");
    }

    @Test
    public void theme9SendsTheBoxesComment() throws Exception {
        boxesCommentSentUnderTheme("9");
    }

    /** A commented check-box question, then a rating whose comment box is hidden: the rating goes out with no comment. */
    @Test
    public void aQuestionWithNoCommentBoxSendsNoComment() throws Exception {
        try (Stub boxesFirst = Stub.changed("helpdesk.json",
                "{\"inputtype\": \"Rating\", \"questiontittle\": \"How do you rate the app?\", \"isallowcomment\": true",
                "{\"inputtype\": \"Checkbox\", \"questiontittle\": \"Anything else?\", \"isallowcomment\": true, \"questionid\": \"1014\","
                        + " \"answeroption\": [{\"id\": \"37\", \"title\": \"Themes\"}]},"
                        + " {\"inputtype\": \"Rating\", \"questiontittle\": \"How do you rate the app?\", \"isallowcomment\": false")) {
            started(boxesFirst).showUserSurveyAppEntry();
            UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
            choose(survey, 1);
            ((LinearLayout) survey.findViewById(R.id.chechboxlayout)).getChildAt(0).performClick();
            ((EditText) survey.findViewById(R.id.editcomment)).setText("Mostly photos");
            survey.findViewById(R.id.check_next).performClick();
            ((RatingBar) survey.findViewById(R.id.ratingBar1)).setRating(3);
            survey.findViewById(R.id.rate_next).performClick();
            assertEquals("Mostly photos", survey.postSurveyRequest.surveyType.get(1).comment);
            SurveyType rating = survey.postSurveyRequest.surveyType.get(2);
            assertEquals("3", rating.ratingval);
            assertNull(rating.comment);
        }
    }

    /** A survey whose details ask for a field of its own: the field is shown and sent with its label. */
    @Test
    public void theDetailsShowTheCustomFieldAndSendItWithItsLabel() throws Exception {
        try (Stub custom = Stub.changed("helpdesk.json", "\"custom_label\": \" \"", "\"custom_label\": \"City\"")) {
            started(custom).showUserSurveyAppEntry();
            UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
            choose(survey, 1);
            answerRatingAndBoxes(survey);
            Dialog details = ShadowDialog.getLatestDialog();
            EditText field = details.findViewById(R.id.customLog);
            assertEquals(View.VISIBLE, field.getVisibility());
            assertEquals("City", field.getHint().toString());
            sendDetails(details);
            assertEquals("City#Pune", survey.postSurveyRequest.customelable);
            String sent = custom.kept("surveys");
            assertTrue(sent, sent.contains("City#Pune"));
        }
    }

    @Test
    public void nextWithNoAnswerKeepsTheQuestion() throws Exception {
        started(stub).showUserSurveyAppEntry();
        UserSurveyActivity survey = opened(activity, UserSurveyActivity.class);
        survey.findViewById(R.id.next).performClick();
        assertEquals(survey.getString(R.string.not_answer_Selected_press_next_Survey), ShadowToast.getTextOfLatestToast());
        assertEquals("1. How often do you use the app?", text(survey, R.id.ques_text));
        assertTrue(survey.postSurveyRequest.surveyType.isEmpty());
    }

    @Test
    public void theSurveyMenuListsTheStubsSurveysAndOpensThePickedOne() throws Exception {
        started(stub).showUserSurveyAdMenu();
        SurveyAddMenuAct menu = opened(activity, SurveyAddMenuAct.class);
        ListView list = menu.findViewById(R.id.admenulistview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("The lock screen", row(list, 1));
        pick(list, 1);
        Stub.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertTrue(menu.isFinishing());
        UserSurveyActivity survey = opened(menu, UserSurveyActivity.class);
        assertEquals("1. How do you like the lock screen?", text(survey, R.id.rate_ques_text));
        assertTrue(share.getUserObject("UserSurveyAdMenu").contains("\"master_box_id\":\"202\""));
    }

    @Test
    public void theQuizIsGradedAgainstItsFourAnswers() throws Exception {
        started(stub).showFixSurvey();
        FixSurveyOpen quiz = opened(activity, FixSurveyOpen.class);
        assertEquals("1. What is Grand Central Terminal?", text(quiz, R.id.ques_text));
        choose(quiz, 0);
        choose(quiz, 1);
        choose(quiz, 0);
        choose(quiz, 2);
        ResultSubmitActivity result = opened(quiz, ResultSubmitActivity.class);
        assertEquals("You got 3 out of 4 correct on the first attempt", text(result, R.id.idattempt));
        assertEquals(3, ((LinearLayout) result.findViewById(R.id.dynamictextlinear)).getChildCount());
        LinearLayout wrong = (LinearLayout) ((LinearLayout) result.findViewById(R.id.dynamictwrongAnswer)).getChildAt(0);
        assertEquals("A.Kohima, Nagaland", ((TextView) wrong.getChildAt(1)).getText().toString());
        assertEquals("A.Gangtok, Sikkim", ((TextView) wrong.getChildAt(2)).getText().toString());
    }

    @Test
    public void aSkippedQuizQuestionCountsAsNotCorrect() throws Exception {
        started(stub).showFixSurvey();
        FixSurveyOpen quiz = opened(activity, FixSurveyOpen.class);
        choose(quiz, 0);
        quiz.findViewById(R.id.skip).performClick();
        choose(quiz, 0);
        choose(quiz, 2);
        ResultSubmitActivity result = opened(quiz, ResultSubmitActivity.class);
        assertEquals("You got 2 out of 4 correct on the first attempt", text(result, R.id.idattempt));
        LinearLayout wrong = (LinearLayout) ((LinearLayout) result.findViewById(R.id.dynamictwrongAnswer)).getChildAt(0);
        assertEquals("A.Gangtok, Sikkim", ((TextView) wrong.getChildAt(2)).getText().toString());
    }

    @Test
    public void theHistoryListsTheBundledSurveysAndReplaysThePickedOne() throws Exception {
        started(stub).showSurveyAllHistory();
        SurveySubmitMenuHistoryAct history = opened(activity, SurveySubmitMenuHistoryAct.class);
        ListView list = history.findViewById(R.id.admenulistview);
        assertEquals("Tell us about you", row(list, 0));
        assertEquals("The lock screen", row(list, 1));
        pick(list, 1);
        SurveySubmitHistory replay = opened(history, SurveySubmitHistory.class);
        assertEquals("1. How do you like the lock screen?", text(replay, R.id.rate_ques_text));
        // answered and sent with OK
        ((RatingBar) replay.findViewById(R.id.ratingBar1)).setRating(4);
        replay.findViewById(R.id.rate_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Stub.await(() -> stub.kept("surveys").contains("\"master_box_id\":\"202\""));
        Stub.await(replay::isFinishing);
    }
}
