package com.syrofen.megohelper.userFAQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userFetchComment.UserQueryAllCommentNew;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.WithStub;

/** A query with an attachment, its comments and the attachment, all tickets, the new-UI query browser. */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest extends WithStub {

    private Application app;
    private Activity activity;

    @Before
    public void authorize() {
        Statics.clear(MeHelpSharedPref.class, "meRegSharedPref");
        app = RuntimeEnvironment.getApplication();
        Stub.authorized(app, "356938035643813");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MegoHelperManager(activity).initializeSdk();
        Stub.await(() -> !MeHelpSharedPref.getInstance(app).getUserObject("Faq").equalsIgnoreCase("na"));
        shadowOf(activity).clearNextStartedActivities();
    }

    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        Stub.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /** Sends a comment on a query as the SDK's query screens do, and waits for the reply. */
    private void comment(String queryId, String text, UserDetailForSub detail) {
        detail.queryid = queryId;
        detail.usercomments = text;
        detail.firstname = "Ann";
        final Object[] reply = new Object[1];
        new RestApiController(activity, new Response() {
            @Override
            public void onResponseObtained(Object data, int type, boolean cached) {
                reply[0] = data;
            }

            @Override
            public void onErrorObtained(String error, int type) {
                reply[0] = "error " + error;
            }
        }, RestApiController.SUBMIT_COMMENT, false).requestSubmitComments(detail);
        Stub.await(() -> reply[0] != null);
    }

    private static String lastDialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aQuerySentWithAnAttachmentIsStoredWithIt() throws Exception {
        new MegoHelperManager(activity).showUserFaq("");
        UserFAQActivity query = opened(activity, UserFAQActivity.class);
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "the lock shows twice".getBytes(StandardCharsets.UTF_8));
        shadowOf(query).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        ((EditText) query.findViewById(R.id.comment)).setText("WhatsApp is not locked");
        query.findViewById(R.id.btn_ripple_send).performClick();

        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(R.id.edtfirstname)).setText("Ann");
        ((EditText) details.findViewById(R.id.edtemail)).setText("ann@applock.example");
        details.findViewById(R.id.btnsend).performClick();
        Stub.await(() -> "Your query has been sent successfully!".equals(lastDialogText()));
        String[] listed = new String[1];
        new RestApiController(activity, new Response() {
            @Override
            public void onResponseObtained(Object data, int type, boolean cached) {
                listed[0] = data.toString();
            }

            @Override
            public void onErrorObtained(String error, int type) {
                listed[0] = error;
            }
        }, 16, false).requestFetchComments(new FetchFAQCommentRequest(app, "1"));
        Stub.await(() -> listed[0] != null);
        assertTrue(listed[0], listed[0].matches("(?s).*WhatsApp is not locked[^}]*attachments.*?\\.txt.*"));
    }

    @Test
    public void aCommentsAttachmentDownloadsAndOpens() throws Exception {
        UserDetailForSub detail = new UserDetailForSub(app);
        detail.attaichimage = java.util.Base64.getEncoder().encodeToString("crash log".getBytes(StandardCharsets.UTF_8));
        detail.extension = "txt";
        comment("1", "Here is the log", detail);
        new MegoHelperManager(activity).showUserFaq("");
        Intent view = downloaded(opened(activity, UserFAQActivity.class), "Here is the log");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("crash log", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPhotoSentWithAQueryDownloadsAsAnImage() throws Exception {
        new MegoHelperManager(activity).showUserFaq("");
        UserFAQActivity query = opened(activity, UserFAQActivity.class);
        Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(query).callOnActivityResult(UserFAQActivity.REQUEST_CAMERA, Activity.RESULT_OK, camera);
        ((EditText) query.findViewById(R.id.comment)).setText("The lock shows over the camera");
        query.findViewById(R.id.btn_ripple_send).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(R.id.edtfirstname)).setText("Ann");
        ((EditText) details.findViewById(R.id.edtemail)).setText("ann@applock.example");
        details.findViewById(R.id.btnsend).performClick();
        Stub.await(() -> "Your query has been sent successfully!".equals(lastDialogText()));

        new MegoHelperManager(activity).showUserFaq("");
        Intent view = downloaded(opened(activity, UserFAQActivity.class), "The lock shows over the camera");
        assertTrue(view.getData().getPath(), view.getData().getPath().endsWith(".png"));
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void aJpgAttachmentIsNotDownloadedAndItsLoadingDialogCloses() throws Exception {
        UserDetailForSub detail = new UserDetailForSub(app);
        detail.attaichimage = java.util.Base64.getEncoder().encodeToString("a photo".getBytes(StandardCharsets.UTF_8));
        detail.extension = "jpg";
        comment("1", "Here is a photo", detail);
        new MegoHelperManager(activity).showUserFaq("");
        UserFAQActivity query = opened(activity, UserFAQActivity.class);
        Stub.await(() -> query.findViewById(R.id.idAllcomments).getVisibility() == android.view.View.VISIBLE);
        query.findViewById(R.id.idAllcomments).performClick();
        FetchAllComments comments = opened(query, FetchAllComments.class);
        ListView list = comments.findViewById(R.id.listView);
        android.view.View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Here is a photo", ((TextView) row.findViewById(R.id.expand_text_view)).getText().toString());
        row.findViewById(R.id.attaichmentview).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        // Only png, txt, doc and pdf are saved; the jpg is skipped and the loading dialog goes away.
        Stub.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(comments).getNextStartedActivity());
    }

    /** Opens the query's comments from its screen and downloads the attachment of the one with this text. */
    private Intent downloaded(UserFAQActivity query, String text) {
        Stub.await(() -> query.findViewById(R.id.idAllcomments).getVisibility() == android.view.View.VISIBLE);
        query.findViewById(R.id.idAllcomments).performClick();
        FetchAllComments comments = opened(query, FetchAllComments.class);
        ListView list = comments.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(R.id.expand_text_view)).getText().toString())) {
                row.findViewById(R.id.attaichmentview).performClick();
            }
        }
        Stub.await(() -> shadowOf(comments).peekNextStartedActivity() != null);
        return shadowOf(comments).getNextStartedActivity();
    }

    @Test
    public void allTicketsListTheCommentsOfEverySubQuery() throws Exception {
        comment("12", "It asks every second", new UserDetailForSub(app));
        new MegoHelperManager(activity).showNewUserQueryAllTickets("My tickets");
        UserQueryAllCommentNew tickets = opened(activity, UserQueryAllCommentNew.class);
        ListView list = tickets.findViewById(R.id.listView);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.expand_text_view);
        assertEquals("It asks every second", row.getText().toString());
    }

    @Test
    public void aSubQueryPickedInTheNewBrowserTakesTheComment() throws Exception {
        new MegoHelperManager(activity).showUserFaq("Support");
        UserParentQuery topics = opened(activity, UserParentQuery.class);
        ListView list = topics.findViewById(R.id.admenulistview);
        list.performItemClick(null, 1, 1);
        UserSubQuery questions = opened(topics, UserSubQuery.class);
        ListView subList = questions.findViewById(R.id.admenulistview);
        subList.performItemClick(null, 0, 0);
        UserQueryNewActivity query = opened(questions, UserQueryNewActivity.class);
        ((EditText) query.findViewById(R.id.comment)).setText("A hidden photo is missing");
        query.findViewById(R.id.btn_ripple_send).performClick();

        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(R.id.edtfirstname)).setText("Ann");
        ((EditText) details.findViewById(R.id.edtemail)).setText("ann@applock.example");
        details.findViewById(R.id.btnsend).performClick();
        Stub.await(() -> "Your query has been sent successfully!".equals(lastDialogText()));

        subList.getAdapter().getView(0, null, subList).findViewById(R.id.viewAlldetail).performClick();
        UserQueryAllCommentNew comments = opened(questions, UserQueryAllCommentNew.class);
        ListView commentList = comments.findViewById(R.id.listView);
        TextView row = commentList.getAdapter().getView(0, null, commentList).findViewById(R.id.expand_text_view);
        assertEquals("A hidden photo is missing", row.getText().toString());
    }
}
