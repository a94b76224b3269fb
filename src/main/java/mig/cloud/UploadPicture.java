/*
 * Uploads the checked entries of a list of recovered media files to a Dropbox folder in the
 * background, one file at a time, and records each upload as a database row with a thumbnail. The
 * constructor registers a broadcast receiver that can dismiss the progress dialog. onPreExecute
 * sizes the dialog to the number of checked entries, and doInBackground walks the list.
 * onPostExecute unregisters the receiver and reports the outcome to the activity through
 * DataUploadedListener. The dialog's cancel flag is checked before each entry, and the first
 * failed upload stops the whole batch.
 */
package mig.cloud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import mig.Utility.Utility;
import mig.datahandler.DBHandler2;
import mig.recovery.RecoverData;
import mig.scanner.Utills;

public class UploadPicture extends AsyncTask<Void, Long, Boolean> {

	private String mPath;
	private Activity mContext;
	private ProgressDialog mDialog;
	private String mErrorMsg;
	private DbxClientV2 mApi;
	private String MEDIA_TYPE; 
 private List<RecoverData> dataList;
 /**
  * One flag per dataList entry, read by the same index; an entry is handled only when its flag is
  * true, so the array must be at least as long as the list.
  */
 private boolean[] chkStatus;

	private DBHandler2 mdb;
	private Bitmap DEFAULTTHUMNAIL ;
	private int mAllFileLen;
	/**
	 * Set by the dialog's cancel listener and read by the background loop before each entry; a
	 * file already being sent is not interrupted.
	 */
	private boolean mCanceled = false;

	/**
	 * Byte length of the file currently being uploaded, set in uploadingData.
	 */
	private long mFileLen;
	/**
	 * Number of true flags, counted in backgroundTask. For example, three checked entries give 3,
	 * and doneCount then runs 1, 2, 3 as uploads finish.
	 */
	int total;
	int doneCount =0;
	
	private DataUploadedListener dataUploadedListener;

