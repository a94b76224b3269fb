/*
 * A Fragment that shows an app-rating prompt, configured from a RatingReview object parsed from
 * JSON kept in MeHelpSharedPref. Its colours come from AuthorisedPreference when
 * HelpConstant.Is_Helper_Module is set, and from HelpConstant otherwise. On submit, "basic" mode
 * posts the star value through RestApiController, and the Response callbacks dismiss the progress
 * dialog and report the outcome through showPrompt. "advance" mode sends 1 to 3 stars to
 * FeedbackActivity and 4 or more to review.url. The finishActivity flag connects a successful
 * basic submit to closing the host activity when the user taps OK. onResume counts a launch only
 * once per fresh instance.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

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
 * Implementing Response lets this fragment receive the result of the review submission made in
 * submitBasic.
 */
public class RatingReviewPromptZomatoTheme extends Fragment implements Response {

    LinearLayout btnlayout;
    private TextView textView2;
    private TextView textView5;
    private RippleView cancelRipple;
    private RippleView submitRipple;
    private LinearLayout remindme;
    private LinearLayout poweredby;
    private TextView later;

    private RatingReview review;
    TextView text_header;
    Context mContext;
    FrameLayout theme_3app_icon2;
    LinearLayout theme_linear_rating1;
    private TextView textView7;
    private LinearLayout submit_rating;
    private RatingBar rb;
    /**
     * Set to true only after a successful basic submit, and read and cleared by showPrompt's OK
     * handler, so only that dialog closes the activity.
     */
    private boolean finishActivity = false;
    ImageView crossid;
    ImageLoader imageLoader;
    private MeHelpSharedPref share;
    String colour_theme;
    SpotsDialog spotsDialog;
    String theme_id;
    AuthorisedPreference authorisedPreference;
    Gson gson;
    /**
     * True means the next onResume should count a launch; it is cleared after counting so later
     * resumes do not count again.
     */
    private boolean isLaunched;

    FeedSubmitValue Submit;
    String msg;

    /**
     * The flag goes into the arguments bundle rather than a field so that it survives fragment
     * recreation; onCreateView reads it back from there.
     */
    public static RatingReviewPromptZomatoTheme getNewInstance(boolean isLaunched) {
        RatingReviewPromptZomatoTheme retrulia = new RatingReviewPromptZomatoTheme();
        Bundle args = new Bundle();
        args.putBoolean("isLaunched", isLaunched);
        retrulia.setArguments(args);
        return retrulia;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratingreviewpromptzomato,
                container, false);
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Fills review, which the code below reads, so it has to run after share and gson are
        // created.
        fatchAdata();
        authorisedPreference=new AuthorisedPreference(mContext);
        if (HelpConstant.Is_Helper_Module) {

            theme_id = String.valueOf(authorisedPreference.getThemeId());
            colour_theme = authorisedPreference.getThemeColor();
        }else
        {
            theme_id=String.valueOf(HelpConstant.theme_type);
            colour_theme=HelpConstant.theme_color;
        }

        rb = (RatingBar) view.findViewById(R.id.ratingBar1);

        // A RatingBar's progress drawable is a LayerDrawable with the background at layer 0 and
        // the filled progress at layer 2. The filled stars are tinted with the theme colour, and
        // the empty stars are made transparent.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(colour_theme), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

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
        crossid = (ImageView) view.findViewById(R.id.zomcrossid);
        btnlayout=(LinearLayout)view.findViewById(R.id.btnlinearlayout);

