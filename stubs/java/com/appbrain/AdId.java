// Stand-in for the AppBrain ad SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

public enum AdId {
    LEVEL_COMPLETE
}
