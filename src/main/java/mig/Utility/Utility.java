package mig.Utility;

import com.syrofen.megoauth.AuthUtility;

/**
 * The app's shared helpers (static); isOnline, isValid and getDrawableTheme are the SDK's.
 */
public class Utility extends AuthUtility {

	public static void printDevMode(Throwable e) {
		e.printStackTrace();
	}
}
