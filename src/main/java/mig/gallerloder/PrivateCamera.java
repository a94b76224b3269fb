/*
 * Runs a private capture loop. It reads the "option" extra, launches the system image or video
 * capture screen, and on each successful result hides the new file on a worker thread. Hiding
 * means moving the file into a hidden folder with a ".mig" extension, deleting its MediaStore row
 * and storing a metadata string plus a thumbnail through DBHandler2. Workers report back through
 * handler, which shows toasts or relaunches the camera, while the activity relaunches capture
 * right away so the user can keep shooting. On devices flagged by IS_set_Camera below API O_MR1,
 * startCamera tells the camera to write straight to the hidden ".mig" path.
 * HandleImageForMicroMax2 then only records it. A cancelled capture triggers a media rescan and
 * ends the activity.
 */
package mig.gallerloder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video.VideoColumns;
import android.view.View;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

import mig.Utility.Utility;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;

public class PrivateCamera extends Activity {
    private final static int VIDEO_LIMIT = 2;
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int VIDEO_REQUEST_CODE = 2;
    /**
     * Static, so once onCreate sets it for a matching model or manufacturer it stays true for
     * later instances in the same process; nothing here resets it. startCamera and
     * onActivityResult must test the same condition so a result is handled the way the capture was
     * launched.
     */
    static boolean IS_set_Camera = Build.MODEL.equalsIgnoreCase("Micromax A110Q");


    /**
     * Links launch and result on the direct-write path: startCamera sets it before starting the
     * camera, and HandleImageForMicroMax2 rebuilds the same ".mig" path from it after RESULT_OK.
     */
    private static String imagename;
    DBHandler2 dbh;
    /**
     * Holds "image" or "video" from the launching intent. The handler also reads it to choose
     * between photo and video toast text.
     */
    String option;

