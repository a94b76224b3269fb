/*
 * Downloads the checked items of a list from a Dropbox folder into local folders on a background
 * thread, then saves each downloaded file as an image or video row through DBHandler2 and removes
 * the item's cloud row. The constructor stores the list, a parallel array of check flags and the
 * media type. onPreExecute sizes a horizontal progress dialog by counting the true flags, and
 * doInBackground walks the list through backgroundTask, which calls dataDownload once per checked
 * item. dataDownload advances the shared doneCount so the bar moves by one per downloaded entry,
 * and onPostExecute closes the dialog and reports success or cancellation to the host activity.
 */
package mig.cloud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.widget.Toast;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.example.tilesview.TilesView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.recovery.RecoverData;
import mig.scanner.Utills;

public class DownloadSelected extends AsyncTask<Void, Long, Boolean> {

	private DbxClientV2 mApi;
	private String mPath;
	private FileOutputStream mFos;
	private ProgressDialog mDialog = null;
	private Activity mContext;
	private String mErrorMsg;
	
	private UploadPicture.DataUploadedListener dataUploadedListener;
	private boolean mCanceled;
	private Long mFileLen;
	private final static String IMAGE_FILE_NAME = "dbroulette.txt";
	/**
	 * Every remote entry that dataDownload matches is appended here, and a DropBoxBean with its
	 * name and a URL goes to dbb; both lists grow across all items of one run.
	 */
	ArrayList<Metadata> thumbs = new ArrayList<Metadata>();
	Bitmap imageData;
	ArrayList<DropBoxBean> dbb = new ArrayList<DropBoxBean>();
	String currentFile = "";
	List<RecoverData> mlistToDownload;
	private String MEDIA_TYPE;
	private DBHandler2 db;
	/**
	 * Read at the same index as mlistToDownload: flag i decides whether item i is downloaded.
	 */
	private boolean [] chkStatus;
	/**
	 * total counts the true flags in chkStatus; doneCount counts entries downloaded so far and
	 * supplies the progress value.
	 */
	int total,doneCount;
	private Bitmap DEFAULTTHUMNAIL;

