package com.syrofen.megohelper.rest.incoming;

import java.util.ArrayList;

/**
 * The rating prompt's settings (action "review"): its text and mode, the store link, the buttons
 * it shows, and when it may show (limit, skips, "don't show" cycles, occurrences).
 */
public class RatingReview {
	public String isuserconnect;
	public String ratingprompt;
	public String isadvancerating;
	public String feedback;
	public int screen_shop;
	public String rate_email;
	public String url;
	public ButtonText button_text;
	public int limit_status;
	public String user_skips_status;
	public int user_skip_count;
	public int dont_show_status;
	public int dont_show_count;
	public int dont_show_days;
	public ArrayList<Prompt_Occurence_Rateus> prompt_occurence;

	public static class ButtonText {
		public String isSubmitbtn;
		public String iscancelbtn;
	}
}
