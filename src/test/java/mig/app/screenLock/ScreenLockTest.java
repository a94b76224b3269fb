package mig.app.screenLock;

import static mig.app.gallery.LockserviceTest.inWindow;
import static mig.app.gallery.LockserviceTest.key;
import static mig.app.gallery.LockserviceTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.PassWordPage_call;
import mig.passwordwindow.PassWordPage_call_screenlock;
import mig.passwordwindow.WindowStarter_ScreenLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.SignedIn;

/** The app's own screen lock: shown when the screen goes off, opened by a slide and the PIN. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        // what the setup and the screen-lock switch store
        DataHandler.setFirstTimeLaunch(app, true);
        LockerShared.setWhichPswd(app, "pin");
        LockerShared.setString(app, "2580", "sl_saved_pin", "setup");
        LockerShared.setCheck(app, true, "sl_show_screen_lock", "settings");
        Statics.clear(ScreenLockWindow.class, "screenLockWindow");
        Statics.clear(PassWordPage_call_screenlock.class, "screenLockPage");
        Statics.clear(PassWordPage_call.class, "passWordPage");
        LockWindowService.lockWindow = null;
    }

    private static void slide(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 300, toY, 0));
    }

    @Test
    public void theScreenLockShowsWhenTheScreenGoesOffAndOpensWithThePin() {
        // started as MainMenu starts it
        Robolectric.buildService(LockServiceScreenLock.class, new Intent(app, LockServiceScreenLock.class)
                .putExtra("mig_app_screenlock_start_lock_window_service", true)).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (LockWindowService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull("the screen lock window's service started", started);
        Robolectric.buildService(LockWindowService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        View swipe = inWindow(R.id.swipeLl);
        assertNotNull("the screen lock shows", swipe);

        slide(swipe, 900, 300);
        ShadowLooper.idleMainLooper();
        assertNull("the slide closed the swipe screen", inWindow(R.id.swipeLl));
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(WindowStarter_ScreenLock.class.getName(), asked.getComponent().getClassName());
        assertEquals("screenlock", asked.getStringExtra("from"));
        Robolectric.buildActivity(WindowStarter_ScreenLock.class, asked).create().start().resume();
        Stub.await(() -> inWindow(R.id.v2_pwd_pin_layout) != null && inWindow(R.id.v2_pwd_pin_layout).getVisibility() == View.VISIBLE);

        key("1111");
        assertTrue(inWindow(R.id.v2_pwd_pin_layout) != null);
        key("2580");
        assertTrue("the PIN opened the phone", windows().isEmpty());
    }
}
