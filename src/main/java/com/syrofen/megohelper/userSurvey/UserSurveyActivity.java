/*
 * Runs a themed survey screen that shows one question at a time. onCreate picks a theme id and
 * color and inflates the matching layout, then requestUseSurvey parses a survey stored as JSON in
 * shared preferences and shows its first question as radio buttons, checkboxes or a rating bar.
 * Every Next or Skip ripple lands in onComplete, which collects the chosen option ids, advances
 * the question index count and the progress counter j, and calls setquestion or its theme 7 twin.
 * That method files the answer into postSurveyRequest and builds the next question. After the last
 * question the request is submitted, sometimes after a user-info dialog, and the REST callbacks
 * store state and close the screen.
 */
package com.syrofen.megohelper.userSurvey;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Acts as the REST callback (Response) for the submit and survey-fetch requests and as the ripple
 * listener for all six Next and Skip controls, so onComplete tells the ripples apart by reference.
 * All progress through the survey lives in instance fields that are changed in place as the user
 * moves on, so the order in which methods touch count, j, answerList and the comment fields
 * matters.
 */
public class UserSurveyActivity extends Activity implements Response,RippleView.OnRippleCompleteListener {

	TextView titleactionbar;
	LinearLayout actionLinearHeader;
	ImageView faq_back_megohelper;
	View radioview,checkboxview,ratingview,action_survey_id;

	TextView headertitle,customtitle;
	TextView que_txt; //for RadioButton
	TextView check_que_txt;	// for CheckButton
	TextView rate_que_txt; //for RatingButton

	TextView btncheck_next, btncheck_skip; // for CheckButton

	TextView btnrate_next,btnrate_skip; // for Rating Button
	LinearLayout mainlayout, chklnquestion, chklnquestionradio;
	LinearLayout radiolinear;
	LinearLayout ratelnquetionns;
	LinearLayout forcheckbox;
	LinearLayout lnprogressbar,newtheme_bgid;
	ProgressBar progressBarradio;
	CircularProgressBar progressBarcircular;

	Button send;

	CircleFillView cg;

	Animation animation;
	RadioGroup radioGroup;
	CheckBox check;
	LinearLayout lnwritecomment, backzomato;
	EditText edtcomment;
	/**
	 * Comment and rating captured for the question on screen. setquestion copies them into the
	 * filed SurveyType and then resets all three to null, so each value is filed with at most one
	 * question.
	 */
	String radiocomment = null,checkboxcomment = null,ratevalue = null;
	String str,Theme_type,Theme_color_Help;
	/**
	 * count is the zero-based index of the question on screen and is incremented before the next
	 * question is built. j is the one-based progress counter advanced by setProgressBarCount, and
	 * it is already 1 once the first question is shown. IsChecked counts selected options during
	 * one Next press and is zeroed by onComplete before each scan.
	 */
	int count = 0, IsChecked,Unchecked,j, childcountgoogle;
	TextView radiotextprogressbar, skipbtn,nextbtn;
	AppCompatCheckBox cb;
	CircleFillView circleFill;
	private RippleView next, skip;
	private RippleView check_next, check_skip;
	RippleView rate_next, rate_skip;
	AppCompatRadioButton rb;

