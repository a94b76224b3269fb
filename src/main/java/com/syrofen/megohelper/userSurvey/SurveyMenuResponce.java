package com.syrofen.megohelper.userSurvey;

import java.util.ArrayList;

/**
 * The surveys of the survey menu (action "menuSurvey").
 */
public class SurveyMenuResponce {
	public ArrayList<MenuSurvey> menu_survey;

	public static class MenuSurvey {
		public String grouptittle;
		public String master_box_id;
	}
}
