// Stand-in for the rewards events SDK (a separate SDK this project does not hold): only the
// members the help desk calls. Events go to the log (tag "MegoRewards"), nowhere else.
package com.syrofen.megoeventssdkhandler;

import android.content.Context;
import android.util.Log;

public class ActionPerformer {

    public ActionPerformer(Context context) {
    }

    public void onActionperformed(MegoRewardHandler event) {
        Log.i("MegoRewards", "event " + event.eventId + " " + event.eventStatus);
    }
}
