/*
 * Hosts the FAQ screen. On creation it reads a theme id and a color, picks the themed fragment for
 * that id and adds it to the main layout. The values come from the stored authorised preferences
 * when the helper-module flag is set, and from the static HelpConstant values otherwise. Picking
 * the fragment also tints the status bar with a darker shade of the theme color. The stored FAQ
 * JSON is parsed into a field here, while the FAQLeoFirstTheme fragment loads its own copy to
 * show.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.faqtheme.FAQGoogleMTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQHouzzTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQIluinaTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQLeo3Theme;
import com.syrofen.megohelper.Handler.faqtheme.FAQMaximTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQNewTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQPniterestTheme;
import com.syrofen.megohelper.Handler.faqtheme.FAQThemeFive;
import com.syrofen.megohelper.Handler.faqtheme.FaqMaximTwoTheme;
import com.syrofen.megohelper.Handler.faqtheme.FaqNewCust;
import com.syrofen.megohelper.Handler.faqtheme.FaqTruliaTheme;
import com.syrofen.megohelper.Handler.faqtheme.FaqZomatoTheme;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FAQ;
import com.syrofen.megohelper.rest.incoming.FAQData;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQActivity extends AppCompatActivity {
	private View includeHeader;
    private TextView header_title_FAQ;
    private ImageView imageView_back_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private ExpandableListView Expandable_list_faq;
    private TextView txt_headername_FAQ;
    private int i;
    private Context mContext = this;
	private FAQ faq;
	private Gson gson;
	private MeHelpSharedPref share;
	private RestApiController api;
	private String hString;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();

	private Map<String, String> answer1 = new HashMap<String, String>();
	String Color_faq;
	AuthorisedPreference authorisedPreference;
	String theme_id;
	String colour_feed;
	
	

	@Override
	protected void onCreate(Bundle savedStateInstance) {
		super.onCreate(savedStateInstance);
		// The keyboard starts hidden, so it does not cover the FAQ list when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.faq);
		share = MeHelpSharedPref.getInstance(this);
		gson = new Gson();
		// This call must come after share and gson are assigned, because fatchAdata reads through
		// both.
		fatchAdata();
		authorisedPreference = new AuthorisedPreference(this);
		// The theme id is always turned into a string, because getFragmentlauncher switches on
		// string labels such as "1" through "16".
		if(HelpConstant.Is_Helper_Module){
			 theme_id = String.valueOf(authorisedPreference.getThemeId());
			 colour_feed = String.valueOf(authorisedPreference.getThemeColor());
		}else{
			 theme_id = String.valueOf(HelpConstant.theme_type);
			 colour_feed = HelpConstant.theme_color;
		}
		System.out.println("FAQActivity.onCreate>>>>>>>theme_color="+colour_feed);
		   
		LinearLayout linear_main_faq = (LinearLayout) findViewById(R.id.linear_main_faq);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// This runs even when the activity is recreated, so the status bar tint is applied again;
		// on recreation the new fragment is simply not added.
		Fragment mainmenu = getFragmentlauncher(theme_id);
		// After recreation the fragment manager restores the fragment that was added before, so
		// adding it again would stack a second copy in the layout.
		if (savedStateInstance == null) {
			FragmentTransaction ftr = fragmentManager.beginTransaction();
			ftr.add(linear_main_faq.getId(), mainmenu).commit();
		}
        linear_main_faq.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Reads the "Faq" entry from the shared preferences, where "na" in any letter case means
	 * nothing is stored. A JSON parse error is printed and leaves faq unchanged.
	 */
	public void fatchAdata() {
		if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String faqresponce = share.getUserObject("Faq");
			try {
			faq = gson.fromJson(faqresponce.toString(), FAQ.class);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * colour_feed is parsed before any fragment is built, so a string Color.parseColor rejects
	 * throws here. Ids "7", "12" and "14" all give the Zomato fragment. Any id without a case,
	 * such as "0" or "99", falls back to the Houzz fragment.
	 */
	public Fragment getFragmentlauncher(String ThemeId){

		 setstatusBarColor(Color.parseColor(colour_feed), this);
		Fragment fragment = null;
		switch (ThemeId) {
		case "1":

			fragment = FAQHouzzTheme.getInstance(colour_feed);

			break;
		case "2":
			fragment = FAQIluinaTheme.getInstance(colour_feed);
			break;
		case "3":
			fragment = FAQLeo3Theme.getInstance(colour_feed);
			break;
		case "4":
			fragment = FAQMaximTheme.getInstance(colour_feed);
			break;
		case "5":
			fragment = FAQNewTheme.getInstance(colour_feed);
			break;
		case "6":
			fragment = FAQPniterestTheme.getInstance(colour_feed);
			break;
		case "7":
			fragment =FaqZomatoTheme.getInstance(colour_feed);
			break;
		case "8":
			fragment =FAQGoogleMTheme.getInstance(colour_feed);
			break;
		case "9":
			fragment =FAQThemeFive.getInstance(colour_feed);
			break;
			
		case "10":
			fragment =FAQSkyBlueTheme.getInstance(colour_feed);
			break;
		case "11":
			fragment =FAQLeoFirstTheme.getInstance(colour_feed);
			break;
			
		case "12":
			fragment =FaqZomatoTheme.getInstance(colour_feed);
			break;
			
		case "13":
			fragment =FaqMaximTwoTheme.getInstance(colour_feed);
			break;
			
		case "14":
			fragment =FaqZomatoTheme.getInstance(colour_feed);
			break;
			
		case "15":
			fragment =FaqTruliaTheme.getInstance(colour_feed);
			break;
			
		case "16":
			fragment =FaqNewCust.getInstance(colour_feed);
			break;

		default:
			fragment = FAQHouzzTheme.getInstance(colour_feed);

			break;
		}

		return fragment;

	}
	
	/**
	 * Ids "1" and "2" change nothing, and "3" and "4" color the header view. Any other id tints
	 * the status bar. Color_faq must hold a color string that Color.parseColor accepts, and ids
	 * "3" and "4" need includeHeader to be set.
	 */
	public void setBacgroundTheme(String theme_id){

		switch (theme_id) {
		case "1":
		case "2":
			break;			
		case "3":
			includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
			
		case "4":
			includeHeader.setBackgroundColor(Color.parseColor(Color_faq));
			break;
		default:
			setstatusBarColor(Color.parseColor(Color_faq), this);


			break;
		}

		
		
	}
	
	/**
	 * This scale is applied to each RGB channel to darken the status bar against the brand color.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Below API 21 this does nothing. From API 21 on, the window must draw the system bar
	 * backgrounds before setStatusBarColor has any effect.
	 */
	@SuppressLint("NewApi") public static void setstatusBarColor(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
			
		}
	}
	
	/**
	 * Each channel is scaled by 0.8 and truncated, and Color.rgb makes the result fully opaque.
	 * For example, 0xFF3366 becomes red 204, green 40 (from 40.8) and blue 81 (from 81.6).
	 */
	public static int changeColorHSB(int brandColor) {
		return Color.rgb((int)(Color.red(brandColor) * SHADE_FACTOR),
	            (int)(Color.green(brandColor) * SHADE_FACTOR),
	            (int)(Color.blue(brandColor) * SHADE_FACTOR));
	}
	

	@Override
	public void onResume() {
	super.onResume();
	}

}
