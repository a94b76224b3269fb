/*
 * Shows a themed list of past survey submissions and opens one of them in detail. onCreate picks a
 * layout and colours from HelpConstant's theme. setSurveyMenu then parses the JSON history stored
 * under "SurveySubmithistory" into surveyMenuResponce and lists each group title. A tap on a row
 * serializes that history entry, stores it under "UserSurveysubmitHistoryMenu", starts
 * SurveySubmitHistory and closes this screen. The list position is the only link between a row and
 * its entry, so titles must stay in survey_history order.
 */
package com.syrofen.megohelper.staticsurvey;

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

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.SurveySubmitAllHistoryResponse;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.userSurvey.SurveyMenuAdapter;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveySubmitMenuHistoryAct extends Activity implements
		Response {
	LinearLayout surveyadmenuid;
	/**
	 * Darkens a colour for the status bar by scaling each RGB channel by 0.8 and truncating. For
	 * example, a channel value of 200 becomes 160.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	TextView next, skip ,titleactionbar;
	RippleView nextripple, skipriple;
	ListView listViewadmenu;
	ArrayList<String> titileMenu;
	LinearLayout actionLinearHeader;
	int clickitems;
	private MeHelpSharedPref share;
	ImageView imageback;
	SpotsDialog spotsDialog;
	String colour_theme, theme_type;
	View vheader;
	Gson gson;
	SurveyResponceNew usersurvey;
	SurveyMenuAdapter menuAdapter;
	SurveySubmitAllHistoryResponse surveyMenuResponce;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		theme_type = String.valueOf(HelpConstant.theme_type);
		// The layout must be set before any findViewById below, because each theme type loads a
		// different layout.
		setViewContent(theme_type);
		listViewadmenu = (ListView) findViewById(R.id.admenulistview);
		vheader = findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader = (LinearLayout) vheader
				.findViewById(R.id.actionHeaderId);
		imageback = (ImageView) vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar = (TextView) vheader
				.findViewById(R.id.titleactionbar);
		next = (TextView) findViewById(R.id.nextbtnmenu);
		skip = (TextView) findViewById(R.id.skipbtnmenu);
		setstatusBarColor(Color.parseColor(colour_theme),
				SurveySubmitMenuHistoryAct.this);
		actionLinearHeader
				.setBackgroundColor(Color.parseColor(colour_theme));
		// Themes 13 to 15 and the default branch cast the button backgrounds to GradientDrawable,
		// so their layouts must use shape drawables or the cast throws ClassCastException. Theme
		// 12 sets flat colours instead.
		if (theme_type.equalsIgnoreCase("12")) {
			next.setBackgroundColor(Color.parseColor(colour_theme));
			skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		} else if (theme_type.equalsIgnoreCase("13")) {
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground()
					.getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		} else if (theme_type.equalsIgnoreCase("14")) {
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground()
					.getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			GradientDrawable gdbskip = (GradientDrawable) skip.getBackground()
					.getCurrent();
			gdbskip.setColor(Color.parseColor(colour_theme));
		} else if (theme_type.equalsIgnoreCase("15")) {
			GradientDrawable gdbnext = (GradientDrawable) next.getBackground()
					.getCurrent();
			gdbnext.setColor(Color.parseColor(colour_theme));
			GradientDrawable gdbskip = (GradientDrawable) skip.getBackground()
					.getCurrent();
			gdbskip.setColor(Color.parseColor(colour_theme));
		} else {
			GradientDrawable gdb = (GradientDrawable) next.getBackground()
					.getCurrent();
			gdb.setColor(Color.parseColor(colour_theme));
		}
		
			nextripple = (RippleView) findViewById(R.id.nextmenu);
			nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {

				}
			});
			
			skipriple = (RippleView) findViewById(R.id.skipmenu);
			// Skip closes the screen once the ripple animation completes, not on the first touch.
			skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				@Override
				public void onComplete(RippleView rippleView) {
					SurveySubmitMenuHistoryAct.this.finish();
				}
			});
		
		titleactionbar.setTextColor(getResources().getColor(
				R.color.helper_white));
		titleactionbar.setText(getString(R.string.helper_survey_name));
		// The dialog is created cancelable here; onResponseObtained is where it is dismissed.
		spotsDialog = startProgressDialog(
				SurveySubmitMenuHistoryAct.this, "Process");
		gson = new Gson();
		share = MeHelpSharedPref.getInstance(this);
		setSurveyMenu();
		// Themes 7, 8, 10 and 12 share one back icon, and 14 and 15 share another. Any other theme
		// keeps the icon its layout defines.
		if (theme_type.equalsIgnoreCase("7")
				|| theme_type.equalsIgnoreCase("8")) {
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		} else if (theme_type.equalsIgnoreCase("10")
				|| theme_type.equalsIgnoreCase("12")) {
			imageback.setImageResource(R.drawable.googleuserqueri_back);
		} else if (theme_type.equalsIgnoreCase("14")
				|| theme_type.equalsIgnoreCase("15")) {
			imageback.setImageResource(R.drawable.back_megogase_theme6blu_app);
		}
		imageback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SurveySubmitMenuHistoryAct.this.finish();
			}
		});

	}

	private void setSurveyMenu() {

		// A stored value equal to "na", ignoring case, is treated as no history, and the list is
		// left without an adapter.
		if (!share.getUserObject("SurveySubmithistory")
				.equalsIgnoreCase("na")) {
			String usersurveymenuesponce = share
					.getUserObject("SurveySubmithistory");
			

			// Any parse failure, or a null survey_history, is caught and printed. The screen then
			// stays open with an empty list.
			try {
				surveyMenuResponce = gson.fromJson(
						usersurveymenuesponce.toString(),
						SurveySubmitAllHistoryResponse.class);

				System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==surveyMenuResponce==1="+surveyMenuResponce.survey_history.size());
				titileMenu = new ArrayList<String>();
				// Titles are added in survey_history order, so a list position maps straight back
				// to the same index in showSurveyItem.
				for (int i = 0; i < surveyMenuResponce.survey_history
						.size(); i++) {
					titileMenu.add(surveyMenuResponce.survey_history.get(i).grouptittle);

				}

				menuAdapter = new SurveyMenuAdapter(this,
						titileMenu, theme_type);
				listViewadmenu.setAdapter(menuAdapter);
				menuAdapter.notifyDataSetChanged();
				listViewadmenu
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								showSurveyItem(position);
							}
						});

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Any exception, such as a null response, is caught and printed. The response text overwrites
	 * whatever showSurveyItem last stored under this key.
	 */
	@Override
	public void onResponseObtained(Object response, int responseCode,
			boolean isCache) {
		try {
			spotsDialog.dismiss();
			share.setUserObject(
					"UserSurveysubmitHistoryMenu",
					response.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onErrorObtained(String error, int errorCode) {
	}

	/**
	 * position indexes surveyMenuResponce.survey_history. This screen finishes after the try block
	 * even when serialization or the start failed.
	 */
	private void showSurveyItem(int position) {

		try {
			String str = gson.toJson(surveyMenuResponce.survey_history
					.get(position));
		
			System.out.println("SurveySubmitMenuHistoryAct.showSurveyItem>>>>>>>"+str);
			share.setUserObject(
					"UserSurveysubmitHistoryMenu",
					str);
			Intent intent = new Intent(
					SurveySubmitMenuHistoryAct.this,
					SurveySubmitHistory.class);
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
		SurveySubmitMenuHistoryAct.this.finish();
	}

	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity v) {
		// setStatusBarColor exists only from API 21 (Lollipop), and the system-bar flag is needed
		// for the colour to be drawn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Status bar colouring is only available on Lollipop and above
			Window window = v.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Color.rgb returns an opaque colour, so any alpha in brandColor is dropped. For example,
	 * 0xFF3366CC becomes rgb(40, 81, 163).
	 */
	public static int changeColorHSB(int brandColor) {
		return Color.rgb((int) (Color.red(brandColor) * SHADE_FACTOR),
				(int) (Color.green(brandColor) * SHADE_FACTOR),
				(int) (Color.blue(brandColor) * SHADE_FACTOR));
	}

	/**
	 * The parameter receives theme_type, not a colour. Types "1" and "4" share one layout, and
	 * every unlisted type falls to the default layout.
	 */
	private void setViewContent(String colour_theme) {
		switch (colour_theme) {
		case "1":
			setContentView(R.layout.surveyadmenuhouzmaxim);
			break;
		case "3":
			setContentView(R.layout.surveyaddmenuleo);
			break;
		case "4":
			setContentView(R.layout.surveyadmenuhouzmaxim);
			break;
		case "11":
			setContentView(R.layout.surveyadmenuleofirst);
			break;

		case "12":
			setContentView(R.layout.surveyadmenuleosecond);
			break;
		case "13":
			setContentView(R.layout.surveyadmenumaximtwo);
			break;
		case "14":
			setContentView(R.layout.surveyadmenumaximone);
			break;
		case "15":
			setContentView(R.layout.surveyadmenutrulia);
			break;
		default:
			setContentView(R.layout.surveyaddmenu);
			// Only the default layout has its root background forced to white, and that root must
			// also use a GradientDrawable.
			surveyadmenuid = (LinearLayout) findViewById(R.id.surveyadmenuid);
			GradientDrawable gdsurveyadmenuid = (GradientDrawable) surveyadmenuid
					.getBackground().getCurrent();
			gdsurveyadmenuid.setColor(getResources().getColor(
					R.color.helper_white));
			break;

		}
	}

	/**
	 * Returns the dialog without showing it; the caller decides when to call show. Back presses
	 * and outside touches both cancel it.
	 */
	public static SpotsDialog startProgressDialog(Context context,
			String loadingtittle) {
		SpotsDialog dialograte = new SpotsDialog(context, loadingtittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The footer watermark is reapplied on every resume. Any exception, such as a failed
			// cast of the container, is swallowed so the screen still resumes.
			Watermark.getInstance(this).setWatermark(
					(ViewGroup) findViewById(R.id.idmenusurveywatermark),
					WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}
	}

}
