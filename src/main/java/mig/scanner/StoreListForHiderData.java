package mig.scanner;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import mig.Utility.Utility;

/**
 * Keeps the hider's lists of names and paths (the scanned hidden files, the hidden-folder data,
 * the Dropbox image and video names) as serialized ArrayLists in the app's files folder, under
 * the names Utills deletes them by. Saving null removes a list; reading a list never saved gives
 * null.
 */
public class StoreListForHiderData {

    private static final String SCANNED_FILE_LIST = "SCANNED_FILE_LIST";
    private static final String HIDDEN_FOLDER_DATA = "HIDDEN_FOLDER__DATA";
    private static final String DROPBOX_IMAGES_LIST = "DROPBOX_IMAGES_LIST";
    private static final String DROPBOX_VIDEOS_LIST = "DROPBOX_VIDEOS_LIST";

    public static void SerailizedArrayListScannedFile(List<String> list, Context context) {
        save(context, SCANNED_FILE_LIST, list);
    }

    public static ArrayList<String> dSerailizedArrayListScannedFile(Context context) {
        return load(context, SCANNED_FILE_LIST);
    }

    public static void SerailizedArrayListhiddenFolder(List<String> list, Context context) {
        save(context, HIDDEN_FOLDER_DATA, list);
    }

    public static ArrayList<String> dSerailizedArrayListhiddenFolder(Context context) {
        return load(context, HIDDEN_FOLDER_DATA);
    }

    public static void SerailizedArrayListDropBoxIMAGES(List<String> list, Context context) {
        save(context, DROPBOX_IMAGES_LIST, list);
    }

    public static ArrayList<String> dSerailizedArrayListDropBoxIMAGES(Context context) {
        return load(context, DROPBOX_IMAGES_LIST);
    }

    public static void SerailizedArrayListDropBoxVIDEOS(List<String> list, Context context) {
        save(context, DROPBOX_VIDEOS_LIST, list);
    }

    public static ArrayList<String> dSerailizedArrayListDropBoxVIDEOS(Context context) {
        return load(context, DROPBOX_VIDEOS_LIST);
    }

    private static synchronized void save(Context context, String name, List<String> list) {
        File file = new File(context.getFilesDir(), name);
        if (list == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(new ArrayList<String>(list));
        } catch (Exception e) {
            Utility.printDevMode(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized ArrayList<String> load(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (ArrayList<String>) in.readObject();
        } catch (Exception e) {
            Utility.printDevMode(e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
