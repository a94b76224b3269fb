package mig.passwordwindow;

import android.content.Context;

import com.syrofen.megoauth.AppController;

/**
 * The app's Application class (AppController plus a static reference to the running application,
 * kept from onCreate), so that code with no context at hand gets the app's context through
 * new CustomApplication().getApplicationContext().
 */
public class CustomApplication extends AppController {

	private static CustomApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
	}

	@Override
	public Context getApplicationContext() {
		return app != null ? app : super.getApplicationContext();
	}
}
