/*
 * Shows a survey that is stored as JSON in MeHelpSharedPref, one question at a time, inside a
 * layout chosen by theme id, and posts the collected answers through RestApiController. onCreate
 * picks the theme id and colour, inflates that theme's layout, binds the radio, checkbox and
 * rating panels, and then draws question 0 through the getValueFor... methods. Each next or skip
 * tap lands in onComplete, which raises count and progressIndex; setquestion, or its theme 7
 * counterpart, then files the previous answers into postSurveyRequest and draws the question at
 * count. When count reaches the question total, a confirm dialog leads to submitSurveyto, and both
 * network callbacks close the activity. Theme_type and Theme_color_Help are read by nearly every
 * method, so the colour string must be one that Color.parseColor accepts.
 */
package com.syrofen.megohelper.staticsurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.CircleFillView;
import com.syrofen.megohelper.Handler.CircularProgressBar;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.SurveySubmitHistoryRequest;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userSurvey.MegoSurveyUserInfo;
import com.syrofen.megohelper.userSurvey.SurveyRequest;
import com.syrofen.megohelper.userSurvey.SurveyResponceNew;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * The activity is its own network callback (Response) and its own ripple listener. All six next
 * and skip RippleViews report to onComplete, which tells them apart by object identity.
 */
public class SurveySubmitHistory extends Activity implements Response, RippleView.OnRippleCompleteListener {
    EditText edtcomment;
    TextView nextbtn, skipbtn, customtitle;
    private RippleView next, skip;
    View radioview, checkboxview, ratingview;
    ImageView imvactionback;
    Button send;
    RadioGroup radioGroup;
    SpotsDialog spotsDialog;
    CheckBox check;
    /**
     * IsChecked counts the options found selected during one next tap on a checkbox question.
     * onComplete resets it to 0 before each scan, and a value above 0 is what lets the survey
     * advance.
     */
    int IsChecked, Unchecked;
    /**
     * count is the 0-based index of the question on screen. Every accepted next and every skip
     * raises it first, so inside the handlers count names the question to draw next and count - 1
     * names the one just left.
     */
    int count = 0;
    TextView que_txt, headertitle, radiotextprogressbar;
    RestApiController apiController;
    LinearLayout radiolinear, lnwritecomment, lnprogressbar, ratinglayout, mainlayout, forcheckbox, actionLinearHeader;
    ProgressBar progressBarradio;
    /**
     * answerId holds the most recently read option id. It is overwritten for each checked option
     * before being appended to answerList.
     */
    String answerId;
    int childcountgoogle;
    CircleFillView circleFill;
    CircleFillView cg;
    String Theme_type, Theme_color_Help, custom_Dialog;
    LinearLayout chklnquestion, chklnquestionradio, ratelnquetionns, newtheme_bgid, backzomato;
    View action_survey_id;
    Animation animation;
    TextView btncheck_next, btncheck_skip, check_customtitle, check_que_txt;
    TextView btnrate_next, btnrate_skip;
    RatingBar ratingBar1;
    private RippleView check_next, check_skip;
    RippleView rate_next, rate_skip;
    CircularProgressBar progressBarcircular;
    MegoSurveyUserInfo dialog;
    /**
     * These three fields carry a typed comment or a star count from a tap into setquestion.
     * ratevalue is nulled as soon as it has been copied into a SurveyType, so a rating never
     * carries over to the next question.
     */
    String radiocomment = null, checkboxcomment = null, ratevalue = null;
    /**
     * progressIndex starts at 0 and is raised once when question 0 is drawn and once per later
     * step. It therefore equals the 1-based number of the question being shown. For example, it is
     * 2 while the second question is on screen.
     */
    int progressIndex;
    /**
     * answerList holds the option ids chosen for the current question only. setquestion hands the
     * list to a SurveyType and then allocates a fresh one, so the recorded answers are never
     * overwritten.
     */
    ArrayList<String> answerList;
    /**
     * userresponce is the parsed survey. Every question index used in this class refers to
     * userresponce.question.
     */
    SurveyResponceNew userresponce;
    TextView titleactionbar, rate_que_txt;
    /**
     * selectedSlotsCount counts the toggle buttons currently selected on theme 9 and 10 checkbox
     * questions. listenercheckbox raises and lowers it, and setselectedChild scans the buttons
     * only when it is nonzero.
     */
    private int selectedSlotsCount;
    ImageView faq_back_megohelper;
    TableLayout tableLayout;
    AuthorisedPreference authorisedPreference;
    /**
     * postSurveyRequest accumulates one SurveyType per answered question, plus master_box_id.
     * submitSurveyto sends it once the last question has been passed.
     */
    PostSurveyRequest postSurveyRequest;
    private MeHelpSharedPref share;
    AppCompatCheckBox cb;
    AppCompatRadioButton rb;
    Gson gson;
    /**
     * SHADE_FACTOR is the multiplier changeColorHSB applies to each RGB channel to darken the
     * theme colour for the status bar.
     */
    private static final float SHADE_FACTOR = 0.8f;
    SurveySubmitHistoryRequest surveySubmitHistoryBean;
    FeedSubmitValue Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title must come before setContentView, and setContentViewByTheme calls
        // setContentView a few lines later. Requesting a window feature after content has been set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the screen opens, even though some themes show a
        // comment EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);

        // In the helper module the theme id and colour come from AuthorisedPreference, and
        // otherwise from the static HelpConstant values. Both ids become strings because every
        // later theme test is a string comparison.
        if (HelpConstant.Is_Helper_Module) {
            Theme_type = String.valueOf(authorisedPreference.getThemeId());
            Theme_color_Help = authorisedPreference.getThemeColor();
        } else {
            Theme_type = String.valueOf(HelpConstant.theme_type);
            Theme_color_Help = HelpConstant.theme_color;
        }

