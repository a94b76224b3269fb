package mig.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes a page's load progress on to its listener.
 */
public class MyWebChromeClient extends WebChromeClient {

    public interface ProgressListener {
        void onUpdateProgress(int progressValue);
    }

    private final ProgressListener listener;

    public MyWebChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.onUpdateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
