/*
 * Shows an app rating prompt as a Fragment, built from a RatingReview object that is parsed from
 * JSON stored under the "review" key in MeHelpSharedPref. The stars and buttons take a theme color
 * that comes from AuthorisedPreference in helper-module mode and from HelpConstant otherwise. In
 * "basic" mode the submit button sends the star rating through RestApiController, and the result
 * comes back through the Response callbacks. In "advance" mode ratings of 1 to 3 open
 * FeedbackActivity, and higher ratings open review.url. onResume uses the launch flag from the
 * arguments to update the cycle and launch counters once per launch.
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
import android.widget.ImageButton;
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

public class RatingReviewPromptMaxomTwo extends Fragment implements Response {

	ImageLoader imageLoader;
	LinearLayout theme_linear_rating1;
	Button cancelbtnforText;
	Button postbtnforText;
	ImageButton idcancel_cross;
	FrameLayout theme_3app_icon2;
	String theme_color;
	private LinearLayout submit_rating, remindme, poweredby;
	TextView text_header;
	private TextView later, app_name_theme_4;
	ImageView app_icon_theme4;
	private TextView textView2, textView5, textView7;
	Context mContext;
	private RippleView cancelRipple, submitRipple;
	private RatingBar rb;
	String theme_id;
	/**
	 * Stays null when the stored value is "na" or the JSON fails to parse; most of the view setup
	 * and the submit paths read it.
	 */
	private RatingReview review;
	private MeHelpSharedPref share;
	Gson gson;
	PromptsRateUtility ratecheck;
	private boolean isLaunched;
	SpotsDialog spotsDialog;
	String msg;
	FeedSubmitValue Submit;
	/**
	 * Set only after a successful basic submit; the OK button in showPrompt clears it and finishes
	 * the host activity.
	 */
	private boolean finishActivity = false;

	/**
	 * The flag is kept in the arguments Bundle so it survives fragment recreation; onResume
	 * consumes it and writes false back.
	 */
	public static RatingReviewPromptMaxomTwo getNewInstance(boolean isLaunchedNew) {
		RatingReviewPromptMaxomTwo retrulia = new RatingReviewPromptMaxomTwo();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched", isLaunchedNew);
		retrulia.setArguments(bundle);
		return retrulia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreviewpromptmaximtwo, container, false);
		// Re-read on every view creation. onResume also clears it in the arguments, so a
		// recreated view does not count the launch again.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run before any use of review, since text_header, the button flags and the submit
		// handlers all read it.
		fatchAdata();
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		// theme_color is passed to Color.parseColor here and in every dialog, so it must be a
		// format that method accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		} else {
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}
		app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		// Layer 2 of a RatingBar progress drawable is the filled progress and layer 0 is the
		// background, so filled stars take the theme color and empty stars become invisible.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		// for empty stars
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		text_header = (TextView) view.findViewById(R.id.text_header);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		app_icon_theme4 = (ImageView) view.findViewById(R.id.app_icon_theme4);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rplcancelbtnforText);
		submitRipple = (RippleView) view.findViewById(R.id.rplpostbtnforText);
		idcancel_cross = (ImageButton) view.findViewById(R.id.idcancel_cross);
		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		textView7.setVisibility(View.VISIBLE);
		cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);
		postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
		// getCurrent() returns the drawable for the button's present state, which is cast to
		// GradientDrawable so its fill can be tinted.
		GradientDrawable gdsubmitl = (GradientDrawable) postbtnforText.getBackground().getCurrent();
		gdsubmitl.setColor(Color.parseColor(theme_color));
		Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon_theme4.setBackgroundDrawable(d);
		String appname_rating = Utility.getAppLable(mContext);
		app_name_theme_4.setText(appname_rating);
		text_header.setText(review.ratingprompt);

		// Button flags are compared as the text "false", ignoring case, so any other value keeps
		// the button visible. If isadvancerating matches neither mode, both buttons stay visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {

			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submitRipple.setVisibility(View.GONE);
			}

		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
				remindme.setVisibility(View.GONE);
			}

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
				submitRipple.setVisibility(View.GONE);
			}

		}

		// The cross closes the activity directly without adding a skip, unlike the cancel button,
		// which goes through the confirmation dialog.
		idcancel_cross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				getActivity().finish();
			}
		});

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				onBackPressSkipWarning();
			}

		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {

				// Basic mode sends the float rating as text, for example 4 stars gives "4.0". A
				// rating below 1 does nothing and shows no message.
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String bn = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1) {
						submitBasic(bn);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {

					// The cast truncates, so 3.5 becomes 3 and goes to feedback, while 0 matches
					// neither branch and nothing happens.
					int n = (int) rb.getRating();

					if (n >= 1 && n <= 3) {
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						startActivity(in);
						getActivity().finish();
					} else if (n > 3) {
						// startActivity throws ActivityNotFoundException when no app can handle
						// the URL, and an unparseable or null url can also throw. The catch keeps
						// the prompt open and shows a message.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
							// Reached only when startActivity returned normally, so the flag
							// records that the review page was actually opened.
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

	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if (isLaunched) {
			// Runs before the launch counter is raised; it needs review to be non-null and a
			// well-formed stored cycle string.
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume();
	}

	/**
	 * Asks for confirmation before skipping. Cancel only dismisses the dialog, while OK adds one
	 * to the skip count and closes the activity.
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
	 * "na" is the marker for no stored value; a parse failure is only logged, so review keeps its
	 * previous value.
	 */
	public void fatchAdata() {
		if (! share.getUserObject("review").equalsIgnoreCase("na")) {
			String faqresponce =share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(), RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Request type 13 and this fragment as the listener route the reply to onResponseObtained or
	 * onErrorObtained, and both dismiss spotsDialog.
	 */
	public void submitBasic(String rn) {
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rn;
		RestApiController api = new RestApiController(mContext, RatingReviewPromptMaxomTwo.this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}

	/**
	 * The dialog can be closed by back or by tapping outside, and that does not cancel the
	 * request; the callbacks still call dismiss.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;

	}

	/**
	 * msg is assigned only when parsing succeeds. If parsing throws, Submit keeps whatever it held
	 * before, which may be null.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
		try {
				Submit=gson.fromJson(response.toString(), FeedSubmitValue.class);
				msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Success is decided by a case-insensitive match between the server message and the fixed
		// text. The progress dialog is dismissed either way.
		if(Submit != null && msg.equalsIgnoreCase(Submit.Massage)){
			 spotsDialog.dismiss();
			 // Makes the OK button of the next showPrompt close the activity as well.
			 finishActivity = true;
			 MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			 showPrompt("Submit Rate Successfully..");
		}else{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

@Override
public void onErrorObtained(String errormsg, int responseType) {
		// spotsDialog is set only by submitBasic, so the check covers an error that arrives before
		// any submit created it.
		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}
/**
 * Shared by the success, failure and review-page messages. Only the OK button is wired, and it
 * closes the activity only when finishActivity is set, clearing the flag first so the close
 * happens once.
 */
public void showPrompt(final String msg){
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

	/**
	 * The stored cycle string has the form "cycle#count", for example "2#5". Nothing changes when
	 * dont_show_days is 0, which also avoids division by zero below.
	 */
	public void updateCycleCount(Context context) {
		ratecheck = new PromptsRateUtility(context, review);

		long day_count = PromptsUtility.getDaysDiff(context);
		int i;
		// A string with no "#" makes index 1 throw ArrayIndexOutOfBoundsException, and non-numeric
		// parts make parseInt throw NumberFormatException.
		String cycle_regcount[] = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		if (review.dont_show_days != 0) {
			// Example with dont_show_days 7 and cycle_day 2: day_count 16 gives 16 % 7 = 2 and 14
			// < 16, so the count resets to getCycle()+"#1". Day_count 14 gives 14 % 7 = 0, so the
			// else branch stores getCycle()+"#6".
			if ((day_count % review.dont_show_days) != 0 && (review.dont_show_days * cycle_day) < day_count) {
				i = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			} else {
				share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
			}
		}
	}

}
