/*
 * Shows a themed in-app rating prompt and sends the user's star rating on to one of three places.
 * Its settings come from a JSON object kept in shared preferences under "review". Those settings
 * control which buttons are visible, which submit mode is used, the store URL and the
 * reminder-cycle rules. In "basic" mode the rating is posted through RestApiController, and the
 * answer comes back through the Response callbacks. In "advance" mode a low rating opens
 * FeedbackActivity and a high rating opens the review URL. The cycle and launch counters in
 * MeHelpSharedPref advance once per launch, in onResume.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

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
import com.syrofen.megohelper.Handler.FeedbackActivity;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megohelper.Handler.PromptsUtility;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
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
 * Implements Response so that the RestApiController created in submitBasic can report back through
 * onResponseObtained or onErrorObtained.
 */
public class RatingReviewPromtThemeFiveBlue extends Fragment implements Response{

	/**
	 * Filled in by fatchAdata; every later step reads button flags, mode, URLs and cycle settings
	 * from it.
	 */
	private RatingReview review;
	private MeHelpSharedPref share;
	FeedSubmitValue Submit;
	Gson gson;;
	String msg;
	PromptsRateUtility ratecheck;
	ImageLoader imageLoader;
	private RatingBar rb;
	private TextView submitBtn;
	private TextView later;
	String theme_id;
	String theme_color;
	/**
	 * Set only after a successful submit, so that the OK button of the next showPrompt dialog also
	 * closes the activity; the click resets it.
	 */
	private boolean finishActivity = false;
	private LinearLayout remindme, poweredby;
	private RippleView cancelRipple;
	private RippleView submitRipple;
	private LinearLayout submit_rating;
	private TextView textView2,textView5;
	LinearLayout theme_linear_rating1;
	 FrameLayout theme_3app_icon2;
	Context mContext;
	SpotsDialog spotsDialog; 
	private boolean isLaunched;
	/**
	 * Stores the launch flag in the fragment arguments, so it survives a recreation and
	 * onCreateView can read it back.
	 */
	public static RatingReviewPromtThemeFiveBlue getNewInstance(boolean isLaunched){
		
		RatingReviewPromtThemeFiveBlue retrulia = new RatingReviewPromtThemeFiveBlue();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(bundle);
		return retrulia;		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view= inflater.inflate(R.layout.ratingreviewpromthemefive, container, false);
		// Depends on arguments being present, which holds when the fragment is built through
		// getNewInstance.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext=getActivity();
		imageLoader = new ImageLoader(mContext);
		share= MeHelpSharedPref.getInstance(mContext);

		gson = new Gson();
		// Must run before any code below reads review.
		fatchAdata();
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// In helper-module builds the theme comes from the authorised preferences; otherwise it
		// comes from the static HelpConstant values.
		if(HelpConstant.Is_Helper_Module){

			theme_id =  String.valueOf(authorisedPreference.getThemeId());
			theme_color=authorisedPreference.getThemeColor();

		}else{

			theme_id =  String.valueOf(HelpConstant.theme_type);
			theme_color=HelpConstant.theme_color;

		}
		 rb = ((RatingBar)view.findViewById(R.id.ratingBar1));

	    LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
	    // Tints layer 2 of the rating bar's layer list (the filled stars) with the theme colour;
	    // Color.parseColor throws IllegalArgumentException if theme_color is not a valid colour
	    // string.
	    stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
	    stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP); 

