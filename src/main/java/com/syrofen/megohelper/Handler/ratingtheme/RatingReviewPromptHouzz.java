/*
 * Shows a themed star-rating prompt as a support Fragment and routes the chosen rating either to a
 * server, to a feedback screen or to a review URL. onCreateView loads a RatingReview config from
 * stored JSON, takes the theme colour and id from AuthorisedPreference or HelpConstant, tints the
 * stars and fills in the texts. In "basic" mode a rating is sent through RestApiController, and
 * the Response callbacks show a result dialog that can finish the host activity. In "advance"
 * mode, 1 to 3 stars open FeedbackActivity and more than 3 open review.url. Cancelling asks for
 * confirmation and counts a skip, and onResume updates stored cycle and launch counts once per
 * launch.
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
 * Implements Response so that it can pass itself to RestApiController in submitBasic and receive
 * the result of the basic rating upload in onResponseObtained or onErrorObtained.
 */
public class RatingReviewPromptHouzz extends Fragment implements Response {

    Context mContext;
    private RippleView cancelRipple;
    private RippleView submitRipple;
    private TextView later;
    private LinearLayout remindme;
    private LinearLayout poweredby;
    private TextView textView2;
    private TextView textView5;
    private TextView textView7;
    private LinearLayout submit_rating;
    private RatingBar rb;
    private RatingReview review;
    /**
     * Set to true only after a rating is saved; the OK button in showPrompt reads it, clears it,
     * and then finishes the host activity.
     */
    private boolean finishActivity = false;
    /**
     * Copied from the arguments in onCreateView; while it is true, the next onResume counts this
     * launch.
     */
    private boolean isLaunched;
    ImageLoader imageLoader;
    LinearLayout theme_linear_rating1;
    FrameLayout theme_3app_icon2;
    TextView text_header;
    private MeHelpSharedPref share;
    Gson gson;
    FeedSubmitValue Submit;
    /**
     * theme_color is passed to Color.parseColor in several places, so it must be a colour string
     * that parseColor accepts, such as "#RRGGBB", or those calls throw IllegalArgumentException.
     */
    String msg, theme_color,theme_id;
    PromptsRateUtility ratecheck;

    /**
     * Created on each submitBasic call; both network callbacks dismiss it, so they rely on
     * submitBasic having run first.
     */
    SpotsDialog spotsDialog;

    /**
     * Keeps the flag in the fragment arguments rather than in a field, so it survives recreation
     * of the fragment; onCreateView reads it back from there.
     */
    public static RatingReviewPromptHouzz getNewInstance(boolean isLaunched) {
        RatingReviewPromptHouzz retrulia = new RatingReviewPromptHouzz();
        Bundle args = new Bundle();
        args.putBoolean("isLaunched", isLaunched);
        retrulia.setArguments(args);
        return retrulia;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratingreviewprompthouzz, container, false);
        // getArguments() is non-null only when the fragment was built through getNewInstance.
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();

        imageLoader = new ImageLoader(mContext);

        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must run before any use of review. review is set only when a stored "review" value
        // exists and parses, and the code below uses it without a null check, so a stored config
        // is a precondition.
        fatchAdata();

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        // When running as the helper module, the theme comes from the authorised preferences;
        // otherwise it comes from the static values in HelpConstant.
        if (HelpConstant.Is_Helper_Module) {
            theme_id=String.valueOf(authorisedPreference.getThemeId());
            theme_color=authorisedPreference.getThemeColor();
        } else {
            theme_id=String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;

        }

        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // In the standard RatingBar layer order, layer 2 draws the filled stars, so only the
        // selected stars take the theme colour.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter( 0,PorterDuff.Mode.SRC_ATOP);

