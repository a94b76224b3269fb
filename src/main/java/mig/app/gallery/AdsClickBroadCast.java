package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.galleryv2.DataHandler;

public class AdsClickBroadCast extends BroadcastReceiver{
	 public static String current_Filter="mig.engine.adsclick";
	@Override
	public void onReceive(Context context, Intent intent) {
	    System.out.println("AdsClickBroadCast.onReceive check click main aa");
        DataHandler db_handler = new DataHandler(context);
        db_handler.set_Adsclick_Time2(context,System.currentTimeMillis()) ;
		
	}

	
	
}
