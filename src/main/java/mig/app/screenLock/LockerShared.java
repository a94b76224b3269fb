/*
 * Persists the screen locker's settings in Android SharedPreferences through static getter/setter
 * pairs. Each pair takes a Context and opens its preference file on every call rather than caching
 * it. Most values share one file named by sl_shared_file_name and are addressed by the public key
 * constants. The guest entries each use a file named like their key, power checks use a file of
 * their own, and path lists use a file named by the caller. Every write goes through commit(), so
 * it is on disk when the setter returns, and every file is opened with MODE_MULTI_PROCESS so reads
 * pick up writes from another process.
 */
package mig.app.screenLock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.List;
import java.util.Map;

public class LockerShared {

	/**
	 * Name of the main preference file; changing this value makes every setting stored under the
	 * old name unreachable.
	 */
	private static final String sl_shared_file_name = "sl_shared_file_name_Demo";
	
	private static final String sl_save_lockeraddata = "sl_save_lockeraddata";

	/**
	 * The string values below are what is actually stored, so the value, not the constant name,
	 * must stay stable; for example sl_Mis_Msg_Noti stores under "miscall_notification" and
	 * sl_power_screen_lock under "sl_power_screen_lock_battery".
	 */
	public static final String sl_security_question = "sl_security_question";
	public static final String sl_security_answer = "sl_security_answer";
	public static final String sl_security_email = "sl_security_email";
	public static final String sl_gl_random = "sl_gl_random";
	public static final String sl_pswd_type = "sl_pswd_type";
	public static final String sl_pswd_pin = "sl_pswd_pin";
	public static final String sl_pswd_pattern = "sl_pswd_pattern";
	
	public static final String sl_pswd_recovery_option = "sl_pswd_recovery_option";
	public static final String sl_saved_pattern = "sl_saved_pattern";
	public static final String sl_saved_pin = "sl_saved_pin";
	public static final String sl_pswd_enable = "sl_pswd_enable";
	public static final String sl_next_path = "sl_next_path";
	public static final String sl_next_bitmap = "sl_next_bitmap";
	public static final String sl_next_random_id = "sl_next_random_id";
	public static final String sl_next_gif_path = "sl_next_gif_path";
	public static final String sl_bg_path_set = "sl_bg_path_set";
	public static final String sl_bg_gif_path_set = "sl_bg_gif_path_set";
	public static final String sl_next_gif_int = "sl_next_gif_int";
	public static final String sl_open_int = "sl_open_int";
	public static final String sl_show_screen_lock = "sl_show_screen_lock";
	public static final String sl_which_pswd = "sl_which_pswd";
	public static final String sl_btry_prcnt = "sl_btry_prcnt";
	public static final String sl_power_screen_lock = "sl_power_screen_lock_battery";
	public static final String sl_power_level_screen_lock = "sl_power_level_screen_lock";
	public static final String sl_24_hour = "sl_24_hour";
	public static final String sl_Active_Lock = "sl_active_Lock";
	public static final String sl_Mis_Msg_Noti = "miscall_notification";
	public static final String sl_Vibrate_lock = "sl_Vibrate_lock";
	public static final String sl_permament_disable = "sl_permament_disable";
	public static final String sl_recovery_data_uploded = "sl_recovery_data_uploded";
	
