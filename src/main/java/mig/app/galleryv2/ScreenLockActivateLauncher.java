/*
 * Shows the screen-lock activation page, and onCreate writes the lock settings before the user
 * does anything: it sets the first-launch flag, copies the primary PIN into the screen-lock store
 * under "sl_saved_pin", picks "pin" as the password kind and sets the "sl_show_screen_lock" check
 * to false.
 */
package mig.app.galleryv2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import mig.app.gallery.R;
import mig.app.screenLock.LockerShared;

public class ScreenLockActivateLauncher extends AppCompatActivity {

    private DataHandler dataHandler;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("ScreenLockActivateLauncher.onCreate check call ssww ");
        setContentView(R.layout.screenlock_activatelaunch);

        DataHandler dataHandler = new DataHandler(ScreenLockActivateLauncher.this);
        DataHandler.setFirstTimeLaunch(ScreenLockActivateLauncher.this, true);
        // Copy the primary PIN into the screen lock settings
        LockerShared.setString(ScreenLockActivateLauncher.this, dataHandler.getPrimaryPIN(ScreenLockActivateLauncher.this), "sl_saved_pin","locksetting savedata1" );
        System.out.println("<<<< value 11:"+"****");
        // Marks the stored secret as a PIN, so it matches the value copied above.
        LockerShared.setWhichPswd(ScreenLockActivateLauncher.this, "pin");
        LockerShared.setCheck(ScreenLockActivateLauncher.this, false,"sl_show_screen_lock","privacy_policy");

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only closes the screen; onCreate has already written every setting, so leaving
                // by Back has the same effect.
                finish();
            }
        });
    }
}
