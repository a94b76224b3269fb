package mig.enginesupport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.MainMenu;

/**
 * About screen from the main menu: a few plain words about the app's makers and the app's version.
 * Like the menu's other screens it asks for the password again when the user comes back to it.
 */
public class AboutCompany extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutcompany);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		((TextView) findViewById(R.id.aboutcompany_version)).setText(getString(R.string.aboutcompany_version, version));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MainMenu.ask_password2) {
			startActivity(new Intent(this, V2_Password_Page_New.class));
		}
		MainMenu.setTrue("about company");
	}

	@Override
	public void onBackPressed() {
		MainMenu.setFalse("about company");
		super.onBackPressed();
	}
}
