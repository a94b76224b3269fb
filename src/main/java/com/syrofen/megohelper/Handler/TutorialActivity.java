/*
 * Shows the tutorial as swipeable pages. It reads the tutorial JSON cached in MeHelpSharedPref
 * under "Tutorial", parses it with Gson into a Tuotorial, and copies each item's title, content,
 * image address and text placement into parallel arrays. initPaging then builds one fragment per
 * item, choosing its class from theme_type, adds one dot indicator per page, and hands the
 * fragments to MyAdapter. The page-change listener keeps the dots in step with the visible page,
 * and Skip clears the image cache, stores "false" under the tutorial flag and closes the screen.
 * onCreate must run setXmlViewTheme before any findViewById, and fatchAdata before initPaging.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_Cust;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_Houze_Theme;
import com.syrofen.megohelper.Handler.tutorialtheme.Tutorial_iluiana_Theme;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Tuotorial;
import com.syrofen.megohelper.rest.incoming.Tutorial_Obj_Data;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi") 
public class TutorialActivity extends FragmentActivity{

	/**
	 * Parallel arrays indexed by tutorial item and filled by init; they stay null when no tutorial
	 * is cached.
	 */
	String[] template_main,template_title,content_text,imageurl,textplacement_s;

	LinearLayout Header,imagesviewpager,footer,child;
	TextView contents_text,title_text,text_next, text_skip;
	EditText ed_mobile,ed_mcode,re_verification,re_verification1;
	private Button edsubmit;
	Tuotorial tuotorial;
	Spinner edcountrylist;
	ImageView tutorial_powerbymevogrid,viewpagerimage1,viewpagerimage2,viewpagerimage3;
	RestApiController api1;
	ViewPager mPager;

	Gson gson;
	private MeHelpSharedPref share;
	/**
	 * Index of the page currently selected, updated by onPageSelected.
	 */
	private int current_content = 0;
	private MyAdapter mAdapter;
	private boolean isSwipe = true;
	/**
	 * Page that was current when the last settle began; setViewPagerStatus compares against it to
	 * know which dot to clear.
	 */
	private int prevPagerStatus = 0;
	ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
	int i;
	ArrayList<Tutorial_Obj_Data> tutorial_obj = new ArrayList<Tutorial_Obj_Data>();
	String theme_id,theme_type;

	ArrayList<Bitmap> bitmap = new ArrayList<Bitmap>();
	ArrayList<Integer>  imagelist;
	String colour_feed;

	/** SHADE_FACTOR to reduce the colour**/
	private static final float SHADE_FACTOR = 0.8f;

	String TUTORIAL_LOGO;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Its pages take their data in their constructors and are built again below, so the saved
		// ones are not restored: the system could not re-create them.
		super.onCreate(null);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Replaced by the themed layout that setXmlViewTheme sets next; the views looked up below
		// come from that layout.
		setContentView(R.layout.tuotorial);
		imagelist=new ArrayList<>();
		imagelist.add(R.drawable.acust);
		imagelist.add(R.drawable.bcust);
		// theme_type picks both the layout and the page fragment class; colour_feed must be read
		// before setXmlViewTheme, which parses it for the status bar.
		theme_type = String.valueOf(HelpConstant.theme_type);
		colour_feed=HelpConstant.theme_color;

		setXmlViewTheme(theme_type); /**set the Theme according to server tutorial themes**/

		share= MeHelpSharedPref.getInstance(this);
		gson = new Gson();
		// Must run before initPaging, because it fills tutorial_obj and the arrays that initPaging
		// indexes.
		fatchAdata();

		imagesviewpager=(LinearLayout)findViewById(R.id.imagesviewpager);
		text_skip=(TextView)findViewById(R.id.text_skip);
		mPager = (ViewPager) findViewById(R.id.pager);
		/** Initializing the viewpagers **/
		initPaging();  //Helper method to initialize


		/** viewpager change listener **/
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {               //postion of particular pager instance show the current position

				current_content = position;
				setViewPagerStatus(current_content);                 //current pager status
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {          // scrooling effect

				// State 2 is ViewPager's settling state, and at that point the current page is
				// kept as prevPagerStatus; any other state sets isSwipe back to true.
				if(state == 2 && isSwipe){
					prevPagerStatus = current_content;
				}else{
					isSwipe = true;
				}
			}
		});

		/** SKIP listener**/
		text_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Clears cached tutorial images and records the tutorial as seen before
					// closing; an exception here is swallowed, and if it comes before finish the
					// activity stays open.
					ImageLoader imageLoader = new ImageLoader(TutorialActivity.this);
					imageLoader.clearCache();
					share.set_Tutorial_chech("false");
					finish();
				}
				catch(Exception ex){


				}
			}
		});
	}


	public void fatchAdata() {

		// A stored value of "na" in any case means no tutorial is cached; tutorial_obj then stays
		// empty and no pages are built.
		if(share.getUserObject("Tutorial").equalsIgnoreCase("na")) {

		} else {


			String faqresponce=share.getUserObject("Tutorial");
			try {

				// If parsing or init throws, tutorial_obj is reset to an empty list, so initPaging
				// builds no pages.
				tuotorial = gson.fromJson(faqresponce.toString(), Tuotorial.class);
				tutorial_obj=tuotorial.tutorial_obj_data;

				init(tuotorial);

			} catch (Exception e) {
				e.printStackTrace();
				tutorial_obj = new ArrayList<Tutorial_Obj_Data>();
			}
		}
	}

    /** pagers initialization helper method**/
	private void initPaging() {

		List<Fragment> fragments = new Vector<Fragment>();                   // vector is synchronized
		for (int i = 0; i < tutorial_obj.size(); i++) {

			Fragment fragment;
			// Theme "1" and any unlisted theme use Tutorial_Houze_Theme, "2" uses
			// Tutorial_iluiana_Theme, and "16" uses Tutorial_Cust.
			if (theme_type.equalsIgnoreCase("1")) {

				fragment = new Tutorial_Houze_Theme(this, imageurl[i], content_text[i], template_title[i], theme_id, textplacement_s[i]);

			} else if (theme_type.equalsIgnoreCase("2")) {

				fragment = new Tutorial_iluiana_Theme(this, imageurl[i], content_text[i], template_title[i], theme_id,textplacement_s[i]);

			} else if (theme_type.equalsIgnoreCase("16")) {

				// The drawables cycle by page: with two in imagelist, pages 0, 1 and 2 get acust,
				// bcust and acust.
				fragment = new Tutorial_Cust(this, imageurl[i], content_text[i], template_title[i], theme_id, textplacement_s[i],imagelist.get(i % imagelist.size()));
			} else {

				fragment = new Tutorial_Houze_Theme(this, imageurl[i], content_text[i], template_title[i], theme_id, textplacement_s[i]);

			}

			fragments.add(fragment);
			// One dot per page, added in page order, so the pager_status index equals the page
			// index; only the first dot starts selected.
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.mhelp_themecontent_pagerstatus);
			imageView.setClickable(false);

			// layout for the page status indicator
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(                 //Defines params associated with the child
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);   // linear layour use for child view
			lp.setMargins(2, 0, 2, 0);                                               //By using of the margin we can give spacing between the child view (left,top,right,bottom margin)
			imageView.setLayoutParams(lp);
			pager_status.add(imageView);                                               // keep the indicator in pager_status
			if (i == 0)
				imageView.setSelected(true);
			imagesviewpager.addView(imageView);

		}

		// The adapter gets the prebuilt list, so every page fragment exists before the pager asks
		// for it.
		this.mAdapter = new MyAdapter(getSupportFragmentManager(), fragments);
		mPager.setAdapter(this.mAdapter);
	}

	/**
	 * Selects the new dot and clears its neighbour on the side it came from, so it expects a move
	 * of one page: going from 1 to 2 clears dot 1, and going from 2 to 1 clears dot 2.
	 */
	private void setViewPagerStatus(int currentStatus) {
		pager_status.get(currentStatus).setSelected(true);
		if (currentStatus > prevPagerStatus)
			pager_status.get(currentStatus - 1).setSelected(false);
		else
			pager_status.get(currentStatus + 1).setSelected(false);
	}


	/** init method initialize arraylist values**/
	private void init(Tuotorial tuotorial) {

		// Arrays are sized from tutorial_obj, which fatchAdata sets from the same Tuotorial just
		// before calling this.
		template_main=new String[tutorial_obj.size()];
		template_title=new String[tutorial_obj.size()];
		content_text=new String[tutorial_obj.size()];
		imageurl=new String[tutorial_obj.size()];
		textplacement_s=new String[tutorial_obj.size()];

		for(int i=0;i<tutorial_obj.size();i++){
			template_title[i]=tutorial_obj.get(i).title;
			content_text[i]=tutorial_obj.get(i).content;
			imageurl[i]=tutorial_obj.get(i).imageurl;
			textplacement_s[i]=tutorial_obj.get(i).textplacement;
		}
		// The powered-by flag and theme id apply to the whole tutorial, not to each item.
		TUTORIAL_LOGO=tuotorial.ispoweredby;

		theme_id=tuotorial.themeid;

	}

	private void loadSelectedOffers() {
		// load previous banner view
		for (int i = 0; i < 3; ++i) {
			FrameLayout frame = new FrameLayout(this);
			child.addView(frame);					 //Adds a view to this view group
			frame.setId(i);
			frame.setBackgroundColor(getResources().getColor(R.color.mhelpwhite));
			frame.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,				// linear layout params
					LinearLayout.LayoutParams.MATCH_PARENT));
			Theme8ItemMedia_Pager bannerview = new Theme8ItemMedia_Pager(this,imageurl[i],content_text[i],template_title[i],theme_id,textplacement_s[i],TUTORIAL_LOGO);

		}


	}

	/** set the Theme according to server tutorial themes**/
	public void setXmlViewTheme(String theme_id)
	{
		// colour_feed must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
		// before any layout is set.
		setstatusBarColor(Color.parseColor(colour_feed),this);  /**statusbar color settings of the activity**/
		// The parameter receives theme_type; cases "1", "3" and default share the same layout.
		switch (theme_id) {

			case "1":
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;

			case "2":
				setContentView(R.layout.tutorial_iluina_main);
				break;

			case "3":
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;


			case "4":
				setContentView(R.layout.tutorial_maxim_main);
				break;

			case "5":
				setContentView(R.layout.tutorial_newtheme_main);
				break;

			case "6":
				setContentView(R.layout.tutorial_pinterest_theme_main);
				break;


			case "7":
				setContentView(R.layout.tutorial_zomato_main);
				break;

			case "8":
				setContentView(R.layout.tutorial_googletheme_main);
				break;

			case "16":
				setContentView(R.layout.tutorial_newview_custmain);
				break;

			default:
				setContentView(R.layout.tutorial_new_view_houzz_helper);
				break;
		}
	}


	@SuppressLint("NewApi")
	public static void setstatusBarColor(int statusColor,Activity activity) {

		// The status bar colour can only be set from Lollipop on; older versions keep the default
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(changeColorHSB(statusColor));
		}
	}


	/** change the colour **/
	public static int changeColorHSB(int brandColor) {
		// Each channel is scaled by SHADE_FACTOR and truncated, and Color.rgb makes the result
		// opaque: red 200, green 100 and blue 255 become 160, 80 and 204.
		int newRed = roundUpColor(Color.red(brandColor));
		int newGreen = roundUpColor(Color.green(brandColor));
		int newBlue = roundUpColor(Color.blue(brandColor));
		int color = Color.rgb(newRed, newGreen, newBlue);

		return color;
	}

	private static int roundUpColor(int colorCode) {
		// The cast truncates toward zero: 255 * 0.8 = 204.0 gives 204, and 101 * 0.8 = 80.8 gives
		// 80.
		int temp = (int) (colorCode * SHADE_FACTOR);

		return temp;
	}

	/**
	 * Pages come from a fixed list built once; FragmentPagerAdapter keeps each fragment it has
	 * created in the fragment manager and reuses it instead of calling getItem again.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		List<Fragment> fragment;

		public MyAdapter(FragmentManager fm, List<Fragment> fragment) {
			super(fm);
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return this.fragment.size();
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragment.get(position);
		}
	}
}
