/*
 * Lists the top level of the cached user queries and hands the chosen entry's sub-queries on to
 * UserSubQuery. onCreate loads the layout and colors the header and status bar from
 * HelpConstant.theme_color. It then calls setSurveyMenu, which parses the JSON cached under
 * "Userquiery" into the faq field. That field stays the data source for the click handler, which
 * builds level_two from the tapped entry's subQueries. The sub-query titles, faq.querysection and
 * the tapped position travel as intent extras, and this activity finishes once it has started the
 * next one.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

	public class UserParentQuery extends Activity{

		ListView listViewadmenu;
		SurveyMainQuery menuAdapter;
		SpotsDialog spotsDialog;
		View vheader;
		TextView testtitle;
		/**
		 * Kept as a string so it can be compared with equalsIgnoreCase and used in the string
		 * switches.
		 */
		String theme_type;
		// to get the color of header used
		String colour_theme;
		LinearLayout actionLinearHeader;
		ImageView imageback;
		TextView titleactionbar;
		Gson gson;

		UserFAQResponse  faq;
		private MeHelpSharedPref share;
		private ArrayList<String> level_one;
		private ArrayList<String> level_two;
		private int level_one_pos;
		/**
		 * Multiplier applied to each RGB channel when the status bar shade is derived; 0.8 keeps
		 * 80% of each channel.
		 */
		private static final float SHADE_FACTOR = 0.8f;

		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Android requires window features to be requested before setContentView, so this must
			// come before setViewContent.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			colour_theme = HelpConstant.theme_color;
			theme_type = HelpConstant.theme_type+"";
			setViewContent(theme_type);

			listViewadmenu = (ListView) findViewById(R.id.admenulistview);

			vheader=findViewById(R.id.includeHeadersurveymenu);


			actionLinearHeader = (LinearLayout)vheader.findViewById(R.id.actionHeaderId);
			imageback=(ImageView)vheader.findViewById(R.id.faq_back_megohelper);
			titleactionbar=(TextView)vheader.findViewById(R.id.titleactionbar);
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
			// onCreate does not catch it.
			setstatusBarColor(Color.parseColor(colour_theme),this);
			actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));

			titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
			titleactionbar.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);

			testtitle = (TextView)findViewById(R.id.testtitle);
			testtitle.setVisibility(View.GONE);
			// The dialog is only built here; startProgressDialog does not show it.
			spotsDialog=startProgressDialog(this, "Process");

			gson=new Gson();		
			// share must be assigned before setSurveyMenu, which reads the cached response through
			// it.
			share = MeHelpSharedPref.getInstance(this);

			setSurveyMenu();

			// Only themes "10" and "1" swap in a different back icon; other themes keep the
			// layout's default.
			if(theme_type.equalsIgnoreCase("10")||theme_type.equalsIgnoreCase("1")){
				imageback.setImageResource(R.drawable.googleuserqueri_back);
			}

			imageback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					finish();
				}
			});

		}

		/**
		 * When the cache holds "na" the list gets no adapter and stays empty; any exception during
		 * parsing or setup, for example malformed JSON or a null addquery, closes the activity.
		 */
		private void setSurveyMenu() {
			try{
				level_one =new ArrayList<String>();
				if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")){
					String faqresponce=share.getUserObject("Userquiery");
					// faq is stored in a field because the click listener below reads it again
					// when a row is tapped.
					faq = gson.fromJson(faqresponce.toString(), UserFAQResponse.class);
					int size = faq.addquery.size();
					for(int i =0;i<size;i++){
						String one = faq.addquery.get(i).question_title;
						level_one.add(one);
					}
					menuAdapter=new SurveyMainQuery(this,level_one,theme_type);
					listViewadmenu.setAdapter(menuAdapter);
					menuAdapter.notifyDataSetChanged();
					listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position,
								long arg3) {
							level_one_pos = position;
							// level_two is rebuilt on each tap, so titles from an earlier tap
							// never carry over into the extras.
							level_two =new ArrayList<String>();

							for(int i=0;i<faq.addquery.get(position).subQueries.size();i++){
								level_two.add(faq.addquery.get(position).subQueries.get(i).querySubquery);
							}
							Intent in = new Intent(UserParentQuery.this, UserSubQuery.class);
							in.putStringArrayListExtra("level_two", level_two);
							// querysection is a field of the whole response, so every entry sends
							// the same title.
							in.putExtra("title_subquery", faq.querysection);
							in.putExtra("level_one_pos", level_one_pos);
							startActivity(in);
							// Finishing here means pressing back in UserSubQuery does not come
							// back to this list.
							finish();

						}
					});
				}

			}catch(Exception e){
				finish();
			}

		}

		// Tints the status bar with a darker shade of the given color
		@SuppressLint("NewApi")
		public static void setstatusBarColor(int color, Activity activity) {
			// setStatusBarColor exists from API 21; on older versions the method does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				// The window must draw the system bar backgrounds for setStatusBarColor to take
				// effect.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(changeColorHSB(color));

			}
		}

		/**
		 * Scales each RGB channel by SHADE_FACTOR and truncates, and Color.rgb makes the result
		 * fully opaque: red 255, green 98, blue 0 becomes 204, 78 and 0.
		 */
		public static int changeColorHSB(int brandColor) {
			return Color.rgb((int) (Color.red(brandColor) * SHADE_FACTOR), (int) (Color.green(brandColor) * SHADE_FACTOR), (int) (Color.blue(brandColor) * SHADE_FACTOR));
		}
		// sets the content layout according to the theme setting
		private void setViewContent(String colour_theme) {

			// Both branches load usermainquery, so every theme value ends up with the same layout.
			switch (colour_theme) {

			case "1":
				setContentView(R.layout.usermainquery);

				break;

			default:
				setContentView(R.layout.usermainquery);
				break;
			}
		}


		/**
		 * Builds a dialog that the back key or a touch outside it can cancel, and returns it
		 * without showing it.
		 */
		public  static SpotsDialog startProgressDialog(Context context, String tittle)
		{
			SpotsDialog dialograte;
			dialograte = new SpotsDialog(context, tittle);
			dialograte.setCancelable(true);
			dialograte.setCanceledOnTouchOutside(true);
			return dialograte;
		}

		@Override
		public void onResume() {

			super.onResume();
			try{
				// Any exception from the watermark call is discarded, so the screen still resumes
				// without a footer watermark.
				Watermark.getInstance(this)
				.setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark),
						WatermarkUtill.WatermarkType.FOOTER);
			}catch(Exception e){

			}
		}

		/**
		 * Shows one row per first-level question title, using the list it is given.
		 */
		class SurveyMainQuery extends BaseAdapter {

			Context context;
			ArrayList<String> strtitle;

			LayoutInflater inflter;

			String themetype;

			SurveyMainQuery(Context context, ArrayList<String> strtitle,String themetype) {
				this.context = context;
				this.strtitle = strtitle;
				this.themetype=themetype;
				inflter = (LayoutInflater.from(context));
			}
			@Override
			public int getCount() {

				return strtitle.size();
			}
			@Override
			public Object getItem(int arg0) {

				// Returns the position itself rather than the title.
				return arg0;
			}
			@Override
			public long getItemId(int arg0) {

				return arg0;
			}

			@Override
			public View getView(int position, View view, ViewGroup arg2) {


				// A new row is inflated on every call; the view passed in for reuse is replaced.
				view = setView();

				TextView txt = (TextView)view.findViewById(R.id.title);
				LinearLayout lnback = (LinearLayout)view.findViewById(R.id.linearback);

				// The title color is the same resource for every theme.
				txt.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));

				txt.setText(strtitle.get(position));


				if(themetype.equalsIgnoreCase("12")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11")){
					// The cast requires the linearback background, or its current state, to be a
					// GradientDrawable; for themes 12, 4 and 11 any other drawable type throws
					// ClassCastException.
					GradientDrawable gdlinear = (GradientDrawable)lnback.getBackground().getCurrent();
					gdlinear.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
				}



				return view;
			}

			private View setView() {

				View view = null;

				switch (themetype) {

				case "1":
					view = inflter.inflate(R.layout.rowitemuserparent, null);

					break;

				default:
					view = inflter.inflate(R.layout.rowitemuserparent, null);
					break;
				}

				return view;
			}


		}
}
