/*
 * Page 0 of the cover picker: a switch that is on when the stored fake lock type is anything but
 * "prompt". initToggaleButton reads DataHandler.getFakeLockType on each resume and, through
 * onSwapPage, each time the pager selects this page. Clicking the switch stores "none" when the
 * stored type is "prompt", and holds the switch on when "none" is already stored. Tapping the
 * frame while the switch is off turns it on, writes "get1" under "key" to the activity's
 * preferences, brings FackLockActivity to the front and sends a "finish_window" broadcast.
 */
package mig.app.fakelock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MySwitch;

public class FakeLockNoneFragment extends Fragment implements FackLockActivity.FakeLockCallBAck {

    private MySwitch switchCompat;
    private FrameLayout frame;
    private boolean checked;
    SharedPreferences.Editor editor1;
    private SharedPreferences sharedPref1;
    String data = "";
    String logic = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fakelock_nonefragment, container, false);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frame = (FrameLayout) view.findViewById(R.id.frame);
        switchCompat = (MySwitch) view.findViewById(R.id.toggle);
        // Only a starting value; initToggaleButton in onResume then sets the switch from the
        // stored type.
        switchCompat.setChecked(true);
        switchCompat.setClickable(true);

        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("FakeLockNoneFragment.onClick check value call main " + switchCompat.isChecked() + "\t\t\t\t" + (DataHandler.getFakeLockType(getActivity()).equalsIgnoreCase("prompt")));
                // Clicking while checked with "prompt" stored switches the type to "none".
                // Clicking while unchecked with "none" stored turns the switch back on, so "none"
                // cannot be switched off here; other pairs change nothing.
                if (switchCompat.isChecked() && DataHandler.getFakeLockType(getActivity()).equalsIgnoreCase("prompt")) {
                    DataHandler.setFakeLockType(getActivity(), "none");
                    switchCompat.setClickable(true);
                } else if (!switchCompat.isChecked() && DataHandler.getFakeLockType(getActivity()).equalsIgnoreCase("none")) {
                    switchCompat.setChecked(true);
                    DataHandler.setFakeLockType(getActivity(), "none");
                }


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, replacing the previous listener, so only one frame listener is
        // active at a time.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = switchCompat.isChecked();
                System.out.println("FakeLockNoneFragment.onViewCreated    " + checked);
                if (checked) {
                    // Once the switch is on, it is made non-clickable.
                    switchCompat.setClickable(false);
                } else {
                    switchCompat.setChecked(true);
                    logic = "get1";
                    // getPreferences uses the hosting activity's own private preferences file, and
                    // commit writes it before the next step runs.
                    sharedPref1 = getActivity().getPreferences(Context.MODE_PRIVATE);
                    editor1 = sharedPref1.edit();
                    editor1.putString("key", logic);
                    editor1.commit();

                    Intent openMainActivity = new Intent(getActivity(), FackLockActivity.class);
                    // REORDER_TO_FRONT moves an existing FackLockActivity forward instead of
                    // stacking a second one; startActivityIfNeeded starts nothing when the caller
                    // is already the activity to show.
                    openMainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    getActivity().startActivityIfNeeded(openMainActivity, 0);


                    // Any receiver registered for action "finish_window" gets this with extra form
                    // "lock_service".
                    Intent intentpass = new Intent();
                    intentpass.putExtra("form", "lock_service");
                    intentpass.setAction("finish_window");
                    if (getActivity().getApplicationContext() != null) {
                        getActivity().getApplicationContext().sendBroadcast(intentpass);
                    }
                }
            }
        });
        System.out.println("fake lock chaeck vlue in none  " + DataHandler.getFakeLockType(getActivity()));


        // Runs after the frame listener is set, so the switch matches the stored type each time
        // the page resumes.
        initToggaleButton();
    }

    @Override
    public void onSwapPage() {
        initToggaleButton();
    }


    public void initToggaleButton() {
        System.out.println("FakeLockNoneFragmentdfsgonResume" + data);
        // Example: a stored "PROMPT" leaves the switch off because the match ignores case; "none"
        // or any other value turns it on.
        if (DataHandler.getFakeLockType(getActivity()).equalsIgnoreCase("prompt")) {
            switchCompat.setChecked(false);
        } else
            switchCompat.setChecked(true);
    }
}
