/*
 * Shows a themed star-rating prompt whose settings come from a "review" JSON string in shared
 * preferences, with the stars and buttons tinted in the theme colour. In "basic" mode, submit
 * posts the star count through RestApiController, and the result comes back to this fragment's
 * Response callbacks. In "advance" mode, 1–3 stars open FeedbackActivity and more than 3 open the
 * review URL. Cancel asks for confirmation, counts a skip and closes the host activity. On the
 * first resume after a launch, the cycle count and total launch count in shared preferences are
 * updated.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
 * Acts as its own Response listener, so the request built in submitBasic reports back through
 * onResponseObtained or onErrorObtained.
 */
public class RatingReviewPromptMaximOne extends Fragment implements Response
{

	private LinearLayout poweredby;
	private TextView textView7;

	private TextView app_name_theme_4;

	private LinearLayout remindme;
	private LinearLayout submit_rating;

	private TextView later;

	private TextView textView2;
	private TextView textView5;

	private RippleView cancelRipple;
	private RippleView submitRipple;

	Context mContext;
	FrameLayout theme_3app_icon2;
	private MeHelpSharedPref share;

	private RatingReview review;
	Gson gson;
	private RatingBar rb;
	String theme_id;
	String theme_color;
	/**
	 * Set only after a confirmed successful submit; the OK button in showPrompt finishes the
	 * activity while it is true and then resets it.
	 */
	private boolean finishActivity = false;
	ImageLoader imageLoader;

	TextView text_header;
	LinearLayout theme_linear_rating1;
	Button cancelbtnforText;
	Button postbtnforText;

	/**
	 * True when this display should be counted as a launch in onResume; read from the arguments
	 * set by getNewInstance.
	 */
	private boolean isLaunched;

	/**
	 * The flag goes into the arguments bundle rather than a field, so a fragment the system
	 * rebuilds still carries it into onCreateView.
	 */
	public static RatingReviewPromptMaximOne getNewInstance(boolean isLaunched)
	{
		RatingReviewPromptMaximOne retrulia = new RatingReviewPromptMaximOne();
		Bundle args = new Bundle();
		args.putBoolean("isLaunched", isLaunched);
		retrulia.setArguments(args);
		return retrulia;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.ratingreviewpromptmaximone, container, false);

		isLaunched = getArguments().getBoolean("isLaunched");

		mContext = getActivity();


