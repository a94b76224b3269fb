/*
 * Stores the app's lock, stealth, break-in, purchase and display settings, mostly as one value per
 * named SharedPreferences file opened with MODE_MULTI_PROCESS, where the file name and the key
 * usually match. Setters write through commit(), which persists before returning, and getters
 * return a fixed default when a key was never written. Instance methods reassign shared
 * SharedPreferences fields and one shared editor field on each call, while static methods use
 * locals, but both kinds read and write the same files. Some setters also mirror the value as text
 * into a file under a hidden folder on external storage through setDataInFile, which writes with
 * setSecurity and then hands the file to DesEncrypter; getSecutiry runs the reverse steps when
 * get_image_path reads the break-in list back. set_App_Running_State also starts or stops services
 * after storing its flag.
 */
package mig.app.galleryv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.gallerloder.DesEncrypter;

/**
 * Built with a Context that is kept in ctx, yet nearly every method takes its own Context
 * argument; getAutoLockCheckBoxStatus is the one method that reads ctx. Static and instance
 * accessors for one setting can be mixed freely, because both open the same preference file by
 * name.
 */
public class DataHandler {

    /**
     * One static instance shared by all DataHandler objects, so every encrypt call from
     * setSecurity and every decrypt call from getSecutiry goes through this single object.
     */
    private static DesEncrypter desEncrypter = new DesEncrypter();
    /**
     * Most of these are handles that an instance getter or setter assigns from
     * getSharedPreferences on each call, so a field reflects only the most recent call on this
     * object and is null before it.
     */
    SharedPreferences is_trail_expired, is_pro_user,
            camera_status, break_count, has_break_in, image_path, rec_status, make_billing_send2, billing_data,
            break_in_recheck, break_in_recheck2, app_lock_prompt, hidder_ms, init_tuto_shown, pin_visible, pattern_visible,
            random_keybord, uninstall_lock, forse_stop_lock, sdcard_lock, task_manager_lock;
    /**
     * Public, so other classes can reach these handles, but each stays null until the matching
     * get_ or set_ method has run once on this instance.
     */
    public SharedPreferences total_enterance_count, inapp_navigation_count, inapp_success_count;

    /**
     * Each handle is reassigned by its own accessor pair. Nothing is cached between calls, because
     * every call fetches the handle again before it reads or writes.
     */
    SharedPreferences dd_use_count, setting_use_count, show_stealth_expire, stealth_use_count,
            show_dd_expire, show_settings_expire, shown_1, shown_2, shown_3, shown_4, shown_6, shown_7, shown_8, show_wc, app_running_state,
            show_again, show_i;
    /**
     * A static handle reassigned by both setWidgetAddInfo and getWidgetAddInfo, so the last caller
     * from any instance or thread decides what it points at.
     */
    static SharedPreferences widget;

    /**
     * The root of the mirror folder on shared external storage, computed once at class load from
     * Environment.getExternalStorageDirectory, and it ends with a slash. This class creates files
     * but never directories, so mirror writes fail silently when these folders are missing.
     */
    public static String passfolderpath = Environment.getExternalStorageDirectory().getPath() + "/.MigSecure/";
    /**
     * The three subfolders group the mirror files: first-user credentials go in PRIMARY,
     * second-user credentials in SECONDARY, and feature flags and login state in OTHER.
     */
    public static String passfolder_primary = Environment.getExternalStorageDirectory().getPath() + "/.MigSecure/.PRIMARY";
    public static String passfolder_secondary = Environment.getExternalStorageDirectory().getPath() + "/.MigSecure/.SECONDARY";
    public static String passfolder_other = Environment.getExternalStorageDirectory().getPath() + "/.MigSecure/.OTHER";
    /**
     * Mirror file paths for credentials. setHintQuestion, setHintAnswer and setMailId write the
     * hint question, hint answer and email paths.
     */
    public static String primary_pin_path = passfolder_primary + "/primary_pin";
    public static String primary_pattern_path = passfolder_primary + "/primary_pattern";
    public static String primary_gv_path = passfolder_primary + "/primary_gv";
    public static String primary_hint_qn_path = passfolder_primary + "/primary_hint_qn";
    public static String primary_hint_ans_path = passfolder_primary + "/primary_hint_ans";
    public static String primary_email_path = passfolder_primary + "/primary_email";
    /**
     * Paths in the SECONDARY subfolder, built the same way as the primary ones.
     */
    public static String secondary_pin_path = passfolder_secondary + "/secondary_pin";
    public static String secondary_pattern_path = passfolder_secondary + "/secondary_pattern";
    /**
     * Mirror paths for flags under OTHER. The vibrator, setting-lock, stealth,
     * complete-protection, double-door, default-lock and login setters write their values here as
     * text.
     */
    public static String others_user_auto_lock_time = passfolder_other + "/user_auto_lock_time";
    public static String others_last_locked_time = passfolder_other + "/last_locked_time";
    public static String others_user_activate = passfolder_other + "/user_activate";
    public static String others_password_vibrator = passfolder_other + "/password_vibrator";
    public static String others_adv_is_setting_lock = passfolder_other + "/adv_is_setting_lock";
    public static String others_adv_is_stealth_mode = passfolder_other + "/adv_is_stealth_mode";
    public static String others_adv_is_com_prot = passfolder_other + "/adv_is_com_prot";
    /**
     * The file name on disk is adv_adv_is_dd, which differs from the field name. setIsDoubleDoor
     * writes "true" or "false" here.
     */
    public static String others_adv_is_dd = passfolder_other + "/adv_adv_is_dd";
    public static String others_double_door = passfolder_other + "/double_door";
    public static String others_user_default_lock = passfolder_other + "/user_default_lock";
    /**
     * Three setters share this mirror target: setIsLogined, setEmailLogined and setIsLoginedGuest.
     * The file holds whatever was written last, for example "true" after setIsLogined, then the
     * email text after a later setEmailLogined.
     */
    public static String others_user_login_succesfully = passfolder_other + "/user_login_succesfully";
    /**
     * Mirror of the '#'-joined break-in image path list. get_image_path reads this file before it
     * looks at the preference copy.
     */
    public static String other_user_break_in_path = passfolder_other + "/user_break_in_path";
    /**
     * The file name on disk is FIRSTTIMER, which is unrelated to the field name.
     */
    public static String others_user_login_succesfully2 = passfolder_other + "/FIRSTTIMER";
    /**
     * Package-private, unlike the public path fields around it, so only classes in this package
     * can read it.
     */
    static String others_purchase_apps_lock = passfolder_other + "/purchase_apps_lock";
    /**
     * Mirror paths for purchase and sharing state, all under OTHER.
     */
    public static String others_lock_puchased = passfolder_other + "/purchase_lock_lock";
    public static String others_mode_puchased = passfolder_other + "/purchase_mode_lock";
    public static String others_gallery_puchased = passfolder_other + "/purchase_gallery_lock";
    public static String others_app_shared = passfolder_other + "/app_shared";
    /**
     * setNormalPurchased writes this file as "true" or "false".
     */
    public static String others_normal_purchased = passfolder_other + "/normal_purchased";
    /**
     * The on-disk name is installation_purchased.
     */
    public static String others_installation_time = passfolder_other + "/installation_purchased";
    /**
     * A scratch path passed as the second argument to every DesEncrypter call. Because
     * passfolderpath already ends with a slash, this string holds a double slash, which
     * java.io.File treats as a single separator.
     */
    private static final String dumypath = passfolderpath + "/DUMY_FILE_NAME";
    /**
     * Assigned by saveLastPackage. getsavedPackage reads the file directly and leaves this field
     * as it is.
     */
    public SharedPreferences saveLastPackageName;

    public SharedPreferences windowStatePrefrence;
    public boolean is_stealth = false;

    /**
     * Assigned by setScanValue only. getScanValue opens the file directly.
     */
    public SharedPreferences ScanValuePreference;
    /**
     * stealthTrialValue is assigned by setStealthValue and DataExistOnAnotherLoaction by
     * setIsDataExistOnAnotherLoaction, each on its setter path only.
     */
    public SharedPreferences stealthTrialValue, DataExistOnAnotherLoaction;
    /**
     * saveLastClassName is assigned by the method of the same name; app_version is assigned by
     * both set_app_version and get_app_version.
     */
    public SharedPreferences saveLastClassName, app_version;
    /**
     * Static handles overwritten by setWidth, setHeight, setBootTime and both window-permission
     * setters. Their getters open a fresh handle and leave these unchanged.
     */
    public static SharedPreferences widthPrefrences, heightPrefrences, bootPrefrences, window_pref;
    /**
     * A static handle that only setHomePackage assigns.
     */
    public static SharedPreferences is_home_package;

    /**
     * Static and not final, so any class can change these limits at runtime, and every instance
     * and thread then sees the new value.
     */
    public static int
            TRAIL_TIME = 5,
            Max_Stealth_Use = 5,
            Max_DD_Use = 10,
            Max_Settings_Use = 10;

    /**
     * Most instance setters store their editor here before writing, so it only ever holds the
     * editor from the latest such call on this object. saveLastPackage and the bluetooth, wifi and
     * sync setters use local editors instead.
     */
    SharedPreferences.Editor editor = null;
    /**
     * Handles for credentials and feature flags. Several methods share one field across different
     * files: user_login_succesfully ends up pointing at is_login, email_login, save_question or
     * is_login_guest, depending on which accessor ran last.
     */
    SharedPreferences default_mode, user_primary_pin, user_primary_pattern,
            user_primary_gv, user_primary_hint_question, user_primary_hint_answer, user_primary_mail,
            user_auto_lock_time, last_locked_time, user_activate, user_login_succesfully,
            user_login_succesfully2, password_vibrator, adv_is_com_prot, adv_is_stealth_mode, adv_is_setting_lock,
            normal_mode_purchased, adv_is_dd, double_door, data_cleaned, tc_accepted,
            adv_is_break_in, adv_is_break_in_count, device_admin_lock, user_default_lock,
            user_secondary_pin, user_secondary_pattern, user_break_in_path;
    /**
     * The Context from the constructor; getAutoLockCheckBoxStatus passes it to
     * get_auto_lock_prompt.
     */
    Context ctx;

    SharedPreferences purchase_apps_lock;
    SharedPreferences gallery_puchased;
    SharedPreferences lock_puchased;
    SharedPreferences modes_puchased;
    SharedPreferences app_shared;
    SharedPreferences installation_time;
    /**
     * prompt_show, prompt_show2 and inapp_restore_status are reassigned by their accessor pairs.
     */
    SharedPreferences prompt_show, prompt_show2, inapp_restore_status, adstime, limited_check;

