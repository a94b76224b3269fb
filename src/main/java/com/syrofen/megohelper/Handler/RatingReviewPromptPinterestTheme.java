/*
 * Shows a star-rating prompt as a fragment, tinted with a theme colour and driven by a review
 * configuration parsed from shared preferences into review. onCreateView loads that configuration,
 * picks the theme colour, styles the views and wires two ripple buttons: cancel asks for
 * confirmation and counts a skip, while submit either posts a basic rating, sends low advanced
 * ratings to FeedbackActivity, or opens review.url for high ones. A basic submission goes through
 * RestApiController and comes back to onResponseObtained or onErrorObtained, which both hand off
 * to showPrompt. The finishActivity flag tells showPrompt whether its OK button should also close
 * the host activity. onResume updates the cycle and launch counts once per launch.
 */
package com.syrofen.megohelper.Handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewPromptPinterestTheme extends Fragment implements Response{


	String theme_id, theme_color;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	TextView text_header;
	SpotsDialog spotsDialog;
	private LinearLayout remindme, poweredby, submit_rating;
	private RatingBar rb;
	private RatingReview review;
	private TextView textView2, textView5, textView7,later;
	Gson gson;
	PromptsRateUtility ratecheck;
	private MeHelpSharedPref share;
	ImageView zomcrossid;
	ImageLoader imageLoader;
	private RippleView submitRipple,cancelRipple;
	FeedSubmitValue Submit;
	/**
	 * msg holds the expected success text once a response has parsed, and is compared with the
	 * server's message in onResponseObtained.
	 */
	String msg;
	Context mContext;
	/**
	 * finishActivity is set only after a successful basic submission, and is read and cleared by
	 * the OK handler in showPrompt.
	 */
	private boolean isLaunched, finishActivity = false;

	/**
	 * isLaunched goes into the fragment arguments rather than a field, so it survives the fragment
	 * being recreated; onCreateView reads it back and onResume clears it.
	 */
	public static RatingReviewPromptPinterestTheme getNewInstance(boolean isLaunched) {
		RatingReviewPromptPinterestTheme retrulia = new RatingReviewPromptPinterestTheme();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);
		return retrulia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.ratingreviewpromptpinterest,
				container, false);
		// Needs the arguments set by getNewInstance; a fragment built any other way has no
		// arguments, and getArguments() returns null here.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext=getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// The rest of this method reads review's fields without checks, so review must be
		// non-null; RatingReviewPropmt finishes before adding this theme (id 6) when no review
		// could be loaded.
		fatchAdata();
		AuthorisedPreference authorisedPreference=new AuthorisedPreference(mContext);
		// In helper-module mode the theme comes from the authorised preferences, otherwise from
		// the static HelpConstant values; theme_color must be text that Color.parseColor accepts,
		// such as "#42d2cd", or the parse calls below throw.
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		}else{
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}


		rb = (RatingBar)view. findViewById(R.id.ratingBar1);
		// Layer 2 (the filled stars) is tinted with the theme colour and layer 0 (the empty
		// background) is made transparent; the cast needs the bar's progress drawable to be a
		// LayerDrawable with at least three layers.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView)view. findViewById(R.id.textlater);

		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1=(LinearLayout)view.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView)view.findViewById(R.id.rplpintremindlinear);
		submitRipple=(RippleView)view.findViewById(R.id.rplpintsubmitlinear);
		text_header = (TextView) view.findViewById(R.id.text_header);
		zomcrossid=(ImageView)view. findViewById(R.id.zomcrossid);

		textView5.setVisibility(View.VISIBLE);
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		// getCurrent() returns the drawable in use, so when the background is a state list this
		// colours the active state's shape, which must be a GradientDrawable.
		GradientDrawable bgShapeg = (GradientDrawable)textView7.getBackground().getCurrent();
		bgShapeg.setColor(Color.parseColor(theme_color));
		zomcrossid.setBackgroundColor(Color.parseColor(theme_color));

		// The icon view's background is the host app's own icon, read from the package manager.
		Drawable d=mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
		app_icon.setBackgroundDrawable(d);

		String appname_rating = Utility.getAppLable(mContext);
		textView2.setText(appname_rating);
		text_header.setText(review.ratingprompt);

		// Both modes apply the same rule: a button is hidden only when its flag equals "false"
		// ignoring case, so any other value leaves it visible, and a mode that is neither "basic"
		// nor "advance" keeps both buttons.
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

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {

				// Cancel does not close the prompt directly; onBackPressSkipWarning asks for
				// confirmation first.
				onBackPressSkipWarning();

			}
		});

		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// In basic mode a rating below one star is ignored; otherwise the float rating is
				// sent as text, so four stars becomes "4.0".
				if (review.isadvancerating.equalsIgnoreCase("basic")) {

					String bn = String.valueOf(rb.getRating());
					if(rb.getRating()>=1){
						submitBasic(bn);
					}

				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {


					// The cast truncates, so 3.5 stars counts as 3 and goes to feedback, and a
					// zero rating matches neither branch and does nothing.
					int n = (int) rb.getRating();

					if (n >= 1 && n <= 3) {

						// Ratings of 1 to 3 go to in-app feedback, carrying the review's feedback,
						// screen_shop and rate_email fields plus the star count, and then the
						// prompt's activity finishes.
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						getActivity().startActivity(in);
						getActivity().finish();

					} else if(n>3){



						// If no app can open review.url, startActivity throws, so the flag and
						// event are not recorded; the prompt stays open and says so.
						try {
							getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(review.url)));
							// This sets the flag read by getRateCountFromgoogled, which
							// ShowRatingReview.ratingPromptView checks before opening the prompt
							// again.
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




	public static void setDrawableStroke(View v ){
		StateListDrawable drawable = (StateListDrawable)v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)drawable.getConstantState();
		dcs.getChildren();
	}



	@Override
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if(isLaunched) {
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume();
	}

	/**
	 * function is used to show a warning for remindme later
	 */
	private void onBackPressSkipWarning() {

		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		final TextView text = (TextView) dialog.findViewById(R.id.msg);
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
		// OK records the skip before finishing, so the skip count rises once for each confirmed
		// dismissal; the cancel button only closes this dialog.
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
		// The skip count is kept in shared preferences and updated by reading, adding one and
		// writing back.
		share.setSkip_count(share.getSkip_count() + 1);
	}

	public void fatchAdata() {

		// The stored JSON is parsed only when the preference is not "na", compared ignoring case;
		// if parsing throws, the error is printed and review keeps its previous value, which is
		// null for a new fragment.
		if (!share.getUserObject("review").equalsIgnoreCase("na")) {

			String faqresponce = share.getUserObject("review");
			try {
				review = gson.fromJson(faqresponce.toString(),
						RatingReview.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	public void submitBasic(String rn) {
		// The request uses type 13. Its result arrives in onResponseObtained or onErrorObtained,
		// and both dismiss this dialog.
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
		// spotsDialog is assigned before the request is made because both result callbacks dismiss
		// it.
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		// The developer email comes from the review configuration, and the star text is what the
		// submit handler built, such as "4.0".
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rn;
		RestApiController api = new RestApiController(mContext, this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}


	/**
	 * Returns the dialog unshown, so callers must call show(); it can be cancelled with back or by
	 * tapping outside.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}


	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

		// Success needs a response that parses into FeedSubmitValue with a Massage equal to
		// "Rating saved successfully" ignoring case; any exception, including a null response
		// whose toString throws, sets Submit to null so the failure prompt shows.
		try {
			Submit = gson.fromJson(response.toString(),
					FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			Submit = null;
			e.printStackTrace();
		}

		if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			// Setting finishActivity before showPrompt makes the success prompt's OK close the
			// host activity; failure prompts leave the rating prompt open for another try.
			finishActivity = true;
			// Logs the same event as the store-review route in the advance branch.
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		} else {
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
	 *
	 * @param msg message as Message to be shown in prompt
	 */
	public void showPrompt(String msg) {

		AlertDialog prompt = new AlertDialog.Builder(mContext).create();
		prompt.setTitle(getResources().getString(R.string.mehelp_Note));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.mehelp_Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
						// The flag is checked when OK is tapped and reset before finishing; when
						// it is false the alert only dismisses.
						if(finishActivity){
							finishActivity=false;
							getActivity().finish();
						}
					}
				});
		prompt.show();
	}


	/**
	 * The cycle record is stored as "cycle#count", and each launch either raises the count within
	 * the current cycle or starts a new cycle at 1. review must be non-null, and the record must
	 * split into two integers, since both are parsed before any check.
	 */
	public void updateCycleCount(Context context) {

		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);

		String cycle_regcount[] = share.getCycleCount().split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		// A zero dont_show_days leaves the record unchanged and avoids the modulo by zero below.
		if (review.dont_show_days == 0)
			return;
		// A new cycle starts only when day_count is not a multiple of dont_show_days and exceeds
		// dont_show_days times cycle_day. With 7 and cycle 1, day 10 gives 10 % 7 = 3 and 7 < 10,
		// so the count resets to 1; day 14 (a multiple of 7) or day 5 (not past 7) raises the
		// count instead.
		if (!(day_count % review.dont_show_days != 0 && review.dont_show_days * cycle_day < day_count)) {
			share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
		} else {
			int i = (int) ((day_count / review.dont_show_days));
			share.setCycleCount(
					ratecheck.getCycle() + "#" + 1);
		}

	}


}