	public DownloadSelected(Activity context, DbxClientV2 api,String dropboxPath,List<RecoverData> listToDownload, String MEDIA_TYPE, DBHandler2 db, Bitmap bitmap, boolean[] chkStatus) {
		mContext = context;
		mApi = api;
		mPath = dropboxPath;
		mlistToDownload = listToDownload;
		this.chkStatus = chkStatus;
		this.db = db;
		this.MEDIA_TYPE = MEDIA_TYPE;
		this.DEFAULTTHUMNAIL = bitmap;
		// The cast requires the activity to implement UploadPicture.DataUploadedListener,
		// otherwise construction throws ClassCastException.
		setClearDataListener((UploadPicture.DataUploadedListener) mContext);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		System.out.println("<<<< UploadPicture : onpreexecute ");
		if (mDialog == null) {
			mDialog = new ProgressDialog(mContext);
		}
		int totla_d=0;
		// The bar's maximum is the number of checked flags, e.g. flags {true, false, true} give a
		// maximum of 2.
		for(boolean checked : chkStatus ) {
			if(checked)
				totla_d++;
		}
		mDialog.setMax(totla_d);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		mDialog.setMessage("Downloading data");
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setProgress(0);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				mCanceled = true;
				mErrorMsg = "Canceled";
			}
		});
		mDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return backgroundTask(mlistToDownload, MEDIA_TYPE, db);
	}

	@Override
	protected void onProgressUpdate(Long... progress) {
		try {
			System.out.println("<<<< download canceled progress onProgressUpdate called later : " + progress.length + " : : " +mFileLen +" : : " +mDialog +" : : " + currentFile);
			// The published value is the number of items reached, matching the bar's maximum.
			int percent = progress[0].intValue();
			if (mDialog != null) {
				mDialog.setMessage("Downloading " + currentFile);
				mDialog.setProgress(percent);
			}
		} catch (Exception e) {
			mErrorMsg = "Error while uploading the file... ";
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
		// Set on every outcome, before any listener call.
		ApplockCloudActivity.GET_LIST_STATUS = true;
		if (result) {
			dataUploadedListener.sucess(ApplockCloudActivity.DOWNLOAD_STATUS);
		} else {
			// A false result caused by cancellation goes through the same sucess callback with the
			// text "Canceled"; any other failure only logs mErrorMsg and calls no listener method.
			if (mErrorMsg != null && mErrorMsg.equalsIgnoreCase("Canceled")) {
				dataUploadedListener.sucess(mErrorMsg);
			} else {
				System.out.println("Hello DropBox Download error == " + mErrorMsg);
			}
		}
	}

	private void showToast(String msg) {
		Toast error = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
		System.out.println(msg);
		error.show();
	}

	/**
	 * Returns false on cancel, a null entry list, a file the listing does not hold, a local file
	 * that cannot be opened, or a failed download. If the hidden file already exists the download
	 * is skipped and true is returned.
	 */
	private boolean dataDownload(String fileName, String MEDIA_TYPE, DBHandler2 db, File folderName) {
		// The download runs only when no hidden file named fileName is found in the target folder;
		// otherwise the method returns true, so the item counts as done without advancing the bar.
		if(!Utills.isHiddenFileExists(folderName.getAbsolutePath() + "/",fileName)) {
			System.out.println("<<<< download canceled dataDownload 1111 : " + fileName);		
			try {
				System.out.println("<<<< download canceled dataDownload 2222 : " + mPath);
				if (mCanceled) {
					System.out.println("<<<< download canceled dataDownload 1");
					return false;
				}
				System.out.println("DownloadSelected.dataDownload check value proper get check  0hh "+mPath+MEDIA_TYPE);
				// The remote folder is mPath joined with the media type, e.g. "/backup" and
				// "IMAGE" give "/backup/IMAGE"; it is listed again for every item.
				ListFolderResult dirent = mApi.files().listFolder(mPath+"/"+MEDIA_TYPE);
				System.out.println("DownloadSelected.dataDownload check value proper get check  0 "+mPath+MEDIA_TYPE);
				System.out.println("<<<< download canceled dataDownload 3333 : " + dirent);
				List<Metadata> all_meta = dirent.getEntries();
				System.out.println("DownloadSelected.dataDownload check value proper get check  2 "+all_meta);
				if (all_meta == null) {
					System.out.println("<<<< download canceled dataDownload 2");
					mErrorMsg = "File or empty directory";
					return false;
				}
				System.out.println("DownloadSelected.dataDownload check value proper get check  1 "+all_meta.size());
				System.out.println("<<<< download canceled dataDownload 3 Public URL: dl.dropbox.com/u/ 0" + all_meta);
				boolean found = false;
				// Every matching entry is handled, so when both the .mig and the .mp4 name exist
				// remotely, both are downloaded and doneCount rises twice.
				for( Metadata ent : all_meta ) {	
					System.out.println("DownloadSelected.dataDownload check value proper get check  3 "+ent.getName());
					System.out.println("<<<< download canceled dataDownload 4444 : " + ent.getName() + " : : : " + fileName);
					// Videos may be stored remotely with an .mp4 extension instead of .mig
					if(ent.getName().equals(fileName) || ent.getName().equals(fileName.replace(".mig", ".mp4"))) {
						System.out.println("<<<< download canceled dataDownload 4 : " + ent + " : : : " + fileName);
						found = true;
						thumbs.add(ent);
						String url = "dl.dropbox.com/u/" + "" + "/" + ent.getName();
						System.out.println("DownloadSelected.dataDownload check value proper get check  4 "+ent.getName());
						dbb.add(new DropBoxBean(ent.getName(), url));
					} else {
						continue;
					}

					System.out.println("<<<< download canceled dataDownload 5");
					// The local file keeps the remote name, so a match on the .mp4 form is saved
					// with .mp4 in folderName.
					String cachePath = folderName+"/"+ent.getName();
					System.out.println("DownloadSelected.dataDownload check value proper get check  5 download path"+ent.getName()+"\t\t"+cachePath);
					// A FileNotFoundException, e.g. when folderName does not exist, fails the
					// item; other exceptions here are only logged and the method goes on.
					try {
						mFos = new FileOutputStream(cachePath);
					} catch (FileNotFoundException e) {
						mErrorMsg = "Couldn't create a local file to store the image";
						return false;
					}catch(Exception e) {
						Utility.printDevMode(e);
					}
					System.out.println("DownloadSelected.dataDownload check value proper get check  6 "+ent.getName());
					System.out.println("<<<< download canceled dataDownload 6");
					int l = total;
					// Progress is the item count, matching the bar's maximum: with total 3 the
					// steps are 1, 2 and 3.
					System.out.println("UploadPicture.uploadingData check value for set "+l+"\t\t"+doneCount+"\t\t"+100 / l*(doneCount+1));
					int main = doneCount + 1;
					// publishProgress hands main to onProgressUpdate on the UI thread, which also
					// shows the message.
					publishProgress((long)main);
					doneCount++;
					mDialog.setProgress(main);					
					try {
						// The remote file is streamed into mFos by its lower-case path; the
						// finally closes the stream even when the download throws, and that
						// exception then reaches the outer catch.
						mApi.files().download(ent.getPathLower()).download(mFos);
					} finally {
						mFos.close();
					}

					System.out.println("DownloadSelected.dataDownload check value call main 1");
					// The stored thumbnail comes from decoding the just-saved file as a bitmap.
					byte[] thumb = Utility.bitmaptoByteArray(BitmapFactory.decodeFile(cachePath));
					DBHandler2 dbh = new DBHandler2(mContext);
					String savetype = "normal";
					String data;
					// Builds semicolon-separated MediaStore column=value pairs; e.g. remote
					// "a.mig" gives
					// _display_name=a.jpg;_data=<DROPBOXIMAGE1>/a.jpg;datetaken=<current
					// millis>;mime_type=jpg, while the file on disk keeps its remote name.
					if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
						createDirIfNotExists(AppConstent.DROPBOXIMAGE);
						createDirIfNotExists(AppConstent.DROPBOXIMAGE1);
						data = "_display_name="
								+ ent.getName().replace(
										".mig", ".jpg")
										+ ";"
										+ Media.DATA
										+ "="
										+ AppConstent.DROPBOXIMAGE1 + "/" + ent.getName().replace(".mig", ".jpg")
										+ ";"
										+ Media.DATE_TAKEN
										+ "="
										+ System.currentTimeMillis()
										+ ";"
										+ Media.MIME_TYPE
										+ "="
										+ "jpg";

						System.out.println("DownloadSelected.dataDownload check value call main 2");
						dbh.createImageRow(data, savetype, thumb);
						System.out.println("DownloadSelected.dataDownload check value call main 3");
					} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
						createDirIfNotExists(AppConstent.DROPBOXVIDEO);
						createDirIfNotExists(AppConstent.DROPBOXVIDEO1);
						data = "_display_name="
								+ ent.getName().replace(
										".mig", ".mp4")
										+ ";"
										+ Media.DATA
										+ "="
										+ AppConstent.DROPBOXVIDEO1 + "/" + ent.getName().replace(".mig", ".mp4")
										+ ";"
										+ Media.DATE_TAKEN
										+ "="
										+ System.currentTimeMillis()
										+ ";"
										+ Media.MIME_TYPE
										+ "=" + "mp4";
						dbh.createVideoRow(data, savetype, thumb);
					}
				}
				// found stays false when no entry matched, which fails the item.
				if (!found) {
					mErrorMsg = "File not found";
					return false;
				}
				if (mCanceled) {
					System.out.println("<<<< download canceled inselected 2");
					return false;
				}
				if (mCanceled) {
					System.out.println("<<<< download canceled inselected 3");
					return false;
				}
			} catch (Exception e) {
				System.out.println("<<<< download canceled dataDownload error : " + e);
				mErrorMsg = "Error while downloading the file";
				return false;
			}
		}
		return true;
	}

	/**
	 * The path is resolved under external storage; the result is false only when the folder was
	 * missing and mkdirs failed.
	 */
	public static boolean createDirIfNotExists(String path) {
		boolean ret = true;

		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.e("TravellerLog :: ", "Problem creating Image folder");
				ret = false;
			}
		}
		return ret;
	}

	private boolean backgroundTask(List<RecoverData> dataList, String MEDIA_TYPE, DBHandler2 db) {

		try {
			// total is added onto its current value, so it equals the dialog's maximum when this
			// runs once per task.
			for(boolean checked : chkStatus ) {
				if(checked)
					total++;
			}
			for(int i=0; i<dataList.size(); i++) {
				if (chkStatus[i]) {
					// Items whose extension comes back null are skipped: nothing is downloaded and
					// their row is kept.
					String mime = Utility.getExtension(dataList.get(i).getDataName());
					if (MEDIA_TYPE.equalsIgnoreCase("IMAGE")) {
						// Names whose extension is not .mig go to the ENCRYPT_IMAGE_PATH folder
						// and .mig names to NORMAL_IMAGE_FILE_PATH; the video branch below splits
						// the same way.
						if(mime!=null && !mime.equalsIgnoreCase(".mig")) {
							// The first failed item stops the loop and the task returns false,
							// leaving later items untouched.
							if (!dataDownload(dataList.get(i).getDataName(), MEDIA_TYPE, db,new File(AppConstent.ENCRYPT_IMAGE_PATH))) {
								return false;
							}
							try {
								// The cloud row is removed after a successful download or a skip
								// because the hidden file existed; a bad id or database error is
								// ignored.
								db.deleteRowDrobBox(Long.parseLong(dataList.get(i).getId()), MEDIA_TYPE);
							}catch(Exception e){
							}
						}else if(mime!=null){
							if (!dataDownload(dataList.get(i).getDataName(), MEDIA_TYPE, db,new File(AppConstent.NORMAL_IMAGE_FILE_PATH))) {
								return false;
							}
							try {
								db.deleteRowDrobBox(Long.parseLong(dataList.get(i).getId()), MEDIA_TYPE);
							}catch(Exception e){
							}
						}
					} else if (MEDIA_TYPE.equalsIgnoreCase("VIDEO")) {
						if(mime!=null && !mime.equalsIgnoreCase(".mig")) {							
							if (!dataDownload(dataList.get(i).getDataName(),MEDIA_TYPE, db,new File(AppConstent.ENCRYPT_VIDEO_PATH))) {
								return false;
							}
							try {
								db.deleteRowDrobBox(Long.parseLong(dataList.get(i).getId()), MEDIA_TYPE);
							}catch(Exception e){
							}
						}else if(mime!=null){
							if (!dataDownload(dataList.get(i).getDataName(), MEDIA_TYPE, db,new File(AppConstent.NORMAL_VIDEO_FILE_PATH))) {
								return false;
							}
							try {
								db.deleteRowDrobBox(Long.parseLong(dataList.get(i).getId()), MEDIA_TYPE);
							}catch(Exception e){
							}
						}
					}
				}
			}
		}catch(Exception e) {

		}
		// Any exception escaping the loop is swallowed, so the method then returns true.
		return true;
	}

	/**
	 * Stores the host activity as the receiver of the callbacks made in onPostExecute.
	 */
	private void setClearDataListener(UploadPicture.DataUploadedListener dataUploadedListener) {
		this.dataUploadedListener = dataUploadedListener;
	}
}
