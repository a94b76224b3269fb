/*
 * Runs a long-lived background service that watches which app is in the foreground and, when that
 * app is on the stored lock list, opens the password window over it. A Timer task started by
 * start_Service polls every 750 or 1000 ms and finds the foreground package from usage events,
 * running processes or running tasks, depending on API level. Each change passes through
 * isAdClicked, checkForPackageChanged and show_password_dialog, and then startWindow and
 * goToPasswordPage launch the window. Lock state is kept in public static fields such as
 * password_enable, isWindowVisible and LAST_PACKAGE, which the tick, the call receiver and code
 * outside this class can read and set. onCreate registers receivers and posts the foreground
 * notification before onStartCommand starts polling, and onTaskRemoved tears all of this down and
 * builds it again in the same instance.
 */
package mig.app.gallery;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import mig.DummyActivity;
import mig.Utility.Utility;
import mig.app.galleryv2.BroadCast_Screen;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.LockReciver;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockScreenOnOff;
import mig.app.screenLock.LockServiceScreenLock;
import mig.app.screenLock.LockWindowService;
import mig.app.screenLock.LockerShared;
import mig.app.screenLock.ScreenLockWindow;
import mig.applock.smart.StoreList;
import mig.appslock.widget.DeactivateApp;
import mig.guestzone.WindowStarterGuest;
import mig.passwordwindow.WindowStarter;

public class Lockservice extends Service {
    /**
     * Cleared by the tick when locking is re-armed after the user leaves an app that was just
     * unlocked.
     */
    public static boolean showExitAds = false;
    /**
     * Set at the end of goToPasswordPage to the package, process suffix included, that the window
     * was last launched for.
     */
    public static String LOCKED_PACKAGE = "mig.app.gallery";
    public static boolean whats_app_from_widget = false;
    public static boolean check_incomming_call = true;
    public static boolean WHATS_APP_STATUS = false;
    public static String last_asked_package = "mytemp";
    public static boolean LOCATION_LOCK_ENABLE = false;
    /**
     * Foreground package seen on the previous tick. A tick runs its change handling only when
     * running_package differs from this value, ignoring case.
     */
    public static String LAST_PACKAGE = "TEST.DUMMY";
    /**
     * Records the package for which the tick last tried to start the window.
     */
    public static String LAST_PACKAGE2 = "TEST.DUMMY";
    public static long last_time = 0;
    /**
     * Latest detected foreground package. running_package_class holds its activity class, or the
     * process name on API 20. running_package_class_base holds the base activity's package and is
     * filled only on the running-tasks path. Each keeps its last value when a tick detects nothing
     * new.
     */
    public static String running_package = "not";
    public static String running_package_class = "not";
    public static String running_package_class_base = "not";
    /**
     * While true, a locked app in front triggers the window. goToPasswordPage and the sleep-timer
     * case set it false so an unlocked app is not asked again. The tick, setPackageTrue,
     * checkForPackageChanged and the call receiver set it back to true.
     */
    public static boolean password_enable = true;
    /**
     * Loaded from DataHandler in onCreate. While it is true, neither the tick nor the call
     * receiver opens a window.
     */
    public static boolean app_is_running = false;
    /**
     * Package names to protect, refilled by setArrayList. An entry matches any foreground package
     * that contains it as a substring.
     */
    public static ArrayList<String> locked_app_list = new ArrayList<String>();
    public static boolean screen_is_on = true;
    static Context ctx;
    /**
     * Guards against opening a second window. This class only ever clears it, in the finish
     * methods and the ad checks.
     */
    public static boolean isWindowVisible = false;
    /**
     * While true, the tick skips all locking. isAdClicked() clears it once the foreground leaves
     * this app, the ad package and browser or store packages.
     */
    public static boolean isAdClicked = false;
    public static boolean isWindowAdActivity = false;
    public static int isWindowFinish = 0;
    public static boolean IS_FROM_NOTIFICATION = false;
    /**
     * Selects the screen-lock branch in show_password_dialog.
     */
    public static boolean isScreen_Lock_Check = false;
    private static boolean IS_SHOW_LOG = true;
    public static V2_Password_Page_New passwordPage;
    private static String runningPackageWithProcess;
    private static KeyguardManager km;
    NotificationManager nm;
    /**
     * When the downloads UI package is locked, setArrayList also adds the documents UI package, so
     * both are prompted.
     */
    private static final String doc_saved = "com.android.providers.downloads.ui";
    private static final String doc = "com.android.documentsui";
    ActivityManager activityManager;
    int settings_count = 1;
    public boolean readyforcache = false;
    private String PASSWORD_CLASS = "mig.app.gallery.V2_Password_Page";
    private String PASSWORD_CLASS_AppLockMini = "com.app.securelock";
    private String PASSWORD_CLASS_ads = "mig.app.gallery.FullAdsLauncherInit";
    private String FROM_SERVICE = "Service";
    private String FROM_INCOMMING = "Incomming";
    private String Gallery_Lock_PKG = "mig.app.gallery.V2_Password_Page";
    private String Gallery_Lock_PKG_Ads = "mig.app.gallery.FullAdsLauncherInit";
    boolean location_check = false;
    private TimerTask timerTask;
    Timer timer;
    private String from;
    /**
     * Task list from the pre-Lollipop path. Because it is a field, a failed query leaves the list
     * from an earlier tick in place.
     */
    List<ActivityManager.RunningTaskInfo> services;
    /**
     * Contacts and dialer packages filled by CreateContatPackages. Entering one of them does not
     * re-arm password_enable.
     */
    ArrayList<String> contact_pkg_list;
    IncommingCallReciver incoming_rec;
    /**
     * Set by the call receiver when it starts a window for a ringing call. The next tick that sees
     * the in-call screen class clears it and may open the window again.
     */
    private boolean incomming_call_state = false;
    private String incomming_call_package = "com.android.phone.InCallScreen";
    private String dial_call = "com.android.phone";
    private String dial_call1 = "com.android.dialer";
    private String dial_call_ui = "com.android.incallui";
    /**
     * Set by setPackageTrue. The tick's locking block runs only while it is true.
     */
    boolean PACKAGE_CHANGED = true;
    String ori = "pott";
    public boolean is_correct_package = false;
    /**
     * Set by check_package2 to the last foreground package that matched the lock list. The tick
     * compares against it to notice the user leaving that app, then resets it to the placeholder.
     */
    public String current_package = "abpk";
    /**
     * Package, with any process suffix, that the window was last launched for. setPackageTrue does
     * not re-arm the password for this same package.
     */
    public String prev_pack = "abcde";
    UsageStatsManager mUsageStatsManager;
    List<UsageStats> stats = null;
    SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
    /**
     * Run of identical process names that getOccurance uses to require the same foreground process
     * on five consecutive checks.
     */
    ArrayList<String> arraylist = new ArrayList<String>();
    private LockReciver mReceiver;
    private BroadcastReceiver mReceiver_;
    private static final String ACTION_IN = "android.intent.action.PHONE_STATE";

