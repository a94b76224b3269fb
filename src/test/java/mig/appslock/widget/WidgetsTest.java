package mig.appslock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.gallerloder.PrivateCameraOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.WithStub;
import testsupport.SignedIn;

/** The two home-screen widgets, each button through the widget's own intents, and their help. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends WithStub {

    private Application app;
    private DataHandler data;

    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        host = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Taps a widget's button; returns the screen it opened, if any. */
    private Intent tap(int widget, int button) {
        shadowOf(app).clearNextStartedActivities();
        host.getViewFor(widget).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void isPasswordPage(Intent intent, String data) {
        assertEquals(V2_Password_Page_New.class.getName(), intent.getComponent().getClassName());
        assertEquals(data, intent.getStringExtra("data"));
    }

    @Test
    public void theAppsLockWidgetAsksThePasswordToSwitchOffAndSwitchesOnAtOnce() {
        int widget = host.createWidget(AppsLockWiget.class, R.layout.applock_widget);
        data.set_App_Running_State(app, false);
        isPasswordPage(tap(widget, R.id.app_lock_activate_layout), "4");

        data.set_App_Running_State(app, true);
        Intent deactivate = tap(widget, R.id.app_lock_activate_layout);
        assertEquals(DeactivateApp.class.getName(), deactivate.getComponent().getClassName());
        Robolectric.buildActivity(DeactivateApp.class, deactivate).setup();
        assertFalse(data.get_App_Running_State(app));
        assertEquals("Apps Lock Activated", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream().filter(i -> "app_binder".equals(i.getAction()))
                .reduce((a, b) -> b).get().getIntExtra("index", 0));

        data.setIsLogined(app, false);
        assertEquals(V2UserLoginForm1_New.class.getName(), tap(widget, R.id.app_lock_activate_layout).getComponent().getClassName());
    }

    @Test
    public void eachButtonOfThePrivateCameraWidgetDoesItsJob() {
        int widget = host.createWidget(PrivateCameraWidget.class, R.layout.mywidget);
        assertEquals(PrivateCameraOption.class.getName(), tap(widget, R.id.mywed_pv).getComponent().getClassName());
        isPasswordPage(tap(widget, R.id.mywed_al), "7");

        data.set_App_Running_State(app, false);
        isPasswordPage(tap(widget, R.id.mywed_act), "4");
        data.set_App_Running_State(app, true);
        tap(widget, R.id.mywed_act);
        assertFalse(data.get_App_Running_State(app));
        assertEquals(app.getString(R.string.activated), ((TextView) host.getViewFor(widget).findViewById(R.id.widget_applock_text)).getText().toString());

        isPasswordPage(tap(widget, R.id.hide_layout), "54");
        DataHandler.setIsHideAppLock(app, true);
        tap(widget, R.id.hide_layout);
        assertFalse(DataHandler.getIsHideLock(app));
        assertEquals(app.getString(R.string.app_lock_unhide), ShadowToast.getTextOfLatestToast());

        // logged out, the camera asks for the login first
        data.setIsLogined(app, false);
        assertEquals(V2UserLoginForm1_New.class.getName(), tap(widget, R.id.mywed_pv).getComponent().getClassName());
    }

    @Test
    public void theCameraWidgetShowsTheStoredLockAndIconState() {
        data.set_App_Running_State(app, true);
        DataHandler.setIsHideAppLock(app, true);
        View shown = host.getViewFor(host.createWidget(PrivateCameraWidget.class, R.layout.mywidget));
        assertEquals(app.getString(R.string.deactivated), ((TextView) shown.findViewById(R.id.widget_applock_text)).getText().toString());
        assertEquals(app.getString(R.string.activated_hide), ((TextView) shown.findViewById(R.id.widget_applock_texthide)).getText().toString());
    }

    @Test
    public void theMainMenuExplainsTheWidgets() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.onClickWidget(null);
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hidden);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ok.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
