/*
 * Shared string codes: numbered reasons for dismissing the password window, codes to show and hide
 * ads, an action name for an engine toast, and a client ID string.
 */
package mig.passwordwindow;

public class WindowConstants {

	/**
	 * These fields are public and non-final, so any code can reassign them at run time.
	 */
	public static String DISMISS_FROM_PASSWORD_BROADCAST = "1";
	public static String DISMISS_FROM_FORGET_PASSWORD = "2";
	public static String DISMISS_FROM_GIFT_BOX = "3";
	public static String DISMISS_FROM_REMOVE_AD = "4";
	public static String DISMISS_FROM_BLAST_ANIMATION = "5";
	public static String DISMISS_FROM_WINDOW_FINISH_RECIEVER = "6";
	public static String DISMISS_FROM_DUMMY_ACTIVITY = "7";
	public static String action_engine_toast="show_sdk_name";
	public static String SHOW_AD="10";
	public static String HIDE_AD="11";
	public static String GOOGLE_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";
}