    /**
     * Only stores the context. No preference file or external file is touched until a method is
     * called.
     */
    public DataHandler(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Shares the "wallpaper" file with the enable flag, but reads key wallpaper_path. It returns
     * the string "NA" when no path was saved, so callers must compare against that value rather
     * than test for null.
     */
    public static String getWallpaper(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("wallpaper", Context.MODE_MULTI_PROCESS);
        return travel_lock.getString("wallpaper_path", "NA");
    }

    /**
     * Stores the path as given, with no check that the file exists, in the same file that holds
     * wallpaper_pathenable.
     */
    public static void setWallpaper(Context c, String data) {
        SharedPreferences travel_lock = c.getSharedPreferences("wallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putString("wallpaper_path", data);
        editor1.commit();
    }

    /**
     * Stored next to wallpaper_path in the "wallpaper" file, so removing that file resets both the
     * path and this flag.
     */
    public static void setWallpaperEnable(Context c, boolean data) {
        SharedPreferences travel_lock = c.getSharedPreferences("wallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("wallpaper_pathenable", data);
        editor1.commit();
    }

    /**
     * Returns false until setWallpaperEnable has stored true.
     */
    public static boolean getWallpaperEnable(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("wallpaper", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("wallpaper_pathenable", false);
    }

    //----------------------------------------------------------------------------------------------------//

    public void setPrimaryPIN(Context c, String data) {
        // Writes the PIN to file and key primary_pin, with no external mirror. The log line after
        // the commit prints a fixed text, not the PIN.
        user_primary_pin = c.getSharedPreferences("primary_pin", Context.MODE_MULTI_PROCESS);
        editor = user_primary_pin.edit();
        editor.putString("primary_pin", data);
        editor.commit();
        System.out.println("PND delay Pwd 1121212:===");
    }

    /**
     * Returns the stored PIN, or "no data" when none is stored. The equalsIgnoreCase step folds
     * any casing of that sentinel to lowercase, so a stored "No Data" comes back as "no data" and
     * callers can test with equals.
     */
    public String getPrimaryPIN(Context c) {
        String temp = "no data";
        user_primary_pin = c.getSharedPreferences("primary_pin", Context.MODE_MULTI_PROCESS);
        temp = user_primary_pin.getString("primary_pin", "no data");
        if (temp.equalsIgnoreCase("no data"))
            temp = "no data";
        return temp;
    }

    /**
     * Kept in its own file, successlogin, separate from the is_login flag that setIsLogined
     * manages. The log prints the new value after the commit.
     */
    public static void setSuccessLogin(Context c, boolean data) {
        SharedPreferences user_primary_pin = c.getSharedPreferences("successlogin", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = user_primary_pin.edit();
        editor1.putBoolean("successlogin", data);
        editor1.commit();
        System.out.println("PND delay Pwd 1121212:===" + data);
    }

    /**
     * Returns false when successlogin was never written.
     */
    public static boolean getSuccessLogin(Context c) {
        SharedPreferences user_primary_pin = c.getSharedPreferences("successlogin", Context.MODE_MULTI_PROCESS);
        return user_primary_pin.getBoolean("successlogin", false);
    }

    //----------------------------------------------------------------------------------------------------//
    public void setIsStealth(Context c, boolean data) {
        // Writes key stealth_new into the adv_stealth file, the same file where setIsStealthMode
        // keeps key adv_stealth. Both setters rewrite the one others_adv_is_stealth_mode mirror,
        // so the mirror holds whichever ran last, while the two keys stay independent.
        adv_is_stealth_mode = c.getSharedPreferences("adv_stealth", Context.MODE_MULTI_PROCESS);
        editor = adv_is_stealth_mode.edit();
        editor.putBoolean("stealth_new", data);
        editor.commit();
        setDataInFile(others_adv_is_stealth_mode, data + "");
    }

    /**
     * Reads only key stealth_new, so a value stored through setIsStealthMode is not seen here.
     * Defaults to false.
     */
    public static boolean getIsStealth(Context c) {
        SharedPreferences adv_is_stealth_mode = c.getSharedPreferences("adv_stealth", Context.MODE_MULTI_PROCESS);
        return adv_is_stealth_mode.getBoolean("stealth_new", false);
    }

    /**
     * Static pair kept in its own get_showpass file; the local variable name does not match the
     * file it opens.
     */
    public static void setShowPass(Context c, boolean data) {
        SharedPreferences adv_is_stealth_mode = c.getSharedPreferences("get_showpass", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = adv_is_stealth_mode.edit();
        editor1.putBoolean("get_showpass", data);
        editor1.commit();
    }

    /**
     * Returns false until setShowPass stores true.
     */
    public static boolean getShowPass(Context c) {
        SharedPreferences adv_is_stealth_mode = c.getSharedPreferences("get_showpass", Context.MODE_MULTI_PROCESS);
        return adv_is_stealth_mode.getBoolean("get_showpass", false);
    }

    /**
     * The guest PIN lives in file primary_pin_guest but reuses the user_primary_pin field, so
     * after this call that field points at the guest file rather than the primary one.
     */
    public void setPrimaryPINGuest(Context c, String data) {
        user_primary_pin = c.getSharedPreferences("primary_pin_guest", Context.MODE_MULTI_PROCESS);
        editor = user_primary_pin.edit();
        editor.putString("primary_pin_guest", data);
        editor.commit();
        System.out.println("PND delay Pwd 1121212:===");
    }

    /**
     * Applies the same "no data" sentinel and case folding as getPrimaryPIN, but to the guest
     * file.
     */
    public String getPrimaryPINGuest(Context c) {
        String temp = "no data";
        user_primary_pin = c.getSharedPreferences("primary_pin_guest", Context.MODE_MULTI_PROCESS);
        temp = user_primary_pin.getString("primary_pin_guest", "no data");
        if (temp.equalsIgnoreCase("no data"))
            temp = "no data";
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void setPrimaryPattern(Context c, String data) {
        // Stores the pattern string exactly as the caller encoded it; nothing is written to
        // external storage.
        user_primary_pattern = c.getSharedPreferences("primary_pattern", Context.MODE_MULTI_PROCESS);
        editor = user_primary_pattern.edit();
        editor.putString("primary_pattern", data);
        editor.commit();
    }

    /**
     * Returns "no data" when no pattern is stored, folding any casing of that sentinel as
     * getPrimaryPIN does.
     */
    public String getPrimaryPattern(Context c) {
        String temp = "no data";
        user_primary_pattern = c.getSharedPreferences("primary_pattern", Context.MODE_MULTI_PROCESS);
        temp = user_primary_pattern.getString("primary_pattern", "no data");
        if (temp.equalsIgnoreCase("no data"))
            temp = "no data";
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void setPrimaryPatternGuest(Context c, String data) {
        // The guest pattern gets its own primary_pattern_guest file but reuses the
        // user_primary_pattern field.
        user_primary_pattern = c.getSharedPreferences("primary_pattern_guest", Context.MODE_MULTI_PROCESS);
        editor = user_primary_pattern.edit();
        editor.putString("primary_pattern_guest", data);
        editor.commit();
    }

    /**
     * Returns "no data" for an unset guest pattern; a stored value is returned exactly as written
     * unless it matches the sentinel.
     */
    public String getPrimaryPatternGuest(Context c) {
        String temp = "no data";
        user_primary_pattern = c.getSharedPreferences("primary_pattern_guest", Context.MODE_MULTI_PROCESS);
        temp = user_primary_pattern.getString("primary_pattern_guest", "no data");
        if (temp.equalsIgnoreCase("no data"))
            temp = "no data";
        return temp;
    }
    //----------------------------------------------------------------------------------------------------//

    public void setPrimaryGV(Context c, String data) {
        // Like the PIN, this value is kept only in preferences, under primary_gv.
        user_primary_gv = c.getSharedPreferences("primary_gv", Context.MODE_MULTI_PROCESS);
        editor = user_primary_gv.edit();
        editor.putString("primary_gv", data);
        editor.commit();
    }

    /**
     * Returns "no data" when primary_gv is unset.
     */
    public String getPrimaryGV(Context c) {
        String temp = "no data";
        user_primary_gv = c.getSharedPreferences("primary_gv", Context.MODE_MULTI_PROCESS);
        temp = user_primary_gv.getString("primary_gv", "no data");
        if (temp.equalsIgnoreCase("no data"))
            temp = "no data";
        return temp;
    }
    //----------------------------------------------------------------------------------------------------//

    public void setHintQuestion(Context c, String data) {
        // Commits the preference first and then mirrors to primary_hint_qn_path. If the mirror
        // write fails, the preference still holds the new question, because setDataInFile swallows
        // the error.
        user_primary_hint_question = c.getSharedPreferences("primary_hint", Context.MODE_MULTI_PROCESS);
        editor = user_primary_hint_question.edit();
        editor.putString("primary_hint", data);
        editor.commit();
        setDataInFile(primary_hint_qn_path, data);
    }

    /**
     * Reads the preference only, never the mirror file, and applies no case folding, so the value
     * is returned exactly as written, or "no data" when unset.
     */
    public String getHintQuestion(Context c) {
        String temp = "no data";
        user_primary_hint_question = c.getSharedPreferences("primary_hint", Context.MODE_MULTI_PROCESS);
        temp = user_primary_hint_question.getString("primary_hint", "no data");

        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void setHintAnswer(Context c, String data) {

        // Same order as setHintQuestion: the preference commit comes first, then the mirror to
        // primary_hint_ans_path.
        user_primary_hint_answer = c.getSharedPreferences("primary_ans", Context.MODE_MULTI_PROCESS);
        editor = user_primary_hint_answer.edit();
        editor.putString("primary_ans", data);
        editor.commit();
        setDataInFile(primary_hint_ans_path, data);
    }

    /**
     * Returns the stored answer unchanged, or "no data"; any comparison with user input is left to
     * the caller.
     */
    public String getHintAnswer(Context c) {
        String temp = "no data";
        user_primary_hint_answer = c.getSharedPreferences("primary_ans", Context.MODE_MULTI_PROCESS);
        temp = user_primary_hint_answer.getString("primary_ans", "no data");

        return temp;
    }

    /**
     * Commits key mail_id, then mirrors the address to primary_email_path.
     */
    public void setMailId(Context c, String data) {

        user_primary_mail = c.getSharedPreferences("mail_id", Context.MODE_MULTI_PROCESS);
        editor = user_primary_mail.edit();
        editor.putString("mail_id", data);
        editor.commit();
        setDataInFile(primary_email_path, data);
    }

    /**
     * Returns "no data" when no address was saved; the mirror file is never consulted.
     */
    public String getMailId(Context c) {
        String temp = "no data";
        user_primary_mail = c.getSharedPreferences("mail_id", Context.MODE_MULTI_PROCESS);
        temp = user_primary_mail.getString("mail_id", "no data");

        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    public void setDefaultLock(Context c, String data) {
        // Stores the lock type name and mirrors it to others_user_default_lock, a file
        // setDefaultLockGuest also writes.
        user_default_lock = c.getSharedPreferences("default_lock", Context.MODE_MULTI_PROCESS);
        editor = user_default_lock.edit();
        editor.putString("default_lock", data);
        editor.commit();
        setDataInFile(others_user_default_lock, data);
    }

    /**
     * A null context returns "pin" without touching storage. Otherwise it reads the value,
     * defaulting to "pin", and writes it straight back through setDefaultLock. Every read
     * therefore commits the preference and rewrites the mirror file, and the first read on a fresh
     * install persists "pin".
     */
    public String getDefaultLock(Context c) {
        String temp = "pin";
        if (c == null) {
            temp = "pin";
        } else {
            user_default_lock = c.getSharedPreferences("default_lock", Context.MODE_MULTI_PROCESS);
            temp = user_default_lock.getString("default_lock", "pin");
            setDefaultLock(c, temp);
        }
        return temp;
    }

    /**
     * Uses the file and key default_lock_guets as spelled, but mirrors to the same
     * others_user_default_lock file as setDefaultLock. That mirror therefore holds whichever lock
     * type, user or guest, was written last.
     */
    public void setDefaultLockGuest(Context c, String data) {
        user_default_lock = c.getSharedPreferences("default_lock_guets", Context.MODE_MULTI_PROCESS);
        editor = user_default_lock.edit();
        editor.putString("default_lock_guets", data);
        editor.commit();
        setDataInFile(others_user_default_lock, data);
    }

    /**
     * Follows the same read-then-write-back pattern as getDefaultLock. A guest read with a
     * non-null context also overwrites the shared mirror with the guest value.
     */
    public String getDefaultLockGuest(Context c) {
        String temp = "pin";
        if (c == null) {
            temp = "pin";
        } else {
            user_default_lock = c.getSharedPreferences("default_lock_guets", Context.MODE_MULTI_PROCESS);
            temp = user_default_lock.getString("default_lock_guets", "pin");
            setDefaultLockGuest(c, temp);
        }
        return temp;
    }


    //----------------------------------------------------------------------------------------------------//

    public void setAutoLockTime(Context c, int data) {
        // Stores the int with no range check; the log line prints the new value.
        user_auto_lock_time = c.getSharedPreferences("auto_lock", Context.MODE_MULTI_PROCESS);
        editor = user_auto_lock_time.edit();
        editor.putInt("auto_lock", data);
        editor.commit();
        System.out.println("DataHandler.getAutoLockTime call get time sss  a ee " + data);
    }

    /**
     * Any exception, such as the NullPointerException from a null context, yields 0, which is also
     * the default when the key was never set. The log line reads the key once more before the
     * assignment.
     */
    public int getAutoLockTime(Context c) {
        int temp = 0;
        try {
            user_auto_lock_time = c.getSharedPreferences("auto_lock", Context.MODE_MULTI_PROCESS);
            System.out.println("DataHandler.getAutoLockTime call get time sss  a " + user_auto_lock_time.getInt("auto_lock", 0));
            temp = user_auto_lock_time.getInt("auto_lock", 0);
        } catch (Exception e) {
            temp = 0;
        }
        return temp;

    }

    /**
     * Stores a long under auto_lock_interval and reuses the last_locked_time field for the handle.
     */
    public void setAutoLockTimeInterval(Context c, long data) {
        last_locked_time = c.getSharedPreferences("auto_lock_interval", Context.MODE_MULTI_PROCESS);
        editor = last_locked_time.edit();
        editor.putLong("auto_lock_interval", data);
        editor.commit();
    }

    //----------------------------------------------------------------------------------------------------//


    public long getAutoLockTimeInterval(Context c) {
        // Returns 0 when no interval was stored.
        long temp = 0;
        last_locked_time = c.getSharedPreferences("auto_lock_interval", Context.MODE_MULTI_PROCESS);
        temp = last_locked_time.getLong("auto_lock_interval", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public long getAPPinstallationTime(Context context) {
        // Returns PackageInfo.firstInstallTime, in milliseconds since the epoch, which package
        // updates leave unchanged. If the package manager cannot find this app's own package, it
        // falls back to the current time, so the install looks as if it had just happened.
        long time = 0;
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            time = System.currentTimeMillis();
        }

        return time;

    }
    //----------------------------------------------------------------------------------------------------//


    public void setActivateState(Context c, boolean data) {
        // A plain flag in file active, with no mirror.
        user_activate = c.getSharedPreferences("active", Context.MODE_MULTI_PROCESS);
        editor = user_activate.edit();
        editor.putBoolean("active", data);
        editor.commit();
    }

    /**
     * Returns false when the active key was never written.
     */
    public boolean getActivateState(Context c) {
        boolean temp = false;
        user_activate = c.getSharedPreferences("active", Context.MODE_MULTI_PROCESS);
        temp = user_activate.getBoolean("active", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void setVibrator(Context c, boolean data) {
        // data + "" mirrors the flag as the text "true" or "false".
        password_vibrator = c.getSharedPreferences("vibrator", Context.MODE_MULTI_PROCESS);
        editor = password_vibrator.edit();
        editor.putBoolean("vibrator", data);
        editor.commit();
        setDataInFile(others_password_vibrator, data + "");
    }

    /**
     * Returns false when vibrator was never set.
     */
    public boolean getVibrator(Context c) {
        boolean temp = false;
        password_vibrator = c.getSharedPreferences("vibrator", Context.MODE_MULTI_PROCESS);
        temp = password_vibrator.getBoolean("vibrator", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public static void setIsSettingLock(Context c, boolean data) {
        // Being static, it builds a throwaway DataHandler to reach the instance method
        // setDataInFile. The preference commit happens first and stands even if the mirror write
        // then fails.
        SharedPreferences adv_is_setting_lock = c.getSharedPreferences("adv_set", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = adv_is_setting_lock.edit();
        editor1.putBoolean("adv_set", data);
        editor1.commit();
        DataHandler dh = new DataHandler(c);
        dh.setDataInFile(others_adv_is_setting_lock, data + "");
    }

    //----------------------------------------------------------------------------------------------------//
    public boolean getIsSettingLock(Context c) {
        // An instance method reading what the static setIsSettingLock wrote; defaults to false.
        boolean temp = false;
        adv_is_setting_lock = c.getSharedPreferences("adv_set", Context.MODE_MULTI_PROCESS);
        temp = adv_is_setting_lock.getBoolean("adv_set", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void setIsDeviceAdminEnable(Context c, boolean data) {
        // Keeps the device-admin flag only in preferences, with no mirror.
        device_admin_lock = c.getSharedPreferences("device_admin_lock", Context.MODE_MULTI_PROCESS);
        editor = device_admin_lock.edit();
        editor.putBoolean("device_admin_lock", data);
        editor.commit();
    }

    //----------------------------------------------------------------------------------------------------//
    public boolean getIsDeviceAdminEnable(Context c) {
        // Returns false until setIsDeviceAdminEnable stores true.
        boolean temp = false;
        device_admin_lock = c.getSharedPreferences("device_admin_lock", Context.MODE_MULTI_PROCESS);
        temp = device_admin_lock.getBoolean("device_admin_lock", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public static void setIsIncomingLock(Context c, boolean data) {
        // Static, with a local handle, so no instance field changes.
        SharedPreferences lock_incoming = c.getSharedPreferences("incoming_call_set", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_incoming.edit();
        editor1.putBoolean("incoming_call_set", data);
        editor1.commit();
    }

    /**
     * Returns false when incoming_call_set was never written.
     */
    public static boolean getIsIncomingLock(Context c) {
        SharedPreferences user_primary_pin = c.getSharedPreferences("incoming_call_set", Context.MODE_MULTI_PROCESS);
        return user_primary_pin.getBoolean("incoming_call_set", false);
    }

    /**
     * The string s only appears in the log line together with the value; it has no effect on what
     * is stored.
     */
    public static void setIsfinishscreen(Context c, boolean data, String s) {
        SharedPreferences lock_incoming = c.getSharedPreferences("is_finish_screen", Context.MODE_MULTI_PROCESS);
        System.out.println("DataHandler.setIsfinishscreen check value sss " + s + "\t\t" + data);
        SharedPreferences.Editor editor1 = lock_incoming.edit();
        editor1.putBoolean("is_finish_screen", data);
        editor1.commit();
    }

    /**
     * Returns false until setIsfinishscreen stores true.
     */
    public static boolean getIsfinishscreen(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("is_finish_screen", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("is_finish_screen", false);
    }

    //----------------------------------------------------------------------------------------------------//

    public static void setIsAllCallLock(Context c, boolean data) {
        // Stored in all_call_set, which getIsAllCallLock reads further down.
        SharedPreferences lock_all = c.getSharedPreferences("all_call_set", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_all.edit();
        editor1.putBoolean("all_call_set", data);
        editor1.commit();
    }

    /**
     * Returns false when is_home_pass was never written.
     */
    public static boolean getIsHomePass(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("is_home_pass", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("is_home_pass", false);
    }

    /**
     * Logs the value before committing, so the log appears even if the commit fails.
     */
    public static void setIsHomePass(Context c, boolean data) {
        System.out.println("DataHandler.setIsHomePass home pass sss " + data);

        SharedPreferences lock_all = c.getSharedPreferences("is_home_pass", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_all.edit();
        editor1.putBoolean("is_home_pass", data);
        editor1.commit();
    }

    /**
     * Returns false when all_call_set is unset.
     */
    public static boolean getIsAllCallLock(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("all_call_set", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("all_call_set", false);
    }
    //----------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------------------------------------------------//

    public static void setIsScreenOnLock(Context c, boolean data) {
        // Part of three separate files tracking the screen-on lock: this flag, its password flag
        // and its checkbox state.
        SharedPreferences lock_screen = c.getSharedPreferences("is_screen_on_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_screen.edit();
        editor1.putBoolean("is_screen_on_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when is_screen_on_lock is unset.
     */
    public static boolean getIsScreenOnLock(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("is_screen_on_lock", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("is_screen_on_lock", false);
    }

    /**
     * Kept in is_screen_on_lockpassword, separate from the main screen-on flag.
     */
    public static void setIsScreenOnLockPassword(Context c, boolean data) {
        SharedPreferences lock_screen = c.getSharedPreferences("is_screen_on_lockpassword", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_screen.edit();
        editor1.putBoolean("is_screen_on_lockpassword", data);
        editor1.commit();
    }

    /**
     * Returns false when is_screen_on_lockpassword is unset.
     */
    public static boolean getIsScreenOnLockPassword(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("is_screen_on_lockpassword", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("is_screen_on_lockpassword", false);
    }

    /**
     * The checkbox state lives in is_screen_on_lock_check.
     */
    public static void setIsScreenOnLockCheckBox(Context c, boolean data) {
        SharedPreferences lock_screen = c.getSharedPreferences("is_screen_on_lock_check", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = lock_screen.edit();
        editor1.putBoolean("is_screen_on_lock_check", data);
        editor1.commit();
    }

    /**
     * Reads the value setIsScreenOnLockCheckBox stores; defaults to false.
     */
    public static boolean getetIsScreenOnLockCheckBox(Context c) {
        SharedPreferences pattern = c.getSharedPreferences("is_screen_on_lock_check", Context.MODE_MULTI_PROCESS);
        return pattern.getBoolean("is_screen_on_lock_check", false);
    }
    //----------------------------------------------------------------------------------------------------//

    public static void setIsRelaxTravelLockCheckBox(Context c, boolean data) {
        // A static checkbox flag for relax travel lock, kept in its own file.
        SharedPreferences travel_lock = c.getSharedPreferences("is_relax_travel_lock_check", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("is_relax_travel_lock_check", data);
        editor1.commit();
    }

    /**
     * Returns false when is_relax_travel_lock_check is unset.
     */
    public static boolean getIsRelaxTravelLockCheckBox(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("is_relax_travel_lock_check", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("is_relax_travel_lock_check", false);
    }

    //----------------------------------------------------------------------------------------------------//

    public static void setIsSafeNavigationLockCheckBox(Context c, boolean data) {
        // The checkbox flag for safe navigation. It is separate from the safe_navigation file that
        // setIsSafeNavigation writes.
        SharedPreferences travel_lock = c.getSharedPreferences("is_safe_navigation_lock_check", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("is_safe_navigation_lock_check", data);
        editor1.commit();
    }

    /**
     * Returns false when is_safe_navigation_lock_check is unset.
     */
    public static boolean getIsSafeNavigationLockCheckBox(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("is_safe_navigation_lock_check", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("is_safe_navigation_lock_check", false);
    }
    //----------------------------------------------------------------------------------------------------//

    public void setIsStealthMode(Context c, boolean data) {
        // Writes key adv_stealth inside the adv_stealth file, alongside setIsStealth's stealth_new
        // key. It rewrites the same mirror file, so that file reflects whichever of the two
        // setters ran last.
        adv_is_stealth_mode = c.getSharedPreferences("adv_stealth", Context.MODE_MULTI_PROCESS);
        editor = adv_is_stealth_mode.edit();
        editor.putBoolean("adv_stealth", data);
        editor.commit();
        setDataInFile(others_adv_is_stealth_mode, data + "");
    }

    //----------------------------------------------------------------------------------------------------//

    public boolean getIsStealthMode(Context c) {
        // Reads only key adv_stealth; a value set through setIsStealth is not visible here.
        boolean temp = false;
        adv_is_stealth_mode = c.getSharedPreferences("adv_stealth", Context.MODE_MULTI_PROCESS);
        temp = adv_is_stealth_mode.getBoolean("adv_stealth", false);
        return temp;
    }

    /**
     * Commits, then mirrors the flag as text to others_adv_is_com_prot.
     */
    public void setIsCompleteProtection(Context c, boolean data) {
        adv_is_com_prot = c.getSharedPreferences("adv_comp_pro", Context.MODE_MULTI_PROCESS);
        editor = adv_is_com_prot.edit();
        editor.putBoolean("adv_comp_pro", data);
        editor.commit();
        setDataInFile(others_adv_is_com_prot, data + "");
    }

    //----------------------------------------------------------------------------------------------------//

    public boolean getIsCompleteProtection(Context c) {
        // Unlike most flags here, this one defaults to true, so complete protection counts as on
        // until something stores false.
        boolean temp = false;
        adv_is_com_prot = c.getSharedPreferences("adv_comp_pro", Context.MODE_MULTI_PROCESS);
        temp = adv_is_com_prot.getBoolean("adv_comp_pro", true);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void setBreakInAlert(Context c, boolean data) {
        // Preference-only flag in adv_is_break_in.
        adv_is_break_in = c.getSharedPreferences("adv_is_break_in", Context.MODE_MULTI_PROCESS);
        editor = adv_is_break_in.edit();
        editor.putBoolean("adv_is_break_in", data);
        editor.commit();
    }

    //----------------------------------------------------------------------------------------------------//

    public boolean getBreakInAlert(Context c) {
        // Returns false until setBreakInAlert stores true.
        boolean temp = false;
        adv_is_break_in = c.getSharedPreferences("adv_is_break_in", Context.MODE_MULTI_PROCESS);
        temp = adv_is_break_in.getBoolean("adv_is_break_in", false);
        return temp;
    }

    /**
     * Stores the count as given; no range check or increment happens here.
     */
    public void setBreakInAlertCount(Context c, int data) {
        adv_is_break_in_count = c.getSharedPreferences("adv_is_break_in_count", Context.MODE_MULTI_PROCESS);
        editor = adv_is_break_in_count.edit();
        editor.putInt("adv_is_break_in_count", data);
        editor.commit();
    }

    //----------------------------------------------------------------------------------------------------//

    public int getBreakInAlertCount(Context c) {
        // Returns 1, not 0, both when the key is unset and when reading throws, for example on a
        // null context.
        int temp = 1;
        try {
            adv_is_break_in_count = c.getSharedPreferences("adv_is_break_in_count", Context.MODE_MULTI_PROCESS);
            temp = adv_is_break_in_count.getInt("adv_is_break_in_count", 1);
        } catch (Exception e) {
            temp = 1;
        }
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    public boolean getIsLogined(Context c) {
        // Returns false when is_login was never written.
        boolean temp = false;
        user_login_succesfully = c.getSharedPreferences("is_login", Context.MODE_MULTI_PROCESS);
        temp = user_login_succesfully.getBoolean("is_login", false);
        return temp;
    }

    /**
     * Mirrors "true" or "false" to the login file, which setEmailLogined and setIsLoginedGuest
     * also overwrite.
     */
    public void setIsLogined(Context c, boolean data) {
        user_login_succesfully = c.getSharedPreferences("is_login", Context.MODE_MULTI_PROCESS);
        editor = user_login_succesfully.edit();
        editor.putBoolean("is_login", data);
        editor.commit();
        setDataInFile(others_user_login_succesfully, data + "");
    }


    /**
     * A null context returns "" without opening preferences, and an unset key also returns "", so
     * the two cases cannot be told apart.
     */
    public String getEmailLogined(Context c) {
        String temp = "";
        if (c != null) {
            user_login_succesfully = c.getSharedPreferences("email_login", Context.MODE_MULTI_PROCESS);
            temp = user_login_succesfully.getString("email_login", "");
        }

        return temp;
    }

    /**
     * Mirrors the email text to the same file that setIsLogined and setIsLoginedGuest write their
     * flags to, replacing whatever flag text was there.
     */
    public void setEmailLogined(Context c, String data) {
        user_login_succesfully = c.getSharedPreferences("email_login", Context.MODE_MULTI_PROCESS);
        editor = user_login_succesfully.edit();
        editor.putString("email_login", data);
        editor.commit();
        setDataInFile(others_user_login_succesfully, data + "");
    }

    /**
     * Returns the saved question index, 0 when unset.
     */
    public int getSavedQuestion(Context c) {
        int temp = 0;
        user_login_succesfully = c.getSharedPreferences("save_question", Context.MODE_MULTI_PROCESS);
        temp = user_login_succesfully.getInt("save_question", 0);
        return temp;
    }

    /**
     * Stores only the index, with no mirror file.
     */
    public void setSavedQuestion(Context c, int data) {
        user_login_succesfully = c.getSharedPreferences("save_question", Context.MODE_MULTI_PROCESS);
        editor = user_login_succesfully.edit();
        editor.putInt("save_question", data);
        editor.commit();
    }


    /**
     * Returns false when is_login_guest was never written.
     */
    public boolean getIsLoginedGuest(Context c) {
        boolean temp = false;
        user_login_succesfully = c.getSharedPreferences("is_login_guest", Context.MODE_MULTI_PROCESS);
        temp = user_login_succesfully.getBoolean("is_login_guest", false);
        return temp;
    }

    /**
     * Writes the guest flag into the login mirror shared with the primary login and email setters.
     */
    public void setIsLoginedGuest(Context c, boolean data) {
        user_login_succesfully = c.getSharedPreferences("is_login_guest", Context.MODE_MULTI_PROCESS);
        editor = user_login_succesfully.edit();
        editor.putBoolean("is_login_guest", data);
        editor.commit();
        setDataInFile(others_user_login_succesfully, data + "");
    }

    //----------------------------------------------------------------------------------------------------//
    public void setDoubdleDoor(Context c, String data) {
        // Stores the string and mirrors it as text to others_double_door.
        double_door = c.getSharedPreferences("double_door", Context.MODE_MULTI_PROCESS);
        editor = double_door.edit();
        editor.putString("double_door", data);
        editor.commit();
        setDataInFile(others_double_door, data + "");
    }

    /**
     * Returns the constant "15"; the context argument is not read.
     */
    public String getDoubleDoor(Context ctx2) {
        return "15";
    }

//----------------------------------------------------------------------------------------------------//

    public void setIsDoubleDoor(Context ctx2, boolean data) {
        // Commits key adv_dd and mirrors the flag to others_adv_is_dd.
        adv_is_dd = ctx2.getSharedPreferences("adv_dd", Context.MODE_MULTI_PROCESS);
        editor = adv_is_dd.edit();
        editor.putBoolean("adv_dd", data);
        editor.commit();
        setDataInFile(others_adv_is_dd, data + "");
    }

//----------------------------------------------------------------------------------------------------//

    public boolean getIsDoubleDoor(Context ctx2) {
        // A null context gives false without opening preferences.
        boolean temp = false;
        if (ctx2 != null) {
            adv_is_dd = ctx2.getSharedPreferences("adv_dd", Context.MODE_MULTI_PROCESS);
            temp = adv_is_dd.getBoolean("adv_dd", false);
        }
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void setNormalPurchased(Context c, boolean data) {
        // Commits the flag, then mirrors it as text to others_normal_purchased.
        normal_mode_purchased = c.getSharedPreferences("normal_mode_purchased", Context.MODE_MULTI_PROCESS);
        editor = normal_mode_purchased.edit();
        editor.putBoolean("normal_mode_purchased", data);
        editor.commit();
        setDataInFile(others_normal_purchased, data + "");
    }

    //----------------------------------------------------------------------------------------------------//

//----------------------------------------------------------------------------------------------------//

    public void setDataClened(Context c, boolean data) {
        // Preference-only flag in data_cleaned.
        data_cleaned = c.getSharedPreferences("data_cleaned", Context.MODE_MULTI_PROCESS);
        editor = data_cleaned.edit();
        editor.putBoolean("data_cleaned", data);
        editor.commit();
    }

    /**
     * Returns false until setDataClened stores true.
     */
    public boolean getDataClened(Context c) {
        boolean temp = false;
        data_cleaned = c.getSharedPreferences("data_cleaned", Context.MODE_MULTI_PROCESS);
        temp = data_cleaned.getBoolean("data_cleaned", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    //----------------------------------------------------------------------------------------------------//

    public void set_tc_accepted(Context c, boolean data) {
        // Records the terms-acceptance flag in tc_accepted, with no mirror.
        tc_accepted = c.getSharedPreferences("tc_accepted", Context.MODE_MULTI_PROCESS);
        editor = tc_accepted.edit();
        editor.putBoolean("tc_accepted", data);
        editor.commit();
    }

    /**
     * Returns false until set_tc_accepted stores true.
     */
    public boolean get_tc_accepted(Context c) {
        boolean temp = false;
        tc_accepted = c.getSharedPreferences("tc_accepted", Context.MODE_MULTI_PROCESS);
        temp = tc_accepted.getBoolean("tc_accepted", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    //----------------------------------------------------------------------------------------------------//
    private static boolean setSecurity(String input, String path) {
        // Overwrites the file with input's bytes in the platform default charset. It then passes
        // path and dumypath to desEncrypter.encripytPassword while the stream is still open, and
        // the finally block flushes and closes afterwards. It returns true once the write
        // succeeds, and the catch leaves that true even if the encrypt call throws. Every failure
        // is swallowed without a log.
        boolean output = false;
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(path);
            fos.write(input.getBytes());
            output = true;
            desEncrypter.encripytPassword(path,dumypath);
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return output;

    }

    /**
     * Calls desEncrypter.decryptPassword on the path before reading, and encripytPassword again
     * only when at least one byte was available. The lock is this instance's monitor, so separate
     * DataHandler objects can run it at the same time. Any exception, such as a missing file,
     * yields "no data", the same sentinel createExtenalFile writes.
     */
    private synchronized String getSecutiry(String path) {
        String temp = "no data";
        FileInputStream fis = null;
        try {
            desEncrypter.decryptPassword(path,dumypath);
            File file = new File(path);
            fis = new FileInputStream(file);
            // For a local file, available() is the remaining byte count, so the buffer matches the
            // file size; a zero-length file skips both the read and the re-encrypt and returns "no
            // data".
            byte[] data = new byte[fis.available()];
            if (data.length > 0) {
                // Keeps reading until end of stream; each read fills the buffer from index 0.
                while (fis.read(data) != -1) {
                }
                // Decodes with the platform default charset, matching the getBytes call in
                // setSecurity.
                temp = new String(data);
                desEncrypter.encripytPassword(path,dumypath);
            }
        } catch (Exception ex) {
            Utility.printDevMode(ex);
            temp = "no data";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }
        return temp;
    }

    /**
     * Creates the file, or truncates an existing one, and writes the sentinel "no data". Failures,
     * such as a missing parent folder, are ignored.
     */
    public void createExtenalFile(String filename) {
        try {
            File file = new File(filename);
            FileOutputStream fos = new FileOutputStream(file);
            String data = "no data";
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
        }

    }

    /////////////////////Image path and break in detial////////////////////////

    public void setDataInFile_Breakin(String file_name, String data, Context ctx) {
        // Follows the same create-then-write flow as setDataInFile; the image-path setters use it
        // for the break-in list.
        try {

            File file = new File(file_name);
            if (file.exists()) {
                setSecurity(data, file_name);
            } else {
                createExtenalFile(file_name);
                setSecurity(data, file_name);
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    //----------------------------------------------------------------------------------------------------//

    public void setDataInFile(String file_name, String data) {
        // When the file is absent, it is first created holding "no data" and then overwritten by
        // setSecurity, so both branches end with data passed through the encrypt call. setSecurity
        // swallows its own errors, so this catch only sees exceptions from new File or exists,
        // such as one from a null file_name.
        try {

            File file = new File(file_name);
            if (file.exists()) {
                setSecurity(data, file_name);
            } else {
                createExtenalFile(file_name);
                setSecurity(data, file_name);
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    /**
     * One of several numbered one-time flags; each lives in its own file, and the file name
     * matches its key.
     */
    public void set_1_shown(Context c, boolean data) {
        shown_1 = c.getSharedPreferences("1_shown", Context.MODE_MULTI_PROCESS);
        editor = shown_1.edit();
        editor.putBoolean("1_shown", data);
        editor.commit();
    }

    /**
     * Returns false until set_1_shown stores true.
     */
    public boolean get_1_shown(Context c) {
        boolean temp = false;
        shown_1 = c.getSharedPreferences("1_shown", Context.MODE_MULTI_PROCESS);
        temp = shown_1.getBoolean("1_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void set_2_shown(Context c, boolean data) {
        // File and key are both 2_shown.
        shown_2 = c.getSharedPreferences("2_shown", Context.MODE_MULTI_PROCESS);
        editor = shown_2.edit();
        editor.putBoolean("2_shown", data);
        editor.commit();
    }

    /**
     * Returns false when 2_shown is unset.
     */
    public boolean get_2_shown(Context c) {
        boolean temp = false;
        shown_2 = c.getSharedPreferences("2_shown", Context.MODE_MULTI_PROCESS);
        temp = shown_2.getBoolean("2_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_3_shown(Context c, boolean data) {
        // File and key are both 3_shown.
        shown_3 = c.getSharedPreferences("3_shown", Context.MODE_MULTI_PROCESS);
        editor = shown_3.edit();
        editor.putBoolean("3_shown", data);
        editor.commit();
    }

    /**
     * Returns false when 3_shown is unset.
     */
    public boolean get_3_shown(Context c) {
        boolean temp = false;
        shown_3 = c.getSharedPreferences("3_shown", Context.MODE_MULTI_PROCESS);
        temp = shown_3.getBoolean("3_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//

    public void set_4_shown(Context c, boolean data) {
        // File and key are both 4_shown.
        shown_4 = c.getSharedPreferences("4_shown", Context.MODE_MULTI_PROCESS);
        editor = shown_4.edit();
        editor.putBoolean("4_shown", data);
        editor.commit();
    }

    /**
     * Returns false when 4_shown is unset.
     */
    public boolean get_4_shown(Context c) {
        boolean temp = false;
        shown_4 = c.getSharedPreferences("4_shown", Context.MODE_MULTI_PROCESS);
        temp = shown_4.getBoolean("4_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    public void set_6_shown(Context c, boolean data) {
        // File and key are both 6_shown.
        shown_6 = c.getSharedPreferences("6_shown", Context.MODE_MULTI_PROCESS);
        editor = shown_6.edit();
        editor.putBoolean("6_shown", data);
        editor.commit();
    }

    /**
     * Returns false when 6_shown is unset.
     */
    public boolean get_6_shown(Context c) {
        boolean temp = false;
        shown_6 = c.getSharedPreferences("6_shown", Context.MODE_MULTI_PROCESS);
        temp = shown_6.getBoolean("6_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_7_shown(Context c, boolean data) {
        // The file and key are named shown_7, unlike the N_shown names of the earlier flags, so
        // both naming forms exist on disk.
        shown_7 = c.getSharedPreferences("shown_7", Context.MODE_MULTI_PROCESS);
        editor = shown_7.edit();
        editor.putBoolean("shown_7", data);
        editor.commit();
    }

    /**
     * Returns false when shown_7 is unset.
     */
    public boolean get_7_shown(Context c) {
        boolean temp = false;
        shown_7 = c.getSharedPreferences("shown_7", Context.MODE_MULTI_PROCESS);
        temp = shown_7.getBoolean("shown_7", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void set_8_shown(Context c, boolean data) {
        // Uses the shown_8 naming, like set_7_shown.
        shown_8 = c.getSharedPreferences("shown_8", Context.MODE_MULTI_PROCESS);
        editor = shown_8.edit();
        editor.putBoolean("shown_8", data);
        editor.commit();
    }

    /**
     * Returns false when shown_8 is unset.
     */
    public boolean get_8_shown(Context c) {
        boolean temp = false;
        shown_8 = c.getSharedPreferences("shown_8", Context.MODE_MULTI_PROCESS);
        temp = shown_8.getBoolean("shown_8", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void setShowWC(Context c, boolean data) {
        // Preference-only flag in show_wc.
        show_wc = c.getSharedPreferences("show_wc", Context.MODE_MULTI_PROCESS);
        editor = show_wc.edit();
        editor.putBoolean("show_wc", data);
        editor.commit();
    }

    /**
     * Returns false until setShowWC stores true.
     */
    public boolean getShowWC(Context c) {
        boolean temp = false;
        show_wc = c.getSharedPreferences("show_wc", Context.MODE_MULTI_PROCESS);
        temp = show_wc.getBoolean("show_wc", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_show_again(Context c, boolean data) {
        // Stores the flag in show_again; storing false is the only way to make the getter return
        // false.
        show_again = c.getSharedPreferences("show_again", Context.MODE_MULTI_PROCESS);
        editor = show_again.edit();
        editor.putBoolean("show_again", data);
        editor.commit();
    }

    /**
     * Defaults to true, so the prompt counts as enabled on a fresh install.
     */
    public boolean get_show_again(Context c) {
        boolean temp = false;
        show_again = c.getSharedPreferences("show_again", Context.MODE_MULTI_PROCESS);
        temp = show_again.getBoolean("show_again", true);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_App_Running_State(Context c, boolean data) {
        // Commits the flag first and then acts on it. When data is true, it stops the lock
        // service, and also the location service if travel lock is on. When data is false, it
        // passes "915" to startLockService and starts the location service if travel lock is on.
        // Travel lock is read at call time, so changing it later has no effect here.
        app_running_state = c.getSharedPreferences("app_running_state", Context.MODE_MULTI_PROCESS);
        editor = app_running_state.edit();
        editor.putBoolean("app_running_state", data);
        editor.commit();
        // Services start or stop in the same order each time: the lock service first, then
        // location.
        if (data) {
            AppServiceHandler.stopLockService1(c);
            if (DataHandler.getIsTravelLock(c)) {
                AppServiceHandler.stopLocationService(c);
            }
        } else {
            AppServiceHandler.startLockService(c, "915");
            if (DataHandler.getIsTravelLock(c)) {
                AppServiceHandler.startLocationService(c);
            }
        }
    }

    /**
     * Only reads the flag; unlike the setter, it never starts or stops a service.
     */
    public boolean get_App_Running_State(Context c) {
        boolean temp = false;
        app_running_state = c.getSharedPreferences("app_running_state", Context.MODE_MULTI_PROCESS);
        temp = app_running_state.getBoolean("app_running_state", false);
        return temp;
    }
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//

    public void set_is_trail_expired(Context c, boolean data) {
        // Preference-only flag in is_trail_expired; TRAIL_TIME is not consulted here.
        is_trail_expired = c.getSharedPreferences("is_trail_expired", Context.MODE_MULTI_PROCESS);
        editor = is_trail_expired.edit();
        editor.putBoolean("is_trail_expired", data);
        editor.commit();
    }

    /**
     * Returns false until set_is_trail_expired stores true.
     */
    public boolean get_is_trail_expired(Context c) {
        boolean temp = false;
        is_trail_expired = c.getSharedPreferences("is_trail_expired", Context.MODE_MULTI_PROCESS);
        temp = is_trail_expired.getBoolean("is_trail_expired", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------


    public void set_is_pro_user(Context c, boolean data) {
        // Stores the pro flag in is_pro_user, with no mirror file.
        is_pro_user = c.getSharedPreferences("is_pro_user", Context.MODE_MULTI_PROCESS);
        editor = is_pro_user.edit();
        editor.putBoolean("is_pro_user", data);
        editor.commit();
    }

    /**
     * Returns false when is_pro_user was never written.
     */
    public boolean get_is_pro_user(Context c) {
        boolean temp = false;
        is_pro_user = c.getSharedPreferences("is_pro_user", Context.MODE_MULTI_PROCESS);
        temp = is_pro_user.getBoolean("is_pro_user", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_total_enterance_count(Context c, int data) {
        // Stores the count as given, so incrementing is the caller's job: read with
        // get_total_enterance_count, add one, then call this.
        total_enterance_count = c.getSharedPreferences("total_enterance_count", Context.MODE_MULTI_PROCESS);
        editor = total_enterance_count.edit();
        editor.putInt("total_enterance_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when the count was never stored.
     */
    public int get_total_enterance_count(Context c) {
        int temp = 0;
        total_enterance_count = c.getSharedPreferences("total_enterance_count", Context.MODE_MULTI_PROCESS);
        temp = total_enterance_count.getInt("total_enterance_count", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_inapp_navigation_count(Context c, int data) {
        // Same read-add-store pattern applies to this count as to the entrance count.
        inapp_navigation_count = c.getSharedPreferences("inapp_navigation_count", Context.MODE_MULTI_PROCESS);
        editor = inapp_navigation_count.edit();
        editor.putInt("inapp_navigation_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_inapp_navigation_count(Context c) {
        int temp = 0;
        inapp_navigation_count = c.getSharedPreferences("inapp_navigation_count", Context.MODE_MULTI_PROCESS);
        temp = inapp_navigation_count.getInt("inapp_navigation_count", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_inapp_success_count(Context c, int data) {
        // Stores the success count as given, with no range check.
        inapp_success_count = c.getSharedPreferences("inapp_success_count", Context.MODE_MULTI_PROCESS);
        editor = inapp_success_count.edit();
        editor.putInt("inapp_success_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_inapp_success_count(Context c) {
        int temp = 0;
        inapp_success_count = c.getSharedPreferences("inapp_success_count", Context.MODE_MULTI_PROCESS);
        temp = inapp_success_count.getInt("inapp_success_count", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_prompt_shown(Context c, boolean data) {
        // Preference-only flag in prompt_show.
        prompt_show = c.getSharedPreferences("prompt_show", Context.MODE_MULTI_PROCESS);
        editor = prompt_show.edit();
        editor.putBoolean("prompt_show", data);
        editor.commit();
    }

    /**
     * Returns false until set_prompt_shown stores true.
     */
    public boolean get_prompt_shown(Context c) {
        boolean temp = false;
        prompt_show = c.getSharedPreferences("prompt_show", Context.MODE_MULTI_PROCESS);
        temp = prompt_show.getBoolean("prompt_show", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
    public void set_prompt_shown2(Context c, boolean data) {
        // Kept in its own prompt_show2 file, independent of prompt_show.
        prompt_show2 = c.getSharedPreferences("prompt_show2", Context.MODE_MULTI_PROCESS);
        editor = prompt_show2.edit();
        editor.putBoolean("prompt_show2", data);
        editor.commit();
    }

    /**
     * Returns false when prompt_show2 is unset.
     */
    public boolean get_prompt_shown2(Context c) {
        boolean temp = false;
        prompt_show2 = c.getSharedPreferences("prompt_show2", Context.MODE_MULTI_PROCESS);
        temp = prompt_show2.getBoolean("prompt_show2", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------------------------------------------------//
    public void set_show_I(Context c, boolean data) {
        // Stores the flag in show_i.
        show_i = c.getSharedPreferences("show_i", Context.MODE_MULTI_PROCESS);
        editor = show_i.edit();
        editor.putBoolean("show_i", data);
        editor.commit();
    }

    /**
     * Defaults to true, so it reads as enabled until false is stored.
     */
    public boolean get_show_I(Context c) {
        boolean temp = false;
        show_i = c.getSharedPreferences("show_i", Context.MODE_MULTI_PROCESS);
        temp = show_i.getBoolean("show_i", true);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_stealth_use_count(Context c, int data) {
        // Stores the stealth use count as given; no comparison with Max_Stealth_Use happens here.
        stealth_use_count = c.getSharedPreferences("stealth_use_count", Context.MODE_MULTI_PROCESS);
        editor = stealth_use_count.edit();
        editor.putInt("stealth_use_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_stealth_use_count(Context c) {
        int temp = 0;
        stealth_use_count = c.getSharedPreferences("stealth_use_count", Context.MODE_MULTI_PROCESS);
        temp = stealth_use_count.getInt("stealth_use_count", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_dd_use_count(Context c, int data) {
        // Stores the dd use count as given; no limit is enforced here.
        dd_use_count = c.getSharedPreferences("dd_use_count", Context.MODE_MULTI_PROCESS);
        editor = dd_use_count.edit();
        editor.putInt("dd_use_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_dd_use_count(Context c) {
        int temp = 0;
        dd_use_count = c.getSharedPreferences("dd_use_count", Context.MODE_MULTI_PROCESS);
        temp = dd_use_count.getInt("dd_use_count", 0);
        return temp;
    }


    //----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
//----------------------------------------------------------------------------------------------------//
    public void set_settings_use_count(Context c, int data) {
        // The file and key are setting_use_count, without the s that the method name has.
        setting_use_count = c.getSharedPreferences("setting_use_count", Context.MODE_MULTI_PROCESS);
        editor = setting_use_count.edit();
        editor.putInt("setting_use_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_settings_use_count(Context c) {
        int temp = 0;
        setting_use_count = c.getSharedPreferences("setting_use_count", Context.MODE_MULTI_PROCESS);
        temp = setting_use_count.getInt("setting_use_count", 0);
        return temp;
    }


    //----------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------------------------------------------------//

    static public boolean isLongClickPromptShow(Context context) {
        // Returns the hide key of LongClickPrompt, false when unset. This pair is the only one in
        // the class that opens its file with MODE_PRIVATE instead of MODE_MULTI_PROCESS.
        SharedPreferences sp = context.getSharedPreferences("LongClickPrompt", Context.MODE_PRIVATE);
        boolean temp = sp.getBoolean("hide", false);
        return temp;
    }

    /**
     * Writes the same hide key, also through MODE_PRIVATE.
     */
    static public void setLongClickPrompt(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("LongClickPrompt", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("hide", value);
        ed.commit();
    }

    /**
     * Preference-only flag in show_stealth_expire.
     */
    public void set_show_stealth_expire(Context c, boolean data) {
        show_stealth_expire = c.getSharedPreferences("show_stealth_expire", Context.MODE_MULTI_PROCESS);
        editor = show_stealth_expire.edit();
        editor.putBoolean("show_stealth_expire", data);
        editor.commit();
    }

    /**
     * Returns false until set_show_stealth_expire stores true.
     */
    public boolean get_show_stealth_expire(Context c) {
        boolean temp = false;
        show_stealth_expire = c.getSharedPreferences("show_stealth_expire", Context.MODE_MULTI_PROCESS);
        temp = show_stealth_expire.getBoolean("show_stealth_expire", false);
        return temp;
    }

    /**
     * Preference-only flag in show_dd_expire.
     */
    public void set_show_dd_expire(Context c, boolean data) {
        show_dd_expire = c.getSharedPreferences("show_dd_expire", Context.MODE_MULTI_PROCESS);
        editor = show_dd_expire.edit();
        editor.putBoolean("show_dd_expire", data);
        editor.commit();
    }

    /**
     * Returns false until set_show_dd_expire stores true.
     */
    public boolean get_show_dd_expire(Context c) {
        boolean temp = false;
        show_dd_expire = c.getSharedPreferences("show_dd_expire", Context.MODE_MULTI_PROCESS);
        temp = show_dd_expire.getBoolean("show_dd_expire", false);
        return temp;
    }

    /**
     * Preference-only flag in show_settings_expire.
     */
    public void set_show_settings_expire(Context c, boolean data) {
        show_settings_expire = c.getSharedPreferences("show_settings_expire", Context.MODE_MULTI_PROCESS);
        editor = show_settings_expire.edit();
        editor.putBoolean("show_settings_expire", data);
        editor.commit();
    }

    /**
     * Returns false until set_show_settings_expire stores true.
     */
    public boolean get_show_settings_expire(Context c) {
        boolean temp = false;
        show_settings_expire = c.getSharedPreferences("show_settings_expire", Context.MODE_MULTI_PROCESS);
        temp = show_settings_expire.getBoolean("show_settings_expire", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    SharedPreferences extra_shown;

    /**
     * Writes the extra_shown file that get_extra_shown reads.
     */
    public void set_extra_shown2(Context c, boolean data) {
        extra_shown = c.getSharedPreferences("extra_shown", Context.MODE_MULTI_PROCESS);
        editor = extra_shown.edit();
        editor.putBoolean("extra_shown", data);
        editor.commit();
    }

    /**
     * Returns false when extra_shown is unset.
     */
    public boolean get_extra_shown(Context c) {
        boolean temp = false;
        extra_shown = c.getSharedPreferences("extra_shown", Context.MODE_MULTI_PROCESS);
        temp = extra_shown.getBoolean("extra_shown", false);
        return temp;
    }

    /**
     * Stores the version string exactly as given, with no format check.
     */
    public void set_app_version(Context c, String data) {
        app_version = c.getSharedPreferences("app_version", Context.MODE_MULTI_PROCESS);
        editor = app_version.edit();
        editor.putString("app_version", data);
        editor.commit();
    }

    /**
     * Returns "1.0" when no version was stored.
     */
    public String get_app_version(Context c) {
        app_version = c.getSharedPreferences("app_version", Context.MODE_MULTI_PROCESS);
        String version = app_version.getString("app_version", "1.0");

        return version;
    }

    //----------------------------------------------------------------------------------------------------//

    SharedPreferences timer_ocr;

    /**
     * Stores an int in timer_ocr, with no range check.
     */
    public void set_Timer_ocr(Context c, int data) {
        timer_ocr = c.getSharedPreferences("timer_ocr", Context.MODE_MULTI_PROCESS);
        editor = timer_ocr.edit();
        editor.putInt("timer_ocr", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_Timer_ocr(Context c) {
        int temp = 0;
        timer_ocr = c.getSharedPreferences("timer_ocr", Context.MODE_MULTI_PROCESS);
        temp = timer_ocr.getInt("timer_ocr", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_Camera_status(Context c, boolean data) {
        // Preference-only flag in camera_status.
        camera_status = c.getSharedPreferences("camera_status", Context.MODE_MULTI_PROCESS);
        editor = camera_status.edit();
        editor.putBoolean("camera_status", data);
        editor.commit();
    }

    /**
     * Returns false until set_Camera_status stores true.
     */
    public boolean get_Camera_status(Context c) {
        boolean temp = false;
        camera_status = c.getSharedPreferences("camera_status", Context.MODE_MULTI_PROCESS);
        temp = camera_status.getBoolean("camera_status", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    public void set_break_count(Context c, int data) {
        // Stores the break count as given; no increment happens here.
        break_count = c.getSharedPreferences("break_count", Context.MODE_MULTI_PROCESS);
        editor = break_count.edit();
        editor.putInt("break_count", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public int get_break_count(Context c) {
        int temp = 0;
        break_count = c.getSharedPreferences("break_count", Context.MODE_MULTI_PROCESS);
        temp = break_count.getInt("break_count", 0);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_is_Break_in(Context c, boolean data) {
        // Records whether a break-in happened, in has_break_in.
        has_break_in = c.getSharedPreferences("has_break_in", Context.MODE_MULTI_PROCESS);
        editor = has_break_in.edit();
        editor.putBoolean("has_break_in", data);
        editor.commit();
    }

    /**
     * Returns false until set_is_Break_in stores true.
     */
    public boolean get_is_Break_in(Context c) {
        boolean temp = false;
        has_break_in = c.getSharedPreferences("has_break_in", Context.MODE_MULTI_PROCESS);
        temp = has_break_in.getBoolean("has_break_in", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_image_path(Context c, String data) {
        // Prepends the new entry to the existing list, so the newest path comes first. For
        // example, with no list, "/a.jpg" becomes "/a.jpg#"; adding "/b.jpg" next gives
        // "/b.jpg#/a.jpg#". The old list comes from get_image_path, so the mirror file wins over
        // the preference as the starting point.
        String old_paths = get_image_path(c);
        String paths = null;
        // get_image_path returns null when neither the mirror file nor the preference has a list.
        if (old_paths == null) {
            paths = data + "#";
        } else {
            paths = data + "#" + old_paths;
        }
        // Replaces each non-overlapping "##" with "#", so "a##b" becomes "a#b", while a run of
        // three leaves "##".
        paths = paths.replace("##", "#");
        image_path = c.getSharedPreferences("image_path", Context.MODE_MULTI_PROCESS);
        editor = image_path.edit();
        // Results of three characters or fewer are dropped without saving: data "ab" with no old
        // list gives "ab#", length 3, and neither the preference nor the file is written.
        if (paths != null && paths.length() > 3) {
            editor.putString("image_path", paths);
            editor.commit();
            setDataInFile_Breakin(other_user_break_in_path, paths, c);
        }
    }

    /**
     * Replaces the whole list with data after the same "##" collapsing and length rule as
     * set_image_path. data must not be null, because replace runs before the null check.
     */
    public void set_image_update(Context c, String data) {
        String paths = data;
        paths = paths.replace("##", "#");
        image_path = c.getSharedPreferences("image_path", Context.MODE_MULTI_PROCESS);
        editor = image_path.edit();
        if (paths != null && paths.length() > 3) {
            editor.putString("image_path", paths);
            editor.commit();
            setDataInFile_Breakin(other_user_break_in_path, paths, c);
        }
    }

    //----------------------------------------------------------------------------------------------------//


    public void set_image_reset(Context c, String data) {

        // Stores data exactly as given, with no "##" collapsing and no length check, so it can set
        // a short or empty list; the mirror file is rewritten as well.
        String paths = data;
        image_path = c.getSharedPreferences("image_path", Context.MODE_MULTI_PROCESS);
        editor = image_path.edit();
        editor.putString("image_path", paths);
        editor.commit();
        setDataInFile_Breakin(other_user_break_in_path, paths, c);
    }

    /**
     * Prefers the mirror file read through getSecutiry. Only when that read gives null or "no
     * data" in any casing does it fall back to the preference, whose default is null. A mirror
     * holding a list therefore wins even when the preference holds something else.
     */
    public String get_image_path(Context c) {
        String temp = "";
        temp = getSecutiry(other_user_break_in_path);
        if (temp == null || temp.equalsIgnoreCase("no data")) {
            image_path = c.getSharedPreferences("image_path", Context.MODE_MULTI_PROCESS);
            temp = image_path.getString("image_path", null);
        } else {
            if (temp.equalsIgnoreCase("no data"))
                temp = null;
        }

        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_recStatus(Context c, boolean data) {
        // Preference-only flag in rec_status.
        rec_status = c.getSharedPreferences("rec_status", Context.MODE_MULTI_PROCESS);
        editor = rec_status.edit();
        editor.putBoolean("rec_status", data);
        editor.commit();
    }

    /**
     * Returns false until set_recStatus stores true.
     */
    public boolean get_recStatus(Context c) {
        boolean temp = false;
        rec_status = c.getSharedPreferences("rec_status", Context.MODE_MULTI_PROCESS);
        temp = rec_status.getBoolean("rec_status", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


    public void set_billing_send_status(Context c, boolean data) {
        // The file and key are make_billing_send2.
        make_billing_send2 = c.getSharedPreferences("make_billing_send2", Context.MODE_MULTI_PROCESS);
        editor = make_billing_send2.edit();
        editor.putBoolean("make_billing_send2", data);
        editor.commit();

    }

    /**
     * Returns false when make_billing_send2 is unset.
     */
    public boolean get_billing_send_status(Context c) {
        boolean temp = false;
        make_billing_send2 = c.getSharedPreferences("make_billing_send2", Context.MODE_MULTI_PROCESS);
        temp = make_billing_send2.getBoolean("make_billing_send2", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_inapp_restore_status(Context c, boolean data) {
        // Preference-only flag in inapp_restore_status.
        inapp_restore_status = c.getSharedPreferences("inapp_restore_status", Context.MODE_MULTI_PROCESS);
        editor = inapp_restore_status.edit();
        editor.putBoolean("inapp_restore_status", data);
        editor.commit();

    }

    /**
     * Returns false until set_inapp_restore_status stores true.
     */
    public boolean get_inapp_restore_status(Context c) {
        boolean temp = false;
        inapp_restore_status = c.getSharedPreferences("inapp_restore_status", Context.MODE_MULTI_PROCESS);
        temp = inapp_restore_status.getBoolean("inapp_restore_status", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_billing_data(Context c, String data) {

        // Stores the billing string exactly as given, with no mirror file.
        billing_data = c.getSharedPreferences("billing_data", Context.MODE_MULTI_PROCESS);
        editor = billing_data.edit();
        editor.putString("billing_data", data);
        editor.commit();
    }

    /**
     * Returns "NA", not null, when nothing was stored.
     */
    public String get_billing_data(Context c) {

        String temp = null;

        billing_data = c.getSharedPreferences("billing_data", Context.MODE_MULTI_PROCESS);
        temp = billing_data.getString("billing_data", "NA");


        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

//----------------------------------------------------------------------------------------------------//

    public void set_breakin_recheck(Context c, boolean data) {
        // First of two independent recheck flags, each in its own file.
        break_in_recheck = c.getSharedPreferences("break_in_recheck", Context.MODE_MULTI_PROCESS);
        editor = break_in_recheck.edit();
        editor.putBoolean("break_in_recheck", data);
        editor.commit();
    }

    /**
     * Returns false when break_in_recheck is unset.
     */
    public boolean get_breakin_recheck(Context c) {
        boolean temp = false;
        break_in_recheck = c.getSharedPreferences("break_in_recheck", Context.MODE_MULTI_PROCESS);
        temp = break_in_recheck.getBoolean("break_in_recheck", false);
        return temp;
    }


    /**
     * The second recheck flag, in break_in_recheck2.
     */
    public void set_breakin_recheck2(Context c, boolean data) {
        break_in_recheck2 = c.getSharedPreferences("break_in_recheck2", Context.MODE_MULTI_PROCESS);
        editor = break_in_recheck2.edit();
        editor.putBoolean("break_in_recheck2", data);
        editor.commit();
    }

    /**
     * Returns false when break_in_recheck2 is unset.
     */
    public boolean get_breakin_recheck2(Context c) {
        boolean temp = false;
        break_in_recheck2 = c.getSharedPreferences("break_in_recheck2", Context.MODE_MULTI_PROCESS);
        temp = break_in_recheck2.getBoolean("break_in_recheck2", false);
        return temp;
    }


    //----------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------------------------------------------------//

    public void set_app_lock_prompt(Context c, boolean data) {
        // Preference-only flag in app_lock_prompt.
        app_lock_prompt = c.getSharedPreferences("app_lock_prompt", Context.MODE_MULTI_PROCESS);
        editor = app_lock_prompt.edit();
        editor.putBoolean("app_lock_prompt", data);
        editor.commit();
    }

    /**
     * Returns false until set_app_lock_prompt stores true.
     */
    public boolean get_app_lock_prompt(Context c) {
        boolean temp = false;
        app_lock_prompt = c.getSharedPreferences("app_lock_prompt", Context.MODE_MULTI_PROCESS);
        temp = app_lock_prompt.getBoolean("app_lock_prompt", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_hider_ms(Context c, boolean data) {
        // The file and key are hidder_ms, spelled differently from the method name.
        hidder_ms = c.getSharedPreferences("hidder_ms", Context.MODE_MULTI_PROCESS);
        editor = hidder_ms.edit();
        editor.putBoolean("hidder_ms", data);
        editor.commit();
    }

    /**
     * Returns false when hidder_ms is unset.
     */
    public boolean get_hider_ms(Context c) {
        boolean temp = false;
        hidder_ms = c.getSharedPreferences("hidder_ms", Context.MODE_MULTI_PROCESS);
        temp = hidder_ms.getBoolean("hidder_ms", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_init_tuto_shown(Context c, boolean data) {
        // Preference-only flag in init_tuto_shown.
        init_tuto_shown = c.getSharedPreferences("init_tuto_shown", Context.MODE_MULTI_PROCESS);
        editor = init_tuto_shown.edit();
        editor.putBoolean("init_tuto_shown", data);
        editor.commit();
    }

    /**
     * Returns false until set_init_tuto_shown stores true.
     */
    public boolean get_init_tuto_shown(Context c) {
        boolean temp = false;
        init_tuto_shown = c.getSharedPreferences("init_tuto_shown", Context.MODE_MULTI_PROCESS);
        temp = init_tuto_shown.getBoolean("init_tuto_shown", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//


//----------------------------------------------------------------------------------------------------//

    public static void set_widget_prompt(Context c, boolean data) {
        // Static, using a local handle and editor.
        SharedPreferences update_prompt = c.getSharedPreferences("widget_prompt", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = update_prompt.edit();
        editor1.putBoolean("widget_prompt", data);
        editor1.commit();
    }

    /**
     * Returns false when widget_prompt is unset.
     */
    public static boolean get_widget_prompt(Context c) {
        boolean temp = false;
        SharedPreferences update_prompt = c.getSharedPreferences("widget_prompt", Context.MODE_MULTI_PROCESS);
        temp = update_prompt.getBoolean("widget_prompt", false);
        return temp;
    }

    //----------------------------------------------------------------------------------------------------//

    public void set_pin_visible(Context c, boolean data) {
        // Exceptions, such as one from a null context, are swallowed, so the flag can stay
        // unchanged without any signal.
        try {
            pin_visible = c.getSharedPreferences("pin_visible", Context.MODE_MULTI_PROCESS);
            editor = pin_visible.edit();
            editor.putBoolean("pin_visible", data);
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * A null context returns false without opening preferences.
     */
    public boolean get_pin_visible(Context c) {
        boolean temp = false;
        if (c != null) {
            pin_visible = c.getSharedPreferences("pin_visible", Context.MODE_MULTI_PROCESS);
            temp = pin_visible.getBoolean("pin_visible", false);
        }
        return temp;
    }

//----------------------------------------------------------------------------------------------------//

    public void set_pinpattern_visible(Context c, boolean data) {
        // Reuses the pin_visible field but writes the separate pinpattern_visible file, and
        // swallows exceptions as set_pin_visible does.
        try {
            pin_visible = c.getSharedPreferences("pinpattern_visible", Context.MODE_MULTI_PROCESS);
            editor = pin_visible.edit();
            editor.putBoolean("pinpattern_visible", data);
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * A null context returns false; otherwise it reads pinpattern_visible, defaulting to false.
     */
    public boolean get_pinpattern_visible(Context c) {
        boolean temp = false;
        if (c != null) {
            pin_visible = c.getSharedPreferences("pinpattern_visible", Context.MODE_MULTI_PROCESS);
            temp = pin_visible.getBoolean("pinpattern_visible", false);
        }
        return temp;
    }

//----------------------------------------------------------------------------------------------------//
    public void set_ScreenLock_visible(Context c, boolean data) {
        // Also reuses the pin_visible field, writing screenlock_visible, and swallows exceptions.
        try {
            pin_visible = c.getSharedPreferences("screenlock_visible", Context.MODE_MULTI_PROCESS);
            editor = pin_visible.edit();
            editor.putBoolean("screenlock_visible", data);
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * A null context returns false.
     */
    public boolean get_ScreenLock_visible(Context c) {
        boolean temp = false;
        if (c != null) {
            pin_visible = c.getSharedPreferences("screenlock_visible", Context.MODE_MULTI_PROCESS);
            temp = pin_visible.getBoolean("screenlock_visible", false);
        }
        return temp;
    }

//----------------------------------------------------------------------------------------------------//

    public void set_pattern_visible(Context c, boolean data) {
        // Unlike the other visibility setters, this one has no try block, so a null context throws
        // here.
        pattern_visible = c.getSharedPreferences("pattern_visible", Context.MODE_MULTI_PROCESS);
        editor = pattern_visible.edit();
        editor.putBoolean("pattern_visible", data);
        editor.commit();
    }

    /**
     * Any exception while reading yields false.
     */
    public boolean get_pattern_visible(Context c) {
        boolean temp = false;
        try {
            pattern_visible = c.getSharedPreferences("pattern_visible", Context.MODE_MULTI_PROCESS);
            temp = pattern_visible.getBoolean("pattern_visible", false);
        } catch (Exception e) {

        }
        return temp;
    }

//---------------------------------------------------------------------------------------------------------------------//

    public void set_random_keybord(Context c, boolean data) {
        // Stores the flag in random_keybord, with no mirror.
        random_keybord = c.getSharedPreferences("random_keybord", Context.MODE_MULTI_PROCESS);
        editor = random_keybord.edit();
        editor.putBoolean("random_keybord", data);
        editor.commit();
    }

    /**
     * A null context returns false without opening preferences.
     */
    public boolean get_random_keybord(Context c) {
        boolean temp = false;
        if (c != null) {
            random_keybord = c.getSharedPreferences("random_keybord", Context.MODE_MULTI_PROCESS);
            temp = random_keybord.getBoolean("random_keybord", false);
        }
        return temp;
    }
    //--------------------------------------------------------------------------------------------------------------------//

    //---------------------------------------------------------------------------------------------------------------------//

    public static void set_uninstall_lock(Context c, boolean data) {
        // A static setter paired with an instance getter; both use the uninstall_lock file.
        SharedPreferences uninstall_lock = c.getSharedPreferences("uninstall_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("uninstall_lock", data);
        editor1.commit();
    }

    /**
     * Assigns the instance field uninstall_lock; returns false when unset.
     */
    public boolean get_uninstall_lock(Context c) {
        boolean temp = false;
        uninstall_lock = c.getSharedPreferences("uninstall_lock", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("uninstall_lock", false);
        return temp;
    }


    /**
     * Static setter with a local handle.
     */
    public static void set_task_manager_lock(Context c, boolean data) {
        SharedPreferences task_manager_lock = c.getSharedPreferences("task_manager_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = task_manager_lock.edit();
        editor1.putBoolean("task_manager_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when task_manager_lock is unset.
     */
    public boolean get_task_manager_lock(Context c) {
        boolean temp = false;
        task_manager_lock = c.getSharedPreferences("task_manager_lock", Context.MODE_MULTI_PROCESS);
        temp = task_manager_lock.getBoolean("task_manager_lock", false);
        return temp;
    }

    /**
     * Stores the interval as an int, with no range check.
     */
    public static void set_relax_travel_interval(Context c, int data) {
        SharedPreferences relax_travel_interval = c.getSharedPreferences("relax_travel_interval", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = relax_travel_interval.edit();
        editor1.putInt("relax_travel_interval", data);
        editor1.commit();
    }

    /**
     * Returns 10 when no interval was stored.
     */
    public static int get_relax_travel_interval(Context c) {
        int temp = 10;
        SharedPreferences relax_travel_interval = c.getSharedPreferences("relax_travel_interval", Context.MODE_MULTI_PROCESS);
        temp = relax_travel_interval.getInt("relax_travel_interval", 10);
        return temp;
    }

    /**
     * Stores the occurrence count as given.
     */
    public static void set_relax_travel_occurance(Context c, int data) {
        SharedPreferences relax_travel_occurance = c.getSharedPreferences("relax_travel_occurance", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = relax_travel_occurance.edit();
        editor1.putInt("relax_travel_occurance", data);
        editor1.commit();
    }

    /**
     * Returns 3 when nothing was stored.
     */
    public static int get_relax_travel_occurance(Context c) {
        int temp = 3;
        SharedPreferences relax_travel_occurance = c.getSharedPreferences("relax_travel_occurance", Context.MODE_MULTI_PROCESS);
        temp = relax_travel_occurance.getInt("relax_travel_occurance", 3);
        return temp;
    }

    /**
     * Stores the flag in forse_stop_lock, as spelled.
     */
    public void set_forse_stop_lock(Context c, boolean data) {
        forse_stop_lock = c.getSharedPreferences("forse_stop_lock", Context.MODE_MULTI_PROCESS);
        editor = forse_stop_lock.edit();
        editor.putBoolean("forse_stop_lock", data);
        editor.commit();
    }

    /**
     * Defaults to true, so this lock counts as enabled until false is stored.
     */
    public boolean get_forse_stop_lock(Context c) {
        boolean temp = false;
        forse_stop_lock = c.getSharedPreferences("forse_stop_lock", Context.MODE_MULTI_PROCESS);
        temp = forse_stop_lock.getBoolean("forse_stop_lock", true);
        return temp;
    }

    /**
     * Static setter paired with the instance getter below.
     */
    public static void set_sdcard_lock(Context c, boolean data) {
        SharedPreferences sdcard_lock = c.getSharedPreferences("sdcard_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = sdcard_lock.edit();
        editor1.putBoolean("sdcard_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when sdcard_lock is unset.
     */
    public boolean get_sdcard_lock(Context c) {
        boolean temp = false;
        sdcard_lock = c.getSharedPreferences("sdcard_lock", Context.MODE_MULTI_PROCESS);
        temp = sdcard_lock.getBoolean("sdcard_lock", false);
        return temp;
    }


    /**
     * A static counter shared by every DataHandler in the process, starting at 0 and never
     * persisted, so a process restart resets it. getAutoLockCheckBoxStatus caps it at 3.
     */
    public static int lockCount = 0;

    /**
     * Uses the constructor's ctx, which must be non-null. While auto_lock_prompt is false, each
     * call adds one to lockCount and returns true once the count passes 2. Tracing from a fresh
     * process: calls one and two leave it at 1 and 2 and return false; call three reaches 3 and
     * returns true; later calls go to 4, return true, and drop back to 3.
     */
    public boolean getAutoLockCheckBoxStatus() {

        boolean temp = false;

        // When the prompt flag is true, the counter is left alone and false is returned.
        if (!DataHandler.get_auto_lock_prompt(ctx)) {

            lockCount++;

            if (lockCount > 2) {
                temp = true;
                // The clamp back to 3 stops the counter from growing toward int overflow across
                // many calls.
                lockCount = 3;
            }
        }

        return temp;
    }


    /**
     * Stores the flag that decides whether getAutoLockCheckBoxStatus counts at all.
     */
    public static void set_auto_lock_prompt(Context c, boolean data) {
        SharedPreferences auto_lock_prompt = c.getSharedPreferences("auto_lock_prompt", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = auto_lock_prompt.edit();
        editor1.putBoolean("auto_lock_prompt", data);
        editor1.commit();
    }

    /**
     * Returns false when auto_lock_prompt is unset, which lets the counting in
     * getAutoLockCheckBoxStatus run.
     */
    public static boolean get_auto_lock_prompt(Context c) {
        boolean temp = false;
        SharedPreferences auto_lock_prompt = c.getSharedPreferences("auto_lock_prompt", Context.MODE_MULTI_PROCESS);
        temp = auto_lock_prompt.getBoolean("auto_lock_prompt", false);
        return temp;
    }


    /**
     * Static flag kept in all_active.
     */
    public static void set_all_activated(Context c, boolean data) {
        SharedPreferences all_active = c.getSharedPreferences("all_active", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = all_active.edit();
        editor1.putBoolean("all_active", data);
        editor1.commit();
    }

    /**
     * Returns false until set_all_activated stores true.
     */
    public static boolean get_all_activated(Context c) {
        boolean temp = false;
        SharedPreferences all_active = c.getSharedPreferences("all_active", Context.MODE_MULTI_PROCESS);
        temp = all_active.getBoolean("all_active", false);
        return temp;
    }

    /**
     * Reassigns the static widget handle before writing, so concurrent callers share that field.
     */
    public static void setWidgetAddInfo(Context c, boolean data) {
        widget = c.getSharedPreferences("isWidgetAdded", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = widget.edit();
        editor1.putBoolean("isWidgetAdded", data);
        editor1.commit();
    }

    /**
     * Also reassigns the static widget field; returns false when isWidgetAdded is unset.
     */
    public static boolean getWidgetAddInfo(Context c) {
        widget = c.getSharedPreferences("isWidgetAdded", Context.MODE_MULTI_PROCESS);
        return widget.getBoolean("isWidgetAdded", false);
    }


    /**
     * Stores the shortcut id as given.
     */
    public static void setShortcutId(Context c, int data) {
        SharedPreferences shortcut = c.getSharedPreferences("shortcutId", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = shortcut.edit();
        editor1.putInt("shortcutId", data);
        editor1.commit();
    }

    /**
     * Returns -1 when no id was stored.
     */
    public static int getShortcutId(Context c) {
        SharedPreferences shortcut = c.getSharedPreferences("shortcutId", Context.MODE_MULTI_PROCESS);
        return shortcut.getInt("shortcutId", -1);
    }

    // Set & getIsSafeNavigation

    public static void setIsSafeNavigation(Context c, boolean data) {
        // Stored in safe_navigation, separate from the safe-navigation checkbox file.
        SharedPreferences safe_navigation = c.getSharedPreferences("safe_navigation", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = safe_navigation.edit();
        editor1.putBoolean("safe_navigation", data);
        editor1.commit();
    }

    /**
     * Returns false when safe_navigation is unset.
     */
    public static boolean getIsSafeNavigation(Context c) {
        SharedPreferences safe_navigation = c.getSharedPreferences("safe_navigation", Context.MODE_MULTI_PROCESS);
        return safe_navigation.getBoolean("safe_navigation", false);
    }

    // Set & getIs Hidelock

    public static void setIsHideAppLock(Context c, boolean data) {
        // File and key are both is_hideapplock; getIsHideLock reads the same key.
        SharedPreferences safe_navigation = c.getSharedPreferences("is_hideapplock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = safe_navigation.edit();
        editor1.putBoolean("is_hideapplock", data);
        editor1.commit();
    }

    /**
     * Returns false when is_hideapplock is unset.
     */
    public static boolean getIsHideLock(Context c) {
        SharedPreferences safe_navigation = c.getSharedPreferences("is_hideapplock", Context.MODE_MULTI_PROCESS);
        return safe_navigation.getBoolean("is_hideapplock", false);
    }


    // Set & getIsFake lock

    public static void setIsFakeLock(Context c, boolean data) {
        // Static flag kept in is_fakelock.
        SharedPreferences safe_navigation = c.getSharedPreferences("is_fakelock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = safe_navigation.edit();
        editor1.putBoolean("is_fakelock", data);
        editor1.commit();
    }

    /**
     * Returns false until setIsFakeLock stores true.
     */
    public static boolean getIsFakeLock(Context c) {
        SharedPreferences safe_navigation = c.getSharedPreferences("is_fakelock", Context.MODE_MULTI_PROCESS);
        return safe_navigation.getBoolean("is_fakelock", false);
    }

    // Set & getFakelock Type

    public static void setFakeLockType(Context c, String data) {
        // Stores the fake-lock type string as given, with no check against any list of types.
        SharedPreferences safe_navigation = c.getSharedPreferences("fakelock_type", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = safe_navigation.edit();
        editor1.putString("fakelock_type", data);
        editor1.commit();
    }

    /**
     * Returns "none" when no type was stored.
     */
    public static String getFakeLockType(Context c) {
        SharedPreferences safe_navigation = c.getSharedPreferences("fakelock_type", Context.MODE_MULTI_PROCESS);
        return safe_navigation.getString("fakelock_type", "none");
    }


    // Travel lock
    public static void setIsTravelLock(Context c, boolean data) {

        // set_App_Running_State reads this flag to decide whether to start or stop the location
        // service.
        SharedPreferences travel_lock = c.getSharedPreferences("travel_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("travel_lock", data);
        editor1.commit();
    }

    // All lock
    public static boolean getAllLock(Context c) {

        // Kept in isAlllock; returns false when unset.
        SharedPreferences travel_lock = c.getSharedPreferences("isAlllock", Context.MODE_MULTI_PROCESS);

        return travel_lock.getBoolean("isAlllock", false);


    }

    /**
     * Writes the isAlllock key that getAllLock reads.
     */
    public static void setAllLock(Context c, boolean data) {
        SharedPreferences travel_lock = c.getSharedPreferences("isAlllock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("isAlllock", data);
        editor1.commit();
    }

    /**
     * Returns false when travel_lock is unset, in which case set_App_Running_State leaves the
     * location service alone.
     */
    public static boolean getIsTravelLock(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("travel_lock", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("travel_lock", false);
    }


    // WIFI STATE

    public static void set_CHECK_WIFI_STATE(Context c, boolean data) {

        // Uses a local editor in this static method, so no instance state changes.
        SharedPreferences CHECK_WIFI_STATE = c.getSharedPreferences("CHECK_WIFI_STATE", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = CHECK_WIFI_STATE.edit();
        editor.putBoolean("CHECK_WIFI_STATE", data);
        editor.commit();
    }


    /**
     * Returns false when CHECK_WIFI_STATE is unset.
     */
    public static boolean get_CHECK_WIFI_STATE(Context c) {

        SharedPreferences CHECK_WIFI_STATE = c.getSharedPreferences("CHECK_WIFI_STATE", Context.MODE_MULTI_PROCESS);


        return CHECK_WIFI_STATE.getBoolean("CHECK_WIFI_STATE", false);


    }

    // PACKET DATA STATE


    public static void set_CHECK_PACKAET_DATA_STATE(Context c, boolean data) {

        // The file and key are CHECK_PACKAET_DATA_STATE, as spelled.
        SharedPreferences CHECK_PACKAET_DATA_STATE = c.getSharedPreferences("CHECK_PACKAET_DATA_STATE", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = CHECK_PACKAET_DATA_STATE.edit();
        editor.putBoolean("CHECK_PACKAET_DATA_STATE", data);
        editor.commit();
    }


    /**
     * Returns false when the key is unset.
     */
    public static boolean get_CHECK_PACKAET_DATA_STATE(Context c) {

        SharedPreferences CHECK_PACKAET_DATA_STATE = c.getSharedPreferences("CHECK_PACKAET_DATA_STATE", Context.MODE_MULTI_PROCESS);


        return CHECK_PACKAET_DATA_STATE.getBoolean("CHECK_PACKAET_DATA_STATE", false);


    }

    /**
     * Stores the code string exactly as given, with no format check.
     */
    public static void setStealthCode(Context c, String data) {
        SharedPreferences code = c.getSharedPreferences("stealth_code", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = code.edit();
        editor1.putString("stealth_code", data);
        editor1.commit();
    }

    /**
     * Returns "*#007" when no code was stored.
     */
    public static String getStealthCode(Context c) {
        SharedPreferences code = c.getSharedPreferences("stealth_code", Context.MODE_MULTI_PROCESS);
        return code.getString("stealth_code", "*#007");
    }

    /**
     * Stores a long in setwhatappTime.
     */
    public static void setwhatappUserTime(Context c, long data) {
        SharedPreferences setwhatappTime = c.getSharedPreferences("setwhatappTime", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = setwhatappTime.edit();
        editor1.putLong("setwhatappTime", data);
        editor1.commit();
    }

    /**
     * Returns 10 when nothing was stored.
     */
    public static long getwhatappUserTime(Context c) {
        SharedPreferences code = c.getSharedPreferences("setwhatappTime", Context.MODE_MULTI_PROCESS);
        return code.getLong("setwhatappTime", 10);
    }

    // Active Activities & Receivers log
    public static void set_Active_log(Context c, boolean data) {

        // Static flag kept in Active_log.
        SharedPreferences Active_log = c.getSharedPreferences("Active_log", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("Active_log", data);
        editor.commit();
    }


    /**
     * Any exception, such as one from a null context, yields false, which is also the unset
     * default.
     */
    public static boolean get_Active_log(Context c) {
        boolean temp = false;
        try {
            SharedPreferences Active_log = c.getSharedPreferences("Active_log", Context.MODE_MULTI_PROCESS);


            temp = Active_log.getBoolean("Active_log", false);
        } catch (Exception e) {

        }
        return temp;
    }

    // Last known location


    public static void setLastLocation(Context c, String data) {

        // Stores the location string exactly as given, with no parsing.
        SharedPreferences code = c.getSharedPreferences("lastloc", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = code.edit();
        editor1.putString("lastloc", data);
        editor1.commit();


    }

    /**
     * Returns the string "-5" when no location was stored.
     */
    public static String getLastLocation(Context c) {
        SharedPreferences code = c.getSharedPreferences("lastloc", Context.MODE_MULTI_PROCESS);
        return code.getString("lastloc", "-5");
    }

    // set & get is show welcome screen
    public static void set_Is_Show_Welcome_Screen(Context c, boolean data) {

        // The file and key are named set_Is_Show_Welcome_Screen, which is the setter's own name.
        SharedPreferences Active_log = c.getSharedPreferences("set_Is_Show_Welcome_Screen", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("set_Is_Show_Welcome_Screen", data);
        editor.commit();
    }

    // set & get app running status
    public static boolean get_show_APP_Running_status(Context c) {
        // Kept in app_running_sts, separate from the app_running_state file managed by
        // set_App_Running_State; this pair starts or stops no service. Defaults to false.
        SharedPreferences Active_log = c.getSharedPreferences("app_running_sts", Context.MODE_MULTI_PROCESS);
        return Active_log.getBoolean("app_running_sts", false);


    }

    /**
     * Writes app_running_sts only, with no service side effects.
     */
    public static void set_show_APP_Running_status(Context c, boolean data) {

        SharedPreferences Active_log = c.getSharedPreferences("app_running_sts", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("app_running_sts", data);
        editor.commit();
    }


    /**
     * Returns false when the welcome-screen key is unset.
     */
    public static boolean get_Is_Show_Welcome_Screen(Context c) {
        SharedPreferences Active_log = c.getSharedPreferences("set_Is_Show_Welcome_Screen", Context.MODE_MULTI_PROCESS);
        return Active_log.getBoolean("set_Is_Show_Welcome_Screen", false);


    }

    // set last app restart time
    public static void set_last_restart(Context c, long data) {

        // Stores the timestamp as given, as a long.
        SharedPreferences last_restart_tm = c.getSharedPreferences("last_restart_tm", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = last_restart_tm.edit();
        editor.putLong("last_restart_tm", data);
        editor.commit();
    }

    /**
     * Returns 0 when no restart time was stored.
     */
    public static long get_last_restart(Context c) {
        SharedPreferences last_restart_tm = c.getSharedPreferences("last_restart_tm", Context.MODE_MULTI_PROCESS);
        return last_restart_tm.getLong("last_restart_tm", 0);


    }

    // set & get notification timer
    public static void set_notif_reminder(Context c, int data) {

        // Stores the reminder value as an int, as given.
        SharedPreferences notif_reminder = c.getSharedPreferences("notif_reminder", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = notif_reminder.edit();
        editor.putInt("notif_reminder", data);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public static int get_notif_reminder(Context c) {
        SharedPreferences notif_reminder = c.getSharedPreferences("notif_reminder", Context.MODE_MULTI_PROCESS);
        return notif_reminder.getInt("notif_reminder", 0);


    }

    // set & get lock screen time
    public static void set_screen_lock_time(Context c, long data) {

        // Stores the lock time as a long, as given.
        SharedPreferences screen_lock_time = c.getSharedPreferences("screen_lock_time", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = screen_lock_time.edit();
        editor.putLong("screen_lock_time", data);
        editor.commit();
    }

    /**
     * When nothing was stored, the default is System.currentTimeMillis() at the moment of the
     * call, so an unset value reads as the present instant rather than 0.
     */
    public static long get_screen_lock_time(Context c) {
        SharedPreferences screen_lock_time = c.getSharedPreferences("screen_lock_time", Context.MODE_MULTI_PROCESS);
        return screen_lock_time.getLong("screen_lock_time", System.currentTimeMillis());


    }

    // set & get first launch
    public static void set_is_first_launch(Context c, boolean data) {

        // The file and key are named f_launch.
        SharedPreferences f_launch = c.getSharedPreferences("f_launch", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = f_launch.edit();
        editor.putBoolean("f_launch", data);
        editor.commit();
    }

    /**
     * Returns false when f_launch is unset.
     */
    public static boolean get_is_first_launch(Context c) {
        SharedPreferences first_launch_tm = c.getSharedPreferences("f_launch", Context.MODE_MULTI_PROCESS);
        return first_launch_tm.getBoolean("f_launch", false);


    }

    /**
     * Static flag kept in getinstallreceiver.
     */
    public static void setIsGetInstallReceiver(Context c, boolean data) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("getinstallreceiver", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putBoolean("getinstallreceiver", data);
        editor.commit();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getIsGetInstallReceiver(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("getinstallreceiver", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getBoolean("getinstallreceiver", false);
    }

    /**
     * Writes the IsAppLauchFirsTime key that getIsAppLauchFirsTime1 reads.
     */
    public static void setIsAppLauchFirsTime(Context c, boolean data) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("IsAppLauchFirsTime", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putBoolean("IsAppLauchFirsTime", data);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reads as a first launch until false is stored.
     */
    public static boolean getIsAppLauchFirsTime1(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("IsAppLauchFirsTime", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getBoolean("IsAppLauchFirsTime", true);
    }

    /**
     * Static flag kept in gift_stt.
     */
    public static void setGiftStatus(Context c, boolean data) {
        SharedPreferences gift_stt = c.getSharedPreferences("gift_stt", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = gift_stt.edit();
        editor.putBoolean("gift_stt", data);
        editor.commit();
    }

    /**
     * Returns false when gift_stt is unset.
     */
    public static boolean getGiftStatus(Context c) {
        SharedPreferences gift_stt = c.getSharedPreferences("gift_stt", Context.MODE_MULTI_PROCESS);
        return gift_stt.getBoolean("gift_stt", false);
    }

    // Shows Notification !
    public static boolean get_Show_Notification_status(Context c) {
        // Defaults to true, so notifications count as enabled until false is stored.
        SharedPreferences Active_log = c.getSharedPreferences("Show_Notification_status", Context.MODE_MULTI_PROCESS);
        return Active_log.getBoolean("Show_Notification_status", true);


    }

    /**
     * Writes the Show_Notification_status key read just above.
     */
    public static void set_Show_Notification_status(Context c, boolean data) {

        SharedPreferences Active_log = c.getSharedPreferences("Show_Notification_status", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("Show_Notification_status", data);
        editor.commit();
    }

    /**
     * Returns false when Stealth_check is unset.
     */
    public static boolean getStealthCheck(Context c) {
        SharedPreferences cm = c.getSharedPreferences("Stealth_check", Context.MODE_MULTI_PROCESS);
        return cm.getBoolean("Stealth_check", false);


    }

    /**
     * Writes Stealth_check, separate from the adv_stealth file.
     */
    public static void setStealthCheck(Context c, boolean data) {

        SharedPreferences cm = c.getSharedPreferences("Stealth_check", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = cm.edit();
        editor.putBoolean("Stealth_check", data);
        editor.commit();
    }


    /**
     * Stores the flag in checkForFixedSystemApps.
     */
    public static void set_checkForFixedSystemApps(Context c, boolean data) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("checkForFixedSystemApps", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putBoolean("checkForFixedSystemApps", data);
        editor.commit();
    }

    /**
     * Defaults to true, so the check counts as pending until false is stored.
     */
    public static boolean get_checkForFixedSystemApps(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("checkForFixedSystemApps", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getBoolean("checkForFixedSystemApps", true);
    }

    /**
     * Stores the flag in checkForFixedThirdApps.
     */
    public static void set_checkForFixedThirdApps(Context c, boolean data) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("checkForFixedThirdApps", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putBoolean("checkForFixedThirdApps", data);
        editor.commit();
    }

    /**
     * Also defaults to true until cleared.
     */
    public static boolean get_checkForFixedThirdApps(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("checkForFixedThirdApps", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getBoolean("checkForFixedThirdApps", true);
    }


    /**
     * Stores the locale as an int id.
     */
    public static void set_locale(Context c, int id) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("locale_id", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putInt("locale_id", id);
        editor.commit();
    }

    /**
     * Returns 0 when no locale id was stored.
     */
    public static int get_locale(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("locale_id", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getInt("locale_id", 0);
    }


    /**
     * Writes the Adsclick_Time key that get_Adsclick_Time reads.
     */
    public static void set_Adsclick_Time2(Context c, long id) {
        SharedPreferences getinstallreceiver;
        getinstallreceiver = c.getSharedPreferences("Adsclick_Time", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putLong("Adsclick_Time", id);
        editor.commit();
    }

    /**
     * The long is autoboxed into a Long, so the result is never null; it is 0 when unset.
     */
    public static Long get_Adsclick_Time(Context c) {
        SharedPreferences getinstallreceiver;
        getinstallreceiver = c.getSharedPreferences("Adsclick_Time", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getLong("Adsclick_Time", 0);
    }


    /**
     * Defaults to true, so this entry shows until false is stored.
     */
    public static boolean get_show_applock(Context c) {
        SharedPreferences Active_log = c.getSharedPreferences("get_show_applock", Context.MODE_MULTI_PROCESS);
        return Active_log.getBoolean("get_show_applock", true);


    }

    /**
     * Writes the get_show_applock key read above.
     */
    public static void set_show_applock(Context c, boolean data) {

        SharedPreferences Active_log = c.getSharedPreferences("get_show_applock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("get_show_applock", data);
        editor.commit();
    }


    /**
     * Also defaults to true.
     */
    public static boolean get_show_hider(Context c) {
        SharedPreferences Active_log = c.getSharedPreferences("get_show_hider", Context.MODE_MULTI_PROCESS);
        return Active_log.getBoolean("get_show_hider", true);


    }

    /**
     * Writes the get_show_hider key read above.
     */
    public static void set_show_hider(Context c, boolean data) {

        SharedPreferences Active_log = c.getSharedPreferences("get_show_hider", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = Active_log.edit();
        editor.putBoolean("get_show_hider", data);
        editor.commit();
    }


    /**
     * Returns 0 when PatternH is unset.
     */
    public static int get_PatternH(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("PatternH", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getInt("PatternH", 0);
    }

    /**
     * Stores the int as given.
     */
    public static void set_PatternH(Context c, int id) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("PatternH", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = getinstallreceiver.edit();
        editor.putInt("PatternH", id);
        editor.commit();
    }

    /**
     * Returns false when RecoveryDialogShown is unset.
     */
    public static boolean get_RecoveryDialogShown(Context c) {
        SharedPreferences getinstallreceiver = c.getSharedPreferences("RecoveryDialogShown", Context.MODE_MULTI_PROCESS);
        return getinstallreceiver.getBoolean("RecoveryDialogShown", false);
    }

    /**
     * Stores the boolean parameter id under RecoveryDialogShown.
     */
    public static void set_RecoveryDialogShown(Context c, boolean id) {
        SharedPreferences RecoveryDialogShown = c.getSharedPreferences("RecoveryDialogShown", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = RecoveryDialogShown.edit();
        editor.putBoolean("RecoveryDialogShown", id);
        editor.commit();
    }

    /**
     * Stores the count as given; incrementing is left to the caller.
     */
    public static void set_MasterLinkCount(Context c, int id) {
        SharedPreferences MasterLinkCount = c.getSharedPreferences("MasterLinkCount", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = MasterLinkCount.edit();
        editor.putInt("MasterLinkCount", id);
        editor.commit();
    }

    /**
     * Returns 0 when unset.
     */
    public static int get_MasterLinkCount(Context c) {
        SharedPreferences MasterLinkCount = c.getSharedPreferences("MasterLinkCount", Context.MODE_MULTI_PROCESS);
        return MasterLinkCount.getInt("MasterLinkCount", 0);
    }

    /**
     * Assigns the saveLastPackageName field but writes through a local editor, leaving the shared
     * editor field untouched.
     */
    public void saveLastPackage(Context c, String data) {
        saveLastPackageName = c.getSharedPreferences("saveLastPackageName", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = saveLastPackageName.edit();
        editor.putString("saveLastPackageName", data);
        editor.commit();
    }

    /**
     * Opens the file directly and returns null when no package was saved.
     */
    public String getsavedPackage(Context c) {
        return c.getSharedPreferences("saveLastPackageName", Context.MODE_MULTI_PROCESS).getString("saveLastPackageName", null);
    }

    /**
     * Same pattern as saveLastPackage: assigns the field and uses a local editor.
     */
    public void saveLastClassName(Context c, String data) {
        saveLastClassName = c.getSharedPreferences("saveLastClassName", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = saveLastClassName.edit();
        editor.putString("saveLastClassName", data);
        editor.commit();
    }

    /**
     * Returns null when no class name was saved.
     */
    public String getsavedClassName(Context c) {
        return c.getSharedPreferences("saveLastClassName", Context.MODE_MULTI_PROCESS).getString("saveLastClassName", null);
    }

    /**
     * Stores the string in stealthTrialValue using a local editor.
     */
    public void setStealthValue(Context c, String data) {
        stealthTrialValue = c.getSharedPreferences("stealthTrialValue", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = stealthTrialValue.edit();
        editor.putString("stealthTrialValue", data);
        editor.commit();
    }

    /**
     * Returns null when unset.
     */
    public String getStealthValue(Context c) {
        return c.getSharedPreferences("stealthTrialValue", Context.MODE_MULTI_PROCESS).getString("stealthTrialValue", null);
    }

    /**
     * Stores the string as given, with a local editor.
     */
    public void setScanValue(Context c, String data) {
        ScanValuePreference = c.getSharedPreferences("ScanValuePreference", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = ScanValuePreference.edit();
        editor.putString("ScanValuePreference", data);
        editor.commit();
    }

    /**
     * Returns null when no scan value was saved.
     */
    public String getScanValue(Context c) {
        return c.getSharedPreferences("ScanValuePreference", Context.MODE_MULTI_PROCESS).getString("ScanValuePreference", null);
    }

    /**
     * Assigns the DataExistOnAnotherLoaction field and commits through a local editor.
     */
    public void setIsDataExistOnAnotherLoaction(Context c, boolean data) {
        DataExistOnAnotherLoaction = c.getSharedPreferences("DataExistOnAnotherLoaction", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = DataExistOnAnotherLoaction.edit();
        editor.putBoolean("DataExistOnAnotherLoaction", data);
        editor.commit();
    }

    /**
     * Returns false when unset.
     */
    public boolean getIsDataExistOnAnotherLoaction(Context c) {
        return c.getSharedPreferences("DataExistOnAnotherLoaction", Context.MODE_MULTI_PROCESS).getBoolean("DataExistOnAnotherLoaction", false);
    }

    /**
     * Reassigns the static is_home_package handle, which is shared across instances, before
     * committing.
     */
    public static void setHomePackage(Context c, boolean data, String from) {
        is_home_package = c.getSharedPreferences("is_home_package", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = is_home_package.edit();
        editor.putBoolean("is_home_package", data);
        editor.commit();
    }

    /**
     * Opens the file directly; returns false when unset.
     */
    public static boolean getIsHomePackage(Context c) {
        return c.getSharedPreferences("is_home_package", Context.MODE_MULTI_PROCESS).getBoolean("is_home_package", false);
    }


    /**
     * Reassigns the static heightPrefrences handle, then commits the int.
     */
    public static void setHeight(Context c, int height) {
        heightPrefrences = c.getSharedPreferences("heightPrefrences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = heightPrefrences.edit();
        editor.putInt("heightPrefrences", height);
        editor.commit();
    }

    /**
     * Returns 0 when no height was stored.
     */
    public static int getHeight(Context c) {
        return c.getSharedPreferences("heightPrefrences", Context.MODE_MULTI_PROCESS).getInt("heightPrefrences", 0);
    }

    /**
     * The parameter is named height, but the value is stored under widthPrefrences.
     */
    public static void setWidth(Context c, int height) {
        widthPrefrences = c.getSharedPreferences("widthPrefrences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = widthPrefrences.edit();
        editor.putInt("widthPrefrences", height);
        editor.commit();
    }

    /**
     * Returns 0 when no width was stored.
     */
    public static int getWidth(Context c) {
        return c.getSharedPreferences("widthPrefrences", Context.MODE_MULTI_PROCESS).getInt("widthPrefrences", 0);
    }

    /**
     * Stores the time as a long, as given.
     */
    public static void setBootTime(Context c, long time) {
        bootPrefrences = c.getSharedPreferences("bootPrefrences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = bootPrefrences.edit();
        editor.putLong("bootPrefrences", time);
        editor.commit();
    }

    /**
     * Returns 0 when no boot time was stored.
     */
    public static long getBootTime(Context c) {
        return c.getSharedPreferences("bootPrefrences", Context.MODE_MULTI_PROCESS).getLong("bootPrefrences", 0);
    }

    /**
     * Defaults to true, so the permission counts as granted until false is stored.
     */
    public static boolean getWindowPermissionStatus(Context c) {
        SharedPreferences cm = c.getSharedPreferences("window_permission_status", Context.MODE_MULTI_PROCESS);
        return cm.getBoolean("window_permission_status", true);
    }

    // OPPO variant of the window permission status
    public static boolean getWindowPermissionStatusOppo(Context c) {
        // Kept in its own window_permission_statusoppo file, also defaulting to true.
        SharedPreferences cm = c.getSharedPreferences("window_permission_statusoppo", Context.MODE_MULTI_PROCESS);
        return cm.getBoolean("window_permission_statusoppo", true);
    }

    /**
     * Logs the value, reassigns the static window_pref handle shared with the variant setter, then
     * commits.
     */
    public static void setWindowPermissionStatus(Context c, boolean data) {

        System.out.println("settings_count change for setWindowPermissionStatus == " + data);

        window_pref = c.getSharedPreferences("window_permission_status", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = window_pref.edit();
        editor.putBoolean("window_permission_status", data);
        editor.commit();
    }

    // OPPO variant of the window permission status
    public static void setWindowPermissionStatusOppo(Context c, boolean data) {

        // Uses the same log text as setWindowPermissionStatus, so log lines alone do not tell the
        // two setters apart.
        System.out.println("settings_count change for setWindowPermissionStatus == " + data);

        window_pref = c.getSharedPreferences("window_permission_statusoppo", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = window_pref.edit();
        editor.putBoolean("window_permission_statusoppo", data);
        editor.commit();
    }

    /**
     * Stores the ad type string exactly as given.
     */
    public static void setAdType(Context c, String data) {
        SharedPreferences window_ad_type = c.getSharedPreferences("window_ad_type", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = window_ad_type.edit();
        editor.putString("window_ad_type", data);
        editor.commit();
    }

    /**
     * Returns "NA" when no ad type was stored.
     */
    public static String getAdType(Context c) {
        return c.getSharedPreferences("window_ad_type", Context.MODE_MULTI_PROCESS).getString("window_ad_type", "NA");
    }


    /**
     * Static setter paired with an instance getter over the bluetooth_lock file.
     */
    public static void set_Bluetooth_lock(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("bluetooth_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("bluetooth_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when bluetooth_lock is unset.
     */
    public boolean get_Bluetooth_lock(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("bluetooth_lock", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("bluetooth_lock", false);
        return temp;
    }


    /**
     * A separate bluetooth_lock_after flag, written with a local editor.
     */
    public void set_Bluetooth_lock_after(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("bluetooth_lock_after", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("bluetooth_lock_after", data);
        editor1.commit();
    }

    /**
     * Returns false when unset.
     */
    public boolean get_Bluetooth_lock_after(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("bluetooth_lock_after", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("bluetooth_lock_after", false);
        return temp;
    }

    /**
     * Static setter over the wifi_lock file.
     */
    public static void set_wifi_lock(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("wifi_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("wifi_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when wifi_lock is unset.
     */
    public boolean get_wifi_lock(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("wifi_lock", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("wifi_lock", false);
        return temp;
    }


    /**
     * A separate wifi_lock_after flag, written with a local editor.
     */
    public void set_wifi_lock_after(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("wifi_lock_after", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("wifi_lock_after", data);
        editor1.commit();
    }

    /**
     * Returns false when unset.
     */
    public boolean get_wifi_lock_after(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("wifi_lock_after", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("wifi_lock_after", false);
        return temp;
    }


    /**
     * Static setter over the sync_lock file.
     */
    public static void set_sync_lock(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("sync_lock", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("sync_lock", data);
        editor1.commit();
    }

    /**
     * Returns false when sync_lock is unset.
     */
    public boolean get_sync_lock(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("sync_lock", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("sync_lock", false);
        return temp;
    }


    /**
     * A separate sync_lock_after flag, written with a local editor.
     */
    public void set_sync_lock_after(Context c, boolean data) {
        SharedPreferences uninstall_lock = c.getSharedPreferences("sync_lock_after", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = uninstall_lock.edit();
        editor1.putBoolean("sync_lock_after", data);
        editor1.commit();
    }

    /**
     * Returns false when unset.
     */
    public boolean get_sync_lock_after(Context c) {
        boolean temp = false;
        SharedPreferences uninstall_lock = c.getSharedPreferences("sync_lock_after", Context.MODE_MULTI_PROCESS);
        temp = uninstall_lock.getBoolean("sync_lock_after", false);
        return temp;
    }

    /**
     * Returns false when maskenable is unset.
     */
    public static boolean getPrivateMAskEnable(Context c) {
        return c.getSharedPreferences("maskenable", Context.MODE_MULTI_PROCESS).getBoolean("maskenable", false);
    }

    /**
     * Stores the flag in maskenable; the local variable name does not match the file it opens.
     */
    public static void setPrivateMaskEnable(Context c, boolean data) {
        SharedPreferences user_login_succesfully = c.getSharedPreferences("maskenable", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = user_login_succesfully.edit();
        editor.putBoolean("maskenable", data);
        editor.commit();
    }

    /**
     * The default is "Na", spelled differently from the "NA" defaults of getThemeColor and
     * getAdType, so callers testing for an unset value must compare with this exact string or
     * ignore case.
     */
    public static String getPrivateMAskPass(Context c) {
        return c.getSharedPreferences("maskpass", Context.MODE_MULTI_PROCESS).getString("maskpass", "Na");
    }

    /**
     * Stores the mask password string in maskpass exactly as given, with no mirror.
     */
    public static void setPrivateMaskPass(Context c, String data) {
        SharedPreferences user_login_succesfully = c.getSharedPreferences("maskpass", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = user_login_succesfully.edit();
        editor.putString("maskpass", data);
        editor.commit();
    }

    /**
     * Returns "NA" when no theme color was saved.
     */
    public static String getThemeColor(Context c) {
        return c.getSharedPreferences("theme_color", Context.MODE_MULTI_PROCESS).getString("theme_color", "NA");
    }

    /**
     * Stores the color string exactly as given, with no format check.
     */
    public static void setThemeColor(Context c, String data) {
        SharedPreferences user_login_succesfully = c.getSharedPreferences("theme_color", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = user_login_succesfully.edit();
        editor.putString("theme_color", data);
        editor.commit();
    }

    /**
     * Returns "NA" when no background color was saved.
     */
    public static String getThemeColorFORBG(Context c) {
        return c.getSharedPreferences("theme_color_bg", Context.MODE_MULTI_PROCESS).getString("theme_color_bg", "NA");
    }

    /**
     * Kept in theme_color_bg, separate from theme_color.
     */
    public static void setThemeColorFORBG(Context c, String data) {
        SharedPreferences user_login_succesfully = c.getSharedPreferences("theme_color_bg", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = user_login_succesfully.edit();
        editor.putString("theme_color_bg", data);
        editor.commit();
    }

    /**
     * Returns an empty string when no city was stored.
     */
    public static String getLocationCity(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("location_city", Context.MODE_MULTI_PROCESS);
        return travel_lock.getString("location_city", "");
    }


    /**
     * Stores the city string as given.
     */
    public static void setLocationCity(Context c, String data) {
        SharedPreferences travel_lock = c.getSharedPreferences("location_city", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putString("location_city", data);
        editor1.commit();
    }

    /**
     * Returns false when first_timelaunch is unset.
     */
    public static boolean getFirstTimeLaunch(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("first_timelaunch", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("first_timelaunch", false);
    }

    /**
     * Writes the first_timelaunch key read above.
     */
    public static void setFirstTimeLaunch(Context c, boolean data) {
        SharedPreferences travel_lock = c.getSharedPreferences("first_timelaunch", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("first_timelaunch", data);
        editor1.commit();
    }

    /**
     * Returns false when first_timelaunchpass is unset.
     */
    public static boolean getFirstTimePass(Context c) {
        SharedPreferences travel_lock = c.getSharedPreferences("first_timelaunchpass", Context.MODE_MULTI_PROCESS);
        return travel_lock.getBoolean("first_timelaunchpass", false);
    }

    /**
     * Kept in first_timelaunchpass, separate from the first_timelaunch flag.
     */
    public static void setFirstTimePass(Context c, boolean data) {
        SharedPreferences travel_lock = c.getSharedPreferences("first_timelaunchpass", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor1 = travel_lock.edit();
        editor1.putBoolean("first_timelaunchpass", data);
        editor1.commit();
    }
}