	private MeHelpSharedPref share;
	Gson gson;
	/**
	 * Option ids chosen for the current question. setquestion hands this list to the filed
	 * SurveyType and then replaces it with a new list, so a filed list is not added to again.
	 */
	ArrayList<String> answerList;
	RatingBar ratingBar1;
	/**
	 * Parsed survey: the questions in display order plus the group title and master box id.
	 * Question lookups index into its question list with 0 for the first question, or with count
	 * or count - 1 later on.
	 */
	SurveyResponceNew userresponce;
	FeedSubmitValue Submit;
	SpotsDialog spotsDialog;
	/**
	 * Rest Api Controller class of user
	 */
	RestApiController apiController;
	MeHelpSharedPref meHelpSharedPref;
    /**
     * Collects one SurveyType per answered question. setquestion appends to its surveyType list
     * and sets master_box_id, and submitSurveyto posts the whole object.
     */
    PostSurveyRequest postSurveyRequest;
	TableLayout tableLayout;
	AuthorisedPreference authorisedPreference;
	/**
	 * Multiplier that changeColorHSB applies to each RGB channel to darken the theme color for the
	 * status bar.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Theme id and color come from AuthorisedPreference when HelpConstant.Is_Helper_Module is set,
	 * otherwise from HelpConstant. Both must be set before setContentViewByTheme, init and
	 * requestUseSurvey, which all branch on Theme_type and pass Theme_color_Help to
	 * Color.parseColor, which throws IllegalArgumentException on a color string it cannot read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs later inside
		// setContentViewByTheme.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		authorisedPreference=new AuthorisedPreference(this);
		if(HelpConstant.Is_Helper_Module){
			Theme_type=String.valueOf(authorisedPreference.getThemeId());
			Theme_color_Help=authorisedPreference.getThemeColor();
		}else{
			Theme_type= String.valueOf(HelpConstant.theme_type);
			Theme_color_Help=HelpConstant.theme_color;
		}
		// The order matters: the layout must exist before init looks up its views, and
		// requestUseSurvey writes to the views that init found.
		setContentViewByTheme(Theme_type);
		init();
		requestUseSurvey();
	}
	// initialize all member and their listener
	public void init(){
		titleactionbar = (TextView)findViewById(R.id.titleactionbar);
		actionLinearHeader = (LinearLayout)findViewById(R.id.actionHeaderId);
		faq_back_megohelper = (ImageView)findViewById(R.id.faq_back_megohelper);

		radioview = findViewById(R.id.surveyradioid);
		checkboxview = findViewById(R.id.surveycheckboxid);
		ratingview = findViewById(R.id.surveyrateboxid);
		lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
		edtcomment = (EditText) findViewById(R.id.editcomment);
		send= (Button)findViewById(R.id.btncommentsend);
		forcheckbox =(LinearLayout)findViewById(R.id.chechboxlayout);
		ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);

		progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
		// Themes 5 and 6 skip this tint. For the others the progress drawable is cast to
		// LayerDrawable; layer 1 gets the theme color and layer 0 gets a filter with color 0, both
		// in SRC_ATOP mode.
		if(!Theme_type.equalsIgnoreCase("5")&&!Theme_type.equalsIgnoreCase("6")){
			LayerDrawable stars = (LayerDrawable) progressBarradio.getProgressDrawable();
			stars.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		}

		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);

		radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
		// The progress text takes the theme color in every theme except 8 and 5.
		if (!Theme_type.equalsIgnoreCase("8") && !Theme_type.equalsIgnoreCase("5")) {
			radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
		}
		customtitle = (TextView) findViewById(R.id.custom_title);
		lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
		// answerList, postSurveyRequest and j start fresh here. With j at 0 no question has been
		// counted yet, so the first question builder's call to setProgressBarCount moves it to 1.
		answerList = new ArrayList<String>();
		postSurveyRequest=new PostSurveyRequest(this);
		j=0;
		share = MeHelpSharedPref.getInstance(this);
		gson = new Gson();
		// Theme 1 hides the progress row entirely. Theme 5 looks up the same progressbarradio id
		// as a CircularProgressBar, and the theme 5 branches elsewhere read progressBarcircular
		// instead of progressBarradio.
		if(Theme_type.equalsIgnoreCase("1")){
			lnprogressbar.setVisibility(View.GONE);
		} else if (Theme_type.equalsIgnoreCase("5")) {
			progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
		}
		// Loads the single Animation object that setquestion later starts on the question text,
		// the options and the rating layout.
		setAnimationToTheme(Theme_type);
		// Theme 7 layouts have an extra back area that closes the screen; the shared back icon set
		// up just below does the same in every theme.
		if(Theme_type.equalsIgnoreCase("7")){
			backzomato = (LinearLayout)findViewById(R.id.backactionsurvey);
			backzomato.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		faq_back_megohelper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		meHelpSharedPref = MeHelpSharedPref.getInstance(this);
	}


	/**
	 * Handles the two request types this class starts: 21 from submitSurveyto and 18 from
	 * userSurveyInitialize. A 21 response is parsed as FeedSubmitValue, its Massage is shown in a
	 * toast, the submitted flag is set and a new survey fetch is started. An 18 response stores
	 * the raw JSON under UserSurvey, the key requestUseSurvey reads when the survey menu flag is
	 * off. finish runs for every response type.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {
		spotsDialog.dismiss();
		if (responseType == 21) {
			Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
			Toast toast = Toast.makeText(this, Submit.Massage, Toast.LENGTH_LONG);
			toast.show();
			meHelpSharedPref.setSubmitSurveyStatus(true);
			userSurveyInitialize();
		}
		if (responseType == 18) {
			share.setUserObject("UserSurvey", response.toString());	 
		}
		finish();

	}

	private void showPromptBySubmit(){
		final Dialog dialog = new Dialog(this,R.style.inapp_ThemeWithCorners);

			dialog.setContentView(R.layout.mehelpdialog);
			TextView text = (TextView) dialog.findViewById(R.id.msg);
			TextView txtthnxid = (TextView) dialog.findViewById(R.id.txtthnxid);
			ImageView imagedialog = (ImageView) dialog.findViewById(R.id.imagedialog);


				text.setText("Click Menu to take more Surveys!");

			Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
			Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
			dialog_cancel.setVisibility(View.GONE);
			txtthnxid.setVisibility(View.VISIBLE);
			imagedialog.setVisibility(View.VISIBLE);

			dialog_cancel.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btnok.setBackgroundColor(Color.parseColor(Theme_color_Help));

			dialog_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			btnok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
                }
			});
		dialog.show();

		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
								 KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					dialog.cancel();
					finish();
					System.out.println("<<lm dialog cancel key listenser");
					return true;
				}else
					return false;
			}
		});

	}


	/**
	 * Shows the view for question 0 based on its inputtype, compared case-insensitively; any other
	 * inputtype makes none of the three views visible. Theme 7 uses its own radio and checkbox
	 * builders, themes 9 and 10 show checkbox options as toggle buttons, and rating questions use
	 * one builder in every theme. Each builder ends with setProgressBarCount, so j is 1
	 * afterwards.
	 */
	private void firstQuesType(SurveyResponceNew userresponce){
		if(userresponce.question.get(0).inputtype.equalsIgnoreCase("RadioButton")){
			radioview.setVisibility(View.VISIBLE);
			if(Theme_type.equalsIgnoreCase("7")){
				getValueForRadioZomato(userresponce);
			}else{
				getValueForRadio(userresponce);
			}

		}else if(userresponce.question.get(0).inputtype.equalsIgnoreCase("Checkbox")){
			checkboxview.setVisibility(View.VISIBLE);
			if(Theme_type.equalsIgnoreCase("7")){
				getValueForCheckBoxZomato(userresponce);
			}else if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")){
				getLeoFiveForCheckBox(userresponce);
			}else{
				getValueForCheckBox(userresponce);
			}

		}else if(userresponce.question.get(0).inputtype.equalsIgnoreCase("Rating")){
			ratingview.setVisibility(View.VISIBLE);
			if(Theme_type.equalsIgnoreCase("7")){
				getValueForRatingReview(userresponce);
			}else{
				getValueForRatingReview(userresponce);
			}

		}
	}

	/**
	 * A failed submit (type 21) shows a toast and clears the submitted flag. A failed fetch (type
	 * 18) writes the error text under UserSurvey and sets the flag. In both cases the progress
	 * dialog is dismissed and the activity closes.
	 */
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		if (responseType == 21) {
			Toast.makeText(this,"Not submited",Toast.LENGTH_SHORT).show();
			meHelpSharedPref.setSubmitSurveyStatus(false);
		}else if (responseType == 18) {
			share.setUserObject("UserSurvey", errormsg.toString());
			meHelpSharedPref.setSubmitSurveyStatus(true);
		}
		spotsDialog.dismiss();
		finish();
	}

	// load the stored survey and show its first question
	private void requestUseSurvey() {
		// HelpConstant.IS_SURVEY_MENU selects which stored survey to show: UserSurveyAdMenu when
		// set, UserSurvey otherwise. Apart from the key, the two branches are the same line for
		// line, so a change to one has to be copied to the other.
		if(HelpConstant.IS_SURVEY_MENU){
			// The stored value "na", in any case, means no survey is stored. Then nothing is
			// parsed, none of the question views are looked up, and the screen stays as the layout
			// left it.
			if(!share.getUserObject("UserSurveyAdMenu").equalsIgnoreCase("na")){
				String usersurveyesponce = share.getUserObject("UserSurveyAdMenu");
				System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurveyAdMenu"+usersurveyesponce);
				try {
					userresponce = gson.fromJson(usersurveyesponce.toString(), SurveyResponceNew.class);
					if(Theme_type.equalsIgnoreCase("5")){
						// The progress maximum is the number of questions, and the label is
						// formatted from j and that maximum, so a four-question survey starts at 0
						// and 4 until the first builder moves j to 1.
						progressBarcircular.setMax(userresponce.question.size());
					radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																	   progressBarcircular.getMax()));
					}else{

						progressBarradio.setMax(userresponce.question.size());
						radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																	   progressBarradio.getMax()));
					}
					// Theme 8 shows progress as one CircleFillView per question instead of a bar.
					// mainlayout is cleared and refilled with 45 by 45 pixel circles with white
					// fill and stroke, and setProgressBarCount later fills them one at a time by
					// child index.
					if(Theme_type.equalsIgnoreCase("8")){
						mainlayout.removeAllViews();
						for (int i=0; i < progressBarradio.getMax();i++){
							circleFill = new CircleFillView(this);
							LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(45, 45);
							circleFill.setLayoutParams(layoutParams);
							circleFill.setFillColor(Color.parseColor("#ffffff"));
							circleFill.setStrokeWidth(1);
							circleFill.setStrokeColor(Color.parseColor("#ffffff"));
							mainlayout.addView(circleFill);
						}
					}
					// find views of all members
					setRadioListenerHere();
					// These lookups must run before firstQuesType, because the builders write to
					// que_txt, check_que_txt and rate_que_txt. Theme 8's rating setup also
					// recolors the radio and checkbox skip labels, so it depends on the first two
					// lookups having run.
					setCheckBoxListenerHere();
					setRatingListenerHere();
					if(userresponce != null){
						firstQuesType(userresponce);
					}
					// The status bar and action header take the theme color, and the branches
					// below set the title for each theme. Themes 3, 5, 6, 8 and 9 write the group
					// title into headertitle, and those are exactly the themes for which
					// setContentViewByTheme looks that view up.
					setstatusBarColor(Color.parseColor(Theme_color_Help),this);
					actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
					if(Theme_type.equalsIgnoreCase("1")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("2")){

						// Theme 2 has its own header text and close icon, found here rather than
						// in init; the close icon finishes the activity.
						TextView text_header = (TextView)findViewById(R.id.text_header);
						text_header.setTextColor(getResources().getColor(R.color.megohelp_black));
						text_header.setText(userresponce.grouptittle);
						ImageView iluina_close = (ImageView)findViewById(R.id.iluina_close);
						iluina_close.setBackgroundColor(Color.parseColor(Theme_color_Help));
						iluina_close.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						});
					}else if(Theme_type.equalsIgnoreCase("4")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						customtitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("3")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_black));
						titleactionbar.setText(userresponce.grouptittle);
						headertitle.setText(userresponce.grouptittle);
						headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						headertitle.setVisibility(View.VISIBLE);
						send.setVisibility(View.VISIBLE);
						send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					}else if(Theme_type.equalsIgnoreCase("5")){
						newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("6")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("7")){
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("8")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("9")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("10")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						customtitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("11")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
					}else if(Theme_type.equalsIgnoreCase("12")){
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("14")){
						faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("15")){
						faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
						titleactionbar.setText(userresponce.grouptittle);
					}else{
						titleactionbar.setText(userresponce.grouptittle);
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			// Same steps as the menu branch above, reading the UserSurvey key that
			// onResponseObtained fills after a survey fetch.
			if(!share.getUserObject("UserSurvey").equalsIgnoreCase("na")){
				String usersurveyesponce = share.getUserObject("UserSurvey");
				System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==UserSurvey"+usersurveyesponce);
				try {
					userresponce = gson.fromJson(usersurveyesponce.toString(), SurveyResponceNew.class);
					if(Theme_type.equalsIgnoreCase("5")){
						progressBarcircular.setMax(userresponce.question.size());
					radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																	   progressBarcircular.getMax()));
					}else{

						progressBarradio.setMax(userresponce.question.size());
						radiotextprogressbar.setText(getString(R.string.helper_survey_progressvalue,j,
																	  progressBarradio.getMax()));
					}
					if(Theme_type.equalsIgnoreCase("8")){
						mainlayout.removeAllViews();
						for (int i=0; i < progressBarradio.getMax();i++){
							circleFill = new CircleFillView(this);
							LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(45, 45);
							circleFill.setLayoutParams(layoutParams);
							circleFill.setFillColor(Color.parseColor("#ffffff"));
							circleFill.setStrokeWidth(1);
							circleFill.setStrokeColor(Color.parseColor("#ffffff"));
							mainlayout.addView(circleFill);
						}
					}
					// find views of all members
					setRadioListenerHere();
					setCheckBoxListenerHere();
					setRatingListenerHere();
					if(userresponce != null){
						firstQuesType(userresponce);
					}
					setstatusBarColor(Color.parseColor(Theme_color_Help),this);
					actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
					if(Theme_type.equalsIgnoreCase("1")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("2")){

						TextView text_header = (TextView)findViewById(R.id.text_header);
						text_header.setTextColor(getResources().getColor(R.color.megohelp_black));
						text_header.setText(userresponce.grouptittle);
						ImageView iluina_close = (ImageView)findViewById(R.id.iluina_close);
						iluina_close.setBackgroundColor(Color.parseColor(Theme_color_Help));
						iluina_close.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();
							}
						});
					}else if(Theme_type.equalsIgnoreCase("4")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						customtitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("3")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_black));
						titleactionbar.setText(userresponce.grouptittle);
						headertitle.setText(userresponce.grouptittle);
						headertitle.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						headertitle.setVisibility(View.VISIBLE);
						send.setVisibility(View.VISIBLE);
						send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					}else if(Theme_type.equalsIgnoreCase("5")){
						newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("6")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("7")){
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);

						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("8")){
						titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
						titleactionbar.setText(getString(R.string.helper_survey_name));
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("9")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						headertitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("10")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						customtitle.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("11")){
						titleactionbar.setText(getString(R.string.helper_survey_name));
					}else if(Theme_type.equalsIgnoreCase("12")){
						faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("14")){
						faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
						titleactionbar.setText(userresponce.grouptittle);
					}else if(Theme_type.equalsIgnoreCase("15")){
						faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
						titleactionbar.setText(userresponce.grouptittle);
					}else{
						titleactionbar.setText(userresponce.grouptittle);
					}

				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Builds radio buttons for question 0. The title shows j + 1, which is 1 here because j is
	 * still 0; theme 13 adds a Q prefix and themes 12, 14 and 15 show the bare title. Options are
	 * added to radioGroup in order, so child i is option i, which onComplete relies on to map the
	 * checked button back to an option id. The method ends with setProgressBarCount, which moves j
	 * to 1.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void getValueForRadio(SurveyResponceNew res) {
		if(Theme_type.equalsIgnoreCase("13")){
			que_txt.setText("Q"+ getString (R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));
		}else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
			que_txt.setText(res.question.get(0).questiontittle);
		} else {
			que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));
		}
		for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
			rb = new AppCompatRadioButton(this);
			rb.setBackgroundDrawable(null);
			LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Radio labels go through the helper_survey_questionname format string, while checkbox
			// labels elsewhere use the raw option title.
			rb.setText(getString (R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
			rb.setLayoutParams(lm);
			if(Theme_type.equalsIgnoreCase("2")){
				rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));

			}else if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
				rb.setTextColor(getResources().getColor(R.color.megohelp_white));
			}else if(Theme_type.equalsIgnoreCase("3")){
				rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
				que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
				rb.setGravity(Gravity.LEFT);
				send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
			}else if(Theme_type.equalsIgnoreCase ("5")) {
				rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
				que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
				rb.setAllCaps(true);
			} else if (Theme_type.equalsIgnoreCase("6")) {
				rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
				que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
			} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
				rb.setTextColor(getResources().getColor(R.color.megohelp_black));
				que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
			} else if (Theme_type.equalsIgnoreCase("12")) {
				rb.setTextColor(getResources().getColor(R.color.megohelp_black));
				que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
			} else {
				rb.setTextColor(getResources().getColor(R.color.megohelp_black));
				que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
			}
			// setTextSize(float) is in scaled pixels, so a size of 18 follows the user's font
			// scale.
			rb.setTextSize(18);
			ColorStateList colorStateList;
			// Themes 8 and 13 tint the button white in both states; the others use the theme color
			// in both states. Unchecked is listed first, and the first matching state in a
			// ColorStateList wins.
			if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {
								getResources().getColor(R.color.helper_white),
								getResources().getColor(R.color.helper_white)} );
			}else{
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
			}
			rb.setSupportButtonTintList(colorStateList);
			radioGroup.addView(rb);
			// add space margin to  between
			((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

		}
		// show the comment box when the question allows comments
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		// Advances j from 0 to 1 for the first question. In a one-question survey j now equals the
		// maximum, so the Next labels already read Submit.
		setProgressBarCount();
	}
	/**
	 * Theme 7 radio builder for question 0. It uses no title prefix variants, gives each button
	 * the corner drawable background and black text, tints it with the theme color, and ends with
	 * setProgressBarCount like getValueForRadio.
	 */
	private void getValueForRadioZomato(SurveyResponceNew res) {
		que_txt.setText( getString (R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));
		for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
			rb = new AppCompatRadioButton (this);
			LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rb.setText(getString(R.string.helper_survey_questionname, res.question.get(0).answeroption.get(i).title));
			rb.setBackgroundResource(R.drawable.zomato_survey_corner);
			rb.setLayoutParams(lm);
			rb.setTextSize(18);
			ColorStateList colorStateList;
			if(Theme_type.equalsIgnoreCase("8")){
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {getResources().getColor(R.color.helper_white),getResources().getColor(R.color.helper_white)} );
			}else{
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
			}
			rb.setSupportButtonTintList(colorStateList);
			rb.setTextColor(getResources().getColor(R.color.megohelp_black));
			radioGroup.addView(rb);
			// add space margin to  between
			((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);
		}
		// show the comment box when the question allows comments
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}
	// CheckBox fetch all value from server
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void getValueForCheckBox(SurveyResponceNew res) {
		// Checkbox version of getValueForRadio for question 0. Checkboxes are added to forcheckbox
		// in option order, and checkBoxChecked later reads child k as option k, so forcheckbox
		// must contain only these boxes, in this order.
		if(Theme_type.equalsIgnoreCase("13")){
			check_que_txt.setText("Q"+ getString(R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));
		}else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
			check_que_txt.setText(res.question.get(0).questiontittle);
		} else {
			check_que_txt.setText(getString(R.string.helper_survey_quetioncount, j + 1, res.question.get(0).questiontittle));
		}
		for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
			cb = new AppCompatCheckBox(this);
			LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			cb.setText(res.question.get(0).answeroption.get(i).title);
			final float scale = getResources().getDisplayMetrics().density;
			// Widens the gap between box and label by 15 dp plus 2 px, converted with the display
			// density. At density 2.0 the left padding grows by (int)(30 + 2) = 32 pixels.
			cb.setPadding(cb.getPaddingLeft() + (int)(15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
			cb.setLayoutParams(lm);
			if(Theme_type.equalsIgnoreCase("2")){
				cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));

			}else if(Theme_type.equalsIgnoreCase("3")){
				cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
				check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));

			}else if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
				cb.setTextColor(getResources().getColor(R.color.megohelp_white));
			}else if (Theme_type.equalsIgnoreCase("5")) {
				cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
				check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
				cb.setAllCaps(true);
			} else if (Theme_type.equalsIgnoreCase("6")) {
				cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
				check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
			} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
				cb.setTextColor(getResources().getColor(R.color.megohelp_black));
				check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
			} else if (Theme_type.equalsIgnoreCase("12")) {
				cb.setTextColor(getResources().getColor(R.color.megohelp_black));
				check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
			} else {
				cb.setTextColor(getResources().getColor(R.color.megohelp_black));
				check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
			}
			cb.setTextSize(18);
			ColorStateList colorStateList;
			if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {
								getResources().getColor(R.color.helper_white),
								getResources().getColor(R.color.helper_white)} );
			}else{
				colorStateList = new ColorStateList( new int[][]{
						new int[]{-android.R.attr.state_checked}, // unchecked
						new int[]{android.R.attr.state_checked}  // checked
				},
						new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
			}
			cb.setSupportButtonTintList(colorStateList);
			forcheckbox.addView(cb);
			// add space margin to  between
			((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);
		}
		// show the comment box when the question allows comments
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}
	/**
	 * Theme 7 checkbox builder for question 0. Each box gets the corner drawable background, black
	 * text, a theme-color tint in both states and the same padding rule as getValueForCheckBox,
	 * and the method ends with setProgressBarCount.
	 */
	private void getValueForCheckBoxZomato(SurveyResponceNew res) {
		check_que_txt.setText(getString (R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));
		for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
			cb = new AppCompatCheckBox(this);
			LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			cb.setBackgroundResource(R.drawable.zomato_survey_corner);
			cb.setText( res.question.get(0).answeroption.get(i).title);
			final float scale = getResources().getDisplayMetrics().density;
			cb.setPadding(cb.getPaddingLeft() + (int)(15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
			cb.setLayoutParams(lm);
			cb.setTextSize(18);
			ColorStateList colorStateList = new ColorStateList( new int[][]{
					new int[]{-android.R.attr.state_checked}, // unchecked
					new int[]{android.R.attr.state_checked}  // checked
			},
					new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
			cb.setSupportButtonTintList(colorStateList);
			cb.setTextColor(getResources().getColor(R.color.megohelp_black));
			forcheckbox.addView(cb);
			// add space margin to  between
			((LinearLayout.LayoutParams) cb.getLayoutParams()).setMargins(16, 10, 16, 10);

		}
		// show the comment box when the question allows comments
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();

	}
	// Rating Review fetch all value from server
	LinearLayout ratinglayout;
	/**
	 * Sets the title and comment box for a first question of the rating type, recolors the title
	 * for themes 5, 6, 3, 14, 15 and 12, and then advances progress. The star count is left as the
	 * layout defines it here; setquestion sets it for later rating questions.
	 */
	private void getValueForRatingReview(SurveyResponceNew res) {
		if(Theme_type.equalsIgnoreCase("13")){
			rate_que_txt.setText("Q"+ getString (R.string.helper_survey_quetioncount, j+1,res.question.get(0).questiontittle));
		}else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
			rate_que_txt.setText(res.question.get(0).questiontittle);
		} else {
			rate_que_txt.setText( getString (R.string.helper_survey_quetioncount,j+1, res.question.get(0).questiontittle));
		}
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		if(Theme_type.equalsIgnoreCase("5")) {
			rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));

		} else if (Theme_type.equalsIgnoreCase("6")) {
			rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));

		} else if (Theme_type.equalsIgnoreCase("3")) {
			rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));

		} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
			rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));

		} else if (Theme_type.equalsIgnoreCase("12")) {
			rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));

		}
		setProgressBarCount();
	}
	/**
	 * Prefixing an empty string turns a null msg into the text "null" instead of passing null to
	 * makeText.
	 */
	public void showToast(String msg){
		Toast.makeText(this,""+msg,Toast.LENGTH_SHORT).show();

	}
	// find views of the radio button question and apply the theme
	private void setRadioListenerHere() {
		que_txt = (TextView) findViewById(R.id.ques_text);
		nextbtn = (TextView) findViewById(R.id.nextbtn);
		skipbtn = (TextView) findViewById(R.id.skipbtn);
		next = (RippleView) findViewById(R.id.next);
		skip = (RippleView) findViewById(R.id.skip);
		radioGroup = (RadioGroup) findViewById(R.id.rg);
		radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
		chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);
		// Registering this activity as the listener is what routes Next and Skip taps to
		// onComplete, which compares the ripple against next and skip.
		next.setOnRippleCompleteListener(this);
		skip.setOnRippleCompleteListener(this);
		// The theme branches assume particular button backgrounds in each layout. Theme 1 casts
		// the background itself to GradientDrawable, while most others first call getCurrent(),
		// which for a StateListDrawable returns the drawable for the current state. A background
		// of another kind makes the cast throw ClassCastException.
		if(Theme_type.equalsIgnoreCase("1")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
		}else if(Theme_type.equalsIgnoreCase("2")){
			GradientDrawable gnext = (GradientDrawable) nextbtn.getBackground().getCurrent();
			gnext.setColor(Color.parseColor(Theme_color_Help));
			chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
			skipbtn.setVisibility(View.GONE);
		}
		else if(Theme_type.equalsIgnoreCase("3")){
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
			skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if(Theme_type.equalsIgnoreCase("4")){
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if(Theme_type.equalsIgnoreCase("6")){
			GradientDrawable bgShapeg = (GradientDrawable)skipbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("7")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("8")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("10")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("11")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)skipbtn.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("12")){
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
			skipbtn.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		}else if(Theme_type.equalsIgnoreCase("13")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			skipbtn.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(Theme_type.equalsIgnoreCase("14")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)skipbtn.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("15")){
			GradientDrawable bgShapeg = (GradientDrawable)nextbtn.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)skipbtn.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}

		else{
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
	}

	// Find id of all view used in CheckBox in different Theme
	private void setCheckBoxListenerHere() {
		check_que_txt = (TextView) findViewById(R.id.check_ques_text);
		btncheck_next = (TextView) findViewById(R.id.btncheck_next);
		btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);
		check_next = (RippleView) findViewById(R.id.check_next);
		check_skip = (RippleView) findViewById(R.id.check_skip);
		// chklnquestion and, later, ratelnquetionns both look up R.id.lnquetionns, so in themes 1
		// and 2 the same container is colored from both setup methods.
		chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);

		// Applies the same per-theme rules as setRadioListenerHere to the checkbox Next and Skip
		// controls.
		check_next.setOnRippleCompleteListener(this);
		check_skip.setOnRippleCompleteListener(this);
		if(Theme_type.equalsIgnoreCase("1")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
		}else if(Theme_type.equalsIgnoreCase("2")){
			GradientDrawable gbbtncheck_next = (GradientDrawable) btncheck_next.getBackground().getCurrent();
			gbbtncheck_next.setColor(Color.parseColor(Theme_color_Help));
			chklnquestion.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
			btncheck_skip.setVisibility(View.GONE);
		}
		else if(Theme_type.equalsIgnoreCase("3")){
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if(Theme_type.equalsIgnoreCase("4")){
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("6")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_skip.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("7")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("8")) {
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("10")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("11")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)btncheck_skip.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("12")){
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		}else if(Theme_type.equalsIgnoreCase("13")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(Theme_type.equalsIgnoreCase("14")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)btncheck_skip.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("15")){
			GradientDrawable bgShapeg = (GradientDrawable)btncheck_next.getBackground().getCurrent();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)btncheck_skip.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}
		else{
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}


	}
	// find views of the rating review question for all themes
	private void setRatingListenerHere() {
		rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);
		btnrate_next = (TextView) findViewById(R.id.btnrate_next);
		btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);
		rate_next = (RippleView) findViewById(R.id.rate_next);
		rate_skip = (RippleView) findViewById(R.id.rate_skip);
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		// Tints the rating bar's progress layers: layer 2 gets white in theme 13 and the theme
		// color elsewhere, and layer 0 gets a filter with color 0.
		if(Theme_type.equalsIgnoreCase("13")){
			LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.megohelp_white), PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		}else{
			LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
		}
		ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
		rate_next.setOnRippleCompleteListener(this);
		rate_skip.setOnRippleCompleteListener(this);
		if(Theme_type.equalsIgnoreCase("1")){

			GradientDrawable bgShapeg = (GradientDrawable) btnrate_next.getBackground();
			bgShapeg.setColor(Color.parseColor(Theme_color_Help));
			ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
		} else if(Theme_type.equalsIgnoreCase("2")){
			GradientDrawable gbbtnrate_next = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			gbbtnrate_next.setColor(Color.parseColor(Theme_color_Help));
			ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.megohelper_questionHouzz));
			// Theme 2 hides the rating Skip ripple itself, while the radio and checkbox setups
			// hide only the Skip text views.
			rate_skip.setVisibility(View.GONE);
		} else if(Theme_type.equalsIgnoreCase("3")){
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
		} else if(Theme_type.equalsIgnoreCase("4")){
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if(Theme_type.equalsIgnoreCase("6")){
			GradientDrawable bgShapega = (GradientDrawable) btnrate_skip.getBackground().getCurrent();
			bgShapega.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("7")){
			GradientDrawable bgShapegb = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegb.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("8")){
			// useColorDrawable recolors skipbtn and btncheck_skip as well as btnrate_skip, so it
			// depends on setRadioListenerHere and setCheckBoxListenerHere having run first, as
			// they do in requestUseSurvey.
			useColorDrawable();
			GradientDrawable bgShapegc = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegc.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("10")){
			GradientDrawable bgShapegd = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegd.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("11")){
			GradientDrawable bgShapege = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapege.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapeg = (GradientDrawable)btnrate_skip.getBackground().getCurrent();
			bShapeg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("12")){
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setBackgroundColor(getResources().getColor(R.color.megohelp_auth_grey));
		}else if(Theme_type.equalsIgnoreCase("13")){
			GradientDrawable bgShapegf = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegf.setColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setTextColor(getResources().getColor(R.color.megohelp_white));
		}else if(Theme_type.equalsIgnoreCase("14")){
			GradientDrawable bgShapegg = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegg.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapegg = (GradientDrawable)btnrate_skip.getBackground().getCurrent();
			bShapegg.setColor(Color.parseColor(Theme_color_Help));
		}else if(Theme_type.equalsIgnoreCase("15")){
			GradientDrawable bgShapegh = (GradientDrawable) btnrate_next.getBackground().getCurrent();
			bgShapegh.setColor(Color.parseColor(Theme_color_Help));
			GradientDrawable bShapegh = (GradientDrawable)btnrate_skip.getBackground().getCurrent();
			bShapegh.setColor(Color.parseColor(Theme_color_Help));
		}
		else{
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
	}

	/**
	 * Collects the checked options of question count. Child k of forcheckbox is read as
	 * answeroption k of that question, so the order in which the builders add boxes matters. With
	 * at least one box checked it moves to the next question and carries the comment along; with
	 * none it only shows a toast. The caller must zero IsChecked first, as onComplete does.
	 */
	private void checkBoxChecked() {
		for (int k = 0; k < forcheckbox.getChildCount(); k++) {
			View nextChild = forcheckbox.getChildAt(k);
			if (nextChild instanceof CheckBox) {
				check = (CheckBox) nextChild;
				if (check.isChecked()) {
					// count has not been incremented yet, so it still indexes the question on
					// screen.
					str = userresponce.question.get(count).answeroption.get(k).id;
					answerList.add(str);
					IsChecked++;
				}else{
					Unchecked--;
				}
			}
		}
		if (IsChecked > 0) {
			count++;
			setProgressBarCount();
			// A comment is taken only when the comment box is shown and holds text; otherwise
			// checkboxcomment keeps its value, which setquestion resets to null for each question.
			if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
				checkboxcomment = edtcomment.getText().toString();
			}
			if(Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
			}else{
				setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
			}
		}else {
			showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
		}
		check.setChecked(false);
	}

	/**
	 * Advances j by one and updates the theme's progress display, once per question shown,
	 * answered or skipped. Theme 5 uses the circular bar, theme 8 fills circles and other themes
	 * use the linear bar. Updates stop once j passes the maximum: in a three-question survey j is
	 * 1, 2 and 3 as the questions appear and 4 after the final Next, which leaves the display at 3
	 * of 3.
	 */
	private void setProgressBarCount() {
		if(Theme_type.equalsIgnoreCase("5")){
			j++;
			if(j<=progressBarcircular.getMax()){
				progressBarcircular.setProgress(j);
				if(Theme_type.equalsIgnoreCase("3")){
					String htmlPrefix = "<body><p><font size=\"50\">";
					String htmlMiddle = "</font>";
					String htmlSuffix = "</p></body>";
					String stringvalue = htmlPrefix+j+htmlMiddle+"/"+progressBarcircular.getMax()+htmlSuffix;
					String string2value = ""+Html.fromHtml(stringvalue);
					radiotextprogressbar.setText(Html.fromHtml(string2value));
				}else{
					radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																   progressBarcircular.getMax()));
				}
			}
			setButtonSubmit(j,progressBarcircular.getMax());
		}else if(Theme_type.equalsIgnoreCase("8")) {
			// Before the increment, j is the index of the next unfilled circle, so the first call
			// fills child 0 and sets j to 1. Once j exceeds the child count the circles and the
			// text stay as they are.
			childcountgoogle = mainlayout.getChildCount();
			cg = (CircleFillView) mainlayout.getChildAt(j);
			j++;
			if(childcountgoogle>=j) {
				cg.setValue(100);
				radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																   progressBarradio.getMax()));
			}
			setButtonSubmit(j,progressBarradio.getMax());
		}
		else {
			j++;
			if (j <= progressBarradio.getMax()) {
				progressBarradio.setProgress(j);
				if (Theme_type.equalsIgnoreCase("3")) {
					radiotextprogressbar.setText(getString (R.string.helper_survey_progressvalue,j,
																   progressBarradio.getMax()));
				} else {
					radiotextprogressbar.setText( getString (R.string.helper_survey_progressvalue,j,
																    progressBarradio.getMax()));
				}
			}
			setButtonSubmit(j,progressBarradio.getMax());
		}
	}

	/**
	 * Relabels all three Next controls as Submit when the progress count reaches the total, which
	 * happens while the last question is on screen: with three questions, j is 3 when question 3
	 * is shown. Nothing in this class changes the labels back.
	 */
	private void setButtonSubmit(int progcount,int totalque){
		if(progcount == totalque){
				nextbtn.setText("Submit");
				btncheck_next.setText("Submit");
				btnrate_next.setText("Submit");
		}
	}

	/**
	 * Custom label read from the survey's user block, or "NA" when reading it throws.
	 */
	String custom_Dialog;
	/**
	 * User-info dialog shown before submitting; kept in a field so its finish callback can dismiss
	 * it.
	 */
	MegoSurveyUserInfo dialog;
	// ask for user info first when the survey defines it, then submit
	private void submitWithUserInfo(){
		// Reading custom_label throws NullPointerException when megouser or mego_users is null,
		// and the catch maps that case to "NA".
		try {
			custom_Dialog=userresponce.megouser.mego_users.custom_label;
		} catch (Exception e) {
			custom_Dialog="NA";
		}
		// The dialog is shown only when at least one answer was filed and the survey has a user
		// block, so a survey whose questions were all skipped is submitted directly. A label that
		// is null, "NA", a single space or empty falls through to the mego_user check.
		if (postSurveyRequest.surveyType.size() >0 && userresponce.megouser!= null) {
			if(custom_Dialog!=null && !custom_Dialog.equalsIgnoreCase("NA")&& !custom_Dialog.equalsIgnoreCase(" ")&& !custom_Dialog.equalsIgnoreCase("")){
				dialog = new MegoSurveyUserInfo(UserSurveyActivity.this,postSurveyRequest,getWidth(),Theme_color_Help,userresponce);
				dialog.show();
				// Submission waits for the dialog's finish callback. The request passed to the
				// callback is only logged; submitSurveyto sends the postSurveyRequest field that
				// the dialog was built with.
				dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
					@Override
					public void finish(PostSurveyRequest result) {
						System.out.println("UserSurveyActivity.finish=="+result);
						submitSurveyto();
						dialog.dismiss();
					}
				});
			}else if(userresponce.megouser.mego_user!= null){
				dialog = new MegoSurveyUserInfo(UserSurveyActivity.this,postSurveyRequest,getWidth(),Theme_color_Help,userresponce);
				dialog.show();
				dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
					@Override
					public void finish(PostSurveyRequest result) {
						System.out.println("UserSurveyActivity.finish=="+result);
						submitSurveyto();
						dialog.dismiss();
					}
				});
			}else{
				submitSurveyto();
			}
		}else {
			submitSurveyto();
		}
	}
	/**
	 * Posts postSurveyRequest as request type 21. Its result arrives in onResponseObtained or
	 * onErrorObtained, and both dismiss spotsDialog and close the screen, so the dialog is created
	 * here before the request starts. The JSON made with Gson is used only for the log line.
	 */
	private void submitSurveyto(){
		spotsDialog = startProgressDialog(this, getResources().getString (R.string.survey_submit_process));
		apiController = new RestApiController(this, this,21);
		apiController.surveySubmitComments(postSurveyRequest);
		String str=gson.toJson(postSurveyRequest);
		System.out.println("UserSurveyActivity.submitSurveyto===="+str);
		spotsDialog.show();
	}

	/**
	 * Builds a SpotsDialog that the back key and touches outside it can cancel, without showing
	 * it; the caller decides when to show it.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context,tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}
	// set layout by theme type
	private void setContentViewByTheme(String themetype){
		setstatusBarColor(Color.parseColor(Theme_color_Help),this);
		switch (themetype) {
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
			case"8":
				setContentView(R.layout.user_survey_googlem);
				headertitle = (TextView) findViewById(R.id.titleSurvey);
				break;
			case"9":
				setContentView(R.layout.user_survey_themeleofive);
				headertitle = (TextView) findViewById(R.id.titleSurvey);
				break;
			case"10":
				setContentView(R.layout.user_survey_themeleosix);
				break;
			case"11":
				setContentView(R.layout.user_survey_leofirst);
				break;
			case"12":
				setContentView(R.layout.user_survey_leosecond);
				break;
			case"13":
				setContentView(R.layout.user_survey_maximtwo);
				break;
			case"14":
				setContentView(R.layout.user_surveymaxom_one);
				break;
			case"15":
				setContentView(R.layout.user_survey_trulia);
				break;

			default:
				setContentView(R.layout.user_survey);
				break;
		}

	}

	/**
	 * Number of option buttons currently selected in themes 9 and 10. listenercheckbox keeps it in
	 * step with taps, and setselectedChild reads it.
	 */
	private int selectedSlotsCount;
	/**
	 * Handles every Next and Skip ripple, matched by reference. Next on a radio or checkbox
	 * question needs a selection, and Next on a rating question needs at least one star; otherwise
	 * a toast is shown and nothing advances. Skip always advances: count and j go up and
	 * setquestion receives an empty answerList, so nothing is filed for the skipped question.
	 * Theme 7 goes to its own next-question builder.
	 */
	@Override
	public void onComplete(RippleView rippleView) {
		if (rippleView == next) {
			// getCheckedRadioButtonId returns -1 when nothing is checked, so n is 0 in exactly
			// that case.
			int checkedId = radioGroup.getCheckedRadioButtonId();
			int n = checkedId + 1;
			if (n == 0) {
				showToast(getResources().getString(R.string.not_answer_Selected_press_next_Survey));
			} else {
				count++;
				setProgressBarCount();
				// count was just incremented, so count - 1 is the question on screen. The loop
				// finds the checked button's child position i and takes the id of option i: with
				// three options and the second one checked, i is 1 and str is
				// answeroption.get(1).id.
				for(int i = 0; i < radioGroup.getChildCount(); i++){
					RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
					if(btn.getId() == checkedId){
						str = userresponce.question.get(count-1).answeroption.get(i).id;
					}
				}
				answerList.add(str);
				if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
					radiocomment = edtcomment.getText().toString();
				}
				if(Theme_type.equalsIgnoreCase("7")){
					setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
				}else {
					setquestion(userresponce, count, answerList, radiocomment,ratevalue);
				}
			}
		} else if (rippleView == skip) {
			count++;
			setProgressBarCount();
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
			}else{
				setquestion(userresponce, count, answerList, radiocomment,ratevalue);
			}
		}if (rippleView == check_next) {
			// Themes 9 and 10 read the selected toggle buttons, and other themes read checkbox
			// state; both paths need IsChecked and Unchecked zeroed first.
			if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")){
				IsChecked=0;
				Unchecked=0;
				setselectedChild();
			}else{
				IsChecked=0;
				Unchecked=0;
				checkBoxChecked();
			}
		} else if (rippleView == check_skip) {
			count++;
			setProgressBarCount();
			if(Theme_type.equalsIgnoreCase("7")){
				setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
			}else{
				setquestion(userresponce, count, answerList,radiocomment,ratevalue);
			}
		}if (rippleView == rate_next) {
			// The rating is truncated to an int, so any rating below 1 becomes 0 and is refused. A
			// rated question files option 0's id as its answer and the star count as ratevalue, so
			// 4.0 stars gives "4".
			int n = (int) ratingBar1.getRating();
			if (n == 0) {
				showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
			} else {
				count++;
				setProgressBarCount();
				ratevalue = ""+n;
				str = userresponce.question.get(count-1).answeroption.get(0).id;
				answerList.add(str);
				if (lnwritecomment.getVisibility() == View.VISIBLE && !edtcomment.getText().toString().equalsIgnoreCase("")) {
					checkboxcomment = edtcomment.getText().toString();
				}
				if(Theme_type.equalsIgnoreCase("7")){
					setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
				}else {
					setquestion(userresponce, count, answerList,checkboxcomment,ratevalue);
				}
			}
		} else if (rippleView == rate_skip) {
			count++;
			setProgressBarCount();
			if(Theme_type.equalsIgnoreCase("7")){
				setZomatoRadioCheckBox(userresponce,count,answerList,radiocomment);
			}else{
				setquestion(userresponce, count, answerList,radiocomment,ratevalue);
			}
		}
	}
	/**
	 * Files the answers for question questionIndex - 1, then shows question questionIndex, or
	 * submits when no question is left. It first clears the checkboxes, radio buttons and stars,
	 * copies comment and rate into a new SurveyType, resets the per-question fields, and adds the
	 * entry only when answeropt is non-empty. Question numbers come from j, which
	 * setProgressBarCount has already advanced: after question 1 is answered, j is 2.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setquestion(final SurveyResponceNew res,int questionIndex,ArrayList<String> answeropt,String comment,String rate) {
		if (forcheckbox.getChildCount()>0){
			forcheckbox.removeAllViews();
		}
		if (radioGroup.getChildCount()>0){
		   radioGroup.removeAllViews();
		}
		if(ratingBar1.getRating()>0){
			ratingBar1.setRating(0);
		}
		// store the answers of the previous question
		SurveyType surveyType=new SurveyType();
		surveyType.comment=comment;
		surveyType.ratingval=rate;
		ratevalue = null;
		radiocomment = checkboxcomment = null;
		// The caller has already incremented the index, so questionIndex - 1 is the question just
		// answered.
		if (answeropt.size() > 0) {
			surveyType.answeroption = answeropt;
			surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);
		}
		postSurveyRequest.master_box_id=userresponce.master_box_id;
		// A new list is needed because the old one now belongs to the filed SurveyType.
		answerList = new ArrayList<String>();
		// questionIndex equal to the question count means the last question was just handled, and
		// the else branch at the end submits.
		if (questionIndex < res.question.size()) {
			if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {
				radioview.setVisibility(View.VISIBLE);
				checkboxview.setVisibility(View.GONE);
				ratingview.setVisibility(View.GONE);
				// Clears the group's checked id, which onComplete reads to decide whether an
				// option was picked.
				radioGroup.clearCheck();
				if(Theme_type.equalsIgnoreCase("13")){
					que_txt.setText("Q"+getString (R.string.helper_survey_quetioncount, j,
														 res.question.get(questionIndex).questiontittle));
				}else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
					que_txt.setText(res.question.get(questionIndex).questiontittle);
				} else {
					que_txt.setText(getString (R.string.helper_survey_quetioncount,j,
															res.question.get(questionIndex).questiontittle));
				}
				que_txt.startAnimation(animation);
				for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
					rb = new AppCompatRadioButton(this);
					rb.setBackgroundDrawable(null);
					LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					rb.setText(getString (R.string.helper_survey_questionname, res.question.get(questionIndex).answeroption.get(i).title));
					rb.setLayoutParams(lm);
					if(Theme_type.equalsIgnoreCase("2")){
						rb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
					}else if(Theme_type.equalsIgnoreCase("3")){
						rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					}else if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
						rb.setTextColor(getResources().getColor(R.color.helper_white));
					}else if (Theme_type.equalsIgnoreCase("5")) {
						rb.setTextColor(getResources().getColor(R.color.zomato_color_7));
						rb.setAllCaps(true);
						que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
					} else if (Theme_type.equalsIgnoreCase("6")) {
						rb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
					} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
						rb.setTextColor(getResources().getColor(R.color.megohelp_black));
						que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));

					} else if (Theme_type.equalsIgnoreCase("12")) {
						rb.setTextColor(getResources().getColor(R.color.megohelp_black));
						que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));

					} else {
						rb.setTextColor(getResources().getColor(R.color.megohelp_black));
					}
					rb.setTextSize(18);

					ColorStateList colorStateList;
					if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
						colorStateList = new ColorStateList( new int[][]{
								new int[]{-android.R.attr.state_checked}, // unchecked
								new int[]{android.R.attr.state_checked}  // checked
						},
								new int[] {
										getResources().getColor(R.color.helper_white),
										getResources().getColor(R.color.helper_white)} );
					}else{
						colorStateList = new ColorStateList( new int[][]{
								new int[]{-android.R.attr.state_checked}, // unchecked
								new int[]{android.R.attr.state_checked}  // checked
						},
								new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
					}
					rb.setSupportButtonTintList(colorStateList);

					radioGroup.addView(rb);
					((LinearLayout.LayoutParams) rb.getLayoutParams()).setMargins(16, 10, 16, 10);

				}
				radioGroup.startAnimation(animation);
				// For each new question that allows comments, the comment box is emptied and
				// radiocomment set to null, so text typed for an earlier question is not filed
				// again.
				if (res.question.get(questionIndex).isallowcomment) {
					lnwritecomment.setVisibility(View.VISIBLE);
					edtcomment.setText("");
					radiocomment = null;
				} else {
					lnwritecomment.setVisibility(View.GONE);
				}
			}
			else if(userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")){
				// Themes 9 and 10 show checkbox options as toggle buttons, two per inflated row.
				// Each button's id is its option index, which setselectedChild uses to find it
				// again.
				if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")){

					if (questionIndex < res.question.size()) {
						radioview.setVisibility(View.GONE);
						ratingview.setVisibility(View.GONE);
						checkboxview.setVisibility(View.VISIBLE);
							check_que_txt.setText(getString (R.string.helper_survey_quetioncount,j,
																	  res.question.get(questionIndex).questiontittle));
						check_que_txt.startAnimation(animation);
						View singleRow = null;
							for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
							Button button = null;
							// Even indexes inflate a new row and use btn_one, odd indexes use
							// btn_two of the row just made, and each row is added once, when its
							// first button is set. With three options the rows hold options 0 and
							// 1, then option 2.
							if (i % 2 == 0) {
								singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
								button = (Button) singleRow.findViewById(R.id.btn_one);
							} else {
								if (singleRow != null) {
									button = (Button) singleRow.findViewById(R.id.btn_two);
								}
							}

							if (button != null) {
								button.setVisibility(View.VISIBLE);
								button.setId(i);
								button.setText(res.question.get(questionIndex).answeroption.get(i).title);
								button.setOnClickListener(listenercheckbox);
								if (i % 2 == 0) {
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
				}else{

					if (questionIndex < res.question.size()) {
						radioview.setVisibility(View.GONE);
						ratingview.setVisibility(View.GONE);
						checkboxview.setVisibility(View.VISIBLE);
						if(Theme_type.equalsIgnoreCase("13")){
							check_que_txt.setText("Q"+getString (R.string.helper_survey_quetioncount,j,
																		  res.question.get(questionIndex).questiontittle));
						} else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
							check_que_txt.setText(res.question.get(questionIndex).questiontittle);
						} else {
							check_que_txt.setText( getString (R.string.helper_survey_quetioncount,j,
																	  res.question.get(questionIndex).questiontittle));
						}
						check_que_txt.startAnimation(animation);
						for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
							cb = new AppCompatCheckBox(this);
							LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							// Checkbox labels use the raw option title, unlike radio labels, which
							// go through a format string.
							cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
							final float scale = getResources().getDisplayMetrics().density;
							cb.setPadding(cb.getPaddingLeft() + (int)(15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
							cb.setLayoutParams(lm);
							if(Theme_type.equalsIgnoreCase("2")){
								cb.setTextColor(getResources().getColor(R.color.megohelp_maxim_color14));
							}else if(Theme_type.equalsIgnoreCase("3")){
								cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
								check_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
								send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
							}else if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
								cb.setTextColor(getResources().getColor(R.color.helper_white));
							}else if (Theme_type.equalsIgnoreCase("5")) {
								cb.setTextColor(getResources().getColor(R.color.zomato_color_7));
								check_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
								cb.setAllCaps(true);
							} else if (Theme_type.equalsIgnoreCase("6")) {
								cb.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
								check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
							} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
								cb.setTextColor(getResources().getColor(R.color.megohelp_black));
								check_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
							} else if (Theme_type.equalsIgnoreCase("12")) {
								cb.setTextColor(getResources().getColor(R.color.megohelp_black));
								check_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
							} else {
								cb.setTextColor(getResources().getColor(R.color.megohelp_black));
							}
							cb.setTextSize(18);
							ColorStateList colorStateList;
							if(Theme_type.equalsIgnoreCase("8")||Theme_type.equalsIgnoreCase("13")){
								colorStateList = new ColorStateList( new int[][]{
										new int[]{-android.R.attr.state_checked}, // unchecked
										new int[]{android.R.attr.state_checked}  // checked
								},
										new int[] {
												getResources().getColor(R.color.helper_white),
												getResources().getColor(R.color.helper_white)} );
							}else{
								colorStateList = new ColorStateList( new int[][]{
										new int[]{-android.R.attr.state_checked}, // unchecked
										new int[]{android.R.attr.state_checked}  // checked
								},
										new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
							}
							cb.setSupportButtonTintList(colorStateList);

							forcheckbox.addView(cb);
							// add space margin to  between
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

			}
			else if(userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Rating")){
				if (questionIndex < res.question.size()) {
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.GONE);
					ratingview.setVisibility(View.VISIBLE);
					if(Theme_type.equalsIgnoreCase("13")) {
						rate_que_txt.setText("Q" + getString(R.string.helper_survey_quetioncount, j,
										res.question.get(questionIndex).questiontittle));
					}else if (Theme_type.equalsIgnoreCase("12") || Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
						rate_que_txt.setText(res.question.get(questionIndex).questiontittle);
					} else {
						rate_que_txt.setText(getString(R.string.helper_survey_quetioncount, j, res.question.get(questionIndex).questiontittle));
					}
					rate_que_txt.startAnimation(animation);
					for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
						// Each option title must be an integer string, or Integer.parseInt throws
						// NumberFormatException. The star count is set once per option, so the
						// last option's title decides it: titles 1 through 5 give 5 stars.
						int ratenum = Integer.parseInt(res.question.get(questionIndex).answeroption.get(i).title);
						ratingBar1.setNumStars(ratenum);
					}
					if(Theme_type.equalsIgnoreCase("5")) {
						rate_que_txt.setTextColor(getResources().getColor(R.color.zomato_color_7));
					} else if (Theme_type.equalsIgnoreCase("6")) {
						rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_maxim_color6));
					} else if (Theme_type.equalsIgnoreCase("3")) {
						rate_que_txt.setTextColor(getResources().getColor(R.color.feedback_heading_hint));
						send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					} else if (Theme_type.equalsIgnoreCase("14") || Theme_type.equalsIgnoreCase("15")) {
						rate_que_txt.setTextColor(getResources().getColor(R.color.pinterest_color_faq1));
					} else if (Theme_type.equalsIgnoreCase("12")) {
						rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
					} else {
						rate_que_txt.setTextColor(getResources().getColor(R.color.megohelp_black));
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
	 * Theme 7 counterpart of setquestion, with the same filing and submit rules. It takes
	 * ratingval for the filed SurveyType from ratevalue.
	 */
	private void setZomatoRadioCheckBox(final SurveyResponceNew res,int questionIndex,ArrayList<String> answeropt,String comment) {
		if (forcheckbox.getChildCount()>0){
			forcheckbox.removeAllViews();
		}
		if (radioGroup.getChildCount()>0){
			radioGroup.removeAllViews();
		}
		if(ratingBar1.getRating()>0){
			ratingBar1.setRating(0);
		}
		SurveyType surveyType=new SurveyType();
		surveyType.comment=comment;
		surveyType.ratingval=ratevalue;
		ratevalue = null;
		radiocomment = checkboxcomment = null;
		if (answeropt.size() > 0) {
			surveyType.answeroption = answeropt;
			surveyType.questionid = userresponce.question.get(questionIndex - 1).questionid;
            postSurveyRequest.surveyType.add(surveyType);

		}
		postSurveyRequest.master_box_id=userresponce.master_box_id;
		answerList = new ArrayList<String>();

		if (questionIndex < res.question.size()) {
			if (userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("RadioButton")) {
				ratingview.setVisibility(View.GONE);
				radioview.setVisibility(View.VISIBLE);
				checkboxview.setVisibility(View.GONE);
				radioGroup.clearCheck();
					// Theme 7 numbers every question type with j and never uses a prefix or a bare
					// title.
					que_txt.setText( getString (R.string.helper_survey_quetioncount,j,
															res.question.get(questionIndex).questiontittle));
				que_txt.startAnimation(animation);
				for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
					rb = new AppCompatRadioButton (this);
					LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					rb.setBackgroundResource(R.drawable.zomato_survey_corner);
					rb.setText(getString (R.string.helper_survey_questionname,res.question.get(questionIndex).answeroption.get(i).title));
					rb.setLayoutParams(lm);
					rb.setTextSize(18);
					ColorStateList colorStateList;
					if(Theme_type.equalsIgnoreCase("8")){
                         rb.setTextColor(getResources().getColor(R.color.helper_white));
						colorStateList = new ColorStateList( new int[][]{
								new int[]{-android.R.attr.state_checked}, // unchecked
								new int[]{android.R.attr.state_checked}  // checked
						},
								new int[] {getResources().getColor(R.color.helper_white),getResources().getColor(R.color.helper_white)} );
					}else{
						colorStateList = new ColorStateList( new int[][]{
								new int[]{-android.R.attr.state_checked}, // unchecked
								new int[]{android.R.attr.state_checked}  // checked
						},
								new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
					}
					rb.setSupportButtonTintList(colorStateList);
					rb.setTextColor(getResources().getColor(R.color.megohelp_black));
					radioGroup.addView(rb);
					// add space margin to  between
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
			}
			else if(userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Checkbox")){
				if (questionIndex < res.question.size()) {
					ratingview.setVisibility(View.GONE);
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.VISIBLE);
					check_que_txt.setText( getString (R.string.helper_survey_quetioncount, j,
															   res.question.get(questionIndex).questiontittle));
					check_que_txt.startAnimation(animation);
					for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
						cb = new AppCompatCheckBox(this);
						LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						cb.setBackgroundResource(R.drawable.zomato_survey_corner);
						cb.setText(res.question.get(questionIndex).answeroption.get(i).title);
						final float scale = getResources().getDisplayMetrics().density;
						cb.setPadding(cb.getPaddingLeft() + (int) (15.0f * scale + 2.0f), cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
						cb.setLayoutParams(lm);
						cb.setTextSize(18);
						ColorStateList colorStateList;
						if(Theme_type.equalsIgnoreCase("8")){
							cb.setTextColor(getResources().getColor(R.color.megohelp_white));
							colorStateList = new ColorStateList( new int[][]{
									new int[]{-android.R.attr.state_checked}, // unchecked
									new int[]{android.R.attr.state_checked}  // checked
							},
									new int[] {getResources().getColor(R.color.helper_white),getResources().getColor(R.color.helper_white)} );
						}else{
							colorStateList = new ColorStateList( new int[][]{
									new int[]{-android.R.attr.state_checked}, // unchecked
									new int[]{android.R.attr.state_checked}  // checked
							},
									new int[] {Color.parseColor(Theme_color_Help),Color.parseColor(Theme_color_Help)} );
						}

						cb.setSupportButtonTintList(colorStateList);
						cb.setTextColor(getResources().getColor(R.color.megohelp_black));
						forcheckbox.addView(cb);
						// add space margin to  between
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
			}else if(userresponce.question.get(questionIndex).inputtype.equalsIgnoreCase("Rating")){
				if (questionIndex < res.question.size()) {
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.GONE);
					ratingview.setVisibility(View.VISIBLE);
					rate_que_txt.setText( getString (R.string.helper_survey_quetioncount, j,
															   res.question.get(questionIndex).questiontittle));
					rate_que_txt.startAnimation(animation);
					for (int i = 0; i < res.question.get(questionIndex).answeroption.size(); i++) {
						// Same numeric-title rule as in setquestion: the last option's title sets
						// the star count.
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

	// pick the animation of each theme
	private void setAnimationToTheme(String themetype){
		// Themes 1, 2 and 4 fade in, 3, 6 and 8 zoom in, 5 uses the close-next animation, 7 slides
		// in from the left, and every other id fades in.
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
	 * Does nothing below Lollipop, where Window.setStatusBarColor does not exist. On newer
	 * versions it sets the flag that lets the window draw the system bar backgrounds, which the
	 * status bar color needs, and then applies the darkened color.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color,Activity activity){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}
	/**
	 * Darkens a color by scaling each RGB channel by 0.8 and truncating, with no HSB conversion.
	 * Alpha is dropped because Color.rgb returns an opaque color. Red 255, green 100 and blue 50
	 * become 204, 80 and 40.
	 */
	public static int changeColorHSB(int brandColor) {
		int redPart   = (int) (Color.red(brandColor)   * SHADE_FACTOR);
		int greenPart = (int) (Color.green(brandColor) * SHADE_FACTOR);
		int bluePart  = (int) (Color.blue(brandColor)  * SHADE_FACTOR);
		return Color.rgb(redPart, greenPart, bluePart);
	}
	/**
	 * Width of the default display in pixels, read from its DisplayMetrics and passed to the
	 * user-info dialog.
	 */
	public int getWidth(){
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics  outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		int screen_width = 0;
		screen_width = outMetrics.widthPixels;
		return screen_width;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Fetches a new survey as request type 18 only when Utility.isOnline reports a connection;
	 * when offline nothing happens and the stored survey stays as it is. onResponseObtained writes
	 * the result under UserSurvey.
	 */
	private void userSurveyInitialize() {
		if(Utility.isOnline(this)){
			apiController = new RestApiController(this, this,18);
			apiController.requestUserSurvey(new SurveyRequest(this));
		}
	}
	/**
	 * First-question builder for themes 9 and 10. Options become toggle buttons, two per row, each
	 * with its id set to its option index, and the method ends with setProgressBarCount like the
	 * other builders.
	 */
	private void getLeoFiveForCheckBox(SurveyResponceNew res) {
		check_que_txt.setText(getString(R.string.helper_survey_quetioncount,j+1,res.question.get(0).questiontittle));

		View singleRow = null;

		for (int i = 0; i < res.question.get(0).answeroption.size(); i++) {
			Button button = null;
			if (i % 2 == 0) {
				singleRow = LayoutInflater.from(this).inflate(R.layout.surveyleofive_single_row, forcheckbox, false);
				button = (Button) singleRow.findViewById(R.id.btn_one);
			} else {
				if (singleRow != null) {
					button = (Button) singleRow.findViewById(R.id.btn_two);
				}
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
		if(res.question.get(0).isallowcomment){
			lnwritecomment.setVisibility(View.VISIBLE);
		}else{
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}

	/**
	 * Toggles a theme 9 or 10 option button. Decrementing before the toggle and incrementing after
	 * it keeps selectedSlotsCount equal to the number of selected buttons: a tap on an unselected
	 * button adds 1, and a tap on a selected one removes 1. Selected buttons get the theme color
	 * with white text, unselected ones theme_blue_fiveleo with black text.
	 */
	View.OnClickListener listenercheckbox = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Button b = (Button) v;

			if (b.isSelected()) {
				selectedSlotsCount--;
				b.setBackgroundColor(Color.parseColor(Theme_color_Help));
			}

			b.setSelected(!b.isSelected());

			if (b.isSelected()) {
				selectedSlotsCount++;
				b.setBackgroundColor(Color.parseColor(Theme_color_Help));
				b.setTextColor(ContextCompat.getColor(UserSurveyActivity.this, android.R.color.white));
			} else {
				b.setBackgroundColor(ContextCompat.getColor(UserSurveyActivity.this, R.color.theme_blue_fiveleo));
				b.setTextColor(ContextCompat.getColor(UserSurveyActivity.this, android.R.color.black));
			}
		}
	};
	/**
	 * Theme 9 and 10 version of checkBoxChecked. When any button is selected it looks up each
	 * option's button by id k in forcheckbox, which relies on the builders having set each id to
	 * the option index, and collects the ids of selected options for question count. If nothing is
	 * selected, IsChecked stays 0 and only a toast is shown.
	 */
	private void setselectedChild(){
		if ((selectedSlotsCount) != 0) {

			for (int k=0;k<userresponce.question.get(count).answeroption.size();k++){
				Button b = (Button)forcheckbox.findViewById(k);
				if (b.isSelected()) {
					str = userresponce.question.get(count).answeroption.get(k).id;
					answerList.add(str);
					IsChecked++;
				}else{
					Unchecked--;
				}
			}

		}
		if (IsChecked >0) {
			count++;
			setProgressBarCount();
			if(lnwritecomment.getVisibility() == View.VISIBLE&& !edtcomment.getText().toString().equalsIgnoreCase("")){
				checkboxcomment = edtcomment.getText().toString();
			}
			if (Theme_type.equalsIgnoreCase("7")) {
				this.setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
			}else{
				setquestion(userresponce, count, answerList, checkboxcomment,ratevalue);
			}

		}else{
			showToast(getResources().getString(R.string.not_answer_Selected_rate_next_Survey));
		}
	}

	/**
	 * Tints the layer with id android.R.id.progress in SRC_IN mode, but only when the progress
	 * drawable is a LayerDrawable.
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
	 * Gives the three Skip labels text that shows megohelp_maxim_color1 while pressed and the
	 * theme color otherwise. It is called only for theme 8 from setRatingListenerHere, after the
	 * radio and checkbox lookups have assigned skipbtn and btncheck_skip.
	 */
	private void useColorDrawable() {
		int[] colors = new int[] {
				getResources().getColor(R.color.megohelp_maxim_color1),Color.parseColor(Theme_color_Help)};
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed },  // pressed
				new int[] { -android.R.attr.state_pressed }   // not pressed


		};
		ColorStateList myColorStateListradio2 = new ColorStateList(states, colors);
		skipbtn.setTextColor(myColorStateListradio2);

		ColorStateList myColorStateListcheckbox = new ColorStateList(states, colors);
		btncheck_skip.setTextColor(myColorStateListcheckbox);

		ColorStateList myColorStateListrate = new ColorStateList(states, colors);
		btnrate_skip.setTextColor(myColorStateListrate);
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
