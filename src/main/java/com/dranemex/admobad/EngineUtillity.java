/*
 * Decides whether an ad may be shown, using a JSON engine configuration stored in
 * AuthorisedPreference under "ads_config" and parsed with Gson into EngineConfigResponse. showAd
 * finds the showads entry whose type matches a view code. It then asks fetchConfig, which
 * re-parses the configuration and finds the configuration entry with the same addtype, and
 * shouldShowAd answers from that entry's status flag. The single instance is created on the first
 * getInstance call and holds the last parsed configuration. Static helpers compute days since
 * install, load JSON assets and check connectivity.
 */
package com.dranemex.admobad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import rest.AdCategoryBean;
import rest.AdStatusBean;
import rest.incoming.EngineConfigResponse;

public class EngineUtillity {
    private Context context;
    private Gson gson;
    private AuthorisedPreference preference;
    private EnginePref enginePref;
    private static EngineUtillity engineUtillity;
    private EngineConfigResponse engineConfigResponse;

    /**
     * A parse failure, or a null result whose toString throws, is only logged, and the field is
     * left null. This EnginePref is built directly, separate from the instance that
     * EnginePref.getInstance shares.
     */
    private EngineUtillity(Context context){
        this.context=context;
        this.gson=new Gson();
        this.preference=new AuthorisedPreference(context);
        enginePref= new EnginePref(context);
        try {
            engineConfigResponse= gson.fromJson(preference.getString("ads_config"),EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity "+engineConfigResponse.toString());
        }catch (Exception e){
            System.out.println("EngineUtillity.EngineUtillity "+e);
        }
    }


    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static EngineUtillity getInstance(Context context){
        if(engineUtillity==null){
            engineUtillity=new EngineUtillity(context);
        }
        return engineUtillity;
    }


    /**
     * Re-parses on every call so that a newly stored configuration is seen. If fromJson throws,
     * the previous parse stays in place; if it returns null, the method answers false.
     */
    public boolean fetchConfig(String adType)
    {
        System.out.println("EngineHandler EngineUtillity.fetchConfig "+adType);
        try {
            engineConfigResponse= gson.fromJson(preference.getString("ads_config"),EngineConfigResponse.class);
            System.out.println("EngineUtillity.EngineUtillity "+engineConfigResponse.toString());
        }catch (Exception e){
            System.out.println("EngineUtillity.EngineUtillity "+e);
        }
        if(engineConfigResponse!=null){
            ArrayList<AdStatusBean> adStatusBeen=engineConfigResponse.configuration;
            System.out.println("EngineUtillity.fetchConfig "+adStatusBeen);

            if(adStatusBeen!=null)
            {
                // The first entry whose addtype matches, ignoring case, decides the result. For
                // example, entries ("mopub", false) then ("MOPUB", true) with adType "Mopub" give
                // false. No match, or a null list, gives false.
                for(int i=0;i<adStatusBeen.size();i++)
                { if( adStatusBeen.get(i).addtype.equalsIgnoreCase(adType))
                {
                    return shouldShowAd(adStatusBeen.get(i));
                }
                }

            }
        }
        return false;
    }


    /**
     * Requires a parsed configuration: if engineConfigResponse is null, reading showads throws
     * NullPointerException. Entries are matched on type, ignoring case, and the switch then runs
     * on the caller's viewType. A code not in the switch keeps the loop going and can end in null.
     */
    public AdCategoryBean showAd(String viewType)
    { System.out.println("EngineHandler .showAd "+viewType);
        ArrayList<AdCategoryBean> categoryBeen=engineConfigResponse.showads;
        for(int i=0;i<categoryBeen.size();i++){
            System.out.println("EngineHandler EngineUtillity.for "+i+"  "+categoryBeen.get(i).addtype+"  "+viewType);

            if(categoryBeen.get(i).type.equalsIgnoreCase(viewType)){
                System.out.println("EngineUtillity.showAd");

                switch (viewType){
                    case "201":
                        // fetchConfig replaces engineConfigResponse, but categoryBeen still points
                        // at the list read when showAd began, so the returned bean comes from that
                        // earlier parse.
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            System.out.println("EngineHandler .showAd 1 ");
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                    case "202":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            System.out.println("EngineHandler .showAd 2 ");
                            // Code "201" returns its bean without setting status; the other listed
                            // codes set status to true on the cached bean before returning it.
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                    case "203":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                    case "101":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                    case "204":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }

                    case "301":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                    case "300":
                        if(fetchConfig(categoryBeen.get(i).addtype)) {
                            categoryBeen.get(i).status = true;
                            return categoryBeen.get(i);
                        }else{
                            return null;
                        }
                }
            }
        }
        return null;
    }


    /**
     * True only for a non-null bean whose status is true; null gives false.
     */
    public boolean shouldShowAd(AdStatusBean adStatusBean){
        System.out.println("EngineUtillity.shouldShowAd "+(adStatusBean!=null ? adStatusBean.status : null)+" ");
        if(adStatusBean!=null && adStatusBean.status ){
            System.out.println("EngineHandler .shouldShowAd true");
            return true;
        }
        System.out.println("EngineHandler .shouldShowAd false");
        return false;
    }


    /**
     * Whole days since first install plus one, truncated by integer division by 86,400,000 ms.
     * Installed 36 hours ago gives 129,600,000 / 86,400,000 = 1, so it returns 2; the install day
     * returns 1. If the package lookup fails, installationDate stays 0 and the count runs from the
     * epoch.
     */
    public static long getDaysDiff(Context mContext) {
        long currentDate = System.currentTimeMillis();
        long installationDate = 0;
        try {
            installationDate = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).firstInstallTime;
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd:MM:yy hh:mm:ss", Locale.US);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final long DIFF_IN_DAYS = (currentDate - installationDate) / (1000 * 60 * 60 * 24);
        System.out.println("EngineUtillity.getDaysDiff " + DIFF_IN_DAYS + "1");
        return (DIFF_IN_DAYS + 1);
    }

    /**
     * Same count as getDaysDiff but narrowed to int. On a lookup failure diff stays 0, so this
     * returns 1, unlike getDaysDiff.
     */
    public int getDifferenceDays(Context mContext) {
        long diff = 0;
        try {
            diff = System.currentTimeMillis() - mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long days = diff / (1000 * 60 * 60 * 24);
        days++;
        int daysdiff = (int) days;
        System.out.println("EngineUtillity.getDifferenceDays " + daysdiff);
        return daysdiff;
    }


    /**
     * Appends ".json" to pathName. It reads as many bytes as available() reports in a single read
     * and decodes them as UTF-8. It returns null when the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context context,String pathName) {
        System.out.println("MegoBaseRestApiController.loadJSONFromAsset");
        String json = null;
        try {
            InputStream is = context.getAssets().open(pathName+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        System.out.println("MegoUserController.loadJSONFromAsset " + json.toString());
        return json;

    }


    /**
     * Only the active network is checked, and only Wi-Fi or mobile types count. A connected
     * network of any other type returns false. Reading the active network needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                if (activeNetwork.isConnected()) {
                    haveConnectedWifi = true;
                }
            }

            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (activeNetwork.isConnected()) {
                    haveConnectedMobile = true;
                }
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


}
