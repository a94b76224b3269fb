/*
 * Dialog form of the survey menu. It reads the same cached UserSurveyMenu JSON, lists the group
 * titles, and requests a group's detail by id through RestApiController when a row is tapped or
 * Next is pressed. The dialog is its own Response callback: on success the reply is cached under
 * UserSurvey, Helpdeskview is asked to show the survey, and the dialog dismisses itself. It uses
 * one fixed layout and darkens the host activity's status bar, so the Context it is built with
 * must be an Activity.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.Helpdeskview;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class SurveyAddMenuIluianaDia extends Dialog implements Response{
	String colour_theme;
	private MeHelpSharedPref share;

	ArrayList<String> titileMenu;
	SurveyMenuResponce surveyMenuResponce;
	SurveyResponceNew usersurvey;
	Gson gson;
	TextView titleactionbar, nextbtnmenu;
	ListView listViewadmenu;
	ImageView iluina_close;
	/**
	 * Cursor for the Next button. It starts at the first group and wraps back to 0 once it equals
	 * the group count.
	 */
	int clickitems=0;
	RippleView nextmenu;
	private static final float SHADE_FACTOR = 0.8F;
	SurveyMenuAdapter menuAdapter;
	String theme_type;
	Context context;


	/**
	 * The context is kept for resources, preferences, requests and the status bar cast.
	 */
	public SurveyAddMenuIluianaDia(Context context,int themeResId) {
		super(context,themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView in setViewContent.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	   colour_theme= HelpConstant.theme_color;
		theme_type = String.valueOf(HelpConstant.theme_type);
		setViewContent();
		listViewadmenu=findViewById(R.id.admenulistview);


		titleactionbar= findViewById(R.id.text_header);
		iluina_close = findViewById(R.id.iluina_close);

		nextmenu= (RippleView) findViewById(R.id.nextmenu);
		nextbtnmenu= (TextView) findViewById(R.id.nextbtnmenu);


		// The Next button's background must be a GradientDrawable in this layout; it is tinted
		// with the theme colour.
		GradientDrawable gdbr = (GradientDrawable) nextbtnmenu.getBackground().getCurrent();
		gdbr.setColor(Color.parseColor(colour_theme));

		nextmenu.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				// Only a missing menu is guarded here. Otherwise presses request groups in order;
				// for example, with 2 groups the order is 0, 1, 0, 1.
				if(surveyMenuResponce == null) {
					return;
				}
				if(surveyMenuResponce.menu_survey.size()==clickitems) {
					clickitems=0;
				}

				userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
				clickitems++;

			}
		});


		iluina_close.setBackgroundColor(Color.parseColor(colour_theme));
		iluina_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Casts the stored context, so building the dialog with a context that is not an Activity
		// fails here.
		setstatusBarColor(Color.parseColor(colour_theme),(Activity)context);
		titleactionbar.setTextColor(context.getResources().getColor(R.color.surveymenu_iluiana));
		titleactionbar.setText(context.getString(R.string.helper_survey_name));
		gson=new Gson();
		share= MeHelpSharedPref.getInstance(context);

		setSurveyMenu();

	}


	/**
	 * Same parsing as the activity: titles follow menu_survey order, and "na" means nothing is
	 * cached.
	 */
	private void setSurveyMenu() {
		if (!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {
			String usersurveymenuesponce = share.getUserObject("UserSurveyMenu");
			try {
				surveyMenuResponce = gson.fromJson(usersurveymenuesponce.toString(), SurveyMenuResponce.class);

				titileMenu = new ArrayList<String>();
				for (int i = 0; i < surveyMenuResponce.menu_survey.size(); i++) {
					titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);
				}


				menuAdapter = new SurveyMenuAdapter( context, titileMenu,theme_type );
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();


				listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

						userSurveyInitialize(surveyMenuResponce.menu_survey.get(i).master_box_id);

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void userSurveyInitialize(String master_id){

		// No progress dialog is shown. The 18 goes to RestApiController, and this dialog is the
		// Response callback.
		RestApiController controll = new RestApiController(context, this, 18);
		controll.requestUserMenuItemSurvey(new SurveyMenuItemRequest(context, master_id));

	}


	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
		try {
			// Cached under UserSurvey, a different key from the activity's UserSurveyAdMenu.
			share.setUserObject("UserSurvey", response.toString());
			showSurveyItem();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {

	}

	   /**
	    * Dismisses even if Helpdeskview throws MegoHelperException. Any other exception goes to
	    * the catch in onResponseObtained, and then dismiss is skipped.
	    */
	   private void showSurveyItem() {

		try {
			Helpdeskview helpdeskview = new Helpdeskview(context);
			helpdeskview.showUserSurveyView_get();
		} catch (MegoHelperException e) {
			e.printStackTrace();
		}

		dismiss();
	}


	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Same darkening as in SurveyAddMenuAct: each channel is multiplied by 0.8 and truncated.
	 */
	public static int changeColorHSB(int brandColor) {
		return Color.rgb((int)(Color.red(brandColor) * SHADE_FACTOR),
				(int)(Color.green(brandColor) * SHADE_FACTOR),
				(int)(Color.blue(brandColor) * SHADE_FACTOR));
	}

	/**
	 * One layout for every theme, unlike the activity.
	 */
	private void setViewContent() {
		setContentView(R.layout.survryaddmenuiluiana);
	}




}
