/*
 * Shows a themed star-rating prompt whose texts, button visibility, mode and target URL come from
 * a RatingReview read from shared preferences when the view is created. Tapping one of four choice
 * labels sets the bar to 2–5 stars and highlights that label in the theme color. The submit ripple
 * depends on the mode: "basic" posts the star value through RestApiController and handles the
 * reply in onResponseObtained or onErrorObtained, each ending in a message dialog, while "advance"
 * sends 1–3 stars to FeedbackActivity and higher ratings to the review URL. The cancel ripple asks
 * for confirmation and counts a skip. onResume updates the cycle and launch counters once per
 * launch, and needs the review to be loaded first.
 */
package com.syrofen.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

/**
 * Acts as click listener for the four choice labels and as the Response callback handed to
 * RestApiController in submitBasic.
 */
public class RatingReviewPromptMaxim extends Fragment implements View.OnClickListener,Response {

    private LinearLayout remindme,poweredby;
    /**
     * Shown at creation, then hidden when the review config sets isSubmitbtn to "false".
     */
    private LinearLayout submit_rating;
    private TextView later,textView7;

    TextView oktext,average,good,excellent;
    private TextView textView5,textView2;
    TextView text_header;
    Context mContext;
    private MeHelpSharedPref share;

    Gson gson;
    private RatingReview review;

    ImageLoader imageLoader;
    FrameLayout theme_3app_icon2;
    private RippleView cancelRipple,submitRipple;
    private RatingBar rb;
    /**
     * Copied from the arguments in onCreateView and cleared after the first onResume, so the
     * counters move only once per launch.
     */
    private boolean isLaunched;
    /**
     * Created in submitBasic and dismissed by both response callbacks, so those callbacks rely on
     * submitBasic having run first.
     */
    SpotsDialog spotsDialog;
    /**
     * theme_color must be a string that Color.parseColor accepts, such as "#RRGGBB", because it is
     * parsed again at each use.
     */
    String  theme_id,theme_color;
    /**
     * Holds the expected success text and is set only after a reply parses without throwing, so on
     * a first failed parse it is still null.
     */
    String msg;
    /**
     * Set only on a successful submission. It makes the OK button in showPrompt close the
     * activity, and showPrompt resets it when it does.
     */
    private boolean finishActivity = false;
    FeedSubmitValue Submit;

