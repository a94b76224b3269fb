package mig.SwitchLockBrodcast;

import static mig.app.gallery.LockserviceTest.key;
import static mig.app.gallery.LockserviceTest.show;
import static mig.app.gallery.LockserviceTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;

import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.PassWordPage_call;
import mig.passwordwindow.WindowStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Statics;
import testsupport.SignedIn;

/** The Bluetooth, Wi-Fi and auto-sync switch locks. The phone's broadcasts are sent here. */
@RunWith(RobolectricTestRunner.class)
public class SwitchLockTest {

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        Statics.clear(PassWordPage_call.class, "passWordPage");
    }

    private void bluetooth(int state) {
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    /** The lock window asked, or null; and the phone's burst of state broadcasts let pass. */
    private Intent windowAsked() {
        Intent asked = shadowOf(app).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return asked;
    }

    @Test
    public void bluetoothTurnedOnIsUndoneAndOnlyTheUnlockLetsTheNextChangeStand() {
        DataHandler.set_Bluetooth_lock(app, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        bluetooth(BluetoothAdapter.STATE_TURNING_ON);
        Intent asked = windowAsked();
        assertEquals(WindowStarter.class.getName(), asked.getComponent().getClassName());
        assertEquals("bluetooth", asked.getStringExtra("from"));
        show(asked);
        assertFalse("the change is undone", adapter.isEnabled());
        key("1111");
        assertEquals(2, windows().size());
        key("2580");
        assertTrue(windows().isEmpty());

        adapter.enable();
        bluetooth(BluetoothAdapter.STATE_TURNING_ON);
        bluetooth(BluetoothAdapter.STATE_ON);
        assertNull("after the unlock the change stands", windowAsked());
        assertTrue(adapter.isEnabled());

        adapter.disable();
        bluetooth(BluetoothAdapter.STATE_TURNING_OFF);
        assertEquals("bluetooth", windowAsked().getStringExtra("from"));
    }

    @Test
    public void afterAnUnlockOneWifiOrSyncChangeStandsAndTheNextIsLockedAgain() {
        DataHandler.set_wifi_lock(app, true);
        DataHandler.set_sync_lock(app, true);
        data.set_wifi_lock_after(app, true);
        data.set_sync_lock_after(app, true);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        app.sendBroadcast(new Intent("com.android.sync.SYNC_CONN_STATUS_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertNull(windowAsked());

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("wifi_", windowAsked().getStringExtra("from"));
        app.sendBroadcast(new Intent("com.android.sync.SYNC_CONN_STATUS_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertEquals("sync_lock", windowAsked().getStringExtra("from"));
    }
}
