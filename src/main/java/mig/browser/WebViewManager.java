/*
 * Static helpers for a WebView used as a browser: turning typed text into a page load or a search,
 * showing load progress and blocking ad requests, applying settings that turn off form saving and
 * cookies, and saving the current page as a bookmark. Callers pass in the views and the database
 * helper. The only state held is the ad cache inside each client made by setWebViewClient.
 */
package mig.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import mig.browserandguestdb.BrowserGuestDbHelper;

public class WebViewManager {
    /**
     * Loads the text in edtUrl and, when it adds a prefix, writes the final address back into the
     * field; text starting with "http" is loaded as typed, which covers "https" too.
     */
    public static void openUrl(WebView webView, EditText edtUrl) {
        String url = edtUrl.getText().toString();
        String searchEngine = "https://www.google.com/search?&q=";

        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else if (url.startsWith("www.")) {
            webView.loadUrl("https://" + url);
            edtUrl.setText("https://" + url);
        } else {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                webView.loadUrl("https://" + url);
                edtUrl.setText("https://" + url);
            } else {
                webView.loadUrl(searchEngine + url);
                edtUrl.setText(searchEngine + url);
            }
        }
    }

    public static void setWebViewClient(final WebView webView, final ProgressBar mProgressBar) {
        webView.setWebViewClient(new WebViewClient() {

            //ad-block code
            private final Map<String, Boolean> loadedUrls = new ConcurrentHashMap<>();

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Shows the WebView passed to setWebViewClient, not the view argument, and hides
                // the progress bar that onPageStarted showed.
                webView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                System.out.println("WebViewManager.onPageFinished");
            }

            //ad-block code
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                boolean ad;
                // On the first request for a URL the ad check runs and its result is stored; later
                // requests reuse the stored answer.
                if (!loadedUrls.containsKey(url)) {
                    ad = Utils_AdBlocker.isAd(url);
                    loadedUrls.put(url, ad);
                } else {
                    ad = loadedUrls.get(url);
                }
                // Ad URLs get an empty response in place of the real content; all other URLs fall
                // through to the default loading.
                return ad ? Utils_AdBlocker.createEmptyResource() :
                        super.shouldInterceptRequest(view, url);
            }
        });
    }

    public static void setWebViewSettings(Context mContext, WebView webView) {
        webView.getSettings().setAppCacheEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true); //webview storage enable
        webView.getSettings().setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.requestDisallowInterceptTouchEvent(true);

        // Form data already saved is cleared, and the next two settings stop new form data and
        // passwords from being saved.
        webView.clearFormData();

        //disabled autofill
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);

        // CookieManager is a single instance for the app, so turning off cookies here affects
        // every WebView in the process.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, false);
            // Cookies already stored are removed in the background; the callback ignores the
            // result.
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {

                }
            });
        }
    }

    /**
     * Shows a toast for each outcome: no usable URL, already saved, or newly saved.
     */
    public static void saveBookmark(Context mContext, WebView webView, BrowserGuestDbHelper dbHelper) {
        System.out.println("WebViewManager.saveBookmark url " + webView.getUrl());
        System.out.println("WebViewManager.saveBookmark title " + webView.getTitle());

        boolean isBookmarked = false;

        // A null or blank URL, as when no page has been loaded, stops here before the database is
        // read.
        if (webView.getUrl() == null || webView.getUrl().trim().equalsIgnoreCase("")) {
            Toast.makeText(mContext, "not a valid bookmark", Toast.LENGTH_SHORT).show();
            return;
        }

        //check for existing bookmark
        ArrayList<BookmarkBean> bookmarks = dbHelper.getBookmarks();
        // getBookmarks returns null on a query error, in which case the page is treated as not
        // bookmarked.
        if (bookmarks != null) {
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).url.equalsIgnoreCase(webView.getUrl())) {
                    isBookmarked = true;
                    break;
                }
            }
        }

        //add bookmark or show already bookmarked
        if (isBookmarked) {
            Toast.makeText(mContext, "already bookmarked", Toast.LENGTH_SHORT).show();
        } else {
            dbHelper.insertBookmark(webView.getTitle(), webView.getUrl());
            Toast.makeText(mContext, "bookmarked", Toast.LENGTH_SHORT).show();
        }
    }
}
