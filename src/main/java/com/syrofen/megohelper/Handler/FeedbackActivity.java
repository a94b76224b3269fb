/*
 * Hosts one feedback fragment chosen by a numeric theme id. When HelpConstant.Is_Helper_Module is
 * set, the theme id and colour come from AuthorisedPreference; otherwise they come from
 * HelpConstant statics. onCreate sets the layout for the theme and reads the review header,
 * snapshot value, rating count and email from the Intent. getFragmentlauncher then tints the
 * status bar and builds the themed fragment from those fields. The fragment is added to
 * feedback_main_layout only on first creation, and the Intent extras must be read before
 * getFragmentlauncher runs because it passes the fields on.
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

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedBackMaximOne;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedBackMaximTwoTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackGoogleMTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeo3Theme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeoFirstTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackLeoSecondTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackMaximTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackNewTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackPinerestTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackTruliaTheme;
import com.syrofen.megohelper.Handler.feedbacktheme.FeedbackzomatoTheme;
import com.syrofen.megohelper.R;

public class FeedbackActivity extends Activity{
	AuthorisedPreference authorisedPreference;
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
		authorisedPreference = new AuthorisedPreference(FeedbackActivity.this);
		// Decides where the theme comes from. In helper-module mode both id and colour are read
		// from AuthorisedPreference, otherwise from HelpConstant.
		if(HelpConstant.Is_Helper_Module){
			theme_id=String.valueOf(authorisedPreference.getThemeId());
			colour_feed=(authorisedPreference.getThemeColor());
		}else {
			theme_id=String.valueOf(HelpConstant.theme_type);
			colour_feed=(HelpConstant.theme_color);
		}
		// Must run before findViewById below, which looks up feedback_main_layout in whichever
		// layout this call selects.
		setcontentByTheme(theme_id);
		Intent in=getIntent();
		feedbackreview=in.getStringExtra("FeedbackHeader");
		// If the extras are missing, the snapshot value defaults to 0 and the rating count to 1.
		snapshotreview=in.getIntExtra("SnapShotreview", 0);
		ratingcount=in.getIntExtra("ratingcount", 1);
		rating_emailid=in.getStringExtra("reve_emailid");
		feedback_main_layout = (LinearLayout) findViewById(R.id.feedback_main_layout);
		FragmentManager fragmentManager = getFragmentManager();
		// Runs on every creation, so the status bar is tinted again after a restore. The fragment
		// it returns is only used on a fresh start.
		Fragment mainmenu=getFragmentlauncher(theme_id);
		// After a configuration change, the FragmentManager restores the fragment added earlier.
		// Adding another one here would stack a duplicate in the same container.
		if (savedInstanceState == null) {
			FragmentTransaction ftr = fragmentManager.beginTransaction();
			ftr.add(feedback_main_layout.getId(), mainmenu).commit();
		}
		feedback_main_layout.setVisibility(View.VISIBLE);
	}
	public Fragment getFragmentlauncher(String ThemeId){
		// Parses colour_feed here, so a malformed colour string throws before any fragment is
		// built.
		setstatusBarColor(Color.parseColor(colour_feed),this);
		Fragment fragment = null;
		// theme_id comes from String.valueOf, which never returns null, so the switch cannot fail
		// on null. Ids "1", "9" and "10", as well as any unlisted id, all fall to the Houzz
		// fragment.
		switch(ThemeId){
		case "1":
			fragment= FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "2":
			fragment= FeedbackIluinaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "3":
			fragment= FeedbackLeo3Theme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "4":
			fragment= FeedbackMaximTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "5":
			fragment= FeedbackNewTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "6":
			fragment= FeedbackPinerestTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "7":
			fragment= FeedbackzomatoTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "8":
			fragment= FeedbackGoogleMTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "9":
			fragment= FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "10":
			fragment= FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "11":
			fragment= FeedbackLeoFirstTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "12":
			fragment= FeedbackLeoSecondTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "13":
			fragment= FeedBackMaximTwoTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "14":
			fragment= FeedBackMaximOne.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		case "15":
			fragment= FeedbackTruliaTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;

		default:
			fragment= FeedbackHouzzTheme.newInstance(feedbackreview,snapshotreview,ratingcount,colour_feed,rating_emailid);
			break;
		}
		return fragment;
	}
	/**
	 * Picks the layout separately from the fragment, and several ids share a layout. "7" and "12"
	 * use the zomato layout, "13" and "15" the trulia layout, and every other id the default
	 * feedback layout. For example, id "12" puts the LeoSecond fragment inside the zomato layout.
	 */
	public void setcontentByTheme(String ThemeId) {
		switch(ThemeId)
		{
		case "2":
			setContentView(R.layout.feedback_mainiluiana);
			break;
		case "3":
			setContentView(R.layout.feedbackleo);
			break;
		case "4":
			setContentView(R.layout.feedbackmaxim);
			break;
		case "7":
			setContentView(R.layout.feedbackzomato);
			break;
		case "8":
			setContentView(R.layout.feedbackgoogle);
			break;
		case "12":
			setContentView(R.layout.feedbackzomato);
			break;
		case "13":
			setContentView(R.layout.feedbacktrulia);
			break;
		case "15":
			setContentView(R.layout.feedbacktrulia);
			break;
		default:
			setContentView(R.layout.feedback);
			break;
		}
	}
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity){
		// setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
		// for the colour to show, and on older devices nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	// Darkens the colour by SHADE_FACTOR for the status bar
	public static int changeColorHSB(int brandColor) {
		// Each channel is multiplied by 0.8 and truncated, and alpha is dropped because Color.rgb
		// returns an opaque colour. For example, #FF8040 gives 255→204, 128→102.4→102 and
		// 64→51.2→51, which is #CC6633.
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
		// No fragment here goes on the back stack, so Back closes this screen.
		super.onBackPressed();
		finish();
	}

}
