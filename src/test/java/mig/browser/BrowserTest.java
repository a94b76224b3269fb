package mig.browser;

import static mig.app.gallery.AppStartTest.answer;
import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.applock.smart.AppLockActivityTest;
import mig.browserandguestdb.BrowserGuestDbHelper;
import mig.passwordwindow.WindowStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import testsupport.WithStub;
import testsupport.SignedIn;

/** The private browser and its bookmarks, the fake "has stopped" prompt, both from the main menu's private zone. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
    }

    private BrowserGuestMain privateZone() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.onClickPrivateZone(null);
        return next(menu, BrowserGuestMain.class);
    }

    private static void go(BrowserActivity browser, String typed) {
        EditText address = browser.findViewById(R.id.search);
        address.setText(typed);
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf((WebView) browser.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 5000);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            urls.add(((TextView) list.getChildAt(i).findViewById(R.id.url)).getText().toString());
        }
        return urls;
    }

    @Test
    public void theBrowserLoadsSearchesBlocksAdsAndKeepsBookmarks() {
        BrowserGuestMain zone = privateZone();
        zone.findViewById(R.id.social_btn).performClick();
        BrowserActivity browser = next(zone, BrowserActivity.class);
        WebView web = browser.findViewById(R.id.webView);

        go(browser, "http://news.example.com/today");
        assertEquals("http://news.example.com/today", shadowOf(web).getLastLoadedUrl());
        go(browser, "www.example.org");
        assertEquals("https://www.example.org", shadowOf(web).getLastLoadedUrl());
        go(browser, "private browsing");
        assertEquals("https://www.google.com/search?&q=private browsing", shadowOf(web).getLastLoadedUrl());

        // ad hosts get an empty answer, other requests go out
        assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://ad.doubleclick.net/ad.js"));
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://www.example.org/app.js"));

        // bookmarks: the first one into an empty table once, a second of the same page refused
        go(browser, "www.example.org");
        ShadowLog.clear();
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.markbook));
        assertEquals("bookmarked", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("SQLiteDatabase").toString(), ShadowLog.getLogsForTag("SQLiteDatabase").isEmpty());
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.markbook));
        assertEquals("already bookmarked", ShadowToast.getTextOfLatestToast());
        go(browser, "http://news.example.com/today");
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.markbook));
        assertEquals(2, new BrowserGuestDbHelper(app).getBookmarks().size());

        browser.onOptionsItemSelected(new RoboMenuItem(R.id.bookmarks));
        BookmarkActvity bookmarks = next(browser, BookmarkActvity.class);
        RecyclerView list = bookmarks.findViewById(R.id.bookmarkRecyclerView);
        assertEquals("[https://www.example.org, http://news.example.com/today]", rows(list).toString());

        // a bookmark opens in the browser
        list.getChildAt(1).findViewById(R.id.bookmarkRoot).performClick();
        BrowserActivity reopened = next(bookmarks, BrowserActivity.class);
        assertEquals("http://news.example.com/today", shadowOf((WebView) reopened.findViewById(R.id.webView)).getLastLoadedUrl());

        // a long press deletes it
        list.getChildAt(0).findViewById(R.id.bookmarkRoot).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[http://news.example.com/today]", rows(list).toString());
        assertEquals(1, new BrowserGuestDbHelper(app).getBookmarks().size());
    }

    @Test
    public void theFakePromptChosenIsShownOverTheLockWindow() {
        AppLockActivityTest.install("com.whatsapp", "WhatsApp", false);
        BrowserGuestMain zone = privateZone();
        zone.findViewById(R.id.apps_btn).performClick();
        PrivateMaskStatusFake choice = next(zone, PrivateMaskStatusFake.class);
        choice.findViewById(R.id.main_mask).performClick();
        FakeMaskPromptActivity prompt = next(choice, FakeMaskPromptActivity.class);
        prompt.findViewById(R.id.ok_id).performClick();
        answer(false);
        assertFalse(DataHandler.getIsFakeLock(app));
        assertEquals("", DataHandler.getFakeLockType(app));
        prompt.findViewById(R.id.ok_id).performClick();
        answer(true);
        assertTrue(DataHandler.getIsFakeLock(app));
        assertEquals("prompt", DataHandler.getFakeLockType(app));

        // the lock window over WhatsApp first shows it "has stopped"
        Robolectric.buildActivity(WindowStarter.class, new Intent(app, WindowStarter.class)
                .putExtra("from", "other").putExtra("running_package", "com.whatsapp")).setup();
        ShadowLooper.idleMainLooper();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View cover = null;
        for (View window : windows.getViews()) {
            cover = cover != null ? cover : window.findViewById(R.id.main_firceprompt);
        }
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("Unfortunately, WhatsApp has stopped.", ((TextView) cover.findViewById(R.id.text_appname1)).getText().toString());
        // three taps uncover the password
        for (int i = 0; i < 3; i++) {
            cover.findViewById(R.id.ok1).performClick();
        }
        assertEquals(View.GONE, cover.getVisibility());

        // "no mask" takes it off
        choice.findViewById(R.id.main_nomask).performClick();
        answer(true);
        assertFalse(DataHandler.getIsFakeLock(app));
        assertEquals("", DataHandler.getFakeLockType(app));
    }
}
