// Stand-in for the Vungle ad SDK (not served by any registry here): only the members the app calls.
package com.vungle.publisher;

public interface EventListener {
    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);
}
