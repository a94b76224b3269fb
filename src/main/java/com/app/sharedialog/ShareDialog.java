package com.app.sharedialog;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the apps that can send it.
 */
public class ShareDialog {

    public static void openshareTextDialog(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
