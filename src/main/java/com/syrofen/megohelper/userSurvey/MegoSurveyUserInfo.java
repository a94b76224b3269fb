/*
 * Shows only the input fields that the survey response enables, copies what the user types into
 * the caller's PostSurveyRequest, checks it, and passes that same request object to a registered
 * onDialogFinish listener. onCreate inflates and sizes the layout, wires the listeners, colours
 * the buttons and then lets allUserView set field visibility. On Send, onClick fills the request,
 * takes string snapshots and runs validate; only a passing check reaches submitUserComment. Cancel
 * and Back both finish the host, so the context must be an Activity, and setOnDialogResult must be
 * called before Send for anything to be delivered.
 */
package com.syrofen.megohelper.userSurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.userFAQ.MegoUser;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

//Dialog that collects basic user information (name, e-mail, phone, city, custom field)
//and fills it into the survey request.
public class MegoSurveyUserInfo extends Dialog implements View.OnClickListener
{

	RippleView ripple_Send;
	RippleView ripple_cancel;
	/**
	 * onClick compares the clicked view with send by identity, and every other click is treated as
	 * Cancel.
	 */
	private Button send;
	private Button cancel;
	String 	image;
	EditText fname;
	EditText lname;
	EditText email;
	EditText phnno;
	EditText city;
	EditText customLog;
	/**
	 * theme_color goes through Color.parseColor, so it must be a form that method accepts, such as
	 * "#RRGGBB"; otherwise onCreate throws IllegalArgumentException.
	 */
	String theme_color,customelable;
	/**
	 * Pixel width of the dialog content; onCreate uses width-50.
	 */
	int width=0;
	Context context;
	/**
	 * The caller's own object: Send writes the typed values into it in place and later hands the
	 * same reference to the listener.
	 */
	PostSurveyRequest postSurveyRequest;
	String queryid;
	/**
	 * customedittext is the custom label shown as the hint and used as the prefix of the sent
	 * value; customtext is the typed custom value, set on Send.
	 */
	String customedittext,customtext;
	/**
	 * Snapshots of the five text fields, taken on Send and read by validate.
	 */
	String strfname,strlname,stremail,strphnno,strcity;
	MegoUser userSubmitDetail;
	String comments;
	SurveyResponceNew   surveyresponse;
	private MeHelpSharedPref share;
	Gson gson;
	String mego_userid;

