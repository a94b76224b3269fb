/*
 * Logs each received broadcast and calls MainMenu.setFalse("3"), without reading the intent's
 * action or extras.
 */
package mig.app.galleryv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PasswordReciver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        System.out.println("Password  New test recvvv");
        MainMenu.setFalse("3");
    }
}