    /**
     * Rebuilt on every updateCycleCount call from the loaded review.
     */
    PromptsRateUtility ratecheck;
    /**
     * Stores the launch flag in the arguments Bundle rather than a field, so onCreateView can read
     * it again after the fragment is recreated.
     */
    public static RatingReviewPromptMaxim getNewInstance(boolean isLaunched) {
        RatingReviewPromptMaxim retrulia =new RatingReviewPromptMaxim();
        Bundle args = new Bundle();
        args.putBoolean("isLaunched", isLaunched);
        retrulia.setArguments(args);
        return   retrulia;
    }
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ratingreviewprompmaxim, container, false);
        // Assumes the fragment was built through getNewInstance; otherwise getArguments() returns
        // null.
        isLaunched =getArguments().getBoolean("isLaunched");
        mContext=getActivity();
        imageLoader=new ImageLoader(mContext);
        share=MeHelpSharedPref.getInstance(mContext);
        gson=new Gson();
        // Must run before the review is first read below. If nothing is stored ("na") or parsing
        // fails, review stays null, so a stored review is a precondition for this screen.
        fatchAdata();


        AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
        // Is_Helper_Module decides where the theme comes from: the authorised preference store, or
        // the static HelpConstant values.
        if(HelpConstant.Is_Helper_Module){
            theme_id =String.valueOf(authorisedPreference.getThemeId());
            theme_color =authorisedPreference.getThemeColor();
        }else{
            theme_id =String.valueOf(HelpConstant.theme_type);
            theme_color =HelpConstant.theme_color;
        }


        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // Casts the bar's progress drawable to a LayerDrawable. In the standard RatingBar layer
        // list, index 2 is the filled-star layer, tinted here with the theme color, and index 0 is
        // the background layer.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color) , PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(0 , PorterDuff.Mode.SRC_ATOP);

        remindme=(LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby=(LinearLayout) view.findViewById(R.id.powerdbylinear);
        later=(TextView) view.findViewById(R.id.textlater);
        textView7=(TextView) view.findViewById(R.id.textView7);
        textView5=(TextView) view.findViewById(R.id.textView5);
        submit_rating=(LinearLayout) view.findViewById(R.id.submitlinear);

        // textView7 and the "later" text get a plain theme color here. useColorDrawable replaces
        // it at the end of onCreateView with a pressed-state list.
        textView5.setVisibility(View.GONE);
        textView7.setTextColor(Color.parseColor(theme_color));
        later.setTextColor(Color.parseColor(theme_color));

        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);


        // rating choices

        oktext             =(TextView) view.findViewById(R.id.ok_maxim);
        average            =(TextView) view.findViewById(R.id.average_maxim);
        good               =(TextView) view.findViewById(R.id.good_maxim);
        excellent          =(TextView) view.findViewById(R.id.excellent_maxim);

        cancelRipple = (RippleView) view.findViewById(R.id.rplmaxremindlinear);
        submitRipple    = (RippleView) view.findViewById(R.id.rplmaxsubmitlinear);

        text_header     =(TextView) view.findViewById(R.id.text_header);

        // All four labels go to onClick, which maps them to 2, 3, 4 and 5 stars. No label sets 1
        // star.
        oktext.setOnClickListener(this);
        average.setOnClickListener(this);
        good.setOnClickListener(this);
        excellent.setOnClickListener(this);

        rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

            }
        });

        mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo());

        // From here on review is read without a null check.
        text_header.setText(review.ratingprompt);

        // Both modes use the same rule: a button is hidden only when its flag equals "false",
        // ignoring case. Any other value, or a mode other than "basic" or "advance", leaves both
        // buttons visible.
        if(review.isadvancerating.equalsIgnoreCase("basic")){

            if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
                remindme.setVisibility(View.GONE);
            }
            if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
                submit_rating.setVisibility(View.GONE);
            }
        }else if(review.isadvancerating.equalsIgnoreCase("advance")){
            if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
                remindme.setVisibility(View.GONE);
            }
            if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
                submit_rating.setVisibility(View.GONE);
            }
        }

        // The confirmation opens only after the ripple animation completes, not on the first
        // touch.
        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {


                // Basic mode sends the float rating as text, for example 4.0f becomes "4.0". Below
                // 1 star the tap does nothing and shows no message.
                if(review.isadvancerating.equalsIgnoreCase("basic")){
                    String bn=String.valueOf(rb.getRating());
                    if(rb.getRating()>=1){
                        submitBasic(bn);
                    }
                }else if(review.isadvancerating.equalsIgnoreCase("advance")){

                    // The cast truncates, so 3.5 stars becomes 3 and goes to feedback, while 0
                    // matches neither branch and does nothing.
                    int n=(int) rb.getRating();
                    if(n>=1 && n<=3){
                        // Hands the feedback header, screenshot flag, star count and developer
                        // email to FeedbackActivity, then closes the activity hosting this prompt.
                        Intent in=new Intent(mContext, FeedbackActivity.class);
                        in.putExtra("FeedbackHeader",review.feedback);
                        in.putExtra("SnapShotreview",review.screen_shop);
                        in.putExtra("ratingcount",n);
                        in.putExtra("reve_emailid",review.rate_email);
                        startActivity(in);
                        getActivity().finish();
                    }else if(n>3){
                        // startActivity runs first, so the rated flag and event log are only
                        // recorded when the view intent starts. If it throws, this screen stays open
                        // and says so.
                        try{
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(review.url)));
                            share.setRateCountFromgoogled(true);
                            // Logs the same event code as a successful basic submission in
                            // onResponseObtained.
                            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
                            getActivity().finish();
                        }catch(Exception ex){
                            showPrompt("Unfortunately, the review page could not be opened. Please try later");
                        }
                    }
                }
            }
        });

        // Runs last because it overrides the text colors set on textView7 and "later" earlier in
        // this method.
        useColorDrawable();
        return view;
    }

    /**
     * Expects v's background to be a StateListDrawable; any other background type throws
     * ClassCastException at the cast.
     */
    public static void setDrawableStroke(View v) {
        StateListDrawable drawable  = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)drawable.getConstantState();
        dcs.getChildren();

    }
    /**
     * The cycle and launch counts rise once per launch: isLaunched is cleared here and in the
     * arguments, which onCreateView reads again after a recreation.
     */
    @Override
    public void onResume() {
        if(isLaunched){
            // updateCycleCount reads review, so it depends on fatchAdata having run in
            // onCreateView.
            updateCycleCount(mContext);
            // Read-modify-write of the total launch count; for example, a stored 4 becomes 5.
            share.setTotalReg_count( share.getTotalReg_Count()+1);
            isLaunched=false;
            getArguments().putBoolean("isLaunched", false);
        }
        super.onResume();
    }

    /**
     * Confirmation dialog for skipping. Cancel only closes it, while OK records a skip and closes
     * the activity.
     */
    private void onBackPressSkipWarning() {
        Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(getResources().getString(R.string.skip_rate_it));
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        final Button bcancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        bcancel.setVisibility(View.VISIBLE);
        // Both dialog buttons take the theme color as their background.
        bcancel.setBackgroundColor(Color.parseColor(theme_color));
        btnok.setBackgroundColor(Color.parseColor(theme_color));
        bcancel.setOnClickListener(new View.OnClickListener() {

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
     * Adds one to the stored skip count, for example 2 becomes 3.
     */
    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * Loads the rating configuration stored under "review". The value "na" means nothing is
     * stored, and parse errors are printed and swallowed, leaving review unchanged.
     */
    public void fatchAdata(){
        String faqresponce="";
        if(!share.getUserObject("review").equalsIgnoreCase("na")) {
            faqresponce=share.getUserObject("review");
            try{
                review=gson.fromJson(faqresponce.toString(), RatingReview.class);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps each label to a star value: ok 2, average 3, good 4, excellent 5. The chosen label gets
     * the theme background and white text, and the other three get the color5 background and
     * color17 text. selectorForStar applies the same styling by number.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ok_maxim) {
            rb.setRating(2.0f);
            oktext.setBackgroundColor(Color.parseColor(theme_color));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_white));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(v.getId()==R.id.average_maxim){
            rb.setRating(3.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(Color.parseColor(theme_color));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_white));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(v.getId()==R.id.good_maxim){
            rb.setRating(4.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(Color.parseColor(theme_color));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_white));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(v.getId()==R.id.excellent_maxim){
            rb.setRating(5.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(Color.parseColor(theme_color));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_white));
        }
    }//on click method on deynamic rating bar.

    /**
     * Sends the developer email and the star text to the server. The reply arrives at
     * onResponseObtained or onErrorObtained on this fragment, and each of them dismisses the
     * progress dialog shown at the end of this method.
     */
    public void submitBasic(String rn){
        spotsDialog=startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));
        ReviewSubmitFeedback reviewbasic=new ReviewSubmitFeedback(mContext);
        reviewbasic.devemail=review.rate_email;
        reviewbasic.rating_star=rn;
        // 13 is the response type passed back to the callbacks, which do not check it.
        RestApiController  api=new RestApiController(mContext, this, 13,false);
        api.makeReviewSubmitResponce(reviewbasic);

        spotsDialog.show();
    }

    /**
     * The dialog can be cancelled with back or by touching outside. No cancel listener is set, so
     * cancelling only hides it.
     */
    public static SpotsDialog startProgressDialog(Context context, String tittle){
        SpotsDialog dialograte =new SpotsDialog(context,tittle);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }

    /**
     * Success means the parsed Massage equals "Rating saved successfully", ignoring case. The
     * progress dialog is dismissed either way. Only on success is finishActivity set, so the
     * prompt's OK closes the activity.
     */
    @Override
    public void onResponseObtained(Object response, int responseType,
                                   boolean isCachedData) {
        try{

            // The reply is parsed from its toString() text; msg is assigned only when that parse
            // succeeds.
            Submit=gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg="Rating saved successfully";
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // For example, a Massage of "rating saved SUCCESSFULLY" counts as success, while a null
        // Massage or a failed parse takes the failure branch.
        if(msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage))
        {
            spotsDialog.dismiss();
            finishActivity=true;
            MegoHelperEventLog.helpLogEvent(mContext, "CGH6V1U9U");
            showPrompt("Submit Rate Successfully..");
        }else{
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }
    }

    /**
     * Shows the same failure text as an unsuccessful reply and leaves finishActivity unchanged, so
     * OK only closes the dialog.
     */
    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * The OK button closes the activity only when finishActivity is set. The flag is cleared
     * before finish(), so a later prompt will not close the activity.
     */
    public void showPrompt(String msg){
        Dialog dialog = new Dialog(mContext, R.style.inapp_ThemeWithCorners);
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

    //for threshold.
    public void updateCycleCount(Context context){
        ratecheck=new PromptsRateUtility(context,review);
        // Number of days elapsed as computed by PromptsUtility, compared below against multiples
        // of dont_show_days.
        long day_count= PromptsUtility.getDaysDiff(context);
        /** stored value is "cycle#count" */
        String[] cycle_regcount=share.getCycleCount().split("#");
        // Needs a '#' with an integer on each side. Otherwise split leaves one element or parseInt
        // throws.
        int cycle_day=Integer.parseInt(cycle_regcount[0]);
        int reg_count=Integer.parseInt(cycle_regcount[1]);

        // The zero check also keeps the modulo and division below from throwing
        // ArithmeticException.
        if(review.dont_show_days!=0) {
            if (day_count % review.dont_show_days == 0 || review.dont_show_days * cycle_day >= day_count) {

                // The new cycle part comes from ratecheck.getCycle(), not from the stored
                // cycle_day. Only the count part carries over, incremented.
                share.setCycleCount(ratecheck.getCycle() + "#" + (reg_count + 1));
            } else {
                int i = (int) (day_count / review.dont_show_days);
                share.setCycleCount(ratecheck.getCycle() + "#1");
            }
        }
    }

    /**
     * The pressed state is listed first because a ColorStateList uses the first state set that
     * matches. Pressed text shows color1, and all other states show the theme color.
     */
    private void useColorDrawable()
    {
        /*
         * We can also create color state object directly using ColorStateList
		 * constructor in runtime.
		 */
        ColorStateList myColorStateList1 = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        }, new int[]{
                getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(theme_color)
        });
        later.setTextColor(myColorStateList1);

        ColorStateList myColorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        }, new int[]{
                getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(theme_color)
        });
        textView7.setTextColor(myColorStateList);
    }

    /**
     * Applies the same highlight as onClick for a star number. Values other than 2 to 5 change
     * nothing.
     */
    private void selectorForStar(int star){
        if(star==2){
            rb.setRating(2.0f);
            oktext.setBackgroundColor(Color.parseColor(theme_color));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_white));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(star==3){
            rb.setRating(3.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(Color.parseColor(theme_color));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_white));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(star==4){
            rb.setRating(4.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(Color.parseColor(theme_color));
            excellent.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_white));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
        }else if(star==5){
            rb.setRating(5.0f);
            oktext.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            average.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            good.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color5));
            excellent.setBackgroundColor(Color.parseColor(theme_color));

            oktext.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            average.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            good.setTextColor(getResources().getColor(R.color.megohelp_maxim_color17));
            excellent.setTextColor(getResources().getColor(R.color.megohelp_white));
        }
    }//selector for star when click on .

}
