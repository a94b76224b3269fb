// Stand-in for the AppBrain ad SDK (not served by any registry here): only the members the app calls.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    public static void initApp(Context context) {
    }

    public static void init(Context context) {
    }
}
