/*
 * Message handler for the call lock window. Cases 0, 1 and 4 only clear further queued messages
 * with the same code; case 0 also logs when a lock window is set, and case 1 clears only when one
 * is set.
 */
package mig.passwordwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class LockerHandler_call extends Handler {
	/**
	 * Static, so every constructor with a window argument overwrites the one window shared by all
	 * instances of this handler.
	 */
	private static PassWordPage_call lockWindow;
	private Context context;
	private String from, running_package;

	public LockerHandler_call(Context context, PassWordPage_call lockWindow,
			String from, String running_package) {
		this.lockWindow = lockWindow;
		this.context = context;
		this.from = from;
		this.running_package = running_package;
	}
	
	public LockerHandler_call(PassWordPage_call lockWindow) {
		this.lockWindow = lockWindow;
	}

	public LockerHandler_call() {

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
