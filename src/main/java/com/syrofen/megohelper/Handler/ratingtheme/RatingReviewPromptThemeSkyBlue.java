/*
 * Shows a themed app-rating prompt as a Fragment. onCreateView loads the saved RatingReview
 * settings, picks the theme color, tints the views and wires the later and submit buttons. In
 * basic mode a rating of one star or more is posted through RestApiController, and the reply
 * arrives in onResponseObtained or onErrorObtained, which close the progress dialog and show a
 * message. In advance mode ratings of 1 to 3 open FeedbackActivity and higher ones open the review
 * URL. The finishActivity field carries a successful submit over to showPrompt, whose OK button
 * then finishes the host activity.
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

public class RatingReviewPromptThemeSkyBlue  extends Fragment implements Response {

	 private TextView textView2,textView5,textView7;
	 TextView text_header;
	 private RatingBar rb;
	 private LinearLayout submit_rating;
	 private LinearLayout remindme;
	 private LinearLayout poweredby;
	 private TextView later;
	 private RippleView cancelRipple,submitRipple;
	 /**
	  * Filled only by fatchAdata, and read by nearly every other method, including the click
	  * handlers and updateCycleCount.
	  */
	 private RatingReview review;
	 private MeHelpSharedPref share;
	 Context mContext;
	 ImageLoader imageLoader;
	 /**
	  * True only on the first resume of an instance made with the flag set; onResume clears it
	  * after counting the launch.
	  */
	 private boolean isLaunched;
	 /**
	  * Set only after a confirmed submit, so the next showPrompt OK press finishes the activity;
	  * showPrompt then resets it.
	  */
	 private boolean finishActivity = false;
	 /**
	  * theme_color goes to Color.parseColor in several places, so it must be a format that method
	  * accepts, or it throws IllegalArgumentException.
	  */
	 String theme_id,theme_color,msg;
	 Gson gson;
	 LinearLayout theme_linear_rating1;
	 FrameLayout theme_3app_icon2;
	 PromptsRateUtility ratecheck;
	 SpotsDialog spotsDialog;
	 FeedSubmitValue Submit;
	
	/**
	 * The flag goes into the arguments Bundle rather than a field, so it survives the fragment
	 * being recreated by the system.
	 */
	public  static RatingReviewPromptThemeSkyBlue getNewInstance(boolean isLaunched){
	     
		RatingReviewPromptThemeSkyBlue retrulia=new RatingReviewPromptThemeSkyBlue();
	       Bundle args = new Bundle();
	       args.putBoolean("isLaunched", isLaunched);
	       retrulia.setArguments(args);
	       return retrulia;
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView=inflater.inflate(R.layout.ratingreviewpromptthemeskyblue, container, false);
		// getArguments() is assumed non-null, so the fragment must be built through
		// getNewInstance.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext=getActivity();
		imageLoader=new ImageLoader(mContext);		
		share=MeHelpSharedPref.getInstance(mContext);		
	    gson = new Gson();
	    
	    // Must run before the views are set up, because the texts, button visibility and click
	    // handlers all read fields of review.
	    fatchAdata();
	    AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
	    // In helper-module mode the theme comes from AuthorisedPreference; otherwise it comes from
	    // the static HelpConstant values.
	    if (HelpConstant.Is_Helper_Module) {
	    	
	    	theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
			
		} else {
			
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
			
		}
	    
	    /*---------------------RATING-BAR-------------------------------------------*/
		
	 	rb = (RatingBar) rootView.findViewById(R.id.ratingBar1);
	 	 // The RatingBar progress drawable is a LayerDrawable; layer 2 is the filled-star
	 	 // progress, tinted with the theme color, and layer 0 is the background.
	 	 LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		 stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		 stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP); 
	     textView2 = (TextView) rootView.findViewById(R.id.textView2);
	     remindme=(LinearLayout) rootView.findViewById(R.id.remindlinear);
	     poweredby=(LinearLayout) rootView.findViewById(R.id.powerdbylinear);
	     later=(TextView) rootView.findViewById(R.id.textlater);
	     textView7=(TextView) rootView.findViewById(R.id.textView7);
	     final ImageView app_icon=(ImageView) rootView.findViewById(R.id.app_icon);
	     textView5=(TextView) rootView.findViewById(R.id.textView5);
	     submit_rating=(LinearLayout) rootView.findViewById(R.id.submitlinear);
	     theme_linear_rating1 =  (LinearLayout)rootView.findViewById(R.id.theme_linear_rating1);
	     theme_3app_icon2 =  (FrameLayout)rootView.findViewById(R.id.theme_3app_icon2);
	     
	     cancelRipple=(RippleView) rootView.findViewById(R.id.rpltextlater);
	     submitRipple=(RippleView) rootView.findViewById(R.id.rplsubmit);
	     
	     text_header = (TextView) rootView.findViewById(R.id.text_header);
	     
		
	    
		textView5.setVisibility(View.GONE);
		// This theme color is replaced at once by the pressed-state list that useColorDrawable
		// sets on textView7.
		textView7.setTextColor(Color.parseColor(theme_color));
	    textView7.setVisibility(View.VISIBLE);
	    submit_rating.setVisibility(View.VISIBLE);
	    theme_linear_rating1.setVisibility(View.VISIBLE);
    
		useColorDrawable();
		    Drawable d=mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		    app_icon.setBackgroundDrawable(d);
		    String appname_rating=Utility.getAppLable(mContext);
		    text_header.setText(review.ratingprompt);
		    textView2.setText(appname_rating);
		    
		    
			 // Both modes hide the cancel row or the submit row when the matching button_text flag
			 // is "false", ignoring case. Any other mode value leaves both shown, and submit then
			 // does nothing.
			 if (review.isadvancerating.equalsIgnoreCase("basic")) 
			 {
				 if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				     remindme.setVisibility(View.GONE);
				 }	
				 if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
					 submit_rating.setVisibility(View.GONE);
				 } 
			  }
			 else if (review.isadvancerating.equalsIgnoreCase("advance"))
			  {
				  	
					 if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
					     remindme.setVisibility(View.GONE);
					 }	
					 if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
						 submit_rating.setVisibility(View.GONE);
					 }
				
				  
			  } 
		  
		  
		  cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			   
			   @Override
			   public void onComplete(RippleView rippleView) {
				   onBackPressSkipWarning();
			   }
		  });
		  
		  submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			   
			   @Override
			   public void onComplete(RippleView rippleView) {
				   if (review.isadvancerating.equalsIgnoreCase("basic")) 
				     {     
						   // The rating is sent as a float string, for example "4.0". A zero
						   // rating sends nothing and shows no message.
						   String bn=String.valueOf(rb.getRating());
						     if (rb.getRating() >= 1.0f)
						     {
						      submitBasic(bn);  
						     }  	   
				    }
		  
				    else if (review.isadvancerating.equalsIgnoreCase("advance"))
				    {
				   
						    // The cast truncates half stars, so 3.5 becomes 3 and goes to the
						    // feedback form, while 4.0 goes to the store page.
						    int n = (int) rb.getRating();
						    
						    // Low ratings go to the feedback form, higher ones to the store page
						    if(n >= 1 && n <= 3){
						    	
							     Intent in = new Intent(mContext, FeedbackActivity.class);
							     in.putExtra("FeedbackHeader", review.feedback);
							     // The extra keys must match the ones FeedbackActivity reads.
							     in.putExtra("SnapShotreview", review.screen_shop); 
							     in.putExtra("ratingcount", n); 
							     in.putExtra("reve_emailid", review.rate_email);
							     getActivity().startActivity(in);
							     getActivity().finish(); 
						     }
						     else if(n >3)
						     {
						    	 try {
						    		    // If the store page cannot be opened, the user is told,
						    		    // and the rated flag, event log and finish are
						    		    // skipped with it.
						    		    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
									    share.setRateCountFromgoogled(true);
									    MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
									    getActivity().finish();
								} catch (Exception ex) {
									showPrompt("Unfortunately, the review page could not be opened. Please try later");
								}
						     }
				     
				    }
				   
				   
				   
			   }
		  });
		  
		
		
		
		return rootView;
	}

	
	/**
	 * The cast throws ClassCastException unless the view's background is a StateListDrawable.
	 */
	public static void setDrawableStroke(View v) {
	    StateListDrawable drawable = (StateListDrawable) v.getBackground();
	    DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
	    Drawable[] children = dcs.getChildren();

	}
	
	@Override
	public void onResume() {
		
		 // The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		 // arguments, which onCreateView reads again after a recreation.
		if(isLaunched)
		{
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			isLaunched=false;
			getArguments().putBoolean("isLaunched", false);
		}

	    super.onResume(); 
	}
	
	/**
	 * Asks for confirmation before skipping. Cancel only closes the dialog, while OK counts a skip
	 * and finishes the host activity.
	 */
	private void onBackPressSkipWarning() {
		
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(R.string.skip_rate_it));
		Button btnok=(Button) dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel=(Button) dialog.findViewById(R.id.dialog_cancel);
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
		
		dialog.show();
	}
	
	private void userSkippedReg() {
			
		share.setSkip_count(share.getSkip_count()+1);
		
	}
	
	/**
	 * The saved JSON is stored under "review", and "na" marks it as absent. In that case, or when
	 * parsing fails, review stays as it was, null on a new instance.
	 */
	public void fatchAdata()
  	{
       if(!share.getUserObject("review").equalsIgnoreCase("na"))
       {
	    String faqresponce = share.getUserObject("review");
	    try {
			  review = gson.fromJson(faqresponce.toString(), RatingReview.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
     }
  }
	

	
	
	  /**
	   * The progress dialog is created before the request and shown after it is queued. The
	   * callbacks dismiss it, so spotsDialog must be set before either callback runs.
	   */
	  public void submitBasic(String rn) 
	    {
		   spotsDialog=startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		   ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		   reviewbasic.devemail=review.rate_email;
	       reviewbasic.rating_star=rn;
	       // Response type 13 is passed back in the callbacks; this fragment does not check it, so
	       // any reply here is treated as the rating reply.
	       RestApiController api = new RestApiController(mContext, this,
					13, false);
			api.makeReviewSubmitResponce(reviewbasic);
			spotsDialog.show();

	    }
	  
	    public static SpotsDialog startProgressDialog(Context context, String tittle) {
			// The dialog is cancelable and closes on an outside touch, so the user can dismiss it
			// while the request is still running.
			SpotsDialog dialograte = new SpotsDialog(context,tittle);
			dialograte.setCancelable(true);
			dialograte.setCanceledOnTouchOutside(true);
			return dialograte;
		}

	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isCachedData) {
		
		try {
			// msg is set only when parsing succeeds. Success then means the server's Massage
			// equals "Rating saved successfully", ignoring case; anything else, including a failed
			// parse, shows the failure message.
			Submit = gson.fromJson(response.toString(),
					FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)){
			 
			 spotsDialog.dismiss();
			 finishActivity = true;
			 // The same event code is logged when the store page opens in advance mode, so both
			 // paths record a completed rating.
			 MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			 showPrompt("Submit Rate Successfully..");	
		}else {
			
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");	
		}
		
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}
	
	
	
/**
 * Each call builds a new dialog with only the OK button shown. Whether OK finishes the activity
 * depends on finishActivity at the moment it is pressed.
 */
public void showPrompt(String msg)
{
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok=(Button) dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(finishActivity)
				{
					finishActivity = false;
					getActivity().finish();
				}
				
			}
		});
		
		dialog.show();
}
	
	
   private void setButtonView() {
		if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) 
		{
			
		}
		if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) 
		{
			
		} 
	}
	

		
	/**
	 * The cycle string is stored as "cycleDay#regCount". The stored value must hold two integers
	 * separated by '#', or the split or parse will throw.
	 */
	public void updateCycleCount(Context context)
   {
		ratecheck = new PromptsRateUtility(context, review);
		long day_count=PromptsUtility.getDaysDiff(context);
		String[] cycle_regcount = share.getCycleCount().split("#");
		int cycle_day=  Integer.parseInt(cycle_regcount[0]);
		int reg_count= Integer.parseInt(cycle_regcount[1]);
		// With dont_show_days at 0, the count is left unchanged, which also avoids a modulo by
		// zero.
		if(review.dont_show_days!=0){
				// Example: dont_show_days 7, day_count 15 and stored "2#3" give 15 % 7 = 1 and 14
				// < 15, so the count resets to "<getCycle()>#1". With day_count 14, the count
				// instead becomes "<getCycle()>#4".
				if (day_count % review.dont_show_days != 0 && review.dont_show_days * cycle_day < day_count)
				  {
					 int i = (int) (day_count / review.dont_show_days);
					 share.setCycleCount(ratecheck.getCycle()+"#1");
				} 
				else
				{
					  share.setCycleCount(ratecheck.getCycle()+"#"+ (reg_count + 1));
				} 
		}
		
    }
	
	 
	
	@SuppressWarnings("deprecation")
	private void useColorDrawable() {
		
	   // The "later" text shows the theme color while pressed and black otherwise. textView7 below
	   // uses the reverse pair.
	   ColorStateList myColorStateList1 = new ColorStateList(
               new int[][]{
                  new int[]{ android.R.attr.state_pressed},
                  new int[]{-android.R.attr.state_pressed}},
                  new int[] {
                  Color.parseColor(theme_color),
                  mContext.getResources().getColor(R.color.megohelp_black)}
                  );
		 later.setTextColor(myColorStateList1);
		
		ColorStateList myColorStateList = new ColorStateList(
               new int[][]{
                  new int[]{ android.R.attr.state_pressed},
                  new int[]{-android.R.attr.state_pressed}},
                  new int[] {
                	  mContext.getResources().getColor(R.color.megohelp_black),
                  Color.parseColor(theme_color)}
                  );
        textView7.setTextColor(myColorStateList);
		
	} 

}