		 textView2=(TextView)view.findViewById(R.id.textView2);
		 remindme=(LinearLayout)view.findViewById(R.id.remindlinear);
		 poweredby=(LinearLayout)view.findViewById(R.id.powerdbylinear);
		 later=(TextView)view.findViewById(R.id.textlater);
		 submitBtn=(TextView)view.findViewById(R.id.textView7);
		 ImageView app_icon=(ImageView)view.findViewById(R.id.app_icon);
		textView5=(TextView)view.findViewById(R.id.textView5);
		submit_rating=(LinearLayout)view.findViewById(R.id.submitlinear);
		theme_linear_rating1=(LinearLayout)view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView)view.findViewById(R.id.rpltextlater);
		submitRipple = (RippleView)view.findViewById(R.id.rplsubmit);

		 submitBtn.setVisibility(view.VISIBLE);
		 submit_rating.setVisibility(view.VISIBLE);
		 theme_linear_rating1.setVisibility(view.VISIBLE);
		 Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		 app_icon.setBackgroundDrawable(d);  
		 String appname_rating= Utility.getAppLable(mContext);
		 textView2.setText(appname_rating);
		 // Both modes use the same rule: a flag equal to "false" (any case) hides that button row,
		 // and any other value leaves it visible.
		 if(review.isadvancerating.equalsIgnoreCase("basic")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
					remindme.setVisibility(view.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
					submit_rating.setVisibility(view.GONE);
				}
			}
			
			
			else if(review.isadvancerating.equalsIgnoreCase("advance")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
					remindme.setVisibility(view.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
					submit_rating.setVisibility(view.GONE);
				}
			}
			
			
		 useColorDrawable(); 
			cancelRipple.setOnRippleCompleteListener( new RippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(RippleView rippleView) {
					
					onBackPressSkipWarning();	
				}
			});
			
			submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
				
				@Override
				public void onComplete(RippleView rippleView) {
					
						// Basic mode sends the float rating as text, for example 3.5f becomes
						// "3.5"; a rating below one star sends nothing.
						if(review.isadvancerating.equalsIgnoreCase("basic")){
							
							String bn=String.valueOf(rb.getRating());
							if(rb.getRating()>=1){
								
							submitBasic(bn); 
							}
						}
						else if(review.isadvancerating.equalsIgnoreCase("advance")){

							// The cast truncates, so 3.5 stars gives n = 3 and opens the feedback
							// screen, while 4.0 gives n = 4 and opens the review URL; zero stars
							// does nothing.
							int n=(int)rb.getRating(); 
							if(n>=1 && n<=3){
								
								Intent in = new Intent(mContext, FeedbackActivity.class);
								in.putExtra("FeedbackHeader", review.feedback);
								in.putExtra("SnapShotreview", review.screen_shop);
								in.putExtra("ratingcount", n);
								in.putExtra("reve_emailid", review.rate_email);
								getActivity().startActivity(in);
								// The prompt activity closes once feedback has been handed to
								// FeedbackActivity.
								getActivity().finish();
								}
							else if(n>3){
									// If no app can handle the URL, startActivity throws and the
									// user is told. In that case the rated-from-store
									// flag and the event log are not written and the screen stays
									// open.
									try{
										getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
												Uri.parse(review.url)));
										share.setRateCountFromgoogled(true);
										MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
										getActivity().finish(); 	
									}catch(Exception e)
									{
										showPrompt("Unfortunately, the review page could not be opened. Please try later");
									}
								}
							}
					}
			});

		
		return view;
	}
	
	public static void setDrawableStroke(View v) {
	    // Expects the view's background to be a StateListDrawable; any other background makes this
	    // cast throw ClassCastException.
	    StateListDrawable drawable = (StateListDrawable) v.getBackground();

	    DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable
	            .getConstantState();
	    Drawable[] children = dcs.getChildren();
	  
	}
	
	@Override
	public void onResume() {
		
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if(isLaunched){
			
			// Runs the cycle update before the total launch count is increased, and only on the
			// first resume after a launch.
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count()+1);  

			isLaunched=false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume(); 
		
	}
	
	/**
	 * Asks the user to confirm skipping. OK records the skip and closes the activity, while cancel
	 * only dismisses the dialog and leaves the prompt on screen.
	 */
	private void onBackPressSkipWarning() {
		// setup dialog

		
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(R.string.skip_rate_it));
		Button btnok=(Button)dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel=(Button)dialog.findViewById(R.id.dialog_cancel);

		dialog_cancel.setVisibility(View.VISIBLE);   
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setBackgroundColor(Color.parseColor(theme_color)); 
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		btnok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				userSkippedReg();
				getActivity().finish();
			}
		});
		// show it
		dialog.show();
	}

	private void userSkippedReg() {
		
		// Read-modify-write of the persisted skip counter; each confirmed skip adds exactly one.
		share.setSkip_count(share.getSkip_count() + 1);
		
	}
	public void fatchAdata() {
		// The value "na" means nothing is stored; if parsing fails, the exception is printed and
		// review keeps its previous value.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {

			String faqresponce = share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(),RatingReview.class);
			}

			catch (Exception e) {
				e.printStackTrace();

			}

		}
	}
	
	public void  submitBasic(String rn){
		// The progress dialog is created first and shown after the request is issued; it is
		// dismissed in whichever of the two callbacks fires.
		spotsDialog=startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic=new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail=review.rate_email;  
		reviewbasic.rating_star=rn;
		// Request type 13 is the value handed back as responseType in the callbacks.
		RestApiController api=new RestApiController(mContext, this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}
	/**
	 * The dialog can be cancelled by back press or an outside touch, so the user is never blocked
	 * waiting for the server.
	 */
	public static SpotsDialog startProgressDialog(Context context,String tittle){
		SpotsDialog	dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
		
		try {
			// If parsing throws, Submit stays as it was (null on a first submit), and the failure
			// branch below runs.
			Submit= gson.fromJson(response.toString(),FeedSubmitValue.class);
			msg="Rating saved successfully";

		}catch (Exception e) {
			e.printStackTrace();
		}	
		
		// Success means the server's Massage equals "Rating saved successfully", ignoring case;
		// for example "rating saved successfully" counts as success, and any other text shows the
		// failure message.
		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)){

			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			// finishActivity is already true at this point, so dismissing this confirmation also
			// closes the activity.
			showPrompt("Submit Rate Successfully..");
		}
		else 
		{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
		
	}
	@Override
	public void onErrorObtained(String responce, int responseType) {
		// Network or server errors take the same user-facing path as a failed or unrecognised
		// response.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}
	/**
	 * Shows a one-button message dialog in the theme colour; it closes the activity only when a
	 * successful submit has set finishActivity.
	 */
	public void showPrompt(String msg){
		
		
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok=(Button)dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(finishActivity){
					finishActivity = false;
					getActivity().finish();
				}
			}
		});
		// show it
		dialog.show();
		
	}

	
	private void setButtonView() {
		if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {
			
				
		}
		if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {
			
			
		}
		
	}

	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);
		// The stored value has the form "cycleDay#count"; both parts must parse as integers or
		// parseInt throws.
		String[] cycle_regcount = share.getCycleCount().split("#");

		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		// A dont_show_days of zero skips the update, which also keeps the modulo and division
		// below from dividing by zero.
		if (review.dont_show_days != 0) {

			// Example: stored "2#5", dont_show_days = 7 and day_count = 20 gives 20 % 7 = 6 and 7
			// * 2 = 14 < 20, so a new cycle starts with count 1. With day_count = 14 the remainder
			// is 0, so the count becomes 6.
			if ((day_count % review.dont_show_days) != 0
					&& ((review.dont_show_days * cycle_day) < day_count)) {
				int i = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			} else {
				share.setCycleCount(ratecheck.getCycle() + "#"
						+ (reg_count + 1));

			}
		
	} 
	}
	private  void useColorDrawable() {
		
		// Pressed text uses the fixed helper colour, and every other state uses the theme colour.
		ColorStateList myColorStateList1 = new ColorStateList(
			new int[][]{
				new int[]{android.R.attr.state_pressed},
				new int[]{-android.R.attr.state_pressed}
			},
			new int[]{
					mContext.getResources().getColor(R.color.megohelp_maxim_color1),  
					Color.parseColor(theme_color) 
				}
			);
		later.setTextColor(myColorStateList1);
		
		ColorStateList myColorStateList = new ColorStateList(
				new int[][]{
					new int[]{android.R.attr.state_pressed},
					new int[]{-android.R.attr.state_pressed}
				},
				new int[]{
						mContext.getResources().getColor(R.color.megohelp_maxim_color1),  
						Color.parseColor(theme_color) 
					}
				);
			// The submit button gets the same pressed and unpressed colours as the later button.
			submitBtn.setTextColor(myColorStateList);     
	}
}
