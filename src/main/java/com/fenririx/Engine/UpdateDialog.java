package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks to update the app: "Update" opens the store page, "Exit" leaves. Either answer is kept in
 * installUpdate or exitApp, and the app's screens close on their next resume.
 */
public class UpdateDialog extends Activity {

	public static boolean showingUpdateDialog = false;
	public static boolean exitApp = false;
	public static boolean installUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showingUpdateDialog = true;
		new AlertDialog.Builder(this)
				.setMessage("A new version of this app is available.")
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						installUpdate = true;
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.REVIEW_URL)));
						finish();
					}
				})
				.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitApp = true;
						finish();
					}
				})
				.setCancelable(false)
				.show();
	}

	@Override
	protected void onDestroy() {
		showingUpdateDialog = false;
		super.onDestroy();
	}
}
