/*
 * Runs a stored survey one question at a time, in an activity whose layout, colors and animation
 * are chosen by a theme id string from "1" to "15". onCreate resolves the theme, inflates its
 * layout and binds views; requestUseSurvey then parses the survey JSON saved under
 * "UserSurveyStatic" and draws question 0 as radio buttons, checkboxes, a two-per-row button grid
 * or a rating bar. Each next or skip tap arrives in onComplete, which moves the shared count and
 * progressCount forward and collects the answer in answerList. It then hands off to setquestion,
 * or its theme 7 counterpart, which files the answer into postSurveyRequest and draws the next
 * question. After the last question, postSurveyRequest is passed to ResultSubmitActivity; a
 * separate REST submit path reports back through onResponseObtained and onErrorObtained.
 */
package com.syrofen.megohelper.staticsurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * Activity that receives the callbacks of its RestApiController requests through Response and the
 * completion events of all six RippleView buttons through OnRippleCompleteListener, so every next
 * and skip tap goes through onComplete. Most state lives in fields shared by the drawing and
 * navigation methods, so those methods depend on the setup order that onCreate follows.
 */
public class FixSurveyOpen extends Activity implements Response, RippleView.OnRippleCompleteListener {
    RadioGroup radioGroup;
    CheckBox check;
    RestApiController apiController;
    View radioview,ratingview;
    View checkboxview;
    LinearLayout forcheckbox,ratinglayout;
    TextView titleactionbar;
    Button send;
    EditText edtcomment;
    ProgressBar progressBarradio;
    TextView headertitle;
    CircularProgressBar progressBarcircular;
    LinearLayout lnwritecomment,backzomato;
    TextView radiotextprogressbar;
    MegoSurveyUserInfo dialog;
    LinearLayout lnprogressbar;

    LinearLayout mainlayout;
    TableLayout tableLayout;
    /**
     * Number of children in mainlayout when setProgressBarCount runs for theme 8. After
     * requestUseSurvey this equals the number of questions, because one circle is added per
     * question.
     */
    int childcountgoogle;
    /**
     * cg is the circle chosen by setProgressBarCount for the question just shown in theme 8.
     * circleFill only holds the last circle created while mainlayout is being filled.
     */
    CircleFillView cg,circleFill;
    TextView check_customtitle;
    /**
     * Theme id as a string such as "5", and the theme color as a string that Color.parseColor must
     * accept. Nearly every method branches on the first and parses the second, so onCreate sets
     * both before anything reads them.
     */
    String Theme_type,Theme_color_Help;
    /**
     * Number of option buttons currently selected in the theme 9 and 10 grid. listenercheckbox
     * changes it on each toggle, and setselectedChild only checks that it is nonzero before
     * reading each button's own selected state.
     */
    private int selectedSlotsCount;
    View action_survey_id;
    /**
     * Multiplier applied to each RGB channel of the theme color to get the darker status bar color
     * in changeColorHSB.
     */
    private static final float SHADE_FACTOR = 0.8f;
    LinearLayout newtheme_bgid;

    LinearLayout ratelnquetionns;

    String custom_Dialog ;
    TextView customtitle;
    AppCompatRadioButton rb;
    AppCompatCheckBox cb;
    ImageView imvactionback;

