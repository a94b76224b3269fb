package mig.app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class IncommingCallReciver3 extends BroadcastReceiver {


	Context ctx;
	boolean incall_state=false;
	TelephonyManager telephony;

	@Override
	public void onReceive(Context context, Intent intent) {
		ctx=context;

		
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The flag is set only while the phone is ringing. It is cleared only when a later read on
		// the same instance returns IDLE.
		if(telephony.getCallState()==TelephonyManager.CALL_STATE_RINGING){
			incall_state=true;

		}
		
		if(incall_state){
			if(telephony.getCallState()==TelephonyManager.CALL_STATE_IDLE){
				incall_state=false;
	

			}
		}

		

	}



	/**
	 * As an inner class, each listener holds a reference to its receiver instance. Each call state
	 * is only logged.
	 */
	public class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state) {
			
		    
			case TelephonyManager.CALL_STATE_IDLE:
				System.out.println("Incomming CALL_STATE_IDLE ");
				break;

			case TelephonyManager.CALL_STATE_RINGING:
				System.out.println("Incomming CALL_STATE_RINGING ");
				break;

			case TelephonyManager.CALL_STATE_OFFHOOK:
				System.out.println("Incomming CALL_STATE_OFFHOOK ");
				break;

			default:
				break;
			}
		}

	}
}
