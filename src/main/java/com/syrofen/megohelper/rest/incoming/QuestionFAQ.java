package com.syrofen.megohelper.rest.incoming;

/**
 * One question of the FAQ with its HTML answer.
 */
public class QuestionFAQ {
	public String question;
	public String answer;
}
