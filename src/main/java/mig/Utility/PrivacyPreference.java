/*
 * Stores the privacy acceptance flag under "accepted" in the private "applockindia" preferences.
 * getAccepted returns false until setAccepted has stored a value, and setAccepted writes
 * synchronously with commit.
 */
package mig.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPreference {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public PrivacyPreference(Context con) {
        context = con;
        preferences = con.getSharedPreferences("applockindia", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setAccepted(boolean check) {
        editor.putBoolean("accepted", check);
        editor.commit();
    }

    public boolean getAccepted()
    {
        return preferences.getBoolean("accepted",false);
    }
}
