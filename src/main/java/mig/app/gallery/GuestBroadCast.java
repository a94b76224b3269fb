package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GuestBroadCast extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("GuestBroadCast.onReceive guest broad cast homeeee");
	}

}
