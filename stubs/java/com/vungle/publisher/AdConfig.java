// Stand-in for the Vungle ad SDK (not served by any registry here): only the members the app calls.
package com.vungle.publisher;

public class AdConfig {
    public void setIncentivized(boolean incentivized) {
    }

    public void setSoundEnabled(boolean soundEnabled) {
    }

    public void setOrientation(Orientation orientation) {
    }
}
