/*
 * Hosts a feedback fragment in the same way as FeedbackActivity. Here the theme id and colour
 * always come from HelpConstant statics, and only theme "2" is recognised. Id "2" gets the Iluina
 * layout and fragment; any other id gets the default feedback layout and the Houzz fragment.
 * setcontentByTheme must run before findViewById, and the Intent extras must be read before
 * getFragmentlauncher, which passes them to the fragment.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megohelper.R;

public class FeedbackIluianaActivity extends Activity{
	String theme_id;
	private String feedbackreview,rating_emailid;
	private int snapshotreview,ratingcount;
	LinearLayout feedback_main_layout;
	String colour_feed;
	private static final float SHADE_FACTOR = 0.8f;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// No preference lookup happens here, unlike the helper-module path in FeedbackActivity.
		theme_id=String.valueOf(HelpConstant.theme_type);
		setcontentByTheme(theme_id);
		colour_feed=(HelpConstant.theme_color);
		Intent in=getIntent();
		feedbackreview=in.getStringExtra("FeedbackHeader");
		snapshotreview=in.getIntExtra("SnapShotreview", 0);
		// If the extras are missing, the snapshot value defaults to 0 and the rating count to 1.
		ratingcount=in.getIntExtra("ratingcount", 1);
		rating_emailid=in.getStringExtra("reve_emailid");
		feedback_main_layout = (LinearLayout) findViewById(R.id.feedback_main_layout);
		FragmentManager fragmentManager = getFragmentManager();
		Fragment mainmenu=getFragmentlauncher(theme_id);
		// Adds the fragment only on a fresh start. After a restore, the FragmentManager brings
		// back the earlier one, and adding again would duplicate it.
		if (savedInstanceState == null) {
			FragmentTransaction ftr = fragmentManager.beginTransaction();
			ftr.add(feedback_main_layout.getId(), mainmenu).commit();
		}
		feedback_main_layout.setVisibility(View.VISIBLE);
	}
	public Fragment getFragmentlauncher(String ThemeId){
		// colour_feed is assigned in onCreate before this call. A malformed string throws here.
		setstatusBarColor(Color.parseColor(colour_feed),this);
		Fragment fragment = null;
		switch(ThemeId){
		case "2":
			fragment= FeedbackIluinaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		default:
			fragment= FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		}
		return fragment;
	}
	public void setcontentByTheme(String ThemeId) {
		switch(ThemeId)
		{
		case "2":
			setContentView(R.layout.feedback_mainiluiana);
			break;
		default:
			setContentView(R.layout.feedback);
			break;
		}
	}
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity){
		// Tints the status bar only on API 21 and later; older devices keep their default colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	// Darkens the colour by SHADE_FACTOR for the status bar
	public static int changeColorHSB(int brandColor) {
		// Multiplies each channel by 0.8 and truncates it. For example, #3399FF gives 51→40.8→40,
		// 153→122.4→122 and 255→204, which is #287ACC, fully opaque.
		final int brandRed = Color.red(brandColor);
		final int brandGreen = Color.green(brandColor);
		final int brandBlue = Color.blue(brandColor);
		final int R = (int) (SHADE_FACTOR * brandRed);
		final int G = (int) (SHADE_FACTOR * brandGreen);
		final int B = (int) (SHADE_FACTOR * brandBlue);
		return Color.rgb(R, G, B);
	}
	@Override
	public void onBackPressed() {
		// No fragment here goes on the back stack, so Back closes the activity.
		super.onBackPressed();
		finish();
	}

}