    /**
     * Rebuilds the foreground notification on each "register.notif" broadcast, so changed
     * notification settings apply without restarting the service.
     */
    BroadcastReceiver notif_broadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            createNotification3();
        }
    };

    /**
     * Re-evaluates whether phone-state listening is needed on each "register.incoming" broadcast.
     */
    BroadcastReceiver incommingcall_brd = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleIncomming();
        }
    };
    String froString = "NA";
    private long boot_time = 0;

    /**
     * From Android O on, a service started from the background must go through
     * startForegroundService and then call startForeground within a short deadline.
     * createNotification3 does this from onCreate. Older versions use plain startService.
     */
    public static void startLockService(final Context context, final String where) {
        System.out.println("5001 Lockservice.startLockService where = " + where);
        final Intent intentService = new Intent(context, Lockservice.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentService);
        } else {
            context.startService(intentService);
        }
    }

    /**
     * Created while the service object is constructed on the main thread, so it runs on the main
     * looper. The timer thread posts here because toasts and the home runnable need a looper
     * thread. Message 0 shows the sleep-timer toast sent by show_password_dialog.
     */
    Handler toasthander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Utility.customeToast(ctx, "Apps Lock - Sleep Timer ON", Toast.LENGTH_SHORT);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Utility.writeStringAsFile(getApplicationContext(), "onCreate\n", "lockServiceLog.txt");
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.run check service running >>>>>>>>>>>>>>>>>>>onCreate");

        // ctx is set first because setArrayList, createNotification3, handleIncomming and the
        // receivers all read the static ctx, and createNotification3 posts nothing while it is
        // null.
        ctx = getApplicationContext();
        app_is_running = new DataHandler(ctx).get_App_Running_State(ctx);

        // Starts the screen-lock companion service with the same extra that onDestroy sends when
        // it restarts it.
        Intent intent1 = new Intent(getApplicationContext(), LockServiceScreenLock.class);
        intent1.putExtra("mig_app_screenlock_start_lock_window_service", true);
        startService(intent1);

        // Registration happens before createNotification3, so the receivers for later
        // "register.notif" and "register.incoming" broadcasts are already in place.
        registerNotificationBroadcast();
        registerIncommingLock();
        createNotification3();
        System.out.println("99999 Lockservice.onCreate check list >>> ");
        setLockedAppList();

        registerScreenReciver();
        // Cached here and re-fetched in start_Service if it is still null. The tick uses it to
        // avoid opening the window over the keyguard.
        km = (KeyguardManager) ctx.getSystemService(ctx.KEYGUARD_SERVICE);
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (IS_SHOW_LOG)
            System.out.println("Lockservice service on start is called");
        super.onStart(intent, startId);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Utility.writeStringAsFile(getApplicationContext(), "onStartCommand\n", "lockServiceLog.txt");
        try {
            // Polling starts only above API 17. START_STICKY asks the system to recreate the
            // service after it is killed, and every start command runs start_Service again.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                start_Service();
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        if (IS_SHOW_LOG)
            System.out.println("Lockservice service on start is onStartCommand");
        // Raises the calling thread's priority one step above the default, since lower values mean
        // higher priority.
        android.os.Process.setThreadPriority(-1);
        return START_STICKY;
    }

    public void start_Service() {
        // The lock list is reloaded on every start, so changes stored through StoreList take
        // effect at the next start command.
        setLockedAppList();
        if (IS_SHOW_LOG) System.out.println("<<<< lock service user stat initialized ");
        // Cancelling the old timer keeps repeated onStartCommand or onTaskRemoved calls from
        // stacking several polling tasks on separate timers.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mUsageStatsManager = (UsageStatsManager) getSystemService(Lockservice.USAGE_STATS_SERVICE);
        timer = new Timer();
        if (km == null) {
            km = (KeyguardManager) ctx.getSystemService(ctx.KEYGUARD_SERVICE);
        }
        // Registers or drops the phone-state receiver before the first tick, so call handling
        // matches the current preferences.
        handleIncomming();
        CreateContatPackages();
        timerTask = new TimerTask() {

            @SuppressLint("NewApi")
            @Override
            public void run() {
                if (IS_SHOW_LOG)
                    System.out.println("Lockservice.run check service running >>>>>>>>>>>>>>>>>>>TimerTask");
                // While the screen is marked off, the tick does nothing, not even foreground
                // detection.
                if (screen_is_on) {

                    activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // On API 20 the foreground is taken from the running process list.
                    // getOccurance accepts a process only on the fifth consecutive foreground
                    // sighting, which is about 3 s later at the 750 ms period.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {

                        List< ActivityManager.RunningAppProcessInfo > pids = activityManager.getRunningAppProcesses();
                        // Only the first process entry is examined
                        for (ActivityManager.RunningAppProcessInfo appTask: pids) {

                            String pkge = appTask.processName;
                            if (getOccurance(pkge, appTask)) {
                                running_package = pkge;
                                running_package_class = pkge;
                            }
                            break;
                        }

                    } else
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        try {
                            // Without usage access the query is skipped, and running_package keeps
                            // its last value.
                            if (is_usage_allowed()) {

                                Calendar calendar = Calendar.getInstance();
                                long endTime = calendar.getTimeInMillis();
                                // Only events from the last 10 s are read. The loop keeps the last
                                // MOVE_TO_FOREGROUND in that window, so if the user opened A and
                                // then B within it, B wins. If nothing moved to the foreground in
                                // 10 s, the previous package stays.
                                long beginTime = calendar.getTimeInMillis() - 10000;
                                stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime);

                                UsageEvents usageEvents = mUsageStatsManager.queryEvents(beginTime, endTime);
                                UsageEvents.Event event = new UsageEvents.Event();
                                while(usageEvents.hasNextEvent()) {
                                    usageEvents.getNextEvent(event);
                                    if (IS_SHOW_LOG)
                                        System.out.println("Lockservice.run check event happen new main package noti inner" + running_package);
                                    if (event.getEventType() == (UsageEvents.Event.MOVE_TO_FOREGROUND)) {
                                        running_package = event.getPackageName();
                                        running_package_class = event.getClassName();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                    } else {

                        try {
                            // Entry 0 of getRunningTasks is the task currently in front. Its top
                            // activity gives the package and class, and its base activity gives
                            // running_package_class_base.
                            services = activityManager.getRunningTasks(5);

                        } catch (Exception e) {

                        }
                        if (services != null && services.size() > 0) {
                            running_package = services.get(0).topActivity.getPackageName();
                            running_package_class = services.get(0).topActivity.getClassName();
                            running_package_class_base = services.get(0).baseActivity.getPackageName();
                        }
                    }

                    System.out.println("44448 check 1");
                    // Change handling runs once per switch. LAST_PACKAGE is updated at once, so
                    // the next tick with the same app skips this block.
                    if (!running_package.equalsIgnoreCase(LAST_PACKAGE)) {
                        if (IS_SHOW_LOG)
                            System.out.println("Lockservice.run check sssssssssssss  " + LAST_PACKAGE + "\t\t" + running_package + "\t\t");

                        LAST_PACKAGE = running_package;
                        System.out.println("44448 check 2");
                            // Launcher, home and system UI packages schedule the home runnable 500
                            // ms later on the main looper, where guest mode, stealth state and
                            // closing the window are handled.
                            if (running_package.contains("launcher") || running_package.contains("systemui") || running_package.contains("home") || running_package.contains("com.cyanogenmod.trebuchet") || running_package.contains("com.google.android.googlequicksearchbox")) {
                                toasthander.postDelayed(runnable, 500);
                            }

                        // isAdClicked() runs before checkForPackageChanged, so an ad session that
                        // has ended no longer shields the new package.
                        isAdClicked();
                        checkForPackageChanged();
                    }

                    System.out.println("44448 check 3");
                    // All locking is skipped while an ad click is active, so opening an ad does
                    // not bring up the window.
                    if (!isAdClicked) {

                        if (IS_SHOW_LOG)
                            System.out.println("tttttLockservice.run check call sssssssssssssss eeeee " + LAST_PACKAGE2 + "\t\t" + running_package_class + "\t\t" + running_package + "\t\t" + PACKAGE_CHANGED);

                        if (PACKAGE_CHANGED) {
                            System.out.println("44448 check 4");
                            // check_package2 is evaluated first in this chain, so current_package
                            // is updated on every matching tick even when later conditions stop
                            // the prompt. check_incomming_call is a public static switch that this
                            // class never changes.
                            if (check_package2(running_package) && password_enable && app_is_running == false && check_incomming_call) {

                                // This app's own package is never locked by the service.
                                if (!running_package.contains(MainMenu.APP_PACKAGE_NAME)) {
                                    System.out.println("44448 check 43");
                                    if (show_password_dialog(getApplicationContext())) {
                                        System.out.println("44448 check 5");
                                        if (IS_SHOW_LOG)
                                            System.out.println("Lockservice.goToPasswordPage check call goToPasswordPage  " + from + "\t\t" + LAST_PACKAGE + "\t\t" + running_package_class + "\t\t" + running_package);

                                        // Skips when the password page itself is on top, and
                                        // within 5 s of the last ad click (see checkAdsClickTime).
                                        if (!running_package_class.equalsIgnoreCase(PASSWORD_CLASS) && checkAdsClickTime()) {
                                            if (IS_SHOW_LOG)
                                                System.out.println("Lockservice.run check call mian 1 11 ");

                                                // inKeyguardRestrictedInputMode is true while the
                                                // lock screen is showing, so no window is opened
                                                // over the keyguard.
                                                if (km != null && !km.inKeyguardRestrictedInputMode()) {
                                                    System.out.println("44448 check 6");
                                                    if (IS_SHOW_LOG)
                                                        System.out.println("Lockservice.run check call mian 1 11 22 ");
                                                    if (!isWindowVisible) {
                                                        try {

                                                            if (IS_SHOW_LOG)
                                                                System.out.println("Lockservice.run check call mian 1 11 333");

                                                            LAST_PACKAGE2 = running_package;
                                                            // A pending home-pass flag is consumed once: that
                                                            // tick clears it and skips the window instead of
                                                            // launching it.
                                                            if (DataHandler.getIsHomePass(ctx)) {
                                                                DataHandler.setIsHomePass(ctx, false);
                                                            } else {

                                                                startWindow(FROM_SERVICE, false);
                                                            }
                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                }

                                        }

                                    }
                                }

                            }
                            // After a ringing call started a window, the in-call screen coming to
                            // front opens the window once more, but only if incoming lock is still
                            // on and no window is visible.
                            if (incomming_call_state && running_package_class.equalsIgnoreCase(incomming_call_package)) {
                                incomming_call_state = false;

                                if (km != null && !km.inKeyguardRestrictedInputMode()) {
                                    if (!isWindowVisible && DataHandler.getIsIncomingLock(ctx)) {
                                        if (IS_SHOW_LOG)
                                            System.out.println("Lockservice.goToPasswordPage check call startWindow  402" + from);
                                        startWindow(FROM_INCOMMING, false);
                                    }
                                }
                            }

                             // Re-arms locking when the user leaves the app just unlocked.
                             // Example: the user unlocks locked app X, so password_enable is false
                             // and current_package is X. When the launcher comes to front,
                             // running_package differs from X. Unless the launcher is a contacts
                             // package, the password or ad page is in front, or the unlocked app
                             // was a dialer, password_enable becomes true and current_package
                             // returns to its placeholder.
                             if (password_enable == false && !running_package.contains(MainMenu.APP_PACKAGE_NAME) && !running_package.equals(current_package) && !running_package_class.equals(current_package)) {
                                 // Contacts and dialer packages keep the unlock and leave
                                 // current_package unchanged, so switching between X and the
                                 // dialer does not prompt again.
                                 if (contact_pkg_list != null && contact_pkg_list.contains(running_package)) {
                                     if (IS_SHOW_LOG) System.out.println("cnt setting false here");
                                     password_enable = false;
                                 } else {
                                     if ((!running_package_class.equals(Gallery_Lock_PKG) && !running_package_class.equals(Gallery_Lock_PKG_Ads)) && !current_package.equals("com.android.phone") && !current_package.equals("com.google.android.dialer")) {
                                         // This app and the ad package never re-arm the password,
                                         // but current_package is still reset below.
                                         if (!running_package.contains("mig.app.gallery") && !running_package.contains("com.dranemex.admobad")) {
                                             password_enable = true;
                                         }
                                         if (showExitAds) {
                                             showExitAds = false;
                                         }
                                     }
                                     current_package = "abpk";
                                 }
                            }
                        }
                    }
                }

            }
        };

        // A delay of 0 runs the first tick at once. returnRepeatTime gives the period, and
        // scheduleAtFixedRate keeps that rate even if a tick runs late.
        timer.scheduleAtFixedRate(timerTask, 0, returnRepeatTime());
    }

    /**
     * Returns 1000 ms when the manufacturer string contains the tested tag and safe navigation is
     * on, and 750 ms in every other case.
     */
    public int returnRepeatTime() {
        if(Build.MANUFACTURER.contains("LGE")){
            if(new DataHandler(ctx).getIsSafeNavigation(ctx)){

                if (IS_SHOW_LOG)
                    System.out.println("Lockservice.returnRepeatTime check value main 900");

                return 1000;
            }
        }

        if (IS_SHOW_LOG)
            System.out.println("Lockservice.returnRepeatTime check value main 500");

        return 750;
    }

    @Override
    public void onDestroy() {

        // All teardown steps share one try block. If one step throws, for example
        // unregisterReceiver on a receiver that is not registered or a null timer, the remaining
        // steps and the restart of the screen-lock service are skipped.
        super.onDestroy();
        Utility.writeStringAsFile(getApplicationContext(), "onDestroy\n", "lockServiceLog.txt");
        try {
            timer.cancel();

            timerTask.cancel();
            unregisterReceiver(incommingcall_brd);
            unregisterIncoming();
            unregisterReceiver(mReceiver_);
            unregisterReceiver(notif_broadcast);
            unregister();

            Intent intent = new Intent(getApplicationContext(), LockServiceScreenLock.class);
            intent.putExtra("mig_app_screenlock_start_lock_window_service", true);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.run check service running >>>>>>>>>>>>>>>>>>>onDestroy");


    }

    /**
     * Substring match against the lock list with no side effects. A null pkg throws inside the try
     * and yields false. setPackageTrue uses it where the current_package update of check_package2
     * is not wanted.
     */
    public boolean checkPackage3(String pkg) {
        try {
            if (locked_app_list != null) {
                for (int i = 0; i < locked_app_list.size(); i++) {
                    if (pkg.contains(locked_app_list.get(i))) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Same substring test as checkPackage3, but on a hit it also stores running_package (not pkg)
     * in current_package. Example: with "com.foo" locked, "com.foo:remote" and "com.foobar" match
     * too.
     */
    public boolean check_package2(String pkg) {

        try {
            if (locked_app_list != null) {
                System.out.println("44448 check 41   > " + locked_app_list.size());
                for (int i = 0; i < locked_app_list.size(); i++) {
                    System.out.println("44448 check 41 inner" + pkg.contains(locked_app_list.get(i)));
                    if (pkg.contains(locked_app_list.get(i))) {
                        current_package = running_package;
                        System.out.println("44448 check 42");
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Replaces the shared list with the one that StoreList deserializes. Exceptions are swallowed.
     * If deserializing throws after clear(), the list stays empty, and nothing is locked until the
     * next refresh.
     */
    public static void setArrayList() {

        try {
            if (locked_app_list != null)
                locked_app_list.clear();
            System.out.println("99999 Lockservice.onCreate check list >>> 2");
            locked_app_list = StoreList.dSerailizedArrayList(ctx);
            System.out.println("44448 check 421" + locked_app_list.toString());

            if (locked_app_list.contains(doc_saved)) {
                locked_app_list.add(doc);
            }



        } catch (Exception e) {

        }
    }

    /**
     * Counts consecutive calls that saw the same process name in the foreground. A non-foreground
     * state or a different name restarts the run at one entry. The fifth identical foreground call
     * pushes the size past 4, clears the list and returns true. Example: process "a" in the
     * foreground five times gives sizes 1, 2, 3, 4 and 5, returning true on the fifth.
     */
    private boolean getOccurance(String data, ActivityManager.RunningAppProcessInfo current_state) {

        if (data == null) {

            arraylist = new ArrayList<String>();
        }

        if (current_state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && current_state.importanceReasonCode == 0) {
        } else {

            arraylist.clear();
        }

        if (!arraylist.contains(data)) {
            arraylist.clear();
            arraylist.add(data);
        } else {
            arraylist.add(data);
        }
        if (arraylist.size() > 4) {
            arraylist.clear();
            return true;
        }
        return false;

    }

    /**
     * Stores the current time as the auto-lock reference from which show_password_dialog measures
     * elapsed minutes. A null context does nothing.
     */
    public void setTimeZero(Context ctx) {
        if (ctx != null) {

            new DataHandler(ctx).setAutoLockTimeInterval(ctx, System.currentTimeMillis()
            );
            if (IS_SHOW_LOG)
                System.out.println("Time differ setting zero");
        }
    }

    /**
     * Decides whether a locked app must be prompted now. Elapsed time is counted in whole minutes:
     * 210000 ms gives dif 3. With an auto-lock time of 5, that is the sleep-timer case, which
     * returns false, disables the password and posts the toast. A dif of 5 or more resets the
     * auto-lock time to 0 and returns true.
     */
    public boolean show_password_dialog(Context ctx) {

        boolean res_show = false;
        long l_time = new DataHandler(ctx).getAutoLockTimeInterval(ctx);
        long dif = (System.currentTimeMillis() - l_time) / (1000 * 60);

        if (IS_SHOW_LOG)
            System.out.println("Lockservice.show_password_dialog check value main time "+System.currentTimeMillis() + "\t\t"+ l_time + "\t\t"+ (System.currentTimeMillis() - l_time) + "\t\t"+ dif);


            // When both the location flag and the travel-lock preference are on, no prompt is
            // shown here. Code 23 is broadcast and false is returned.
            location_check = DataHandler.getIsTravelLock(ctx);
            if (LOCATION_LOCK_ENABLE && location_check) {
                CustomBradcastHandler.sendBroadcastToService(23, ctx);
            } else {
                // A zero reference means no sleep timer is set, so the prompt is always shown.
                if (l_time == 0) {
                    res_show = true;
                } else if (isScreen_Lock_Check) {
                    if (!getIsScreenLock()) {
                        CustomBradcastHandler.sendBroadcastToService(23, ctx);
                    } else if (getIsScreenLock()) {
                        if (dif >= new DataHandler(ctx).getAutoLockTime(ctx)) {
                            if (IS_SHOW_LOG) System.out.println("Lockservice.show_password_dialog check timer again call main 2");
                            res_show = true;
                        } else {
                            res_show = true;
                        }
                    }

                } else if (dif >= new DataHandler(ctx).getAutoLockTime(ctx)) {
                    new DataHandler(ctx).setAutoLockTime(ctx, 0);
                    if (IS_SHOW_LOG)
                        System.out.println("Lockservice.show_password_dialog check timer again call main ");
                    res_show = true;
                } else {
                    // Inside the sleep-timer period, disabling the password also keeps the tick
                    // from asking again on the following polls.
                    res_show = false;
                    password_enable = false;
                    toasthander.sendEmptyMessage(0);
                    CustomBradcastHandler.sendBroadcastToService(23, ctx);
                }
            }

        return res_show;
    }

    public void setAppIsRunning(boolean st) {
        app_is_running = st;
    }

    /**
     * Exceptions are swallowed, so calling this when mReceiver was never registered is harmless.
     */
    public void unregister() {
        if (IS_SHOW_LOG)
            System.out.println("Register 1 ");
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Runs 500 ms after the tick saw a home-like package, and tests running_package again at run
     * time because the user may have moved on. In guest mode it reopens the guest window. The
     * stealth state is reapplied unless private mask is on, and any password window is then
     * closed.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (IS_SHOW_LOG)
                System.out.println("Lockservice.run check it call multiple time or not main " + running_package + "\t\t" + LockerShared.getUserGuest(ctx));
            if ((running_package.contains("launcher") || running_package.contains("systemui") || running_package.contains("home") || running_package.contains("com.cyanogenmod.trebuchet") || running_package.contains("com.google.android.googlequicksearchbox")) && LockerShared.getUserGuest(ctx)) {
                if (IS_SHOW_LOG) System.out.println("Lockservice.run call first");
                Intent intent = new Intent(Lockservice.this, WindowStarterGuest.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent pendingIntent = PendingIntent.getActivity(Lockservice.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    pendingIntent.send();

                } catch (PendingIntent.CanceledException e) {
                    Utility.printDevMode(e);
                }
            }
            if (IS_SHOW_LOG) System.out.println("Lockservice.run check value ssssssssss " + DataHandler.getIsHideLock(ctx) + "\t\t" + (DataHandler.getPrivateMAskEnable(ctx)));

            // The stealth launcher state follows the hide-lock preference each time the user
            // returns home.
            if (!DataHandler.getPrivateMAskEnable(ctx)) {
                if (DataHandler.getIsHideLock(ctx)) {
                    if (IS_SHOW_LOG) System.out.println("Lockservice.run stealth active");
                    LockReciver.stealthActive(ctx);
                } else {
                    LockReciver.stealthDeactive(ctx);
                }
            }

            finishPasswordWindow1();

        }
    };



    /**
     * BroadCast_Screen receives screen on and off, user present and boot completed. Failures are
     * swallowed, so onCreate still continues.
     */
    public void registerScreenReciver() {
        try {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);

            mReceiver_ = new BroadCast_Screen();

            if (IS_SHOW_LOG)
                System.out.println("=====Hello inside startMainMenu 1222 l_time==== registerScreenReciver");

            registerReceiver(mReceiver_, intentFilter);
        } catch (Exception e) {

        }

    }

    private void registerNotificationBroadcast() {
        IntentFilter intent_notif = new IntentFilter();
        intent_notif.addAction("register.notif");
        registerReceiver(notif_broadcast, intent_notif);
    }

    /**
     * Only the "register.incoming" trigger is registered here. The phone-state receiver itself is
     * managed by handleIncomming.
     */
    private void registerIncommingLock() {
        IntentFilter incomming_intent = new IntentFilter();
        incomming_intent.addAction("register.incoming");
        registerReceiver(incommingcall_brd, incomming_intent);
        register("registerIncommingLock");
    }

    private void setLockedAppList() {
        try {
            System.out.println("99999 Lockservice.onCreate check list >>> 1");
            setArrayList();
        } catch (Exception e) {
        }

    }

    /**
     * Creates the receiver when it is null, so unregisterReceiver gets a non-null argument. The
     * IllegalArgumentException thrown for a receiver that was never registered is swallowed.
     */
    public void unregisterIncoming() {
        try {
        	if(incoming_rec==null){
        		incoming_rec = new IncommingCallReciver();
            }
            unregisterReceiver(incoming_rec);
        } catch (Exception e) {

        }
    }

    /**
     * Reuses one receiver instance, so its incall_state survives re-registration while the service
     * lives.
     */
    public void registerIncoming() {
        try {
            if (IS_SHOW_LOG)
                System.out.println("Register 2 ");
            IntentFilter filter = new IntentFilter(ACTION_IN);
            if(incoming_rec==null){
            	incoming_rec = new IncommingCallReciver();
            }
            registerReceiver(incoming_rec, filter);
        } catch (Exception e) {

        }
    }

    public void register(String fromWhere) {
    }

    public boolean getAppIsRunning() {
        return app_is_running;
    }

    public static ArrayList<String> getList1() {
        return locked_app_list;
    }

    /**
     * Listens to phone state when either incoming-call lock or the screen-lock show option is on,
     * and stops listening otherwise.
     */
    public void handleIncomming() {
        boolean incomming = DataHandler.getIsIncomingLock(ctx);
        boolean show_lock = LockerShared.getCheck(this, "sl_show_screen_lock", false);
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.handleIncomming check it call " + incomming);
        if (incomming || show_lock) {
            if (IS_SHOW_LOG)
                System.out.println("Registering Incomming true");
            registerIncoming();
        } else {
            if (IS_SHOW_LOG)
                System.out.println("Registering Incomming false");
            unregisterIncoming();

        }
    }

    /**
     * Rebuilt as a fresh list on each start_Service, so the set stays at these seven packages.
     */
    private void CreateContatPackages() {

        contact_pkg_list = null;
        contact_pkg_list = new ArrayList<String>();
        contact_pkg_list.add("com.android.contacts");
        contact_pkg_list.add("com.android.phone");
        contact_pkg_list.add("com.android.htcdialer.Dialer");
        contact_pkg_list.add("com.android.htccontacts");
        contact_pkg_list.add("com.sonyericsson.android.socialph");
        contact_pkg_list.add("com.sec.android.app.contacts");
        contact_pkg_list.add("com.google.android.dialer");
    }

    /**
     * Opens the password window for the current foreground package unless a call exemption
     * applies. It disables the password, strips any process suffix, and then either broadcasts to
     * an existing window (notification path) or posts the WindowStarter launch to the main looper.
     * At the end it restores running_package with its suffix and records it in LOCKED_PACKAGE.
     */
    private void goToPasswordPage(String from, boolean loadcache) {

        if (IS_SHOW_LOG)
            System.out.println("Lockservice.goToPasswordPage check main call ssss" + (!LockerShared.getUserGuest(ctx)));
        this.from = from;
        // From the polling path, an in-call screen on top never gets a window. Dialer packages are
        // exempt as well unless all-call lock is on.
        if (from.equals(FROM_SERVICE) && running_package_class.equals(incomming_call_package)) {

        } else if (from.equals(FROM_SERVICE) && (!DataHandler.getIsAllCallLock(ctx)) && (running_package.equals(dial_call) || running_package.equals(dial_call1))) {
            if (IS_SHOW_LOG)
                System.out.println("Lockservice.goToPasswordPage check call goToPasswordPage inner " + from + "\t\t" + running_package_class + "\t\t" + running_package);
        } else {

            if (IS_SHOW_LOG)
                System.out.println("Lockservice.goToPasswordPage check call goToPasswordPage  outer " + from + "\t\t" + running_package_class + "\t\t" + running_package + DataHandler.getIsAllCallLock(ctx));
            // Disabling the password first stops the next ticks from launching another window
            // while this one opens.
            password_enable = false;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                try {
                    runningPackageWithProcess = running_package;
                    // Strip the process suffix (e.g. "pkg:remote") to get the package name
                    if (running_package.contains(":")) {
                        running_package = running_package.substring(0, running_package.indexOf(":"));
                    }
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }
            }
            // prev_pack keeps the suffixed name, which setPackageTrue compares against
            // running_package.
            prev_pack = runningPackageWithProcess;
            froString = "NA";
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            }

            // Any caller other than the polling path is reported to the window as an incoming-call
            // launch.
            if (!from.equals(FROM_SERVICE)) {
                froString = "incomming";
            } else {
                froString = "other";
            }
            if (IS_SHOW_LOG)
                System.out.println("Lockservice.run check value main call dddddddd inner" + IS_FROM_NOTIFICATION);
            try {
                // When the lock was started from the notification, only the "app_binder" broadcast
                // is sent and no new window is launched.
                if (IS_FROM_NOTIFICATION) {
                    Intent callbackintent = new Intent();
                    callbackintent.putExtra("index", 105);
                    callbackintent.setAction("app_binder");
                    sendBroadcast(callbackintent);
                } else {
                    if(IS_SHOW_LOG){
                        System.out.println("Lockservice.goToPasswordPage >>>>> setIsScreenOnLockPassword "+DataHandler.getIsScreenOnLockPassword(this));
                    }
                    // No window is opened over this app family, or while a call is ringing: the
                    // call receiver sets that flag on ringing and clears it on idle.
                    if(!running_package.contains("mig.applock") && !DataHandler.getIsScreenOnLockPassword(this)) {
                        // lockPackage captures the stripped name now, because running_package is
                        // restored to its suffixed form below and later ticks overwrite it before
                        // the posted runnable runs.
                        final String lockPackage = running_package;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (IS_SHOW_LOG)
                                    System.out.println("Lockservice.run check value for test password type " + DataHandler.getFakeLockType(Lockservice.this));
                                if (IS_SHOW_LOG)
                                    System.out.println("Lockservice.run check sssssssssssssssqdwx2qewdc2qewc  " + running_package + "\t\t" + running_package_class);
                                Intent intent = new Intent(Lockservice.this,

                                        WindowStarter.class);
                                if (IS_SHOW_LOG)
                                    System.out.println("Lockservice.run check call running package before hit  " + running_package);
                                // froString is read when the runnable runs, not when it is posted.
                                intent.putExtra("from", froString);
                                intent.putExtra("running_package", lockPackage);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                PendingIntent pendingIntent = PendingIntent
                                        .getActivity(Lockservice.this, 0, intent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                try {
                                    pendingIntent.send();
                                } catch (PendingIntent.CanceledException e) {
                                    Utility.printDevMode(e);
                                }
                                // After the launch, the "app_binder" broadcast with index 105 is
                                // sent, the same one the notification path sends.
                                Intent callbackintent = new Intent();
                                callbackintent.putExtra("index", 105);
                                callbackintent.setAction("app_binder");
                                sendBroadcast(callbackintent);
                            }
                        }, 0);


                    } else {
                        if (IS_SHOW_LOG) System.out.println("Lockservice.goToPasswordPage it is applock already");
                    }
                }

            } catch (Exception e) {
                Utility.printDevMode(e);
                if (IS_SHOW_LOG)
                    System.out.println("Lockservice.goToPasswordPage check value call main after " + e);

                if (IS_SHOW_LOG)
                    System.out.println("settings_count change for 33 ==count=13=" + System.currentTimeMillis());
            }
            // Restores the suffixed name so that the next tick's comparison with LAST_PACKAGE sees
            // no change.
            running_package = runningPackageWithProcess;
            LOCKED_PACKAGE = running_package;
        }
    }

    /**
     * When the manufacturer string contains the tested name, the window opens only while the
     * stored window-permission status is false; on other devices it always goes to
     * goToPasswordPage. Exceptions are logged and swallowed.
     */
    private void startWindow(String from, boolean loadcache) {

        if (IS_SHOW_LOG)
            System.out.println("Lockservice.goToPasswordPage check call startWindow  " + from + "\t\t" + running_package + "\t\t");
        try {
            if (Build.MANUFACTURER.contains("Xiaomi")) {
                if (IS_SHOW_LOG)
                    System.out.println("settings_count change for 3333 ==count" + DataHandler.getWindowPermissionStatus(getApplicationContext()));
                if(!DataHandler.getWindowPermissionStatus(getApplicationContext())){
                    goToPasswordPage(from, loadcache);
                }
            } else {
                goToPasswordPage(from, loadcache);
            }

            if (IS_SHOW_LOG)
                System.out.println("Lockservice.startWindow check error main ssss outer");


        } catch (Exception e) {
            Utility.printDevMode(e);
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.startWindow check error main ssss " + e);
        }
    }

    /**
     * Runs when the app is removed from recents. It calls onDestroy directly. On one manufacturer
     * it then opens DummyActivity; elsewhere it schedules a one-shot restart of this service 10 s
     * of elapsed time later. Finally it re-registers receivers and restarts polling in this same
     * instance.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Utility.writeStringAsFile(getApplicationContext(), "onTaskRemoved\n", "lockServiceLog.txt");
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.run check service running >>>>>>>>>>>>>>>>>>>onTaskRemoved");

        if(Build.MANUFACTURER.contains("OPPO")){
            System.out.println("Lockservice.onTaskRemoved check value call ");
            onDestroy();
            System.out.println("Lockservice.onTaskRemoved check value call rrr");
            Intent intent = new Intent(this, DummyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from_task",true);
            startActivity(intent);
        }else{
            onDestroy();
            Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
            restartServiceIntent.setPackage(getPackageName());
            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so the restart fires at the first wake
            // after the 10 s have passed.
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 10000, restartServicePendingIntent);
        }
        // This repeats the teardown after onDestroy. The first unregisterReceiver on a receiver
        // already removed there throws, and the rest of this try is skipped.
        try {
            timer.cancel();

            timerTask.cancel();
            unregisterReceiver(incommingcall_brd);
            unregisterIncoming();
            unregisterReceiver(mReceiver_);
            unregisterReceiver(notif_broadcast);
            unregister();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-registering and start_Service run even though onDestroy was called, so polling
        // carries on in this instance.
        try {
            registerNotificationBroadcast();
            registerIncommingLock();
            registerScreenReciver();
            start_Service();
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Reacts to phone-state broadcasts and reads getCallState again in each branch. incall_state
     * belongs to this receiver instance and marks that a ringing call has already started a
     * window, so later ringing broadcasts for the same call do not start another.
     */
    public class IncommingCallReciver extends BroadcastReceiver {
        boolean incall_state = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The static ctx is replaced with the receiver's context, which later DataHandler and
            // broadcast calls use.
            ctx = context;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(IS_SHOW_LOG)
                System.out.println(" incomming on recive password_enable " + tm.getCallState() + "\t\t" + password_enable + " app_is_running " + app_is_running);
            // On ringing, the screen-on flag that stops goToPasswordPage from launching windows is
            // set and the home screen is brought to front. On idle, the flag is cleared.
            if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                DataHandler.setIsScreenOnLockPassword(Lockservice.this,true);
                try {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getApplication().startActivity(startMain);
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }
            } else if(tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                DataHandler.setIsScreenOnLockPassword(Lockservice.this,false);
            }

            boolean show_lock = LockerShared.getCheck(Lockservice.this, "sl_show_screen_lock", false);
            if (IS_SHOW_LOG)
                System.out.println("IncommingCallReciver.onReceive call finish window pre " + ScreenLockWindow.isshoLock);

            // When the screen-lock window is shown, ringing finishes that window and idle clears
            // the flag and starts the lock window service again.
            if (show_lock && DataHandler.getIsfinishscreen(Lockservice.this)) {

                if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                    if (IS_SHOW_LOG)
                        System.out.println("IncommingCallReciver.onReceive  ssss " + LockWindowService.lockWindow);
                    try {
                        Intent callbackintent = new Intent();
                        callbackintent.setAction("screenlock.window.finish");
                        callbackintent.putExtra("where", "call");
                        getBaseContext().sendBroadcast(callbackintent);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                } else if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {

                    if (DataHandler.getIsfinishscreen(Lockservice.this)) {
                        DataHandler.setIsfinishscreen(Lockservice.this, false, "2");
                        LockScreenOnOff.startLockWindowService(context, "a12");

                    }
                }
                if (IS_SHOW_LOG)
                    System.out.println("IncommingCallReciver.onReceive call finish window aaaa");

            }else{
                if (DataHandler.getIsIncomingLock(ctx)) {

                    // Only the first ringing broadcast of a call acts. A visible window is closed;
                    // otherwise a window is started if the password is armed, the app is not
                    // running and show_password_dialog allows it.
                    if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING && !incall_state) {
                        if (IS_SHOW_LOG)
                            System.out.println("IncommingCallReciver.onReceive check value call main caller 1" + isWindowVisible + "\t\t" + password_enable);

                        if (isWindowVisible) {
                            if (IS_SHOW_LOG)
                                System.out.println("IncommingCallReciver.onReceive check value call main caller 2");
                            finishPasswordWindow();
                        } else {
                            if (password_enable && !app_is_running && show_password_dialog(ctx)) {

                                incomming_call_state = true;
                                incall_state = true;
                                if (IS_SHOW_LOG)
                                    System.out.println("Lockservice.goToPasswordPage check call startWindow  403" + from);
                                startWindow(FROM_INCOMMING, false);
                                if(IS_SHOW_LOG)
                                    System.out.println(" incomming on recive setting true now");
                            }
                        }
                    }
                    // When a call that started a window ends, "register.password" is broadcast
                    // without root_status and password_enable is re-armed, so the next locked app
                    // prompts again.
                    if (incall_state && tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {

                        sendBradcast(false);
                        incall_state = false;
                        password_enable = true;
                        if (IS_SHOW_LOG)
                            System.out.println("========password_enable status 2===");
                    }
                } else {
                    if (IS_SHOW_LOG)
                        System.out.println("IncommingCallReciver.onReceive >>>>>>> check ");
                    // Without incoming lock, a password window that is visible during a call state
                    // change is closed, and the home screen is brought to front first.
                    if (isWindowVisible) {

                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getApplication().startActivity(startMain);
                        finishPasswordWindow();

                    }
                }
            }
        }
    }


    /**
     * Extra root_status is added only when is_true is true. Receivers see it as absent otherwise.
     */
    public void sendBradcast(boolean is_true) {
        Intent intent = new Intent();
        intent.setAction("register.password");
        if (is_true) {
            intent.putExtra("root_status", true);

        }
        sendBroadcast(intent);
    }

    /**
     * From O on the visible notification is always posted, because startForegroundService requires
     * startForeground. Below O the preferences choose a visible notification, a blank one or none,
     * and cleanNotification leaves the foreground state. Exceptions are swallowed.
     */
    private void createNotification3() {
        try {
            if (ctx != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    createVisibleNotification();
                }else {
                    if (DataHandler.get_show_APP_Running_status(ctx)) {

                        if (DataHandler.get_Show_Notification_status(ctx)) {
                            createVisibleNotification();
                        } else {
                            createHiddenNotification();
                        }

                    } else {
                        cleanNotification();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * IMPORTANCE_LOW posts without sound. Creating a channel again with an existing id does not
     * change its importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void channelcreate(String CHANNEL_ID){
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "sssss", importance);
        mChannel.setDescription("wdqwedfqw");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);


        mNotificationManager.createNotificationChannel(mChannel);

    }

    /**
     * The settings button opens the password page with the extras shown, and the rest of the
     * custom layout opens MainActivity. setContentIntent is called twice and the second call wins,
     * so tapping the notification body also opens MainActivity. Request codes 1000 and 2000 keep
     * the two PendingIntents from replacing each other.
     */
    private void createVisibleNotification(){
        String CHANNEL_ID = "my_channel_01";// The id of the channel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelcreate(CHANNEL_ID);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext()).setSmallIcon(R.drawable.noti_icon).setContentTitle(this.getResources().getString(R.string.app_name)).setContentText(this.getResources().getString(R.string.phone_prot)).setAutoCancel(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mBuilder.setChannelId(CHANNEL_ID);
        }

        Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
        intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
        intentMain.setAction(Intent.ACTION_MAIN);
        PendingIntent pi_main = PendingIntent.getActivity(getApplicationContext(), 1000, intentMain, PendingIntent.FLAG_CANCEL_CURRENT);

        if (IS_SHOW_LOG)
            System.out.println("V2LoginPattern.checkPasswordPage check password page call where 13 notfication");
        Intent intentAdvance = new Intent(getApplicationContext(), V2_Password_Page_New.class);
        intentAdvance.putExtra("data", "500");
        intentAdvance.putExtra("appdeatils", "mig.app.gallery");
        intentAdvance.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pi_advance = PendingIntent.getActivity(getApplicationContext(), 2000, intentAdvance, 0);
        mBuilder.setContentIntent(pi_advance);

        mBuilder.setContentIntent(pi_main);

        RemoteViews notificationView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_layout);

        notificationView.setOnClickPendingIntent(R.id.button_sett, pi_advance);

        notificationView.setOnClickPendingIntent(R.id.relativeLayout_noti, pi_main);

        mBuilder.setContent(notificationView);

        // Notification id 1 is used for the visible form, so posting again replaces it in place.
        startForeground(1, mBuilder.build());
    }

    /**
     * Keeps the service in the foreground with a transparent icon, empty text and a blank layout.
     * Tapping it opens DeactivateApp, and id 125 keeps it apart from the visible notification.
     */
    private void createHiddenNotification() {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx).setSmallIcon(R.drawable.transp).setContentTitle("").setContentText("").setAutoCancel(true);
        Intent intentMain = new Intent(this, DeactivateApp.class);
        intentMain.putExtra("from", "500");
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intentMain, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pi);

        RemoteViews notificationView = new RemoteViews(ctx.getPackageName(), R.layout.notification_layout_blank);
        notificationView.setOnClickPendingIntent(R.id.relativeLayout_noti, pi);
        mBuilder.setContent(notificationView);

        startForeground(125, mBuilder.build());
    }

    /**
     * Marks the home package, clears isWindowVisible and broadcasts "finish_window" so any open
     * password window closes.
     */
    private void finishPasswordWindow1(){
        if (IS_SHOW_LOG)
            System.out.println("IncommingCallReciver.onReceive check value call main caller 3");
        DataHandler.setHomePackage(ctx, true,"lock_service");
        Intent callbackintent = new Intent();
        callbackintent.putExtra("form","lock_service");
        callbackintent.setAction("finish_window");
        isWindowVisible = false;
        if (ctx != null) {
            ctx.sendBroadcast(callbackintent);
        }
    }

    /**
     * Like finishPasswordWindow1, but it clears isWindowVisible before broadcasting and also sends
     * "finish_window_call" for windows opened for a call.
     */
    private void finishPasswordWindow() {
        isWindowVisible = false;
        if (IS_SHOW_LOG)
            System.out.println("IncommingCallReciver.onReceive check value call main caller 3");
        DataHandler.setHomePackage(ctx, true,"lock_service");
        Intent callbackintent = new Intent();
        callbackintent.putExtra("form","lock_service");
        callbackintent.setAction("finish_window");
        if (ctx != null) {
            ctx.sendBroadcast(callbackintent);
        }
        Intent callbackintentCall = new Intent();
        callbackintentCall.putExtra("form","lock_service");
        callbackintentCall.setAction("finish_window_call");
        if (ctx != null) {
            ctx.sendBroadcast(callbackintentCall);
        }
    }

    private void cleanNotification() {
        // Passing true also removes the notification that startForeground posted.
        stopForeground(true);
    }

    private boolean getIsScreenLock() {

        return true;
    }

    /**
     * Re-arms the password only when safe navigation is off, the package is not the one last
     * prompted for, it is on the lock list and it is not a contacts package. Example: with
     * prev_pack set to X, switching straight to another locked app Y sets password_enable to true.
     */
    private void setPackageTrue() {
        PACKAGE_CHANGED = true;
        LAST_PACKAGE = running_package;
        if (IS_SHOW_LOG)
            System.out.println("Aaj ka Bug Hello LAST_PACKAGE assign ho gaya");
        if (IS_SHOW_LOG)
            System.out.println("Lockservice.setPackageTrue check package ssssssss1256 " + DataHandler.getIsSafeNavigation(ctx));
        if (!DataHandler.getIsSafeNavigation(ctx) && !running_package.equals(prev_pack) && checkPackage3(running_package) && (contact_pkg_list == null || contact_pkg_list != null && !contact_pkg_list.contains(running_package))) {
            password_enable = true;
            System.out.println("========password_enable status 3===");

        }
    }

    private void checkForPackageChanged() {

        // While an ad click is active and the user is still in this app, the ad package or a
        // browser or store, only the visible flag is cleared and the lock state is left alone.
        if (isAdClicked && (running_package.contains("mig.app.gallery") || running_package.contains("com.dranemex.admobad") || running_package.contains("browser") || running_package.contains("vending") || running_package.contains("chrome"))) {
            isWindowVisible = false;
        } else {

            if (IS_SHOW_LOG)
                System.out.println("Lockservice.checkForPackageChanged check 12456 0 kkkk" + (new DataHandler(ctx).getIsSafeNavigation(ctx)) + "\t\t" + password_enable + "\t\t" + (!running_package.equals("mig.app.gallery")));
            // With safe navigation on and the password disabled, moving to another locked app
            // keeps it disabled, so one unlock covers all locked apps. Moving to a package that is
            // not locked re-arms it.
            if (new DataHandler(ctx).getIsSafeNavigation(ctx) && !password_enable && !running_package.equals("mig.app.gallery") && !running_package.equals("com.dranemex.admobad")) {

                if (check_package2(running_package)) {
                    if (IS_SHOW_LOG)
                        System.out.println("Lockservice.checkForPackageChanged check 12456 0 robin inner " + running_package_class_base + "\t\t" + running_package + "\t\t" + (running_package_class_base.equalsIgnoreCase(running_package)) + "\t\t" + check_package2(running_package));
                } else {
                    if (!running_package.equalsIgnoreCase("mig.app.gallery") || !running_package.equalsIgnoreCase("com.dranemex.admobad")) {
                        password_enable = true;
                    }
                }
            } else {
                if (IS_SHOW_LOG) System.out.println("Lockservice.checkForPackageChanged check 12456 ");
                setPackageTrue();
            }
        }
    }

    /**
     * Returns true only when the manufacturer string contains the tested tag and the package looks
     * like a launcher, home or system UI package.
     */
    public boolean changePackagesamsung(String running_package) {
        if (Build.MANUFACTURER.contains("LGE")) {
            if (IS_SHOW_LOG)
                System.out.println("Lockservice.run check from lg manufecturar  hhhhh" + running_package.contains("launcher"));
            if (running_package.contains("launcher2") || running_package.contains("systemui") || running_package.contains("home") || running_package.contains("com.cyanogenmod.trebuchet")) {

                return true;
            }
        }

        return false;
    }

    /**
     * Ends the ad session once the foreground leaves this app, the ad package, browsers and
     * stores, so locking resumes on the next tick.
     */
    private void isAdClicked() {
        if (isAdClicked && (!running_package.contains("mig.app.gallery") && !running_package.contains("com.dranemex.admobad") && !running_package.contains("browser") && !running_package.contains("vending") && !running_package.contains("chrome"))) {
            isAdClicked = false;
            isWindowVisible = false;
        }
    }

    /**
     * Reads the usage-stats app-op for this package. Only MODE_ALLOWED counts, and any exception
     * gives false. Below Lollipop it returns true.
     */
    public boolean is_usage_allowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo;
            try {

                applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                int mode = 0;
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
                return (mode == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    public boolean accessibility_allowed(Context mContext) {
        return true;
    }

    /**
     * Whole seconds since the last ad click must exceed 4. Example: 4999 ms gives 4 and false,
     * while 5000 ms gives 5 and true.
     */
    private boolean checkAdsClickTime() {

        long lasttime   = DataHandler.get_Adsclick_Time(ctx);

        int duration_ads = (int) ((System.currentTimeMillis() - lasttime) / (1000));
        if (duration_ads > 4)
            return true;

        return false;

    }

}
