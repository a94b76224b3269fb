/*
 * Shows a themed star-rating prompt. It reads its settings from a JSON "review" object stored in
 * MeHelpSharedPref and tints its widgets with a theme color taken either from the authorisation
 * preferences or from HelpConstant. In "basic" mode a rating of at least one star is posted
 * through RestApiController, and the reply comes back through onResponseObtained or
 * onErrorObtained, which close the progress dialog and show a result dialog. In "advance" mode,
 * one to three stars open FeedbackActivity and higher ratings open the review URL. Skips, launches
 * and rating cycles are counted in shared preferences, with onResume counting each launch once.
 * The finishActivity flag links a successful submission to the OK button of the result dialog,
 * which then closes the host activity.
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

/**
 * A {@link Fragment} that shows the rating prompt.
 * Use the {@link RatingReviewLeoSecond#getNewInstance} factory method to
 * create an instance of this fragment.
 */
public class RatingReviewLeoSecond extends android.support.v4.app.Fragment implements Response {

    private RippleView cancelRipple, submitRipple;
    LinearLayout theme_linear_rating1;
    TextView text_header;
    ImageView app_icon_theme4;
    LinearLayout idratingview;
    FrameLayout theme_3app_icon2;
    private LinearLayout remindme, poweredby, main_layout_mg;
    private LinearLayout submit_rating;
    private RatingBar rb;
    private TextView textView2, textView5, textView7, app_name_theme_4;
    private TextView later;
    Context mContext;

    private MeHelpSharedPref share;
    private RatingReview review;
    PromptsRateUtility ratecheck;

    Button cancelbtnforText;
    Button postbtnforText;
    FeedSubmitValue Submit;
    Gson gson;
    SpotsDialog spotsDialog;
    String msg;
    ImageLoader imageLoader;

    String theme_id, theme_color;
    /**
     * Copied from the arguments in onCreateView; true means onResume still has to count this
     * launch.
     */
    private boolean isLaunched;
    /**
     * Set only after a successful basic submission; showPrompt's OK button reads it, clears it and
     * finishes the activity, so failure prompts leave the activity open.
     */
    private boolean finishActivity = false;


    public RatingReviewLeoSecond() {/* Required empty public constructor */}


