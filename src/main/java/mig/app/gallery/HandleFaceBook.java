package mig.app.gallery;

import android.content.Context;

public class HandleFaceBook {


	public static void handleFaceBook(Context appContext) {
		try {

		} catch (Exception e) {
		}
	}
}
