package com.syrofen.megohelper.rest.incoming;

/**
 * The feedback form's settings (action "feedback"): its prompt, the developer's e-mail, the
 * buttons it shows and whether a screenshot may be added.
 */
public class FeedBack_Config {
	public String isuserconnect;
	public String Prompt;
	public String email;
	public ButtonText buttontext;
	public String addscreenshot;

	public static class ButtonText {
		public String islater;
		public String iscancel;
		public String issubmit;
	}
}
