package mig.app.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * First page of the recovery pager (DialogViewPager): says what the recovery mail is for; Next
 * turns to page 2 (Fragment2), where the mail is asked for.
 */
public class Fragment1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1, container, false);
        view.findViewById(R.id.fragment1_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof DialogViewPager) {
                    ((DialogViewPager) getActivity()).fragmentChanger();
                }
            }
        });
        return view;
    }
}
