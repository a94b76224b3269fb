/*
 * Shows a themed in-app rating prompt in a fragment, built from a RatingReview that fatchAdata
 * restores from the "review" JSON in MeHelpSharedPref. onCreateView binds the views, tints stars
 * and buttons with the theme color, and wires the rating bar and submit button. In "basic" mode
 * the star value is posted through RestApiController, whose replies come back to this class as
 * Response callbacks; in "advance" mode low ratings open FeedbackActivity and higher ones open
 * review.url. onResume updates the prompt's cycle and launch counters once per launch, and the
 * finishActivity flag lets a successful submission close the host activity from showPrompt.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

public class RatingReviewPromptIluina extends Fragment implements Response {
	String theme_id;
	TextView text_header;
	Context mContext;
	/**
	 * True only for the first resume after a launch; gates the counter updates in onResume.
	 */
	private boolean isLaunched;
	/**
	 * Null until fatchAdata parses stored JSON; almost every handler reads its fields.
	 */
	private RatingReview review;
	private LinearLayout submit_rating;
	private LinearLayout poweredby;
	private TextView textView2, textView5, textView7, later;
	private RatingBar ratingBar123;
	ImageLoader imageLoader ;
	Gson gson;
	private MeHelpSharedPref share;
	/**
	 * Set on a successful submission so that the next OK tap in showPrompt finishes the host
	 * activity.
	 */
	private boolean finishActivity = false;
	SpotsDialog spotsDialog ;
	FeedSubmitValue Submit;
	ImageView remindme;
	String msg,theme_color;
	FrameLayout theme_3app_icon2;
