/*
 * Shows a themed app-rating prompt as a fragment, built from review settings stored as JSON in
 * shared preferences. onCreateView loads those settings, colours the stars and buttons with the
 * theme colour, and wires two buttons: a cancel button that asks for confirmation before counting
 * a skip, and a submit button that acts on the chosen star count. In the basic mode the rating
 * goes to the server, and the reply comes back through the Response callbacks, which close the
 * progress dialog and show a result dialog. Only a reply whose message matches the expected
 * success text lets that dialog finish the host activity. onResume updates the stored cycle and
 * launch counters the first time it runs for a launch.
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

public class RatingReviewPromptNewTheme extends Fragment implements Response {
	Context mContext;
	private MeHelpSharedPref share;
	/**
	 * Set only after a confirmed successful submit; showPrompt's OK button reads it and clears it
	 * to decide whether to close the host activity.
	 */
	private boolean finishActivity = false;
	private RatingBar rb;
	private TextView textView5;
	Gson gson;
	private LinearLayout remindme;
	private TextView later;
	private LinearLayout poweredby;
	private TextView textView7;
	private TextView textView2;
	/**
	 * Prompt settings parsed by fatchAdata; it stays null if the stored value is "na" or fails to
	 * parse, while the view setup, submit and counter code all dereference it.
	 */
	private RatingReview review;
	SpotsDialog spotsDialog;
	/**
	 * Holds the expected success text that onResponseObtained compares against the server's
	 * message.
	 */
	String msg;
	String theme_id;
	FeedSubmitValue Submit;
	private LinearLayout submit_rating;
	String theme_color;
	ImageLoader imageLoader;
	private RippleView submitRipple;
	private RippleView cancelRipple;
	LinearLayout theme_linear_rating1;
	FrameLayout theme_3app_icon2;
	TextView text_header;
	PromptsRateUtility ratecheck;
	
	/**
	 * True only for a fragment created for a new launch; onResume uses it to bump the counters
	 * once and then clears it.
	 */
	private boolean isLaunched;
	
	/**
	 * The flag travels in the arguments bundle rather than a field, so it survives the framework
	 * recreating the fragment.
	 */
	public static RatingReviewPromptNewTheme getNewInstance(boolean isLaunched)
	{
		RatingReviewPromptNewTheme retrulia = new RatingReviewPromptNewTheme();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(bundle);
		return retrulia;
	}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.ratingreviewpromptnewtheme, container, false);
			isLaunched=getArguments().getBoolean("isLaunched");

			mContext=getActivity();
			imageLoader=new ImageLoader(mContext);
			share = MeHelpSharedPref.getInstance(mContext);
			gson=new Gson();

			// Must run after share and gson are assigned above, since it reads the preference
			// through share and parses with gson.
			fatchAdata();
			// Overrides whatever mode the stored JSON held with basic, which selects the
			// server-submit path in the submit listener.
			review.isadvancerating="basic";
			AuthorisedPreference authprefrances = new AuthorisedPreference(mContext);
			// Inside the helper module the theme comes from the auth preferences; otherwise it
			// comes from the static HelpConstant values.
			if(HelpConstant.Is_Helper_Module){
				theme_id=String.valueOf(authprefrances.getThemeId());
				theme_color=authprefrances.getThemeColor();
			}
			else{
				theme_id=String.valueOf(HelpConstant.theme_type);
				theme_color=HelpConstant.theme_color;
			}
			rb = (RatingBar) view.findViewById(R.id.ratingBar1);
			// Layer 2 of the rating bar's layer list gets the theme colour and layer 0 is tinted
			// transparent; Color.parseColor throws IllegalArgumentException if theme_color is not
			// a valid colour string.
			LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
			textView2 = (TextView) view.findViewById(R.id.textView2);
			remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
			poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
			later = (TextView) view.findViewById(R.id.textlater);
			textView7 = (TextView) view.findViewById(R.id.textView7);
			ImageView app_icon=(ImageView)view.findViewById(R.id.app_icon);
			textView5 = (TextView) view.findViewById(R.id.textView5);
			submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
			theme_linear_rating1=(LinearLayout)view.findViewById(R.id.theme_linear_rating1);
			theme_3app_icon2=(FrameLayout)view.findViewById(R.id.theme_3app_icon2);
			cancelRipple = (RippleView) view.findViewById(R.id.rplnewremindlinear);
			submitRipple = (RippleView) view.findViewById(R.id.rplnewsubmitlinear);
			text_header=(TextView)view.findViewById(R.id.text_header);
      
			textView5.setVisibility(View.GONE);
			textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
			textView7.setVisibility(View.VISIBLE);
			submit_rating.setVisibility(View.VISIBLE);
			theme_linear_rating1.setVisibility(View.VISIBLE);

			/*set the app logo in app icon*/
			Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
			app_icon.setBackgroundDrawable(d);
			/*set the app name in the TextView*/
			String appname_rating = Utility.getAppLable(mContext);
			textView2.setText(appname_rating);
			/*hide the reason text*/
			textView5.setVisibility(View.GONE);
			/*set the prompt text*/

			text_header.setText(review.ratingprompt);
			// The button flags are strings, so a button is hidden only when its flag reads "false"
			// in any letter case; any other value leaves it visible.
			if(review.isadvancerating.equalsIgnoreCase("basic")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				{
					remindme.setVisibility(View.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				{
					submit_rating.setVisibility(View.GONE);
				}
			} else if(review.isadvancerating.equalsIgnoreCase("advance")){
				if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
				{
					remindme.setVisibility(View.GONE);
				}
				if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
				{
					submit_rating.setVisibility(View.GONE);
				}

			}

			// Cancel does not close the prompt directly; it opens a confirmation dialog, and only
			// its OK button counts a skip.
			cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

				@Override
				public void onComplete(RippleView rippleView) {
					onBackPressSkipWarning();

				}
			});
			submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

				@Override
				public void onComplete(RippleView rippleView) {
					if (review.isadvancerating.equalsIgnoreCase("basic")) {
						// A four-star choice becomes "4.0"; with zero stars nothing is sent and
						// the prompt stays open.
						String bn = String.valueOf(rb.getRating());
						if (rb.getRating() >= 1) {
							submitBasic(bn);
						}

					} else if (review.isadvancerating.equalsIgnoreCase("advance")) {
						// The float rating is truncated, so 3.5 stars counts as 3 and goes to the
						// feedback screen, while 4 or more opens the review URL.
						final int n = (int) rb.getRating();

						if (n >= 1 && n <= 3) {
							// Passes the feedback header, screenshot setting, star count and
							// developer email to FeedbackActivity, then finishes this activity.
							Intent in = new Intent(mContext, FeedbackActivity.class);
							in.putExtra("FeedbackHeader", review.feedback);
							in.putExtra("SnapShotreview", review.screen_shop);
							in.putExtra("ratingcount", n);
							in.putExtra("reve_emailid", review.rate_email);
							startActivity(in);
							getActivity().finish();
						} else if (n > 3) {
							// If no app can open the URL, the user is told; the flag is
							// not set and the activity stays open.
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
								// Reached only when startActivity did not throw, so the flag marks
								// that the review URL was actually opened.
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
		
		public static void setDrawableStroke(View v) {
	        StateListDrawable drawable = (StateListDrawable) v.getBackground();
	        DrawableContainer.DrawableContainerState dcs =
	                (DrawableContainer.DrawableContainerState) drawable.getConstantState();
	        Drawable[] children = dcs.getChildren();
	    }

	@Override
	public void onResume() {
		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.

		if (isLaunched) {
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched=false;
			// Writing false back into the arguments keeps a recreated fragment from reading the
			// original true and counting the launch again.
			getArguments().putBoolean("isLaunched", false);
		}

		super.onResume();
	}

	/**
	 * Both dialog buttons use the theme colour; Cancel only dismisses, while OK increments the
	 * skip count and then finishes the activity.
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
	
	
// Read  data from SharedPreference	
		public void fatchAdata() {
			
			// "na" marks that no review settings were stored; in that case review keeps its
			// previous value.
			if (!(share.getUserObject("review").equalsIgnoreCase("na"))) {

				String faqresponce = share.getUserObject("review");
				try {
					// A malformed JSON string is only logged, leaving review unchanged.
					review = gson.fromJson(faqresponce.toString(), RatingReview.class);
				}

				catch (Exception e) {

					e.printStackTrace();
				}

			} 
				
		}
		
		public void submitBasic(String rn) {

			// The progress dialog is created before the request and shown after it is issued; both
			// response callbacks dismiss it.
			spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
			ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
			reviewbasic.devemail = review.rate_email;
			reviewbasic.rating_star = rn;
			// This fragment is passed as the Response, so the reply arrives in onResponseObtained
			// or onErrorObtained with response type 13.
			RestApiController api = new RestApiController(mContext, this, 13, false);
			api.makeReviewSubmitResponce(reviewbasic);
			spotsDialog.show();

		}

/**
 * Returns the dialog without showing it; it can be cancelled by back press or by touching outside.
 */
public static SpotsDialog startProgressDialog(Context context, String tittle) {

	SpotsDialog dialograte;
	dialograte = new SpotsDialog(context, tittle);
	dialograte.setCancelable(true);
	dialograte.setCanceledOnTouchOutside(true);

	return dialograte;
}

		@Override
		public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
			try {
				// If parsing throws, Submit is reset to null so the check below falls through to
				// the failure prompt.
				Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
				
				msg = "Rating saved successfully";

			}

			catch (Exception e) {

				Submit = null;
				e.printStackTrace();
			}

			// Success requires the server's message to equal "Rating saved successfully" ignoring
			// case; any other text counts as failure.
			if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
				spotsDialog.dismiss();
				// Setting this before showPrompt makes the result dialog's OK button close the
				// activity.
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
			// Network or server errors show the same failure prompt, and the activity stays open
			// for another attempt.
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
		
		/**
		 * A single-button dialog in the theme colour; the flag is cleared before finishing, so
		 * later prompts only dismiss.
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
					if (finishActivity) {
						finishActivity = false;
						getActivity().finish();
					}

				}
			});

			dialog.show();
		}
		
		//-------------Helper Count Method---------------------
		
		public void updateCycleCount(Context context) {
			ratecheck = new PromptsRateUtility(context, review);

			long day_count = PromptsUtility.getDaysDiff(context);
			// The stored value must have the form "cycle#count" with two integers, otherwise the
			// split or parseInt below throws.
			String[] cycle_regcount = share.getCycleCount().split("#");
			
			int cycle_day = Integer.parseInt(cycle_regcount[0]);
			int reg_count = Integer.parseInt(cycle_regcount[1]);
	
			// When dont_show_days is 0 nothing is stored; the guard also keeps the modulo below
			// from using a zero divisor.
			if (review.dont_show_days != 0) {
	
				// Example with dont_show_days 7 and stored "1#3": day 10 gives 10 % 7 = 3 and 7 <
				// 10, so the count resets to 1; on day 5 or day 14 the else branch stores count 4.
				if ((day_count % review.dont_show_days) != 0.0
						&& ((review.dont_show_days * cycle_day) < day_count)) {
					int i = (int) (day_count / review.dont_show_days);
					// Starts a new cycle: the cycle part comes from ratecheck and the registration
					// count restarts at 1.
					share.setCycleCount(ratecheck.getCycle() + "#" + 1);
				} else {
					// Stays within the current count sequence: the cycle part is refreshed from
					// ratecheck and the count grows by one.
					share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
				}
			
			}
		
			}
}
