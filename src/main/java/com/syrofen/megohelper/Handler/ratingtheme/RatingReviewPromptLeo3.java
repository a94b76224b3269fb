/*
 * Shows a themed star-rating prompt whose content comes from a RatingReview stored as JSON in
 * shared preferences, and whose colour comes from AuthorisedPreference or HelpConstant.
 * onCreateView loads the review, tints the stars and buttons, hides buttons according to the
 * review's flags, and wires the cancel and submit ripples. In "basic" mode a rating of one star or
 * more is posted through RestApiController, and the reply arrives through the Response callbacks.
 * In "advance" mode, ratings of one to three stars open FeedbackActivity and higher ratings open
 * review.url. onResume updates the cycle and launch counters, and finishActivity lets a successful
 * submission close the activity once its result dialog is dismissed.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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

public class RatingReviewPromptLeo3 extends Fragment implements Response {
	
	private TextView textView2, textView5, textView7, later;
	private LinearLayout remindme,submit_rating,poweredby,main_layout_mg;
	private RatingBar rb;
	private RatingReview review;
	Context mContext;
	private  TextView app_name_theme_4;
	Gson gson;
	TextView text_header;
	String theme_id, theme_color;
	ImageView app_icon_theme4;
	PromptsRateUtility ratecheck ;
	SpotsDialog spotsDialog;
	FeedSubmitValue Submit;
	private RippleView cancelRipple, submitRipple;
	ImageLoader imageLoader;
	Button cancelbtnforText, postbtnforText;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	String msg;
	private MeHelpSharedPref share;
	private boolean isLaunched;
	/**
	 * Set to true only after a successful basic submission. showPrompt's OK button reads it,
	 * clears it, and only then finishes the activity.
	 */
	private boolean finishActivity = false;
	/**
	 * The flag goes into the arguments Bundle rather than a field, so it survives fragment
	 * recreation; onCreateView reads it back from there.
	 */
	public static RatingReviewPromptLeo3 getNewInstance(boolean isLaunched){
		RatingReviewPromptLeo3 retrulia = new RatingReviewPromptLeo3();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);
		return retrulia;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreviewpromptleo3, container, false);
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext=getActivity();
		imageLoader=new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// This must run before the first use of review, because the later lines dereference it
		// without a check. They therefore need a stored value other than "na" that Gson can parse.
		fatchAdata();
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// As a helper module, the theme id and colour come from the authorised preferences;
		// otherwise they come from the static HelpConstant values. theme_color is later passed to
		// Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
		if(HelpConstant.Is_Helper_Module){
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		}else{
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}
		app_name_theme_4=(TextView)view.findViewById(R.id.app_name_theme_4);
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// A RatingBar's progress drawable is a LayerDrawable whose layer 2 draws the filled stars.
		// That layer gets the theme colour, so selected stars match the buttons.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);
		text_header = (TextView) view.findViewById(R.id.text_header);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		app_icon_theme4 = (ImageView) view.findViewById(R.id.app_icon_theme4);
		textView5=(TextView)view.findViewById(R.id.textView5);
		theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView)view.findViewById(R.id.rplcancelbtnforText);
		submitRipple=(RippleView)view.findViewById(R.id.rplpostbtnforText);
		main_layout_mg =  (LinearLayout) view.findViewById(R.id.main_layout_mg);

		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		textView7.setVisibility(View.VISIBLE);
		cancelbtnforText=(Button)view.findViewById(R.id.cancelbtnforText);
		postbtnforText=(Button)view.findViewById(R.id.postbtnforText);
		
		// getCurrent() returns the drawable for the button's current state, and the cast needs
		// that drawable to be a GradientDrawable. Both buttons receive the same theme colour.
		GradientDrawable gdcancel = (GradientDrawable)cancelbtnforText.getBackground().getCurrent();
		gdcancel.setColor(Color.parseColor(theme_color));
		GradientDrawable gdsubmitl = (GradientDrawable)postbtnforText.getBackground().getCurrent();
		gdsubmitl.setColor(Color.parseColor(theme_color));

		// The icon and label are read from the host application's own package info, so the prompt
		// shows whichever app embeds it.
		Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon_theme4.setBackgroundDrawable(d);
		String appname_rating = Utility.getAppLable(mContext);
		app_name_theme_4.setText(appname_rating);
		
		text_header.setText(review.ratingprompt);
		
		// Both modes apply the same rule. A flag equal to "false", ignoring case, hides its
		// button, and any other value leaves it visible. A mode that is neither "basic" nor
		// "advance" keeps both buttons.
		if(review.isadvancerating.equalsIgnoreCase("basic")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submitRipple.setVisibility(View.GONE);
			}
		}else if(review.isadvancerating.equalsIgnoreCase("advance")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submitRipple.setVisibility(View.GONE);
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
				
				// The float rating becomes its string form, for example 4.0f becomes "4.0". At
				// zero stars the tap does nothing and shows no message.
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String bn = String.valueOf(rb.getRating());
					if(rb.getRating() >= 1){
						submitBasic(bn);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
					// The cast truncates, so 3.5 stars becomes 3 and opens the feedback screen,
					// while 4.0 or more opens the review URL. Zero stars falls through both
					// branches.
					int n = (int) rb.getRating();
					if (n >= 1 && n <= 3) {
						Intent in = new Intent(mContext,FeedbackActivity.class);
						in.putExtra("FeedbackHeader",review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount",n);
						in.putExtra("reve_emailid", review.rate_email);
						startActivity(in);	
						getActivity().finish();
					} else if (n > 3) {
						// startActivity throws ActivityNotFoundException when nothing can handle
						// the URL. The preference flag and the event log are reached only if the
						// launch succeeds.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(review.url)));
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();
						} catch (Exception e) {
							showPrompt("Unfortunately, the review page could not be opened. Please try later");
						}
					}
				}
			}
		});
		
		// The outer layout's background is recoloured through getCurrent(), which assumes the
		// current drawable is a GradientDrawable.
		GradientDrawable gradientDrawable = (GradientDrawable) main_layout_mg.getBackground().getCurrent();
		gradientDrawable.setColor(getResources().getColor(R.color.google_color_help));
		return view;
	}
	
	@Override
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if(isLaunched){
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count()+1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume();
	}
	
	/**
	 * Asks the user to confirm skipping. Cancel only dismisses the dialog. OK increments the skip
	 * counter and finishes the host activity.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(
				R.string.skip_rate_it));
		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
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
	 * "na" is the stored value that means nothing was saved. If Gson throws, the exception is
	 * printed and review keeps its previous value.
	 */
	public void fatchAdata() {
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
			String faqresponce = share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * The dialog is created before the request is issued and shown after it, so the response
	 * callbacks can always dismiss a non-null spotsDialog. Request type 13 is passed back to
	 * onResponseObtained and onErrorObtained.
	 */
	public void submitBasic(final String rn) {
		spotsDialog = startProgressDialog(mContext, getResources()
				.getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rn;
		RestApiController api = new RestApiController(mContext,this, 13,false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}
	
	/**
	 * The progress dialog can be dismissed with back or an outside touch, so the user is not
	 * blocked while the request is pending.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}
	
	@Override
	public void onResponseObtained(Object response, int responseType,boolean isCachedData) {
		try {
			// Success is decided by comparing the server's Massage field, ignoring case, with the
			// fixed text in msg. msg is assigned only when parsing succeeds, and a failed parse
			// sets Submit to null, so the comparison is skipped.
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
			Submit = null;
		}
		// On success the activity is not finished here. finishActivity makes the OK button of the
		// following dialog finish it.
		if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		} else {
			spotsDialog.dismiss();
			showPrompt(("Unfortunately, your Rate is not submitted. Please try later"));
		}
	}
	
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		// A transport or server error shows the same failure message as a non-matching response,
		// and finishActivity stays false.
		spotsDialog.dismiss();
		showPrompt(("Unfortunately, your Rate is not submitted. Please try later"));
	}
	
	/**
	 * A one-button result dialog shared by every outcome. It closes the host activity only when
	 * finishActivity was set before it was shown.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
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

		dialog.show();
	}
	
	/**
	 * The stored cycle count has the form "cycle#count". For example, "2#5" gives cycle_day 2 and
	 * reg_count 5. With dont_show_days 7 and day_count 14, 14 % 7 == 0, so the value becomes
	 * getCycle()+"#6". With day_count 20, 20 % 7 is 6 and 7*2=14 is less than 20, so the count
	 * resets to getCycle()+"#1".
	 */
	public void updateCycleCount(Context context) {

		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);
		String[] cycle_regcount = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);
		// When dont_show_days is zero, the stored cycle count is left unchanged, which also avoids
		// a division by zero.
		if(review.dont_show_days != 0 ){
			if((day_count % review.dont_show_days) == 0 || ((review.dont_show_days)*cycle_day >= day_count) ){
				share.setCycleCount(ratecheck.getCycle()+"#"+(reg_count+1));
			}else{
				int i = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle()+"#1");
			}
		}
		
	}
	
	

}
