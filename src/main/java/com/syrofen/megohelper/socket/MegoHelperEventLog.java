/*
 * Reports a completed in-app event to the rewards SDK, but only when the authorised preference
 * marks the rewards feature active; otherwise it only prints a console line.
 */
package com.syrofen.megohelper.socket;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;

public class MegoHelperEventLog {

	public static final String EVENT_RATING = "CGH6V1U9U";
	
	public static void helpLogEvent(Context context, String eventid)
	{

		AuthorisedPreference autPref = new AuthorisedPreference(context);
		if(autPref.isActive("megorewardsinapp_status")) 
		{
			try
			{
				
				ActionPerformer actionPerformer = new ActionPerformer(context);
			      
			 	MegoRewardHandler megoRewardHandler = new MegoRewardHandler.MewardBuilders()
			      .setEventID(eventid)
			      .setEventStatus("Complete")
			      .build();
			      
			     actionPerformer.onActionperformed(megoRewardHandler);
			}
			 catch(NoClassDefFoundError nosdk)
		     {
		    	 // Reached when the ActionPerformer or MegoRewardHandler classes cannot be loaded
		    	 // at runtime, so apps running without the SDK log this and carry on.
		    	 System.out.println("<<<checkhelp SDK not found");
		     }
		     
		} else {
			
			System.out.println("<<<checkhelp EventLogger.logEvent event SDK not enabled");
		}
	}
	
}
