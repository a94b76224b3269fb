/*
 * Runs a multi-question user survey inside an activity and posts the answers to a server. On start
 * it reads a survey cached in shared preferences, builds the listeners, then renders question 0 as
 * radio buttons, checkboxes (or two-per-row toggle buttons for themes "9" and "10"), or a star
 * rating. Each next or skip click goes through onComplete, which advances the shared count and
 * calls setquestion; setquestion records the previous answer into postSurveyRequest and draws the
 * next question, or submits once the last one is passed. The submit response (type 21) triggers a
 * fresh survey fetch (type 18) whose JSON replaces the cache, and each response type handled by
 * onResponseObtained closes the activity.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.syrofen.megohelper.Handler.CircularProgressBar;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import java.util.ArrayList;

public class UserSurveyDialogActivity extends Activity implements Response, RippleView.OnRippleCompleteListener {
    /**
     * Reused for each radio button created; only the last one built stays referenced here.
     */
    AppCompatRadioButton rb;
    private RadioGroup radioGroup;
    private Button send;
    /**
     * Parsed submit reply; its Massage text is shown as a toast after a type 21 response.
     */
    FeedSubmitValue Submit;
    private TextView titleactionbar, que_txt, nextbtn, skipbtn, rate_que_txt, check_customtitle, check_que_txt, radiotextprogressbar;
    private Animation animation;
    private ProgressBar progressBarradio;
    /**
     * Survey parsed from the cached JSON; every renderer and answer lookup indexes its question
     * list.
     */
    private SurveyResponceNew userresponce;
    private PostSurveyRequest postSurveyRequest;
    private CircularProgressBar progressBarcircular;
    /**
     * progressCount drives the progress bar and the "n" shown before each question title;
     * IsChecked and Unchecked are reset to 0 before each checkbox next click; selectedSlotsCount
     * tracks how many toggle buttons are selected for themes "9" and "10".
     */
    private int progressCount, IsChecked, Unchecked, selectedSlotsCount;
    private ImageView imvactionback, faq_back_megohelper;
    private LinearLayout actionLinearHeader, forcheckbox, backzomato, chklnquestion, chklnquestionradio, ratelnquetionns, radiolinear, lnprogressbar;
    CheckBox check;
    private LinearLayout ratinglayout;
    private TableLayout tableLayout;
    private RippleView next, skip, check_next, check_skip, rate_next, rate_skip;
    private RatingBar ratingBar1;
    private View vheader, ratingview, radioview, checkboxview;
    AppCompatCheckBox cb;
    /**
     * Multiplier applied to each RGB channel when deriving the status bar color.
     */
    private static final float SHADE_FACTOR = 0.8f;
    /**
     * Answer ids for the question now on screen; setquestion hands the list to a SurveyType and
     * then replaces it with a new empty list.
     */
    private ArrayList<String> answerList;
    private String answerId;
    /**
     * Index of the next question to show, so it also counts questions answered or skipped so far;
     * it is 1 ahead of the question just answered when setquestion runs.
     */
    private int count = 0;
    private TextView btncheck_next, btncheck_skip, btnrate_next, btnrate_skip;
    private EditText edtcomment;
    private Gson gson;
    private RestApiController apiController;
    private ProgressDialog progressDialog;
    private MeHelpSharedPref share;
    private String Theme_type;
    String Theme_color_Help;
    private LinearLayout lnwritecomment;
    /**
     * Pending comment and rating for the current question; setquestion copies them into a
     * SurveyType and resets them to null, so they never carry into the next question.
     */
    private String radiocomment = null, checkboxcomment = null, ratevalue = null;
    private MegoSurveyUserInfo dialog;
    private TextView customtitle;

    /**
     * The theme is read before setContentViewByTheme because that method and init both branch on
     * Theme_type and Theme_color_Help; init must run before requestUseSurvey so the shared views
     * it binds exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Theme_type = String.valueOf(HelpConstant.theme_type);
        Theme_color_Help = HelpConstant.theme_color;
        setContentViewByTheme(Theme_type);
        init();
        requestUseSurvey();

    }

    /**
     * Binds the views common to all question types and prepares the request object and counters;
     * question-specific views are bound later by the set*ListenerHere methods.
     */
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
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        customtitle = (TextView) findViewById(R.id.custom_title);
        lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
        answerList = new ArrayList<String>();
        postSurveyRequest = new PostSurveyRequest(this);
        progressCount = 0;
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        // Theme "1" hides the progress row entirely, so the progress bars are still updated but
        // not visible.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else if (Theme_type.equalsIgnoreCase("5")) {
            // Theme "5" binds the same view id as a CircularProgressBar, and setProgressBarCount
            // and requestUseSurvey then use this field instead of progressBarradio.
            progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);

        }

        // Only theme "7" has the extra back area in its layout, so it is looked up and wired only
        // in that case.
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
     * Shared callback for both requests made here; responseType selects the branch (21 for submit,
     * 18 for fetching a survey), and the activity finishes after either.
     */
    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
        progressDialog.dismiss();
        // After a successful submit the next survey is requested right away so a fresh copy is
        // cached for the following launch.
        if (responseType == 21) {
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            Toast.makeText(this, Submit.Massage, Toast.LENGTH_SHORT).show();
            userSurveyInitialize();
        }
        if (responseType == 18) {
            // Caching the raw JSON under "UserSurvey" is what requestUseSurvey reads on the next
            // start.
            share.setUserObject("UserSurvey", response.toString());
        }
        finish();
    }

    /**
     * Chooses the renderer from question 0's inputtype, compared without case; a value other than
     * the three known ones leaves all question views as they were.
     */
    private void firstQuesType(SurveyResponceNew userresponce) {
        if (userresponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            getValueForRadio(userresponce);
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            // Themes "9" and "10" use toggle buttons in rows of two instead of checkboxes, and
            // setselectedChild reads them back later.
            if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                getLeoFiveForCheckBox(userresponce);
            } else {
                getValueForCheckBox(userresponce);
            }
        } else if (userresponce.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);

            getValueForRatingReview(userresponce);

        }
    }


    /**
     * Any failure, for either request type, shows the same toast and closes the activity.
     */
    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        Toast.makeText(UserSurveyDialogActivity.this, "Not submited", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        finish();
    }


    /**
     * Does nothing unless the cache holds something other than "na"; a parse or rendering
     * exception is caught and printed, leaving the screen partly built.
     */
    private void requestUseSurvey() {
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            String usersurveyesponce = share.getUserObject("UserSurvey");
            try {
                userresponce = gson.fromJson(usersurveyesponce.toString(), SurveyResponceNew.class);
                // The bar max equals the number of questions, so the text reads "0" of N before
                // any answer; e.g. 4 questions start at 0 of 4.
                if (Theme_type.equalsIgnoreCase("5")) {
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarcircular.getMax()));

                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarradio.getMax()));
                }
                // These three calls must precede firstQuesType because they bind que_txt,
                // check_que_txt, rate_que_txt and radioGroup, which the first-question renderers
                // write into.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();
                if (userresponce != null) {
                    firstQuesType(userresponce);
                }
                setstatusBarColor(Color.parseColor(Theme_color_Help), this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                faq_back_megohelper.setImageResource(R.drawable.megohelp_back);


                // Theme "2" puts the survey title in its own header with a close button colored by
                // the theme, instead of the action bar title.
                if (Theme_type.equalsIgnoreCase("2")) {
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
                } else {
                    titleactionbar.setText(userresponce.grouptittle);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders question 0 as radio buttons; the shown number is progressCount + 1, so the first
     * question reads 1.
     */
    private void getValueForRadio(SurveyResponceNew res) {
        que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(0).questiontittle));

        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            rb = new AppCompatRadioButton(this);
            rb.setBackgroundDrawable(null);
            // Margins of 16 and 10 are set after addView on the same params object, so they are in
            // pixels and take effect at the next layout pass.
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
            rb.setTextSize(18f);
            rb.setLayoutParams(lm);
            if (Theme_type.equalsIgnoreCase("2")) {
                rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else {
                rb.setTextColor(Color.parseColor(Theme_color_Help));
            }
            // Both the checked and unchecked states map to the theme color, so the button tint
            // does not change when selected.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help), // unchecked

                            Color.parseColor(Theme_color_Help)// checked
                    }
            );
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
        }
        // The comment box is shown or hidden per question from isallowcomment.
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Renders question 0 as AppCompat checkboxes in the forcheckbox container; checkBoxChecked
     * later maps child position k to answer option k.
     */
    private void getValueForCheckBox(SurveyResponceNew res) {
        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(0).questiontittle));

        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            cb = new AppCompatCheckBox(this);
            cb.setText(res.question.get(0).answeroption.get(i).title);
            cb.setTextSize(18f);
            // Extra left padding is 15 dp plus 2 converted to pixels; e.g. density 2.0 gives
            // (int)(30 + 2) = 32 px added to the existing padding.
            float scale = getResources().getDisplayMetrics().density;
            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f),
                    cb.getPaddingTop(),
                    cb.getPaddingRight(),
                    cb.getPaddingBottom());

            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
            } else {
                cb.setTextColor(Color.parseColor(Theme_color_Help));
            }

            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.parseColor(Theme_color_Help), // unchecked

                            Color.parseColor(Theme_color_Help)// checked
                    }
            );
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);
        }

        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * For the first question only the title and comment box are set; the star count is set only
     * when setquestion renders a rating question.
     */
    private void getValueForRatingReview(SurveyResponceNew res) {
        rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(0).questiontittle));
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
        }
        if (res.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    /**
     * Prepending "" turns a null message into the text "null" instead of passing null.
     */
    private void showToast(String msg) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the radio question views and routes both ripple buttons to onComplete, which tells
     * them apart by identity.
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

        // Theme "2" recolors the next button's current background drawable, uses a fixed question
        // background and hides the skip text.
        if (Theme_type.equalsIgnoreCase("2")) {
            // The cast assumes the button background's current drawable is a GradientDrawable;
            // another drawable type throws ClassCastException.
            GradientDrawable gnext = (GradientDrawable) nextbtn.getBackground().getCurrent();
            gnext.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

            skipbtn.setVisibility(View.GONE);
        }


    }

    /**
     * Same wiring as the radio section for the checkbox section: its next and skip ripples call
     * onComplete, and theme "2" restyles next and hides skip.
     */
    private void setCheckBoxListenerHere() {
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);
        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);


        check_next.setOnRippleCompleteListener(this);
        check_skip.setOnRippleCompleteListener(this);
        if (Theme_type.equalsIgnoreCase("2")) {


            GradientDrawable gbbtncheck_next = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            gbbtncheck_next.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

            btncheck_skip.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the rating section; the rating bar's progress drawable is treated as layers where
     * layer 2 (filled stars) takes the theme color and layer 0 (the empty background) is made
     * transparent.
     */
    private void setRatingListenerHere() {
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(this);
        rate_skip.setOnRippleCompleteListener(this);

        if (Theme_type.equalsIgnoreCase("2")) {


            GradientDrawable gbbtnrate_next = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            gbbtnrate_next.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));

            // Unlike the radio and checkbox sections, theme "2" hides the skip ripple itself here,
            // not just its text.
            rate_skip.setVisibility(View.GONE);
        }
    }

    /**
     * Collects ids of checked boxes for question count, using each child's position k as the
     * answer option index; e.g. boxes 0 and 2 checked add option 0 and option 2 ids and leave
     * IsChecked at 2.
     */
    private void checkBoxChecked() {
        for (int k = 0; k < forcheckbox.getChildCount(); k++) {
            View nextChild = forcheckbox.getChildAt(k);
            if (nextChild instanceof CheckBox) {
                check = (CheckBox) nextChild;
                if (check.isChecked()) {
                    answerId = userresponce.question.get(count).answeroption.get(k).id;
                    answerList.add(answerId);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // At least one checked box is required to advance; otherwise a toast asks for an answer
        // and count stays where it was.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            // A comment is taken only when the box is visible and not empty, so an empty box keeps
            // checkboxcomment null.
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
        check.setChecked(false);
    }

    /**
     * Both branches increment progressCount but update the bar and text only while it is within
     * the max; e.g. with max 3, a fourth increment changes nothing on screen.
     */
    private void setProgressBarCount() {
        if (Theme_type.equalsIgnoreCase("5")) {
            progressCount++;
            if (progressCount <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(progressCount);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarcircular.getMax()));
            }
        } else {
            progressCount++;
            if (progressCount <= progressBarradio.getMax()) {
                progressBarradio.setProgress(progressCount);
                radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue, progressCount, progressBarradio.getMax()));
            }
        }
    }

    /**
     * If at least one answer was recorded and the survey has a megouser, a dialog built with the
     * screen width collects user info first and submits when it reports finish; otherwise it
     * submits directly, even with no recorded answers.
     */
    private void submitWithUserInfo() {
        if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser != null) {
            dialog = new MegoSurveyUserInfo(UserSurveyDialogActivity.this, postSurveyRequest, getWidth(), Theme_color_Help, userresponce);
            dialog.show();
            dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
                @Override
                public void finish(PostSurveyRequest result) {
                    submitSurveyto();
                    dialog.dismiss();
                }
            });
        } else {
            submitSurveyto();

        }
    }

    /**
     * The controller is created with response type 21, which routes the reply to the submit branch
     * of onResponseObtained where the progress dialog is dismissed.
     */
    private void submitSurveyto() {
        progressDialog = ProgressDialog.show(UserSurveyDialogActivity.this, getResources().getString(R.string.mehelp_Processing), getResources().getString(R.string.mehelp_Please_wait));
        apiController = new RestApiController(this, UserSurveyDialogActivity.this, 21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        progressDialog.show();
    }

    /**
     * The themetype argument is not read; every theme loads the same layout, after the status bar
     * is tinted.
     */
    private void setContentViewByTheme(String themetype) {
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);
        setContentView(R.layout.iluiana_user_servey);

    }

    /**
     * Single handler for all six ripple buttons; each pair of branches checks its own next or skip
     * button, and only the matching one acts.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        if (rippleView == next) {

            // getCheckedRadioButtonId returns -1 when nothing is checked, so adding 1 makes 0 mean
            // no selection.
            int checkedId = radioGroup.getCheckedRadioButtonId() + 1;
            if (checkedId == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
            } else {
                count++;
                setProgressBarCount();

                // The checked id is matched against each child's id to find its position i, which
                // indexes answeroption of the question just answered (count - 1, since count was
                // already incremented).
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == checkedId - 1) {
                        answerId = userresponce.question.get(count - 1).answeroption.get((i)).id;
                    }
                }
                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    radiocomment = edtcomment.getText().toString();
                }
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);
            }
        }

        else if (rippleView == skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }


        if (rippleView == check_next) {
            // Counters are zeroed before each check so earlier clicks do not count; themes "9" and
            // "10" read the toggle buttons, the others read checkboxes.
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
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }


        // getRating is truncated to an int, so 3.5 stars is sent as "3" and anything below 1 star
        // counts as no answer.
        if (rippleView == rate_next) {
            int n = (int) ratingBar1.getRating();
            if (n == 0) {
                showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                ratevalue = "" + n;
                // A rating question records its first option id as the answer, with the star count
                // carried separately in ratevalue.
                answerId = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(answerId);
                if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
                setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);

            }
        } else if (rippleView == rate_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }
    }

    /**
     * questionIndex is the 1-based count just advanced, so question questionIndex - 1 is the one
     * answered and question questionIndex is the one to show; e.g. with 3 questions, count 3 after
     * the third answer fails the bound check and triggers submission.
     */
    private void setquestion(SurveyResponceNew res, int questionIndex, ArrayList<String> answeropt, String comment, String rate) {
        // Dynamic views from the previous question are removed and the rating reset so the next
        // question starts empty.
        if (forcheckbox.getChildCount() > 0) {
            forcheckbox.removeAllViews();
        }
        if (radioGroup.getChildCount() > 0) {
            radioGroup.removeAllViews();
        }
        if (ratingBar1.getRating() > 0) {
            ratingBar1.setRating(0);
        }

        // The SurveyType takes the pending comment and rating, then the fields are cleared so a
        // later question cannot inherit them.
        SurveyType surveyType = new SurveyType();
        surveyType.comment = comment;
        surveyType.ratingval = rate;
        ratevalue = null;
        radiocomment = checkboxcomment = null;
        // Only questions with at least one answer id are added to the request; master_box_id is
        // set on every call.
        if (answeropt.size() > 0) {
            surveyType.answeroption = answeropt;
            surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
        }
        postSurveyRequest.master_box_id = userresponce.master_box_id;
        answerList = new ArrayList<String>();
        if (questionIndex < res.question.size()) {
            if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {

                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck runs before new buttons are added so no earlier checked id stays in
                // the group.
                radioGroup.clearCheck();
                que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(questionIndex).questiontittle));
                for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
                    rb.setTextSize(18f);
                    rb.setLayoutParams(lm);
                    if (Theme_type.equalsIgnoreCase("2")) {
                        rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                    } else {
                        rb.setTextColor(Color.parseColor(Theme_color_Help));
                    }
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}
                            },
                            new int[]{
                                    Color.parseColor(Theme_color_Help), // unchecked

                                    Color.parseColor(Theme_color_Help)// checked
                            }
                    );
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    ((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
                }
                if (res.question.get(questionIndex).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")) {

                if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
                    // This check repeats the outer bound check, so it is always true here.
                    if (questionIndex < res.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(questionIndex).questiontittle));
                        // Options are laid out two per inflated row: an even i inflates a row and
                        // uses btn_one, the following odd i uses btn_two of that same row; e.g. 5
                        // options give rows (0,1), (2,3) and (4) alone.
                        View singleRow = null;
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            Button button = null;
                            if (i % 2 == 0) {
                                singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                                button = (Button) singleRow.findViewById(R.id.btn_one);
                            } else {
                                if (singleRow != null)
                                    button = (Button) singleRow.findViewById(R.id.btn_two);
                            }
                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                                // The button id is set to the option index i so setselectedChild
                                // can find it with findViewById(k).
                                button.setId(i);
                                button.setText(res.question.get(questionIndex).answeroption.get(i).title);

                                button.setOnClickListener(listenercheckbox);

                                // The row is added to the container once, when its first button is
                                // filled.
                                if (i % 2 == 0) {

                                    forcheckbox.addView(singleRow);
                                }
                            }
                        }
                        if (res.question.get(questionIndex).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (questionIndex < res.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);

                        check_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(questionIndex).questiontittle));
                        for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                            cb = new AppCompatCheckBox(this);
                            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
                            cb.setTextSize(18f);

                            // Same left padding as getValueForCheckBox: 15 dp plus 2, in pixels.
                            float scale = getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f),
                                    cb.getPaddingTop(),
                                    cb.getPaddingRight(),
                                    cb.getPaddingBottom());

                            cb.setLayoutParams(lm);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
                            } else {
                                cb.setTextColor(Color.parseColor(Theme_color_Help));
                            }

                            ColorStateList colorStateList = new ColorStateList(
                                    new int[][]{
                                            new int[]{-android.R.attr.state_checked},
                                            new int[]{android.R.attr.state_checked}
                                    },
                                    new int[]{
                                            Color.parseColor(Theme_color_Help), // unchecked

                                            Color.parseColor(Theme_color_Help)// checked
                                    }
                            );
                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            ((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);
                        }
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
                    rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, progressCount + 1, res.question.get(questionIndex).questiontittle));
                    // Each option title is parsed as an integer and used as the star count, so the
                    // last option's value wins; a non-numeric title throws NumberFormatException,
                    // which nothing here catches.
                    for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
                        int ratenum = Integer.parseInt(res.question.get(questionIndex).answeroption.get(i).title);
                        ratingBar1.setNumStars(ratenum);

                    }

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
            // Reached once every question has been shown, answered or skipped.
            submitWithUserInfo();
        }
    }


    /**
     * Maps theme strings to an entry animation: zoom in for "3", "6" and "8", close-next for "5",
     * slide in from the left for "7", fade in for all others.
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
     * The status bar color can only be set from Lollipop on, so older versions keep the default
     * bar.
     */
    @SuppressLint("NewApi")
    private static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }


    /**
     * Example: rgb(200, 100, 50) becomes rgb(160, 80, 40), each channel cut to 0.8 and truncated.
     */
    private static int changeColorHSB(int brandColor) {
        // darkens the color by scaling each channel with SHADE_FACTOR
        return Color.rgb((int) (Color.red(brandColor) * SHADE_FACTOR), (int) (Color.green(brandColor) * SHADE_FACTOR), (int) (Color.blue(brandColor) * SHADE_FACTOR));
    }

    /**
     * Returns the default display's width in pixels, which the user info dialog receives.
     */
    private int getWidth() {

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int screen_width = outMetrics.widthPixels;
        return screen_width;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fetches a survey with response type 18 only when online, so offline the cache keeps its
     * current content.
     */
    private void userSurveyInitialize() {
        if (Utility.isOnline(this)) {
            apiController = new RestApiController(this, this, 18);
            apiController.requestUserSurvey(new SurveyRequest(this));
        }

    }

    /**
     * First-question version of the two-per-row toggle layout for themes "9" and "10"; the title
     * is shown without the question number, unlike the other renderers.
     */
    private void getLeoFiveForCheckBox(SurveyResponceNew res) {
        check_que_txt.setText(res.question.get(0).questiontittle);
        View singleRow = null;
        for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
            Button button = null;
            if (i % 2 == 0) {
                singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
                button = (Button) singleRow.findViewById(R.id.btn_one);
            } else {
                if (singleRow != null)
                    button = (Button) singleRow.findViewById(R.id.btn_two);
            }
            if (button != null) {
                button.setVisibility(View.VISIBLE);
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
    }

    /**
     * Toggles a button's selected state and keeps selectedSlotsCount in step: deselecting
     * subtracts 1 and restores the unselected look, selecting adds 1, fills the theme color and
     * uses white text.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {

            Button b = (Button) v;
            // The button's current background drawable is recolored in place, so the cast assumes
            // it is a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) b.getBackground().getCurrent();
            if (b.isSelected()) {
                selectedSlotsCount--;
                gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
            }
            b.setSelected(!b.isSelected());
            if (b.isSelected()) {
                selectedSlotsCount++;
                gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
                b.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.white));
            } else {
                gradientDrawable.setColor(ContextCompat.getColor(UserSurveyDialogActivity.this, R.color.theme_blue_fiveleo));
                b.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.black));
            }
        }
    };

    /**
     * Reads the toggle buttons of question count by looking up ids 0 to n - 1, which setquestion
     * and getLeoFiveForCheckBox assigned; if selectedSlotsCount is 0 nothing is read and the
     * no-answer toast is shown.
     */
    private void setselectedChild() {
        if (selectedSlotsCount != 0) {
            for (int k = 0; k < userresponce.question.get(count).answeroption.size(); k++) {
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

        // Mirrors checkBoxChecked: advance only when at least one option was selected, taking a
        // non-empty visible comment with it.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
                checkboxcomment = edtcomment.getText().toString();
            }
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
        } else {
            showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
        }
    }

    /***
     * set progressbar color for rounded progressbar
     *******
     */
    public void setPrimaryProgressColor(int colorInstance) {


        // Only a layered progress drawable is tinted: its android.R.id.progress layer takes the
        // given color with SRC_IN, and other drawable types are left as they are.
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layered = (LayerDrawable) progressBarradio.getProgressDrawable();
            Drawable circleDrawableExample = layered.findDrawableByLayerId(android.R.id.progress);
            if (circleDrawableExample != null) {
                circleDrawableExample.setColorFilter(colorInstance, PorterDuff.Mode.SRC_IN);
            }
            progressBarradio.setProgressDrawable(layered);
        }


    }
}