    /**
     * One-based number of the question on screen. It starts at 0 and is raised by 1 in
     * setProgressBarCount on each draw or advance. It drives the progress widget, the progress
     * text, the question label and the point where the next buttons change to Submit.
     */
    int progressCount;
    Gson gson;
    FeedSubmitValue Submit;
    String answer;
    TextView que_txt,nextbtn,skipbtn;
    private RippleView next,skip;
    /**
     * Zero-based index of the question on screen. Next and skip handlers raise it before calling
     * setquestion, so setquestion receives the index of the question to draw next and records the
     * answer for count - 1.
     */
    int count = 0;
    /**
     * Survey parsed in requestUseSurvey. Its question list drives every builder, and its
     * master_box_id is copied into postSurveyRequest.
     */
    SurveyResponceNew userresponce;
    /**
     * Loaded once by setAnimationToTheme. It runs on the label and option container each time
     * setquestion or its theme 7 counterpart draws a question; the first question is drawn without
     * it.
     */
    Animation animation;
    private MeHelpSharedPref share;
    /**
     * Pending comment text and rating for the question being answered. The comments are
     * overwritten only when the comment box is visible and not empty, and are reset to null when a
     * later question shows the box. ratevalue is cleared every time an answer is recorded.
     */
    String radiocomment = null,checkboxcomment = null,ratevalue = null;
    /**
     * Answers for the question on screen. Radio answers are "question title:option title" strings,
     * checkbox and grid answers are option ids, and a rating answer is the id of the first option.
     * setquestion gives the list to a SurveyType and replaces it with a new one.
     */
    ArrayList<String> answerList;AuthorisedPreference authorisedPreference;
    LinearLayout actionLinearHeader;LinearLayout chklnquestion,chklnquestionradio;
    ImageView  faq_back_megohelper;
    private RippleView check_skip,check_next;
    TextView check_que_txt,btncheck_next,btncheck_skip,btnrate_next,btnrate_skip;
    RippleView rate_next,rate_skip;
    /**
     * spotsDialog is created only in submitSurveyto and is dismissed by both network callbacks, so
     * it has to exist before any response of this activity arrives.
     */
    TextView rate_que_txt; RatingBar ratingBar1; SpotsDialog spotsDialog  ;LinearLayout radiolinear;
    /**
     * IsChecked counts the options found selected on a checkbox or grid next tap, and onComplete
     * zeroes it just before each check, so the answer is accepted only when it is above zero.
     * Unchecked is lowered once for each unselected option. postSurveyRequest collects one
     * SurveyType per answered question for the whole run.
     */
    int IsChecked,Unchecked; PostSurveyRequest postSurveyRequest;
    /**
     * Sets up the window, resolves the theme, then runs setContentViewByTheme, init and
     * requestUseSurvey in that order; each step uses fields set by the one before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView in setContentViewByTheme, because Android rejects
        // window features requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the window gains focus, so the optional comment
        // EditText does not open it at start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference=new AuthorisedPreference(this);
        // Both values must be ready before setContentViewByTheme, which parses Theme_color_Help
        // for the status bar. In the helper module they come from AuthorisedPreference, otherwise
        // from the HelpConstant statics. The id becomes a string, so a stored 7 is compared as "7"
        // everywhere.
        if (HelpConstant.Is_Helper_Module){
            Theme_type=String.valueOf(authorisedPreference.getThemeId());
            Theme_color_Help=authorisedPreference.getThemeColor();
        }else {
            Theme_type=String.valueOf(HelpConstant.theme_type);
            Theme_color_Help=HelpConstant.theme_color;
        }
        // Inflates the theme's layout first, because init and every later findViewById call look
        // up views in it.
        setContentViewByTheme(Theme_type);
        init();
        // Runs last because it needs share, gson, the progress views and the animation that init
        // prepared.
        requestUseSurvey();
    }
    // binds the views of the current theme layout
    public void init() {
        // Binds the views shared by all themes from whichever layout setContentViewByTheme
        // inflated. findViewById returns null for ids a layout lacks, so later theme branches only
        // touch the views their theme's layout holds.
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

        //progress by Bar
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
        // For every theme except 5 and 6, tints layer 1 of the linear bar's LayerDrawable with the
        // theme color and puts a zero-color filter on layer 0. The cast requires the bar's
        // progress drawable to be a LayerDrawable in those themes' layouts.
        if (!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
            final LayerDrawable stars = (LayerDrawable) progressBarradio.getProgressDrawable();
            stars.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        // Themes 8 and 5 keep the progress text color from their layout; all other themes show it
        // in the theme color.
        if (!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5")) {
            radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
        }
        customtitle = (TextView) findViewById(R.id.custom_title);

        lnprogressbar = (LinearLayout)findViewById(R.id.lnprogressid);
        answerList = new ArrayList<>();
        // Created once here, so answers from every question of this run collect in the same
        // request object that submitWithUserInfo or submitSurveyto later sends on.
        postSurveyRequest = new PostSurveyRequest(FixSurveyOpen.this);
        // Starts at 0; the first builder raises it to 1 when question 0 is drawn.
        progressCount = 0;
        share =  MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        // Theme 1 hides the progress row. Theme 5 binds the same progressbarradio id as a
        // CircularProgressBar, which requestUseSurvey and setProgressBarCount then use instead of
        // the linear bar.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
        }
        // Loaded before requestUseSurvey, because setquestion runs this animation on every
        // question after the first.
        setAnimationToTheme(Theme_type);
        // Theme 7 has an extra back view that closes the screen; faq_back_megohelper below does
        // the same in every theme.
        if (Theme_type.equalsIgnoreCase("7")) {
            backzomato = (LinearLayout) findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles REST replies by type: 21 is the survey submit sent in submitSurveyto, and 18 is the
     * follow-up survey request from userSurveyInitialize.
     */
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
        // Dismissed first so the progress dialog never stays open after a reply, whatever its
        // type.
        spotsDialog.dismiss();
        if (responseType == 21) {
            // The submit reply is parsed with Gson and its Massage text shown in a toast; a fresh
            // survey request is then sent.
            Submit = gson.fromJson(response.toString(),FeedSubmitValue.class);
            Toast.makeText(FixSurveyOpen.this,Submit.Massage,Toast.LENGTH_SHORT).show();
            userSurveyInitialize();
        }
        // The refreshed survey JSON is stored under "UserSurvey", a different key from the
        // "UserSurveyStatic" one that requestUseSurvey reads.
        if (responseType == 18) {
            share.setUserObject("UserSurvey",response.toString());
        }
        // The screen closes after every reply type, including types not matched above.
        finish();
    }

    // shows the first question according to its input type
    private void firstQuesType(SurveyResponceNew userresponce) {
        // Input types are matched case-insensitively against "RadioButton", "Checkbox" and
        // "Rating". Any other type shows nothing and leaves progressCount at 0, since only the
        // builders call setProgressBarCount. Theme 7 gets its own radio and checkbox builders, and
        // themes 9 and 10 draw checkbox questions as a button grid.
        if (userresponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7"))
            {
                getValueForRadioZomato(userresponce);
            }
            else
            getValueForRadio(userresponce);
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7"))
            {
                getValueForCheckBoxZomato(userresponce);
            }
            else if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")){
                getLeoFiveForCheckBox(userresponce);
            }
            else
            getValueForCheckBox(userresponce);
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            // Both branches call the same rating builder, so theme 7 has no separate rating setup
            // for the first question.
            ratingview.setVisibility(View.VISIBLE);
            if(Theme_type.equalsIgnoreCase("7"))
            {
                getValueForRatingReview(userresponce);
            }
            else
            getValueForRatingReview(userresponce);
        }
    }
    //onError
    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        // Only a failed submit (type 21) shows a toast. Every error then dismisses spotsDialog and
        // closes the screen, so the same spotsDialog precondition as onResponseObtained applies.
        if (responseType == 21) {
            Toast.makeText(FixSurveyOpen.this,"Not submited",Toast.LENGTH_SHORT).show();
        }
        spotsDialog.dismiss();
        finish();
    }

    // reads the stored survey JSON and sets up the first question and the header
    private void requestUseSurvey() {
        // The stored value "na" means no survey is saved. In that case nothing below runs and the
        // screen stays as its layout defines it.
        if (!share.getUserObject("UserSurveyStatic").equalsIgnoreCase("na")) {
            String usersurveyesponce = share.getUserObject("UserSurveyStatic");
            System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu" + usersurveyesponce);
            try {
                // Any exception from here on stops setup at that step and is caught below, for
                // example malformed JSON, an empty question list when question 0 is read, or a
                // non-numeric rating option.
                userresponce = gson.fromJson(usersurveyesponce.toString(), SurveyResponceNew.class);
                // The progress maximum is the question count. For example, 4 questions give a max
                // of 4, and the text reads 0 of 4 until the first builder raises progressCount to
                // 1.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarcircular.getMax()));
                }
                else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarradio.getMax()));
                }
                // Theme 8 shows progress as a row of circles, one per question, built in
                // mainlayout after its layout-defined children are removed. setProgressBarCount
                // later calls setValue(100) on circle k when question k + 1 is shown.
                if (Theme_type.equalsIgnoreCase("8")) {
                    mainlayout.removeAllViews();

                    for(int i=0; i<progressBarradio.getMax() ; i++){
                        circleFill = new CircleFillView(FixSurveyOpen.this);
                        // Each circle is 45 by 45 pixels with a stroke width of 1, and its fill
                        // and stroke both use the same parsed color.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(45, 45);
                        circleFill.setLayoutParams(layoutParams);
                        circleFill.setFillColor(Color.parseColor("#ffffff"));
                        circleFill.setStrokeWidth(1);
                        circleFill.setStrokeColor(Color.parseColor("#ffffff"));
                        mainlayout.addView(circleFill);
                    }
                }
                //Radio Listener Section
                setRadioListenerHere();
                //Checkbox Listener Section

                setCheckBoxListenerHere();

                //ratingBar Listener Section

                setRatingListenerHere();
                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                // Status bar and header both use the theme color; changeColorHSB gives the status
                // bar a darker shade of it.
                setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));

                // header changes according to theme
                if (Theme_type.equalsIgnoreCase("1")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("2")) {
                    // Theme 2 uses its own header text view and a close image with a theme-color
                    // background that finishes the activity.
                    TextView text_header = (TextView) findViewById(R.id.text_header);
                    text_header.setTextColor(getResources().getColor(R.color.megohelp_black));
                    text_header.setText(userresponce.grouptittle);
                    ImageView iluina_close = (ImageView) findViewById(R.id.iluina_close);
                    iluina_close.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    iluina_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                    // Theme 3 shows the group title both in the title bar and in headertitle, and
                    // makes the send button visible with the color from authorisedPreference.
                    headertitle.setText(userresponce.grouptittle);
                    headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                    headertitle.setVisibility(View.VISIBLE);
                    send.setVisibility(View.VISIBLE);
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                } else if (Theme_type.equalsIgnoreCase("5")) {
                    newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("6")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    headertitle.setText(userresponce.grouptittle);
                }else if(Theme_type.equalsIgnoreCase("7")){
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                }

                else if (Theme_type.equalsIgnoreCase("8")) {
                    titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("9")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    headertitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("10")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    customtitle.setText(userresponce.grouptittle);

                } else if (Theme_type.equalsIgnoreCase("11")) {
                    titleactionbar.setText(getString(R.string.helper_survey_name));
                } else if (Theme_type.equalsIgnoreCase("12")) {
                    faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("14")) {
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("15")) {
                    faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
                    titleactionbar.setText(userresponce.grouptittle);
                } else {
                    titleactionbar.setText(userresponce.grouptittle);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
    //set layout for Get radio box value
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForRadio(SurveyResponceNew res) {
        // Draws question 0 as radio buttons. Theme 13 puts "Q" before the formatted label, themes
        // 12, 14 and 15 show the bare title, and the rest format the number with the title. The
        // number is progressCount + 1, which is 1 here, because setProgressBarCount runs only at
        // the end of this method.
        if(Theme_type.equalsIgnoreCase("13")){
            que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        }
        else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
            que_txt.setText(res.question.get(0).questiontittle);
        }
        else
        que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        // One AppCompatRadioButton per answer option, in option order. onComplete later maps the
        // checked button back to its option by this child position.
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(FixSurveyOpen.this);
            // Removes the button's default background, so only its text and tinted circle are
            // drawn.
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
            rb.setLayoutParams(lm);
            ColorStateList colorStateList;
            //for set theme_type quistion color
            if (Theme_type.equalsIgnoreCase("2")) {
                // Text colors per theme; themes with no branch keep the default. Theme 3 also
                // left-aligns each option and sets the send button color on every pass of the
                // loop, and theme 5 shows options in capitals.
                rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_white));
            }

            else if (Theme_type.equalsIgnoreCase("3")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                rb.setGravity(Gravity.LEFT);
                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            } else  if (Theme_type.equalsIgnoreCase("5")) {
                rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                rb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {
                rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            }
            else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            }
            else if (Theme_type.equalsIgnoreCase("12")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            // setTextSize(float) takes scaled pixels, so option text follows the user's font size
            // setting.
            rb.setTextSize(18);
            // Both states map to the same color, so the button tint does not change when it is
            // checked: the helper white resource in themes 8 and 13, the theme color everywhere
            // else.
            if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{

                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{

                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)
                        }
                );
            }
            // The AppCompat support tint is used so the color list also applies on versions
            // without the framework button tint.
            rb.setSupportButtonTintList(colorStateList);

            // A RadioGroup gives a generated id to a RadioButton added without one, and onComplete
            // compares against that id. The 16 and 10 pixel margins are then set on the params the
            // button holds once added; the layout pass that addView requests picks them up.
            radioGroup.addView(rb);

            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }
        // The comment box is shown only for questions that allow a comment; onComplete reads its
        // text when next is tapped.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Counts the first question as shown: progressCount goes from 0 to 1. In a one-question
        // survey this already changes the next buttons to Submit.
        setProgressBarCount();
    }

    /**
     * Theme 7 version of the first radio question. Each option gets a rounded background resource,
     * and the label always uses the numbered form with progressCount + 1, with no per-theme
     * variants.
     */
    private void getValueForRadioZomato(final SurveyResponceNew res) {

        que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(FixSurveyOpen.this);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
            rb.setBackgroundResource(R.drawable.zomato_survey_corner);
            rb.setLayoutParams(lm);
            rb.setTextSize(18);
            ColorStateList colorStateList;
          if(Theme_type.equalsIgnoreCase("8"))
          {
              colorStateList = new ColorStateList(
                      new int[][]{

                              new int[]{-android.R.attr.state_checked}, // unchecked
                              new int[]{android.R.attr.state_checked}  // checked
                      },
                      new int[]{

                              getResources().getColor(R.color.helper_white),
                              getResources().getColor(R.color.helper_white)
                      }
              );
          }
          else
          {
              colorStateList = new ColorStateList(
                      new int[][]{

                              new int[]{-android.R.attr.state_checked}, // unchecked
                              new int[]{android.R.attr.state_checked}  // checked
                      },
                      new int[]{
                              Color.parseColor(Theme_color_Help),
                              Color.parseColor(Theme_color_Help)
                      }
              );
          }
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            // Text color uses the same one-color list as the tint, so the option text and circle
            // share the theme color.
            rb.setTextColor(colorStateList);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }

        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        setProgressBarCount();
    }

    //set layout for Checkbox...
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void getValueForCheckBox(SurveyResponceNew res) {
        // Draws question 0 as checkboxes, with the same label rules as the radio builder: "Q"
        // prefix for theme 13, bare title for 12, 14 and 15, and the numbered title with
        // progressCount + 1 otherwise.
        if(Theme_type.equalsIgnoreCase("13")){
            check_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount,(progressCount+ 1), res.question.get(0).questiontittle));

        }

        else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
            check_que_txt.setText(res.question.get(0).questiontittle);
        }
        else
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        // One AppCompatCheckBox per option, added in option order; checkBoxChecked relies on that
        // order when it maps child k to option k.
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(FixSurveyOpen.this);

            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setText(res.question.get(0).answeroption.get(i).title);
            // Adds 15 dp plus 2 pixels to the left padding, widening the gap between box and text.
            // At a density of 2.0 that is (int)(15 × 2 + 2) = 32 extra pixels.
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(lm);
            // Same theme text colors as the radio builder, except that theme 3 is not left-aligned
            // here. Theme 5 again uses capitals.
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            }
            else if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
                cb.setTextColor(getResources().getColor(R.color.megohelp_white));
            }

            else   if (Theme_type.equalsIgnoreCase("3")) {
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
            }
            else  if (Theme_type.equalsIgnoreCase("5")){ //color of element
                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                cb.setAllCaps(true);
            } else if (Theme_type.equalsIgnoreCase("6")) {//color of element
                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
            }
           else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
            }
            else if (Theme_type.equalsIgnoreCase("12")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
            }
            cb.setTextSize(18);
            ColorStateList colorStateList;
            // One color for both states again: white in themes 8 and 13, the theme color
            // otherwise.
            if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                getResources().getColor(R.color.helper_white),
                                getResources().getColor(R.color.helper_white)
                        }
                );
            } else {
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)
                        }
                );
            }
            cb.setSupportButtonTintList(colorStateList);
            // Added before its margins are set, as in the radio builder; the 16 and 10 pixel
            // margins go on the params the checkbox holds after it is added.
            forcheckbox.addView(cb);
            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }
        // The comment box follows the question's isallowcomment flag.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Raises progressCount to 1 and may turn the next buttons into Submit, as in the radio
        // builder.
        setProgressBarCount();
    }

    /**
     * Theme 7 version of the first checkbox question. Each checkbox gets the rounded background
     * and the same extra left padding, and one theme-color list is used for both box tint and
     * text, with no per-theme branches.
     */
    private void getValueForCheckBoxZomato(SurveyResponceNew res) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(FixSurveyOpen.this);

            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            cb.setBackgroundResource(R.drawable.zomato_survey_corner);
            cb.setText(res.question.get(0).answeroption.get(i).title);
            final float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            cb.setLayoutParams(lm);
            cb.setTextSize(18);
            ColorStateList colorStateList;
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{

                                Color.parseColor(Theme_color_Help),
                                Color.parseColor(Theme_color_Help)

                        }
                );

            cb.setSupportButtonTintList(colorStateList);
            cb.setTextColor(colorStateList);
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
    //set layout for ratingBar box value ...
    private void getValueForRatingReview(SurveyResponceNew res) {
        // The rating question is drawn with the ratingBar1 bound in setRatingListenerHere. The
        // number of stars comes from the options, as in setquestion.
        if(Theme_type.equalsIgnoreCase("13")){
            // The label takes the same three forms as the radio and checkbox builders, chosen by
            // theme.
            rate_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        }

        else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
            rate_que_txt.setText(res.question.get(0).questiontittle);
        }
        else
        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount + 1), res.question.get(0).questiontittle));
        // The comment box follows isallowcomment; the rating next handler reads its text into
        // checkboxcomment.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Label color per theme; themes with no branch keep the layout's color.
        if (Theme_type.equalsIgnoreCase("5")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
        } else if (Theme_type.equalsIgnoreCase("3")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
        }
        else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
        }
        else if (Theme_type.equalsIgnoreCase("12")) {
            rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
        }
        // Each option title is parsed as a whole star count and applied in turn, so the last
        // option decides: a title of "5" gives five stars. A non-numeric title throws
        // NumberFormatException, which requestUseSurvey catches and prints.
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            int ratenum = Integer.parseInt(res.question.get(0).answeroption.get(i).title);
            ratingBar1.setNumStars(ratenum);
        }
        // Raises progressCount to 1 like the other first-question builders.
        setProgressBarCount();
    }

    //method toast
    public void showToast(String msg) {
        // Adding the message to "" turns a null message into the text "null" before makeText gets
        // it.
        Toast.makeText(FixSurveyOpen.this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    //method call for Radio
    private void setRadioListenerHere() {
        // Binds the radio section views and registers both ripple buttons with onComplete, then
        // colors the next and skip buttons per theme. que_txt and radioGroup bound here are the
        // fields every radio builder writes to, so this must run before the first question is
        // drawn.
        que_txt = (TextView) findViewById(R.id.ques_text);
        nextbtn = (TextView) findViewById(R.id.nextbtn);
        skipbtn = (TextView) findViewById(R.id.skipbtn);
        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);
        radioGroup = (RadioGroup) findViewById(R.id.rg);//radio group main
        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);

        next.setOnRippleCompleteListener(this);
        skip.setOnRippleCompleteListener(this);
        // Themes 1 and 2 also give the question area a background color resource. Each cast needs
        // the layout to give that button a GradientDrawable background. Theme 1 uses the
        // background directly; the others take getCurrent(), which for a state-list background
        // returns the drawable for the current state.
        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

        } else if (Theme_type.equalsIgnoreCase("2")) {

            GradientDrawable gnext = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gnext.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the skip label in the radio section.
            skipbtn.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("4")) {
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("12")) {
            // Theme 12 gets a plain theme-color next background and a grey skip background.
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
            skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }
        else if (Theme_type.equalsIgnoreCase("13")) {
            // Theme 13 tints the next shape and shows the skip label in white.
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
        }
        else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable bgShapeg = (GradientDrawable) nextbtn.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) skipbtn.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }

        else {
            // Themes with no branch, such as 5 and 9, only get a plain theme-color next
            // background.
            nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }

    }

    //method call for Check_Box
    private void setCheckBoxListenerHere() {
        // Same pattern for the checkbox section. It binds check_que_txt, the next and skip views
        // and chklnquestion, registers both ripples with onComplete, then colors the buttons with
        // the same theme branches as the radio section.
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("1")) {
            GradientDrawable gbbtncheck_next = (GradientDrawable) btncheck_next.getBackground();
            gbbtncheck_next.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
        } else if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable gbbtncheck_next = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gbbtncheck_next.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
            // Theme 2 hides the checkbox skip label as in the radio section.
            btncheck_skip.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));

        }
        else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("8")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("12")) {
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }
        else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        }
        else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable bgShapeg = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            bgShapeg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btncheck_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else {
            // Themes with no branch only get a theme-color next background.
            btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }

    }

    //method call for Rating Ques
    private void setRatingListenerHere() {
        // Binds the rating section and ratingBar1, then tints the stars and colors the buttons per
        // theme. It runs after the radio and checkbox setup in requestUseSurvey, which the theme 8
        // branch below depends on.
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        // Layer 2 of the rating bar's LayerDrawable is tinted white for theme 13 and with the
        // theme color otherwise, and layer 0 gets a zero-color filter. The cast needs the bar's
        // progress drawable to be a LayerDrawable.
        if(Theme_type.equalsIgnoreCase("13")){
            final LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            final LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        // lnquetionns is the same id the checkbox setup bound as chklnquestion, so in themes 1 and
        // 2 this sets that same view's background again.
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
            // Theme 2 hides the rating skip ripple view itself, not only its label.
            rate_skip.setVisibility(View.GONE);

        } else if (Theme_type.equalsIgnoreCase("3")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("4")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        } else if (Theme_type.equalsIgnoreCase("6")) {
            GradientDrawable bgShapega = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bgShapega.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("7")) {
            GradientDrawable bgShapegb = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegb.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("8")) {
            // useColorDrawable also styles skipbtn and btncheck_skip, so it needs
            // setRadioListenerHere and setCheckBoxListenerHere to have bound them already.
            useColorDrawable();
            GradientDrawable bgShapegc = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegc.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("10")) {
            GradientDrawable bgShapegd = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegd.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("11")) {
            GradientDrawable bgShapege = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapege.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapeg = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapeg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("12")) {
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
        }
        else if (Theme_type.equalsIgnoreCase("13")) {
            GradientDrawable bgShapegf = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegf.setColor(Color.parseColor(Theme_color_Help));
            btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
        }
        else if (Theme_type.equalsIgnoreCase("14")) {
            GradientDrawable bgShapegg = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegg.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapegg = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapegg.setColor(Color.parseColor(Theme_color_Help));
        }
        else if (Theme_type.equalsIgnoreCase("15")) {
            GradientDrawable bgShapegh = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            bgShapegh.setColor(Color.parseColor(Theme_color_Help));
            GradientDrawable bShapegh = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
            bShapegh.setColor(Color.parseColor(Theme_color_Help));
        }

        else {
            // Themes with no branch only get a theme-color next background.
            btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
        }

    }


    /**
     * Collects the checked options of question count into answerList as option ids, then advances
     * like the radio handler. count and progressCount go up, a non-empty comment is captured, and
     * setquestion or the theme 7 counterpart records the answer and draws the next question. With
     * nothing checked, only a toast is shown and the question stays on screen.
     */
    private void checkBoxChecked() {

        // Child position k is taken as option index k, which holds because the builders fill
        // forcheckbox with one checkbox per option in option order. For example, checking the
        // first and third boxes adds the ids of options 0 and 2.
        for (int k = 0; k < forcheckbox.getChildCount(); k++) {
            View nextChild = forcheckbox.getChildAt(k);
            if (nextChild instanceof CheckBox) {
                check = ((CheckBox) nextChild);
                if (check.isChecked()) {
                    answer = userresponce.question.get(count).answeroption.get(k).id;
                    answerList.add(answer);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // onComplete zeroed IsChecked before this call, so it counts only the boxes checked at
        // this tap.
        if (IsChecked > 0) {
            count++;

            setProgressBarCount();
            // Read only when the comment box is visible and not empty; otherwise checkboxcomment
            // keeps its current value, and setquestion records that value with this answer.
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            // Theme 7 records and draws through its own method; every other theme uses
            // setquestion, which also takes the pending ratevalue.
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
            }  //call inner of questiontype
            else {
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
        check.setChecked(false);
    }
    //for progress Bar ..
    private void setProgressBarCount() {
        // Adds 1 to progressCount and shows it on the theme's progress widget, then lets
        // setButtonSubmit relabel the next buttons on the last question. Theme 5 uses the circular
        // bar, theme 8 the circle row, and all others the linear bar.
        if (Theme_type.equalsIgnoreCase("5")) {
            progressCount = progressCount + 1;
            // Past the maximum the widget is left unchanged, but progressCount still grows. With 3
            // questions, the final next tap makes progressCount 4, and only setButtonSubmit runs,
            // changing nothing.
            if (progressCount <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(progressCount);
                if (Theme_type.equalsIgnoreCase("3")) {
                    String s1 = "<body><p><font size=\"50\">";
                    String s2 = "</font>";
                    String s3 = "</p></body>";
                    String stringvalue = s1+ progressCount + s2+"/"+progressBarcircular.getMax()+s3;
                    String string2value=""+ Html.fromHtml(stringvalue);
                    radiotextprogressbar.setText(Html.fromHtml(string2value));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount,progressBarcircular.getMax()));
                }
            }
            setButtonSubmit(progressCount, progressBarcircular.getMax());
        }
        else if (Theme_type.equalsIgnoreCase("8")) {
            // Theme 8 picks the circle at index progressCount before raising it, so showing
            // question 1 fills circle 0. Once progressCount equals the circle count, getChildAt
            // returns null and the guard below skips the fill.
            childcountgoogle = mainlayout.getChildCount();
            cg = (CircleFillView) mainlayout.getChildAt(progressCount);
            progressCount = progressCount + 1;
            if(childcountgoogle>=progressCount){
                cg.setValue(100);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarradio.getMax()));
            }
            // Theme 8 still reads the maximum from progressBarradio, which requestUseSurvey set to
            // the question count.
            setButtonSubmit(progressCount, progressBarradio.getMax());
        }
        else {
            // Linear bar for all remaining themes; both text branches produce the same formatted
            // string.
            progressCount = progressCount + 1;
            if (progressCount <= progressBarradio.getMax()) {
                progressBarradio.setProgress(progressCount);
                if (Theme_type.equalsIgnoreCase("3")) {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount,progressBarradio.getMax()));
                } else {
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarradio.getMax()));
                }
            }
            setButtonSubmit(progressCount, progressBarradio.getMax());
        }
    }
    //set button if end of Ques
    private void setButtonSubmit(int progcount, int totalque) {
        // Changes all three next labels, not only the visible one, when the question shown is the
        // last. With 4 questions this happens when progressCount reaches 4. Before that the labels
        // keep their layout text.
        if (progcount == totalque) {
            nextbtn.setText("Submit");
            btncheck_next.setText("Submit");
            btnrate_next.setText("Submit");
        }
    }
    // opens the result screen with the collected answers
    private void submitWithUserInfo() {
        // finish() only marks the activity to close once the current call returns, so the
        // startActivity below still runs from it. postSurveyRequest travels as an Intent extra, so
        // PostSurveyRequest has to be Serializable or Parcelable for putExtra to accept it.
        finish();
        Intent in = new Intent(FixSurveyOpen.this,ResultSubmitActivity.class);
        in.putExtra("valueREquest",postSurveyRequest);
        startActivity(in);
    }

    /**
     * Sends postSurveyRequest through RestApiController with response type 21 and shows a
     * cancelable progress dialog. The reply comes back in onResponseObtained or onErrorObtained,
     * which dismiss the dialog and close the screen.
     */
    private void submitSurveyto() {
        spotsDialog = startProgressDialog(FixSurveyOpen.this, getResources().getString(R.string.survey_submit_process));
        apiController = new RestApiController(FixSurveyOpen.this, this, 21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        spotsDialog.show();
    }
    /**
     * Creates, but does not show, a SpotsDialog with the given title. The dialog can be cancelled
     * with back or an outside touch, and callers show it themselves.
     */
    public static SpotsDialog startProgressDialog(final Context context, String tittle){
        SpotsDialog dialograte = new SpotsDialog(context,tittle);
        dialograte.setCancelable(true);
        dialograte.setCanceledOnTouchOutside(true);
        return dialograte;
    }
    //set Layout according to Theme_type Models
    private void setContentViewByTheme(String themetype) {
        // Only themes 3, 5, 6, 8 and 9 bind headertitle, and only theme 5 binds newtheme_bgid; in
        // other themes these fields stay null. Any unknown theme id falls back to the plain
        // user_survey layout.
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);
        // A switch on a String compares with equals, so it is case-sensitive and needs the exact
        // digits, unlike the equalsIgnoreCase checks elsewhere. A value such as "05" falls to the
        // default layout.
        switch (themetype) {
            case "1":setContentView(R.layout.user_survey_houzz);
                break;
            case "2":setContentView(R.layout.iluiana_user_servey);
                break;
            case "3":setContentView(R.layout.user_servey_leo);
                // Theme 3 binds headertitle to custom_title, the same id init binds as
                // customtitle, so in this theme both fields point to one view.
                headertitle = (TextView)findViewById(R.id.custom_title);
                break;
            case "4":setContentView(R.layout.user_survey_maxim);
                break;
            case "5":setContentView(R.layout.user_survey_new);
                headertitle = (TextView)findViewById(R.id.titleSurvey);
                newtheme_bgid = (LinearLayout)findViewById(R.id.newtheme_bgid);
                break;
            case "6":setContentView(R.layout.user_survey_pinterest);
                headertitle = (TextView)findViewById(R.id.titleSurvey);
                break;
            case "7":setContentView(R.layout.user_survey_zomato);
                break;
            case "8":setContentView(R.layout.user_survey_googlem);
                headertitle = (TextView)findViewById(R.id.titleSurvey);
                break;
            case "9":setContentView(R.layout.user_survey_themeleofive);
                headertitle = (TextView)findViewById(R.id.titleSurvey);
                break;
            case "10":setContentView(R.layout.user_survey_themeleosix);
                break;
            case "11":setContentView(R.layout.user_survey_leofirst);
                break;
            case "12":setContentView(R.layout.user_survey_leosecond);
                break;
            case "13":setContentView(R.layout.user_survey_maximtwo);
                break;
            case "14":setContentView(R.layout.user_surveymaxom_one);
                break;
            case "15":setContentView(R.layout.user_survey_trulia);
                break;
            default:setContentView(R.layout.user_survey);
                break;
        }
    }

    /**
     * Dispatches each ripple tap by comparing the view with the six stored RippleView fields. Next
     * taps validate the answer before moving on. Skip taps move on without adding to answerList,
     * so setquestion records nothing for a skipped question. The three if/else chains are
     * separate, but a view matches at most one field.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        if(rippleView==next){

            // getCheckedRadioButtonId returns the id RadioGroup generated for the checked child.
            int checkedId = radioGroup.getCheckedRadioButtonId();
            // -1 means nothing is checked
            int n = checkedId + 1;
            if (n == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                // count is raised before the lookup, so the answered question is read at count -
                // 1. progressCount moves forward here so the next question's label already shows
                // its new number.
                count++;
                setProgressBarCount();
                // The checked button's child position i selects option i. The stored answer joins
                // the question title and option title with a colon; for example, option "18-25" of
                // question "Age" gives "Age:18-25".
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == checkedId) {
                        answer = userresponce.question.get(count-1).questiontittle+":"+userresponce.question.get(count - 1).answeroption.get(i).title;
                    }
                }
                answerList.add(answer);
                // Read only when the box is visible and not empty; otherwise radiocomment keeps
                // its value.
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        radiocomment = edtcomment.getText().toString();
                    }
                }
                // Theme 7 uses its own record-and-draw method. Other themes call setquestion with
                // ratevalue, which is normally null here because it is cleared after every
                // recorded answer.
                if(Theme_type.equalsIgnoreCase("7")){
                    setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
                }  //call inner of questiontype
                else {
                    setquestion(userresponce, count, answerList,radiocomment, ratevalue);

                }
            }
        }
        else if(rippleView ==skip){
            // Skipping raises count and progressCount without adding an answer. setquestion then
            // finds answerList empty and records nothing for the skipped question, but still draws
            // the next one or submits.
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce, count, answerList,radiocomment);
            }
            //call inner Skip questiontype
            else{
                setquestion(userresponce, count, answerList,radiocomment,ratevalue);
            }
        }

        if (rippleView == check_next) {
            // Themes 9 and 10 draw checkbox questions as selectable buttons, so setselectedChild
            // reads them. In both cases the counters are zeroed before the reader runs.
            if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")) {
                IsChecked = 0;Unchecked = 0;
                setselectedChild();

            }
            else {
                IsChecked = 0;
                Unchecked = 0;
                checkBoxChecked();
            }
        }
        else if(rippleView ==check_skip){
            // Checkbox skip works like radio skip and passes radiocomment; with nothing in
            // answerList, it is not recorded.
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce, count, answerList,radiocomment);
            }  //call inner of questiontype
            else{
                setquestion(userresponce, count, answerList,radiocomment,ratevalue);
            }
        }

        if (rippleView == rate_next) {
            // The float rating is truncated to int. With half-star steps, 0.5 becomes 0 and is
            // rejected, and 3.5 becomes 3.
            int ratingapply = (int) ratingBar1.getRating();

            if (ratingapply == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                count++;setProgressBarCount();
                // The star count is stored as text in ratevalue, and the answer recorded is the id
                // of the question's first option, since the rating itself travels in ratevalue.
                ratevalue = String.valueOf(ratingapply);
                answer = userresponce.question.get(count-1).answeroption.get(0).id;
                answerList.add(answer);
                // This comment is read before setquestion draws the next question.
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        checkboxcomment = edtcomment.getText().toString();
                    }
                }
                if(Theme_type.equalsIgnoreCase("7")){
                    setZomatoRadioCheckBox(userresponce,count,answerList,checkboxcomment);
                }  //call inner of questiontype
                else{
                    setquestion(userresponce,count,answerList,checkboxcomment,ratevalue);
                }
            }
        }
        else if (rippleView == rate_skip) {
            // Rating skip passes radiocomment like the other skip paths; with no answer collected,
            // setquestion records nothing.
            count++;
            setProgressBarCount();
            if(Theme_type.equalsIgnoreCase("7")){
                setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
            }  //call inner of questiontype
            else{
                setquestion(userresponce,count,answerList,radiocomment,ratevalue);
            }

        }
    }

    // stores the answer of the previous question and shows the next one, or submits at the end
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setquestion(SurveyResponceNew res, int questionIndex, ArrayList<String> answeropt, String comment, String rate) {

        // Clears the option views and rating bar, files the answered question, then draws question
        // questionIndex, or submits when none is left. With 3 questions, answering question 0
        // calls this with 1: the answer is stored under question 0's id and question 1 is drawn. A
        // call with 3 stores question 2's answer and goes to submitWithUserInfo.
        if(forcheckbox.getChildCount()>0){
            forcheckbox.removeAllViews();
        }
        if(radioGroup.getChildCount()>0){
            radioGroup.removeAllViews();
        }
        // Resetting the rating to 0 lets the rating next check reject a later rating question that
        // was not rated.
        if(ratingBar1.getRating() > 0){
            ratingBar1.setRating(0);
        }

        // One SurveyType per answered question holds the comment, rating, answer list and question
        // id. rate is copied before ratevalue is cleared, so the next question starts without a
        // rating.
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        surveyType.ratingval = rate;
        ratevalue = null;


        // An empty list, as after a skip, adds nothing, so a skipped question has no entry in
        // postSurveyRequest.
        if (answeropt.size() > 0) {
            surveyType.answeroption = answeropt;
            surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        // Copied on every call, so postSurveyRequest carries master_box_id even when every
        // question was skipped.
        postSurveyRequest.master_box_id = userresponce.master_box_id;

        // A new list rather than clear(), because the old list now belongs to the SurveyType just
        // added.
        answerList = new ArrayList<>();
        // questionIndex equal to the question count means the last question has just been handled.
        if (questionIndex < res.question.size()) {
            // Each input type shows its own section and hides the other two. An unknown type draws
            // nothing and leaves the sections as they were, with their options already removed
            // above.
            if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck runs after the old buttons are removed, so the new question starts
                // with no checked id.
                radioGroup.clearCheck();
                if(Theme_type.equalsIgnoreCase("13")){
                    // The caller has already raised progressCount, so it is the one-based number
                    // of this question; the first-question builders add 1 instead.
                    que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                }
                else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
                    que_txt.setText(res.question.get(questionIndex).questiontittle);
                }
                else
                que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                // The theme animation runs on the label now and on radioGroup after the options
                // are added.
                que_txt.startAnimation(animation);
                // Options are built the same way as in the first radio builder, one per option in
                // order, with the same theme colors and tint.
                for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(FixSurveyOpen.this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
                    rb.setLayoutParams(lm);
                    ColorStateList colorStateList;
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else if(Theme_type.equalsIgnoreCase("3")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                    }else if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                         rb.setTextColor(getResources().getColor(R.color.helper_white));
                     }else  if (Theme_type.equalsIgnoreCase("5")) {
                        rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                        rb.setAllCaps(true);
                        que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                    }else if(Theme_type.equalsIgnoreCase("6")) {
                        rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                    }
                    else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    }
                    else if (Theme_type.equalsIgnoreCase("12")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_black));
                        que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }

                    rb.setTextSize(18);
                    if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked
                                },
                                new int[]{

                                        getResources().getColor(R.color.helper_white),
                                        getResources().getColor(R.color.helper_white)
                                }
                        );
                    } else {
                        colorStateList = new ColorStateList(
                                new int[][]{

                                        new int[]{-android.R.attr.state_checked}, // unchecked
                                        new int[]{android.R.attr.state_checked}  // checked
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
                // When the new question allows a comment, the box is cleared and radiocomment
                // reset, so text typed for an earlier question is not sent again.
                if (res.question.get(questionIndex).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")) {

                // Themes 9 and 10 rebuild the option grid here; the label has only the numbered
                // form in this path.
                if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")){
                    if (questionIndex < res.question.size()) {

                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                        check_que_txt.startAnimation(animation);
                        View singleRow = null;
                        // two option buttons per inflated row
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            Button button = null;
                            // Even positions inflate a new row and use its first button; odd
                            // positions use the second button of that row. A row is added once,
                            // when its first button is filled. Five options give three rows, and
                            // the last row has only btn_one filled.
                            if (i % 2 == 0) {
                                final LayoutInflater inflater = LayoutInflater.from(FixSurveyOpen.this);
                                singleRow = inflater.inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                button = (Button) singleRow.findViewById(R.id.btn_one);
                            } else {
                                if (singleRow != null) {
                                    button = (Button) singleRow.findViewById(R.id.btn_two);
                                }
                            }
                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                                // The button id is the option index; setselectedChild looks
                                // buttons up with findViewById by that index.
                                button.setId(i);
                                button.setText(res.question.get(questionIndex).answeroption.get(i).title);
                                button.setOnClickListener(listenercheckbox);
                                if (i % 2 == 0) {
                                    forcheckbox.addView(singleRow);
                                }
                            }
                        }
                        forcheckbox.startAnimation(animation);
                        // Clears the comment box and checkboxcomment when the new grid question
                        // allows a comment.
                        if (res.question.get(questionIndex).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                }
                else{
                    // Other themes rebuild checkboxes one per option, with the same label rules
                    // and theme colors as the first checkbox builder.
                    if (questionIndex < res.question.size()) {

                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        if(Theme_type.equalsIgnoreCase("13")){
                            check_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                        }
                        else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
                            check_que_txt.setText(res.question.get(questionIndex).questiontittle);
                        }
                        else

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                        check_que_txt.startAnimation(animation);
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(FixSurveyOpen.this);
                            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
                            final float scale = getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(lm);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            }
                            else   if (Theme_type.equalsIgnoreCase("3")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
                            }
                            else if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                                cb.setTextColor(getResources().getColor(R.color.helper_white));
                            }
                            else if (Theme_type.equalsIgnoreCase("5")) {
                                cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
                                cb.setAllCaps(true);
                            } else if (Theme_type.equalsIgnoreCase("6")) {
                                cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
                            }
                            else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                            }
                            else if (Theme_type.equalsIgnoreCase("12")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_black));
                                check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                            }
                            cb.setTextSize(18);
                            ColorStateList colorStateList;
                            if (Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")) {
                                colorStateList = new ColorStateList(
                                        new int[][]{
                                                new int[]{-android.R.attr.state_checked}, // unchecked
                                                new int[]{android.R.attr.state_checked}  // checked
                                        },
                                        new int[]{

                                                getResources().getColor(R.color.helper_white),
                                                getResources().getColor(R.color.helper_white)
                                        }
                                );
                            } else {
                                colorStateList = new ColorStateList(
                                        new int[][]{

                                                new int[]{-android.R.attr.state_checked}, // unchecked
                                                new int[]{android.R.attr.state_checked}  // checked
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
                        // Clears the box and resets checkboxcomment, the field the checkbox next
                        // handler fills.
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
                // Rating questions show the rating section; its label follows the same three forms
                // by theme.
                if (questionIndex < res.question.size()) {

                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    if(Theme_type.equalsIgnoreCase("13")){
                        rate_que_txt.setText("Q"+getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));

                    }
                    else if(Theme_type.equalsIgnoreCase("12")||Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")){
                        rate_que_txt.setText(res.question.get(questionIndex).questiontittle);

                    }
                    else
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {

                        // As in the first rating builder, the last option's title sets the star
                        // count, and a non-numeric title throws NumberFormatException.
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
                    }
                    else if (Theme_type.equalsIgnoreCase("14")||Theme_type.equalsIgnoreCase("15")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
                    }
                    else if (Theme_type.equalsIgnoreCase("12")) {
                        rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
                    }
                    // The rating section animates as a whole through ratinglayout.
                    ratinglayout.startAnimation(animation);
                    // Rating comments are read into checkboxcomment by the rating next handler, so
                    // that field is reset here.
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
            // Reached when questionIndex equals the question count; the collected request is
            // handed to ResultSubmitActivity.
            submitWithUserInfo();
        }
    }
    /**
     * Theme 7 counterpart of setquestion. It records answers, comment and ratingval the same way.
     */
    private void setZomatoRadioCheckBox(SurveyResponceNew res, int questionIndex, ArrayList<String> answeropt,String comment) {
        // Same record-then-draw sequence as setquestion for theme 7, but the rating comes from the
        // ratevalue field instead of a parameter, and labels always use the numbered form. Options
        // use the rounded background and one color list for both tint and text, and checkbox
        // questions have no grid form.
        if(forcheckbox.getChildCount()>0){
            forcheckbox.removeAllViews();
        }
        if(radioGroup.getChildCount()>0){
            radioGroup.removeAllViews();
        }
        if(ratingBar1.getRating() > 0){
            ratingBar1.setRating(0);
        }
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        // ratevalue is read and then cleared here, as setquestion does with its rate argument.
        surveyType.ratingval = ratevalue;
        ratevalue = null;

        if (answeropt.size() > 0) {
            surveyType.answeroption = answeropt;
            surveyType.questionid=userresponce.question.get(questionIndex-1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;

        answerList = new ArrayList<>();
        // questionIndex equal to the question count leads to submitWithUserInfo below.
        if (questionIndex < res.question.size()) {
            if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {

                ratingview.setVisibility(View.GONE);
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                radioGroup.clearCheck();
                // The label number here is progressCount, as in setquestion.
                que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                que_txt.startAnimation(animation);
                for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(FixSurveyOpen.this);
                    LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setBackgroundResource(R.drawable.zomato_survey_corner);
                    rb.setText(getString(R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
                    rb.setLayoutParams(lm);
                    rb.setTextSize(18);
                    ColorStateList colorStateList;
                   if(Theme_type.equalsIgnoreCase("8"))
                   {
                       rb.setTextColor(getResources().getColor(R.color.helper_white));
                       colorStateList = new ColorStateList(
                               new int[][]{

                                       new int[]{-android.R.attr.state_checked}, // unchecked
                                       new int[]{android.R.attr.state_checked}  // checked
                               },
                               new int[]{

                                       getResources().getColor(R.color.helper_white),
                                       getResources().getColor(R.color.helper_white)
                               }
                       );

                   }

                   else
                   {
                       colorStateList = new ColorStateList(
                               new int[][]{

                                       new int[]{-android.R.attr.state_checked}, // unchecked
                                       new int[]{android.R.attr.state_checked}  // checked
                               },
                               new int[]{

                                       Color.parseColor(Theme_color_Help),
                                       Color.parseColor(Theme_color_Help)
                               }
                       );

                   }
                    // Text and tint share one color list, so the option text takes the button's
                    // color.
                    rb.setTextColor(colorStateList);
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
                }
                radioGroup.startAnimation(animation);
                // Clears the box and radiocomment when the new question allows a comment.
                if (res.question.get(questionIndex).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")) {
                if (questionIndex < res.question.size()) {
                    ratingview.setVisibility(View.GONE);
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.VISIBLE);
                    check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                    check_que_txt.startAnimation(animation);
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                        cb = new AppCompatCheckBox(this);
                        LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        cb.setBackgroundResource(R.drawable.zomato_survey_corner);
                        cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
                        final float scale = getResources().getDisplayMetrics().density;
                        cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
                        cb.setLayoutParams(lm);
                        cb.setTextSize(18);

                        ColorStateList colorStateList;
                        if(Theme_type.equalsIgnoreCase("8"))
                        {
                            cb.setTextColor(getResources().getColor(R.color.megohelp_white));
                            colorStateList = new ColorStateList(
                                    new int[][]{

                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked}  // checked
                                    },
                                    new int[]{

                                            getResources().getColor(R.color.helper_white),
                                            getResources().getColor(R.color.helper_white)
                                    }
                            );

                        }

                        else
                        {
                            colorStateList = new ColorStateList(
                                    new int[][]{

                                            new int[]{-android.R.attr.state_checked}, // unchecked
                                            new int[]{android.R.attr.state_checked}  // checked
                                    },
                                    new int[]{

                                            Color.parseColor(Theme_color_Help),
                                            Color.parseColor(Theme_color_Help)
                                    }
                            );

                        }
                        cb.setSupportButtonTintList(colorStateList);
                        // Text color uses the same list as the box tint.
                        cb.setTextColor(colorStateList);
                        forcheckbox.addView(cb);
                        ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);
                    }
                    forcheckbox.startAnimation(animation);
                    if (res.question.get(questionIndex).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);edtcomment.setText("");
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
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount), res.question.get(questionIndex).questiontittle));
                    rate_que_txt.startAnimation(animation);
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {

                        // The last option's title sets the star count, as in the other rating
                        // builders.
                        int ratenum = Integer.parseInt(res.question.get(questionIndex).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratenum);
                    }
                    ratinglayout.startAnimation(animation);
                    if (res.question.get(questionIndex).isallowcomment) {
                        lnwritecomment.setVisibility(View.VISIBLE);edtcomment.setText("");
                        checkboxcomment = null;
                    } else {
                        lnwritecomment.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // All questions handled; the request goes to ResultSubmitActivity.
            submitWithUserInfo();
        }
    }
    //    set animation on View
    private void setAnimationToTheme(String themetype) {
        // Themes 3, 6 and 8 zoom in, theme 5 uses the close-next animation, theme 7 slides in from
        // the left, and every other id, including 9 to 15, fades in.
        switch(themetype){
            case "1":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "2":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "3":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "4":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
            case "5":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_close_next);
                break;
            case "6":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            case "7":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_slideinleft);
                break;
            case "8":animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_zoom_in);
                break;
            default:animation = AnimationUtils.loadAnimation(this, R.anim.megopublish_anim_fadein);
                break;
        }
    }

    //set color of status bar

    @SuppressLint("NewApi")
    public  static void setstatusBarColor(int color, Activity activity) {
        // Only from Lollipop (API 21), where Window.setStatusBarColor exists. The
        // draws-system-bar-backgrounds flag must be set for the color to show; older versions keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Scales each channel by SHADE_FACTOR, truncating, and drops alpha because Color.rgb is
     * opaque. For 0x3366CC: (int)(51 × 0.8) = 40, (int)(102 × 0.8) = 81 and (int)(204 × 0.8) =
     * 163, giving 0x2851A3.
     */
    public static int changeColorHSB(int brandColor) {
        int r = (int) (Color.red(brandColor) * SHADE_FACTOR);
        int g = (int) (Color.green(brandColor) * SHADE_FACTOR);
        int b = (int) (Color.blue(brandColor) * SHADE_FACTOR);
        return Color.rgb(r, g, b);
    }

    // screen width in pixels
    public int getWidth() {
        // Returns widthPixels from the default display's metrics, with no density conversion.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int screen_width = outMetrics.widthPixels;
        return screen_width;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed handles the back key first, then finish() is called explicitly.
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the follow-up survey request (type 18) only when Utility.isOnline reports a
     * connection; offline, no request is made.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(FixSurveyOpen.this)) {
            apiController = new RestApiController(FixSurveyOpen.this, this, 18);
            apiController.requestUserSurvey(new SurveyRequest(this));
        }
    }

    /**
     * First-question builder for themes 9 and 10. Options become buttons laid out two per inflated
     * row and toggled by listenercheckbox, and the label always uses the numbered form with
     * progressCount + 1.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew res) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, (progressCount+1), res.question.get(0).questiontittle));
        View singleRow = null;
        // two option buttons per inflated row
        for(int i=0; i<res.question.get(0).answeroption.size() ; i++){
            Button button = null;
            if (i % 2 == 0) {
                final LayoutInflater inflater = LayoutInflater.from(FixSurveyOpen.this);
                // Inflated with forcheckbox as the parent for layout params but not attached, so
                // the row is added explicitly once its first button is filled.
                singleRow = inflater.inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                button = (Button) singleRow.findViewById(R.id.btn_one);
            } else {
                if (singleRow != null) {
                    button = (Button) singleRow.findViewById(R.id.btn_two);
                }
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                // The id is the option index, so setselectedChild can find option k with
                // findViewById(k).
                button.setId(i);
                button.setText(res.question.get(0).answeroption.get(i).title);
                button.setOnClickListener(listenercheckbox);
                if (i % 2 == 0) {
                    forcheckbox.addView(singleRow);
                }
            }
        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
        // Raises progressCount to 1 like the other first-question builders.
        setProgressBarCount();
    }

    // toggles the selection of an option button and counts the selected ones
    View.OnClickListener listenercheckbox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggles the button's selected state and restyles it. Selected buttons get the theme
            // color and white text; deselected ones get a fixed color resource and black text.
            // selectedSlotsCount drops on deselect and rises on select, so two taps on one button
            // leave it unchanged.
            Button b = (Button) v;
            if (b.isSelected()) {
                selectedSlotsCount--;
                b.setBackgroundColor(Color.parseColor(Theme_color_Help));
            }
            b.setSelected(!b.isSelected());
            if (b.isSelected()) {
                selectedSlotsCount++;
                b.setBackgroundColor(Color.parseColor(Theme_color_Help));
                b.setTextColor(ContextCompat.getColor(FixSurveyOpen.this,android.R.color.white));
            } else {
                b.setBackgroundColor(ContextCompat.getColor(FixSurveyOpen.this,R.color.theme_blue_fiveleo));
                b.setTextColor(ContextCompat.getColor(FixSurveyOpen.this,android.R.color.black));
            }

        }
    };
    // collects the selected option buttons and moves to the next question
    private void setselectedChild() {

        // Reads the grid for question count: each option k is looked up by the id k it was given,
        // and the selected ones add their option id to answerList. With selectedSlotsCount at zero
        // the loop is skipped, IsChecked stays 0 and a toast asks for an answer. Otherwise it
        // advances exactly like checkBoxChecked.
        if(selectedSlotsCount!=0){
            for(int k = 0; k <  userresponce.question.get(count).answeroption.size() ; k++){
                // The cast and isSelected need a button with id k in forcheckbox for every option
                // index of this question.
                Button b = (Button) forcheckbox.findViewById(k);
                if (b.isSelected()) {
                    answer = userresponce.question.get(count).answeroption.get(k).id;
                    answerList.add(answer);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        if (IsChecked > 0) {
            count++;
            // Advances progressCount before setquestion, so the next label shows the new number.
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            if(Theme_type.equalsIgnoreCase("7"))
            {
                setZomatoRadioCheckBox(userresponce,count,answerList,checkboxcomment);
            }  //call inner of questiontype
            else{
                setquestion(userresponce, count, answerList,checkboxcomment, ratevalue);
            }
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
        }
    }
    /**
     * Tints the android.R.id.progress layer of the linear bar with SRC_IN, which keeps the layer's
     * shape and replaces its color. Nothing happens when the drawable is not a LayerDrawable. The
     * drawable is then set back on the bar.
     */
    public void setPrimaryProgressColor(int colorInstance){
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            final LayerDrawable layered = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable circleDrawableExample = layered.findDrawableByLayerId(android.R.id.progress);
            circleDrawableExample.setColorFilter(colorInstance, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(layered);
        }
    }
    // pressed and normal text colors for the skip buttons
    private void useColorDrawable() {
        // States are tried in order, so the pressed entry comes first and the not-pressed entry
        // gives the theme color the rest of the time. The same pair is applied to all three skip
        // labels.
        final int[][]states0={{android.R.attr.state_pressed},{-android.R.attr.state_pressed}};
        final int[] colors0={getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(Theme_color_Help)};
        final ColorStateList myColorStateListradio2=new ColorStateList(states0,colors0);
        skipbtn.setTextColor(myColorStateListradio2);


        final int[][]states1={{android.R.attr.state_pressed},{-android.R.attr.state_pressed}};
        final int[] colors1={getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(Theme_color_Help)};
        final ColorStateList myColorStateListcheckbox=new ColorStateList(states1,colors1);
        btncheck_skip.setTextColor(myColorStateListcheckbox);

        final int[][]states2={{android.R.attr.state_pressed},{-android.R.attr.state_pressed}};
        final int[] colors2={getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(Theme_color_Help)};
        final ColorStateList myColorStateListrate=new ColorStateList(states2,colors2);
        btnrate_skip.setTextColor(myColorStateListrate);

    }
    @Override
    public void onResume() {
        // The watermark footer is attached to idmenusurveywatermark on every resume. Any exception
        // is caught and ignored, so a missing container or a watermark failure leaves the screen
        // as it is.
        super.onResume();
        try {
            Watermark.getInstance(this).setWatermark((ViewGroup) this.findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
        }catch (Exception e){}
    }
}
