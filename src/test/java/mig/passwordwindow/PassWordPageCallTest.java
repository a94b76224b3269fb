package mig.passwordwindow;

import static mig.app.gallery.LockserviceTest.inWindow;
import static mig.app.gallery.LockserviceTest.key;
import static mig.app.gallery.LockserviceTest.show;
import static mig.app.gallery.LockserviceTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import me.zhanghai.android.patternlock.PatternView;

import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Statics;
import testsupport.SignedIn;

/** The lock window over a locked app: the double door, and the home key. */
@RunWith(RobolectricTestRunner.class)
public class PassWordPageCallTest {

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        Statics.clear(PassWordPage_call.class, "passWordPage");
        Lockservice.isWindowVisible = false;
        Lockservice.password_enable = false;
    }

    /** The window as Lockservice asks it for a locked app in front. */
    static void showOver(String locked) {
        show(new Intent(RuntimeEnvironment.getApplication(), WindowStarter.class).putExtra("from", "other").putExtra("running_package", locked)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }

    /** Draws through the dots (1-9, row by row) with a finger. */
    private static void draw(String dots) {
        PatternView pattern = (PatternView) inWindow(R.id.pl_pattern);
        pattern.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 50 + 100 * (dot % 3), 50 + 100 * (dot / 3), 0));
        }
        pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length(), MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDoubleDoorAsksThePinThenThePattern() {
        data.setIsDoubleDoor(app, true);
        data.setPrimaryPattern(app, "1235");
        showOver("com.whatsapp");
        key("2580");
        assertEquals(View.VISIBLE, inWindow(R.id.v2_pwd_pattern_layout).getVisibility());
        assertEquals(View.GONE, inWindow(R.id.v2_pwd_pin_layout).getVisibility());
        draw("1478");
        assertEquals(2, windows().size());
        draw("1235");
        assertTrue("the window is gone", windows().isEmpty());
    }

    @Test
    public void theHomeKeyClosesTheWindowAndGoesHomeLocked() {
        showOver("com.whatsapp");
        assertTrue(Lockservice.isWindowVisible);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue("the window is gone", windows().isEmpty());
        assertFalse(Lockservice.isWindowVisible);
        assertTrue("the lock stays armed", Lockservice.password_enable);
        assertTrue(DataHandler.getIsHomePass(app));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
