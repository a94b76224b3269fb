package mig.app.gallery;

import android.content.Context;
import android.content.Intent;

import mig.Utility.Utility;

public class CustomBradcastHandler {

    public static void sendBroadcastToService(int value, Context context) {
        try {
            Intent i1 = new Intent();
            i1.putExtra("index", value);
            i1.setAction("app_binder");
            if (context != null)
                context.sendBroadcast(i1);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

}
