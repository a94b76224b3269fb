package mig.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.engine.sdk.SDK_Constants;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;
import mig.passwordwindow.WindowConstants;

/**
 * Every action other than the toast action is treated as a finished scan. The stored scan value is
 * cleared, then the listener is told.
 */
public class ScanCompleteBroadcast extends BroadcastReceiver {
	private static DataScannerListener dataScannerListener;
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equalsIgnoreCase(WindowConstants.action_engine_toast))  {
			Utility.customeToast(context, "Footer Id ="+ SDK_Constants.bottomAdType, 1);
		} else {
			new DataHandler(context).setScanValue(context,null);
			System.out.println("Hello inside service ===GP ScanCompleteBroadcast.onReceive.else==");
			try{
				System.out.println("Hello inside service ===GP ScanCompleteBroadcast.onReceive.else=2=");
				// The listener is null until setContext is called. The exception is caught here,
				// and the scan value has already been cleared.
				dataScannerListener.ScanStatus();
				System.out.println("Hello inside service ===GP ScanCompleteBroadcast.onReceive.else=3=");
			}catch (Exception e) {
				System.out.println("Hello inside service ===GP ScanCompleteBroadcast.onReceive.else=4="+e);
			}
		}
	}
	public void setContext(DataScannerListener dataScannerListener) {
		this.dataScannerListener = dataScannerListener;
	}
	public interface DataScannerListener {
		public void ScanStatus();
	}
}
