/*
 * Stores and reads app settings, per-service keys, statuses and version strings for the user in
 * one private SharedPreferences file. Every typed getter and setter goes through the generic
 * setString/getString, setInt, setLong and setBoolean helpers at the bottom. The string pair
 * routes each value through isSecured, which picks between the Encrypter path and the plain path.
 * The key constants are the shared vocabulary for callers, who can also pass them straight to
 * isActive, isValidLink or the generic accessors. setTokenKey also notifies AuthMewardUpdater when
 * the stored token changes.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.encryption.Encrypter;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class AuthorisedPreference {

    /**
     * Key names for the backing preferences file. Callers pass them to the generic accessors, so
     * renaming a value orphans whatever is already stored under the old name.
     */
    public static final String W_OFF = "off_wifi";

    public static final String THEME_ID = "app_theme_id";
    public static final String VERTICAL_ID = "is_vertical";
    public static final String PUSH_D_ID = "pushdeviceid";
    public static final String THEME_HEADERCOLOR = "app_header_color";
    public static final String THEME_COLOR = "app_theme_color";
    public static final String MAC_ID = "mac_id";
    public static final String MEWARD_KEY = "mewardkey";
    public static final String BASEMEWARD_KEY = "basemewardkey";
    public static final String BASETOKEN_KEY = "basetokenkey";
    public static final String TOKEN_KEY = "tokenkey";
    public static final String DEV_ID_KEY = "devid";

    public static final String EARNDATA = "earndata";
    public static final String REDEEMDATA = "redeemdata";
    public static final String SECRET_ID_KEY = "secretkey";
    public static final String KEY_REFFREL_ID = "reffrelid";
    public static final String APP_ID_KEY = "appid";
    public static final String HistoryHeaderColor_KEY = "historyheadercolor";
    public static final String USER_APPVERSION = "user_appversion";
    public static final String USER_COINS = "usercoins";
    public static final String USER_FIRSTNAME = "user_first_name";
    public static final String USER_PROFILE_PIC = "user_profile_picture";

    public static final String Mego_NEW_CLIENT_APPS = "newclientapps";

    /**
     * Per-service values read as strings. getPageType and isValidLink treat a value longer than
     * two characters as present.
     */
    public static final String MegoBase_KEY = "megobasekey";
    public static final String UNIFIED_KEY = "unifiedkey";
    public static final String MegoAnalytics_KEY = "megoanalyticskey";
    public static final String MegoUser_KEY = "megouserkey";
    public static final String MegoSocial_KEY = "megosocialkey";
    public static final String MegoPromptEncryption_KEY = "megopromptencryptionkey";
    public static final String MegoBookingEncryption_KEY = "megobookingencryptionkey";
    public static final String MegoChatEncryption_KEY = "megochatencryptionkey";
    public static final String MegoEventEncryption_KEY = "megoeventencryptionkey";
    public static final String MegoBlogEncryption_KEY = "megoblogencryptionkey";
    public static final String MegoPush_KEY = "megopushkey";
    public static final String MegoPublish_KEY = "megopublishkey";
    public static final String MegoBubble_KEY = "megobubblekey";
    public static final String MegoChat_KEY = "megochatkey";
    public static final String MegoEvent_KEY = "megoeventkey";
    public static final String MegoShop_KEY = "megoshopkey";
    public static final String MegoCart_KEY = "megocartkey";
    public static final String MegoCoin_KEY = "megocoinkey";
    public static final String MegoHelper_KEY = "megohelperkey";
    public static final String MegoPrompt_KEY = "megopromptkey";
    public static final String MegoBlog_KEY = "megoblogkey";
    public static final String MegoPro_KEY = "megoprokey";
    public static final String MegoRewardsCP_KEY = "megorewardscpkey";
    public static final String MegoRewardsINAPP_KEY = "megorewardsinappkey";
    public static final String Mego_LAYOUT_KEY = "megorewardsinapplayout";
    public static final String Mego_PLAN_PLAN_NAME = "megorewardsinappplannamename";
    public static final String Mego_PLAN_CHANNEL_ID = "channelid";
    public static final String Mego_PLAN_CHANNEL_NAME = "channelname";
    public static final String Mego_PLAN_ADD_TO_FAVOURITE_KEY = "megorewardsaddtofavourite";
    public static final String Mego_PLAN_DOWNLOADVIDEO_KEY = "megorewardsdownloadvideo";
    public static final String Mego_PLAN_SEARCH_VIDEO_KEY = "megorewardsinappsearchvideo";
    public static final String Mego_PLAN_SIMMILAR_AND_RECENT_KEY = "megorewardsinappsimmilarandrecentvideo";
    public static final String Mego_PLAN_RATE_US_KEY = "megorewardsirateus";
    public static final String Mego_PLAN_RATE_US_AUTO_KEY = "megorewardsinapprateusauto";
    public static final String Mego_PLAN_SUBSCRIBEVIDEO_KEY = "megorewardsinappsubscribevideo";
    public static final String Mego_PLAN_USERREGISTERATION_KEY = "megorewardsinappsuserregisteration";
    public static final String Mego_PLAN_PLAN_NAME_KEY = "megorewardsinappplanname";
    public static final String Mego_PLAN_PLAN_STATUS_KEY = "megorewardsplanstatus";
    /**
     * Per-service boolean flags. They are read through isActive, which yields false for any flag
     * never written.
     */
    public static final String UNIFIED_STATUS = "unified_status";
    public static final String MegoAnalytics_STATUS = "megoanalytics_status";
    public static final String MegoUser_STATUS = "megousersdk_status";
    public static final String MegoSocial_STATUS = "megosocial_status";
    public static final String MegoShop_STATUS = "megoshopsdk_status";
    public static final String MegoCart_STATUS = "megocart_status";
    public static final String MegoCoin_STATUS = "megocoin_status";
    public static final String MegoHelper_STATUS = "megohelper_status";
    public static final String MegoPrompt_STATUS = "megoprompt_status";
    public static final String MegoBlog_STATUS = "megoblog_status";
    public static final String MegoBooking_STATUS = "megobooking_status";
    public static final String MegoPro_STATUS = "megopro_status";
    public static final String MegoRewardsCP_STATUS = "megorewardscp_status";
    public static final String MegoRewardsINAPP_STATUS = "megorewardsinapp_status";

    /**
     * Per-service version strings, stored and read as plain strings through setString/getString.
     */
    public static final String MegoBookingVersion_KEY = "megobookingversionkey";
    public static final String MegoChatVersion_KEY = "megochatversionkey";
    public static final String MegoCoinVersion_KEY = "megocoinversionkey";
    public static final String MegoBlogVersion_KEY = "megoblogversionkey";
    public static final String MegoUserVersion_KEY = "megouserversionkey";
    public static final String MegoBubbleVersion_KEY = "megobubbleversionkey";
    public static final String MegoEventVersion_KEY = "megoeventversionkey";
    public static final String MegoPushVersion_KEY = "megopushversionkey";
    public static final String MegoRewardsCPVersion_KEY = "megorewardscpversionkey";
    public static final String MegoRewardsINAPPVersion_KEY = "megorewardsinappversionkey";
    public static final String MegoSocialVersion_KEY = "megosocialversionkey";
    public static final String MegoHelperVersion_KEY = "megohelperversionkey";

    public static final String UNIFIEDVERSION_KEY = "unifiedversionkey";
    public static final String MegoAnalyticsVersion_KEY = "megoanalyticsversionkey";
    public static final String MegoPromptVersion_KEY = "megopromptversionkey";
    public static final String MegoShopVersion_KEY = "megoshopversionkey";
    public static final String MegoCartVersion_KEY = "megocartversionkey";
    public static final String MegoProVersion_KEY = "megoproversionkey";
    public static final String MegoPublishVersion_KEY = "megopublishversionkey";
    public static final String MegoBaseVersion_KEY = "megobaseversionkey";

    /**
     * Per-service encryption key strings, also held as ordinary string entries.
     */
    public static final String UNIFIEDEncryption_KEY = "unifiedencryptionkey";
    public static final String MegoAnalyticsEncryption_KEY = "megoanalyticsencryptionkey";
    public static final String MegoBaseEncryption_KEY = "megobaseencryptionkey";
    public static final String MegoSocialEncryption_KEY = "megosocialencryptionkey";
    public static final String MegoBubbleEncryption_KEY = "megobubbleencryptionkey";
    public static final String MegoPublishEncryption_KEY = "megopublishencryptionkey";
    public static final String MegoPushEncryption_KEY = "megopushencryptionkey";
    public static final String MegoUserEncryption_KEY = "megouserencryptionkey";
    public static final String MegoBooking_KEY = "megobookingkey";
    public static final String MegoRewardsCPEncryption_KEY = "megorewardscpencryptionkey";
    public static final String MegoRewardsINAPPEncryption_KEY = "megorewardsinappencryptionkey";
    public static final String MegoCoinEncryption_KEY = "megocoinencryptionkey";
    public static final String MegoCartEncryption_KEY = "megocartencryptionkey";
    public static final String MegoHelperEncryption_KEY = "megohelperencryptionkey";
    public static final String MegoShopEncryption_KEY = "megoshopencryptionkey";
    public static final String MegoProEncryption_KEY = "megoproencryptionkey";

    /**
     * The installed date and registration flag, written through setInstalledDate and
     * setUserRegisteredStatus.
     */
    public static final String INSTALLED_DATE = "installeddate";
    public static final String USER_REGISTERED = "user_registered";

    public static final String MORE_APPS_LINK = "more_apps_link";
    public static final String MORE_APPS_TITLE = "more_apps_title";
    public static final String MORE_APPS_KEYWORD = "more_apps_keyword";
    public static final String DYNAMIC_LINK = "dynamic_link";
    public static final String SAVE_TIME = "save_time";
    public static final String LAST_SERVICE_TIME = "last_service_time";
    public static final String ADS_CAT_LIST_NATIVE = "ads_cat_list";
    public static final String ADS_ITEM_NATIVE = "ads_item_native";
    public static final String ADS_PRODUCT_LIST_FULL_AD = "ads_product_list";
    public static final String ADS_VIDEO_PLAY_FULL_AD = "ads_video_play";
    public static final String ADS_VERSION = "ads_version";
    public static final String COIN_VALUE = "coin_value";
    public static final String ADS_CONFIG = "ads_config";

    public static final String MegoChat_STATUS = "megochat_status";
    public static final String MegoBubble_STATUS = "megobubble_status";

    public static final String MegoEvent_STATUS = "megoevent_status";
    public static final String MegoPush_STATUS = "megopush_status";
    public static final String MegoPublish_STATUS = "megopublish_status";

    public static final String MegoBase_STATUS = "megobase_status";
    /**
     * Keys for the zone key, its status and generic status/message/link fields, all read through
     * the generic accessors.
     */
    public static final String E_KEY = "mego_zone_key";
    public static final String E_KEY_STATUS = "mego_zone_key_status";
    public static final String F_STATUS = "status";
    public static final String F_MESSAGE = "message";
    public static final String F_IOSLINK = "ioslink";
    public static final String F_ANDROIDLINK = "androidlink";

    private String[] secured = {MEWARD_KEY,TOKEN_KEY,USER_COINS, EARNDATA,REDEEMDATA,COIN_VALUE,APP_ID_KEY,DEV_ID_KEY,SECRET_ID_KEY};

    /**
     * Holds the application context weakly. It is only dereferenced when a key takes the Encrypter
     * path, where get() may return null.
     */
    private WeakReference<Context> mContext;
    /**
     * Name of the one preferences file. Every instance of this class opens the same file, so
     * values written by one instance are visible to all others.
     */
    private static String PREFRENCENAME = "prefrence";
    private SharedPreferences sharedPreferences;

    /**
     * Keeps the application context rather than the passed one, so an Activity handed in is not
     * retained. The file is opened in MODE_PRIVATE, readable only by this app.
     */
    public AuthorisedPreference(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
        sharedPreferences = context.getSharedPreferences(PREFRENCENAME, Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored theme as an int, with an unset value becoming 0. A stored "NA" or any
     * other non-numeric text makes Integer.parseInt throw NumberFormatException; getThemeId avoids
     * this for "NA".
     */
    @Deprecated
    public int getTheme() {
        String theme = getString(THEME_ID);
        if (theme.equals(""))
            theme = "0";
        return Integer.parseInt(theme);
    }

    /**
     * Same as getTheme, but also maps "NA" to 0. For example, "" → 0, "NA" → 0 and "3" → 3, while
     * other non-numeric text still throws NumberFormatException.
     */
    public int getThemeId() {
        String theme = getString(THEME_ID);
        if (theme.equals("") || theme.equals("NA"))
            theme = "0";
        return Integer.parseInt(theme);
    }

    /**
     * Accepts the stored value only if it contains '#'. An unset entry ("") or "000000" falls back
     * to black "#000000".
     */
    public String getThemeColor() {
        String theme = getString(THEME_COLOR);
        if (!theme.contains("#"))
            return "#000000";
        return theme;
    }

    /**
     * Same '#' check as getThemeColor, but the fallback is white "#ffffff".
     */
    public String getThemeHeaderColor() {
        String theme = getString(THEME_HEADERCOLOR);
        if (!theme.contains("#"))
            return "#ffffff";
        return theme;
    }

    public String getVerticalId() {
        return getString(VERTICAL_ID);
    }

    public String getCoins() {
        return getString(USER_COINS);
    }

    public void setMewardId(String meward) {
        setString(MEWARD_KEY, meward);
    }

    public void setBaseMewardId(String meward) {
        setString(BASEMEWARD_KEY, meward);
    }

    /**
     * Treats an id as present only if it is longer than five characters and is not "Android" in
     * any letter case. For example, "abc123" → true, "abc12" → false and "ANDROID" → false.
     */
    public boolean isMewardExist() {
        String meward = getMewardId();
        return meward != null && meward.toString().length() > 5 && !meward.equalsIgnoreCase("Android");
    }

    public void setNewAppsStatus(boolean status) {
        setBoolean(Mego_NEW_CLIENT_APPS, status);
    }

    public boolean getNewAppStatus() {
        return getBoolean(Mego_NEW_CLIENT_APPS);
    }

    public String getMewardId() {
        getString(MEWARD_KEY);
        return getString(MEWARD_KEY);
    }

    /**
     * Reads the referral id from preferences. The context argument plays no part in the result.
     */
    public String getReffrelId(Context context) {
        return getString(KEY_REFFREL_ID);
    }

    public void setReffrelStatus(String reffrelId) {
        setString(KEY_REFFREL_ID, reffrelId);
    }

    public String getBaseMewardId() {
        return getString(BASEMEWARD_KEY);
    }

    public void setInstalledDate(String installedDate) {
        setString(INSTALLED_DATE, installedDate);
    }

    public String getInstalledDate() {
        return getString(INSTALLED_DATE);
    }

    /**
     * Acts only when the token differs from the stored one. A null token always differs, because
     * equals(null) is false. Earn and redeem data are cleared before the new token is stored. The
     * updater is then called with values read back, which already show the new token because
     * apply() updates the in-memory preferences at once.
     */
    public void setTokenKey(String token) {
        if (!getTokenKey().equals(token)) {
            setString(EARNDATA, "");
            setString(REDEEMDATA, "");
            setString(TOKEN_KEY, token);
            AuthMewardUpdater.getInstance().userChanged(getMewardId(), getTokenKey());
        }
    }

    /**
     * Unlike setTokenKey, this clears earn and redeem data on every call, even when the base token
     * is unchanged.
     */
    public void setBaseTokenKey(String token) {
        setString(EARNDATA, "");
        setString(REDEEMDATA, "");
        setString(BASETOKEN_KEY, token);
    }

    /**
     * Returns the stored token, or "" when none was saved. This empty default is what setTokenKey
     * compares the new token against.
     */
    public String getTokenKey() {
    	System.out.println("454545 getting status is here getTokenKey"+MegoAuthorizer.ISSERVERCLOSED);
        getString(TOKEN_KEY);

        return getString(TOKEN_KEY);
    }

    public String getBaseTokenKey() {
        return getString(BASETOKEN_KEY);
    }

    public void setUserRegisteredStatus(boolean value) {
        setBoolean(USER_REGISTERED, value);
    }

    public boolean isUserRegistered() {
        return getBoolean(USER_REGISTERED);
    }

    /**
     * Generic flag lookup for the *_STATUS keys and any other boolean key. It returns false when
     * the key is absent.
     */
    public boolean isActive(String key) {
        return getBoolean(key);
    }

    /**
     * Counts a stored string as a valid link only if it has more than two characters. An unset ""
     * and the two-letter "NA" are both rejected.
     */
    public boolean isValidLink(String key) {
        return getString(key).length() > 2;
    }

    /**
     * Yields 0 when neither rewards key nor the shop key is set, and 1 when only a rewards key (CP
     * or in-app) is set. It yields 2 when only the shop key is set and 3 when a rewards key and
     * the shop key are both set. For example, a rewards CP key "abc" with a shop key "" gives 1,
     * and adding a shop key "xyz" gives 3.
     */
    public int getPageType() {
        int type = 0;
        if (getString(MegoRewardsCP_KEY).length() > 2 || getString(MegoRewardsINAPP_KEY).length() > 2) {
            type = 1;
            if (getString(MegoShop_KEY).length() > 2)
                type = 3;
        }
        if (type == 0 && getString(MegoShop_KEY).length() > 2)
            type = 2;
        return type;
    }

    /**
     * Writes asynchronously through apply(). The in-memory value is visible to the next getString
     * at once, and the disk write happens later. The value goes through Encrypter.encrypt only
     * when isSecured(key) is true.
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, isSecured(key) ? Encrypter.encrypt(mContext.get(), value) : value);
        editor.apply();
    }

    /**
     * Defaults to "" for a missing key, so callers may call equals and length on the result
     * without a null check. Secured keys are decrypted from the stored text on the same rule that
     * setString used to encrypt them.
     */
    public String getString(String key) {
         return isSecured(key) ? Encrypter.decrypt(mContext.get(),
        		 sharedPreferences.getString(key, "")) : sharedPreferences.getString(key, "");
    }
    
    /**
     * Stored with apply() like every other setter here. Reading a key through getInt that was
     * written as a string makes SharedPreferences throw ClassCastException.
     */
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 for an absent key, so a stored 0 cannot be told apart from an unset one.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }
    
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns 0 for an absent key, the same as an explicitly stored 0.
     */
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0l);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false for an absent key. Every boolean getter in this class relies on that default.
     */
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Decides whether setString/getString use the Encrypter path. As shown, it returns false for
     * every key, so string values are stored and read as given.
     */
    private boolean isSecured(String key) {

        return false;
    }
}
