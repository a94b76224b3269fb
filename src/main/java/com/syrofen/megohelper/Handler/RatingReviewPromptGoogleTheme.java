/*
 * A themed rating prompt screen that loads its settings, a RatingReview, from JSON kept in
 * MeHelpSharedPref and takes its colour from AuthorisedPreference or HelpConstant. onCreateView
 * parses that settings object, styles the stars and buttons, and wires two ripple buttons. Cancel
 * opens a confirm dialog that counts skips. Submit either posts a basic star rating through
 * RestApiController, with the answer coming back to onResponseObtained or onErrorObtained, or, in
 * advance mode, sends the user to FeedbackActivity or to the review URL depending on the stars.
 * onResume moves the prompt's cycle and launch counters once per launch, and it uses the same
 * parsed review object.
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

/**
 * Implements Response so that the RestApiController created in submitBasic can deliver its result
 * to this fragment's callbacks.
 */
public class RatingReviewPromptGoogleTheme extends Fragment  implements Response
{
	
	private RatingBar rb;
	private LinearLayout remindme;
	private LinearLayout poweredby;
	private TextView later;
	private TextView textView7;
	private LinearLayout submit_rating;
	private TextView textView5;
	private TextView textView2;
	private RatingReview review;
	/**
	 * Set only after a submit succeeds; the OK button in showPrompt reads it to finish the host
	 * activity, then clears it.
	 */
	private boolean finishActivity=false;
	LinearLayout theme_linear_rating1;	
	FrameLayout theme_3app_icon2;
	private boolean isLaunched;
	String theme_color, theme_id;
	/**
	 * Created in submitBasic and dismissed in both network callbacks, so it must exist before
	 * either callback runs.
	 */
	SpotsDialog spotsDialog;
	Gson gson;
	private MeHelpSharedPref share;
	ImageLoader imageLoader;
	Context mContext;
	/**
	 * Filled by onResponseObtained; the fields Massage and msg are compared there to decide
	 * success.
	 */
	FeedSubmitValue Submit;
    String msg;
    private RippleView submitRipple,	cancelRipple;
    PromptsRateUtility ratecheck;
    
    TextView text_header;
    
	/*
	 * Factory method to get a new instance of this fragment for the given launch flag
	 */
    
	public static RatingReviewPromptGoogleTheme getNewInstance(boolean isLaunched)
	{
		RatingReviewPromptGoogleTheme retrulia = new RatingReviewPromptGoogleTheme();

		Bundle args = new Bundle();
		// Uses the same key that onCreateView reads and onResume clears.
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);

