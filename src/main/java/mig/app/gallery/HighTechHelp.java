package mig.app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mig.app.galleryv2.MainMenu;

/**
 * Shows one help section, chosen by the int extra "helpMode", which must be one of the constants
 * below.
 */
public class HighTechHelp extends Activity {
	
	public static final int HI_TECH_EXTREME = 1;
	public static final int ADVACNE_SETT = 2;
	public static final int LOCK_MANAGER = 3;
	public static final int LOCK_CONTROL = 4;
	public static final int GALLERY_INFO = 5;
	
	private int helpMode ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (MainMenu.SHOW_fULL_SCREEN_aPP) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.high_tech_help);
		findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainMenu.setFalse (" recovery : oncreate 1");
				HighTechHelp.this.finish();
			}
		});
		
		MainMenu.setFalse("HightechHelp : oncreate");


		 // A missing extra reads as 0. finish only schedules closing, so the rest of onCreate
		 // still runs.
		 helpMode= getIntent().getIntExtra("helpMode", 0);
		 if( helpMode==0)finish();

		TextView header = (TextView) findViewById(R.id.help_heading_text);
		
		
		// hide all child first
		
		ScrollView hi_tech_ex= (ScrollView)findViewById(R.id.scroll_view_hi_tech_extreme_security );
		ScrollView advace_sett= (ScrollView)findViewById(R.id.scroll_view_advance_sett );
		ScrollView lock_manager= (ScrollView)findViewById(R.id.scroll_view_lock_sett_lock_manager );
		ScrollView lock_control= (ScrollView)findViewById(R.id.scroll_view_lock_sett_lock_control );
		LinearLayout galleryHider= (LinearLayout) findViewById(R.id.galleryHiderInfo);
		
		// Every section is hidden first, so that at most one section is visible after the switch.
		hi_tech_ex.setVisibility(View.GONE);
		advace_sett.setVisibility(View.GONE);
		lock_control.setVisibility(View.GONE);
		lock_manager.setVisibility(View.GONE);
		galleryHider.setVisibility(View.GONE);
		
		/**
		 * as we got the select help mode now set the views  
		 */
		System.out.println("HighTechHelp.onCreate()");
		
		switch (helpMode) {
		case HI_TECH_EXTREME:
			header.setText(getResources().getString(R.string.high_tech_zone));
			hi_tech_ex.setVisibility(View.VISIBLE);
			break;
			
		case ADVACNE_SETT:
			header.setText(getResources().getString(R.string.advance_settings));
			advace_sett.setVisibility(View.VISIBLE);
			break;
			
		case LOCK_MANAGER:
			header.setText(getResources().getString(R.string.lock_sett));
			lock_manager.setVisibility(View.VISIBLE);
			break;
		case LOCK_CONTROL:
			header.setText(getResources().getString(R.string.lock_sett));
			lock_control.setVisibility(View.VISIBLE);
			break;
			
		case GALLERY_INFO:
			header.setText(getResources().getString(R.string.gallery_hider));
			galleryHider.setVisibility(View.VISIBLE);
			break;

		// Any value outside 1..5 closes the screen, and all sections stay hidden.
		default:
			finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		checkPasswordPage();
        MainMenu.setTrue("HightechHelp : onres");

	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	public void checkPasswordPage() {
		if (MainMenu.ask_password2) {
			Intent tent = new Intent(getApplicationContext(),V2_Password_Page_New.class);
			startActivity(tent);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rBool = true;

		// Back is consumed and true is returned, so super does not also handle it. setFalse runs
		// before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainMenu.setFalse("HightechHelp : onKeyDown");
            finish();
			
		} else {
			rBool = super.onKeyDown(keyCode, event);

		}
		return rBool;
	}

}
