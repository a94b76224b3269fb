/*
 * A fragment that shows a themed rating prompt with the host app's icon and name, then acts on the
 * chosen star count. It rebuilds its RatingReview settings from JSON cached in MeHelpSharedPref,
 * and those settings decide which buttons show and what Submit does. In "basic" mode Submit posts
 * the rating through RestApiController, and the reply comes back through the Response callbacks,
 * which show a result dialog. In "advance" mode, 1–3 stars open FeedbackActivity and 4–5 open the
 * review URL. Cancel asks for confirmation before counting a skip, and onResume advances the
 * launch and cycle counters once per launch.
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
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

public class RatingReviewLeoFirstTheme extends Fragment implements Response {

	Context mContext;
	private MeHelpSharedPref share;
	private RatingBar rb;
	private TextView textView2;
	private TextView textView5, later;
	private TextView textView7;
	private android.widget.LinearLayout poweredby;
	private android.widget.LinearLayout remindme;
	private RatingReview review;
	private LinearLayout submit_rating;
	private RippleView cancelRipple, submitRipple;
	private boolean isLaunched;
	Gson gson;
	String theme_color;
	String theme_id;
	ImageLoader imageLoader;
	SpotsDialog spotsDialog;
	FeedSubmitValue Submit;
	String msg;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	PromptsRateUtility ratecheck;
	/**
	 * Set to true only after a successful basic submit, so that the OK button of the next prompt
	 * dialog closes the host activity.
	 */
	private boolean finishActivity = false;

	/**
	 * The flag goes into the arguments Bundle so that it survives fragment recreation;
	 * onCreateView reads it back from there.
	 */
	public static RatingReviewLeoFirstTheme getNewInstance(boolean isLaunched) {
		RatingReviewLeoFirstTheme retrulia = new RatingReviewLeoFirstTheme();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);
		return retrulia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ratingreviewpromptleofirst,
				container, false);

		// getArguments() is non-null only for instances built through getNewInstance.
		isLaunched = getArguments().getBoolean("isLaunched");
		mContext = getActivity();
		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		fatchAdata();

		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				mContext);
		// The theme comes from the auth preferences when running as the helper module, and from
		// static HelpConstant values otherwise.
		if (HelpConstant.Is_Helper_Module) {
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();
		} else {
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}

		rb = (RatingBar) view.findViewById(R.id.ratingBar1);
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();

		// In the RatingBar's standard layer order, layer 2 is the filled-star layer and takes the
		// theme colour. Color.parseColor throws IllegalArgumentException if theme_color is not a
		// colour string it accepts.
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color),
				PorterDuff.Mode.SRC_ATOP);

		stars.getDrawable(0).setColorFilter(Color.TRANSPARENT,
				PorterDuff.Mode.SRC_ATOP);

		textView2 = (TextView) view.findViewById(R.id.textView2);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
		theme_linear_rating1 = (LinearLayout) view
				.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2 = (FrameLayout) view
				.findViewById(R.id.theme_3app_icon2);
		cancelRipple = (RippleView) view.findViewById(R.id.rplpintremindlinear);
		submitRipple = (RippleView) view.findViewById(R.id.rplpintsubmitlinear);

		textView5.setVisibility(View.VISIBLE);
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);

		theme_linear_rating1.setVisibility(View.VISIBLE);

		Drawable d = mContext.getPackageManager().getApplicationIcon(
				mContext.getApplicationInfo());
		app_icon.setBackgroundDrawable(d);

		String appname_rating = Utility.getAppLable(mContext);
		textView2.setText(appname_rating);

		// Both modes apply the same visibility rules. A button is hidden only when its flag string
		// equals "false", ignoring case; any other value, or any other mode, leaves it visible.
		if (review.isadvancerating.equalsIgnoreCase("basic")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				remindme.setVisibility(View.GONE);

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				submit_rating.setVisibility(View.GONE);

		} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				remindme.setVisibility(View.GONE);

			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				submit_rating.setVisibility(View.GONE);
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
				// A rating below 1 submits nothing and shows no message. The rating is sent as a
				// float string, for example 4 stars gives "4.0".
				if (review.isadvancerating.equalsIgnoreCase("basic")) {
					String bn = String.valueOf(rb.getRating());
					if (rb.getRating() >= 1) {
						submitBasic(bn);
					}
				} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
					// Low ratings go to the feedback screen, high ratings to the store page
					int n = (int) rb.getRating();
					// The cast truncates the rating, so 3.5 stars gives n = 3 and goes to
					// feedback. n = 0 falls through both branches and does nothing.
					if (n >= 1 && n <= 3) {
						Intent in = new Intent(mContext,
								FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						getActivity().startActivity(in);
						// The prompt's activity is finished so that Back from the feedback screen
						// does not return to it.
						getActivity().finish();
					} else if (n > 3) {
						try {
							getActivity()
									.startActivity(
											new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(review.url)));
							// The store-rated flag and the event are recorded only if
							// startActivity did not throw. If no activity can handle the URL, the
							// catch shows an error and the prompt stays open.
							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext,
									"CGH6V1U9U");
							getActivity().finish();
						} catch (Exception e) {
							showPrompt("Unfortunately, the review page could not be opened. Please try later");
						}
					}
				}
			}
		});
		// getCurrent() returns the drawable for the view's current state, and the cast expects it
		// to be a GradientDrawable.
		GradientDrawable bgShape = (GradientDrawable) later.getBackground()
				.getCurrent();
		bgShape.setColor(Color.parseColor(theme_color));

		GradientDrawable gShape = (GradientDrawable) textView7.getBackground()
				.getCurrent();
		gShape.setColor(Color.parseColor(theme_color));
		return view;
	}

	public static void setDrawableStroke(View v) {
		StateListDrawable drawable = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable
				.getConstantState();
		dcs.getChildren();
	}

	@Override
	public void onResume() {

		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if (isLaunched) {
			// The cycle string is updated before the total launch count is increased, so both
			// reflect the same launch.
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}

		super.onResume();
	}

	/**
	 * Cancel only dismisses this confirmation dialog. OK counts a skip and closes the host
	 * activity without rating.
	 */
	private void onBackPressSkipWarning() {
		final android.app.Dialog dialog = new android.app.Dialog(mContext,
				R.style.inapp_ThemeWithCorners);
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
	 * The stored value "na" means no review settings are cached. If parsing fails, the exception
	 * is only printed and review keeps its previous value, which is null on a new fragment.
	 */
	public void fatchAdata() {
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

	/**
	 * The spinner is shown after the request is dispatched. The result arrives at
	 * onResponseObtained or onErrorObtained for request type 13, and both dismiss the spinner.
	 */
	public void submitBasic(String rn) {
		spotsDialog = startProgressDialog(
				mContext,
				getResources()
						.getString(R.string.feedback_submit_process));
		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rn;
		RestApiController api = new RestApiController(mContext, this,
				13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();
	}

	/**
	 * The dialog can be dismissed with Back or by touching outside it, which only hides the
	 * spinner and leaves the request in progress.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}

	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isCachedData) {
		// Submit is cleared first so a failed parse cannot reuse an earlier result. Success
		// requires the parsed Massage to equal msg ignoring case; for example, "rating saved
		// successfully" counts as success.
		Submit = null;
		try {
			Submit = gson.fromJson(response.toString(),
					FeedSubmitValue.class);
			msg = "Rating saved successfully";
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)) {
			spotsDialog.dismiss();
			// The flag is set before showPrompt so that pressing OK on the success dialog finishes
			// the activity.
			finishActivity = true;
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

	public void showPrompt(String msg) {
		final android.app.Dialog dialog = new android.app.Dialog(mContext,
				R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The flag is cleared before finishing so that later prompts, such as error
				// dialogs, only dismiss themselves.
				if (finishActivity) {
					finishActivity = false;
					getActivity().finish();
				}
			}
		});
		dialog.show();
	}

	// Stored as "cycle#count"; the count restarts at 1 once a new cycle begins
	public void updateCycleCount(Context context) {
		// The stored string must hold two integers around '#', or split and parseInt throw. With
		// dont_show_days = 7 and a stored cycle_day of 2, day 14 is a multiple of 7 and increments
		// the count. Day 15 is past 7 × 2 = 14, so the count resets to 1. Day 10 increments the
		// count.
		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);
		String cycle_r = share.getCycleCount();
		String[] cycle_regcount = cycle_r.split("#");
		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		// With dont_show_days equal to 0, nothing is stored, which also keeps the modulo below
		// from dividing by zero. Each stored value takes its cycle part from ratecheck.getCycle(),
		// not from the parsed cycle_day.
		if (review.dont_show_days != 0) {
			if (day_count % review.dont_show_days == 0) {
				share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
			} else if (review.dont_show_days * cycle_day < day_count) {
				int i = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle() + "#1");
			} else {
				share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
			}
		}
	}
}
