package com.syrofen.megohelper.userSurveyComment.postSurveyComment;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey's answers with the user's details (action "submitSurvey").
 */
public class PostSurveyRequest implements Serializable {
	public String action = "submitSurvey";
	public String mewardid;
	public String tokenkey;
	public String master_box_id;
	public String firstname;
	public String lastname;
	public String email;
	public String phone;
	public String location;
	public String customelable;
	public ArrayList<SurveyType> surveyType = new ArrayList<>();

	public PostSurveyRequest(Context context) {
		AuthorisedPreference preference = new AuthorisedPreference(context);
		mewardid = preference.getMewardId();
		tokenkey = preference.getTokenKey();
	}
}
