// Stand-in for the AppBrain ad SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError {
        NO_FILL
    }

    void onPresented();

    void onDismissed(boolean wasClicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onClick();
}