    /**
     * Created on the main thread, so handleMessage runs there and the worker threads post here
     * instead of touching the UI. what 1 shows a saved toast, 2 a not-saved toast, 4 reopens the image camera,
     * and any other code (3 included) is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (option.equalsIgnoreCase("image"))
                        Toast.makeText(PrivateCamera.this,
                                "photo saved to gallery hider",
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(PrivateCamera.this,
                                "video saved to gallery hider",
                                Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    if (option.equalsIgnoreCase("image"))
                        Toast.makeText(PrivateCamera.this,
                                "photo could not be saved to gallery hider",
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(PrivateCamera.this,
                                "video could not be saved to gallery hider",
                                Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    startPrivateCamera();
                    break;
                default:
                    break;
            }
        }
    };

    int androidApi;
    DataHandler dataHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundDrawable(getResources().getDrawable(
                R.color.black));
        setContentView(view);
        dbh = new DBHandler2(this);
        dataHandler = new DataHandler(this);
        Bundle b = getIntent().getExtras();
        // Requires both the extras bundle and the "option" key; if either is missing, the
        // equalsIgnoreCase calls below throw NullPointerException.
        option = b.getString("option");
        // Empties the shared list of original paths so that the cancel-time scan in
        // onActivityResult covers only files captured in this session.
        AppConstent.FILESTOSCAN.clear();
        if (android.os.Build.MODEL.equalsIgnoreCase("HTC Desire 210 dual sim")) {
            IS_set_Camera = true;
        } else if (android.os.Build.MODEL.contains("Karbonn")) {
            IS_set_Camera = true;
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("GIONEE")) {
            IS_set_Camera = true;
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            IS_set_Camera = true;
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            IS_set_Camera = true;
        }
        // Any other option value launches nothing, leaving the activity on its black view.
        if (option.equalsIgnoreCase("image")) {
            System.out.println("PrivateCamera.startCamera check camera >>>>1");
            startPrivateCamera();
            AppAnalytics.sendScreenName(this, "Private Camera – Picture");

        } else if (option.equalsIgnoreCase("video")) {
            startPrivateCameraVideo();
            AppAnalytics.sendScreenName(this, "Private Camera – Videos");

        }
        androidApi = android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Any failure to launch, such as no camera app, shows a toast and finishes the activity.
     */
    private void startCamera() {
        try {
            System.out.println("PrivateCamera.startCamera check camera >>>>1");
            // Direct-write branch: a fresh timestamp name such as "12345.jpg" is kept in
            // imagename, and EXTRA_OUTPUT points at NORMAL_IMAGE_FILE_PATH + "12345.mig". The
            // photo is therefore written straight into the hidden folder and never goes through
            // renameFile1.
            if (IS_set_Camera && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                System.out.println("PrivateCamera.startCamera check camera >>>>2");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                imagename = getImageName();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(imagename));
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            } else {
                System.out.println("PrivateCamera.startCamera check camera >>>>3");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
        } catch (Exception e) {
            Toast.makeText(PrivateCamera.this, "camera not available",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Single entry point for (re)opening image capture; it is called from onCreate,
     * onActivityResult, handler message 4 and the AsyncTask's onPostExecute.
     */
    private void startPrivateCamera() {
        System.out.println("PrivateCamera.startCamera check camera >>>>0");
        startCamera();
    }

    /**
     * Like the fallback image branch, no output path is supplied, so handleVideoHide must find the
     * recorded file through the returned Uri or the newest MediaStore row.
     */
    private void startPrivateCameraVideo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.setFlags(0);
            startActivityForResult(intent, VIDEO_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(PrivateCamera.this, "camera not available",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Runs on a plain thread and touches the UI only through handler. It reports what 1 when the
     * file was moved and what 2 when data is null or the move failed.
     */
    private void HandleImage(final Intent data) {
        new Thread() {
            public void run() {
                System.out.println("Hello  PrivateCamera.HandleImage data = " + data);
                if (data != null) {

                    Uri uri = data.getData();
                    System.out.println("Hello  PrivateCamera.HandleImage uri before = " + uri);
                    // If there is no Uri, the "data" thumbnail bitmap is inserted into MediaStore
                    // to get one. Any failure leaves uri null for the fallback below.
                    if (uri == null) {
                        try {
                            Bitmap photo = (Bitmap) data.getExtras().get("data");
                            uri = getImageUri(getApplicationContext(), photo);
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                        System.out.println("check getting uri from dummy fffff" + uri);
                    }
                    System.out.println("Hello  PrivateCamera.HandleImage uri middle = " + uri);
                    // The fallback queries the whole external images table. Because of the
                    // DATE_TAKEN DESC order, the first row is the newest image on the device.
                    if (uri == null)
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    System.out.println("Hello  PrivateCamera.HandleImage uri = " + uri);
                    Cursor cursor = null;
                    int id = 0;
                    String dataName = "";
                    String dataPath = "";
                    String datetaken = "";
                    String mime = "";
                    try {
                        cursor = PrivateCamera.this.getContentResolver().query(
                                uri,
                                new String[]{
                                        ImageColumns._ID,
                                        ImageColumns.DISPLAY_NAME,
                                        ImageColumns.DATA, ImageColumns.DATE_TAKEN,
                                        ImageColumns.MIME_TYPE},
                                null,
                                null,
                                ImageColumns.DATE_TAKEN + " DESC");

                        // Only the first row is read. With no rows, id stays 0 and the strings
                        // stay empty.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            id = cursor.getInt(0);
                            dataName = cursor.getString(1);
                            dataPath = cursor.getString(2);
                            datetaken = cursor.getString(3);
                            mime = cursor.getString(4);
                        }

                    } catch (Exception e) {
                        System.out.println("Hello exception=" + e);

                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    System.out.println("Hello PrivateCamera.HandleImage data Path= " + dataPath);
                    // The original path is queued before the move so that a later cancel can ask
                    // the scanner to refresh that location.
                    AppConstent.FILESTOSCAN.add(dataPath);
                    // The thumbnail is decoded from the original file, so this must come before
                    // renameFile1 moves it away.
                    Bitmap bmp = Utility.getBitmap(dataPath);

                    byte[] thumb = Utility.bitmaptoByteArray(bmp);
                    // renameFile1 moves the file into NORMAL_IMAGE_FILE_PATH with a ".mig"
                    // extension, and its boolean result decides between what 1 and what 2.
                    boolean fileMoved = Utility.renameFile1(dataPath,
                            dataName, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);
                    System.out.println("PrivateCamera.run check imag move successfully " + fileMoved);
                    if (fileMoved) {

                        // The MediaStore row is removed only after a successful move, so the photo
                        // stops appearing in other galleries without losing a file that failed to
                        // move.
                        Utility.deleteImageFromMedia(getContentResolver(),
                                id + "", "", "a6");

                        // Builds ';'-separated key=value pairs ending in the
                        // privatecamera=privatevalue marker, e.g.
                        // "_display_name=a.jpg;_data=/sdcard/DCIM/a.jpg;datetaken=…;mime_type=image/jpeg;privatecamera=privatevalue".
                        // _data keeps the pre-move path.
                        String storedata = ImageColumns.DISPLAY_NAME + "="
                                + dataName + ";" + ImageColumns.DATA + "="
                                + dataPath + ";" + ImageColumns.DATE_TAKEN
                                + "=" + datetaken + ";"
                                + ImageColumns.MIME_TYPE + "=" + mime
                                + ";privatecamera=privatevalue";

                        dbh.createImageRow(storedata, "normal", thumb);
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();

    }

    private void HandleImageForMicroMax2() {
        new Thread(new Runnable() {

            @Override
            public void run() {

                String dataName = "";
                String dataPath = "";
                String datetaken = "";
                String mime = "";
                try {

                    dataName = imagename;
                    dataPath = AppConstent.INTERNALSDCARDPATH + "/Camera/DCIM/"
                            + imagename;

                    datetaken = getCurrentTimeMilisecond();

                    mime = "image/*";
                    Thread.sleep(50);

                } catch (Exception e) {
                    System.out.println("Hello <<<exception=" + e);

                }
                // Rebuilds the exact path getImageUri(String) gave the camera; for "12345.jpg"
                // that is NORMAL_IMAGE_FILE_PATH + "12345.mig".
                String name = Utility.stripExtension(imagename, ".");

                String mypath = AppConstent.NORMAL_IMAGE_FILE_PATH
                        + name + ".mig";

                // If the camera did not write the file, what 3 is sent. The handler ignores it, so
                // the user sees no toast.
                if (new File(mypath).exists()) {
                    Bitmap bmp = Utility.getBitmap(mypath);
                    byte[] thumb = Utility.bitmaptoByteArray(bmp);

                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                    }

                    String storedata = ImageColumns.DISPLAY_NAME + "="
                            + dataName + ";" + ImageColumns.DATA + "="
                            + dataPath + ";" + ImageColumns.DATE_TAKEN
                            + "=" + datetaken + ";"
                            + ImageColumns.MIME_TYPE + "=" + mime
                            + ";privatecamera=privatevalue";

                    dbh.createImageRow(storedata, "normal", thumb);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }

                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }

                // Capture is reopened through the handler whether or not the save succeeded. This
                // is how the loop continues on this path, because onActivityResult does not
                // relaunch the camera here.
                handler.sendEmptyMessage(4);
            }
        }).start();
    }

    /**
     * Same synthesised-metadata save as HandleImageForMicroMax2, but the camera is reopened from
     * onPostExecute on the UI thread once the background work has finished, instead of through
     * handler message 4.
     */
    class HandleImageForMicroMax extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            String dataName = "";
            String dataPath = "";
            String datetaken = "";
            String mime = "";
            try {

                dataName = imagename;
                dataPath = AppConstent.INTERNALSDCARDPATH + "/Camera/DCIM/"
                        + imagename;

                datetaken = getCurrentTimeMilisecond();

                mime = "image/*";

            } catch (Exception e) {
                System.out.println("Hello <<<exception=" + e);

            }
            String name = Utility.stripExtension(imagename, ".");

            String mypath = AppConstent.NORMAL_IMAGE_FILE_PATH
                    + name + ".mig";

            if (new File(mypath).exists()) {
                Bitmap bmp = Utility.getBitmap(mypath);
                byte[] thumb = Utility.bitmaptoByteArray(bmp);

                String storedata = ImageColumns.DISPLAY_NAME + "="
                        + dataName + ";" + ImageColumns.DATA + "="
                        + dataPath + ";" + ImageColumns.DATE_TAKEN
                        + "=" + datetaken + ";"
                        + ImageColumns.MIME_TYPE + "=" + mime
                        + ";privatecamera=privatevalue";

                dbh.createImageRow(storedata, "normal", thumb);
                handler.sendEmptyMessage(1);
            } else {
                // Code 3 falls to the handler's default case, so a missing file produces no toast.
                handler.sendEmptyMessage(3);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            startPrivateCamera();
        }

    }

    /**
     * data may be null. Without a Uri the whole video table is queried, sorted by DATE_TAKEN DESC,
     * and the first row returned is used.
     */
    private void handleVideoHide(final Intent data) {
        new Thread() {
            public void run() {
                Uri uri = data != null ? data.getData() : null;
                if (uri == null)
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = null;
                int id = 0;
                String dataName = "";
                String dataPath = "";
                String datetaken = "";
                String mime = "";
                try {
                    cursor = PrivateCamera.this.getContentResolver().query(
                            uri,
                            new String[]{
                                    VideoColumns._ID,
                                    VideoColumns.DISPLAY_NAME,
                                    VideoColumns.DATA,
                                    VideoColumns.DATE_TAKEN,
                                    VideoColumns.MIME_TYPE},
                            null,
                            null,
                            VideoColumns.DATE_TAKEN + " DESC");
                    // Only null is checked. On an empty cursor, getInt throws, the empty catch
                    // swallows it, and the defaults (id 0, empty strings) are carried forward.
                    if (cursor != null) {
                        cursor.moveToFirst();
                        id = cursor.getInt(0);
                        dataName = cursor.getString(1);
                        dataPath = cursor.getString(2);
                        datetaken = cursor.getString(3);
                        mime = cursor.getString(4);
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                // The thumbnail is looked up by MediaStore id, so this must happen before
                // deleteVideoFromMedia removes that row.
                byte[] thumb = saveThumbnailVideo(id);

                boolean fileMoved = Utility.renameFile1(dataPath,
                        dataName, ".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);

                if (fileMoved) {

                    String storedata = VideoColumns.DISPLAY_NAME + "="
                            + dataName + ";" + VideoColumns.DATA + "="
                            + dataPath + ";" + VideoColumns.DATE_TAKEN
                            + "=" + datetaken + ";"
                            + VideoColumns.MIME_TYPE + "=" + mime + ";privatecamera=privatevalue";

                    System.out.println("PrivateCamera.run check value main video call 1");


                    Utility.deleteVideoFromMedia(
                            getContentResolver(), id + "");

                    System.out.println("PrivateCamera.run check value main video call 2\t\t" + id);
                    dbh.createVideoRow(storedata, "normal", thumb);
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }

            }
        }.start();

    }

    /**
     * Uses MINI_KIND when AppConstent.ISA111 is set and the smaller MICRO_KIND otherwise. If no
     * thumbnail is available, it falls back to the bundled gallery_thumb drawable, so it is not
     * left null on that account.
     */
    private byte[] saveThumbnailVideo(int id) {
        byte[] thumb = null;
        Bitmap bmp = null;
        if (AppConstent.ISA111) {
            bmp = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id,
                    MediaStore.Video.Thumbnails.MINI_KIND, null);
            if (bmp == null)
                bmp = BitmapFactory.decodeResource(getResources(),
                        mig.app.gallery.R.drawable.gallery_thumb);
            thumb = Utility.bitmaptoByteArray(bmp);

        } else {
            bmp = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id,
                    MediaStore.Video.Thumbnails.MICRO_KIND, null);
            if (bmp == null)
                bmp = BitmapFactory.decodeResource(getResources(),
                        mig.app.gallery.R.drawable.gallery_thumb);
            thumb = Utility.bitmaptoByteArray(bmp);

        }
        return thumb;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println("PrivateCamera.onActivityResultcheck call camera onactivityresult a" + resultCode);
        // Only RESULT_OK and RESULT_CANCELED are acted on. Any other code leaves the activity open
        // on its black view without relaunching capture.
        switch (resultCode) {
            case Activity.RESULT_OK:
                System.out.println("PrivateCamera.onActivityResultcheck call camera onactivityresult ab" + resultCode);
                if (requestCode == IMAGE_REQUEST_CODE) {
                    // Must mirror startCamera's branch condition; otherwise a photo written
                    // directly to the .mig path would be searched for in MediaStore, or the
                    // reverse.
                    if (IS_set_Camera && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                        System.out.println("PrivateCamera.onActivityResultcheck call camera onactivityresult abd" + resultCode);
                        HandleImageForMicroMax2();

                    } else {
                        System.out.println("PrivateCamera.onActivityResultcheck call camera onactivityresult abc" + resultCode);
                        // Hiding runs on a worker while capture reopens immediately. The loop ends
                        // only when the user cancels the camera, which reaches the RESULT_CANCELED
                        // case.
                        HandleImage(data);
                        startPrivateCamera();
                    }
                } else if (requestCode == VIDEO_REQUEST_CODE) {
                    handleVideoHide(data);
                    startPrivateCameraVideo();
                }
                break;
            case Activity.RESULT_CANCELED:
                // Unless the ISMICROMAX or IS_KITKAT flag is set, a media-mounted broadcast for
                // the whole internal storage path requests a full rescan. With either flag set,
                // only the paths collected in FILESTOSCAN are scanned, and nothing is scanned if
                // that list is empty.
                if (!AppConstent.ISMICROMAX && !AppConstent.IS_KITKAT) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                            .parse("file://" + AppConstent.INTERNALSDCARDPATH)));
                } else {
                    if (AppConstent.FILESTOSCAN.size() > 0) {
                        Utility.scanFileForMicromax(this,
                                AppConstent.FILESTOSCAN);
                    }
                }

                finish();
                break;

            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and parses the returned content
     * Uri string. Any exception, such as one caused by a null bitmap, is logged and the method
     * returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri uri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(
                    inContext.getContentResolver(), inImage, "Title", null);
            uri = Uri.parse(path);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        return uri;
    }

    @Override
    public void finish() {
        // Every finish, including the ones in the launch catch blocks, also calls
        // MainMenu.setFalse with this tag.
        super.finish();

        MainMenu.setFalse(" privatecamera : finish");
    }

    /**
     * Strips the extension and appends ".mig" directly to NORMAL_IMAGE_FILE_PATH with no separator
     * added. HandleImageForMicroMax2 relies on building the identical path from imagename.
     */
    private Uri getImageUri(String imagename) {
        Uri uri = null;
        try {
            String s = Utility.stripExtension(imagename, ".");
            File file = new File(AppConstent.NORMAL_IMAGE_FILE_PATH + s
                    + ".mig");
            uri = Uri.fromFile(file);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        return uri;
    }

    /**
     * The name is the epoch-millisecond timestamp plus ".jpg", so two calls in the same
     * millisecond produce the same name.
     */
    public String getImageName() {
        String image_name = getCurrentTimeMilisecond();
        return image_name + ".jpg";
    }

    /**
     * Returns epoch milliseconds as a decimal string. It is used both for capture file names and
     * as the DATE_TAKEN value in synthesised metadata.
     */
    public String getCurrentTimeMilisecond() {
        Date date = new Date();
        String dateTime = String.valueOf(date.getTime());
        return dateTime;
    }
}
