// Stand-in for the AppBrain ad SDK (not served by any registry here): only the members the app
// calls. No ad ever loads: each preload reports NO_FILL to the listener on the main thread, and
// show finds nothing to show.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {
    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
                }
            }
        });
        return this;
    }

    public boolean show(Context context) {
        return false;
    }

    public boolean maybeShow(Context context) {
        return false;
    }
}
