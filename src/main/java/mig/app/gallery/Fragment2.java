package mig.app.gallery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFlat;
import com.fenririx.Engine.EngineConfigSharedData;
import com.fenririx.Engine.NetHandler;

import java.net.URLEncoder;

import mig.Utility.CustomView;
import mig.app.galleryv2.DataHandler;

public class Fragment2 extends Fragment {
    EditText fragment_emailID;
    ButtonFlat done;
    String emailid = "";

    private EngineConfigSharedData configSharedData;
    private CustomView progressDialog;

    public Fragment2() {

    }
@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment2, container, false);
    configSharedData = new EngineConfigSharedData(getActivity());
    done = (ButtonFlat) view.findViewById(R.id.done);
        fragment_emailID = (EditText) view.findViewById(R.id.fragment_emailID);
        String email_id = configSharedData.getEmail();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailid = fragment_emailID.getText().toString();
                if (validateEmailID(emailid)) {
                    if (isOnline()) {
                        new RecoveryLoad().execute();
                    } else {
                        Toast.makeText(getActivity(), "No Network", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Invalid Email ID", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if(email_id!=null && !email_id.equalsIgnoreCase("") && !email_id.equalsIgnoreCase("NA"))
        {
            fragment_emailID.setText(email_id);
        }


        return view;
    }
    public static Fragment2 newInstance() {
        Fragment2 f = new Fragment2();
        return f;
    }

    boolean validateEmailID(String s) {
        boolean b=false;
        if (s != null && !s.equalsIgnoreCase("")) {
            if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    class RecoveryLoad extends AsyncTask<String, Integer, Integer> {
        String data;

        @Override
        protected Integer doInBackground(String... args) {

            try {
                String url = "http://www.recovery.example/scripts/mail/data_recovery.php" + "?duc="
                        + "A410"
                        + "&pid=" + 2582
                        +"&email="+URLEncoder.encode(emailid, "UTF-8")+ "&app_version=" + "1.59";
                System.out.println("Final url is " + url);
                data = new NetHandler(getActivity()).getDataFrmUrl(url);

                System.out.println("Final url is data rec " + data);
            } catch (Exception e) {
                if (progressDialog != null)
                    progressDialog.cancel();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer r) {
            try {
                if (progressDialog != null)
                    progressDialog.cancel();
                if ("1".equals(data)) {
                    DataHandler.set_RecoveryDialogShown(getActivity(), true);
                    Toast.makeText(getActivity(), "Recovery mail sent!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_LONG).show();
                }
                getActivity().finish();
            } catch (Exception e) {

                if (progressDialog != null)
                    progressDialog.cancel();
            }

            super.onPostExecute(r);
        }

        protected void onPreExecute() {
            try {
                progressDialog = new CustomView(getActivity(), R.style.ThemeWithProgress
                        , CustomView.CUSTOM_PROGRESS, "", true);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
            }

            super.onPreExecute();
        }
    }
}