		return retrulia;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.ratingreviewpromptgoogle,container, false);

		// Expects arguments set by getNewInstance; a fragment built any other way has no bundle to
		// read from.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
		// Must run before the first use of review below, since text, buttons and click handlers
		// all read fields from it.
		fatchAdata();
		
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(mContext);
		// The theme comes from the logged-in preference store in helper-module mode, and from
		// static constants otherwise.
		if(HelpConstant.Is_Helper_Module){
			theme_id=String.valueOf(authorisedPreference.getThemeId());
			theme_color=authorisedPreference.getThemeColor();
		}else{
			theme_id=String.valueOf(HelpConstant.theme_type);
			theme_color=HelpConstant.theme_color;
		}
		
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// In the platform RatingBar layer order, layer 2 is the filled stars, tinted with the
		// theme colour, and layer 0 is the empty background, made transparent; Color.parseColor
		// throws if theme_color is malformed.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);;
		later= (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView) view.findViewById(R.id.rplgoogleremindlinear);
		submitRipple=(RippleView) view.findViewById(R.id.rplgooglesubmitlinear);
		
		text_header= (TextView) view.findViewById(R.id.text_header);
		
		
	  
		// Forced visible here so that the button flags below decide what ends up hidden.
		textView5.setVisibility(View.VISIBLE);
		textView7.setBackgroundColor(Color.parseColor(theme_color));
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		
		
		
		useColorDrawable();
		Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon.setBackgroundDrawable(d);

		String appname_rating = Utility.getAppLable(mContext);
		textView2.setText(appname_rating);
		
		text_header.setText(review.ratingprompt);

		// In both modes a button is hidden only when its flag string equals "false", ignoring
		// case; any other isadvancerating value leaves both buttons showing.
		if(review.isadvancerating.equalsIgnoreCase("basic")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				remindme.setVisibility(View.GONE);
			
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				submit_rating.setVisibility(View.GONE);
		}else if(review.isadvancerating.equalsIgnoreCase("advance")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				remindme.setVisibility(View.GONE);
			
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				submit_rating.setVisibility(View.GONE);

		}
		
		
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
		{

			@Override
			public void onComplete(RippleView rippleView) 
			{
				
				onBackPressSkipWarning();
			}
		});
		
	submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
		{

			@Override
			public void onComplete(RippleView rippleView)
			{
				if(review.isadvancerating.equalsIgnoreCase("basic"))
				{
					// The float rating is sent as text, for example 4 stars becomes "4.0"; a
					// rating below 1 sends nothing.
					String bn = String.valueOf(rb.getRating());

					if(rb.getRating()>=1)
					{
						
						
						submitBasic(bn); 
					}
				} 
				else if(review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast drops fractions, so 3.5 stars becomes 3 and goes to the feedback
					// screen; 0 stars does nothing.
					int n = (int) rb.getRating();

					if(n>=1 && n<=3){
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						getActivity().startActivity(in);
						getActivity().finish();
					}else if(n>3){
						try {
							// If no app can open the URL, startActivity throws, and the flag,
							// event log and finish are skipped; the prompt stays open and says so.
							getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
							// Marks that the user was sent to the review page, and is reached only
							// if startActivity did not throw.
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");

							getActivity().finish();
						}catch (Exception e) {
							showPrompt("Unfortunately, the review page could not be opened. Please try later");
						}
					}

				}
			}
		});

		return view;
	}
	/**
	 * The view's background must be a StateListDrawable, or the cast throws ClassCastException.
	 */
	public static void setDrawableStroke(View v) {
		StateListDrawable drawable =(StateListDrawable) v.getBackground();
		Drawable.ConstantState state = drawable.getConstantState();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) state;
		dcs.getChildren();

	}

	@Override  
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if(isLaunched){
		// Runs before the launch counter goes up, so updateCycleCount sees the count stored before
		// this launch.
		updateCycleCount(mContext);
		share.setTotalReg_count(share.getTotalReg_Count() + 1);
		isLaunched=false;
		getArguments().putBoolean("isLaunched", false);
		}
		super.onResume(); 
	}
	
	
	private void onBackPressSkipWarning() 
	{     
		// A confirm dialog: cancel only closes it, while OK records a skip and closes the host
		// activity.
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);     
		TextView text=(TextView)dialog.findViewById(R.id.msg);
		
		text.setText(getResources().getString(R.string.skip_rate_it));
		Button btnok=(Button)dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel=(Button)dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setBackgroundColor(Color.parseColor(theme_color));
		
		dialog_cancel.setOnClickListener(new View.OnClickListener() 
		{     
			public void onClick(View v) 
			{     
				dialog.dismiss();

			}     
		});     
		btnok.setOnClickListener(new View.OnClickListener() 
		{     
			public void onClick(View v)
			{
				dialog.dismiss();
				// Adds one to the stored skip counter each time the user confirms.
				userSkippedReg();
				getActivity().finish();
			}

		});

		dialog.show();
	} 
	private void userSkippedReg() {
		
		share.setSkip_count(share.getSkip_count()+1);
		
	}
	public void fatchAdata(){
		// The string "na" marks that no settings are stored; if parsing fails, the exception is
		// printed and review keeps its earlier value.
		if(!share.getUserObject("review").equalsIgnoreCase("na"))
		{
			String faqresponce= share.getUserObject("review");	
			try {
				review=gson.fromJson(faqresponce.toString(),RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();				
			}
		}
	}
	
	public void submitBasic(String rn){
		// The dialog is built first, the request is sent, and then the dialog is shown; the
		// response callbacks close it.
		spotsDialog=startProgressDialog(mContext,getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback reviewbasic=new ReviewSubmitFeedback(mContext);
        reviewbasic.devemail=review.rate_email;
        reviewbasic.rating_star=rn;
        
        // Passing this registers the fragment as the receiver for the result of the submit call.
        RestApiController api = new RestApiController(mContext,this, 13,false);
  		api.makeReviewSubmitResponce(reviewbasic);
  		spotsDialog.show();
	}
	
	
	public static SpotsDialog startProgressDialog(Context context,String tittle) {
		
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		// The user can close the progress dialog with back or an outside tap, but the request
		// keeps going, and the callback still calls dismiss later.
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);

		return dialograte;
	}

	@Override
	public void onResponseObtained(Object response, int responseType,boolean isCachedData) 
	{
		try 
		{
			// Success needs the response to parse as FeedSubmitValue and its Massage to equal
			// "Rating saved successfully", ignoring case; any other text takes the failure branch.
			Submit=gson.fromJson(response.toString(),FeedSubmitValue.class);
			msg="Rating saved successfully"; 
		}catch (Exception e)
		{
			e.printStackTrace();
		}


		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) 
		{
			spotsDialog.dismiss();
			finishActivity=true;
			// Logs the same event id as the path that opens the review page, so both outcomes
			// count as a completed rating.
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");			
		}else {
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");  
		}

	}

	
	
	@Override
	public void onErrorObtained(String errormsg, int responseType) 
	{
		// Network errors reuse the failure message, and finishActivity stays false, so the prompt
		// stays open.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}


	/**
	 * A one-button dialog themed with theme_color; closing it finishes the activity only after a
	 * successful submit.
	 */
	public void showPrompt(String msg){
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);     
		TextView text=(TextView)dialog.findViewById(R.id.msg);
		text.setText(msg);

		Button btnok=(Button)dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color.parseColor(theme_color));

		btnok.setOnClickListener(new View.OnClickListener() 
		{     
			public void onClick(View v) 
			{     
				dialog.dismiss();
				if(finishActivity){
					finishActivity=false;
					getActivity().finish();
				}


			}     
		});     
		dialog.show();
	}
	/**
	 * The stored cycle string is "cycle#count", for example "2#5" gives cycle_day 2 and reg_count
	 * 5. With dont_show_days 7 and day_count 16, 16 % 7 = 2 is not 0 and 7 * 2 = 14 < 16, so a new
	 * cycle value from ratecheck.getCycle() is stored with the count reset, giving "cycle#1".
	 * Otherwise the count goes up, giving "cycle#6". A dont_show_days of 0 skips every update,
	 * which also avoids a modulo by zero.
	 */
	public void updateCycleCount(Context context) {
		ratecheck=new PromptsRateUtility(context,review);
		long day_count= PromptsUtility.getDaysDiff(context);
		String[] cycle_regcount=share.getCycleCount().split("#");
		int cycle_day=Integer.parseInt(cycle_regcount[0]);
		int reg_count=Integer.parseInt(cycle_regcount[1]);

		if(review.dont_show_days!=0){
			if(day_count%review.dont_show_days!=0 && review.dont_show_days*(cycle_day)<day_count){
				int i = (int) (day_count/review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle()+"#"+1);
			}
			else {
				share.setCycleCount(ratecheck.getCycle()+"#"+(reg_count+1));
			}
		}
	}
		/**
		 * Builds a two-state list where the pressed state uses megohelp_maxim_color1 and every
		 * other state uses black, and applies it to the "later" text.
		 */
		private void useColorDrawable() {
		ColorStateList myColorStateList1 = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_pressed } }, new int[] { mContext.getResources().getColor(R.color.megohelp_maxim_color1), getResources().getColor(R.color.megohelp_black) });
		later.setTextColor(myColorStateList1);
		ColorStateList rate_submitcolor = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { -android.R.attr.state_pressed } }, new int[] { mContext.getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(theme_color) });

	   }
	
}
