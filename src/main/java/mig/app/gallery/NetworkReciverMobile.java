/*
 * Broadcast receiver that logs the action of each connectivity broadcast, and logs again when the
 * network reported in the intent is mobile data.
 */
package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReciverMobile extends BroadcastReceiver
{

	public NetworkReciverMobile() {
		
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("My Intent "+intent.getAction());
		 ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		 // The NetworkInfo extra must be present in the intent, because its state and type are
		 // read without a null check.
		 NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if(info.getState() != null)
	        {
	         
	          
	            if (info.getState()== NetworkInfo.State.CONNECTED )
	            {
	            }
	        }
			if( info.getType()==ConnectivityManager.TYPE_MOBILE)
			{
				System.out.println("My Intent Mobile data ");
			}
	}
	

}