        // The cross closes the host activity directly, without the confirmation or skip count that
        // the cancel path uses.
        crossid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }

        });

        cancelRipple = (RippleView) view.findViewById(R.id.rplzomremindlinear);
        submitRipple = (RippleView) view.findViewById(R.id.rplzomresubmitlinear);

        text_header = (TextView) view.findViewById(R.id.text_header);

        textView5.setVisibility(View.VISIBLE);

        textView7.setTextColor(Color.parseColor(colour_theme));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);


        Drawable d = mContext.getPackageManager().getApplicationIcon(
                mContext.getApplicationInfo());
        app_icon.setBackgroundDrawable(d);

        String appname_rating = Utility
                .getAppLable(mContext);
        textView2.setText(appname_rating);
        textView5.setText(review.ratingprompt);
        text_header.setText(review.ratingprompt);

        // Both modes apply the same rule: a flag equal to "false" in any letter case hides its
        // row. Any other isadvancerating value leaves both rows visible.
        if(review.isadvancerating.equalsIgnoreCase("basic"))
        {
            if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
            {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
            {
                submit_rating.setVisibility(View.GONE);
            }
        }else if(review.isadvancerating.equalsIgnoreCase("advance"))
        {
            if (review.button_text.iscancelbtn.equalsIgnoreCase("false"))
            {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
            {
                submit_rating.setVisibility(View.GONE);
            }
        }

        later.setTextColor(Color.parseColor(colour_theme));

        // The button row's background must be a GradientDrawable shape for this cast to work; its
        // fill is replaced with the theme colour.
        GradientDrawable bgShape = (GradientDrawable)btnlayout.getBackground();
        bgShape.setColor(Color.parseColor(colour_theme));

        // The listener fires after the ripple animation ends, and it asks for confirmation instead
        // of closing at once.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                onBackPressSkipWarning();

            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // In basic mode a 4-star rating is sent as "4.0". A rating below one star does
                // nothing and shows no message.
                if (review.isadvancerating
                        .equalsIgnoreCase("basic")) {

                    String bn = String.valueOf(rb
                            .getRating());
                    if (rb.getRating() >= 1.0) {

                        submitBasic(bn);

                    }
                } else if (review.isadvancerating
                        .equalsIgnoreCase("advance")) {

                    // The cast truncates, so 3.5 stars becomes 3 and goes to feedback, while 4.0
                    // goes to the store page. Zero matches neither branch, so nothing happens.
                    int n = (int) (rb.getRating());

                    // Low ratings go to in-app feedback, high ratings to the store page
                    if (n >= 1 && n <= 3) {
                        // The feedback screen receives the header text, the screenshot setting,
                        // the star count and the developer email. The prompt's activity is then
                        // finished so the user does not come back to it.
                        Intent in = new Intent(mContext,
                                FeedbackActivity.class);
                        in.putExtra("FeedbackHeader",
                                review.feedback);
                        in.putExtra("SnapShotreview",
                                review.screen_shop);
                        in.putExtra("ratingcount", n);
                        in.putExtra("reve_emailid", review.rate_email);
                        getActivity().startActivity(in);
                        getActivity().finish();

                    } else if (n > 3) {
                        // Any failure to open the store URL is told to the user. Because the flag
                        // and the event log come after startActivity, they are recorded only if
                        // the launch succeeded.
                        try {
                            mContext.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(review.url)));
                            // Records through setRateCountFromgoogled that the review page was
                            // opened.
                            share.setRateCountFromgoogled(true);

                            MegoHelperEventLog.helpLogEvent(
                                    mContext,
                                    "CGH6V1U9U");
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

        // Gets the background drawable from current view

        StateListDrawable drawable = (StateListDrawable) v.getBackground();

        // Get the child state drawable container

        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable

                .getConstantState();

        Drawable[] ds = dcs.getChildren();

    }

    /**
     * The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
     * arguments, which onCreateView reads again after a recreation.
     */
    @Override
    public void onResume() {
        if (isLaunched) {
            updateCycleCount(mContext);
            // The total count is read and written back plus one, after the cycle count is updated.
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
            getArguments().putBoolean("isLaunched", false);
        }
        super.onResume();
    }

    /**
     * Builds a confirmation dialog with two buttons in the theme colour. Cancel only dismisses it,
     * while OK records a skip and closes the activity.
     */
    private void onBackPressSkipWarning() {

        final Dialog dialog = new Dialog(mContext,
                R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setVisibility(View.VISIBLE);
        dialog_cancel.setBackgroundColor(Color.parseColor(colour_theme));
        btnok.setBackgroundColor(Color.parseColor(colour_theme));

        dialog_cancel.setOnClickListener(new View.OnClickListener() {

                                             @Override
                                             public void onClick(View v) {

                                                 dialog.dismiss();
                                             }
                                         }
        );

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The skip is stored before finish so that it is kept even though the screen
                // closes.
                userSkippedReg();
                getActivity().finish();
            }

        });
        dialog.show();

    }

    /**
     * A read-modify-write of the stored skip count, so each confirmed skip adds exactly one.
     */
    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * Parses the stored "review" JSON unless the stored value is "na" in any letter case. A parse
     * error is printed, and review is left as it was.
     */
    public  void fatchAdata() {

        if (!share.getUserObject("review").equalsIgnoreCase("na")) {

            String faqresponce = share.getUserObject("review");

            try {
                review = gson.fromJson(faqresponce.toString(), RatingReview.class);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the developer email and star string with response type 13. The progress dialog is kept
     * in spotsDialog so that either callback can dismiss it, and it is shown after the request is
     * issued.
     */
    public void submitBasic(final String rn) {

        spotsDialog=startProgressDialog(mContext,getResources().getString(R.string.feedback_submit_process));

        ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);

        reviewbasic.devemail = review.rate_email;
        reviewbasic.rating_star = rn;
        RestApiController api = new RestApiController(mContext, this, 13, false);
        api.makeReviewSubmitResponce(reviewbasic);
        spotsDialog.show();
    }
    /**
     * The dialog can be dismissed with back or an outside touch. The callbacks still call dismiss
     * later, whichever happens first.
     */
    public static SpotsDialog startProgressDialog(Context context,String tittle)
    {
        SpotsDialog dialograte = new SpotsDialog(context,tittle);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

        // Success needs a parsed response whose Massage matches "Rating saved successfully",
        // ignoring case. For example, "rating saved successfully" counts as success, while any
        // other text or a null Submit shows the failure prompt.
        try {
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }



        if (Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // Arms showPrompt's OK button to close the activity. The event is logged with the same
            // id as the store-page path.
            finishActivity = true;

            MegoHelperEventLog.helpLogEvent(mContext,
                    "CGH6V1U9U");

            showPrompt("Submit Rate Successfully..");

        }else
        {
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    /**
     * A transport error shows the same failure text. finishActivity stays false, so the prompt
     * stays open and the user can try again.
     */
    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * A one-button message dialog. It closes the host activity only when finishActivity is set,
     * and clears the flag first so it acts once.
     */
    public void showPrompt(String msg)
    {
        final Dialog dialog = new Dialog(mContext,
                R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(msg);
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        btnok.setBackgroundColor(Color.parseColor(colour_theme));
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
     * The stored value "cycle#count" must hold two integers, for example "2#5". With
     * dont_show_days=7 and cycle 2, a day difference of 15 gives 15%7=1 and 14<15, so a new cycle
     * starts and the count resets to 1. A difference of 14 (divisible by 7) or 10 (not above 14)
     * keeps the cycle and raises the count to 6. When dont_show_days is 0, nothing is written.
     */
    public void updateCycleCount(Context context)
    {
        ratecheck= new PromptsRateUtility(context,review);
        long day_count=PromptsUtility.getDaysDiff(context);
        // Stored as "cycle#count"
        String[] cycle_regcount=share.getCycleCount().split("#");
        int cycle_day=Integer.parseInt(cycle_regcount[0]);
        int reg_count=Integer.parseInt(cycle_regcount[1]);
        if(review.dont_show_days!=0) {
            if (!(day_count % review.dont_show_days == 0) && review.dont_show_days * cycle_day < day_count) {
                int i = (int) (day_count / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
            }
        }
    }

    /**
     * Recreated on each updateCycleCount from the current review; it supplies the cycle number
     * that gets stored.
     */
    PromptsRateUtility ratecheck;

}
