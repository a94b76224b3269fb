package mig.Utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dranemex.admobad.EngineHandler;
import com.gc.materialdesign.utils.Utils;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megohelper.Handler.FAQActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mig.datahandler.DBHandler2;
import mig.datahandler.DBHandler_old;
import mig.gallerloder.AppConstent;
import mig.myprogress.Row;

/**
 * The app's shared helpers (static); isOnline, isValid and getDrawableTheme are the SDK's. The
 * file helpers work on the vault folders of AppConstent; a hidden record is the text
 * "_display_name=..;_data=..;datetaken=..;mime_type=.." that the hiding screens store.
 */
public class Utility extends AuthUtility {

	private static final String TAG = "Utility";
	/** Longest side a thumbnail is decoded to, in pixels. */
	private static final int THUMB_SIZE = 200;

	/** True while a screen of the app hides or unhides files. */
	public static boolean isHidingFromApp = false;
	/** True while ShareHiderService hides shared files. */
	public static boolean isHidingFromServices = false;
	/** The last free name checkFileExitsRetName found. */
	public static String newname = "";

	public static void printDevMode(Throwable e) {
		e.printStackTrace();
	}

	/** For a StackOverflowError: its stack is too deep to print. */
	public static void printDevModeStack(Throwable e) {
		Log.e(TAG, String.valueOf(e));
	}

	/* ------------------------------------------ names ------------------------------------------ */

	/** The text before the last sep ("a.b.jpg", "." gives "a.b"); str as it is without one. */
	public static String stripExtension(String str, String sep) {
		if (str == null || str.lastIndexOf(sep) < 0) {
			return str;
		}
		return str.substring(0, str.lastIndexOf(sep));
	}

	/** The extension with its dot ("a.jpg" gives ".jpg"), or "" when there is none. */
	public static String getExtension(String name) {
		if (name == null || name.lastIndexOf('.') < 0) {
			return "";
		}
		return name.substring(name.lastIndexOf('.'));
	}

	/** The same folder as path, the file named stripExtension(newName) + ext. */
	public static String changePath(String path, String newName, String ext) {
		String parent = new File(path).getParent();
		String name = stripExtension(newName, ".") + ext;
		return parent == null ? name : parent + File.separator + name;
	}

	/**
	 * The document category (AppConstent.DOCUMENT, APK, MUSIC, EBOOK, ZIP) of an extension or MIME type, as the
	 * vault's folders file them (getFolderPathName): any other extension is a document.
	 */
	public static String getFileType(String mime) {
		String type = mime == null ? "" : mime.toLowerCase();
		if (type.startsWith(".")) {
			type = type.substring(1);
		}
		if (type.equals("apk") || type.contains("android.package-archive")) {
			return AppConstent.APK;
		}
		if (type.equals("mp3") || type.equals("ogg") || type.startsWith("audio/")) {
			return AppConstent.MUSIC;
		}
		if (type.contains("pdf")) {
			return AppConstent.EBOOK;
		}
		if (type.contains("zip")) {
			return AppConstent.ZIP;
		}
		return AppConstent.DOCUMENT;
	}

	/**
	 * When dir already holds name (or its hidden form stem.mig), the first free "stem(n).ext",
	 * also kept in newname; "" when the name is free.
	 */
	public static String checkFileExitsRetName(String dir, String name) {
		if (!isTaken(dir, name)) {
			return "";
		}
		String stem = stripExtension(name, ".");
		String ext = getExtension(name);
		int n = 0;
		String candidate;
		do {
			candidate = stem + "(" + n++ + ")" + ext;
		} while (isTaken(dir, candidate));
		newname = candidate;
		return candidate;
	}

	private static boolean isTaken(String dir, String name) {
		return new File(dir + name).exists()
				|| new File(dir + stripExtension(name, ".") + AppConstent.EXTENSION).exists();
	}

	/* ------------------------------------- hidden records ------------------------------------- */

