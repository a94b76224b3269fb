package mig.passwordwindow;

import android.content.Context;

/**
 * The password window that follows the screen lock's slide (WindowStarter_ScreenLock): the app-lock
 * window of PassWordPage_call, checking the same PIN or pattern, shown for the app itself. It keeps
 * its own instance, dropped when the window finishes.
 */
public class PassWordPage_call_screenlock extends PassWordPage_call {

	private static PassWordPage_call_screenlock screenLockPage;

	public PassWordPage_call_screenlock(Context context) {
		super(context);
	}

	public static PassWordPage_call_screenlock GetInstance(Context context) {
		if (screenLockPage == null) {
			screenLockPage = new PassWordPage_call_screenlock(context);
		}
		return screenLockPage;
	}

	/** Null before the first GetInstance and after the window finished. */
	public static PassWordPage_call_screenlock GetInstance2(Context context) {
		return screenLockPage;
	}

	public void onCreate(Context context, String from) {
		onCreate(context, from == null ? "screenlock" : from, context.getPackageName());
	}

	@Override
	public void finishWindow(int from, String fromWhere) {
		super.finishWindow(from, fromWhere);
		screenLockPage = null;
	}
}
