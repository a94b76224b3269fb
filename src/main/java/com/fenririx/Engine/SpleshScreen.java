package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;

/**
 * The splash shown while the app starts; the start closes it (FinishSplash) once it has opened
 * its next screen.
 */
public class SpleshScreen extends Activity {

	public static int count_value = 0;
	private static SpleshScreen shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shown = this;
	}

	@Override
	protected void onDestroy() {
		if (shown == this) {
			shown = null;
		}
		super.onDestroy();
	}

	public static void FinishSplash() {
		if (shown != null) {
			shown.finish();
		}
	}
}