LinearLayout theme_linear_rating1;
	PromptsRateUtility ratecheck ;
	/**
	 * Puts the flag in the arguments bundle, so it outlives fragment recreation; onCreateView
	 * reads it back and onResume clears it.
	 */
	public static RatingReviewPromptIluina getNewInstance(boolean isLaunched) {
		RatingReviewPromptIluina feedbaclk = new RatingReviewPromptIluina();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		feedbaclk.setArguments(args);
		return feedbaclk;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		final View view= inflater.inflate(R.layout.ratingreviewpromptiluina, container, false);
		// Requires the arguments bundle supplied by getNewInstance.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader=new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before the review fields are read below; if nothing is stored ("na") or parsing
		// fails, review stays null and those reads throw.
		fatchAdata();
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// theme_color must be a string Color.parseColor accepts, such as "#RRGGBB", or every later
		// tint call throws.
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		} else {
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}
		 ratingBar123=(RatingBar) view.findViewById(R.id.ratingBar123);
		 // In the standard RatingBar drawable layer 0 is the empty-star background and layer 2 the
		 // filled progress, so filled stars take the theme color and empty ones become
		 // transparent.
		 LayerDrawable stars = (LayerDrawable) ratingBar123.getProgressDrawable();
		 stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		 stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		textView2=(TextView) view.findViewById(R.id.textView2);
		remindme=(ImageView)view.findViewById(R.id.remindme);
		poweredby=(LinearLayout) view.findViewById(R.id.powerdbylinear);
		 later= (TextView) view.findViewById(R.id.textlater);
		textView7=(TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5=(TextView) view.findViewById(R.id.textView5);
		submit_rating=(LinearLayout) view.findViewById(R.id.submitlinear);
		text_header=(TextView)view.findViewById(R.id.text_header);
		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		final Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());// retrive icon and set to drawable
		app_icon.setBackgroundDrawable(d);
		String appname_rating = Utility.getAppLable(mContext);
		textView2.setText(appname_rating);
		textView5.setText(review.ratingprompt);
		text_header.setText(review.ratingprompt);

		// The button flags are strings compared case-insensitively with "false"; any other value,
		// or a mode other than these two, leaves the button shown.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);

			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}
		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submit_rating.setVisibility(View.GONE);
			}
		}
		remindme.setBackgroundColor(Color.parseColor(theme_color));
		// Closes the host activity without touching the skip, cycle or launch counters.
		remindme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();

			}
		});
		// In basic mode a rating of at least one star is submitted at once, without the submit
		// button; tapping the fourth star sends "4.0", since String.valueOf formats the float.
		ratingBar123.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String bn = String.valueOf(ratingBar123.getRating());
					if (ratingBar123.getRating() >= 1) {
						submitBasic(bn);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
					// The cast truncates, so 3.5 stars gives 3 and goes to feedback; 1 to 3 open
					// FeedbackActivity with the count and email, 4 or more open review.url, and 0
					// does nothing.
					int n = (int) ratingBar123.getRating();
					if (n >= 1 && n <= 3) {
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						startActivity(in);
						getActivity().finish();
					} else if (n > 3) {

						// If no activity can open the URL, the user is told and the prompt
						// stays open without marking the app as rated.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(review.url)));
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
		 // Routes the current rating the same way as the listener; in basic mode even an untouched
		 // bar is submitted as "0.0".
		 submit_rating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(review.isadvancerating.equalsIgnoreCase("basic")){
					String bn=String.valueOf(ratingBar123.getRating());
					submitBasic(bn);
				}else if(review.isadvancerating.equalsIgnoreCase("advance")){
					// Unlike the rating listener, a zero rating also goes to feedback here and no
					// email extra is sent.
					int n =(int) ratingBar123.getRating();
					if(n<=3){
						Intent in = new Intent(mContext,FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						startActivity(in);
						getActivity().finish();
					}else if(n>3){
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

		return view;
	}
	public static void setDrawableStroke(View v)
	{
		StateListDrawable drawable = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();

		dcs.getChildren();
	}
	@Override
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if (isLaunched) {
			// Reads review, so it depends on fatchAdata having succeeded in onCreateView.
			updateCycleCount(mContext);
			// Launch total rises by one per launch, alongside the cycle update.
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}

		super.onResume();
	}
	/**
	 * Asks the user to confirm skipping: OK records one skip and finishes the host activity,
	 * cancel only closes the dialog.
	 */
	private void onBackPressSkipWarning() {
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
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
	/**
	 * Adds one to the stored skip counter.
	 */
	private void userSkippedReg() {
		share.setSkip_count(share.getSkip_count() + 1);

		
	}
	/**
	 * "na" marks that no review JSON is stored; a parse failure is only printed and leaves review
	 * unchanged.
	 */
	public  void fatchAdata() {
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {
			String faqresponce = share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(),RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The progress dialog stays open until onResponseObtained or onErrorObtained dismisses it; 13
	 * is the request id passed to the controller and returned to those callbacks.
	 */
	public void submitBasic(String rating){
		spotsDialog =startProgressDialog(mContext,
				getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rating;
		RestApiController api = new RestApiController(mContext, this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}
	/**
	 * The user can close this dialog by back press or an outside touch.
	 */
	public static SpotsDialog startProgressDialog(Context context,String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context,tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}
	@Override
	public void onResponseObtained(Object result, int id, boolean isCache) {
		
		try {
			// msg gets the expected text only after the reply parses, so a parse failure falls
			// through to the failure branch.
			Submit = gson.fromJson(result.toString(),FeedSubmitValue.class);
			msg="Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success needs the server's Massage to equal "Rating saved successfully" ignoring case;
		// "RATING SAVED SUCCESSFULLY" passes, any other text shows the failure message.
		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			// Makes the OK tap on the confirmation dialog finish the activity.
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		}else{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}
	@Override
	public void onErrorObtained(String result, int id) {
		// Any transport error closes the progress dialog and keeps the prompt open so the user can
		// rate again.
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}
	
	/**
	 * Single-button dialog tinted with theme_color; the flag is reset before finishing so it
	 * cannot carry over to a later dialog.
	 */
	public void showPrompt(String msg){
		final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color
				.parseColor(theme_color));
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (finishActivity) {
					finishActivity = false;
					getActivity().finish();
				}
			}
		});
		dialog.show();
	}
	/**
	 * Keeps the "<cycle>#<count>" value up to date using day_count, the day difference from
	 * PromptsUtility. With stored "2#5" and dont_show_days 7: day_count 14 gives 14 % 7 == 0, so
	 * getCycle() + "#6" is stored; day_count 20 gives a remainder of 6 and 7 * 2 = 14 < 20, so the
	 * count restarts as getCycle() + "#1".
	 */
	public void updateCycleCount(Context context) {
		ratecheck=new PromptsRateUtility(context,review);
		long day_count = PromptsUtility.getDaysDiff(context);
		// stored as "<cycle>#<registration count>"
		String[] cycle_regcount = share.getCycleCount().split("#");
		// Both parts must be integers; a value without "#" makes the index 1 read throw.
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);
		// Returning on zero keeps the modulo and division below from dividing by zero.
		if (review.dont_show_days == 0)
			return;
		if (day_count % review.dont_show_days == 0
				|| (review.dont_show_days * cycle_day >= day_count)) {
			share.setCycleCount(ratecheck.getCycle() + "#"
					+ (reg_count + 1));
		} else {
			int i = (int) (day_count / review.dont_show_days);
			share.setCycleCount((ratecheck.getCycle()) + "#" + 1);
		}
	}

}