        textView2 = (TextView) view.findViewById(R.id.textView2); //appname_rating
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        theme_linear_rating1= (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2= (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
        cancelRipple = (RippleView) view.findViewById(R.id.rplhouzetextlater);
        submitRipple = (RippleView) view.findViewById(R.id.rplhouzesubmit);
        text_header= (TextView)view.findViewById(R.id.text_header);

        textView5.setVisibility(View.INVISIBLE);
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);
        // Needs later, textView7 and theme_color to be set already, which is why it comes after
        // the lookups and the theme selection.
        useColorDrawable();

        // Uses the host application's own launcher icon and label, so the prompt matches whichever
        // app embeds it.
        Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        app_icon.setBackgroundDrawable(d);
        String appname_rating = Utility.getAppLable(mContext);
        text_header.setText(review.ratingprompt);
        textView2.setText(appname_rating);
        textView5.setText(review.ratingprompt);
        if(review.isadvancerating.equalsIgnoreCase("basic")) {
        }else if(review.isadvancerating.equalsIgnoreCase("advance")) {

        }
        // Cancel does not close the prompt directly; it goes through a confirmation dialog first.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });
        // review.isadvancerating picks the path. In basic mode a rating below 1 does nothing, and
        // a value such as 3.5 is sent as the string "3.5". In advance mode the rating is truncated
        // to an int, so 3.5 becomes 3 and opens feedback, 4.0 opens the review URL, and 0 does
        // nothing.
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                    if(review.isadvancerating.equalsIgnoreCase("basic")) {
                        final String bn = String.valueOf(rb.getRating());
                        if (rb.getRating() >=1) {
                            submitBasic(bn);
                        }
                    }else if(review.isadvancerating.equalsIgnoreCase("advance")){
                        final int n = (int) rb.getRating();
                        if (n >=1 && n<=3) {
                            // The extras carry the feedback header, the screenshot setting, the
                            // star count and the contact email. This activity finishes right after
                            // starting it, so Back does not return to the prompt.
                            Intent in = new Intent(mContext, FeedbackActivity.class);
                            in.putExtra("FeedbackHeader", review.feedback);
                            in.putExtra("SnapShotreview", review.screen_shop);
                            in.putExtra("ratingcount", n);
                            in.putExtra("reve_emailid", review.rate_email);
                            getActivity().startActivity(in);
                            getActivity().finish();

                        }else if (n>3) {
                        // If no app can open review.url, startActivity throws. The event log, the
                        // rated flag and finish() are then all skipped; the prompt says so.
                        try {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                            MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
                            share.setRateCountFromgoogled(true);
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
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        dcs.getChildren();

    }
    @Override
    public void onResume() {
        // The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
        // arguments, which onCreateView reads again after a recreation.
        if (isLaunched) {
            updateCycleCount(mContext);
            // Counts one more launch of the prompt, alongside the cycle update above.
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
            getArguments().putBoolean("isLaunched", false);
        }
        super.onResume();
    }

    /**
     * In the confirmation dialog, the cancel button only dismisses it and leaves the prompt open.
     * OK records a skip and finishes the host activity.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);

        final TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));
        final Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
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

    /**
     * Read-modify-write on the stored skip counter; each confirmed skip adds exactly 1.
     */
    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * The stored value "na", compared without regard to case, means that no config is stored. A
     * JSON parse failure is only printed and leaves review as it was.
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
     * Builds a request holding the developer email and the rating string and sends it with request
     * type 13. The result arrives later in onResponseObtained or onErrorObtained, which do not
     * check responseType.
     */
    public void  submitBasic(String rn){
        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback reviewbasic = new ReviewSubmitFeedback(mContext);
        reviewbasic.devemail = review.rate_email;
        reviewbasic.rating_star = rn;
        RestApiController api = new RestApiController(mContext, this, 13, false);
        api.makeReviewSubmitResponce(reviewbasic);
        spotsDialog.show();
    }
    /**
     * The dialog can be dismissed by Back or by a touch outside it; this hides only the spinner,
     * and the callbacks still run when the request ends.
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
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // Marks the pending finish, so that closing the success dialog also closes the
            // activity.
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext,"CGH6V1U9U");
            showPrompt(msg);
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
     * Shared result dialog with only the OK button wired. Dismissing it finishes the activity only
     * when a successful save has set finishActivity.
     */
    public void showPrompt(String msg) {
        final Dialog dialog = new Dialog(mContext,R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        final TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(msg);
        final Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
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
    private void setButtonView() {
        if (review.button_text.isSubmitbtn.equalsIgnoreCase("true")) {
        }
        if (review.button_text.iscancelbtn.equalsIgnoreCase("true")) {
        }
    }
    /**
     * The cycle counter holds a cycle number and a count of launches within that cycle. If
     * dont_show_days is 0, nothing changes. Example with dont_show_days 7 and a stored "1#4": at
     * day_count 10, 10 % 7 is 3 and 7 * 1 < 10, so the count restarts at getCycle() + "#1"; at
     * day_count 5, 7 < 5 fails, so the result is getCycle() + "#5".
     */
    public void updateCycleCount(Context context) {
        ratecheck = new PromptsRateUtility(context, review);
        long day_count = PromptsUtility.getDaysDiff(context);
        // stored as "<cycle>#<count>"
        String[] cycle_regcount = share.getCycleCount().split("#");
        // parseInt throws NumberFormatException unless both parts of the stored value are
        // integers, and index 1 requires a "#" to be present.
        int cycle_day = Integer.parseInt(cycle_regcount[0]);
        int reg_count = Integer.parseInt(cycle_regcount[1]);
        if (review.dont_show_days != 0) {
            if (day_count % review.dont_show_days != 0 && (review.dont_show_days * cycle_day) < day_count) {
                int i = (int) (day_count / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (1 + reg_count));
            }
        }

    }

    /**
     * While the text is pressed it takes a fixed resource colour; otherwise it takes the theme
     * colour. The later link and textView7 get identical state lists.
     */
    private void useColorDrawable() {
        ColorStateList myColorStateList1 = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}}, new int[]{mContext.getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(theme_color)});
        later.setTextColor(myColorStateList1);
        ColorStateList myColorStateList = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}}, new int[]{mContext.getResources().getColor(R.color.megohelp_maxim_color1), Color.parseColor(theme_color)});
        textView7.setTextColor(myColorStateList);
    }


}
