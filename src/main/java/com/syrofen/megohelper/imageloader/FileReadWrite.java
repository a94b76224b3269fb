/*
 * Reads, writes and deletes text and PNG files in subfolders of a hidden ".Syrofen" folder on
 * external storage. Each method checks isSdCardPresent first. When storage is not mounted, text
 * reads, writes and deletes fall back to the app's private files directory and use only the file
 * name, ignoring subFolder, while image writes give up. The constructor creates the root folder
 * and the write methods create one level of subfolder, so a nested subFolder needs its parents to
 * exist already. Failures are caught and turned into fixed results: "Point" from readFile, "0"
 * from readExternal and an empty path from writeImageFile.
 */
package com.syrofen.megohelper.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * File helpers rooted at the ".Syrofen" folder on external storage.
 */
public class FileReadWrite {

    public static final String PATH_MYMEAL = "mymeal";
    public static final String FILE_NAME = "points.txt";
    public final String folderpath_saved;
    FileOutputStream fos;
    File outputFile;
    public static String inAppFile = "purchaseStatus.txt";

    /**
     * Ignores ctx and builds the path from the external storage root, e.g. "<root>/.Syrofen"; it
     * does not create the folder.
     */
    public static String getFolderPath(Context ctx) {

        String path1 = Environment.getExternalStorageDirectory() + File.separator + ".Syrofen";
        return path1;
    }

    /**
     * mkdir creates only the last path element and its result is ignored, so the root folder is
     * attempted even when storage is not mounted.
     */
    public FileReadWrite(Context applicationContext) 
	{
    	folderpath_saved=getFolderPath(applicationContext);

        File file = new File(folderpath_saved);
        if (!file.exists())
            file.mkdir();
    }

    /**
     * Creates "WorkoutVideo" under the root if it is missing and returns its path; the root must
     * already exist for that mkdir to succeed.
     */
    public static String getWorkoutFolderPath(Context ctx) {

        File file = new File(getFolderPath(ctx) + "/WorkoutVideo");
        if (!file.exists())
            file.mkdir();
        return getFolderPath(ctx) + "/WorkoutVideo";
    }

    public String getParentPath() 
    {
        return folderpath_saved;
    }

    /**
     * Returns the trimmed file content; a missing file or any other exception gives "Point", which
     * a caller cannot tell apart from a file holding that word.
     */
    public String readFile(Context context, String subFolder, String file_name) 
	{
        try 
		{
            String readString = "";
            if (isSdCardPresent()) 
			{
                File filePath = new File(getParentPath() + "/" + subFolder + "/"+ file_name);
                FileInputStream fIn = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(fIn);
                char[] inputBuffer = new char[(int) fIn.getChannel().size()];
                isr.read(inputBuffer);
                isr.close();
                String readString1 = new String(inputBuffer);
                readString = readString1.trim();
                Log.v("Test", "File Data from file "+ filePath + "  is =  " + readString);
            } else 
            {
                File myfolder = new File(getParentPath() + "/" + subFolder+ "/");
                outputFile = new File(myfolder, file_name);

                File outputFile = new File(myfolder, file_name);
                FileInputStream fIn = context.openFileInput(file_name);

                InputStreamReader isr = new InputStreamReader(fIn);
                char[] inputBuffer = new char[(int) fIn.getChannel().size()];
                isr.read(inputBuffer);
                isr.close();
                String readString1 = new String(inputBuffer);
                readString = readString1.trim();
                Log.v("Test", "Data from file "+ FILE_NAME + "  is =  "+ readString);
            }
            return readString;
        } 
		catch (Exception e) 
		{
        }
        return "Point";
    }

    /**
     * Overwrites the target file with readString; in the private-storage branch MODE_PRIVATE also
     * replaces any earlier content. Exceptions are printed and swallowed, so the caller gets no
     * sign of failure.
     */
    public void writeFile(Context context, String readString, String subFolder, String file_name)
	{
        try {
            if (isSdCardPresent()) {
                File myfolder = new File(getParentPath() + "/" + subFolder);
                if (!myfolder.exists()) {
                    myfolder.mkdir();
                }
                outputFile = new File(myfolder, file_name);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                        new FileOutputStream(outputFile));
                try {
                    outputStreamWriter.write(readString);
                } finally {
                    outputStreamWriter.close();
                }
            } else {
                Log.v(readString, "data written in file " + file_name+ " is = " + readString);
                FileOutputStream fOut = context.openFileOutput(file_name,
                        Context.MODE_PRIVATE);
                fos = fOut;

                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(readString);
                osw.flush();
                osw.close();
            }
        } catch (Exception ioe) {
            System.out.println("File ReadWrite exception = "
                    + ioe.getMessage());
            ioe.printStackTrace();
        }
    }

    /**
     * Decodes Base64 image data and saves it as a PNG, returning the absolute path. It returns ""
     * when storage is not mounted (after a toast), when the data does not decode to a bitmap, or
     * when an IOException occurs.
     */
    public  String writeImageFile(Context context, String readString,
                                  String subFolder, String file_name) {
        String savedPath = "";
        try {
            if (!isSdCardPresent()) {
                Toast.makeText(context, "No Data Storage", Toast.LENGTH_SHORT)
                        .show();
            }else {
                File myfolder = new File(getParentPath() + "/" + subFolder);
                if (!myfolder.exists()) {
                    myfolder.mkdir();
                }
                Bitmap rootBitmap = decodeBase64(readString);
                if (rootBitmap == null) {
                    return savedPath;
                }
                outputFile = new File(myfolder, file_name);
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                // PNG is lossless, so the quality value 100 has no effect here.
                rootBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                savedPath = outputFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savedPath;
    }

    public static Bitmap decodeBase64(String encodeImage) {
        // Flag 0 is Base64.DEFAULT; decodeByteArray returns null when the bytes are not an image,
        // and writeImageFile checks for that.
        byte[] decodedByte = Base64.decode(encodeImage, 0);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * The result of delete is ignored, so a missing file passes silently; without mounted storage,
     * only fileName in private storage is removed.
     */
    public void deleteFile(Context context, String subFolder, String fileName) {
        if (isSdCardPresent()) {
            File outputFile = new File(getParentPath() + "/" + subFolder + "/"
                    + fileName);
            outputFile.delete();
        } else {
            File file = new File(context.getFileStreamPath(fileName)
                    .toString());
            file.delete();
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only media counts as absent, so both reads and writes take
     * the private-storage branch.
     */
    public boolean isSdCardPresent() {
        // Enviroment Check to read sdcard or memory

        String state = null;
        state = Environment.getExternalStorageState();

        return state != null ? Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) : false;
    }

    /**
     * True for any existing file or directory at path, and false whenever storage is not mounted.
     */
    public boolean isFolder(String path) {
        if (isSdCardPresent()) {
            File imageFile = new File(path);
            if (imageFile.exists())
                return true;
        }
        return false;
    }

    /**
     * Reads one block of at most 30 chars from an absolute path, e.g. a 45-char file yields its
     * first 30, trimmed; any exception yields "0".
     */
    public String readExternal(String filePath) {

        String readString = "";
        try {
            FileInputStream fIn = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fIn);
            char[] inputBuffer = new char[30];
            isr.read(inputBuffer);
            isr.close();
            String readString1 = new String(inputBuffer);
            readString = readString1.trim();
            Log.v("Test", "File Data from file " + filePath + "  is =  "
                    + readString);
            return readString;
        } catch (Exception e) {
        }
        return "0";
    }
}
