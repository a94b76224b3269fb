package mig.cleardata;

import static mig.app.gallery.AppStartTest.key;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.WithStub;
import testsupport.SignedIn;

/** The system's "manage space" entry asks the password, then clears the cache or all the app's data. */
@RunWith(RobolectricTestRunner.class)
public class ClearDataActivityTest extends WithStub {


    private static File file(File folder, String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }

    private static void touch(View row) {
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void thePasswordComesFirstThenTheCacheAndThenAllDataAreCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        File cached = file(app.getCacheDir(), "thumbs.tmp");
        File kept = file(app.getFilesDir(), "vault.db");

        String entry = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).manageSpaceActivityName;
        assertEquals(ClearDataActivity.class.getName(), entry);
        ClearDataActivity clear = Robolectric.buildActivity(ClearDataActivity.class, new Intent().setClassName(app, entry)).setup().get();
        Intent ask = opened(clear);
        assertEquals(V2_Password_Page_New.class.getName(), ask.getComponent().getClassName());
        assertEquals("77", ask.getStringExtra("data"));
        V2_Password_Page_New password = Robolectric.buildActivity(V2_Password_Page_New.class, ask).setup().get();
        key(password, "1111");
        assertFalse(password.isFinishing());
        key(password, "2580");
        assertTrue(password.isFinishing());

        touch(clear.findViewById(R.id.clear_cache_ll));
        Stub.await(() -> !cached.exists() && "Cache 0.0KB".equals(((TextView) clear.findViewById(R.id.clear_cache_txt)).getText().toString()));
        assertTrue(kept.exists());
        assertFalse(clear.isFinishing());

        touch(clear.findViewById(R.id.clear_data_ll));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hidden).performClick();
        Stub.await(() -> !kept.exists() && clear.isFinishing());
        ShadowLooper.idleMainLooper();
        List<Integer> told = shadowOf(app).getBroadcastIntents().stream().filter(i -> "app_binder".equals(i.getAction()))
                .map(i -> i.getIntExtra("index", 0)).collect(Collectors.toList());
        assertTrue(told.toString(), told.containsAll(java.util.Arrays.asList(1, 31)));
    }
}
