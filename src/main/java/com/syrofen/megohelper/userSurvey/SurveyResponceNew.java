package com.syrofen.megohelper.userSurvey;

import java.util.ArrayList;

/**
 * A survey (actions "survey" and "menuSurveyDetail", the quiz and each survey of the history):
 * when it shows, its questions with their answer options, and which user details are asked for.
 */
public class SurveyResponceNew {
	public String visibility;
	public String grouptittle;
	public String master_box_id;
	public ArrayList<Question> question;
	public MegoUsers megouser;

	public static class Question {
		public String inputtype;
		public String questiontittle;
		public boolean isallowcomment;
		public String questionid;
		public ArrayList<AnswerOption> answeroption;
	}

	public static class AnswerOption {
		public String id;
		public String title;
	}

	public static class MegoUsers {
		public UserFields mego_user;
		public UserFields mego_users;
	}

	/** Which details the user is asked for ("1" = ask) and a custom field's label. */
	public static class UserFields {
		public String firstname;
		public String lastname;
		public String email;
		public String phone;
		public String map;
		public String custom_label;
	}
}
