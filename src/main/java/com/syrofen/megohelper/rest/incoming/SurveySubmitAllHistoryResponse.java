package com.syrofen.megohelper.rest.incoming;

import com.syrofen.megohelper.userSurvey.SurveyResponceNew;

import java.util.ArrayList;

/**
 * The surveys submitted before (action "surveyHistory").
 */
public class SurveySubmitAllHistoryResponse {
	public ArrayList<SurveyResponceNew> survey_history;
}
