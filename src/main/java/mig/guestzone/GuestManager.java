package mig.guestzone;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mig.app.screenLock.LockerShared;

/**
 * GuestManager will have Guest Handling Fuction.
 */

public class GuestManager {
    private Context context;
    private BrowserGuestPrefrence guestPrefrence;
    private ArrayList<AppBean>appBeen;

    /**
     * The guest app list is read once here, at construction.
     */
    public GuestManager(Context context) {
        this.context = context;
        guestPrefrence= BrowserGuestPrefrence.getInstance(context);
        appBeen=guestPrefrence.getGuestApps(context);
    }

    /*startGuestZone function will enter in guest zone if it is not logined otherwise It will allow user to select app*/
    public void startGuestZone(){
        if(!LockerShared.getIsLoginedGuest(context)){
            Intent intent=new Intent(context,GuestStartActivity.class);
            context.startActivity(intent);
        }
        else{
            Intent intent=new Intent(context,GuestAppSelect.class);
            // Both entry paths into GuestAppSelect pass direct=true.
            intent.putExtra("direct",true);
            context.startActivity(intent);
        }
    }
}
