package mig.app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import android.app.AlarmManager;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import com.valririx.OnAlarmReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mig.DummyActivity;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockServiceScreenLock;
import mig.app.screenLock.LockWindowService;
import mig.app.screenLock.LockerShared;
import mig.applock.smart.GetInstallBroadcast;
import mig.applock.smart.StoreList;
import mig.passwordwindow.PassWordPage_call;
import mig.opporeceiver.ReceiverAlarm;
import mig.passwordwindow.WindowStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import org.robolectric.util.ReflectionHelpers;

import testsupport.Statics;
import testsupport.Stub;
import testsupport.SignedIn;

/**
 * The app lock's background service and the lock window it puts over a locked app. The
 * phone's part is played here: the usage-access answer and the app in front (usage events).
 */
@RunWith(RobolectricTestRunner.class)
public class LockserviceTest {

    static final String LOCKED = "com.whatsapp";
    private Application app;
    private DataHandler data;
    private ServiceController<Lockservice> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
        Lockservice.LAST_PACKAGE = "TEST.DUMMY";
        Lockservice.password_enable = true;
        Lockservice.isWindowVisible = false;
        Lockservice.app_is_running = false;
        Lockservice.screen_is_on = true;
        Lockservice.running_package = "not";
        Statics.clear(PassWordPage_call.class, "passWordPage");
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** The apps the user locked, stored as AppLockActivity stores them (this also starts the service). */
    static void lock(String... packages) {
        StoreList.SerailizedArrayList(new ArrayList<>(Arrays.asList(packages)), RuntimeEnvironment.getApplication());
    }