	/**
	 * Reads a boolean from the main file, returning getval when id was never written.
	 */
	public static boolean getCheck(Context context, String id, boolean getval) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		boolean tempName = sharedPreferences.getBoolean(id, getval);
		return tempName;
	}

	/**
	 * Stores data under id in the main file; val is only printed in the console trace to identify
	 * the caller.
	 */
	public static void setCheck(Context context, boolean data, String id,String val) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		System.out.println("<<<< set check from : "+val+"\t\t"+data);
		editor.putBoolean(id, data);
		editor.commit();

	}

	/**
	 * Returns -1 for an unset key, while getPowerLevel reads the same file but defaults to 0, so
	 * the same unset key reads back differently depending on which getter is used.
	 */
	public static int getInt(Context context, String id) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		int tempName = sharedPreferences.getInt(id, -1);
		return tempName;
	}
	
	
	

	/**
	 * The guest flag lives in its own file "is_login_guest" under a key of the same name, apart
	 * from the main file.
	 */
	public static void setIsLoginedGuest(Context context,
			boolean checkGuest) {

		SharedPreferences user_login_succesfully = context
				.getSharedPreferences("is_login_guest",
						Context.MODE_MULTI_PROCESS);
		Editor editor = user_login_succesfully.edit();
		editor.putBoolean("is_login_guest", checkGuest);

		editor.commit();

	}

	/**
	 * A null Context yields false instead of touching storage.
	 */
	public static boolean getIsLoginedGuest(Context context) {
		if (context != null) {
			SharedPreferences user_login_succesfully = context
					.getSharedPreferences("is_login_guest",
							Context.MODE_MULTI_PROCESS);
			boolean data = user_login_succesfully.getBoolean("is_login_guest",
					false);
			return data;
		} else {
			return false;
		}
	}

	public static void setDefaultLockGuest(Context context,
			String lock_name) {

		SharedPreferences user_default_lock = context
				.getSharedPreferences("default_lock_guets",
						Context.MODE_MULTI_PROCESS);
		Editor editor = user_default_lock.edit();
		editor.putString("default_lock_guets", lock_name);
		editor.commit();

	}

	/**
	 * Defaults to "pin" both for a null Context and when nothing was stored.
	 */
	public static String getDefaultLockGuest(Context context) {
		if (context == null) {
			return "pin";
		}
		SharedPreferences user_default_lock = context
				.getSharedPreferences("default_lock_guets",
						Context.MODE_MULTI_PROCESS);
		String data = user_default_lock.getString("default_lock_guets", "pin");
		return data;
	}

	/**
	 * Stored in its own file "primary_pin_guest" under the same key; read back with
	 * getPrimaryPINGuest.
	 */
	public static void setPrimaryPINGuest(Context context,
			String pin_guest) {

		SharedPreferences user_primary_pin = context
				.getSharedPreferences("primary_pin_guest",
						Context.MODE_MULTI_PROCESS);
		Editor editor = user_primary_pin.edit();
		editor.putString("primary_pin_guest", pin_guest);
		editor.commit();
		System.out.println("PND delay Pwd 1121212:===");

	}

	public static String getPrimaryPINGuest(Context context) {
		String noData = "no data";
		SharedPreferences user_default_lock = context
				.getSharedPreferences("primary_pin_guest",
						Context.MODE_MULTI_PROCESS);
		String data = user_default_lock.getString("primary_pin_guest", noData);
		// Any case variant of the sentinel is normalised to lowercase, e.g. a stored "No Data"
		// comes back as "no data", so callers can test for exactly "no data" to mean no guest PIN.
		if (data.equalsIgnoreCase(noData)) {
			data = "no data";
		}
		return data;
	}

	public static void setPrimaryPatternGuest(Context context,
			String pattern_guest) {

		SharedPreferences user_primary_pattern = context
				.getSharedPreferences("primary_pattern_guest",
						Context.MODE_MULTI_PROCESS);
		Editor editor = user_primary_pattern.edit();
		editor.putString("primary_pattern_guest", pattern_guest);
		editor.commit();

	}

	/**
	 * Returns the flag from file "user_guest", false when unset; noData is just reused to carry
	 * the result.
	 */
	public static boolean getUserGuest(Context context) {
		boolean noData = false;
		SharedPreferences user_default_lock = context
				.getSharedPreferences("user_guest",
						Context.MODE_MULTI_PROCESS);
		boolean data = user_default_lock.getBoolean("user_guest", noData);
		noData = data;
		return noData;
	}

	public static void setUserGuest(Context context, boolean useempassword) {
		SharedPreferences user_default_lock = context
				.getSharedPreferences("user_guest",
						Context.MODE_MULTI_PROCESS);
		System.out.println("LockerShared.setUserGuest check value give " + useempassword);
		Editor editor = user_default_lock.edit();
		editor.putBoolean("user_guest", useempassword);
		editor.commit();

	}

	/**
	 * Same pattern as getUserGuest but backed by the separate "user_guesttemp" file, so the two
	 * flags change independently.
	 */
	public static boolean getUserGuestTemp(Context context) {
		boolean noData = false;
		SharedPreferences user_default_lock = context
				.getSharedPreferences("user_guesttemp",
						Context.MODE_MULTI_PROCESS);
		boolean data = user_default_lock.getBoolean("user_guesttemp", noData);
		noData = data;
		return noData;
	}

	public static void setUserGuestTemp(Context context, boolean useempassword) {
		SharedPreferences user_default_lock = context.getSharedPreferences(
				"user_guesttemp", Context.MODE_MULTI_PROCESS);
		Editor editor = user_default_lock.edit();
		editor.putBoolean("user_guesttemp", useempassword);
		editor.commit();

	}

	/**
	 * Reads file "primary_pattern_guest" with the same "no data" sentinel and case normalisation
	 * as getPrimaryPINGuest.
	 */
	public static String getPrimaryPatternGuest(Context context) {
		String noData = "no data";
		SharedPreferences user_default_lock = context
				.getSharedPreferences("primary_pattern_guest",
						Context.MODE_MULTI_PROCESS);
		String data = user_default_lock.getString("primary_pattern_guest",
				noData);
		if (data.equalsIgnoreCase(noData)) {
			data = "no data";
		}
		return data;
	}

	/**
	 * Writes an int into the main file; it reads back through getInt (default -1) or getPowerLevel
	 * (default 0).
	 */
	public static void setInt(Context context, int data, String id) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(id, data);
		editor.commit();
	}

	/**
	 * Unset keys return the literal "NA" rather than null.
	 */
	public static String getString(Context context, String id) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		String tempName = sharedPreferences.getString(id, "NA");
		return tempName;
	}

	/**
	 * data is stored under id; val is only logged alongside id to trace the caller.
	 */
	public static void setString(Context context, String data, String id,String val) {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		System.out.println("<<<< setstring from : "+val+": id "+id);
		editor.putString(id, data);
		editor.commit();
	}

	/**
	 * Returns every entry of the file named sharedkey, as written by setPathList; if reading
	 * throws, the exception is dropped and null is returned, so callers must handle null as well
	 * as an empty map.
	 */
	public static Map<String, String> getPathList(Context context,
			String sharedkey) {
		Map<String, String> map = null;
		SharedPreferences prefs = context.getSharedPreferences(sharedkey,
				Context.MODE_MULTI_PROCESS);
		try {
			// The cast is unchecked, so it assumes the file holds only strings, which is what
			// setPathList writes.
			map = (Map<String, String>) prefs.getAll();
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * Replaces the whole contents of the file named sharedkey with the list, one entry per path.
	 */
	public static void setPathList(Context context, String sharedkey,
			List<String> list) {
		SharedPreferences prefs = context.getSharedPreferences(sharedkey,
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		// Clearing first removes leftover entries from a longer earlier list; with a null or empty
		// list the file ends up empty after commit.
		editor.clear();
		if (list != null && list.size() > 0) {
			int i = 0;
			for (String path : list) {
				// Keys carry the list position, e.g. sharedkey "themes" with list [a, b] gives
				// themes_0=a and themes_1=b; since getPathList returns a map, this suffix is the
				// only record of the original order.
				editor.putString(sharedkey + "_" + i, path);
				i++;
			}
		}
		editor.commit();
	}

	/**
	 * Power flags use a separate file, "Battery_check_up_file"; an unset key and a null Context
	 * both give false.
	 */
	public static boolean getPowerCheck(Context context, String id) {
		boolean getval =false;
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("Battery_check_up_file",
							Context.MODE_MULTI_PROCESS);
			boolean tempName = sharedPreferences.getBoolean(id, false);
			getval = tempName;
		}
		return getval;
	}

	/**
	 * Does nothing for a null Context; otherwise writes into "Battery_check_up_file", not the main
	 * file.
	 */
	public static void setPowerCheck(Context context, boolean data, String id) {
		if(context != null){
			System.out.println("Checking the value of hourset From"+data);
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("Battery_check_up_file",
							Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(id, data);
			editor.commit();
		}
	}

	/**
	 * Reads from the main file, not the battery file, giving 0 for an unset key or a null Context.
	 */
	public static int getPowerLevel(Context context, String id) {	
		int randomint = 0;
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,
					Context.MODE_MULTI_PROCESS);
			int tempName = sharedPreferences.getInt(id, 0);
			randomint =tempName;
		}
		return randomint;	
	}
	
	public static void setPowerLevel(Context context, int data, String id) {	
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(id, data);
			editor.commit();
		}
	}
	
	/**
	 * False both when the sl_24_hour key is unset and for a null Context.
	 */
	public static boolean get24HourClock(Context context) {	
		boolean is24hour = false;
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,
					Context.MODE_MULTI_PROCESS);
			boolean tempName = sharedPreferences.getBoolean(sl_24_hour, false);
			is24hour = tempName;
		}
		return is24hour;	
	}
	
	/**
	 * Writes sl_24_hour into the main file, skipping silently when the Context is null.
	 */
	public static void set24HourClock(Context context, boolean data,String val) {	
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(sl_24_hour, data);
			editor.commit();
		}
	}
	

	/**
	 * Unlike most flags here this defaults to true, so the lock counts as active until
	 * setActive_Lock(false) is stored; a null Context still returns false.
	 */
	public static boolean getActive_Lock(Context context) {	
		boolean is24hour = false;
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,
					Context.MODE_MULTI_PROCESS);
			boolean tempName = sharedPreferences.getBoolean(sl_Active_Lock, true);
			is24hour = tempName;
		}
		return is24hour;	
	}
	
	public static void setActive_Lock(Context context, boolean value) {	
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(sl_Active_Lock, value);
			editor.commit();
		}
	}
	
	/**
	 * Reads sl_Mis_Msg_Noti, defaulting to false; it requires a non-null Context, unlike its
	 * setter.
	 */
	public static boolean isNotificationEnable(Context context) {
		SharedPreferences user_default_lock = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		boolean data = user_default_lock.getBoolean(sl_Mis_Msg_Noti, false);

		return data;
	}

	public static void setIsNotificationEnable(Context context,
			boolean checkGuest) {
		if(context!=null){
			SharedPreferences user_login_succesfully = context.getSharedPreferences(sl_shared_file_name,
							Context.MODE_MULTI_PROCESS);
			Editor editor = user_login_succesfully.edit();
			editor.putBoolean(sl_Mis_Msg_Noti, checkGuest);
			editor.commit();
		}
	}
	
	/**
	 * Battery-percentage flag, false for an unset key or a null Context.
	 */
	public static boolean getshowBtry(Context context) {	
		boolean showbtry = false;
		if(context != null){
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,
					Context.MODE_MULTI_PROCESS);
			boolean tempName = sharedPreferences.getBoolean(sl_btry_prcnt, false);
			showbtry = tempName;
		}
		return showbtry;	
	}
	
	public static void setshowBtry(Context context, boolean setbool) {	
		if(context != null){
			System.out.println("showing the set batttery value with changing");
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(sl_btry_prcnt, setbool);
			editor.commit();
		}
	}	
	/**
	 * Returns the stored lock type, falling back to LockerStatic.SWIPE when unset or when the
	 * Context is null.
	 */
	public static String getWhichPswd(Context context) {
		String pwdType = LockerStatic.SWIPE;
		if (context != null) {
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(sl_shared_file_name,
							Context.MODE_MULTI_PROCESS);
			String tempName = sharedPreferences.getString(sl_which_pswd,LockerStatic.SWIPE);
			pwdType = tempName;
		}
		return pwdType;
	}
	
	public static void setWhichPswd(Context context, String setbool) {		
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(sl_which_pswd, setbool);
		editor.commit();	
	}
	
	
	/**
	 * Vibrate preference from the main file, false when unset; needs a non-null Context.
	 */
	public static boolean getVibrate(Context context) {		
		boolean glrdm = false;
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		boolean tempName = sharedPreferences.getBoolean(sl_Vibrate_lock, false);
		glrdm = tempName;		
		return glrdm;	
	}
	
	public static void setVibrate(Context context, boolean setbool) {		
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(sl_Vibrate_lock, setbool);
		editor.commit();	
	}
	
	/**
	 * Permanent-disable flag from the main file, false until set.
	 */
	public static boolean getDeviceLockPermanentStatus(Context context) {		
		boolean isPermamentlyDisabled = false;
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		boolean tempName = sharedPreferences.getBoolean(sl_permament_disable, false);
		isPermamentlyDisabled = tempName;		
		return isPermamentlyDisabled;	
	}
	
	public static void setDeviceLockPermanentStatus(Context context, boolean status) {		
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(sl_permament_disable, status);
		editor.commit();	
	}
	
	public static String getImage_Url(Context context) {		
		String url;
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		// The default is null, so setImage_Url must first have stored a value containing a colon.
		String tempName = sharedPreferences.getString("Image_Url_Link",null);
		url = tempName.split(":", 2)[1];
		String link_url = "https:"+url;
		return link_url;	
	}
	
		
	public static void setImage_Url(Context context, String setURL) {		
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(sl_shared_file_name,
						Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("Image_Url_Link", setURL);
		editor.commit();	
	}
	/**
	 * Message swipe visibility, true until set otherwise.
	 */
	public static boolean isMsgVisible(Context context)
	{
		SharedPreferences user_default_lock = context.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
		boolean data = user_default_lock.getBoolean("messageSwipe", true);
	
		return data;
	}
	public static void setIsMsgVisible(Context context,boolean flag)
	{
		SharedPreferences user_default_lock = context.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
		Editor editor = user_default_lock.edit();
		editor.putBoolean("messageSwipe", flag);
		editor.commit();
	}
	/**
	 * Missed-call swipe visibility, also true until set otherwise.
	 */
	public static boolean isCallVisible(Context context)
	{
		SharedPreferences user_default_lock = context.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
		boolean data = user_default_lock.getBoolean("miscallSwipe", true);
	
		return data;
	}
	public static void setIsCallVisible(Context context,boolean flag)
	{
		SharedPreferences user_default_lock = context.getSharedPreferences(sl_shared_file_name,Context.MODE_MULTI_PROCESS);
		Editor editor = user_default_lock.edit();
		editor.putBoolean("miscallSwipe", flag);
		editor.commit();
	}	
	
}