	public UploadPicture(Activity context, DbxClientV2 api,
			String dropboxPath, List<RecoverData> allfile,String MEDIA_TYPE,DBHandler2 db,Bitmap bitmap ,boolean[] status) {

		

		mContext = context;
		mAllFileLen = allfile.size();
		mApi = api;
		mPath = dropboxPath;
		dataList = allfile;
		chkStatus = status;

		mdb=db;
		this.MEDIA_TYPE=MEDIA_TYPE;
		DEFAULTTHUMNAIL = bitmap;

		IntentFilter intent = new IntentFilter();
		intent.addAction("finish_cloud_Activity");

		// Unregistered in onPostExecute, where a caught IllegalArgumentException covers a receiver
		// that is no longer registered.
		mContext.registerReceiver(finishActivityReciever, intent);
		
		// The activity passed in must implement DataUploadedListener, or this cast throws
		// ClassCastException during construction.
		setClearDataListener((DataUploadedListener) mContext);

	}
	private BroadcastReceiver finishActivityReciever = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			intent.getStringExtra("FromWhere");
			System.out.println("====dummy activity====finishActivityReciever == from :"+intent.getStringExtra("FromWhere"));
			if (mDialog != null) {
				if (mDialog.isShowing()) {
					mDialog.dismiss();
					// Setting the field to null makes later progress updates and onPostExecute
					// skip the dialog.
					mDialog=null;
				}
			}
		}
	};


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		System.out.println("<<<< UploadPicture : onpreexecute ");
		
		if (mDialog == null) {
			mDialog = new ProgressDialog(mContext);
		}
		// The maximum equals the number of checked entries, so the count of finished uploads can
		// be used directly as the bar position.
		int max_value =0;
		for (int i = 0; i < dataList.size(); i++) {
			if (chkStatus[i] == true) {
				max_value++;
			}
		}
		mDialog.setMax(max_value);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setMessage("Uploading data");
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setProgress(0);
		// Outside touches are turned off above, so this listener only runs when the dialog is
		// cancelled by other means, such as the back key.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mCanceled = true;
				mErrorMsg = "Canceled";
			}
		});
		if (mDialog != null) {
			mDialog.show();
		}

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return backgroundTask(dataList, MEDIA_TYPE,mdb);

	}

	@Override
	protected void onProgressUpdate(Long... progress) {

		int i = (int) ((100.0 * progress[0] / mFileLen) + 0.5);
		int percent1=progress[0].intValue();

		System.out.println("UploadPicture.onProgressUpdate check value "+progress + "\t\t"+progress[0]);
		
		if (mDialog != null) {

			// The published value is the count of uploaded entries. It is used as the
			// progress value directly.
			mDialog.setProgress(percent1);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {

		// Set on every outcome: success, cancel and failure.
		ApplockCloudActivity.GET_LIST_STATUS = true;
		try {
			mContext.unregisterReceiver(finishActivityReciever);
		} catch (IllegalArgumentException e) {
		}

		if (mDialog != null) {

			if (mDialog.isShowing()) {
				mDialog.dismiss();
				mDialog=null;
			}
		}
		// Success and user cancel both call sucess. Success passes UPLOAD_STATUS and cancel passes
		// "Canceled". Any other failure only logs mErrorMsg, and the listener is not called.
		if (result) {
			dataUploadedListener.sucess(ApplockCloudActivity.UPLOAD_STATUS);

		} else {
			if (mErrorMsg != null && mErrorMsg.equalsIgnoreCase("Canceled")) {
				dataUploadedListener.sucess(mErrorMsg);
			}else{
				System.out.println("Hello DropBox Uploading error == " + mErrorMsg);
			}
		}
	}

	private void showToast(String msg) {

		Toast error = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
		error.show();
	}

	private boolean backgroundTask(List<RecoverData> dataList, String MEDIA_TYPE, DBHandler2 db) {
		
		// Fills total, which uploadingData divides by to compute its logged percentage.
		for(boolean checked : chkStatus)
		{
		  if(checked)
		  {
		    total++;
		  }
		}
		
		for (int i = 0; i < dataList.size(); i++) {
			// Returning false here leads onPostExecute into the "Canceled" branch.
			if (mCanceled) {
				return false;
			}
			if (chkStatus[i] == true) {
				Bitmap thumbdata = null;
				// Images get a thumbnail from their file path and videos get one through the list
				// index. Either falls back to the shared default bitmap. For any other media type
				// no upload is made and no row is written, and the loop goes on to the next entry.
				if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {

					thumbdata = Utills.saveImageThumNail(dataList.get(i).getDataPath());
					if(thumbdata == null)
					{
						thumbdata = DEFAULTTHUMNAIL;
					}

				} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
					
					thumbdata = Utills.saveThumNail(i,MEDIA_TYPE,mContext);
					if(thumbdata == null)
					{
						thumbdata = DEFAULTTHUMNAIL;
					}

				}
				boolean uploadData = false;
				if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {

					uploadData = uploadingData(
							dataList.get(i).getDataPath(), MEDIA_TYPE,i);
					if (uploadData == false) {
						return false;
					} 
				} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
					uploadData = uploadingData(
							dataList.get(i).getDataPath(), MEDIA_TYPE, i);
					if (uploadData == false) {
						return false;
					} 
				}

				// Runs only after uploadingData returned true, so a row is written both for a new
				// upload and for a file that was already in the folder.
				if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
					byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
					String data = Utills.getImageDataToStore(i,dataList);
					db.createDropBoxRow(data,MEDIA_TYPE,thumb);
				}else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
					byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
					String data = Utills.getVideoDataToStore(i,dataList);
					db.createDropBoxRow(data,MEDIA_TYPE,thumb);
				}
				// Only bitmaps made for this entry are recycled; the shared default stays usable
				// for later entries.
				if(thumbdata != null && thumbdata != DEFAULTTHUMNAIL)
				{
					thumbdata.recycle();
				}

			}
		}
		return true;
	}

	/**
	 * Returns true when the file is in the Dropbox folder: uploaded now, or already there (then it
	 * is not sent again). A failure returns false, and that ends the batch.
	 */
	private boolean uploadingData(String file, String MEDIA_TYPE, int i){
		
		if (MEDIA_TYPE != null) {
			FileInputStream fis = null;
			
			try {
				
				File filee = new File(file);
				fis = new FileInputStream(filee);
				mFileLen = filee.length();
				byte[] bs = new byte[(int) mFileLen];
				
				System.out.println("<<<< UploadPicture : background : " + filee.getName()+"  = : : "+fis.available());
				
				// For example, mPath "/backup" with IMAGE and photo.jpg gives the target
				// "/backup/IMAGE/photo.jpg".
				String path = mPath + "/" + MEDIA_TYPE + "/";
				// Already in the Dropbox folder: not sent again. A folder not made yet holds nothing.
				boolean flag = false;
				try {
					// The match is by exact file name only, so a different file with the same name
					// counts as present.
					for (Metadata entry : mApi.files().listFolder(mPath + "/" + MEDIA_TYPE).getEntries()) {
						flag = flag || entry.getName().equals(filee.getName());
					}
				} catch (ListFolderErrorException e) {
				}
				if (flag == false) {
					System.out.println("UploadPicture.uploadingData check success 1 "+path + filee.getName());
					// The open stream is read to its end as the upload body.
					mApi.files().uploadBuilder(path + filee.getName())
					.withMode(WriteMode.OVERWRITE).uploadAndFinish(fis);
				}
				
				int ttl = total;
				System.out.println("UploadPicture.uploadingData check value for set "+ ttl +"\t\t"+doneCount+"\t\t"+(100/ttl)*(doneCount+1));
				// With total 3 and doneCount 0 this gives 33 times 1 = 33. The value is only
				// logged.
				int main = (100 / ttl) * (doneCount + 1);
				
				
				// The first published value is 1 because doneCount is incremented after
				// publishing.
				publishProgress((long) (doneCount + 1));
				doneCount=doneCount+1;
				
				// Copied into a local so a null assignment by the broadcast receiver cannot come
				// between the check and the call.
				ProgressDialog dialog = mDialog;
				if (dialog != null) {
					dialog.setProgress(doneCount);
				}
				System.out.println("UploadPicture.uploadingData check success 2"+main);
					return true;
			} catch (Exception e) {

				System.out.println("UploadPicture.uploadingData check call exceptionn " +e );

				mErrorMsg = "This app wasn't authenticated properly.";
				return false;

			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
		}
		// A null media type is treated as a failed upload.
		return false;
	}
	
	/**
	 * Called by onPostExecute on success and on user cancel.
	 */
	public  interface DataUploadedListener {
		public void sucess(String status);
	}
	
	private void  setClearDataListener(DataUploadedListener dataUploadedListener) {
		this.dataUploadedListener = dataUploadedListener;
	}

}
