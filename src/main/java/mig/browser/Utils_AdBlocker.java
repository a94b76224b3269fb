package mig.browser;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;

/**
 * The private browser's ad blocker: a request to a known ad host gets an empty answer.
 */
public class Utils_AdBlocker {

    private static final String[] AD_HOSTS = {"doubleclick.net", "googlesyndication.com", "googleadservices.com",
            "google-analytics.com", "admob.com", "mopub.com", "adnxs.com", "adsrvr.org", "taboola.com", "outbrain.com"};

    public static boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null) {
            for (String adHost : AD_HOSTS) {
                if (host.equals(adHost) || host.endsWith("." + adHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
    }
}