        // The order matters here. The layout must be inflated before init looks up views, and init
        // must run before requestUseSurvey, because requestUseSurvey uses the progress bars, share
        // and gson that init sets.
        setContentViewByTheme(Theme_type);
        init();
        requestUseSurvey();
    }

    public void init() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        actionLinearHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
        radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
        edtcomment = (EditText) findViewById(R.id.editcomment);
        send = (Button) findViewById(R.id.btncommentsend);
        forcheckbox = (LinearLayout) findViewById(R.id.chechboxlayout);
        ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);

        // Themes 5 and 6 keep the progress bar's own drawable. Every other theme tints layer 1
        // with the theme colour and clears layer 0, which assumes the bar's progress drawable is a
        // LayerDrawable with at least two layers.
        if(!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
            LayerDrawable stars = (LayerDrawable) progressBarradio.getProgressDrawable();

            stars.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        }
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
         // Themes 5 and 8 keep the layout's colour for the progress text. All other themes take
         // the theme colour.
         if(!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5")) {
             radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
         }
        customtitle = (TextView) findViewById(R.id.custom_title);
        lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
        answerList = new ArrayList<>();
        postSurveyRequest = new PostSurveyRequest(this);
        // progressIndex starts at 0, so the first setProgressBarCount call, made when question 0
        // is drawn, brings it to 1.
        progressIndex = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();

        // Theme 1 hides the progress row, but the progress values are still updated behind it.
        // Theme 5 binds the same view id a second time as a CircularProgressBar, and
        // setProgressBarCount and requestUseSurvey use that object only for theme 5.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if(Theme_type.equalsIgnoreCase("5")){
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
        }

        // The animation has to be loaded before any question after the first is drawn, because
        // setquestion starts it on the new title and controls.
        setAnimationToTheme(Theme_type);

        // Only the theme 7 layout has the extra back view. For other themes it is never looked up,
        // so backzomato stays null.
        if(Theme_type.equalsIgnoreCase("7")) {
            backzomato = (LinearLayout)findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();
                }
            });
        }

        // The shared back icon simply closes the screen. Answers gathered so far are not sent.
        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Closes the progress dialog and then the activity, as an error does. spotsDialog is created
     * only in submitSurveyto, so this expects that call to have run first.
     */
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
        System.out.println("SurveySubmitHistoryRequest.onResponseObtained>>>>>>" + response.toString());
        // spotsDialog only exists after submitSurveyto has run. Per the note above, this callback
        // relies on that order.
        spotsDialog.dismiss();
        finish();
    }


    /**
     * Draws question 0, choosing the panel by inputtype with a case-insensitive match, and the
     * builder by theme. Only the matching panel is made visible here; the other two keep the
     * visibility set in the layout. An inputtype outside RadioButton, Checkbox and Rating draws
     * nothing.
     */
    private void firstQuesType(SurveyResponceNew userresponce) {
        if (userresponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRadioZomato(userresponce);
            } else {
                getValueForRadio(userresponce);
            }
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForCheckBoxZomato(userresponce);

            } else if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(userresponce);
            } else {
                getValueForCheckBox(userresponce);
            }
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);
            // Both branches call the same rating builder, so theme 7 gets no separate
            // first-question rating layout.
            if (Theme_type.equalsIgnoreCase("7")) {
                getValueForRatingReview(userresponce);
            } else {
                getValueForRatingReview(userresponce);
            }
        }
    }

    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        // Response type 21 is the one submitSurveyto passes to RestApiController, so the toast
        // appears only when sending the answers fails. Like onResponseObtained, this expects
        // spotsDialog to have been created by submitSurveyto.
        if (responseType == 21) {
            Toast.makeText(SurveySubmitHistory.this, "Not submited", Toast.LENGTH_SHORT).show();
        }
        spotsDialog.dismiss();
        finish();
    }


    /**
     * Draws nothing unless the cached survey stored under "UserSurveysubmitHistoryMenu" differs
     * from "na". With "na", the screen stays as the bare themed layout.
     */
    private void requestUseSurvey() {
        if (!share.getUserObject("UserSurveysubmitHistoryMenu").equalsIgnoreCase("na")) {
            String usersurveyesponce = share.getUserObject("UserSurveysubmitHistoryMenu");
            System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu" + usersurveyesponce.toString());
            try {
                // Any exception from parsing or from drawing below, such as malformed JSON, an
                // empty question list, a colour Color.parseColor rejects or a non-numeric rating
                // title, is caught at the end and printed. The screen is then left partly built.
                userresponce = gson.fromJson(usersurveyesponce.toString(), SurveyResponceNew.class);
                // The progress maximum is the number of questions. The label starts with
                // progressIndex, which is still 0 here, against that total; for example, 0 and 5
                // for a five-question survey.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,
                            progressIndex, progressBarcircular.getMax()));
                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,
                            progressIndex, progressBarradio.getMax()));
                }


                // Theme 8 replaces the contents of mainlayout with one 45×45 px white circle per
                // question. setProgressBarCount later fills them one by one, starting at child 0.
                if(Theme_type.equalsIgnoreCase("8")) {
                    mainlayout.removeAllViews();
                    for(int i=0; i< progressBarradio.getMax();i++){
                        circleFill = new CircleFillView(this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(45,45);
                        circleFill.setLayoutParams(layoutParams);
                        circleFill.setFillColor(Color.parseColor("#ffffff"));
                        circleFill.setStrokeWidth(1);
                        circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                        mainlayout.addView(circleFill);
                    }
                }

                // These three binders must run before firstQuesType, because they look up que_txt,
                // radioGroup, check_que_txt, rate_que_txt and ratingBar1, which the first-question
                // builders write to. setRatingListenerHere also needs the other two to have run
                // first, because theme 8's useColorDrawable recolours skipbtn and btncheck_skip.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();

                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                // The status bar colour is applied again here, after parsing, using the same
                // darkened theme colour as in setContentViewByTheme.
                setstatusBarColor(Color.parseColor(Theme_color_Help), SurveySubmitHistory.this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                // Each theme places the survey's grouptittle in a different view. Some show it in
                // the action bar, and others show a fixed survey name there with grouptittle in
                // headertitle or customtitle. An id not listed falls through to the final else,
                // which writes grouptittle to titleactionbar.
                if (Theme_type.equalsIgnoreCase("1")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("2")) {
                    // Theme 2 has its own header text and close icon. The close icon ends the
                    // activity the same way the back icon does.
                    TextView text_header = (TextView) findViewById(R.id.text_header);
                    text_header.setTextColor(getResources().getColor(R.color.megohelp_black));
                    text_header.setText(userresponce.grouptittle);
                    ImageView iluina_close = (ImageView) findViewById(R.id.iluina_close);
                    iluina_close.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    iluina_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } else if (Theme_type.equalsIgnoreCase("4")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    customtitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("3")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_black));
                    titleactionbar.setText(userresponce.grouptittle);
                    // headertitle is assigned only for themes 3, 5, 6, 8 and 9 by
                    // setContentViewByTheme, and only those branches touch it.
                    headertitle.setText(userresponce.grouptittle);
                    headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                    headertitle.setVisibility(View.VISIBLE);
                    send.setVisibility(View.VISIBLE);
                    // The send button takes the colour stored in AuthorisedPreference, not
                    // Theme_color_Help, even when the theme came from HelpConstant.
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                } else if (Theme_type.equalsIgnoreCase("5")) {
                    // newtheme_bgid is looked up only for theme 5, which is the only branch that
                    // colours it.
                    newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("6")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    headertitle.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("7")) {
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("8")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("9")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("10")){
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    customtitle.setText(userresponce.grouptittle);
                }
                else if(Theme_type.equalsIgnoreCase("11")){
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                }  else if(Theme_type.equalsIgnoreCase("12")){
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                }
                else if(Theme_type.equalsIgnoreCase("14")){
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if(Theme_type.equalsIgnoreCase("15")) {
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                }
                else {
                    titleactionbar.setText(userresponce.grouptittle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(final SurveyResponceNew res) {
        // The question title has three forms. Theme 13 prefixes "Q" to the numbered format string,
        // themes 12, 14 and 15 show the raw title, and every other theme uses the numbered format.
        // The number is progressIndex + 1, which is 1 here because the counter is raised only at
        // the end of this method.
        if(Theme_type.equalsIgnoreCase("13")){
            que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressIndex + 1),
                    res.question.get(0).questiontittle));
        } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            que_txt.setText(res.question.get(0).questiontittle);
        }else{
            que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressIndex + 1),
                    res.question.get(0).questiontittle));
        }


        // One radio button is added per answer option, in list order. onComplete relies on this,
        // since it maps the checked child's position i back to answeroption.get(i).
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            // Clearing the background removes the default drawable; this theme-generic builder
            // gives no boxed background.
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
            rb.setLayoutParams(lm);
            if (Theme_type.equalsIgnoreCase("2")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            }  else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                rb.setTextColor(getResources().getColor(R.color.megohelp_white));
            }
            else if (Theme_type.equalsIgnoreCase("3")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                rb.setGravity(Gravity.LEFT);
                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            } else if (Theme_type.equalsIgnoreCase("5")) {
                rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                rb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if(Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            } else if(Theme_type.equalsIgnoreCase("12")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }

            // setTextSize with a single float argument is in scaled pixels, so 18 follows the
            // user's font-size setting.
            rb.setTextSize(18);
            ColorStateList colorStateList;
            // Both the checked and unchecked states map to the same colour, so the radio circle
            // keeps one tint whatever its state. Themes 8 and 13 use white and all others use the
            // theme colour.
            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)
                        }
                );
            }

            rb.setSupportButtonTintList(colorStateList);
            // The margin is set after addView through the child's own LinearLayout.LayoutParams.
            // The values 16 and 10 are raw pixels, not dp.
            radioGroup.addView(rb);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

        }
        // The comment row follows each question's isallowcomment flag. Here, on the first
        // question, the EditText is not cleared.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Advances progressIndex from 0 to 1 and updates the bar and label for the first question.
        // On a one-question survey this also turns the next buttons into "Submit".
        setProgressBarCount();
    }

    /**
     * Theme 7 version of the radio builder. It always uses the numbered title, gives each option a
     * boxed background drawable and applies no theme-specific text colours.
     */
    private void getValueForRadioZomato(final SurveyResponceNew res) {
        que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressIndex + 1),
                res.question.get(0).questiontittle));

        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
            // The boxed drawable is set as the button background, so here the option text sits
            // inside a bordered shape instead of a bare row.
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);
            rb.setLayoutParams(lm);
            rb.setTextSize(18);
            ColorStateList colorStateList;
            if(Theme_type.equalsIgnoreCase("8")){
                colorStateList = new ColorStateList(
                                new int[][]{
                                            new int[]{-android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_checked}
                                        },
                                new int[]{
                                            getResources().getColor(R.color.helper_white),
                                            getResources().getColor(R.color.helper_white)
                                        }
                                    );
            } else {
                colorStateList = new ColorStateList(
                                new int[][]{
                                            new int[]{-android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_checked}
                                        },
                                new int[]{
                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help)
                                            }
                                );
            }

            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }


    /**
     * Checkbox counterpart of getValueForRadio. It uses the same title rules, and checkBoxChecked
     * later reads the checkboxes back by their position in forcheckbox.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(final SurveyResponceNew res) {
        if(Theme_type.equalsIgnoreCase("13")) {
            check_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressIndex + 1), res.question.get(0).questiontittle));
        } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            check_que_txt.setText(res.question.get(0).questiontittle);
        }else{
            check_que_txt.setText(getString(R.string.helper_survey_quetioncount,
                    (progressIndex + 1), res.question.get(0).questiontittle));
        }

        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Unlike the radio builder, the option title is used directly instead of through the
            // helper_survey_questionname format.
            cb.setText(res.question.get(0).answeroption.get(i).title);
            final float scale = getResources().getDisplayMetrics().density;
            // Widens the left padding by 15 dp plus 2 px, truncated to an int. For example,
            // density 2.0 adds (int)(32.0) = 32 px and density 1.5 adds (int)(24.5) = 24 px.
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(lm);
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else if (Theme_type.equalsIgnoreCase("3")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
            } else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                cb.setTextColor(getResources().getColor(R.color.megohelp_white));
            }
            else if (Theme_type.equalsIgnoreCase("5")) {
                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                cb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            } else if(Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            } else  if(Theme_type.equalsIgnoreCase("12")) {

                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            cb.setTextSize(18);
            ColorStateList colorStateList;
            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)
                        }
                                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)
                        }
                                );
            }

            cb.setSupportButtonTintList(colorStateList);
            // Each checkbox becomes a direct child of forcheckbox in option order. This is what
            // lets checkBoxChecked use the child index k as the option index.
            forcheckbox.addView(cb);
            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);

        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // As with the radio builder, this raises progressIndex to 1 for the first question.
        setProgressBarCount();
    }

    /**
     * Theme 7 checkbox builder. Boxed backgrounds, the numbered title and a theme-colour tint are
     * applied unconditionally.
     */
    private void getValueForCheckBoxZomato(final SurveyResponceNew res) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount,
                (progressIndex + 1), res.question.get(0).questiontittle));

        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(res.question.get(0).answeroption.get(i).title);
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(lm);

            cb.setTextSize(18);
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help)
                    }
            );

            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);

        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }


    /**
     * Rating builder for question 0. Only the title text and colours depend on the theme; the star
     * count comes from the option titles.
     */
    private void getValueForRatingReview(final SurveyResponceNew res) {
        if(Theme_type.equalsIgnoreCase("13")) {
              rate_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressIndex + 1),
                    res.question.get(0).questiontittle));
        } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setText(res.question.get(0).questiontittle);
        }else{
            rate_que_txt.setText(getString(R.string.helper_survey_quetioncount,
                    (progressIndex + 1), res.question.get(0).questiontittle));

        }

        // The comment row visibility follows the question's flag. It is set before the colours
        // because neither step depends on the other.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

        if (Theme_type.equalsIgnoreCase("5")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
        } else if (Theme_type.equalsIgnoreCase("3")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
        } else if(Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
        }else  if(Theme_type.equalsIgnoreCase("12")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
        }
        // Every option title is parsed as an integer and used as the star count, so with several
        // options the last one wins. For example, titles "3" then "5" give five stars. A
        // non-numeric title throws NumberFormatException, which requestUseSurvey catches for this
        // first question.
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            int ratenum = Integer.parseInt(res.question.get(0).answeroption.get(i).title);
            ratingBar1.setNumStars(ratenum);
        }
        setProgressBarCount();


    }

    /**
     * An empty string is prepended so that a null message is still shown as text instead of
     * failing in makeText.
     */
    public void showToast(String msg) {
        Toast.makeText(SurveySubmitHistory.this, "" + msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Binds the radio panel's title, next and skip views and routes both ripples to onComplete. It
     * then colours the buttons by theme. Several themes cast the button background, or its current
     * state drawable, to GradientDrawable, so their layouts must supply a shape drawable there.
     */
    private void setRadioListenerHere() {
        que_txt = (TextView) findViewById(R.id.ques_text);
        nextbtn = (TextView) findViewById(R.id.nextbtn);
        skipbtn = (TextView) findViewById(R.id.skipbtn);
        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);
        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            // Theme 1 casts the background itself. Other themes use getCurrent(), which picks the
            // active drawable when the background is a state list.
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gnext = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gnext.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the skip button, so on that theme a radio question can only be left by
            // answering it.
            skipbtn.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("11")){
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if(Theme_type.equalsIgnoreCase("14")){
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }  else {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));

        }

    }

    /**
     * Checkbox-panel counterpart of setRadioListenerHere, with the same theme-by-theme colouring
     * of the next and skip buttons.
     */
    private void setCheckBoxListenerHere() {
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        // chklnquestion and, in setRatingListenerHere, ratelnquetionns are both looked up by
        // R.id.lnquetionns, so themes 1 and 2 colour the same container from both binders.
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gbbtncheck_next = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gbbtncheck_next.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the checkbox skip text. Below, the rating binder hides the rating skip
            // RippleView itself.
            btncheck_skip.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }else if(Theme_type.equalsIgnoreCase("11")){
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if(Theme_type.equalsIgnoreCase("14")){
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("15")){
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }


    /**
     * Binds the rating panel, tints the star layers, routes both ripples to onComplete and colours
     * the buttons. Layer indexes 0 and 2 of the rating drawable are used, so the drawable must
     * have at least three layers.
     */
    private void setRatingListenerHere() {
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        // Theme 13 draws filled stars white; every other theme uses the theme colour.
        if(Theme_type.equalsIgnoreCase("13")) {
            LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP); // for empty stars
        }else {
            LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP); // for filled stars
            stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP); // for empty stars

        }
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);


        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable bgShapeg = (GradientDrawable) btnrate_next.getBackground();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gbbtnrate_next = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gbbtnrate_next.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            rate_skip.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));

        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapega = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bgShapega.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("7")) {

            GradientDrawable bgShapegb = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegb.setColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("8")) {
            // useColorDrawable recolours skip buttons from all three panels. It is safe to call
            // only here, after setRadioListenerHere and setCheckBoxListenerHere have bound skipbtn
            // and btncheck_skip.
            useColorDrawable();

            GradientDrawable bgShapegc = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegc.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapegd = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegd.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable bgShapege = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapege.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("12")){
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        } else if(Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable bgShapegf = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegf.setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        } else if(Theme_type.equalsIgnoreCase("14")){
            GradientDrawable bgShapegg = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapegg = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapegg.setColor(Color.parseColor(Theme_color_Help));
        } else if(Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable bgShapegh = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegh.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapegh = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapegh.setColor(Color.parseColor(Theme_color_Help));
        } else {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
    }

    /**
     * Handles next on a checkbox question for all themes except 9 and 10. It collects the ids of
     * checked options for the question at count, and advances only if at least one box is checked.
     */
    private void checkBoxChecked() {
        for (int k = 0; k < forcheckbox.getChildCount(); k++) {
            View nextChild = forcheckbox.getChildAt(k);
            // Non-CheckBox children are skipped, but k still counts them. Option ids therefore
            // line up only while forcheckbox contains just the checkboxes added by the builders.
            if (nextChild instanceof CheckBox) {
                check = (CheckBox) nextChild;
                if (check.isChecked()) {
                    // count has not been raised yet, so it still names the current question. The
                    // radio path, by contrast, raises count first and reads count - 1.
                    answerId = userresponce.question.get(count).answeroption.get(k).id;
                    answerList.add(answerId);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // At least one checked box moves to the next question. count and progressIndex rise
        // together, and the comment is taken only when the comment row is shown and not blank.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            // With nothing checked, count and progress stay unchanged and the same question
            // remains on screen.
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
        // check still refers to the last CheckBox visited by the loop, so only that box is
        // unticked here. setquestion removes all the boxes anyway when it draws the next question.
        check.setChecked(false);
    }


    /**
     * Raises progressIndex by one and shows it on the theme's progress widget. Theme 5 uses the
     * circular bar, theme 8 the row of circles, and the rest the linear bar. Each branch ends by
     * checking whether the next buttons should read "Submit".
     */
    private void setProgressBarCount() {
        if (Theme_type.equalsIgnoreCase("5")) {
            ++progressIndex;
            // After the last question is answered, progressIndex becomes max + 1. The guard keeps
            // the bar full and leaves the label at its last value instead of showing, for example,
            // 6 of 5.
            if (progressIndex <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(progressIndex);
                if (Theme_type.equalsIgnoreCase("3")) {
                    String s1 = "<body><p><font size=\"50\">";
                    String s2 = "</font>";
                    String s3 = "</p></body>";
                    String stringvalue = s1 + progressIndex + s2 + "/" + progressBarcircular.getMax() + s3;
                    String string2value = "" + Html.fromHtml(stringvalue);
                    radiotextprogressbar.setText(Html.fromHtml(string2value));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,
                            progressIndex, progressBarcircular.getMax()));
                }
            }
            setButtonSubmit(progressIndex, progressBarcircular.getMax());
        }
        else if(Theme_type.equalsIgnoreCase("8")){
            // theme 8 shows progress as a row of circles, filling one per answered question
            childcountgoogle=mainlayout.getChildCount();
            // The circle is fetched before the increment, so the circle at index progressIndex is
            // filled and then the index moves on. For three questions: drawing question 1 fills
            // circle 0, then circles 1 and 2 follow on the next two steps. After the third answer,
            // getChildAt(3) returns null, but 3 >= 4 fails, so it is never used.
            cg = (CircleFillView)mainlayout.getChildAt(progressIndex);
            ++progressIndex;
            if (childcountgoogle >= progressIndex) {
                cg.setValue(100);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressIndex, progressBarradio.getMax()));
            }
            setButtonSubmit(progressIndex, progressBarradio.getMax());
        } else {
            ++progressIndex;
            // The linear bar and label update only while progressIndex is within the question
            // count.
            if (progressIndex <= progressBarradio.getMax()) {
                progressBarradio.setProgress(progressIndex);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,
                            progressIndex, progressBarradio.getMax()));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,
                            progressIndex, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(progressIndex, progressBarradio.getMax());
        }
    }

    /**
     * The test is equality, so the three next buttons read "Submit" exactly when the last question
     * is drawn. For four questions, that happens when progressIndex reaches 4 after the third
     * step. Nothing sets the text back afterwards.
     */
    private void setButtonSubmit(int progcount, int totalque) {
        if (progcount == totalque) {
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }
    }


    /**
     * Reached from setquestion or setZomatoRadioCheckBox once the question index passes the last
     * question. Both buttons close the dialog; OK sends the answers and cancel closes the activity.
     */
    private void submitWithUserInfo() {
        // The dialog uses the rounded-corner style and the shared mehelpdialog layout. Its message
        // view is filled below.
        final Dialog dialog = new Dialog(SurveySubmitHistory.this, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText("Total Answer 2  Correct Answer 1 Wrong Answer 1" + postSurveyRequest.surveyType.size());
        for(int i=0;i<postSurveyRequest.surveyType.size();i++){

        }
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        // The cancel button is hidden by default in this layout, so it is shown and coloured here.
        dialog_cancel.setVisibility(View.VISIBLE);
        dialog_cancel.setBackgroundColor(Color.parseColor(Theme_color_Help));
        btnok.setBackgroundColor(Color.parseColor(Theme_color_Help));
        // Cancel discards everything gathered in postSurveyRequest and closes the screen without
        // sending.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });


        // OK dismisses the dialog before starting the upload, so the progress dialog from
        // submitSurveyto is the only one on screen.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitSurveyto();
            }
        });

        dialog.show();

    }

    /**
     * Sends postSurveyRequest with response type 21. The result returns to onResponseObtained or
     * onErrorObtained, and both dismiss spotsDialog and finish. spotsDialog must be assigned
     * before the request starts, because both callbacks dismiss it.
     */
    private void submitSurveyto() {
        spotsDialog = SurveySubmitHistory.startProgressDialog(SurveySubmitHistory.this, getResources().getString(R.string.survey_submit_process));
        apiController = new RestApiController(SurveySubmitHistory.this, SurveySubmitHistory.this, 21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        spotsDialog.show();
    }

    /**
     * Builds a progress dialog with the given title that the user can dismiss with back or an
     * outside touch. It is returned unshown, and the caller decides when to show it.
     */
    public static SpotsDialog startProgressDialog(Context context, String tittle) {
        SpotsDialog dialograte = new SpotsDialog(context, tittle);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }

    /**
     * Applies the status bar colour first, then the theme's layout. Each theme id maps to its own
     * layout, and any id not listed uses user_survey. headertitle is looked up only for themes 3,
     * 5, 6, 8 and 9, and newtheme_bgid only for theme 5.
     */
    private void setContentViewByTheme(String themetype)
    {
        setstatusBarColor(Color.parseColor(Theme_color_Help), SurveySubmitHistory.this);
        switch ((themetype))
        {
            case "1":
                setContentView(R.layout.user_survey_houzz);
                break;
            case "2":
                setContentView(R.layout.iluiana_user_servey);
                break;
            case "3":
                setContentView(R.layout.user_servey_leo);
                headertitle = (TextView) findViewById(R.id.custom_title);
                break;
            case "4":

                setContentView(R.layout.user_survey_maxim);
                break;
            case "5":
                setContentView(R.layout.user_survey_new);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                newtheme_bgid = (LinearLayout) findViewById(R.id.newtheme_bgid);
                break;
            case "6":
                setContentView(R.layout.user_survey_pinterest);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                break;

            case "7":
                setContentView(R.layout.user_survey_zomato);
                break;
            case "8":
                setContentView(R.layout.user_survey_googlem);
                headertitle = (TextView) findViewById(R.id.titleSurvey);
                break;

            case "9":
                setContentView(R.layout.user_survey_themeleofive);
                headertitle = (TextView) findViewById(R.id.titleSurvey);

                break;
            case "10":
                setContentView(R.layout.user_survey_themeleosix);
                break;
            case "11":
                setContentView(R.layout.user_survey_leofirst);
                break;
            case "12":
                setContentView(R.layout.user_survey_leosecond);
                break;
            case "13":
                setContentView(R.layout.user_survey_maximtwo);
                break;
            case "14":
                setContentView(R.layout.user_surveymaxom_one);
                break;
            case "15":
                setContentView(R.layout.user_survey_trulia);
                break;
            default:
                setContentView(R.layout.user_survey);
                break;
        }
    }

    /**
     * The six RippleViews form three independent if/else pairs: radio next/skip, checkbox
     * next/skip and rating next/skip. At most one branch matches a given view. Each accepted step
     * raises count, calls setProgressBarCount, records answers and then draws the next question
     * with the theme 7 builder or with setquestion.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == next) {
            int checkedId = radioGroup.getCheckedRadioButtonId();
            // RadioGroup reports -1 when nothing is checked, so n == 0 means no choice was made.
            // The tap then only shows a toast and leaves count unchanged.
            int n = checkedId + 1;
            if (n == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                // The checked id is matched against each child's id to find its position i. That
                // position picks answeroption i of the question just left, at count - 1. A
                // RadioGroup assigns its own id to a child added without one, which gives each
                // button a distinct id.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == checkedId) {
                        answerId = userresponce.question.get(count - 1).answeroption.get(i).id;
                    }
                }
                answerList.add(answerId);

                // The comment is stored only if the comment row is visible and not blank.
                // Otherwise radiocomment keeps whatever value it already had.
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    radiocomment = edtcomment.getText().toString();
                }

                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
                } else {
                    setquestion(userresponce, count, answerList, radiocomment, ratevalue);
                }
            }

        } else if (rippleView == skip) {
            // A skip records no answer. answerList is empty at this point because setquestion
            // replaced it, so setquestion adds no SurveyType for the skipped question.
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        // Themes 9 and 10 read selected toggle buttons through setselectedChild, while all others
        // scan CheckBox children. Both counters are zeroed first so that only this tap's
        // selections count.
        if (rippleView == check_next) {
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                IsChecked = 0;
                Unchecked = 0;
                setselectedChild();
            } else {
                IsChecked = 0;
                Unchecked = 0;
                checkBoxChecked();
            }

        } else if (rippleView == check_skip) {
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        if (rippleView == rate_next) {
            // Casting the rating to int drops the fraction. For example, 2.5 stars gives 2, and
            // anything below one star gives 0, which triggers the "not selected" toast.
            int n = (int) ratingBar1.getRating();
            if (n == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                // The star count is kept as text in ratevalue. The answer id always comes from
                // option 0 of the question just left, since a rating question's options only set
                // the number of stars.
                ratevalue = "" + n;
                answerId = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
                if (Theme_type.equalsIgnoreCase("7")) {
                    setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
                } else {
                    setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
                }
            }
        } else if (rippleView == rate_skip) {
            // Rating skip passes radiocomment, not checkboxcomment. With answerList empty, no
            // SurveyType is recorded either way.
            count++;
            setProgressBarCount();
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
            } else {
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }
    }


    /**
     * Shared step for every theme except 7. It clears the old controls, files the answers for
     * question questionIndex - 1, then draws question questionIndex by inputtype, or opens the
     * submit dialog when questionIndex equals the question count. The rate parameter is what gets
     * recorded; the ratevalue field is cleared right after.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setquestion(SurveyResponceNew res, int questionIndex, ArrayList<String> answeropt, String comment, String rate) {
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        // A SurveyType is filled on every call, but it is added only when answers were collected.
        // Skips and empty answers leave no entry, even if a comment or rating was passed in.
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        surveyType.ratingval = rate;
        ratevalue = null;
        if (answeropt.size() > 0) {
            surveyType.answeroption = answeropt;
            // questionIndex was already raised by the caller, so questionIndex - 1 is the question
            // that was just answered. For example, after answering question 0, questionIndex is 1
            // and question 0's id is recorded.
            surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // The list just given to surveyType must not be reused. A fresh list keeps each recorded
        // answer set separate.
        answerList = new ArrayList<>();
        // Once questionIndex reaches the question count, for example after the fifth answer of
        // five, nothing more is drawn and the submit dialog opens instead.
        if (questionIndex < res.question.size()) {
            if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // The previous selection is cleared before new buttons are added, so no checked id
                // is carried over to the new question.
                radioGroup.clearCheck();
                if(Theme_type.equalsIgnoreCase("13")) {
                    // The number shown is progressIndex, which the caller has already raised to
                    // the 1-based number of this question. The first-question builders use
                    // progressIndex + 1 instead.
                    que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                    que_txt.setText(res.question.get(questionIndex).questiontittle);
                } else {
                    que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                }
                // The same Animation instance is restarted on the title and then on the radio
                // group, so both play the theme's entry effect together.
                que_txt.startAnimation(animation);

                for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
                    rb.setLayoutParams(lm);
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                    }
                    else if (Theme_type.equalsIgnoreCase("5")) {
                        rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                        rb.setAllCaps(true);
                        que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    } else if (Theme_type.equalsIgnoreCase("6")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    } else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    } else  if(Theme_type.equalsIgnoreCase("12")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }

                    rb.setTextSize(18);

                    ColorStateList colorStateList;
                    if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white)
                                }
                                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help)
                                }
                                );
                    }

                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

                }
                radioGroup.startAnimation(animation);
                // When the new question allows comments, the box is emptied and radiocomment is
                // reset to null. This happens only in that case.
                if (res.question.get(questionIndex).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")) {
                // Themes 9 and 10 build toggle buttons two per row, like getLeoFiveForCheckBox.
                // This branch uses only the numbered title form.
                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    if (questionIndex < res.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                        check_que_txt.startAnimation(animation);
                        View singleRow = null;
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            Button button = null;
                            // Even option indexes start a new row and use btn_one; odd indexes
                            // fill btn_two of the row started just before. For five options this
                            // gives rows (0,1), (2,3) and (4), and the last row's second button is
                            // never made visible.
                            if(i%2 == 0) {
                                singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                button = (Button) singleRow.findViewById(R.id.btn_one);
                            } else {
                                if(singleRow != null) {
                                    button = (Button) singleRow.findViewById(R.id.btn_two);
                                }
                            }
                            if(button != null) {
                                button.setVisibility(View.VISIBLE);
                                // Each button's id is set to its option index. setselectedChild
                                // finds the buttons again with findViewById(k) using these ids.
                                button.setId(i);
                                button.setText(res.question.get(questionIndex).answeroption.get(i).title);
                                button.setOnClickListener(listenercheckbox);
                                 // A row is attached once, when its first button is filled. The
                                 // second button is then set on a row that is already in
                                 // forcheckbox.
                                 if(i%2 == 0) {
                                    forcheckbox.addView(singleRow);
                                 }
                            }
                        }
                        forcheckbox.startAnimation(animation);
                        if (res.question.get(questionIndex).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // All themes except 7, 9 and 10 rebuild CheckBox rows with the same title
                    // rules, colours, padding and tint as getValueForCheckBox.
                    if (questionIndex < res.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        if(Theme_type.equalsIgnoreCase("13")) {
                               check_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                        } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                            check_que_txt.setText(res.question.get(questionIndex).questiontittle);
                        } else{
                            check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                        }
                        check_que_txt.startAnimation(animation);
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(this);
                            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
                            final float scale = getResources().getDisplayMetrics().density;
                            // Same left-padding widening as in the first-question builder: 15 dp
                            // plus 2 px, truncated to an int.
                            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(lm);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            } else if (Theme_type.equalsIgnoreCase("3")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                            } else if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                                cb.setTextColor(getResources().getColor(R.color.helper_white));
                            }
                            else if (Theme_type.equalsIgnoreCase("5")) {
                                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                cb.setAllCaps(true);
                            } else if (Theme_type.equalsIgnoreCase("6")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                            } else if(Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                            } else  if(Theme_type.equalsIgnoreCase("12")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                            }

                            cb.setTextSize(18);
                            ColorStateList colorStateList;
                            if(Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")){
                                colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_checked},
                                                new int[]{android.R.attr.state_checked}
                                        },
                                        new int[]{
                                                getResources().getColor(R.color.helper_white),
                                                getResources().getColor(R.color.helper_white)
                                        }
                                                );
                            } else {
                                colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_checked},
                                                new int[]{android.R.attr.state_checked}
                                        },
                                        new int[]{
                                                Color.parseColor(Theme_color_Help),
                                                Color.parseColor(Theme_color_Help)
                                        }
                                                );
                            }

                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);

                        }
                        forcheckbox.startAnimation(animation);
                        if (res.question.get(questionIndex).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Rating")) {
                if (questionIndex < res.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    if(Theme_type.equalsIgnoreCase("13")){
                        rate_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                    } else if(Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setText(res.question.get(questionIndex).questiontittle);
                    }else{
                        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                    }
                    rate_que_txt.startAnimation(animation);
                    // As in getValueForRatingReview, the star count is the last option title
                    // parsed as an integer. Here a non-numeric title throws out of onComplete,
                    // with nothing to catch it.
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                        int ratenum = Integer.parseInt(res.question.get(questionIndex).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratenum);
                    }
                    if (Theme_type.equalsIgnoreCase("5")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    } else if (Theme_type.equalsIgnoreCase("6")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    } else if (Theme_type.equalsIgnoreCase("3")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    } else if(Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    }else  if(Theme_type.equalsIgnoreCase("12")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }
                    ratinglayout.startAnimation(animation);
                    // On a rating question the typed comment goes into checkboxcomment, so that
                    // field is the one reset when the new question allows comments.
                    if (res.question.get(questionIndex).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            submitWithUserInfo();
        }
    }


    /**
     * Theme 7 version of setquestion. It records the previous answer the same way, reading
     * ratevalue from its field, and draws the next question with boxed controls and the numbered title.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew res, int questionIndex, ArrayList<String> answeropt, String comment) {
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        surveyType.ratingval = ratevalue;
        ratevalue = null;
        if (answeropt.size() > 0) {
            surveyType.answeroption = answeropt;
            surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        answerList = new ArrayList<>();
        if (questionIndex < res.question.size()) {
            if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {
                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                // The theme 7 titles always use the numbered format with progressIndex, with no
                // "Q" prefix or raw-title variants.
                que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                que_txt.startAnimation(animation);
                for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(getString(R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
                    rb.setLayoutParams(lm);
                    rb.setTextSize(18);
                    ColorStateList colorStateList;
                    if(Theme_type.equalsIgnoreCase("8")){
                        rb.setTextColor(getResources().getColor(R.color.helper_white));
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white)
                                }
                                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        Color.parseColor(Theme_color_Help),
                                        Color.parseColor(Theme_color_Help)
                                }
                        );
                    }

                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                if (res.question.get(questionIndex).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }

            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")) {
                // Theme 7 checkbox questions get boxed CheckBoxes instead of the two-per-row
                // toggle buttons used by themes 9 and 10.
                if (questionIndex < res.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                        cb = new AppCompatCheckBox(this);
                        LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
                        final float scale = getResources().getDisplayMetrics().density;
                        cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                        cb.setLayoutParams(lm);
                        cb.setTextSize(18);
                        ColorStateList colorStateList;
                        if(Theme_type.equalsIgnoreCase("8")){
                            cb.setTextColor(getResources().getColor(R.color.megohelp_white));
                            colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_checked}
                                    },
                                    new int[]{
                                            getResources().getColor(R.color.helper_white),
                                            getResources().getColor(R.color.helper_white)
                                    }
                                            );
                        } else {
                            colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_checked}
                                    },
                                    new int[]{
                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help)
                                    }
                            );
                        }

                        cb.setSupportButtonTintList(colorStateList);
                        forcheckbox.addView(cb);
                        ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);

                    }
                    forcheckbox.startAnimation(animation);
                    if (res.question.get(questionIndex).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Rating")) {
                if (questionIndex < res.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex, res.question.get(questionIndex).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    // The star count is taken from the option titles, with the last title winning,
                    // just as in the shared builder.
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                        int ratenum = Integer.parseInt(res.question.get(questionIndex).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratenum);
                    }
                    ratinglayout.startAnimation(animation);
                    if (res.question.get(questionIndex).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);
                        edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            submitWithUserInfo();
        }

    }


    /**
     * Loads the one Animation that setquestion and the theme 7 builder restart on each new
     * question. Themes 1 to 8 have explicit choices, and any other id gets the fade-in.
     */
    private void setAnimationToTheme(String themetype) {
        switch (themetype) {
            case "1":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "2":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "3":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "4":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "5":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_close_next);
                break;
            case "6":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "7":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_slideinleft);
                break;
            case "8":
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            default:
                animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
        }
    }

    /**
     * Only Android 5.0 and later can colour the status bar, so older versions are left unchanged.
     * The flag lets the window draw the bar background, and the colour is the darkened brand
     * colour from changeColorHSB.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));

        }
    }

    /**
     * Scales each RGB channel by 0.8 and truncates. For example, #FF8040 becomes (204, 102, 51),
     * since 255 × 0.8 = 204, 128 × 0.8 = 102.4 and 64 × 0.8 = 51.2. Color.rgb makes the result
     * fully opaque, so any alpha in the input is dropped.
     */
    public static int changeColorHSB(int brandColor) {
        return Color.rgb((int) (SHADE_FACTOR * Color.red(brandColor)),
                (int) (SHADE_FACTOR * Color.green(brandColor)),
                (int) (SHADE_FACTOR * Color.blue(brandColor)));
    }

    /**
     * Returns the default display's width in pixels, read from its DisplayMetrics.
     */
    public int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int screen_width = outMetrics.widthPixels;

        return screen_width;
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the screen closes and no answers
        // are sent.
        super.onBackPressed();
        finish();
    }

    /**
     * Requests the user survey with response type 18, only when Utility.isOnline reports a
     * connection. Offline, nothing happens. Replies come back through the same onResponseObtained
     * and onErrorObtained callbacks.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(SurveySubmitHistory.this)) {
            apiController = new RestApiController(SurveySubmitHistory.this, SurveySubmitHistory.this, 18);
            apiController.requestUserSurvey(new SurveyRequest(this));

        }
    }


    /**
     * Toggles a theme 9 or 10 answer button and keeps selectedSlotsCount in step. A first tap
     * selects the button: the count goes up by 1 and the button gets the theme colour with white
     * text. A second tap deselects it: the count goes down by 1 and the button gets the
     * theme_blue_fiveleo colour with black text.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button b = (Button) v;
            // On deselection the count is lowered before the flag flips. The background set here
            // is replaced in the else branch below, which sets the unselected colours.
            if (b.isSelected()) {
                selectedSlotsCount--;
                b.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }
            b.setSelected(!b.isSelected());

            if (b.isSelected()) {
                selectedSlotsCount++;
                b.setBackgroundColor(Color.parseColor(Theme_color_Help));
                b.setTextColor(ContextCompat.getColor(SurveySubmitHistory.this, android.R.color.white));
            } else {
                b.setBackgroundColor(ContextCompat.getColor(SurveySubmitHistory.this, R.color.theme_blue_fiveleo));
                b.setTextColor(ContextCompat.getColor(SurveySubmitHistory.this, android.R.color.black));
            }
        }
    };

    /**
     * First-question builder for themes 9 and 10. It lays out option buttons two per row with ids
     * equal to their option index, exactly as the matching branch in setquestion does, and then
     * raises progressIndex to 1.
     */
    private void getLeoFiveForCheckBox(final SurveyResponceNew res) {

        // The title always uses the numbered format with progressIndex + 1, which is 1 here, with
        // none of the other themes' title variants.
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressIndex+1, res.question.get(0).questiontittle));
        View singleRow = null;
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            Button button = null;
            if(i%2 == 0) {
                singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                button = (Button) singleRow.findViewById(R.id.btn_one);
            } else {
                if(singleRow != null) {
                    button = (Button) singleRow.findViewById(R.id.btn_two);
                }
            }

            if(button != null) {
                button.setVisibility(View.VISIBLE);
                button.setId(i);
                button.setText(res.question.get(0).answeroption.get(i).title);
                button.setOnClickListener(listenercheckbox);
                if(i%2 == 0) {
                    forcheckbox.addView(singleRow);
                }
            }
        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    /**
     * Handles checkbox next for themes 9 and 10. When any button is selected, it looks up each
     * option's button by its id k and collects the ids of the selected ones for question count.
     * count has not been raised yet, so it still indexes the current question.
     */
    private void setselectedChild() {

        if (selectedSlotsCount != 0) {
            for (int k = 0; k < userresponce.question.get(count).answeroption.size(); k++) {
                // findViewById searches the whole row tree under forcheckbox, so it finds buttons
                // inside the inflated rows. Option k must have a button with id k, which the
                // builders ensure.
                Button b = (Button) forcheckbox.findViewById(k);
                if (b.isSelected()) {
                    answerId = userresponce.question.get(count).answeroption.get(k).id;
                    answerList.add(answerId);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // With at least one selection, the flow matches checkBoxChecked: raise count and progress,
        // take a non-blank comment, then draw the next question. With none, a toast is shown and
        // the question stays.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            if (Theme_type.equalsIgnoreCase("7")) {
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            } else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
        }

    }

    /**
     * Tints only the android.R.id.progress layer, and only when the progress drawable is a
     * LayerDrawable. Any other drawable type is left as it is. SRC_IN keeps the layer's shape and
     * replaces its colour.
     */
    public void setPrimaryProgressColor(int colorInstance) {
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layered = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable circleDrawableExample = layered.findDrawableByLayerId(android.R.id.progress);
            circleDrawableExample.setColorFilter(colorInstance, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layered);
        }
    }

    /**
     * Gives the three skip texts a pressed colour (megohelp_maxim_color1) and the theme colour
     * otherwise. Each panel gets its own ColorStateList with identical contents.
     */
    private void useColorDrawable() {
        ColorStateList myColorStateListradio2 = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );
        skipbtn.setTextColor(myColorStateListradio2);

        ColorStateList myColorStateListcheckbox = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );
        btncheck_skip.setTextColor(myColorStateListcheckbox);

        ColorStateList myColorStateListrate = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        getResources().getColor(R.color.megohelp_maxim_color1),
                        Color.parseColor(Theme_color_Help)
                }
        );
        btnrate_skip.setTextColor(myColorStateListrate);
    }

    /**
     * Attaches the footer watermark to the idmenusurveywatermark container every time the screen
     * resumes. Any exception is swallowed, so a layout without that container still opens
     * normally.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Watermark.getInstance(SurveySubmitHistory.this).setWatermark((ViewGroup)findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception mEx) {

        }
    }
}