	/**
	 * surveyresponse.megouser must not be null, because allUserView dereferences it without a
	 * check.
	 */
	public MegoSurveyUserInfo(Context context,PostSurveyRequest postSurveyRequest, int width,String theme_color, SurveyResponceNew  surveyresponse ) {
		super(context, R.style.Book_ThemeWithCustomDialog);
		this.context=context; 
		this.postSurveyRequest=postSurveyRequest;
		this.width=width;
		this.theme_color=theme_color;
		this.surveyresponse=surveyresponse;
		share=MeHelpSharedPref.getInstance(context);
		gson=new Gson();
	}
   //This method is called after Dialog creation. We inflate layout and design the desired dialog
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires when requesting window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userquirey_dialog_layout);	
		LinearLayout ln=(LinearLayout)findViewById(R.id.linersetUI);
		// Fixes the root layout's width and leaves its height as match parent; for example, a
		// width of 720 gives a 670 px wide form.
		android.widget.LinearLayout.LayoutParams parms=new  android.widget.LinearLayout.LayoutParams(width-50,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		ln.setLayoutParams(parms);
		send=(Button)findViewById(R.id.btnsend);
		cancel=(Button)findViewById(R.id.btncancel);
		fname=(EditText)findViewById(R.id.edtfirstname);
		lname=(EditText)findViewById(R.id.edtlastname);
		email=(EditText)findViewById(R.id.edtemail);
		phnno=(EditText)findViewById(R.id.edtphoneno);
		city=(EditText)findViewById(R.id.edtcity);
		customLog=(EditText)findViewById(R.id.customLog);
		ripple_cancel=(RippleView)findViewById(R.id.ripple_cancel);	
		setLisnerForEditText();
		send.setOnClickListener(this);
		cancel.setOnClickListener(this);
		useColorDrawable();
		// Runs last, after every view has been looked up, because it changes those views'
		// visibility.
		allUserView();

	}

	// This reads the flags from the Response and change UI Accordingly 
	private void allUserView() {
		// A field becomes visible only when its mego_user flag equals "1", ignoring case. A null
		// value, "NA" or any other value leaves the layout's own visibility. The custom field, by
		// contrast, is shown for any non-blank label other than "NA"; for example, "Department"
		// becomes both the hint and customedittext.
		if(surveyresponse.megouser.mego_user!=null)

		{
			System.out.println("chech<<<<<<<condition=1=a="+surveyresponse.megouser.mego_user.firstname);
			System.out.println("chech<<<<<<<condition=2=a="+surveyresponse.megouser.mego_user.lastname);
			System.out.println("chech<<<<<<<condition=3=a="+surveyresponse.megouser.mego_user.email);
			System.out.println("chech<<<<<<<condition=4=a="+surveyresponse.megouser.mego_user.phone);
			System.out.println("chech<<<<<<<condition=5=a="+surveyresponse.megouser.mego_user.map);
			System.out.println("chech<<<<<<<condition=6=a="+surveyresponse.megouser.mego_user.custom_label);
			if(surveyresponse.megouser.mego_user.firstname!=null&&!surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("NA")
					&&surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("1"))
			{
				fname.setVisibility(View.VISIBLE);
			}
			if(surveyresponse.megouser.mego_user.lastname!=null&&!surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("NA")
					&&surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("1"))
			{
				lname.setVisibility(View.VISIBLE);
			}
			if(surveyresponse.megouser.mego_user.email!=null&&!surveyresponse.megouser.mego_user.email.equalsIgnoreCase("NA")
					&&surveyresponse.megouser.mego_user.email.equalsIgnoreCase("1"))
			{
				email.setVisibility(View.VISIBLE);
			}
			if(surveyresponse.megouser.mego_user.phone!=null&&!surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("NA")
					&&surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("1"))
			{
				phnno.setVisibility(View.VISIBLE);

			}
			if(surveyresponse.megouser.mego_user.map!=null&&!surveyresponse.megouser.mego_user.map.equalsIgnoreCase("NA")
					&&surveyresponse.megouser.mego_user.map.equalsIgnoreCase("1"))
			{
				city.setVisibility(View.VISIBLE);
			}
			if(surveyresponse.megouser.mego_user.custom_label!=null&&!surveyresponse.megouser.mego_user.custom_label.equalsIgnoreCase("NA")
					&&!surveyresponse.megouser.mego_user.custom_label.trim().isEmpty())
			{
				customLog.setVisibility(View.VISIBLE);
				customedittext=surveyresponse.megouser.mego_user.custom_label;
				customLog.setHint(surveyresponse.megouser.mego_user.custom_label);  
			}
		}
		// This block runs after the mego_user block and only looks at the custom label. If both
		// objects carry one, this label replaces the earlier one as the hint and as
		// customedittext.
		if(surveyresponse.megouser.mego_users!=null)
		{
			System.out.println("chech<<<<<<<condition=1=b="+surveyresponse.megouser.mego_users.firstname);
			System.out.println("chech<<<<<<<condition=2=b="+surveyresponse.megouser.mego_users.lastname);
			System.out.println("chech<<<<<<<condition=3=b="+surveyresponse.megouser.mego_users.email);
			System.out.println("chech<<<<<<<condition=4=b="+surveyresponse.megouser.mego_users.phone);
			System.out.println("chech<<<<<<<condition=5=b="+surveyresponse.megouser.mego_users.map);
			System.out.println("chech<<<<<<<condition=6=b="+surveyresponse.megouser.mego_users.custom_label);
			if(surveyresponse.megouser.mego_users.custom_label!=null&&!surveyresponse.megouser.mego_users.custom_label.equalsIgnoreCase("NA")
					&&!surveyresponse.megouser.mego_users.custom_label.trim().isEmpty())
			{
				customLog.setVisibility(View.VISIBLE);
				customedittext=surveyresponse.megouser.mego_users.custom_label;
				customLog.setHint(surveyresponse.megouser.mego_users.custom_label);  
			}

		}


	}


	// This method is called when user press Send or Cancel button.
	// On Send the visible fields are copied into the request and, if valid,
	// handed to the onDialogFinish listener; Cancel closes the dialog and the activity.
	@Override
	public void onClick(View v) 
	{ 
		if(send==v)
		{
			// Fields that are not visible leave whatever value the request already held.
			if(fname.getVisibility()==View.VISIBLE)
			{
				postSurveyRequest.firstname=fname.getText().toString();
			}
			if(lname.getVisibility()==View.VISIBLE)
			{
				postSurveyRequest.lastname=lname.getText().toString();
			}
			if(email.getVisibility()==View.VISIBLE)
			{
				postSurveyRequest.email=email.getText().toString();
			}
			if(phnno.getVisibility()==View.VISIBLE)
			{
				postSurveyRequest.phone=phnno.getText().toString();
			}
			if(city.getVisibility()==View.VISIBLE)
			{
				// The city text is sent in the request's location field.
				postSurveyRequest.location=city.getText().toString();
			}
			if(customLog.getVisibility()==View.VISIBLE)
			{
				// The label that was shown is sent. The value is sent as label#text,
				// e.g. "Dept" and "Sales" give "Dept#Sales".
				if(surveyresponse.megouser.mego_user!=null)
				{
					// customtext is assigned only here, and validate reads it when the custom
					// field is visible.
					customtext=customLog.getText().toString();
					postSurveyRequest.customelable=customedittext+"#"+customLog.getText().toString();
				}
				else
					if(surveyresponse.megouser.mego_users!=null)
					{
						customtext=customLog.getText().toString();
						postSurveyRequest.customelable=surveyresponse.megouser.mego_users.custom_label+"#"+customLog.getText().toString();
					}


			}
			// All five fields are read whether visible or not, because validate runs its character
			// checks on hidden fields too; an empty hidden field passes them.
			strfname=fname.getText().toString();
			strlname=lname.getText().toString();
			stremail=email.getText().toString();
			strphnno=phnno.getText().toString();
			strcity=city.getText().toString();

			boolean   isuservalid=validate();
			if(isuservalid)
			{
				submitUserComment(postSurveyRequest);
			}
		}
		else
		{
			this.cancel();
			((Activity) context).finish();
		}


	}
	public void submitUserComment(PostSurveyRequest userdetail)
	{
		// A null listener fails the instanceof test, so Send then passes validation and nothing
		// happens.
		if (dialogResult instanceof onDialogFinish) {
			((onDialogFinish)dialogResult).finish(userdetail);
		}


	}
	//validate UI from users end.
	public boolean validate() {

		// Checks run in a fixed order: first name, last name, e-mail, phone, city, then custom
		// field. The first failure sets an error on that field and returns false. Names and city
		// must be letters, '.', '?' or spaces, and when visible must be longer than 2 characters,
		// so "Al" fails and "Ann" passes. Hidden fields skip only the length test.
		if(isValidWord(strfname)&&(fname.getVisibility()!=View.VISIBLE||strfname==null||strfname.length()>2))
		{

			if(isValidWord(strlname)&&(lname.getVisibility()!=View.VISIBLE||strlname==null||strlname.length()>2))
			{
				// E-mail is checked only when its field is visible.
				if(email.getVisibility()==View.VISIBLE&&!validateEmailID(stremail))
				{
					email.setError(context.getResources().getString(R.string.pls_enter_valid_email));
				}
				else

					if(isValidNumber(strphnno)&&(phnno.getVisibility()!=View.VISIBLE||strphnno==null||10==strphnno.length()))
					{
						// Reached only once the phone check has passed.
						if(isValidWord(strcity)&&(city.getVisibility()!=View.VISIBLE||strcity==null||strcity.length()>2))
						{
							// Only a completely empty value is rejected; a value of spaces passes.
							if(customLog.getVisibility()==View.VISIBLE&&customtext.equalsIgnoreCase(""))
							{
								// The error text starts with the label itself, for example
								// "Department" followed by the enter_custom string.
								customLog.setError(customedittext+context.getResources().getString(R.string.enter_custom));
							}
							else             
								return true;
						}
						else
						{
							city.setError(context.getResources().getString(R.string.write_city));
						}
					}



					else {
						// The phone fails if it has any character other than digits, '.', '?' or
						// space, or if it is visible and not exactly 10 characters long. For
						// example, "98765 4321" passes and "12345" fails.
						phnno.setError(context.getResources().getString(R.string.write_correct_phnno));
					}

			}
			else
			{
				lname.setError(context.getResources().getString(R.string.write_last_name));
			}
		}

		else

		{
			fname.setError(context.getResources().getString(R.string.write_firstname));
		}


		return false; 
	}
	private boolean validateEmailID(String email) {

		boolean boolReturn = false;

		if (email.length() >= 6) {

			int atCount = 0;
			int atPos = -1;
			int lastDotPos = -1;
			boolean dotExits = false;

			for (int i = 0; i < email.length(); i++) {

				if ((email.charAt(i) == ' ') || (email.charAt(i) == '#'))
					return false;
				if ((email.charAt(i) == '%') || (email.charAt(i) == '^'))
					return false;
				if ((email.charAt(i) == '&') || (email.charAt(i) == '*'))
					return false;
				if ((email.charAt(i) == '(') || (email.charAt(i) == ')'))
					return false;
				if ((email.charAt(i) == '+') || (email.charAt(i) == '='))
					return false;
				if ((email.charAt(i) == ']') || (email.charAt(i) == '['))
					return false;
				if ((email.charAt(i) == '}') || (email.charAt(i) == '{'))
					return false;
				if ((email.charAt(i) == '>') || (email.charAt(i) == '<'))
					return false;
				if ((email.charAt(i) == '/') || (email.charAt(i) == '|'))
					return false;
				if (email.charAt(i) == '@') {
					atCount++;
					atPos = i;
				}

				if (email.charAt(i) == '.') {
					dotExits = true;
					lastDotPos = i;
				}

				if (lastDotPos == (atPos + 1))
					return false;

			}

			if (atCount == 1)

				if ((lastDotPos >= atPos) && (lastDotPos <= (email.length() - 2)))

					boolReturn = dotExits;

		}
		return boolReturn;
	}

	public boolean isValidWord(String w)
	{
		// The * lets an empty string match. Apostrophes and accented letters fail, so "O'Neil" and
		// "José" are rejected.
		return w.matches("[a-zA-Z.? ]*");
	}	


	public boolean isValidNumber(String w)
	{
		// A leading '+' fails, so "+911234567890" is rejected.
		return w.matches("[0-9.? ]*");
	}


	// send the output of dialog to calling activity 

	private OnDialogResultSend dialogResult;
	/**
	 * Only a listener that implements onDialogFinish is ever called.
	 */
	public void setOnDialogResult(OnDialogResultSend dialogResult) {
		this.dialogResult = dialogResult;
	}
	/**
	 * Empty parent type, so setOnDialogResult can take a listener while only the onDialogFinish
	 * subtype is acted on.
	 */
	protected interface OnDialogResultSend {
	}
	public static interface onDialogFinish extends OnDialogResultSend {
		/**
		 * Receives the request object passed to the constructor, now filled from the visible
		 * fields.
		 */
		void finish(PostSurveyRequest userdetail);

	}



	@Override
	public void onBackPressed() {
		// The dialog closes and the host Activity is finished as well, the same as Cancel.
		super.onBackPressed();
		((Activity) context).finish();               
	}

	/**
	 * Each watcher clears the field's error after any edit, so a message from validate disappears
	 * once the user changes that field. The custom field gets no watcher here.
	 */
	public void setLisnerForEditText()
	{
		fname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				fname.setError(null);

			}
		});
		lname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				lname.setError(null);

			}
		});
		email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				email.setError(null);

			}
		});
		phnno.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				phnno.setError(null);

			}
		});
		city.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				city.setError(null);

			}
		});     

	}
	// Applies the theme colour to the Send and Cancel button texts
	private void useColorDrawable() 
	{

		// Pressed buttons use megohelp_maxim_color1 and all other states use the theme colour. The
		// pressed entry must come first, because the first state set that matches wins.
		ColorStateList myColorStateList1 = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed}, // pressed
						new int[]{-android.R.attr.state_pressed} // not pressed
				},
				new int[] {
						context.getResources().getColor(R.color.megohelp_maxim_color1),// the color when pressed
						Color.parseColor(theme_color) // theme color otherwise
				}
				);
		send.setTextColor(myColorStateList1);

		// A second, identical list is built for Cancel rather than reusing the first instance.
		myColorStateList1 = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed}, // pressed
						new int[]{-android.R.attr.state_pressed} // not pressed
				},
				new int[] {
						context.getResources().getColor(R.color.megohelp_maxim_color1),// the color when pressed
						Color.parseColor(theme_color) // theme color otherwise
				}
				);
		cancel.setTextColor(myColorStateList1);	
	}
}
