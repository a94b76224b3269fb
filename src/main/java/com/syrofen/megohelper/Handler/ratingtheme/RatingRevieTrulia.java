/*
 * A Fragment that shows a themed app-rating prompt, built from a RatingReview stored as JSON in
 * shared preferences, and acts on the chosen star count. onCreateView loads the review through
 * fatchAdata, takes the theme colour from AuthorisedPreference or HelpConstant, tints the stars
 * and buttons, and hides the cancel or submit rows as the review's flags require. In "basic" mode
 * a rating of at least one is posted through RestApiController, and the reply arrives in
 * onResponseObtained or onErrorObtained. In "advance" mode one to three stars open
 * FeedbackActivity and higher ratings open review.url. onResume updates the prompt cycle and
 * launch count once per launch, and dialogs from showPrompt finish the activity only after a
 * successful submit.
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
import android.graphics.drawable.GradientDrawable;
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
 * Implements Response so that RestApiController can hand back the result of the request made in
 * submitBasic.
 */
public class RatingRevieTrulia extends Fragment implements Response {

	Context mContext;
	private TextView textView7;
	private TextView later;
	private TextView textView2;
	private TextView textView5;
	private MeHelpSharedPref share;
	/**
	 * Copied from the "isLaunched" argument in onCreateView, and cleared after the first onResume
	 * counts the launch.
	 */
	private boolean isLaunched;
	/**
	 * Stays null if no review JSON is stored or parsing fails; nearly every method reads it
	 * without a check, so a stored review is a precondition for showing this fragment.
	 */
	private RatingReview review;

	private RippleView cancelRipple, submitRipple;
	private LinearLayout submit_rating, remindme, poweredby;
	private RatingBar rb;


	Gson gson;
	FeedSubmitValue Submit;
	SpotsDialog spotsDialog;
	String msg;
	PromptsRateUtility ratecheck;
	ImageLoader imageLoader;
	/**
	 * Set only after a successful basic submit, and read and cleared by the OK button of the
	 * dialog that showPrompt builds.
	 */
	private boolean finishActivity = false;

