/*
 * Shows an update screen built from the "link" and "message" Intent extras, with a button that
 * opens the link in whatever app handles ACTION_VIEW for it.
 */
package com.syrofen.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megoauth.R;

public class UpdateActivity extends Activity implements View.OnClickListener {


    private TextView btn_update;
    private String link, message;
    private TextView txtmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_activity);
        System.out.println("UpdateActivity.onCreate "+getIntent().getStringExtra("link")+"==="+getIntent().getStringExtra("message"));
        link = getIntent().getStringExtra("link");
        message = getIntent().getStringExtra("message");
        System.out.println("UpdateActivity.onCreate");
        init();

    }

    private void init() {
        btn_update = (TextView) findViewById(R.id.btn_update);
        txtmessage = (TextView) findViewById(R.id.message);

        btn_update.setOnClickListener(this);

        // A null, empty or "NA" message leaves the layout's own text in place.
        if (message != null && (!message.equalsIgnoreCase("NA")) && (!message.equalsIgnoreCase(""))) {
            txtmessage.setText(message);
        }
            }

    @Override
    public void onClick(View arg0) {
        if (arg0 == btn_update) {
            updatenew();
        }

    }

    @Override
    public void onBackPressed() {
        // This Activity finishes and the home screen is then launched in a new task, so pressing
        // back takes the user home rather than to the previous screen.
        super.onBackPressed();

        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    private void updatenew() {
        Intent intent;
        // If link is null or no app can open it, the exception is caught and a toast asks the user
        // to try again.
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