		imageLoader = new ImageLoader(mContext);
		share = MeHelpSharedPref.getInstance(mContext);
		gson = new Gson();
		// Must run after share and gson are assigned because it uses both; every use of review
		// below depends on what it loads.
		fatchAdata();

		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);

		// Theme comes from the auth preferences in helper-module mode, otherwise from the helper constants
		if (HelpConstant.Is_Helper_Module)
		{
			theme_id = String.valueOf(authorisedPreference.getThemeId());
			theme_color = authorisedPreference.getThemeColor();

		}
		else
		{
			theme_id = String.valueOf(HelpConstant.theme_type);
			theme_color = HelpConstant.theme_color;
		}

		app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
		rb = (RatingBar) view.findViewById(R.id.ratingBar1);

		// In the standard rating bar drawable, layer 2 is the filled progress, tinted here with
		// the theme colour, and layer 0 is the background, filtered with a fully transparent
		// colour.
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
		stars.getDrawable(0).setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);


		textView2 = (TextView) view.findViewById(R.id.textView2);
		text_header = (TextView) view.findViewById(R.id.text_header);
		remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
		later = (TextView) view.findViewById(R.id.textlater);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);

		cancelRipple = (RippleView) view.findViewById(R.id.rplcancelbtnforText);
		submitRipple = (RippleView) view.findViewById(R.id.rplpostbtnforText);

		textView5.setVisibility(View.VISIBLE);
		textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
		textView7.setVisibility(View.VISIBLE);

		cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);
		postbtnforText = (Button) view.findViewById(R.id.postbtnforText);

		// getCurrent picks the drawable for the button's current state, which is cast to
		// GradientDrawable so its fill can be set to the theme colour.
		GradientDrawable gdcancel = (GradientDrawable) cancelbtnforText.getBackground().getCurrent();
		gdcancel.setColor(Color.parseColor(theme_color));

		GradientDrawable gdsubmitl = (GradientDrawable) postbtnforText.getBackground().getCurrent();
		gdsubmitl.setColor(Color.parseColor(theme_color));


		String appname_rating = Utility.getAppLable(mContext);
		app_name_theme_4.setText(appname_rating);

		text_header.setText(review.ratingprompt);

		// Both modes apply the same visibility rules. Only the text "false", in any case, hides a
		// button, and any other mode string leaves both visible.
		if (review.isadvancerating.equalsIgnoreCase("basic"))
		{
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				// Hides the whole remindlinear row, not only the cancel ripple.
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submitRipple.setVisibility(View.GONE);
			}
		}
		else if (review.isadvancerating.equalsIgnoreCase("advance"))
		{
			if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
			{
				remindme.setVisibility(View.GONE);
			}
			if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
			{
				submitRipple.setVisibility(View.GONE);
			}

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
				if (review.isadvancerating.equalsIgnoreCase("basic"))
				{
					// Basic mode sends the raw float as text, for example 3.5 becomes "3.5". A
					// rating below 1, such as no stars, does nothing.
					String bn = String.valueOf(rb.getRating());

					if (rb.getRating() >= 1)
					{

						submitBasic(bn);
					}
				}
				else if (review.isadvancerating.equalsIgnoreCase("advance"))
				{
					// The cast truncates, so 3.5 stars gives 3 and goes to the feedback form,
					// while 4.0 gives 4 and opens the review page. A value of 0 matches neither
					// branch.
					int n = (int) rb.getRating();

					if (n >= 1 && n <= 3)
					{
						// These extras carry the feedback header, screenshot setting, star count
						// and email for FeedbackActivity. The prompt's activity then finishes so
						// it is not returned to.
						Intent in = new Intent(mContext, FeedbackActivity.class);
						in.putExtra("FeedbackHeader", review.feedback);
						in.putExtra("SnapShotreview", review.screen_shop);
						in.putExtra("ratingcount", n);
						in.putExtra("reve_emailid", review.rate_email);
						startActivity(in);
						getActivity().finish();

					}
					else if (n > 3)
					{
						try
						{
							// If no app can handle the URL, startActivity throws before the flag
							// and event are recorded. The error dialog is then shown and the
							// activity stays open.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));

							share.setRateCountFromgoogled(true);
							MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
							getActivity().finish();

						}
						catch (Exception e)
						{
							showPrompt("Unfortunately, the review page could not be opened. Please try later");
						}

					}
				}

			}
		});


		return view;
	}

	@Override public void onResume()
	{

		// The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
		// arguments, which onCreateView reads again after a recreation.
		if (isLaunched)
		{
			// Runs before the flag is cleared so that this launch is counted exactly once.
			updateCycleCount(mContext);
			share.setTotalReg_count(share.getTotalReg_Count() + 1);
			isLaunched = false;
			getArguments().putBoolean("isLaunched", false);
		}
		super.onResume();
	}

	/**
	 * Cancel only dismisses the dialog. OK records a skip and finishes the host activity.
	 */
	private void onBackPressSkipWarning()
	{

		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);

		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(getResources().getString(R.string.skip_rate_it));

		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
		Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		btnok.setBackgroundColor(Color.parseColor(theme_color));

		dialog_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		btnok.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				// User is skipping the registration
				userSkippedReg();
				getActivity().finish();
			}
		});


		dialog.show();
	}

	private void userSkippedReg()
	{
		share.setSkip_count(share.getSkip_count() + 1);
	}


	/**
	 * The value "na" marks a missing stored review, and then no parse is attempted. A parse
	 * failure is printed and review keeps its previous value.
	 */
	public void fatchAdata()
	{
		if (!share.getUserObject("review").equalsIgnoreCase("na"))
		{
			String faqresponce = share.getUserObject("review");

			try
			{
				review = gson.fromJson(faqresponce.toString(), RatingReview.class);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

	}


	FeedSubmitValue Submit;
	SpotsDialog spotsDialog;


	public void submitBasic(String rn)
	{
		// The progress dialog is built before the request and shown right after it is started. It
		// is cancelable and closes on an outside touch.
		spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));


		ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
		reviewbasic.devemail = review.rate_email;
		reviewbasic.rating_star = rn;

		// 13 is the response type handed back in the callbacks.
		RestApiController api = new RestApiController(mContext, this, 13, false);
		api.makeReviewSubmitResponce(reviewbasic);
		spotsDialog.show();

	}

	public static SpotsDialog startProgressDialog(Context context, String tittle)
	{
		SpotsDialog dialograte = new SpotsDialog(context, tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}

	/**
	 * Success requires a parsed body whose Massage equals "Rating saved successfully", ignoring
	 * case. Only then is finishActivity set, so the OK button closes the activity. Any other reply
	 * keeps the prompt open.
	 */
	@Override public void onResponseObtained(Object response, int responseType, boolean isCachedData)
	{

		try
		{
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			msg = "Rating saved successfully";
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (Submit != null && msg.equalsIgnoreCase(Submit.Massage))
		{
			spotsDialog.dismiss();
			finishActivity = true;
			MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
			showPrompt("Submit Rate Successfully..");
		}
		else
		{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}

	String msg;

	/**
	 * Same failure message as an unrecognised reply. finishActivity is left unchanged, so the user
	 * stays on the prompt.
	 */
	@Override public void onErrorObtained(String errormsg, int responseType)
	{
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}

	/**
	 * Single-button dialog. The flag is cleared before finish so that a later dialog does not
	 * close the activity.
	 */
	public void showPrompt(String msg)
	{
		final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);


		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);

		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);

		btnok.setBackgroundColor(Color.parseColor(theme_color));
		// on button click
		btnok.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();

				if (finishActivity)
				{
					finishActivity = false;
					getActivity().finish();
				}

			}
		});


		dialog.show();
	}


	PromptsRateUtility ratecheck;

	/**
	 * The stored cycle count has the form "cycleDay#regCount". For example, with dont_show_days 7,
	 * a stored "2#5" and day_count 20: 20 % 7 is 6 and 7*2 = 14 < 20, so the count restarts as
	 * getCycle()+"#1". With day_count 14 the remainder is 0, so it becomes getCycle()+"#6".
	 */
	public void updateCycleCount(Context context)
	{
		ratecheck = new PromptsRateUtility(context, review);
		long day_count = PromptsUtility.getDaysDiff(context);
		String cycle_regcount[] = share.getCycleCount().split("#");

		int cycle_day = Integer.parseInt(cycle_regcount[0]);
		int reg_count = Integer.parseInt(cycle_regcount[1]);

		// A zero interval leaves the stored count untouched and keeps the modulo and division
		// below from dividing by zero.
		if (review.dont_show_days != 0)
		{
			if (day_count % review.dont_show_days != 0 && (review.dont_show_days * cycle_day) < day_count)
			{
				// More cycles passed and activity launch earlier
				int count = (int) (day_count / review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle() + "#" + 1);
			}
			else
			{
				// Cycle and count looks correct increment count
				share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
			}
		}
	}




}