    /**
     * The flag goes into the argument bundle rather than a field so it is still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static RatingReviewLeoSecond getNewInstance(boolean isLaunched) {

        RatingReviewLeoSecond retrulia = new RatingReviewLeoSecond();
        Bundle args = new Bundle();
        args.putBoolean("isLaunched", isLaunched);
        retrulia.setArguments(args);

        return retrulia;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ratingreview_secondleo, container, false);

        // The arguments bundle must exist, so the fragment has to be created through
        // getNewInstance rather than the plain constructor.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must run before the code below, because review is read throughout onCreateView and the
        // listeners; a stored, parseable review object is a precondition of this screen.
        fatchAdata();

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        // Either branch yields an id string and a color string. theme_color must be in a form
        // Color.parseColor accepts, such as "#FF5722", since every tint and button background in
        // this class parses it.
        if (HelpConstant.Is_Helper_Module){
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            theme_color = authorisedPreference.getThemeColor();
        }
        else {

            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;
        }

        app_name_theme_4 = (TextView) view.findViewById(R.id.app_name_theme_4);
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // The RatingBar progress drawable is a LayerDrawable. Layer 2, the filled stars, gets the
        // theme color, and layer 0, the empty-star background, is made transparent. SRC_ATOP keeps
        // each layer's shape and alpha and replaces only its color.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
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

        main_layout_mg = (LinearLayout) view.findViewById(R.id.main_layout_mg);

        textView5.setVisibility(View.VISIBLE);

        textView7.setTextColor(getResources().getColor(R.color.megohelp_black));
        textView7.setVisibility(View.VISIBLE);
        cancelbtnforText = (Button) view.findViewById(R.id.cancelbtnforText);
        postbtnforText = (Button) view.findViewById(R.id.postbtnforText);
        idratingview = (LinearLayout) view.findViewById(R.id.idratingview);

        // The names are crossed: gdcancel is the post button's background, tinted grey, and
        // gdsubmitl is the cancel button's, tinted with the theme color. getCurrent() picks the
        // drawable in use when the background is state-based, and the cast requires it to be a
        // GradientDrawable.
        GradientDrawable gdcancel = (GradientDrawable) postbtnforText.getBackground().getCurrent();
        gdcancel.setColor(getResources().getColor(R.color.megohelp_auth_grey));

        GradientDrawable gdsubmitl = (GradientDrawable) cancelbtnforText.getBackground().getCurrent();
        gdsubmitl.setColor(Color.parseColor(theme_color));

        // The icon and label come from the host application itself, so the prompt shows whichever
        // app embeds this module.
        Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        app_icon_theme4.setImageDrawable(d);
        String appname_rating = Utility.getAppLable(mContext);
        app_name_theme_4.setText(appname_rating);

        text_header.setText(review.ratingprompt);

        // Both modes apply the same visibility rules. A button setting equal to "false", in any
        // letter case, hides the remind row or the submit button; any other value leaves it shown.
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


        // Cancel only asks for confirmation; the skip is counted and the activity closed only from
        // that dialog's OK button.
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
                    // getRating() is a float, so the sent value reads like "4.0", or "3.5" for
                    // half stars. Below one star nothing is sent and nothing happens.
                    final String bn = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1f) {
                        submitBasic(bn);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates, so 3.5 stars becomes 3 and goes to the feedback screen.
                    // Zero stars matches neither branch and does nothing.
                    int n = (int) rb.getRating();

                    // Low ratings go to the feedback screen, high ratings to the store page
                    if (n >= 1 && n <= 3) {
                        // The extras carry the feedback header, the screenshot setting, the
                        // whole-star count and the developer email. The prompt's activity is
                        // finished so Back does not return to it.
                        Intent in = new Intent(mContext, FeedbackActivity.class);
                        in.putExtra("FeedbackHeader", review.feedback);
                        in.putExtra("SnapShotreview", review.screen_shop);
                        in.putExtra("ratingcount", n);
                        in.putExtra("reve_emailid", review.rate_email);
                        startActivity(in);
                        getActivity().finish();
                    } else if (n > 3) {
                        // If the store page can't be opened, the user is told so. The flag
                        // is not set, the event is not logged, and the activity stays open.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                            // The flag is set only once startActivity has returned, so it records
                            // that the store page was opened, not that a review was written.
                            share.setRateCountFromgoogled(true);
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            getActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPrompt("Unfortunately, the store page could not be opened. Please try later");
                        }
                    }

                }


            }
        });

        // The rating panel's background shape is tinted with the theme color as well, and it must
        // also be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) idratingview.getBackground().getCurrent();
        gradientDrawable.setColor(Color.parseColor(theme_color));





        return view;
    }



    @Override
    public void onResume() {
        // The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
        // arguments, which onCreateView reads again after a recreation.
        if (isLaunched) {
            // Runs before the launch count rises. It reads review, which fatchAdata has already
            // loaded because onCreateView runs before onResume.
            updateCycleCount(mContext);
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
            getArguments().putBoolean("isLaunched", false);
        }
        super.onResume();
    }

    /**
     * Uses the shared mehelpdialog layout with both buttons in the theme color. Cancel only
     * dismisses the dialog, while OK dismisses it, counts a skip and finishes the activity.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));

        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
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
        // Adds one to the stored skip count, so 2 becomes 3.
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * The stored value "na" means no review was saved, and review is then left as it was. A JSON
     * parse failure is printed and also leaves review unchanged.
     */
    public void fatchAdata() {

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
     * Builds the request from the developer email and the star string, then posts it with request
     * type 13; the reply returns through this fragment's Response callbacks. The progress dialog
     * can be cancelled by a touch outside, so the user may close it while the request is still
     * running.
     */
    public void submitBasic(String rn) {
        spotsDialog = startProgressDialog(mContext, (getResources().getString(R.string.feedback_submit_process)));
        ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
        reviewbasic.devemail = review.rate_email;
        reviewbasic.rating_star = rn;
        RestApiController api = new RestApiController(mContext, this, 13, false);
        api.makeReviewSubmitResponce(reviewbasic);
        spotsDialog.show();

    }

    /**
     * Returns the dialog without showing it; the caller decides when to call show().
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
            // The response is parsed from its toString(). Success requires the parsed Massage
            // field to equal, ignoring case, the fixed text assigned to msg; any other outcome
            // shows the failure prompt.
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // Set before showPrompt so that the OK button of this success dialog closes the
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
        // spotsDialog exists only once submitBasic has run, hence the null check.
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * Serves every result message. OK always dismisses the dialog but finishes the activity only
     * when finishActivity is set, and it clears the flag first so this happens once.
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

    /**
     * The day count comes from PromptsUtility.getDaysDiff. The stored value must split on "#" into
     * two integers, or parseInt throws. When dont_show_days is 0, nothing is stored, and the
     * modulo below never divides by zero.
     */
    public void updateCycleCount(Context context) {

        ratecheck = new PromptsRateUtility(context, review);

        long day_count = PromptsUtility.getDaysDiff(context);
        // Stored as "<cycle>#<count>"
        String[] cycle_regcount = share.getCycleCount().split("#");

        int cycle_day = Integer.parseInt(cycle_regcount[0]);
        int reg_count = Integer.parseInt(cycle_regcount[1]);

        if (review.dont_show_days != 0) {
            // With dont_show_days = 7 and stored "1#4": day 10 gives 10 % 7 = 3 and 7*1 = 7 < 10,
            // so a new cycle starts and the count becomes 1. Day 14 gives 14 % 7 = 0, and day 5
            // fails 7 < 5, so both take the else branch and the count becomes 5.
            if (day_count % review.dont_show_days != 0 && review.dont_show_days * cycle_day < day_count) {
                int i = (int) (day_count / review.dont_show_days);
                // The stored cycle number comes from PromptsRateUtility.getCycle(), and the launch
                // count restarts at 1.
                share.setCycleCount(ratecheck.getCycle() + "#" + "1");
            } else {
                // The cycle number is refreshed from getCycle() while the launch count goes up by
                // one.
                share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
            }
        }
    }
}
