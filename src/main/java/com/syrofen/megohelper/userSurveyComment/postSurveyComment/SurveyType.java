package com.syrofen.megohelper.userSurveyComment.postSurveyComment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer to one survey question: the options chosen, a comment and a star rating.
 */
public class SurveyType implements Serializable {
	public String questionid;
	public ArrayList<String> answeroption = new ArrayList<>();
	public String comment;
	public String ratingval;
}
