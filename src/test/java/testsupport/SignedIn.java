package testsupport;

import android.app.Application;

import mig.app.galleryv2.DataHandler;

/** The user as the first-run setup leaves the app: PIN lock 2580, signed in. */
public final class SignedIn {

    public static DataHandler user(Application app) {
        DataHandler data = new DataHandler(app);
        data.setDefaultLock(app, "pin");
        data.setPrimaryPIN(app, "2580");
        data.setIsLogined(app, true);
        return data;
    }
}
