/*
 * Runs a hidden-file scan on the IntentService worker thread when started with
 * startScanDataService. Each request resets the AppConstent flags and the stored list, marks the
 * scan value "NA", scans AppConstent.STOARGEPATH, saves the result, sets the scan value back to
 * null and then broadcasts "Scan_Complete".
 */
package mig.scanner;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mig.app.galleryv2.DataHandler;
import mig.gallerloder.AppConstent;

public class ScanDataService extends IntentService{

	
	private DataHandler dataHandler;

	public static void startScanDataService(Context context){
		Intent intent=new Intent(context, ScanDataService.class);
		context.startService(intent);
	}
	public ScanDataService() {
		super("UpdateData");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		dataHandler = new DataHandler(getApplicationContext());
			setFalse(getApplicationContext());
			dataHandler.setScanValue(getApplicationContext(), "NA");
			saveScannedFileListInFile(getApplicationContext());
			Utills.sendBroadCastToGalleryHider(this,"Scan_Complete");

	}

	/**
	 * Static and usable without the service; it also passes null to SerailizedArrayListScannedFile
	 * before any new list is saved.
	 */
	public static void setFalse(Context context) {
		AppConstent.NORMAL_IMAGE = false;
		AppConstent.ENCRYPT_IMAGE = false;
		AppConstent.NORMAL_VIDEO = false;
		AppConstent.ENCRYPT_VIDEO = false;					
		AppConstent.HIDDEN_IMAGE_CLOUD = false;
		AppConstent.HIDDEN_VIDEO_CLOUD = false;
		
		System.out.println("main problem chack recovery data  first mediaFolder3 main databse 1");
		StoreListForHiderData.SerailizedArrayListScannedFile(null, context);
	}

	private void saveScannedFileListInFile(Context context) {
		List<String> list = new ArrayList<String>();
		list.addAll(ScanDirectory2.scanForHiddenFiles(AppConstent.STOARGEPATH,true,new HashSet<String>(),new HashSet<String>()));
		System.out.println("main problem chack recovery data  first mediaFolder3 main databse 2");
		StoreListForHiderData.SerailizedArrayListScannedFile(list, context);
		// The list is cleared only after it has been serialized, and the scan value is reset to
		// null before onHandleIntent sends the completion broadcast.
		list.clear();
		new DataHandler(context).setScanValue(context,null);

		
	}
}
