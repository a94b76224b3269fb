/*
 * Shows a two-image notification tutorial whose pictures depend on the "fromVisible" extra.
 * MainMenu.setFalse("3") is called on creation, on the back button and on back press. onResume
 * first checks MainMenu.ask_password2, opening V2_Password_Page_New if it is set, and then calls
 * MainMenu.setTrue("400").
 */
package mig.app.galleryv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;

public class NotiInfo extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_tuto_layout);

		ImageView first = (ImageView) findViewById(R.id.iv_firstIcon);
		ImageView second = (ImageView) findViewById(R.id.iv_secondIcon);

		// A missing extra counts as true, so the visible-notification images are the default.
		boolean fromVisible = getIntent().getBooleanExtra("fromVisible", true);

		if(fromVisible) {
            first.setBackgroundResource(R.drawable.visi_notification_1);
            second.setBackgroundResource(R.drawable.visi_notification_2);
        }else {
            first.setBackgroundResource(R.drawable.blank_notification_1);
            second.setBackgroundResource(R.drawable.blank_notification_2);
        }


        MainMenu.setFalse("3");


		findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                MainMenu.setFalse("3");
				finish();
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkPasswordPage();
        MainMenu.setTrue("400");

	}

	/**
	 * There is no private-mask branch here: whenever the flag is set, V2_Password_Page_New is
	 * opened.
	 */
	public void checkPasswordPage() {
		if (MainMenu.ask_password2) {
			System.out
					.println("V2LoginPattern.checkPasswordPage check password page call where 9");
			Intent tent = new Intent(getApplicationContext(),
					V2_Password_Page_New.class);
			startActivity(tent);
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
        MainMenu.setFalse("3");
	}

}
