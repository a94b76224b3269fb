/*
 * Edits screen-lock settings through three switches and two tappable rows. The show-screen-lock
 * switch and the pin/pattern visibility switch are loaded from storage in onResume and written
 * back in onPause. The wallpaper switch writes through DataHandler as soon as it changes. When the
 * stored lock password type is "Swipe", the first two switches refuse to turn on, and the second
 * also opens V2UserLoginForm1_New_Reset. Picking a wallpaper goes through the gallery with request
 * code 2; onActivityResult then saves the path and enables the wallpaper before onResume redraws
 * the switches.
 */
package mig.app.galleryv2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.screenLock.LockerShared;
import mig.privatemask.CalculatorActivity;

public class NewLockSettings_Screen extends AppCompatActivity implements View.OnClickListener {

    private int cameraId = 0;
    private SwitchCompat ls_zone_state_switch, ls_pattern_state_switch, notification_state_switch, music_state_switch, ls_dd_protection_state_switch;
    private RelativeLayout ls_changepass_layout, change_wallpaper;
    /**
     * Created in onCreate and used by the listener, onActivityResult and the save and restore
     * methods, so none of those may run before onCreate.
     */
    private DataHandler dataHandler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenlock_setting_newui_new);
        System.out.println("NewLockSettings_Screen.onCreate check call main 1");

        MainMenu.setFalse("applock : oncreate");


        iniHeader();
        dataHandler = new DataHandler(NewLockSettings_Screen.this);
        initView();
    }

    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(
                R.color.theme_color), NewLockSettings_Screen.this);


    }

    /**
     * Only three of the switches get changeListener; the two rows route their taps to this
     * activity's onClick.
     */
    public void initView() {

        ls_zone_state_switch = (SwitchCompat) findViewById(R.id.ls_zone_state_switch);
        ls_dd_protection_state_switch = (SwitchCompat) findViewById(R.id.ls_dd_protection_state_switch);
        ls_pattern_state_switch = (SwitchCompat) findViewById(R.id.ls_pattern_state_switch);
        notification_state_switch = (SwitchCompat) findViewById(R.id.notification_state_switch);
        music_state_switch = (SwitchCompat) findViewById(R.id.music_state_switch);
        ls_zone_state_switch.setOnCheckedChangeListener(changeListener);
        ls_dd_protection_state_switch.setOnCheckedChangeListener(changeListener);
        ls_pattern_state_switch.setOnCheckedChangeListener(changeListener);

        ls_changepass_layout = (RelativeLayout) findViewById(R.id.ls_changepass_layout);
        ls_changepass_layout.setOnClickListener(this);
        change_wallpaper = (RelativeLayout) findViewById(R.id.change_wallpaper);
        change_wallpaper.setOnClickListener(this);
        System.out.println("NewLockSettings_Screen.onCreate check call main 2" + ls_zone_state_switch);


    }

    /**
     * Acts on switches turning on. Turning off only matters for the wallpaper switch, because the
     * other two are saved from their checked state in onPause. When code inside this listener sets
     * a switch back to false, the listener fires again with isChecked false, and that does nothing
     * for those two switches.
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            if (buttonView == ls_zone_state_switch) {
                if (isChecked) {
                    // A "Swipe" password type (case ignored) cannot back the screen lock, so the
                    // switch is put back off. With any other type, the switch is set on with the
                    // listener detached.
                    if (LockerShared.getWhichPswd(NewLockSettings_Screen.this).equalsIgnoreCase("Swipe")) {
                        ls_zone_state_switch.setChecked(false);
                    } else {
                        updateSwitchCompatTrue(buttonView);
                    }

                }
            } else if (buttonView == ls_dd_protection_state_switch) {
                if (isChecked) {

                    // With a "Swipe" password type, the user is sent to the reset form with
                    // type_pass false and from "screenlock", with no transition animation. The
                    // switch is put back off until onResume reloads the stored value.
                    if (LockerShared.getWhichPswd(NewLockSettings_Screen.this).equalsIgnoreCase("Swipe")) {
                        Intent i = new Intent(NewLockSettings_Screen.this, V2UserLoginForm1_New_Reset.class);
                        i.putExtra("type_pass", false);
                        i.putExtra("from", "screenlock");
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        ls_dd_protection_state_switch.setChecked(false);
                    } else {
                        updateSwitchCompatTrue(buttonView);
                    }

                }

            } else if (buttonView == ls_pattern_state_switch) {
                System.out.println("NewLockSettings_Screen.onCheckedChanged check call main aa " + isChecked);
                if (isChecked) {
                    // A valid stored wallpaper path lets the switch turn on at once and marks the
                    // wallpaper enabled. Without one, the gallery picker opens with request code
                    // 2, and the switch's final state is settled in onResume, after
                    // onActivityResult has or has not stored a new path.
                    if(Utility.isValid(dataHandler.getWallpaper(NewLockSettings_Screen.this))){
                        updateSwitchCompatTrue(buttonView);
                        dataHandler.setWallpaperEnable(NewLockSettings_Screen.this,true);
                    }else{
                        Intent photoPickerIntent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(photoPickerIntent, 2);
                    }

                } else {
                    System.out.println("NewLockSettings_Screen.onCheckedChanged check call main aa after " + isChecked);
                    // Turning the switch off stores the wallpaper as disabled straight away.
                    dataHandler.setWallpaperEnable(NewLockSettings_Screen.this,false);

                }

            }
        }
    };

    /**
     * Sets the switch on and enabled with the listener detached, so the change does not re-enter
     * onCheckedChanged, then reattaches changeListener. Callers use it to show a stored state
     * without triggering the side effects in the listener.
     */
    private void updateSwitchCompatTrue(CompoundButton buttonView) {
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(true);
        buttonView.setEnabled(true);
        buttonView.setOnCheckedChangeListener(changeListener);

    }





    @Override
    public void onClick(View v) {

        // The password row opens the reset form with the same extras as the Swipe case. The
        // wallpaper row opens the same gallery picker with request code 2, so both picker routes
        // end in onActivityResult.
        switch (v.getId()) {

            case R.id.ls_changepass_layout:
                Intent i = new Intent(NewLockSettings_Screen.this, V2UserLoginForm1_New_Reset.class);
                i.putExtra("type_pass", false);
                i.putExtra("from", "screenlock");
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            case R.id.change_wallpaper:
                Intent photoPickerIntent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 2);
                break;

        }

    }


    /**
     * When returning from the picker, this runs before onResume, so the saved path and enabled
     * flag are in place when setMySwitchCompatStates redraws the wallpaper switch. A cancelled
     * pick gives a result other than RESULT_OK and stores nothing, so onResume restores the
     * earlier state.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("NewLockSettings_Screen.onActivityResult ddd  ss1 aa " + requestCode);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 2) {
                try {
                    System.out.println("NewLockSettings_Screen.onActivityResult ddd  ss1  kk");
                    // Any exception in this block, such as a null data intent or a path that
                    // cannot be resolved, is caught and printed, and the remaining steps are
                    // skipped.
                    Uri selectedImage = data.getData();


                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // The content Uri from the picker is turned into a file path, and that path is
                    // what setWallpaper stores.
                    String user_imagepath = Utility.getRealPathFromUriNew(NewLockSettings_Screen.this, selectedImage);
                    System.out.println("NewLockSettings_Screen.onActivityResult ddd  ss1  kk " + user_imagepath);

                    DataHandler data1 = new DataHandler(NewLockSettings_Screen.this);
                    dataHandler.setWallpaper(this, user_imagepath);
                    dataHandler.setWallpaperEnable(NewLockSettings_Screen.this,true);
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }


            }
        }


    }

    @Override
    public void onBackPressed() {

        System.out.println("Hello NewNewLockSetting_NewMain.onBackPressed()");

        MainMenu.setFalse("applock : onbackpressed");
        super.onBackPressed();

    }

    /**
     * Each resume first checks for the password page, then calls MainMenu.setTrue, then reloads
     * every switch from storage, replacing whatever the switches showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();

        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");

        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");
        setMySwitchCompatStates();
    }

    /**
     * Saves the two lock switches on every pause, including when the picker or the reset form
     * covers this screen, so their stored values are current before onResume reads them back.
     */
    public void onPause() {
        super.onPause();
        System.out.println("NewLockSettings_New.onPause check pause call main dddd");


        saveMySwitchCompatStates();
    }

    public void saveMySwitchCompatStates() {

        // Stores the show-screen-lock switch under key "sl_show_screen_lock"; the fourth argument
        // is passed as it stands.
        LockerShared.setCheck(getApplicationContext(), ls_zone_state_switch.isChecked(), "sl_show_screen_lock", "LockSettingActivitysss");


        dataHandler.set_pinpattern_visible(this, ls_dd_protection_state_switch.isChecked());


    }

    /**
     * Clears the two lock switches first, which the listener ignores because the value is false,
     * then turns each one on through updateSwitchCompatTrue if storage says so. Example: stored
     * sl_show_screen_lock true and pin/pattern false leaves the first switch on and the second
     * off.
     */
    private void setMySwitchCompatStates() {
        System.out.println("NewLockSettings_Screen.onCreate check call main 3 onResume" + LockerShared.getCheck(getBaseContext(), "sl_show_screen_lock", false));
        ls_zone_state_switch.setChecked(false);
        ls_dd_protection_state_switch.setChecked(false);
        if (LockerShared.getCheck(getBaseContext(), "sl_show_screen_lock", false))
            updateSwitchCompatTrue(ls_zone_state_switch);


        if (dataHandler.get_pinpattern_visible(this))
            updateSwitchCompatTrue(ls_dd_protection_state_switch);

        // The wallpaper switch is first cleared without firing the listener. It is checked only
        // when it is enabled and the stored path is valid.
        ls_pattern_state_switch.setOnCheckedChangeListener(null);
        // If this were cleared with the listener attached, the off branch would run and store the
        // wallpaper as disabled on every resume.
        ls_pattern_state_switch.setChecked(false);
        ls_pattern_state_switch.setOnCheckedChangeListener(changeListener);
        // Both the enabled flag and a valid path are needed. An enabled flag with a path that
        // fails Utility.isValid leaves the switch off.
        if(dataHandler.getWallpaperEnable(this)){
            if(Utility.isValid(dataHandler.getWallpaper(this)))
                updateSwitchCompatTrue(ls_pattern_state_switch);

        }

    }


    /**
     * Nothing is launched while MainMenu.ask_password2 is false. Otherwise it opens
     * CalculatorActivity when the private mask is enabled with a password other than "NA" or empty
     * (case ignored). In every other case it opens V2_Password_Page_New, which here also gets the
     * extra "data" set to "77".
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);

        if (MainMenu.ask_password2) {
            new DataHandler(this);
            Intent tent = null;
            if (DataHandler.getPrivateMAskEnable(this)
                    && !(DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA")) && !(DataHandler.
                    getPrivateMAskPass(this).equalsIgnoreCase(""))) {


                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);

            } else {

                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
                tent.putExtra("data", "77");
            }
            startActivity(tent);
        }
    }


    @Override
    @SuppressLint("NewApi")
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return (super.onOptionsItemSelected(item));

    }


    /**
     * Stopping only logs here, so unlike onPause it neither saves state nor finishes this screen.
     */
    @Override
    protected void onStop() {
        super.onStop();

        System.out.println("NewLockSettings_Screen.onActivityResult ddd  ss1  kk stop");
    }
}