    /** The service the app started last, created and started as the system does. */
    Lockservice startedService() {
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (Lockservice.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull("the app started the lock service", started);
        service = Robolectric.buildService(Lockservice.class, started).create().startCommand(0, 1);
        return service.get();
    }

    /** The phone brings the app to the front (a usage event, as the system records it). */
    public static void inFront(String pkg) {
        UsageStatsManager usage = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Home")
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).setTimeStamp(System.currentTimeMillis()).build());
    }

    /** The lock window's starter the service opened, if any, passing over other screens. */
    static Intent windowAsked() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && WindowStarter.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    public static Intent awaitWindowAsked() {
        Intent[] asked = new Intent[1];
        Stub.await(() -> (asked[0] = windowAsked()) != null);
        return asked[0];
    }

    /** No window asked during three of the service's polls. */
    static void assertNoWindowAsked() throws InterruptedException {
        Thread.sleep(2300);
        ShadowLooper.idleMainLooper();
        assertNull(windowAsked());
    }

    public static List<View> windows() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** A view of the overlay windows, or null. */
    public static View inWindow(int id) {
        for (View window : windows()) {
            View view = window.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Opens the starter as the system does and waits for the window to show its keypad or pattern. */
    public static void show(Intent asked) {
        Robolectric.buildActivity(WindowStarter.class, asked).create().start().resume();
        Stub.await(() -> {
            View pin = inWindow(R.id.v2_pwd_pin_layout), pattern = inWindow(R.id.v2_pwd_pattern_layout);
            return pin != null && pin.getVisibility() == View.VISIBLE || pattern != null && pattern.getVisibility() == View.VISIBLE;
        });
    }

    public static void key(String digits) {
        for (char digit : digits.toCharArray()) {
            inWindow(RuntimeEnvironment.getApplication().getResources().getIdentifier("Button" + digit, "id", "mig.app.gallery")).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLockedAppInFrontIsCoveredAndOnlyTheRightPinLetsItThrough() throws Exception {
        lock(LOCKED);
        Lockservice lockservice = startedService();
        Notification shown = shadowOf(lockservice).getLastForegroundNotification();
        assertNotNull("the service runs in the foreground", shown);
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        inFront("com.android.chrome");
        assertNoWindowAsked();
        inFront(LOCKED);
        Intent asked = awaitWindowAsked();
        assertEquals(LOCKED, asked.getStringExtra("running_package"));
        assertEquals("other", asked.getStringExtra("from"));
        show(asked);
        assertTrue(Lockservice.isWindowVisible);

        key("1111");
        assertEquals(2, windows().size());
        assertEquals(0, data.getAutoLockTimeInterval(app));
        long before = System.currentTimeMillis();
        key("2580");
        assertTrue("the window is gone", windows().isEmpty());
        assertFalse(Lockservice.isWindowVisible);
        assertTrue(data.getAutoLockTimeInterval(app) >= before);
        Stub.await(() -> !Lockservice.password_enable);
        assertNoWindowAsked();

        // stopped, it lets go of its receivers and starts the screen lock's service again
        service.destroy();
        service = null;
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            last = next;
        }
        assertEquals(LockServiceScreenLock.class.getName(), last.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(Lockservice.screen_is_on);
    }

    @Test
    public void theServiceShowsItsNotificationAndComesBackThroughItsAlarmsAndTheDummyScreen() throws Exception {
        lock(LOCKED);
        Lockservice lockservice = startedService();
        RemoteViews content = shadowOf(lockservice).getLastForegroundNotification().contentView;
        View shown = content.apply(app, null);
        shown.findViewById(R.id.button_sett).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(V2_Password_Page_New.class.getName(), settings.getComponent().getClassName());
        assertEquals("500", settings.getStringExtra("data"));

        // swiped away from the recent apps: an alarm starts it again
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        lockservice.onTaskRemoved(new Intent());
        ShadowAlarmManager.ScheduledAlarm restart = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(Lockservice.class.getName(), shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());

        // the keep-alive alarms, as they fire: each starts the service and arms the next one
        app.sendBroadcast(new Intent(app, OnAlarmReceiver.class).setAction(OnAlarmReceiver.ACTION));
        app.sendBroadcast(new Intent(app, ReceiverAlarm.class));
        // and so does the app's own update, to the receiver the manifest names for it
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:mig.app.gallery")).setClassName(app, GetInstallBroadcast.class.getName()));
        ShadowLooper.idleMainLooper();
        assertEquals(3, startsOfTheService());
        List<String> armed = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            armed.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(armed.toString(), armed.contains(OnAlarmReceiver.class.getName()) && armed.contains(ReceiverAlarm.class.getName()));

        // on OPPO phones a screen of the app starts it again
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        try {
            lockservice.onTaskRemoved(new Intent());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "unknown");
        }
        Intent dummy = shadowOf(app).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), dummy.getComponent().getClassName());
        Robolectric.buildActivity(DummyActivity.class, dummy).create();
        assertEquals(1, startsOfTheService());
    }

    /** Swiped away from the recent apps, the service lives on and still covers a locked app. */
    @Test
    public void afterTheAppIsSwipedAwayALockedAppInFrontIsStillCovered() throws Exception {
        lock(LOCKED);
        startedService().onTaskRemoved(new Intent());
        inFront(LOCKED);
        assertEquals(LOCKED, awaitWindowAsked().getStringExtra("running_package"));
    }

    private int startsOfTheService() {
        int starts = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (Lockservice.class.getName().equals(next.getComponent().getClassName())) {
                starts++;
            }
        }
        return starts;
    }

    @Test
    public void aRestartStartsTheLockServiceAndTheScreenLockWhenItIsOn() {
        lock(LOCKED);
        startsOfTheService();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, startsOfTheService());

        LockerShared.setCheck(app, true, "sl_show_screen_lock", "settings");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(Lockservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent screenLock = shadowOf(app).getNextStartedService();
        assertEquals(LockServiceScreenLock.class.getName(), screenLock.getComponent().getClassName());
        assertEquals("boot", screenLock.getStringExtra("from"));
        Robolectric.buildService(LockServiceScreenLock.class, screenLock).create().startCommand(0, 1);
        assertEquals(LockWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theMainMenuSwitchTurnsTheLockOffAndOn() throws Exception {
        lock(LOCKED);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        CompoundButton power = menu.findViewById(R.id.home_enable);
        assertTrue(power.isChecked());
        power.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(data.get_App_Running_State(app));
        assertTrue(Lockservice.app_is_running);
        startedService();
        inFront(LOCKED);
        assertNoWindowAsked();

        power.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(data.get_App_Running_State(app));
        assertFalse(Lockservice.app_is_running);
        inFront(LOCKED);
        assertEquals(LOCKED, awaitWindowAsked().getStringExtra("running_package"));
    }

    @Test
    public void withinTheSleepTimerALockedAppIsNotAskedAfterItItIs() throws Exception {
        lock(LOCKED);
        data.setAutoLockTime(app, 5);
        CustomBradcastHandler.sendBroadcastToService(6, app);
        ShadowLooper.idleMainLooper();
        startedService();
        inFront(LOCKED);
        assertNoWindowAsked();
        assertEquals("Apps Lock - Sleep Timer ON", ShadowToast.getTextOfLatestToast());

        data.setAutoLockTimeInterval(app, System.currentTimeMillis() - 6 * 60000);
        inFront("com.android.chrome");
        Thread.sleep(1600);
        inFront(LOCKED);
        awaitWindowAsked();
        assertEquals(0, data.getAutoLockTime(app));
    }

    /** Moves the window's sleep-timer bar as a finger does, then answers its prompt. */
    private static void sleepTimer(int step, int answer) {
        SeekBar bar = (SeekBar) inWindow(R.id.v2_seek_bar);
        bar.setProgress(step);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertFalse("the keys wait for the prompt", inWindow(R.id.Button2).isEnabled());
        inWindow(answer).performClick();
    }

    @Test
    public void theSleepTimerSetInTheWindowLetsLockedAppsThroughForItsMinutesAndCancelSavesNothing() throws Exception {
        lock(LOCKED, "com.instagram.android");
        startedService();
        inFront(LOCKED);
        show(awaitWindowAsked());
        sleepTimer(5, R.id.btn_ok_cancel);
        assertEquals(0, ((SeekBar) inWindow(R.id.v2_seek_bar)).getProgress());
        key("2580");
        assertEquals(0, data.getAutoLockTime(app));

        inFront("com.instagram.android");
        show(awaitWindowAsked());
        sleepTimer(5, R.id.btn_ok_hidden);
        key("2580");
        Stub.await(() -> data.getAutoLockTime(app) == 5);
        inFront(LOCKED);
        assertNoWindowAsked();
        inFront("com.instagram.android");
        assertNoWindowAsked();
    }

    @Test
    public void anAdClickKeepsTheWindowAwayForFourSeconds() throws Exception {
        app.sendBroadcast(new Intent(AdsClickBroadCast.current_Filter));
        ShadowLooper.idleMainLooper();
        long clicked = System.currentTimeMillis();
        lock(LOCKED);
        startedService();
        inFront(LOCKED);
        assertNoWindowAsked();
        awaitWindowAsked();
        assertTrue(System.currentTimeMillis() - clicked > 4000);
    }

    @Test
    public void theScreenTurnedOffStopsTheWatchAndEndsTheSleepTimer() throws Exception {
        lock(LOCKED);
        data.setAutoLockTime(app, 5);
        data.setAutoLockTimeInterval(app, System.currentTimeMillis());
        DataHandler.setIsScreenOnLock(app, true);
        startedService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(Lockservice.screen_is_on);
        assertEquals(0, data.getAutoLockTimeInterval(app));
        Thread.sleep(800); // a poll already under way when the screen went off ends
        inFront(LOCKED);
        assertNoWindowAsked();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        awaitWindowAsked();
    }

    @Test
    public void theRecoveryBroadcastResetsThePin() {
        data.setPrimaryPIN(app, "2580");
        data.setIsDoubleDoor(app, true);
        data.setDefaultLock(app, "pattern");
        app.sendBroadcast(new Intent(app, RecoveryBCD.class).putExtra("pwd", "1397"));
        ShadowLooper.idleMainLooper();
        assertEquals("1397", data.getPrimaryPIN(app));
        assertEquals("pin", data.getDefaultLock(app));
        assertFalse(data.getIsDoubleDoor(app));
    }
}
