/*
 * Shows a list of survey menu groups read from a JSON string cached in MeHelpSharedPref. When the
 * user picks a group, it asks the server for that group's survey detail through RestApiController.
 * The layout and button colours come from HelpConstant's theme type and colour, and are applied
 * before any view lookups. The activity is its own Response callback: a reply is cached under a
 * second key, UserSurveyActivity is started and this screen finishes, while an error hides the
 * progress dialog and shows a toast. The Next button steps through the groups in order, one per
 * press.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveyAddMenuAct extends Activity implements Response{
	String colour_theme;
	private MeHelpSharedPref share;
	ArrayList<String> titileMenu;
	SurveyMenuResponce surveyMenuResponce;
	SurveyResponceNew usersurvey;
	Gson gson;
	TextView titleactionbar, next, skip;
	ListView listViewadmenu;
	LinearLayout actionLinearHeader;
	View vheader;
	/**
	 * Index of the group the Next button will request next. It is advanced after each press and
	 * reset to 0 once it reaches the group count.
	 */
	int clickitems;
	ImageView imageback;
	SpotsDialog spotsDialog;
	LinearLayout surveyadmenuid;
	 RippleView nextripple, skipriple;
	 /**
	  * Multiplier applied to each RGB channel to darken the theme colour for the status bar.
	  */
	 private static final float SHADE_FACTOR = 0.8F;
	SurveyMenuAdapter menuAdapter;
	String theme_type;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title must be removed before setViewContent, because window features cannot be
		// requested after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	   colour_theme= HelpConstant.theme_color;
		theme_type = String.valueOf(HelpConstant.theme_type);
		// The layout is set first because every findViewById below depends on the chosen layout
		// having these ids.
		setViewContent(theme_type);
		listViewadmenu=findViewById(R.id.admenulistview);
		vheader=findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader = vheader.findViewById(R.id.actionHeaderId);
		imageback= vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar= vheader.findViewById(R.id.titleactionbar);
		next =  findViewById(R.id.nextbtnmenu);
		skip =  findViewById(R.id.skipbtnmenu);

		// The status bar gets a darker shade of the theme colour and the header gets the colour
		// itself. Color.parseColor throws if the theme string is not a valid colour.
		setstatusBarColor(Color.parseColor(colour_theme), this);
		actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));


		// Theme 12 paints plain backgrounds. The other branches cast the button backgrounds to
		// GradientDrawable, so their layouts must give these buttons a shape drawable. Themes 14
		// and 15 tint both buttons, 13 tints Next and makes the Skip text white, and any other
		// theme tints Next only.
		if(theme_type.equalsIgnoreCase("12")){
			next.setBackgroundColor(Color.parseColor(colour_theme));
			skip.setBackgroundColor( getResources().getColor(R.color.megohelp_auth_grey));
		}else if(theme_type.equalsIgnoreCase("13")){
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground().getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(theme_type.equalsIgnoreCase("14")){
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground().getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			GradientDrawable gdbskip = (GradientDrawable) skip.getBackground().getCurrent();
			gdbskip.setColor(Color.parseColor(colour_theme));

		}else if(theme_type.equalsIgnoreCase("15")){
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground().getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			GradientDrawable gdbskip = (GradientDrawable) skip.getBackground().getCurrent();
			gdbskip.setColor(Color.parseColor(colour_theme));
		}else{
			GradientDrawable gdb = (GradientDrawable) next.getBackground().getCurrent();
			gdb.setColor(Color.parseColor(colour_theme));
		}


		nextripple  = (RippleView) findViewById(R.id.nextmenu);


		nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				// Does nothing until a menu with at least one group has been parsed.
				if(surveyMenuResponce == null || surveyMenuResponce.menu_survey == null || surveyMenuResponce.menu_survey.isEmpty()) {
					return;
				}
				// Wraps the cursor. For example, with 3 groups the presses request groups 0, 1 and
				// 2; then clickitems equals 3, drops to 0, and group 0 is requested again.
				if(surveyMenuResponce.menu_survey.size()==clickitems) {
					clickitems=0;
				}

				userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
				clickitems++;

			}
		});


		skipriple  = (RippleView) findViewById(R.id.skipmenu);

		skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				finish();
			}
		});

		titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		titleactionbar.setText(getString(R.string.helper_survey_name));
		// The dialog is only created here; userSurveyInitialize shows it.
		spotsDialog = SurveyAddMenuAct.startProgressDialog(this, "Process");
		gson=new Gson();
		// gson and share must exist before setSurveyMenu, which reads and parses the cached menu.
		share= MeHelpSharedPref.getInstance(this);

		setSurveyMenu();

		// Themes 7, 8, 10 and 12 share one back icon, and 14 and 15 share another. Other themes
		// keep the image set in the layout.
		if(theme_type.equalsIgnoreCase("7") ||theme_type.equalsIgnoreCase("8")){
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		}else if(theme_type.equalsIgnoreCase("10") ||theme_type.equalsIgnoreCase("12")){
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		}else if(theme_type.equalsIgnoreCase("14") ||theme_type.equalsIgnoreCase("15")){
			imageback.setImageResource(R.drawable.back_megogase_theme6blu_app);
		}


		imageback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});



	}

	/**
	 * Builds the list from the JSON cached under UserSurveyMenu and skips it when the store
	 * returns "na". Titles are added in menu_survey order, so a list position maps straight to its
	 * group. A parse or data error is printed and leaves the list without an adapter or click
	 * listener.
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


				menuAdapter = new SurveyMenuAdapter( SurveyAddMenuAct.this, titileMenu,theme_type );
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();


				listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

						// Position i is also the index into menu_survey, since the titles were
						// copied in that order.
						userSurveyInitialize(surveyMenuResponce.menu_survey.get(i).master_box_id);

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void userSurveyInitialize(String master_id){
		// The progress dialog stays up until onResponseObtained or onErrorObtained dismisses it.
		spotsDialog.show();
		// The 18 and this activity are handed to RestApiController, with the activity as the
		// Response callback that receives onResponseObtained or onErrorObtained.
		RestApiController controll = new RestApiController(SurveyAddMenuAct.this, SurveyAddMenuAct.this, 18);
		controll.requestUserMenuItemSurvey(new SurveyMenuItemRequest(SurveyAddMenuAct.this, master_id));

	}


	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
		try {

			spotsDialog.dismiss();
			// The raw reply is cached under UserSurveyAdMenu before the next screen opens.
			share.setUserObject("UserSurveyAdMenu", response.toString());
			showSurveyItem();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		spotsDialog.dismiss();
		Toast.makeText(this, errormsg, Toast.LENGTH_SHORT).show();
	}

	   private void showSurveyItem() {

		try {
			// The static flag is set before UserSurveyActivity starts.
			HelpConstant.IS_SURVEY_MENU=true;
			Intent intent = new Intent(this,UserSurveyActivity.class);
			startActivity(intent);


		} catch (Exception e) {
			e.printStackTrace();
		}
		 // Runs even when starting the activity throws, so this screen closes after every
		 // successful reply.
		 finish();
	}


	/**
	 * Runs only on Lollipop and later, where Window.setStatusBarColor exists. The flag lets the
	 * window draw the status bar background.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Scales each channel by SHADE_FACTOR, truncates it and sets full alpha. For example, red 255,
	 * green 128, blue 64 becomes 204, 102, 51.
	 */
	public static int changeColorHSB(int brandColor) {
		return Color.rgb((int)(Color.red(brandColor) * SHADE_FACTOR),
				(int)(Color.green(brandColor) * SHADE_FACTOR),
				(int)(Color.blue(brandColor) * SHADE_FACTOR));
	}

	/**
	 * Picks the layout from the theme type string; themes 1 and 4 share a layout. In the default
	 * branch the root container's background must be a GradientDrawable, which is tinted white.
	 */
	private void setViewContent(String colour_theme) {

		switch(colour_theme){

			case "1":
				// Houzz nd Maxim View
				setContentView(R.layout.surveyadmenuhouzmaxim);
				break;

			case "3":
				//// LEO  View
				setContentView(R.layout.surveyaddmenuleo);
				break;

			case "4":
				// Houzz nd Maxim View
				setContentView(R.layout.surveyadmenuhouzmaxim);
				break;

			case "11":
				// LEO First View
				setContentView(R.layout.surveyadmenuleofirst);
				break;

			case "12":
				// LEO second View
				setContentView(R.layout.surveyadmenuleosecond);
				break;
			case "13":
				setContentView(R.layout.surveyadmenumaximtwo);
				break;


			case "14":
				setContentView(R.layout.surveyadmenumaximone);
				break;


			case "15":
				//  megogase Trulia
				setContentView(R.layout.surveyadmenutrulia);
				break;


			default:
				setContentView(R.layout.surveyaddmenu);
				// Megogase View
				surveyadmenuid =(LinearLayout) findViewById(R.id.surveyadmenuid);
				GradientDrawable gdsurveyadmenuid = (GradientDrawable) surveyadmenuid.getBackground().getCurrent();

				gdsurveyadmenuid.setColor(getResources().getColor(R.color.helper_white));
				break;


		}

	}


	/**
	 * Returns the dialog unshown. Back or a touch outside the dialog can cancel it.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);

		return dialograte;
	}


	/**
	 * Re-applies the footer watermark into the idmenusurveywatermark container on every resume.
	 * Any exception is swallowed, so a failure here does not stop the screen.
	 */
	@Override
	public void onResume() {
		super.onResume();

		try {

			Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}

	}


}
