/*
 * Screen where the user picks which launchable apps belong to the guest zone and switches that
 * zone on or off with a toggle. onCreate loads the installed apps through GetAppsAsync; when they
 * arrive, the list is shown, ticked from storage if a guest session flag is set, and only then is
 * the toggle listener attached. Turning the toggle on needs a saved screen-lock pattern or PIN and
 * at least one ticked app, and then opens the guest login form; turning it off asks for
 * confirmation and clears the stored apps. Each resume may first route to a password or calculator
 * screen.
 */
package mig.guestzone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;

import mig.Utility.Utility;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;
import mig.privatemask.CalculatorActivity;

public class GuestAppSelect extends AppCompatActivity
{
    private ActionBar actionBar;
    private TextView actionBarTitle;
    private RecyclerView appRecyclerView;
    private ToggleButton toggle;
    private ProgressBar progressBar;
    private LinearLayout changePinLl;
    private ImageView changePinImage;
    private AppSelectAdaptor adaptor;
    private BrowserGuestPrefrence prefrence;
    private TextView textOne;
    private TextView textTwo;
    private boolean isEdit;

    /**
     * Static, so the apps ticked when the toggle is switched on stay reachable after this activity
     * instance is gone; each switch-on replaces it.
     */
    public static ArrayList<AppBean> selected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_app_select);
        prefrence = BrowserGuestPrefrence.getInstance(this);
        System.out.println("GuestAppSelect.onCreate check value call mian "+ DataHandler.getShowPass(this));
        // The show-pass flag is used only once: it is reset here, so a later onCreate takes the
        // setFalse branch.
        if (DataHandler.getShowPass(this)) {
            MainMenu.setTrue("applock : oncreate");
            DataHandler.setShowPass(GuestAppSelect.this, false);
        } else {

            MainMenu.setFalse("applock : oncreate");
        }

        initHeader();
        initViews();

        System.out.println("GuestAppSelect.onCreate check value get "+LockerShared.getIsLoginedGuest(this));
        setAppRecyclerView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The toggle mirrors the guest flag on every resume, e.g. after coming back from the login
        // form; setChecked runs the listener only if the state changes and the list has already
        // loaded.
        toggle = (ToggleButton) findViewById(R.id.toggle);
        if (LockerShared.getIsLoginedGuest(this))
        {
            toggle.setChecked(true);
            changePinImage.setVisibility(View.VISIBLE);
        }
        else
        {
            toggle.setChecked(false);
            changePinImage.setVisibility(View.GONE);
        }
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn ssss");

        // Runs before the exit and update flags are checked, so the lock screen may be started
        // even when this screen then finishes.
        checkPasswordPage();
        MainMenu.setTrue("applock : onresume");

        if (UpdateDialog.exitApp||UpdateDialog.installUpdate){
            finish();
        }
        System.out.println("OnResume stage 2 hhhhhhhhh applock mainnnnnn");
    }

    public void checkPasswordPage() {

        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        // A password screen is shown only if ask_password2 is set and Lockservice says the dialog
        // is due.
        if (MainMenu.ask_password2 && new Lockservice().show_password_dialog(getApplicationContext())) {
            new DataHandler(this);

            Intent tent;
            // The calculator screen is chosen when the private mask is enabled and its pass is
            // neither "NA" nor empty; otherwise the standard password page opens.
            if (DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA") && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {

                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }

            startActivity(tent);

        }
    }

    private void initViews()
    {
        appRecyclerView=(RecyclerView)findViewById(R.id.appRecyclerView);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        changePinLl=(LinearLayout)findViewById(R.id.changePinLl);
        changePinImage=(ImageView)findViewById(R.id.changePinImage);
        textOne=(TextView)findViewById(R.id.textOne);
        textTwo=(TextView)findViewById(R.id.textTwo);
        textOne.setText(Html.fromHtml(getResources().getString(R.string.guest_zone_exit_one)));
        textTwo.setText(Html.fromHtml(getResources().getString(R.string.guest_zone_exit_two)));

        // The change-PIN icon opens the same login form used to set up the guest zone.
        changePinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(GuestAppSelect.this,GuestUserLoginForm1_New.class);
                startActivity(intent);
            }
        });
    }

    CompoundButton.OnCheckedChangeListener button = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            System.out.println("GuestAppSelect.onDone check"  + "  in listener"+LockerShared.getIsLoginedGuest(GuestAppSelect.this));
            // Switching on requires an enabled screen lock with a saved pattern or PIN; otherwise
            // the toggle is reset and a dialog offers to drop the guest zone.
            if (isChecked)
            {
                System.out.println("GuestAppSelect.onCheckedChanged check value main "+LockerShared.getCheck(GuestAppSelect.this, "sl_show_screen_lock", false)+"\t\t"+LockerShared.getString(GuestAppSelect.this,"sl_saved_pin"));
                if ( (LockerShared.getCheck(GuestAppSelect.this, "sl_show_screen_lock", false) && (Utility.isValid(LockerShared.getString(GuestAppSelect.this, "sl_saved_pattern")) || Utility.isValid(LockerShared.getString(GuestAppSelect.this, "sl_saved_pin"))) )	){

                    if (adaptor != null)
                    {
                        System.out.println("GuestAppSelect.onDone check"  + "  in listener adpter"+LockerShared.getIsLoginedGuest(GuestAppSelect.this));
                        // selected is refilled from the adaptor on each switch-on, so it reflects
                        // the ticks at that moment.
                        selected=null;
                        selected = adaptor.getSelectedAppBean();
                        System.out.println("GuestAppSelect.onCheckedChanged "+selected);
                        if (selected != null && !selected.isEmpty())
                        {
                            // The login form opens only when no guest session is flagged;
                            // re-enabling during an active session just keeps the toggle on.
                            if (!LockerShared.getIsLoginedGuest(GuestAppSelect.this))
                            {
                                Intent intent = new Intent(GuestAppSelect.this, GuestUserLoginForm1_New.class);
                                startActivity(intent);
                            }
                        }
                        else
                        {
                            Toast.makeText(GuestAppSelect.this, "nothing selected", Toast.LENGTH_SHORT).show();
                            // Resetting the toggle calls this listener again with false, which
                            // shows the disable dialog only if a guest session is flagged.
                            toggle.setChecked(false);
                        }
                    }
                    else
                    {
                        // adaptor is set before the listener is attached, so this branch is only a
                        // guard.
                        Toast.makeText(GuestAppSelect.this, "nothing selected", Toast.LENGTH_SHORT).show();
                        toggle.setChecked(false);
                    }

                }else {
                    toggle.setChecked(false);
                    GuestDisableDialog dialog=new GuestDisableDialog(GuestAppSelect.this,"screen_notEnable", new GuestDisableDialog.SetOnDialogListner() {
                        @Override
                        public void onYes() {
                            LockerShared.setIsLoginedGuest(GuestAppSelect.this,false);
                            prefrence.clearGuestApps();
                        }
                        @Override
                        public void onNo() {

                        }
                    });
                    dialog.show();
                }
            }
            else
            {
                // Switching off asks for confirmation only while a guest session is flagged;
                // otherwise nothing changes.
                if (LockerShared.getIsLoginedGuest(GuestAppSelect.this))
                {
                    showDialog();
                }
            }
        }
    };

    /**
     * Asks whether to disable the guest zone. Yes clears the flag and the stored apps and hides
     * the change-PIN row; No turns the toggle back on, which re-enters the listener and repeats
     * the switch-on checks but skips the login form because the session is still flagged.
     */
    private void showDialog()
    {
        GuestDisableDialog dialog=new GuestDisableDialog(GuestAppSelect.this,"guest_disable", new GuestDisableDialog.SetOnDialogListner() {
            @Override
            public void onYes() {
                LockerShared.setIsLoginedGuest(GuestAppSelect.this,false);
                prefrence.clearGuestApps();
                toggle.setChecked(false);
                changePinLl.setVisibility(View.GONE);
            }

            @Override
            public void onNo() {
                toggle.setChecked(true);

            }
        });
        dialog.show();
    }

    private void setAppRecyclerView()
    {
        System.out.println("GuestAppSelect.onDone check" + "  outer"+LockerShared.getIsLoginedGuest(GuestAppSelect.this));
        // The list loads asynchronously; the progress bar stays visible until onDone, and nothing
        // below runs before then.
        new GetAppsAsync(this, new GetAppsAsync.GetAppsDone() {
            @Override
            public void onDone(ArrayList<AppBean> appBeen)
            {
                LinearLayoutManager layoutManager = new LinearLayoutManager(GuestAppSelect.this);
                appRecyclerView.setLayoutManager(layoutManager);
                // With a guest session flagged, the adaptor runs in edit mode so every tick is
                // saved at once, and the stored apps are ticked before the adapter is attached.
                if (LockerShared.getIsLoginedGuest(GuestAppSelect.this))
                {
                    adaptor = new AppSelectAdaptor(GuestAppSelect.this,appBeen,true);
                    setAppBeanIfFromEdit(appBeen);
                }
                else
                {
                     adaptor = new AppSelectAdaptor(GuestAppSelect.this,appBeen,false);
                }
                appRecyclerView.setAdapter(adaptor);
                progressBar.setVisibility(View.GONE);
                System.out.println("GuestAppSelect.onDone check  "+LockerShared.getIsLoginedGuest(GuestAppSelect.this));
                if (LockerShared.getIsLoginedGuest(GuestAppSelect.this))
                {
                    isEdit=true;
                    toggle.setEnabled(true);
                    // setChecked(true) comes before the listener is attached, so showing the saved
                    // state does not start the switch-on checks.
                    toggle.setChecked(true);
                    changePinLl.setVisibility(View.VISIBLE);
                }
                else
                {
                    isEdit=false;
                    changePinLl.setVisibility(View.GONE);
                }
                // Set once per list load; onCreate starts the only load, so the listener is
                // attached once per activity.
                toggle.setOnCheckedChangeListener(button);
            }
        }).execute();

    }

    /**
     * Ticks each loaded app whose package name is in the stored list, e.g. stored packages a and c
     * against loaded a, b and c ticks rows 0 and 2. A null stored list, as when a saved app has
     * been uninstalled, ticks nothing.
     */
    private void setAppBeanIfFromEdit(ArrayList<AppBean> appBeen)
    {
        ArrayList<AppBean> beenSelected= prefrence.getGuestApps(this);
        ArrayList<String> packageNamesSelected = new ArrayList<>();
        if (beenSelected != null && beenSelected.size()>0){
            for (int i=0;i<beenSelected.size();i++){
                packageNamesSelected.add(beenSelected.get(i).packageName);
            }
        }
        for (int i=0;i<appBeen.size();i++)
        {
            if (packageNamesSelected.contains(appBeen.get(i).packageName)){
                System.out.println("GuestAppSelect.setAppBeanIfFromEdit 2 "+i);
                appBeen.get(i).isSelected=true;
            }
        }
    }

    private void initHeader(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.back_maxima);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar home arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                MainMenu.setFalse("applock : onbackpressed");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        System.out.println("Hello NewAppLockActivity.onBackPressed()");
        super.onBackPressed();
        MainMenu.setFalse("applock : onbackpressed");
    }

    /**
     * Every close path, including the finish called from onResume, resets the MainMenu flag.
     */
    @Override public void finish() {
        super.finish();
        MainMenu.setFalse("applock : oncreate");

    }
}
