/*
 * Stores the list of apps chosen for the guest zone as a JSON string in a private
 * SharedPreferences file, and rebuilds it with fresh icons when it is read. One process-wide
 * instance holds a static preferences handle that is created on the first getInstance call; later
 * calls ignore their Context. The string "NA" marks that no list is stored, both as the read
 * default and as the value clearGuestApps writes.
 */
package mig.guestzone;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mig.Utility.Utility;

public class BrowserGuestPrefrence
{
    private static BrowserGuestPrefrence browserPreference;
    private static SharedPreferences browserSharedPreferences;

    public static BrowserGuestPrefrence getInstance(Context context)
    {
        if (browserPreference == null)
        {
            browserPreference = new BrowserGuestPrefrence();
            browserSharedPreferences = context.getSharedPreferences(BROWSER_PREFERENCE, Context.MODE_PRIVATE);
        }
        return browserPreference;
    }


    private static final String BROWSER_PREFERENCE = "browser_preference";
    private static final String GUEST_APPS_KEY = "guest_apps_key";



    private void setString(String key, String value)
    {
        SharedPreferences.Editor edit = getEditor();
        edit.putString(key, value);
        // commit writes synchronously, so a following getString sees the value; it blocks the
        // caller, which is the UI thread when the adaptor's checkbox listener calls it.
        edit.commit();
    }

    private String getString(String key)
    {
        String valeu = browserSharedPreferences.getString(key, "NA");
        return valeu;
    }


    private SharedPreferences.Editor getEditor()
    {
        return browserSharedPreferences.edit();
    }


    public void clearAll()
    {
        getEditor().clear().commit();
    }

    public void clearGuestApps()
    {
        // Writing "NA" instead of removing the key makes getGuestApps return null, the same result
        // as when nothing was ever saved.
        setString(GUEST_APPS_KEY, "NA");
    }


    public void insertGuestApps(ArrayList<AppBean> guestPlaces)
    {
        try
        {
            System.out.println("BrowserGuestPrefrence.insertGuestApps check main call 1");
            // Icons are not serializable; keep them aside while writing JSON
            ArrayList<Drawable> dr = new ArrayList<>();
            // Icons are kept in dr at matching indices so the loop after saving can put each one
            // back on its bean; a null list skips both loops, and Gson then writes "null".
            if (guestPlaces != null){
                for (int i=0;i<guestPlaces.size();i++){
                    dr.add(guestPlaces.get(i).appIcon);
                    guestPlaces.get(i).appIcon=null;
                }
            }

            System.out.println("BrowserGuestPrefrence.insertGuestApps check main call 2");
            String json = null;
            try
            {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AppBean>>()
                {
                }.getType();

                 json = gson.toJson(guestPlaces, type);
            }
            catch (Exception e)
            {
                System.out.println("BrowserGuestPrefrence.insertGuestApps ex " + e);
                Utility.printDevMode(e);
            }
            System.out.println("BrowserGuestPrefrence.insertGuestApps check main call 3");
            // If serialisation failed, json is still null, and a null value passed to putString
            // removes the key, so later reads fall back to "NA".
            setString(GUEST_APPS_KEY, json);
            System.out.println("BrowserGuestPrefrence.insertGuestApps check main call 1");
            if (guestPlaces != null){
                for (int i=0;i<guestPlaces.size();i++){
                    guestPlaces.get(i).appIcon=dr.get(i);
                }
            }
        }
        catch (Exception e)
        {
            Utility.printDevMode(e);
        }
        System.out.println("BrowserGuestPrefrence.insertGuestApps check main call 4");
    }

    public ArrayList<AppBean> getGuestApps(Context context)
    {
        ArrayList<AppBean> guestPlaces = null;
        try
        {
            String json = getString(GUEST_APPS_KEY);
            if (!json.equals("NA") && json != null)
            {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<AppBean>>()
                {
                }.getType();
                guestPlaces = gson.fromJson(json, type);
                if (guestPlaces != null && !guestPlaces.isEmpty())
                {

                    for (int i = 0; i < guestPlaces.size(); i++)
                    {
                        try
                        {
                            // Icons are not stored, so each one is reloaded from the installed
                            // package by its name.
                            guestPlaces.get(i).appIcon = context.getPackageManager().getApplicationIcon(guestPlaces.get(i).packageName);
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            Utility.printDevMode(e);
                            // A package that is no longer installed makes the method return null
                            // for the whole list, not a shorter list.
                            guestPlaces =  null;
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Utility.printDevMode(e);
        }

        return guestPlaces;
    }

}