	FrameLayout theme_3app_icon2;
	LinearLayout theme_linear_rating1;
	TextView text_header;
	String theme_color,theme_id;
	/**
	 * The flag goes into the arguments Bundle rather than a field, so it survives fragment
	 * recreation; onCreateView reads it back.
	 */
	public static RatingRevieTrulia getNewInstance(boolean isLaunched) {
		RatingRevieTrulia retrulia = new RatingRevieTrulia();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);
		return retrulia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreview_trulia, container, false);
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before anything below reads review: the header text, the mode checks and the
		// button flags.
		fatchAdata();
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// In helper-module mode the theme comes from the authorised preferences, otherwise from
		// the static HelpConstant values; theme_color must be a colour string that
		// Color.parseColor accepts, for example "#FF5722".
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		}else {
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// In the standard RatingBar layer list, layer 2 draws the filled stars and layer 0 the
		// empty background, so filled stars take the theme colour and empty ones become
		// transparent.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);

		later = (TextView) view.findViewById(R.id.textlater);

		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 =   (TextView) view.findViewById(R.id.textView5);
		submit_rating =  (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 =  (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);

		cancelRipple = (RippleView)view.findViewById(R.id.rplhouzetextlater);
		submitRipple = (RippleView)view.findViewById(R.id.rplhouzesubmit);
		text_header = (TextView) view.findViewById(R.id.text_header);
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);

		// Both casts assume the layout gives these views GradientDrawable backgrounds; each gets
		// the theme colour as its fill.
		GradientDrawable bgsubShape = (GradientDrawable) textView7.getBackground();
		bgsubShape.setColor(Color.parseColor(theme_color));

		GradientDrawable bgcanShape = (GradientDrawable) later.getBackground();
		bgcanShape.setColor(Color.parseColor(theme_color));

		Drawable d= mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon.setBackgroundDrawable(d);
		String appname_rating= Utility.getAppLable(mContext);

		text_header.setText(review.ratingprompt);
		textView2.setText(appname_rating);

		// Both modes use the same rules: a row is hidden only when its flag equals "false",
		// ignoring case, and any other mode value leaves both rows visible.
		if(review.isadvancerating.equalsIgnoreCase("basic")) {

			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){

				remindme.setVisibility(View.GONE);

			}

			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){

				submit_rating.setVisibility(View.GONE);

			}

		} else if(review.isadvancerating.equalsIgnoreCase("advance")){

			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){

				remindme.setVisibility(View.GONE);

			}

			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){

				submit_rating.setVisibility(View.GONE);

			}

		}


		// Cancelling does not close the prompt at once; it first asks for confirmation in
		// onBackPressSkipWarning.
		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				if(review.isadvancerating.equalsIgnoreCase("basic")) {

					// The float rating is sent as text, so four stars become "4.0".
					String bn = String.valueOf(rb.getRating());

					// With zero stars the tap does nothing and shows no message.
					if(rb.getRating()>=1) {

						submitBasic(bn);
					}



				}else if(review.isadvancerating.equalsIgnoreCase("advance")){



					// The cast drops any fraction, so a rating of 3.5 becomes 3 and goes to the
					// feedback form.
					int n=(int)rb.getRating();

					// low ratings open the feedback form, high ratings go to the store page
					if(n>=1 && n<=3){

						// Passes the feedback header, screenshot setting, star count and review
						// e-mail on to FeedbackActivity, then closes this activity.
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid",review.rate_email);
						getActivity().startActivity(in);
						getActivity().finish();

					}
					else if(n>3){

						try {

							// If no app can open review.url the flag is not set, no event is
							// logged, the activity stays open and the user is told.
							getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();

						} catch (Exception e) {
							e.printStackTrace();
							showPrompt("Unfortunately, the review page could not be opened. Please try later");
						}

					}

				}


			}
		});

		return view;
	}

	/**
	 * Requires v's background to be a StateListDrawable, or the cast throws ClassCastException.
	 */
	public static void setDrawableStroke(View v){

		StateListDrawable drawable = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();

		dcs.getChildren();

	}

	@Override
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if(isLaunched){
			// The cycle is updated first, then the total registration count rises by one.
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume();
	}

	/**
	 * Confirmation dialog for skipping: its cancel button only dismisses it, while OK counts a
	 * skip and finishes the host activity.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(R.string.skip_rate_it));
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
		share.setSkip_count(share.getSkip_count() + 1);
	}

	/**
	 * The value "na" marks that no review is stored; on a parse failure the exception is printed
	 * and review keeps its previous value.
	 */
	public void fatchAdata(){
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {

			String faqresponce= share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}	

	public void submitBasic(String rn){
		// The progress dialog is created before the request and shown after it is queued; either
		// response callback dismisses it.
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail= review.rate_email;
		reviewbasic.rating_star=rn;
		// Request type 13 is passed back as responseType in the callbacks, although they do not
		// check it.
		RestApiController api = new RestApiController(mContext, this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}

	/**
	 * The dialog can be cancelled by back or an outside touch; that only hides it and leaves the
	 * request running.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {

		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}

	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

		try {
			// msg is set only when the reply parses, and success requires the server's Massage
			// field to equal "Rating saved successfully", ignoring case.
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg ="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)){
			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt(msg);
		}else{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		// Guarded because spotsDialog is assigned only in submitBasic.
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	/**
	 * One-button message dialog in the theme colour; its OK button finishes the activity only if
	 * finishActivity was set by a successful submit.
	 */
	public void showPrompt(String msg) {

		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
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


	private void setButtonView(){

		if(review.button_text.isSubmitbtn.equalsIgnoreCase("true")){
		}


		if(review.button_text.iscancelbtn.equalsIgnoreCase("true")){
		}

	}


	/**
	 * 
	 * update cycle count when showing prompts
	 * 
	 * @param context
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);

		// Integer.parseInt throws if the stored value does not hold two numeric parts around "#".
		String cycle_regcount[] = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		// A dont_show_days of 0 leaves the stored cycle count unchanged and avoids the modulo by
		// zero.
		if (review.dont_show_days != 0) {
			if (day_count % review.dont_show_days != 0
					&& review.dont_show_days * cycle_day < day_count) {
				int i = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle()+"#1");
			} else {
				share.setCycleCount(ratecheck.getCycle() +"#"+ ((reg_count + 1)));
			}
		} 
	}



	/**
	 * Builds two state lists with the same rule: the resource colour while pressed and the theme
	 * colour otherwise, set as the text colour of the later and submit labels.
	 */
	private void useColorDrawable(){
		ColorStateList myColorStateList1 = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, //1
				new int[]{-android.R.attr.state_pressed} // 2
		},
				new int[] {
				mContext.getResources().getColor(R.color.megohelp_maxim_color1), //1
				Color.parseColor(theme_color) //2
		}
				);

		later.setTextColor(myColorStateList1);


		ColorStateList myColorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, //1
				new int[]{-android.R.attr.state_pressed} // 2
		},
				new int[] {
				mContext.getResources().getColor(R.color.megohelp_maxim_color1), //1
				Color.parseColor(theme_color) //2
		}
				);

		textView7.setTextColor(myColorStateList);
	}

}
