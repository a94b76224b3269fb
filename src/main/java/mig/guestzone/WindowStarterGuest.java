/*
 * A short-lived activity that queues the guest overlay to be shown through
 * GuestWindowManager.onCreate on the main thread, then finishes itself. The queued task runs after
 * onCreate returns, and its errors are only logged. Along the way it sets MainMenu flags. When it
 * resumes it opens the password page if MainMenu.ask_password2 is set, then finishes again.
 */
package mig.guestzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import mig.Utility.Utility;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.MainMenu;

public class WindowStarterGuest extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("WindowStarter.onCreate check value from test call activity ");
        // The posted runnable is queued on the main looper and does not depend on this activity,
        // so it still runs after finish(). It passes the application context, so the shared
        // manager never holds this activity.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                System.out.println("WindowStarter.run exception ggggg");
                try {
                    GuestWindowManager.getInstance(getApplicationContext()).onCreate();
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }
            }
        });
        MainMenu.setFalse("applock : oncreate");
        finish();
        super.onCreate(savedInstanceState);
    }


    /**
     * After an optional jump to the password page, marks MainMenu true and finishes.
     */
    protected void onResume() {
        super.onResume();
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");
        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");
        finish();

    }

    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2 == true) {
            Intent intent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            startActivity(intent);
        }
    }

    protected void onPause() {
        super.onPause();

    }

    /**
     * The MainMenu flag is cleared after the default back handling has finished the activity.
     */
    public void onBackPressed() {
        System.out.println("Hello NewAppLockActivity.onBackPressed()");
        super.onBackPressed();
        MainMenu.setFalse("applock : onbackpressed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The home/up button goes through onBackPressed, which already clears the flag, and it
            // is cleared once more here.
            case android.R.id.home:
                onBackPressed();
                MainMenu.setFalse("applock : onbackpressed");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
