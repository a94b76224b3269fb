/*
 * Handles messages for the screen-lock password window. Codes 0 and 4 drop any other queued
 * messages with that code, code 1 does so only while a window is held, and code 0 also logs when
 * one is held.
 */
package mig.passwordwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class LockerHandler_call_ScreenLock extends Handler {
	/**
	 * There is one static field for the whole class, so the last handler constructed with a window
	 * decides what every instance sees.
	 */
	private static PassWordPage_call_screenlock lockWindow;
	private Context context;
	private String from;

	public LockerHandler_call_ScreenLock(Context context, PassWordPage_call_screenlock lockWindow,
			String from) {
		this.lockWindow = lockWindow;
		this.context = context;
		this.from = from;
	}
	
	public LockerHandler_call_ScreenLock(PassWordPage_call_screenlock lockWindow) {
		this.lockWindow = lockWindow;
	}

	public LockerHandler_call_ScreenLock() {
		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (lockWindow != null) {
				System.out.println("=====dummy activity====LockerHandler");
			}
			
				removeMessages(0);
			
			break;
		case 1:
			if (lockWindow != null) {
				removeMessages(1);

			}
			break;
		case 4:
			
				removeMessages(4);
			
			

			break;

		}
	}
}
