package com.fenririx.Engine;

import android.content.Context;

/**
 * The engine's shared settings and state.
 */
public class AppConstants {

	private static final String ENGINE_URL = "http://engine.example/";

	public static boolean IS_SHOW_LOG = false;
	public static boolean testing = false;
	public static boolean shouldShowAdsId = false;
	public static boolean appPurchased = false;
	/** Where analytics events go: "1" the Flury way, "2" the other, "3" both (AppAnalytics). */
	public static String analytics = "3";
	public static String REVIEW_URL = "market://details?id=mig.app.gallery";
	public static String primaryTestingPasswordUrl = ENGINE_URL + "testing/password?pwd=";
	public static String MASTER_DETAIL_LINK = ENGINE_URL + "master/detail?";
	public static String MASTER_UNIQUE_LINK = ENGINE_URL + "master/unique?";
	public static String REGISTRATION_LINK = ENGINE_URL + "registration?";
	public static String FEEDBACK_URL = ENGINE_URL + "feedback";
	public static String user_agent = "";
	public static String appVersion = "";
	public static int NATIVE_IMAGE_HEIGHT;
	public static Context context;

	public void initURLs(Context context) {
		AppConstants.context = context.getApplicationContext();
		REVIEW_URL = "market://details?id=" + context.getPackageName();
	}
}
