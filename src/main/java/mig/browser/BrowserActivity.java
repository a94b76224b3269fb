/*
 * Runs an in-app browser: a WebView driven by an address EditText, with loading progress reported
 * back through the ProgressListener callback that MyWebChromeClient calls. When opened from
 * BookmarkActvity, it receives a serialized BookmarkBean and loads its URL at once. The overflow
 * menu saves the current page as a bookmark, reloads it, or opens the bookmark list. The back key
 * steps through WebView history before leaving. Each resume runs the shared lock-screen check.
 */
package mig.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.browserandguestdb.BrowserGuestDbHelper;
import mig.privatemask.CalculatorActivity;

public class BrowserActivity extends AppCompatActivity implements MyWebChromeClient.ProgressListener {

    private WebView webView;
    private EditText search;
    private ProgressBar progressBar;
    private ActionBar actionBar;
    private BookmarkBean bookmarkBean;
    /**
     * Created first in onCreate because the bookmark menu item passes it to
     * WebViewManager.saveBookmark.
     */
    BrowserGuestDbHelper dbHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        dbHelper = new BrowserGuestDbHelper(this);
        if (getIntent() != null) {
            // Stays null when the activity starts without this extra, as it does from
            // BrowserGuestMain's button.
            bookmarkBean = (BookmarkBean) getIntent().getSerializableExtra("bookmarkBean");
        }
        MainMenu.setFalse("NewLocksetting : oncreate");
        initHeader();
        initViews();
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
        setWebView();
        // The URL goes into the address field, and openUrl is given that field, so a bookmark
        // loads the same way as typed input. setWebView has already run, so the clients are in
        // place before the load.
        if (bookmarkBean != null) {
            search.setText(bookmarkBean.url);
            WebViewManager.openUrl(webView, search);
        }
    }

    private void initViews() {
        search = (EditText) findViewById(R.id.search);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                System.out.println("BrowserActivity.onEditorAction ");
                WebViewManager.openUrl(webView, search);
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });
    }

    private void setWebView() {
        // The activity itself is the progress listener, so page progress arrives in
        // onUpdateProgress.
        webView.setWebChromeClient(new MyWebChromeClient(this));
        WebViewManager.setWebViewSettings(this, webView);
        WebViewManager.setWebViewClient(webView, progressBar);
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_overflow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.markbook:
                // Saves the page the WebView currently shows, using the helper created in
                // onCreate.
                WebViewManager.saveBookmark(this, webView, dbHelper);
                break;
            case R.id.refresh:
                webView.reload();
                break;
            case R.id.bookmarks:
                // Opens the bookmark list. Tapping a row there starts a new BrowserActivity
                // carrying that bookmark.
                startActivity(new Intent(this, BookmarkActvity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        MainMenu.setFalse("NewLocksetting : oncreate");
        // Back first walks the WebView's history, and the activity closes only when no earlier
        // page remains. Any exception is logged through Utility.printDevMode instead of
        // propagating.
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }

    /**
     * Uses the same lock routing as BookmarkActvity. With ask_password2 set, it opens
     * CalculatorActivity when the private mask is enabled with a password other than "NA" or
     * empty, and V2_Password_Page_New otherwise.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {

            DataHandler handler = new DataHandler(BrowserActivity.this);
            Intent tent;
            if (DataHandler.getPrivateMAskEnable(BrowserActivity.this) && !DataHandler.getPrivateMAskPass(BrowserActivity.this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(BrowserActivity.this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(tent);
        }
    }
    @Override
    public void onUpdateProgress(int progressValue) {
        progressBar.setProgress(progressValue);
        if (progressValue == 100){
            progressBar.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Shows a toast and then unregisters itself, so each registration handles a single broadcast.
     */
    private final BroadcastReceiver onComplete_download = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(BrowserActivity.this,"downloading finished",Toast.LENGTH_LONG).show();
            unregisterReceiver(onComplete_download);
        }};
}
