// Stand-in for the Vungle ad SDK (not served by any registry here): only the members the app
// calls. No ad is ever available: playAd tells the listeners so.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<>();

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void removeEventListeners(EventListener listener) {
        listeners.remove(listener);
    }

    public void playAd(AdConfig config) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onAdUnavailable("no ad available");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
