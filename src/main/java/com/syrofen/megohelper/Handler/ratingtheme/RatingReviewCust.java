/*
 * A fragment that shows a star-rating screen driven by a rating configuration which fatchAdata
 * parses from asset JSON into review, themed by colors taken from AuthorisedPreference or
 * HelpConstant. onCreateView loads that configuration, styles four rating bars, hides buttons as
 * the configuration says and wires the cancel and submit ripples. In basic mode a submit posts the
 * star value through RestApiController, and the reply comes back through the Response callbacks,
 * which show a prompt. In advance mode ratings of 1 to 3 open FeedbackActivity and higher ratings
 * open review.url. The finishActivity flag links a successful submit to the prompt's OK button,
 * which then closes the activity.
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
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.incoming.RatingReview;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewCust extends Fragment implements Response {
    private TextView textView2, later, textView7, textView5;
    private boolean isLaunched;
    private LinearLayout poweredby;
    /**
     * Set only after a successful basic submit; showPrompt's OK handler reads it, clears it and
     * finishes the activity.
     */
    private boolean finishActivity =false;
    private LinearLayout remindme, submit_rating;
    private RatingBar rb,rb1,rb2,rb3;
    private MeHelpSharedPref share;
    FrameLayout theme_3app_icon2;
    /**
     * Parsed configuration read by onCreateView, both ripple listeners, submitBasic and
     * updateCycleCount; it stays null if the first parse fails.
     */
    private RatingReview review;
    /**
     * Create a new instance of RatingReviewCust, providing "isLaunched" as an argument.
     */
    public static RatingReviewCust getNewInstance(boolean isLaunched) {
        // The flag goes into the arguments bundle rather than a field, so a fragment the framework
        // recreates still sees it in onCreateView.
        RatingReviewCust retrulia = new RatingReviewCust();
        Bundle args = new Bundle();
        args.putBoolean("isLaunched", isLaunched);
        retrulia.setArguments(args);
        return retrulia;
    }
    SpotsDialog spotsDialog;
    Gson gson;
    PromptsRateUtility ratecheck;
    Context mContext;
    String msg;
    String theme_id, theme_color;
    FeedSubmitValue Submit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ratingreview_cust, container, false);
        isLaunched = getArguments().getBoolean("isLaunched");
        mContext = getActivity();
        imageLoader = new ImageLoader(mContext);
        // gson must be created before fatchAdata runs, because the parse inside it uses this
        // instance.
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();

        fatchAdata();

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        // In helper-module mode the theme comes from the stored preference, otherwise from the
        // static HelpConstant values; theme_color is later passed to Color.parseColor, so it must
        // be a color string that method accepts.
        if (HelpConstant.Is_Helper_Module) {
            theme_id = String.valueOf(authorisedPreference.getThemeId());
            theme_color = authorisedPreference.getThemeColor();
        } else {
            theme_id = String.valueOf(HelpConstant.theme_type);
            theme_color = HelpConstant.theme_color;
        }

        String starcolor = "#FFFFFF";
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        rb1 = (RatingBar) view.findViewById(R.id.ratingBar2);
        rb2 = (RatingBar) view.findViewById(R.id.ratingBar3);
        rb3 = (RatingBar) view.findViewById(R.id.ratingBar4);
        // For the standard rating bar drawable, layer 0 is the empty-star background and layer 2
        // is the filled progress, so filled stars turn white and empty ones vanish; the same two
        // filters are applied to each of the four bars.
        LayerDrawable stars = (LayerDrawable)rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(starcolor), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        LayerDrawable stars1 = (LayerDrawable)rb1.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(Color.parseColor(starcolor), PorterDuff.Mode.SRC_ATOP);
        stars1.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);LayerDrawable stars2 = (LayerDrawable)rb2.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(Color.parseColor(starcolor), PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);LayerDrawable stars3 = (LayerDrawable)rb3.getProgressDrawable();
        stars3.getDrawable(2).setColorFilter(Color.parseColor(starcolor), PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);

        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);

        ImageView app_icon=(ImageView)view. findViewById(R.id.app_icon);
        textView5=(TextView) view.findViewById(R.id.textView5);
        submit_rating=(LinearLayout)view. findViewById(R.id.submitlinear);
        theme_linear_rating1=(LinearLayout)view. findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2=(FrameLayout)view. findViewById(R.id.theme_3app_icon2);
        cancelRipple=(RippleView)view.findViewById(R.id.rplhouzetextlater);
        submitRipple=(RippleView)view.findViewById(R.id.rplhouzesubmit);
        text_header = (TextView)view. findViewById(R.id.text_header);

        // These views are forced visible first so that only the configuration checks below can
        // hide them.
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);

        // The host application's own launcher icon is taken from the package manager and shown as
        // the header image.
        Drawable d = mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());
        app_icon.setBackgroundDrawable(d);
        // Both modes apply the same rule: a flag whose text equals "false", ignoring case, hides
        // its button. Any other mode value, or any other flag text, leaves both buttons visible.
        if(review.isadvancerating.equalsIgnoreCase("basic")){
            if(review.button_text.iscancelbtn .equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if(review.button_text.isSubmitbtn .equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        }
        else if(review.isadvancerating.equalsIgnoreCase("advance")){
            if(review.button_text.iscancelbtn .equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if(review.button_text.isSubmitbtn .equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        }
        // Cancel does not close at once; it asks for confirmation first.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });
        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Only the first bar's rating is sent. For example, 3.5 stars becomes "3.5" and is
                // submitted, while 0 or 0.5 stars sends nothing.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String bn = String.valueOf(rb.getRating());
                    if (rb.getRating()>=1)
                        submitBasic(bn);
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {

                    // The cast truncates: 3.5 becomes 3 and goes to feedback, 4.0 goes to the
                    // store page, and 0.5 becomes 0 and does nothing.
                    int n= (int)(rb.getRating());
                    if ((n>=1)&&(n<=3)) {

                        // The feedback screen receives the header text, screenshot setting,
                        // truncated star count and developer email from the configuration.
                        Intent	in = new Intent(mContext, FeedbackActivity.class);
                        in.putExtra("FeedbackHeader", review.feedback);
                        in.putExtra("SnapShotreview", review.screen_shop);
                        in.putExtra("ratingcount", n);
                        in.putExtra("reve_emailid", review.rate_email);

                        getActivity().startActivity(in);
                        // This screen closes as soon as the feedback screen starts, so returning
                        // from feedback does not come back here.
                        getActivity().finish();
                    } else if (n>3){
                        // If the URL cannot be opened, the user is told. The store flag
                        // is then not recorded and the screen stays open.
                        try {
                            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(review.url)));
                            share.setRateCountFromgoogled(true);
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            getActivity().finish();
                        }catch (Exception e){
                            showPrompt("Unfortunately, the review page could not be opened. Please try later");
                        }
                    }
               }
            }
        });

        return view;
    }



    /**
     * v's background must be a StateListDrawable, or the cast throws ClassCastException.
     */
    public static void setDrawableStroke(View v) {

        StateListDrawable drawable = (StateListDrawable)v.getBackground();
        DrawableContainer.DrawableContainerState dcs =
                (DrawableContainer.DrawableContainerState)drawable.getConstantState();
        dcs.getChildren();

    }
    /**
     * Both are bound in onCreateView and must be set before their listeners are attached.
     */
    private RippleView cancelRipple, submitRipple;

    @Override
    public void onResume() {
        // The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
        // arguments, which onCreateView reads again after a recreation.
        if (isLaunched) {
            // This runs before the total count is raised, so updateCycleCount works on the state
            // as it was before this launch is counted.
            updateCycleCount(mContext);
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            isLaunched = false;
            getArguments().putBoolean("isLaunched", false);
        }

        super.onResume();
    }

    /**
     * Shows a themed confirmation dialog. Its cancel button only dismisses it; its OK button
     * counts a skip and closes the host activity.
     */
    private void onBackPressSkipWarning() {

        final Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);

        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);

        dialog_cancel.setVisibility(View.VISIBLE);

        // Both buttons share the theme color, so an unparsable theme_color makes this dialog throw
        // before it is shown.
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

        // Each confirmed skip adds exactly one to the stored skip count.
        share.setSkip_count(share.getSkip_count() + 1);
    }
    public void fatchAdata() {
        // Request type 4 asks the controller for the rating-configuration JSON, and an empty
        // RatingReview is passed as the request object.
        RestApiController restApiController = new RestApiController(mContext, this, 4);
        RatingReview ratingrequest = new RatingReview();
        String json = restApiController.loadjsonfromAsset(4, ratingrequest);
        System.out.println("<<<<<<<<<<<<<<<<<<<fatchdat---getuser : " + json);
        try {
            // If parsing throws, the stack trace is printed and review keeps its earlier value.
            review = gson.fromJson(json, RatingReview.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void submitBasic(String rn){

        // The progress dialog is kept in a field because onResponseObtained or onErrorObtained,
        // not this method, dismisses it.
        spotsDialog = startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback reviewbasic=new ReviewSubmitFeedback(mContext);
        reviewbasic.devemail=review.rate_email;
        reviewbasic.rating_star=rn;

        // Type 13 marks the request as a review submission; this fragment receives the result
        // through the Response callbacks.
        RestApiController api = new RestApiController(mContext, this, 13, false);
        api.makeReviewSubmitResponce(reviewbasic);
        spotsDialog.show();
    }
    /**
     * Builds a cancelable progress dialog without showing it; the caller decides when to call
     * show.
     */
    public static SpotsDialog startProgressDialog(Context context, String tittle){

        SpotsDialog dialograte;
        dialograte = new SpotsDialog(context, tittle);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }
    TextView text_header;
    LinearLayout theme_linear_rating1;
    ImageLoader imageLoader;
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
        try {
            // Success needs the parsed Massage field to equal "Rating saved successfully",
            // ignoring case; any other text, or a null Submit, takes the failure branch.
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing throws, Submit still holds the value from any earlier reply, and that older
        // value decides which branch runs.
        if (Submit != null && msg != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // The flag is set before the prompt opens, so tapping OK on the success message closes
            // the activity.
            finishActivity = true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt(msg);
        } else {
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }
    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        // Any transport or server error gives the same failure text as a rejected submit and
        // leaves the screen open.
        spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * A single-button themed dialog whose OK handler finishes the activity only when
     * finishActivity was set before it was tapped.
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
                    // The flag is cleared before finishing, so no later prompt can close the
                    // activity by mistake.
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
     * The stored value must be two integers joined by "#", or the split and parse throw. For
     * example, with "2#5", dont_show_days 7 and day_count 20: 20 % 7 is 6 and 7 × 2 = 14 < 20, so
     * the count resets to "#1" under the new cycle. With day_count 21, 21 % 7 is 0, so it becomes
     * the new cycle plus "#6".
     */
    public void updateCycleCount(Context context) {
        ratecheck = new PromptsRateUtility(context, review);
        long day_count = PromptsUtility.getDaysDiff(context);

        // stored as "cycle#count"
        String[] cycle_regcount = share.getCycleCount().split("#");
        int cycle_day = Integer.parseInt(cycle_regcount[0]);
        int reg_count = Integer.parseInt(cycle_regcount[1]);
        // A zero interval stores nothing, which also keeps the modulo and division below from
        // running with a zero divisor.
        if (review.dont_show_days != 0) {

            if ((day_count % review.dont_show_days != 0) && (review.dont_show_days * cycle_day < day_count)) {
                int i = (int) (day_count / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#1");
            } else {
                share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
            }
        }
    }

    /**
     * Each list maps the pressed state to the library color and every other state to the theme
     * color, for the "later" text and textView7 alike.
     */
    private void useColorDrawable() {
        ColorStateList myColorStateList1 = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        mContext.getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        later.setTextColor(myColorStateList1);

        ColorStateList myColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        mContext.getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        textView7.setTextColor(myColorStateList);

    }
}
