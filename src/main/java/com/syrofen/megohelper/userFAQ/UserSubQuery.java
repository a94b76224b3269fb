/*
 * Lists the sub-queries of one top-level user query and lets the user open a sub-query or load its
 * comments. The titles and the parent's position arrive as intent extras from UserParentQuery. The
 * JSON cached under "Userquiery" is parsed again, so a row position can be mapped back to a
 * querySubqueryId through faq.addquery.get(level_one_pos).subQueries. Tapping a row opens
 * UserQueryNewActivity. Tapping a row's viewAlldetail sends a request of type 16, whose response
 * is cached, turned into FetchCommentDetail objects in commentdetailAll and passed on to
 * UserQueryAllCommentNew. Changes in comment status are recorded per position in MeHelpSharedPref,
 * together with the date they were seen.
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
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megohelper.userFetchComment.UserQueryAllCommentNew;
import com.syrofen.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class UserSubQuery extends Activity implements Response {

	ListView listViewadmenu;
	SurveyMainQuery menuAdapter;
	SpotsDialog spotsDialog;
	View vheader;
	String colour_theme;
	LinearLayout actionLinearHeader;
	ImageView imageback;
	TextView titleactionbar;
	Gson gson;
	String theme_type;
	UserFAQResponse  faq;
	private MeHelpSharedPref share;
	private ArrayList<String> level_two;
	private int level_one_pos;
	String title_subquery;
	RestApiController apiController;
	MeHelpSharedPref helpSharedPref;
	ArrayList<FetchCommentDetail> commentdetailAll;
	/**
	 * Each RGB channel keeps 80% of its value when the status bar shade is derived.
	 */
	private static final float SHADE_FACTOR = 0.8f;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		colour_theme = HelpConstant.theme_color;
		// The theme is fixed to "1" here, so the layout and back icon do not follow
		// HelpConstant.theme_type.
		theme_type = "1";
		setViewContent(theme_type);
		helpSharedPref=MeHelpSharedPref.getInstance(this);
		listViewadmenu = (ListView) findViewById(R.id.admenulistview);
		vheader=findViewById(R.id.includeHeadersurveymenu);
		actionLinearHeader = (LinearLayout)vheader.findViewById(R.id.actionHeaderId);
		imageback=(ImageView)vheader.findViewById(R.id.faq_back_megohelper);
		titleactionbar=(TextView)vheader.findViewById(R.id.titleactionbar);
		setstatusBarColor(Color.parseColor(colour_theme),this);
		actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));
		titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		spotsDialog=startProgressDialog(this, "Process");
		gson=new Gson();		
		share = MeHelpSharedPref.getInstance(this);	

		// faq stays null when the cache holds "na"; both click handlers read it later.
		if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")){
			String faqresponce=share.getUserObject("Userquiery");
			faq= gson.fromJson(faqresponce.toString(), UserFAQResponse.class);}
		Intent intent = this.getIntent();
		level_two=intent.getStringArrayListExtra("level_two");
		title_subquery = intent.getStringExtra("title_subquery");
		titleactionbar.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);
		// Defaults to 0 when the extra is absent; it selects which top-level entry's subQueries
		// the row positions index into.
		level_one_pos =intent.getIntExtra("level_one_pos",0);

		setSurveyMenu(level_two ,level_one_pos);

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
	 * The try only covers building the adapter; the click listener runs later, outside it.
	 */
	private void setSurveyMenu(final ArrayList<String> level_two, final int level_one_pos) {
		try{	
			menuAdapter=new SurveyMainQuery(this,level_two,theme_type, level_one_pos);
			listViewadmenu.setAdapter(menuAdapter);
			menuAdapter.notifyDataSetChanged();
			listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					// The row position is used as an index into the freshly parsed cache, so the
					// cached list must keep the order UserParentQuery used to build level_two.
					String queryid = faq.addquery.get(level_one_pos).subQueries.get(position).querySubqueryId;
					Intent in = new Intent(UserSubQuery.this, UserQueryNewActivity.class);
					in.putExtra("queryid", queryid);
					// This activity is not finished, so back returns to this list.
					startActivity(in);}
			});
		}catch(Exception e){
			finish();
		}

	}

	/**
	 * The 16 given to RestApiController comes back as responseType in onResponseObtained, which is
	 * how that callback tells this request apart; the query id is also stored in the shared
	 * preferences.
	 */
	private void requestFetchComments(String queryid) {
		apiController=new RestApiController(this, this, 16, false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(this,queryid)); 
		share.setQuiryId(queryid);
	}

	@Override
	public void onResponseObtained(Object response, int responseType,boolean isCachedData) {
		System.out.println("check_hello======responce_checkif1="
				+ response.toString());
		if(responseType == 16){
			// The raw response is cached under "FetchIdBaseComments" before it is parsed.
			share.setUserObject("FetchIdBaseComments",response.toString());
			userQuiriesDetail(response);
		}
		// The flag is cleared before the comments screen starts, so that screen sees it as false.
		HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT = false;
		Intent in = new Intent(this, UserQueryAllCommentNew.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("commentList", commentdetailAll);
		in.putExtras(bundle);
		startActivity(in);
	}

	/**
	 * Turns the comments response into FetchCommentDetail objects and updates the per-position
	 * status and date records kept in helpSharedPref.
	 */
	private void userQuiriesDetail(Object response) {
		FetchFAQCommentResponse responcefaq = gson.fromJson(response.toString(),FetchFAQCommentResponse.class);
		// A new list on each call; when comments is null the list stays empty.
		commentdetailAll =new ArrayList<FetchCommentDetail>();
		if(responcefaq.comments!=null){
			for(int i =0;i<responcefaq.comments.size();i++){
				FetchCommentDetail fetchdata = new FetchCommentDetail();
				fetchdata.setUserId(responcefaq.comments.get(i).userid);
				fetchdata.setName(responcefaq.comments.get(i).username);
				fetchdata.setImageIcon(responcefaq.comments.get(i).userpic);
				fetchdata.setComment(responcefaq.comments.get(i).comments);
				fetchdata.setCommentstatus(responcefaq.comments.get(i).commentstatus);
				fetchdata.setAttachment(responcefaq.comments.get(i).attachment);
				fetchdata.setCreated(responcefaq.comments.get(i).created);
				System.out.println("UserFAQActivity.userQuiriesDetail==outside="+helpSharedPref.getTimeChangeStatus(i+""));
				// The status key is the comment's index as a string, not an id. If index 2 was
				// stored with status "0" and the server now sends "1", then "1" is stored under
				// "2" and today's date is recorded under "2".
				if(!helpSharedPref.getTimeChangeStatus(i+"").equalsIgnoreCase(responcefaq.comments.get(i).commentstatus)){
					helpSharedPref.setTimeChangeStatus(responcefaq.comments.get(i).commentstatus,""+i);
					System.out.println("UserFAQActivity.userQuiriesDetail==inside="+helpSharedPref.getTimeChangeStatus(i+""));
					helpSharedPref.setChengeTimeStatus(getDate(),""+i);
				}

				// With no responce object the response text is "NA", and the responder name and
				// date are left unset.
				if(responcefaq.comments.get(i).responce==null){
					fetchdata.setResponce("NA");
				}else if(responcefaq.comments.get(i).responce!=null){
					fetchdata.setResponce(responcefaq.comments.get(i).responce.response);
					fetchdata.setResponcename(responcefaq.comments.get(i).responce.responsename);
					fetchdata.setResponsecreate(responcefaq.comments.get(i).responce.created);
				}
				commentdetailAll.add(fetchdata);
			}
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		System.out.println("checkerror====Menuitem=" + errormsg.toString());
	}

	private void showSurveyItem() {

		try {

			// The flag is set before UserSurveyActivity starts, and this activity finishes even if
			// starting it throws.
			HelpConstant.IS_SURVEY_MENU = true;
			startActivity(new Intent(UserSubQuery.this,UserSurveyActivity.class));

		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();

	}


	// Tints the status bar with a darker shade of the given color
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity) {
		// On API 21 and later, tints the status bar with the darkened color; on older versions
		// nothing happens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));

		}
	}

	/**
	 * Each channel is multiplied by 0.8 and truncated, with full alpha: red 100, green 200, blue
	 * 50 becomes 80, 160 and 40.
	 */
	public static int changeColorHSB(int brandColor) {
		return Color.rgb((int) (Color.red(brandColor) * SHADE_FACTOR), (int) (Color.green(brandColor) * SHADE_FACTOR), (int) (Color.blue(brandColor) * SHADE_FACTOR));
	}

	private void setViewContent(String colour_theme) {

		// Both branches load the same layout.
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
	 * The returned dialog can be cancelled by the back key or by a touch outside it, and is not
	 * shown here.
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
		// Watermark failures are discarded so that onResume still completes.
		try{
			Watermark.getInstance(this)
			.setWatermark((ViewGroup) findViewById(R.id.idmenusurveywatermark),
					WatermarkUtill.WatermarkType.FOOTER);
		}catch(Exception e){

		}
	}

	/**
	 * Rows show a sub-query title plus a viewAlldetail control that loads that sub-query's
	 * comments.
	 */
	class SurveyMainQuery extends BaseAdapter {

		Context context;
		ArrayList<String> strtitle;
		LayoutInflater inflter;
		String themetype;
		int leve_one_pos;

		SurveyMainQuery(Context context, ArrayList<String> strtitle,String themetype,int leve_one_pos) {
			this.context = context;
			this.strtitle = strtitle;
			this.themetype=themetype;
			this.leve_one_pos = leve_one_pos; 
			inflter = (LayoutInflater.from(context));
		}
		@Override
		public int getCount() {

			return strtitle.size();
		}

		@Override
		public Object getItem(int arg0) {

			return arg0;
		}
		@Override
		public long getItemId(int arg0) {

			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {


			view = setView();

			TextView txt = (TextView)view.findViewById(R.id.title);
			LinearLayout lnback = (LinearLayout)view.findViewById(R.id.linearback);
			TextView viewAlldetail =(TextView)view.findViewById(R.id.viewAlldetail);
			txt.setTextColor(context.getResources().getColor(R.color.megohelp_maxim_color14));

			txt.setText(strtitle.get(position));
			// Clears any drawables the row layout puts around the title.
			txt.setCompoundDrawables(null,null,null,null);
			// position is final so the listener can capture it; it picks the sub-query whose
			// comments are requested.
			viewAlldetail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String queryid = faq.addquery.get(level_one_pos).subQueries.get(position).querySubqueryId;
					requestFetchComments(queryid);
				}
			});


			if(themetype.equalsIgnoreCase("12")||themetype.equalsIgnoreCase("4")||themetype.equalsIgnoreCase("11")){
				// For themes 12, 4 and 11 the background's current drawable must be a
				// GradientDrawable, or this cast throws.
				GradientDrawable gdlinear = (GradientDrawable)lnback.getBackground().getCurrent();
				gdlinear.setColor(context.getResources().getColor(R.color.megohelp_maxim_color1));
			}



			return view;
		}

		private View setView() {

			View view = null;

			switch (themetype) {

			case "1":
				view = inflter.inflate(R.layout.rowsubuseritem, null);

				break;

			default:
				view = inflter.inflate(R.layout.rowsubuseritem, null);
				break;
			}

			return view;
		}


	}
	/**
	 * Formats the current time as a two-digit day, the full month name in the default locale and a
	 * four-digit year, separated by dots.
	 */
	private String getDate() {
		String dateformate="dd.MMMM.yyyy";
		DateFormat formatter = new SimpleDateFormat(dateformate);
		Calendar calendar = Calendar.getInstance();
		long currentDate=System.currentTimeMillis();
		calendar.setTimeInMillis(currentDate);
		String dateAccordingNewFormate=formatter.format(calendar.getTime());
		return dateAccordingNewFormate;
	}
}
