/*
 * Shows a themed dialog that collects user contact details and an optional custom field, then
 * hands them to a caller-supplied callback. onCreate picks a layout from HelpConstant.theme_type,
 * sizes it from the width passed in, and reveals the fields that the "Userquiery" JSON stored in
 * MeHelpSharedPref flags with 1. Pressing send copies visible inputs into the caller's
 * UserDetailForSub, attaches the encoded image and validates. On success it passes the object to
 * the listener set through setOnDialogResult, while the cancel button calls cancel().
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.userFAQ.MegoUser;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;

/**
 * customized dialog class for taking inputs from user for all the modules
 */
public class MeHelperCustomDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Button send, cancel;
	/**
	 * Snapshots of all five inputs taken on send and read by validate.
	 */
	String strfname, strlname, stremail, strphnno, strcity;
	EditText fname, lname, email, phnno,city;
	int themeId;
	String theme_color;
	private  MeHelpSharedPref share;
	MegoUser userSubmitDetail;
	Context context;
	int width;
	String image,encodeImage;
	/**
	 * Parsed "Userquiery" response; set only by allUserView when stored data exists, and read
	 * again in onClick for the custom field.
	 */
	UserFAQResponse faq;
	String queryid,comments;
	String mego_userid;
	EditText customLog;
	/**
	 * customedittext holds the custom field's label, used as hint, submission prefix and error
	 * text; customText holds what the user typed there.
	 */
	String customelable,customText,customedittext;
	/**
	 * Caller-owned object that onClick fills in place and passes back; fields for hidden inputs
	 * keep the caller's values.
	 */
	UserDetailForSub detailForSub;
	com.google.gson.Gson gson;

	/**
	 * @param context : parent Activity reference
	 * @param detailForSub : involve base provide user's details
	 * @param width : device's screen width 
	 * @param encodeImage : attached screen incode data
	 * @param theme_color : parent theme color
	 * 
	 */
	public  MeHelperCustomDialog(Context context, UserDetailForSub detailForSub, int width, String encodeImage, String theme_color) {
		super(context,R.style.Book_ThemeWithCustomDialog);
		this.context=context;
		this.detailForSub=detailForSub;
		this.width=width;
		this.encodeImage=encodeImage;
		this.theme_color=theme_color;
		share=MeHelpSharedPref.getInstance(context);
		this.gson = new com.google.gson.Gson();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setviewByTheme calls setContentView, since window features cannot be
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		themeId=HelpConstant.theme_type;
		setviewByTheme(""+themeId);
		LinearLayout ln = (LinearLayout) findViewById(R.id.linersetUI);
		// Width is the passed width minus 50 px, e.g. 720 gives 670, with full height.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width-50, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		ln.setLayoutParams(parms);
		send = (Button) findViewById(R.id.btnsend);
		cancel = (Button) findViewById(R.id.btncancel);
		fname = (EditText) findViewById(R.id.edtfirstname);
		lname = (EditText) findViewById(R.id.edtlastname);
		email = (EditText) findViewById(R.id.edtemail);
		phnno = (EditText) findViewById(R.id.edtphoneno);
		city=(EditText) findViewById(R.id.edtcity);
		customLog=(EditText) findViewById(R.id.customLog); 
		send.setOnClickListener(this);
		cancel.setOnClickListener(this);
		setLisnerForEditText();
		// Theme 9 recolors button text, and theme 14 fills button backgrounds. That requires the
		// theme 14 layout's button backgrounds to be GradientDrawable, or the casts throw
		// ClassCastException. Color.parseColor throws IllegalArgumentException for a malformed
		// theme_color.
		if(themeId==9)
		{	
			useColorDrawable();
		}
	   if(themeId==14)
	   {
		    GradientDrawable gradientDrawable = (GradientDrawable) send.getBackground().getCurrent();
	         gradientDrawable.setColor(Color.parseColor(theme_color));

		    GradientDrawable gradientDrawablecancel = (GradientDrawable) cancel.getBackground().getCurrent();
	         gradientDrawable.setColor(Color.parseColor(theme_color));
	         gradientDrawablecancel.setColor(Color.parseColor(theme_color));
	   }
	         // Runs after every view is bound, so the visibility changes land on the right views.
	         allUserView();
	}
	
	/**
	 * The "NA" default from getUserObject matches "na" here because the comparison ignores case.
	 * For each flag only the value 1 shows the field; any other value leaves the layout's own
	 * visibility. When megouser and mego_user both carry a label other than "NA", mego_user is
	 * applied second and its label wins.
	 */
	private void allUserView() {
		if(!share.getUserObject("Userquiery").equalsIgnoreCase("na"))
		{
			String faqresponce= share.getUserObject("Userquiery");

			faq = gson.fromJson(faqresponce.toString(), UserFAQResponse.class);

			if(faq.input.megouser!=null)
			{

				if(faq.input.megouser.firstname!=0)
				{
					if(faq.input.megouser.firstname==1)
							fname.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.lastname!=0)
				{
					if(faq.input.megouser.lastname==1)
						lname.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.email!=0)
				{
					if(faq.input.megouser.email==1)
						email.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.phone!=0)
				{
					if(faq.input.megouser.phone==1)
						phnno.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.map!=0)
				{
					if(faq.input.megouser.map==1)
						city.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.custom_label!=null)
				{
					if(!faq.input.megouser.custom_label.equalsIgnoreCase("NA"))
					{
						customLog.setVisibility(View.VISIBLE);
						customedittext=faq.input.megouser.custom_label;
						customLog.setHint(faq.input.megouser.custom_label);
					}
				}
			
			}
			if(faq.input.mego_user!=null)
			{
					if(faq.input.mego_user.custom_label!=null)
					{
						if(!faq.input.mego_user.custom_label.equalsIgnoreCase("NA"))
						{
							customLog.setVisibility(View.VISIBLE);
							customedittext=faq.input.mego_user.custom_label;
							customLog.setHint(faq.input.mego_user.custom_label);
						}
					}
				
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only visible inputs overwrite detailForSub, so hidden fields keep what the caller set.
		if (send == v) {
			/** for invoking data back from panel */
			if (fname.getVisibility() == View.VISIBLE)
				detailForSub.firstname=fname.getText().toString();

			if (lname.getVisibility() == View.VISIBLE)
				detailForSub.lastname=lname.getText().toString();

			if (email.getVisibility() == View.VISIBLE)
				detailForSub.email=email.getText().toString();

			if (phnno.getVisibility() == View.VISIBLE)
				detailForSub.phone=phnno.getText().toString();

			if (city.getVisibility() == View.VISIBLE)
				detailForSub.location = city.getText().toString();
			// Stored as label#text, e.g. label "Order no" and input "A12" give "Order no#A12".
			// When megouser is present its branch is taken, and its prefix comes from
			// customedittext, which may already hold mego_user's label.
			if(customLog.getVisibility() == View.VISIBLE)
			{
				if(faq.input.megouser!=null)
				{
					customText=customLog.getText().toString();
					detailForSub.customelable=customedittext+"#"+customLog.getText().toString();
				}
					
					else  if(faq.input.mego_user!=null)
					{
						customText=customLog.getText().toString();
						detailForSub.customelable=faq.input.mego_user.custom_label+"#"+customLog.getText().toString();
					}
				}
			// The image is attached before validation runs, and all five inputs are read even when
			// hidden, so validate always gets non-null strings.
			detailForSub.attaichimage=encodeImage;
			strfname = fname.getText().toString();
			strlname = lname.getText().toString();
			stremail = email.getText().toString();
			strphnno = phnno.getText().toString();
			strcity = city.getText().toString();
			if (validate()) {
				submitUserComment(detailForSub);
			}
		}
		else
			cancel();
	}
	/**
	 * The listener is called only when it implements onDialogFinish; with a null or plain
	 * OnDialogResultSend listener, send does nothing. This method does not dismiss the dialog.
	 */
	public void submitUserComment(UserDetailForSub userdetail)
	{
		if (dialogResult instanceof onDialogFinish) {
			((onDialogFinish)dialogResult).finish(userdetail);
		}
	} 
	/**
	 * Fields are checked in order, and the else-if chain stops at the first failure, so at most
	 * one error shows per press. Empty hidden fields pass because the patterns accept an empty
	 * string and the length rules apply only to visible fields. A visible first name "Al" fails
	 * the more-than-two-characters rule; a phone needs exactly 10 characters from digits, '.', '?'
	 * or space, so "98765 4321" passes.
	 */
	public boolean validate() {
		/** validate data entered by the user */
		boolean check=true;
		if (!isValidWord(strfname) || (fname.getVisibility() == View.VISIBLE&&strfname != null && strfname.length() <= 2)) {
			fname.setError(context.getResources().getString(R.string.write_firstname));
			check= false;
		}
		else if (!isValidWord(strlname)|| (lname.getVisibility() == View.VISIBLE&&strlname != null && strlname.length() <= 2)) {
			lname.setError(context.getResources().getString(R.string.write_last_name));
			check= false;
		}  else if (email.getVisibility() == View.VISIBLE&&!validateEmailID(stremail)) {
			email.setError(context.getResources().getString(R.string.pls_enter_valid_email));
			check=false;
		
		} else if (!isValidNumber(strphnno)||(phnno.getVisibility() == View.VISIBLE&&strphnno != null && 10 != strphnno.length())) {
			phnno.setError(context.getResources().getString(R.string.write_correct_phnno));
			check=false;
		} else if (!isValidWord(strcity)||(city.getVisibility() == View.VISIBLE&&strcity != null && strcity.length() <=2)) {
			city.setError(context.getResources().getString(R.string.write_city));
			check=false;
		}
		else if((customLog.getVisibility() == View.VISIBLE&&customText.equalsIgnoreCase(""))) {
			customLog.setError(customedittext+context.getResources().getString(R.string.enter_custom));
			check=false;
		}	
		return check;
	}
  private boolean validateEmailID(String email){
	boolean validate=false;
	int cntd=0;
	int atPossition = -1;
	int dotPosition = -1;
	boolean dotExits=false;
		/* first checked the @ this mail and got its position and second checked the dot from left*/
		if(email.length()>=6){
			for(int i=0;i<email.length();i++)
			{
				if(email.charAt(i)==' '||email.charAt(i)=='#'||email.charAt(i)=='%'||email.charAt(i)=='^'||email.charAt(i)=='&'||email.charAt(i)=='*'||email.charAt(i)=='('||email.charAt(i)==')'||email.charAt(i)=='+'||email.charAt(i)=='='||email.charAt(i)==']'||email.charAt(i)=='['||email.charAt(i)=='}'||email.charAt(i)=='{'||email.charAt(i)=='>'||email.charAt(i)=='<'||email.charAt(i)=='/'||email.charAt(i)=='|')
					return validate;
				if(email.charAt(i)=='@'){
					cntd=cntd+1;
					atPossition = i;
				}
				if(email.charAt(i)=='.'){
					dotExits=true;
					dotPosition = i;
				}
				/* a dot right after the @ is invalid*/
				if(dotPosition == atPossition + 1)
					return validate;
			}
			/* exactly one @, and the last dot comes after it but is not the last character*/
			if(cntd==1&&dotPosition >= atPossition && dotPosition <= email.length() - 2)
				validate=dotExits;
			}
		return validate;
  }
	/**
	 * @param w
	 * @return whether word is alphabetical only
	 */
	public boolean isValidWord(String w) {
		// matches requires the whole string to fit, so only letters, '.', '?' and spaces are
		// allowed, and "" matches.
		return w.matches("[a-zA-Z.? ]*");
	}

	/**
	 * @param w
	 * @return whether word is valid number
	 */
	public boolean isValidNumber(String w) {
		// Same whole-string rule with digits, '.', '?' and spaces; "" matches.
		return w.matches("[0-9.? ]*");
	}

	/**
	 * Type accepted by setOnDialogResult; only its onDialogFinish subtype receives results.
	 */
	public interface OnDialogResultSend {
	}
	
	public interface onDialogFinish extends OnDialogResultSend{
		void finish(UserDetailForSub userDetail);
	}

	private OnDialogResultSend dialogResult;

	public void setOnDialogResult(OnDialogResultSend dialogResult) {
		this.dialogResult = dialogResult;
	}

	/**
	 * Each watcher clears its field's error once the text changes, so a message from validate goes
	 * away as the user edits.
	 */
	public void setLisnerForEditText() {
		fname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				fname.setError(null);
			}
		});

		lname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				lname.setError(null);
			}
		});

		email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				email.setError(null);

			}

		});

		phnno.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				phnno.setError(null);
			}

		});
		city.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				city.setError(null);
			}

		});

	}
	/**
	 * In a ColorStateList the first matching state wins, so the text is theme_color while pressed
	 * and the megohelper_megohelpinfo color otherwise.
	 */
	private void useColorDrawable()
	{
		ColorStateList myColorStateList1 = new ColorStateList(
	            new int[][]{
	                new int[]{android.R.attr.state_pressed},
	                new int[]{-android.R.attr.state_pressed}
	            },
	            new int[]{
	            Color.parseColor(theme_color),context.getResources().getColor(R.color.megohelper_megohelpinfo)
	            }
	        );
		send.setTextColor(myColorStateList1);

        //cancel button 

        ColorStateList myColorStateList = new ColorStateList(
                new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                Color.parseColor(theme_color),context.getResources().getColor(R.color.megohelper_megohelpinfo)

                }
            );
        cancel.setTextColor(myColorStateList);

	}

	/**
	 * Themes "14" and "15" get their own layouts and every other value gets the default; each
	 * layout must define the ids looked up in onCreate, or findViewById returns null.
	 */
	private void setviewByTheme(String themeValue) {
		switch (themeValue) {
		case "14":
			setContentView(R.layout.userquiery_infodialogmaxomone);
			break;
			case "15":
			setContentView(R.layout.userquery_dialog_infotrulia);
			break;	
		default:
			setContentView(R.layout.userquirey_dialog_layout);
			break;
		}
	}
}
