/*
 * Receiver that clears the shared static activity reference whenever a broadcast arrives, leaving
 * it null for any later reader.
 */
package mig.app.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Password_Bcd extends BroadcastReceiver {
	public  static Activity activity=null;

	public Password_Bcd() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
System.out.println("Pwd onrec "+activity);
		if(activity!=null)
		{
			activity=null;
		}
	}
	
	

}
