/*
 * Holds app-wide storage paths and device checks as statics computed once when the class loads.
 * These cover the external-storage root and the hidden .SystemDataPlus folders for normal and
 * encrypted copies of each media type. They also cover recovery and Dropbox folders and
 * manufacturer and model flags. Derived finals are built from INTERNALSDCARDPATH at load time, so
 * reassigning that field later does not move them. The other non-final statics are shared flags,
 * counters and paths that callers read and write directly.
 */
package mig.gallerloder;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConstent {
	public static final String APK = "apk";
	public static final String ZIP = "zip";
	public static final String MUSIC = "music";
	public static final String DOCUMENT = "document";
	public static final String EBOOK = "ebook";
	/**
	 * Not final, but every path below that uses it has already captured its value before anyone
	 * can change it.
	 */
	public static String INTERNALSDCARDPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String MANUFRACTURE = Build.MANUFACTURER.toString();
	public static final boolean IS_LG_E615 = Build.MODEL.toString()
			.equalsIgnoreCase("LG-E615");
	public static final boolean ISA111 = Build.MODEL.toString()
			.equalsIgnoreCase("A111");

	/**
	 * True only for a Micromax manufacturer whose model is not A111.
	 */
	public static final boolean ISMICROMAX = MANUFRACTURE
			.equalsIgnoreCase("Micromax") ? !ISA111 : false;
	/**
	 * True on API 19 and later.
	 */
	public static boolean IS_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? true
			: false;
	public static final String TEMPFOLDER = INTERNALSDCARDPATH + File.separator
			+ "Micromax" + File.separator + "Temp" + File.separator;

	public static final String STOARGEPATH = INTERNALSDCARDPATH;
	public static final String GALLERYLOCK = INTERNALSDCARDPATH
			+ File.separator + "Gallery Hider" + File.separator;

	/**
	 * Lists the storage root once at class load; it is null when the root is not a readable
	 * directory. Static initializers run in textual order, so this must stay below STOARGEPATH,
	 * which would otherwise still be null here.
	 */
	public static final String[] STORAGELIST = getStorageList(STOARGEPATH);

	public static final String PRIVATE_VALUE = "privatevalue";
	public static final String PRIVATE_CAMERA = "privatecamera";
	public static String SYSTEM_FOLDER_PATH = INTERNALSDCARDPATH
			+ "/.SystemDataPlus/";
	public static final String IMAGE_PATH = INTERNALSDCARDPATH
			+ "/.SystemDataPlus/.Data1/";
	public static final String VIDEO_PATH = INTERNALSDCARDPATH
			+ "/.SystemDataPlus/.Data3/";
	public static final String NORMAL_FILE_PATH = INTERNALSDCARDPATH
			+ "/.SystemDataPlus/.NormalHidden/";
	public static final String ENCRYPT_FILE_PATH_NEW = INTERNALSDCARDPATH
			+ "/.SystemDataPlus/";

	/**
	 * A second set of encrypted folders beside .Data1 and .Data3, under the same .SystemDataPlus
	 * root.
	 */
	public static final String IMAGE_PATH_NEW = ENCRYPT_FILE_PATH_NEW
			+ ".EncryptImage/";
	public static final String VIDEO_PATH_NEW = ENCRYPT_FILE_PATH_NEW
			+ ".EncryptVideo/";

	/**
	 * The same folders without the storage root, for appending to some other root.
	 */
	public static final String ENCRY_IMAGE_FILE_LOCATION = "/.SystemDataPlus/.Data1/";
	public static final String ENCRY_VIDEO_FILE_LOCATION = "/.SystemDataPlus/.Data3/";
	public static final String MIG_IMAGE_FILE_LOCATION = "/.SystemDataPlus/.NormalHidden/Image/";
	public static final String MIG_VIDEO_FILE_LOCATION = "/.SystemDataPlus/.NormalHidden/Video/";

	public static final String ENCRY_IMAGE_FILE_LOCATION_NEW = "/.SystemDataPlus/.EncryptImage/";
	public static final String ENCRY_VIDEO_FILE_LOCATION_NEW = "/.SystemDataPlus/.EncryptVideo/";

	public static List<String> FILESTOSCAN = new ArrayList<String>();

	public static final String NORMAL_IMAGE_FILE_PATH = NORMAL_FILE_PATH
			+ "Image/";
	public static final String NORMAL_VIDEO_FILE_PATH = NORMAL_FILE_PATH
			+ "Video/";
	public static final String NORMAL_DOC_FILE_PATH = NORMAL_FILE_PATH + "doc/";
	public static final String NORMAL_APK_FILE_PATH = NORMAL_FILE_PATH + "apk/";
	public static final String NORMAL_ZIP_FILE_PATH = NORMAL_FILE_PATH + "zip/";
	public static final String NORMAL_MUSIC_FILE_PATH = NORMAL_FILE_PATH
			+ "music/";
	public static final String NORMAL_EBOOK_FILE_PATH = NORMAL_FILE_PATH
			+ "ebook/";
	public static final String ENCRIPTED_DOC_FILE_PATH = ENCRYPT_FILE_PATH_NEW
			+ ".Encryptdoc/";
	public static final String ENCRIPTED_APK_FILE_PATH = ENCRYPT_FILE_PATH_NEW
			+ ".Encryptapk/";
	public static final String ENCRIPTED_ZIP_FILE_PATH = ENCRYPT_FILE_PATH_NEW
			+ ".Encryptzip/";
	public static final String ENCRIPTED_MUSIC_FILE_PATH = ENCRYPT_FILE_PATH_NEW
			+ ".Encryptmusic/";
	public static final String ENCRIPTED_EBOOK_FILE_PATH = ENCRYPT_FILE_PATH_NEW
			+ ".Encryptebook/";

	public static final String EXTENSION = ".mig";

	public static final String RECOVERY_PATH = INTERNALSDCARDPATH
			+ "/Recovery/";

	/**
	 * DROPBOXIMAGE and DROPBOXVIDEO name the same folder; only their Image and Video children
	 * differ.
	 */
	public static final String DROPBOXIMAGE = INTERNALSDCARDPATH + "/Dropbox";
	public static final String DROPBOXIMAGE1 = DROPBOXIMAGE + "/Image";
	public static final String DROPBOXVIDEO = INTERNALSDCARDPATH + "/Dropbox";
	public static final String DROPBOXVIDEO1 = DROPBOXVIDEO + "/Video";
	public static final String RECOVERY_PATH1 = INTERNALSDCARDPATH
			+ "/Recovery";
	/**
	 * Gives .../Recovery/Encrypted with no trailing slash, while RECOVERY_PATH ends in one and
	 * RECOVERY_PATH1 does not.
	 */
	public static final String RECOVERY_ENCRYPT_PATH = RECOVERY_PATH
			+ "Encrypted";
	public static String DO_NOT_DELETE_FILE = "do_not_delete";
	public static String IMP_FOLDER_FILE = "Don't_delete_this_folder";
	public static String BKP_ALL_FILES = "Backup_all_files_when_required";

	public static boolean NORMAL_IMAGE = false;
	public static boolean ENCRYPT_IMAGE = false;
	public static boolean NORMAL_VIDEO = false;
	public static boolean ENCRYPT_VIDEO = false;
	public static boolean SCAN_SYSTEM_DATA_PLUS_FOLDER = false;

	public static boolean HIDDEN_IMAGE_CLOUD = false;
	public static boolean HIDDEN_VIDEO_CLOUD = false;
	public static String ENCRYPT_IMAGE_PATH = "NA";
	public static String ENCRYPT_DOC_PATH = "NA";
	public static String ENCRYPT_VIDEO_PATH = "NA";

	/**
	 * Fixed absolute paths, not derived from INTERNALSDCARDPATH.
	 */
	public static String SYSTEM_DATA_PLUS_PATH1 = "/storage/emulated/0/.SystemDataPlus";
	public static String SYSTEM_DATA_PLUS_PATH2 = "/storage/emulated/legacy/.SystemDataPlus/";
	public static String SYSTEM_DATA_PLUS_PATH3 = "/storage/sdcard0/.SystemDataPlus/";

	public static int START_INDEX = 0;
	public static int START_INDEX_DROPBOX_LIST = 0;
	public static int ROW_ID_DROPBOX_ROWS = 0;
	public static int TOTAL_COUNT = 15;
	public static int START_INDEX_RECOVERY_BEAN1 = 0;
	public static int START_INDEX_RECOVERY_BEAN2 = 0;
	public static boolean IS_ALLROW_FETCHED = false;

	/**
	 * Both start at 0: ROW_ID by default, OLD_ROW_ID explicitly.
	 */
	public static long ROW_ID, OLD_ROW_ID = 0;

	public static final int HIDING_LIMIT = 50;
	public static final int ENCRYPTION_IMAGE_LIMIT = 5;
	public static final int ENCRYPTION_VIDEO_LIMIT = 1;
	public static final int ENCRYPTION_AUDIO_LIMIT = 5;

	public static final int MIN_SDCARD_SIZE = 10;

	/**
	 * Returns the text from the first separator through the second slash. For /storage/emulated/0,
	 * s is 0 and e is 8, giving /storage/. With no second slash e is -1, so the end is 0 and
	 * /sdcard gives an empty string. A root with no separator at all makes substring throw. d is
	 * never null here.
	 */
	private static String getStoragePath(String Root) {
		System.out.println("AppConstent.getStoragePath dddddddddddddddddd");
		System.out.println("AppConstent.getStoragePath check file name root "
				+ Root);

		int s = Root.indexOf(File.separator);
		int e = Root.indexOf('/', s + 1);
		System.out.println("AppConstent.getStoragePath check file name root e"
				+ s + "\t\t" + e);
		String d = Root.substring(s,
				Root.length() < (e + 1) ? Root.length() : e + 1);
		System.out.println("AppConstent.getStoragePath check file name root d"
				+ d);

		System.out.println("Hello AppConstent.getStoragePath() " + d);
		return d==null?"":d;

	}

	/**
	 * File.list returns null for a missing or non-directory path and any exception is swallowed,
	 * so callers must handle a null array.
	 */
	private static String[] getStorageList(String root) {
		String[] list = null;
		try {
			list = new File(root).list();
		} catch (Exception e) {

		}
		return list;
	}

}
