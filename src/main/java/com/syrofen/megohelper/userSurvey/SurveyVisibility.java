/*
 * Holds a context, the preference store and a survey response, and has a private helper that turns
 * a timestamp string into epoch milliseconds.
 */
package com.syrofen.megohelper.userSurvey;

import android.content.Context;

import com.syrofen.megohelper.Handler.MeHelpSharedPref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SurveyVisibility {
	
	private   MeHelpSharedPref share;
	private Context mContext;
	private SurveyResponceNew responceNew;
	
	public   SurveyVisibility( Context context ,SurveyResponceNew responceNew) {
		share= MeHelpSharedPref.getInstance(context);
		mContext=context;
		this.responceNew= responceNew;
	}	
	
	/**
	 * Parses with a US-locale pattern of date, literal T, time and a numeric zone offset. On a
	 * ParseException the stack trace is printed and 0 is returned, so 0 means the text could not
	 * be parsed.
	 */
	private long changeDateTimeFormat(String dt) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.US);
		long milisec = 0;
		try {
			Date date = sdf.parse(dt);
			milisec=date.getTime();						
		} catch (ParseException e) {

			e.printStackTrace();
		}	
		
		return milisec;
	}

}
