/*
 * Keeps ad-engine settings in one private SharedPreferences file, one key per value: config text,
 * version text, start-day text, a purchase flag and a media ad counter. Public getters and setters
 * pass through private typed helpers. String setters write with apply, which is asynchronous and
 * returns no status. Boolean and int setters write with commit, which blocks, but their callers
 * drop its result. Reads of an absent key return "NA", false or 0.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrofen.megoauth.AuthorisedPreference;

import java.lang.ref.WeakReference;

public final class EnginePref {
	private WeakReference<Context> context;
	private static EnginePref meRegSharedPref;
	private static AuthorisedPreference authorisedPreference;

	private static final String MEREG_PREF="MeEngineReg";

	private static final String KEY_Engine_CONFIG = "engine_config";
	private static final String KEY_ENGINE_MEDIA_AD_COUNT = "media_ad_count";
	private static final String KEY_Engine_VERSION = "engine_version";
	private static final String KEY_Engine_PURCHASE = "engine_purchase";
	private static final String KEY_Engine_STARTDAY = "engine_startday";


	private final SharedPreferences share;

	EnginePref (Context cnt){
		context=new WeakReference<Context>(cnt);
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		share = cnt.getSharedPreferences(MEREG_PREF,0);
		authorisedPreference=new AuthorisedPreference(cnt);

	}

	/**
	 * Only the first call's context opens the preference file. Later calls just replace the weak
	 * context reference, so the same file stays in use.
	 */
	public static EnginePref getInstance(Context cnt){
		if(meRegSharedPref == null){
			meRegSharedPref = new EnginePref(cnt);
		}
		meRegSharedPref.updateContext(cnt);
		return meRegSharedPref;

	}

	private void updateContext(Context cnt){
		context=new WeakReference<Context>(cnt);

	}
	
	
    /**
     * Maps null to "NA", the same text the getters return for a missing key, so a stored null
     * reads back like an unset value.
     */
    private boolean setString(String key,String value){
		SharedPreferences.Editor ed=share.edit();
		ed.putString(key, value==null?"NA":value);
		boolean status = ed.commit() ;
		return status ;
	}
	
	
	/**
	 * Unlike setString, a null value is passed straight to putString, which removes the key. A
	 * later getter then falls back to "NA".
	 */
	private void setStringSecure(String key,String value){
		SharedPreferences.Editor ed=share.edit();
		ed.putString(key, value);
		ed.apply() ;
	}
	
	/**
	 * Plain delegation to getString; nothing is transformed on read.
	 */
	private String getStringSecure(String key,String defValue){
		return getString(key,defValue);
	}
	
	private boolean setBoolean(String key,boolean value){
		SharedPreferences.Editor ed=share.edit();
		ed.putBoolean(key, value);
        boolean status = ed.commit() ;
		return status ;
	}
	
	private boolean setInt(String key,int value){
		SharedPreferences.Editor ed=share.edit();
		ed.putInt(key, value);
		boolean status= ed.commit() ;
		return status ;
	}
	
	

	private boolean setLong(String key,long value){
		SharedPreferences.Editor ed=share.edit();
		ed.putLong(key, value);
		boolean status= ed.commit() ;
		return status ;
	}


	/**
	 * Reads the int twice, once for the log line and once for the result, and widens it to long.
	 */
	public long getAdCountMedia(){
		System.out.println("EnginePref.getAdCountMedia "+getInt(KEY_ENGINE_MEDIA_AD_COUNT,0));
		return getInt(KEY_ENGINE_MEDIA_AD_COUNT,0);
	}

	public void setAdCountMedia(int adstatus){
		System.out.println("EnginePref.setAdCountMedia "+adstatus);
		setInt(KEY_ENGINE_MEDIA_AD_COUNT,adstatus);
	}

	public String getEngineConfig(){
		return getStringSecure(KEY_Engine_CONFIG,"NA");
	}

	public void setEngineConfig(String config){
		setStringSecure(KEY_Engine_CONFIG,config);
	}

	public String getEngineVersion(){
		return getStringSecure(KEY_Engine_VERSION,"NA");
	}

	public void setEngineVersion(String config){
		setStringSecure(KEY_Engine_VERSION,config);
	}

	public boolean getPurchaseStatus(){
		return getBoolean(KEY_Engine_PURCHASE,false);
	}

	/**
	 * The Boolean is unboxed when passed on, so a null argument throws NullPointerException.
	 */
	public void setPurchaseStatus(Boolean config){
		setBoolean(KEY_Engine_PURCHASE,config);
	}

	public void setstartday(String startday){
		setStringSecure(KEY_Engine_STARTDAY,startday);
	}

	public String getEngineStartDay(){
		return getStringSecure(KEY_Engine_STARTDAY,"NA");
	}

	private long getLong(String key,long defValue){
		return share.getLong(key, defValue);
	}
	
	
	private String getString(String key,String defValue){
		return share.getString(key, defValue);
	}
	
	private boolean getBoolean(String key,boolean defValue){
		return share.getBoolean(key, defValue);
	}

	private int getInt(String key,int defValue){
		return share.getInt(key, defValue);
	}

	/**
	 * Removes every key in the file, the purchase flag included, and writes asynchronously.
	 */
	public void clear(){
		SharedPreferences.Editor ed=share.edit();
		ed.clear();
		ed.apply();
	}
	
}