	/** A stored record as MediaStore columns, to insert it back; the privatecamera mark is left out. */
	public static ContentValues splitData(String record) {
		ContentValues values = new ContentValues();
		if (record == null) {
			return values;
		}
		for (String pair : record.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && !pair.substring(0, eq).equalsIgnoreCase(AppConstent.PRIVATE_CAMERA)) {
				values.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return values;
	}

	/** The value of key in a stored record, "" when it has none. */
	public static String getData(String record, String key) {
		String value = splitData(record).getAsString(key);
		return value == null ? "" : value;
	}

	/* ------------------------------------------ files ------------------------------------------ */

	public static boolean isFileExits(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * Moves src to destDir + stripExtension(name) + ext (a separator is added to destDir if it has
	 * none), making the folder; true once the file is there.
	 */
	public static boolean renameFile1(String src, String name, String ext, String destDir) {
		try {
			File from = new File(src);
			if (!from.exists()) {
				return false;
			}
			if (!destDir.endsWith(File.separator)) {
				destDir = destDir + File.separator;
			}
			File to = new File(destDir + stripExtension(name, ".") + ext);
			to.getParentFile().mkdirs();
			if (from.renameTo(to)) {
				return true;
			}
			if (copy(from, to)) {
				from.delete();
				return true;
			}
		} catch (Exception e) {
			printDevMode(e);
		}
		return false;
	}

	/**
	 * Deletes a hidden file for good: the other arguments name where an unhide would have put it,
	 * and nothing goes there. True once src is gone.
	 */
	public static boolean DeleteFile(String src, String name, String ext, String destDir) {
		File file = new File(src);
		return file.delete() || !file.exists();
	}

	/** A plain copy of src to dst (a viewer's temporary copy of a hidden file). */
	public static void copyFileToHiddenpath(String src, String dst) {
		new File(dst).getParentFile().mkdirs();
		copy(new File(src), new File(dst));
	}

	private static boolean copy(File from, File to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (Exception e) {
			printDevMode(e);
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			printDevMode(e);
		}
	}

	/** A new file named name in path's folder (path may end with name), or null. */
	public static FileOutputStream getEncryptedStream(String path, String name) {
		try {
			File dir = new File(path);
			if (dir.getName().equals(name)) {
				dir = dir.getParentFile();
			}
			dir.mkdirs();
			return new FileOutputStream(new File(dir, name));
		} catch (Exception e) {
			printDevMode(e);
			return null;
		}
	}

	/** Appends text to the app's file fileName (a log). */
	public static void writeStringAsFile(Context context, String text, String fileName) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(context.getFilesDir(), fileName), true);
			writer.write(text);
		} catch (Exception e) {
			printDevMode(e);
		} finally {
			close(writer);
		}
	}

	/** Bytes in f and everything under it. */
	public static long getFileSize(File f) {
		if (f == null || !f.exists()) {
			return 0;
		}
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/** Deletes everything under the folder f (f itself stays); a plain file is deleted. */
	public static void deleteFiles(File f) {
		if (f == null) {
			return;
		}
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
				child.delete();
			}
		} else {
			f.delete();
		}
	}

	/** Deletes the Micromax temporary folder of the viewers' copies. */
	public static void deleteMicromaxFiolder() {
		File dir = new File(AppConstent.TEMPFOLDER);
		deleteFiles(dir);
		dir.delete();
	}

	/** Makes the vault's folders: hidden and encrypted images, videos and documents. */
	public static void createFolders() {
		String[] folders = {AppConstent.SYSTEM_FOLDER_PATH, AppConstent.NORMAL_IMAGE_FILE_PATH,
				AppConstent.NORMAL_VIDEO_FILE_PATH, AppConstent.NORMAL_DOC_FILE_PATH,
				AppConstent.NORMAL_APK_FILE_PATH, AppConstent.NORMAL_ZIP_FILE_PATH,
				AppConstent.NORMAL_MUSIC_FILE_PATH, AppConstent.NORMAL_EBOOK_FILE_PATH,
				AppConstent.IMAGE_PATH_NEW, AppConstent.VIDEO_PATH_NEW,
				AppConstent.ENCRIPTED_DOC_FILE_PATH, AppConstent.ENCRIPTED_APK_FILE_PATH,
				AppConstent.ENCRIPTED_ZIP_FILE_PATH, AppConstent.ENCRIPTED_MUSIC_FILE_PATH,
				AppConstent.ENCRIPTED_EBOOK_FILE_PATH};
		for (String folder : folders) {
			new File(folder).mkdirs();
		}
	}

	/** Free space of the external storage, in MB. */
	public static long getAvailableExternalMemorySize() {
		return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
	}

	/* ---------------------------------------- bitmaps ---------------------------------------- */

	/** A thumbnail of the picture file (a hidden .mig one too), or null. */
	public static Bitmap getBitmap(String path) {
		return decodeFile(new File(path), THUMB_SIZE, THUMB_SIZE);
	}

	/** The picture at path, decoded near the screen's size, or null. */
	public static Bitmap getBitmapFromPath(Context context, String path) {
		return decodeFile(new File(path), getWidth(context), getHeight(context));
	}

	/** The picture decoded at the smallest power-of-two scale that still covers width x height, or null. */
	public static Bitmap decodeFile(File f, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getAbsolutePath(), options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
		} catch (Exception e) {
			printDevMode(e);
		} catch (OutOfMemoryError e) {
			printDevMode(e);
		}
		return null;
	}

	/** The break-in viewer's large picture: as decodeFile. */
	public static Bitmap decodeFile_new_new(File f, int width, int height) {
		return decodeFile(f, width, height);
	}

	/** A thumbnail as JPEG bytes for the vault's thumb column, or null. */
	public static byte[] bitmaptoByteArray(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/* -------------------------------------- media store -------------------------------------- */

	/** True while the media scanner scans a volume. */
	public static boolean isMediaScannerScanning(ContentResolver cr) {
		Cursor cursor = null;
		try {
			cursor = cr.query(MediaStore.getMediaScannerUri(),
					new String[]{MediaStore.MEDIA_SCANNER_VOLUME}, null, null, null);
			return cursor != null && cursor.moveToFirst();
		} catch (Exception e) {
			printDevMode(e);
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Removes a picture's gallery row, by id or else by path; tag names the caller in the log. */
	public static void deleteImageFromMedia(ContentResolver cr, String id, String path, String tag) {
		int rows = isValid(id) ? deleteRow(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
				: deleteRow(cr, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA, path);
		Log.d(TAG, tag + ": " + rows + " image row(s) deleted");
	}

	public static void deleteVideoFromMedia(ContentResolver cr, String id) {
		deleteRow(cr, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
	}

	public static void deleteAudioFromMedia(ContentResolver cr, String id) {
		deleteRow(cr, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
	}

	private static int deleteRow(ContentResolver cr, Uri table, String id) {
		return deleteRow(cr, table, BaseColumns._ID, id);
	}

	private static int deleteRow(ContentResolver cr, Uri table, String column, String value) {
		try {
			if (isValid(value)) {
				return cr.delete(table, column + "=?", new String[]{value});
			}
		} catch (Exception e) {
			printDevMode(e);
		}
		return 0;
	}

	/** Has the media scanner read each file (gone ones drop out of the gallery). */
	public static void scanFileForMicromax(Context context, List<String> files) {
		MediaScannerConnection.scanFile(context.getApplicationContext(),
				new ArrayList<String>(files).toArray(new String[0]), null, null);
	}

	/** Has the media scanner read one temporary copy, for a viewer app to open it. */
	public static void scanTempMicromaxFile(Context context, String path) {
		MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
	}

	/** Has the media scanner read every file under root outside hidden folders, on a worker thread. */
	public static void scanKitKatFiles(final Context context, final String root) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> files = new ArrayList<String>();
				listVisibleFiles(new File(root), files);
				if (!files.isEmpty()) {
					scanFileForMicromax(context, files);
				}
			}
		}).start();
	}

	private static void listVisibleFiles(File dir, List<String> files) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isHidden()) {
				continue;
			}
			if (child.isDirectory()) {
				listVisibleFiles(child, files);
			} else {
				files.add(child.getAbsolutePath());
			}
		}
	}

	/**
	 * The file path of a picked picture (a file, document or media Uri); throws
	 * IllegalArgumentException when it has none.
	 */
	public static String getRealPathFromUriNew(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Uri table = uri;
		String selection = null;
		String[] args = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			String[] id = DocumentsContract.getDocumentId(uri).split(":");
			table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			selection = BaseColumns._ID + "=?";
			args = new String[]{id[id.length - 1]};
		}
		Cursor cursor = context.getContentResolver().query(table,
				new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
		try {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		throw new IllegalArgumentException("No file path for " + uri);
	}

	/* ---------------------------------- moving the old vault ---------------------------------- */

	/** Moves the pictures of the old version's database (newsystemplus) into the vault's database. */
	public static void moveImageFile(DBHandler_old old) {
		moveOldRows(old, true);
	}

	/** Moves the videos of the old version's database (newsystemplus) into the vault's database. */
	public static void moveVideoFile(DBHandler_old old) {
		moveOldRows(old, false);
	}

	/**
	 * Each "normal" and "encryption" row goes to DBHandler2 (its Data and type as they are) and
	 * then out of the old database. Encrypted files stay in .Data1 / .Data3, which the vault keeps
	 * reading while they exist; a normal file the old version left there moves to
	 * NORMAL_*_FILE_PATH + stem.mig, where the vault reads it now. The vault's database is opened
	 * from SYSTEM_FOLDER_PATH as it is.
	 */
	private static void moveOldRows(DBHandler_old old, boolean image) {
		createFolders();
		DBHandler2 db = new DBHandler2(null, AppConstent.SYSTEM_FOLDER_PATH);
		String oldFolder = image ? AppConstent.IMAGE_PATH : AppConstent.VIDEO_PATH;
		String folder = image ? AppConstent.NORMAL_IMAGE_FILE_PATH : AppConstent.NORMAL_VIDEO_FILE_PATH;
		for (String type : new String[]{"normal", "encryption"}) {
			List<Row> rows = image ? old.fetchAllImageRows(type) : old.fetchAllVideoRows(type);
			for (Row row : rows) {
				byte[] thumb = null;
				if (type.equals("normal")) {
					String name = getData(row.Data, "_display_name");
					String hidden = stripExtension(name, ".") + AppConstent.EXTENSION;
					if (!isFileExits(folder + hidden) && !renameFile1(oldFolder + name, name, AppConstent.EXTENSION, folder)) {
						renameFile1(oldFolder + hidden, name, AppConstent.EXTENSION, folder);
					}
					if (isFileExits(folder + hidden)) {
						thumb = bitmaptoByteArray(image ? getBitmap(folder + hidden) : ThumbnailUtils
								.createVideoThumbnail(folder + hidden, MediaStore.Video.Thumbnails.MICRO_KIND));
					}
				}
				boolean moved = image ? db.createImageRow(row.Data, type, thumb) : db.createVideoRow(row.Data, type, thumb);
				if (moved && image) {
					old.deleteImageRow(row._Id);
				} else if (moved) {
					old.deleteVideoRow(row._Id);
				}
			}
		}
		db.close();
		old.close();
	}

	/* ------------------------------------------- UI ------------------------------------------- */

	public static void hideKeyBoard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** A toast, shown from the main thread whatever thread asks. */
	public static void customeToast(final Context context, final String message, final int duration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, duration).show();
			}
		});
	}

	/** The status bar in a darker shade of color, as the help SDK's screens do. */
	public static void setstatusBarColor(int color, Activity activity) {
		FAQActivity.setstatusBarColor(color, activity);
	}

	/** A spinning wait dialog with message that the user can't cancel; the caller shows it. */
	public static Dialog startProgressDialogDownload(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		return dialog;
	}

	public static void callBannerAd(Context context, FrameLayout banner) {
		EngineHandler.getInstance(context).callBannerAd(banner);
	}

	/* ----------------------------------------- device ----------------------------------------- */

	public static boolean getIsServiceRunning(Context context, Class<?> serviceClass) {
		return Utils.getIsServiceRunning(context, serviceClass);
	}

	/** The first Google account's e-mail address, or "". */
	public static String getGoogleEmailID(Context context) {
		try {
			for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
				return account.name;
			}
		} catch (Exception e) {
			printDevMode(e);
		}
		return "";
	}

	/** True when a SIM card is in and ready. */
	public static boolean isSimExists(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** Screen width in pixels. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Screen height in pixels. */
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
