/*
 * Page 1 of the cover picker: a switch that is on when the stored fake lock type is "prompt",
 * above setup instructions chosen by Android version. The switch cannot be tapped; tapping the
 * frame opens FakeLockPromptFull for a result and sends a "finish_window" broadcast. When that
 * screen returns result code 2 with an fc extra of "prompt", the switch turns on and the type is
 * stored. initToggaleButton re-reads the stored type on resume and, through onSwapPage, when the
 * pager selects this page.
 */
package mig.app.fakelock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MySwitch;

public class FakeLockPromptFragment extends Fragment implements FackLockActivity.FakeLockCallBAck {

    private MySwitch toggle;
    private FrameLayout frameLayout;
    private boolean dd;
    private String fc;
    private DataHandler dataHandler;
    private LinearLayout after_kitkat, pre_lollipop;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fakelock_promptfragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toggle = (MySwitch) view.findViewById(R.id.toggle);
        frameLayout = (FrameLayout) view.findViewById(R.id.frame);
        after_kitkat = (LinearLayout) view.findViewById(R.id.after_kitkat);
        pre_lollipop = (LinearLayout) view.findViewById(R.id.pre_lollipop);
        dataHandler = new DataHandler(getActivity());
        // Above KITKAT_WATCH (API 20) means Lollipop (API 21) and up. Each branch shows only its
        // own instruction block.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            after_kitkat.setVisibility(View.VISIBLE);
        } else {
            pre_lollipop.setVisibility(View.VISIBLE);
        }
        // The switch starts off and stays non-clickable; it turns on only from a stored "prompt"
        // type or a confirmed result.
        toggle.setChecked(false);
        toggle.setClickable(false);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult. Request code 2 is sent, but that method checks the result
                // code, not the request code.
                startActivityForResult(new Intent(getActivity(), FakeLockPromptFull.class), 2);
                Intent intentpass = new Intent();
                intentpass.putExtra("form", "lock_service");
                intentpass.setAction("finish_window");
                if (getActivity().getApplicationContext() != null) {
                    getActivity().getApplicationContext().sendBroadcast(intentpass);
                }


            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: leaving FakeLockPromptFull with back and no confirming long press sets no
        // result, so resultCode is RESULT_CANCELED, data is null, and nothing is stored.
        if (data != null && resultCode == 2) {
            System.out.println("requestcoderequestcoderequestcoderequestcoderequestcode"+resultCode);
            fc = data.getStringExtra("fc");
            // Both paths of FakeLockPromptFull return "prompt"; any other value is ignored.
            if (fc != null && fc.equalsIgnoreCase("prompt")) {
                toggle.setChecked(true);
                dataHandler.setFakeLockType(getActivity(), fc);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initToggaleButton();
    }

    @Override
    public void onSwapPage() {
        initToggaleButton();
    }

    public void initToggaleButton() {
        System.out.println("fake lock chaeck vlue in prompt" + dataHandler.getFakeLockType(getActivity()));
        // Example: "prompt" in any case turns the switch on; "none" or any other value turns it
        // off.
        if (dataHandler.getFakeLockType(getActivity()).equalsIgnoreCase("prompt")) {
            toggle.setChecked(true);
        } else
            toggle.setChecked(false);
    }
}
