/*
 * Shows the saved break-in photos as a list and lets the user enlarge or delete each one. onCreate
 * reads a '#'-separated path string from DataHandler and keeps only paths whose file still exists.
 * For each path it builds a date, a time and a location label into lists that share one index. A
 * background Load task decodes the thumbnails and then attaches the MyList adapter. A row tap
 * opens an overlay with a larger image, and a confirmed delete removes the file and its stored
 * path, then restarts the activity so every list is rebuilt from storage.
 */
package mig.breakin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mig.Utility.CustomView;
import mig.Utility.Utility;
import mig.app.gallery.HandleFaceBook;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;

public class ViewImageGallery extends AppCompatActivity {

    LayoutInflater layoutInflater;
    MyList listAdapter;
    ListView listview;
    RelativeLayout user_frame, frame_bg;
    Button remove_frame, frame_delete;
    TextView frame_date;
    ImageView unkown_user_photo;
    private int count;
    /**
     * Index of the photo the overlay or a row's delete button refers to; set by the item click and
     * by MyList delete buttons, and read by showPrompt's confirm action.
     */
    public int current_index = 0;
    String[] data_array;
    /**
     * Filled by setThumbNailData with exactly one entry per arrPath entry (a bitmap or null), so
     * MyList can look up thumbnails by list position.
     */
    private ArrayList<Bitmap> thumbnails;
    /**
     * arrPath, date_time, time and location_image are parallel lists: entry i of each describes
     * the same photo.
     */
    private ArrayList<String> arrPath, date_time, time, location_image;
    String message;

    private CustomView customMenu;

    CustomView dialog;

    DataHandler dataHandler;
    LinearLayout no_alerts;
    GuestDisableDialog dialog1;

    /**
     * imagepath and imagepath3 hold the same directory and imagepath2 is its parent; imagepath2
     * filters the MediaStore query in recoverIt and imagepath is passed to the media scanner.
     */
    public static String imagepath = Environment.getExternalStorageDirectory().getPath() + "/.DroidBreak/BreakIn";
    public static String imagepath2 = Environment.getExternalStorageDirectory().getPath() + "/.DroidBreak";
    public static String imagepath3 = Environment.getExternalStorageDirectory().getPath() + "/.DroidBreak/BreakIn";

    /**
     * Dialog id handled by onCreateDialog.
     */
    private static final int LOADING_DATA = 1;

    CustomView mProgressDialog = null;
    FrameLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_brek_attempt_gallery2);
        iniHeader();
        // Calls MainMenu.setFalse here and again when the screen is left by back; onResume calls
        // setTrue.
        MainMenu.setFalse("3");
        message = getResources().getString(R.string.wanna_delete);

        dataHandler = new DataHandler(getApplicationContext());

        user_frame = (RelativeLayout) findViewById(R.id.user_frame);
        frame_bg = (RelativeLayout) findViewById(R.id.frame_bg);
        remove_frame = (Button) findViewById(R.id.remove_frame);
        unkown_user_photo = (ImageView) findViewById(R.id.unknown_user_photo);
        frame_date = (TextView) findViewById(R.id.frame_date);
        frame_delete = (Button) findViewById(R.id.frame_delete);

        no_alerts = (LinearLayout) findViewById(R.id.no_alerts);
        listview = (ListView) findViewById(R.id.listView1);
        banner = (FrameLayout) findViewById(R.id.banner);
        // Ad loading failures are only logged, so the gallery still opens.
        try {
            EngineHandler.getInstance(this).callBannerAd(banner);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        layoutInflater = getLayoutInflater();

        // Closing the overlay re-enables the list, which the item click disabled while the overlay
        // was shown.
        remove_frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                user_frame.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                listview.setEnabled(true);
                listview.setFocusable(true);

            }
        });

        // Any exception while reading or splitting the stored string leaves data_array null, which
        // yields an empty gallery rather than a crash.
        try {
            data_array = dataHandler.get_image_path(getApplicationContext()).split("#");
            System.out.println("orignal data " + dataHandler.get_image_path(getApplicationContext()));
        } catch (Exception e1) {
            data_array = null;
        }


        if (data_array == null) {
            arrPath = new ArrayList<String>(0);
        } else {
            arrPath = new ArrayList<String>(data_array.length);
        }

        // Entries for files that are gone are dropped here, including the empty segments left when
        // deleteFile blanks a path out of the stored string.
        if (data_array != null) {
            for (String s : data_array) {
                File file = new File(s);
                if (file.exists()) {

                    arrPath.add(s);

                }
            }
        }

        // recoverIt runs only while the stored recovery status is false; it sets the status to
        // true for each photo it finds.
        if (!dataHandler.get_recStatus(getApplicationContext())) {
            recoverIt();
        }
        date_time = new ArrayList<>();
        time = new ArrayList<>();
        location_image = new ArrayList<>();


        System.out.println("Path Length  " + arrPath.size());
        // Date and time both come from the file's last-modified time, not from the file name.
        for (int i = 0; i < arrPath.size(); i++) {
            date_time.add(getDateData(arrPath.get(i), true));
            time.add(getDateData(arrPath.get(i), false));
            // the location text is stored in the file name after "___"
            if (arrPath.get(i).split("___").length > 1) {

                // Example: a path ending "IMG___Park.jpg" gives main "Park.jpg" and label "Park";
                // text after a further dot in the label would be cut off.
                String main = (arrPath.get(i).split("___")[1]);
                System.out.println("ViewImageGallery.onCreate check value main ddd  " + main);
                String filname = (main.split("\\.")[0]);
                System.out.println("ViewImageGallery.onCreate check filne name ssss " + main);
                location_image.add(filname);
            } else {

                location_image.add("");

            }

        }

        thumbnails = new ArrayList<Bitmap>(arrPath.size());
        listAdapter = new MyList();

        // The adapter is attached only in Load.onPostExecute, after every thumbnail has been
        // decoded, so getView never indexes past the end of thumbnails.
        new Load().execute("");

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Taps are ignored while the overlay is already open.
                if (user_frame.getVisibility() == View.GONE) {

                    try {
                        user_frame.setVisibility(View.VISIBLE);
                        System.out.println("setting index as " + position);
                        current_index = position;
                        banner.setVisibility(View.GONE);
                        Bitmap final_bitma = null;
                        // Any Throwable, including running out of memory while decoding, leaves
                        // final_bitma null, so the overlay shows no image.
                        try {
                            int width = getWindowManager().getDefaultDisplay()
                                    .getWidth();
                            final_bitma = Utility.decodeFile_new_new(new File(arrPath.get(position)), width, 270);

                        } catch (Throwable e) {

                        }

                        unkown_user_photo.setImageBitmap(final_bitma);

                        frame_date.setText(date_time.get(position) + "");
                        listview.setEnabled(false);
                        listview.setFocusable(false);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }

                }

            }
        });

        frame_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // showPrompt deletes current_index, which the item click set when the overlay was
                // opened.
                showPrompt(message, v);


            }
        });


        if (date_time.size() == 0) {
            no_alerts.setVisibility(View.VISIBLE);
        }

        // Stores false through set_is_Break_in each time this screen is created.
        new DataHandler(getApplicationContext()).set_is_Break_in(getApplicationContext(), false);
        System.out.println("paths " + new DataHandler(getApplicationContext()).get_image_path(getApplicationContext()));
        AppAnalytics.sendScreenName(this, "Break in Alerts");
    }

    /**
     * Sets the toolbar as the action bar with the theme colour, empty titles and an up arrow,
     * which onOptionsItemSelected handles.
     */
    private void iniHeader() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Decodes thumbnails off the main thread behind a progress dialog, then binds the list on the
     * main thread.
     */
    class Load extends AsyncTask<String, Integer, Integer> {

        @Override
        protected Integer doInBackground(String... params) {

            try {
                // An exception only dismisses the dialog; the adapter is still attached in
                // onPostExecute with whatever thumbnails were added.
                setThumbNailData();
            } catch (Exception e) {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {

            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }

            listview.setAdapter(listAdapter);
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Any earlier progress dialog is cancelled before a new one replaces it in the shared
            // dialog field, which onDestroy also dismisses.
            if (dialog != null) {
                dialog.cancel();
            }
            dialog = null;
            dialog = new CustomView(ViewImageGallery.this,
                    R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    /**
     * Binds arrPath and its parallel lists to rows; getItem and getItemId carry no data, and
     * clicks are handled through stored view ids.
     */
    public class MyList extends BaseAdapter {

        @Override
        public int getCount() {
            return arrPath.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call; convertView is not reused.
            View conView = layoutInflater.inflate(R.layout.breakin_content,
                    null);

            ImageView thumbnail = (ImageView) conView
                    .findViewById(R.id.thumbnail);
            TextView data = (TextView) conView.findViewById(R.id.date);
            TextView time_ = (TextView) conView.findViewById(R.id.time);
            TextView time_location = (TextView) conView.findViewById(R.id.time_location);

            Button delButton = (Button) conView.findViewById(R.id.delete_bt);

            Bitmap bitmap = thumbnails.get(position);

            thumbnail.setImageBitmap(bitmap);

            System.out.println("MyList.getView check date time value main " + date_time.get(position));
            data.setText("Date : " + date_time.get(position));
            time_.setText("Time : " + time.get(position));
            time_location.setText(location_image.get(position));

            // Storing the position as the button's id lets the shared click handler recover the
            // row index through v.getId().
            data.setId(position);
            delButton.setId(position);

            delButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    current_index = v.getId();

                    showPrompt(message, v);
                }
            });
            if (date_time.size() == 0) {
                no_alerts.setVisibility(View.VISIBLE);
            }

            return conView;
        }
    }

    /**
     * Formats a millisecond time in the default time zone: b true gives "dd/MM/yyyy", b false
     * gives a 12-hour "hh:mm a" clock, so 14:05 becomes "02:05 PM".
     */
    public static String getDate2(long milisec, boolean b) {
        System.out.println("mil sec = " + milisec + "currnt = " + System.currentTimeMillis());
        String msgdate = null;
        Calendar cal = Calendar.getInstance();
        System.out.println("getting milisec value " + milisec);

        cal.setTimeInMillis(milisec);
        if (b) {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            msgdate = formatter.format(cal.getTime());
        }
        else {
            DateFormat formatter = new SimpleDateFormat("hh:mm a");
            msgdate = formatter.format(cal.getTime());
        }
        System.out.println("ViewImageGallery.getDate2 check value last main " + msgdate);
        return msgdate;

    }

    /**
     * Formats a millisecond time with any SimpleDateFormat pattern passed in.
     */
    public String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified
        // format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    public Bitmap rotateImage(Bitmap bmp) {
        return bmp;

    }

    /**
     * Asks the system media scanner to scan the break-in directory, with no MIME types and no
     * completion callback.
     */
    public void MediaScanning() {
        MediaScannerConnection.scanFile(this, new String[]{imagepath}, null,
                null);

    }

    /**
     * Removes one photo; the stored string must be updated before arrPath.remove, because it reads
     * arrPath.get(position) to find the text to blank out.
     */
    public void deleteFile(int position, View v) {
        try {
            System.out.println("to delete " + position);
            listview.setEnabled(true);
            listview.setFocusable(true);
            // Removal continues even if the file is already gone.
            File file = new File(arrPath.get(position));
            if (file.exists()) {
                file.delete();
            }

            date_time.remove(position);

            String old_data = dataHandler.get_image_path(getApplicationContext());

            System.out.println("array pos " + position);
            System.out.println("array del " + arrPath.get(position));

            // String.replace blanks every occurrence of this path in the stored string and leaves
            // its '#' separators; onCreate skips the empty segments on the next load.
            dataHandler.set_image_update(getApplicationContext(), old_data.replace(arrPath.get(position), ""));

            arrPath.remove(position);
            System.out.println("array sz " + arrPath.size());

            // When the last photo goes, the stored path data is reset with null instead of keeping
            // a string made only of separators.
            if (arrPath.size() == 0) {
                dataHandler.set_image_reset(getApplicationContext(), null);

            }

            listAdapter.notifyDataSetChanged();

            // Restarting the activity rebuilds every parallel list and thumbnail from storage, so
            // indices stay aligned after the removal.
            finish();
            Intent i = new Intent(getApplicationContext(), ViewImageGallery.class);
            startActivity(i);
        } catch (Exception e) {
            Utility.printDevMode(e);
        }


    }

    @Override
    protected void onResume() {
        // Opens the password page whenever MainMenu.ask_password2 is set, before the rest of
        // resume runs.
        checkPasswordPage();
        MainMenu.setTrue("1111");
        // Closes this screen if an update dialog flagged that the app should exit or install an
        // update.
        if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
            finish();
        HandleFaceBook.handleFaceBook(getApplicationContext());
        super.onResume();
    }

    public void checkPasswordPage(){
        System.out.println("ViewImageGallery.checkPasswordPage check password page in break in "+MainMenu.ask_password2);
        if(MainMenu.ask_password2){
            System.out.println("V2LoginPattern.checkPasswordPage check password page call where 1");
            Intent intent=new Intent(getApplicationContext(),V2_Password_Page_New.class);
            startActivity(intent);}
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, MainMenu.setFalse is called with a reason label.
        System.out.println("Hello NewAppLockActivity.onBackPressed()");

        super.onBackPressed();
        MainMenu.setFalse("applock : onbackpressed");
    }

    /**
     * For the back key, super is never called: with the overlay open it only closes the overlay
     * and returns false, otherwise it calls setFalse and finishes. All other keys go to the
     * default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean back = false;


        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (user_frame.getVisibility() == View.VISIBLE) {


                user_frame.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                listview.setEnabled(true);
                listview.setFocusable(true);
                back = false;
            } else {

                MainMenu.setFalse("3");

                back = true;
                finish();
            }
        } else {
            back = super.onKeyDown(keyCode, event);
        }

        return back;

    }

    /**
     * The msg argument is not passed to the dialog, which is built from the "breakinalert" key
     * instead; any exception while building or showing it is ignored.
     */
    public void showPrompt(String msg, final View view) {
        try {
            dialog1 = new GuestDisableDialog(ViewImageGallery.this, "breakinalert",
                    new GuestDisableDialog.SetOnDialogListner() {

                        @Override
                        public void onYes() {

                            // Deletes the photo at current_index rather than one taken from the
                            // view, so current_index must be set before the prompt is shown.
                            deleteFile(current_index, view);
                            user_frame.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                            if (customMenu != null) {
                                customMenu.dismiss();
                            }
                            dialog1.dismiss();

                        }

                        @Override
                        public void onNo() {

                            dialog1.dismiss();

                        }
                    });
            dialog1.show();
        } catch (Exception e) {
        }
    }

    /**
     * lastModified returns 0 for a missing file, which would format as the epoch; onCreate has
     * already dropped missing files.
     */
    public String getDateData(String en_path, boolean b) {
        File pa = new File(en_path);
        System.out.println("last modified date " + pa.lastModified() + "cdate = " + System.currentTimeMillis());

        return getDate2(pa.lastModified(), b);
    }

    /**
     * Id-based dialog callback: LOADING_DATA builds, shows and keeps a progress dialog in
     * mProgressDialog, and any other id returns null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case LOADING_DATA:
                mProgressDialog = new CustomView(ViewImageGallery.this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
                mProgressDialog.show();
                dialog = mProgressDialog;
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    /**
     * Adds exactly one entry per path, null when decoding throws anything, so thumbnails stays
     * index-aligned with arrPath.
     */
    public void setThumbNailData() {
        for (int i = 0; i < arrPath.size(); i++) {
            try {
                Bitmap wbmp = Utility
                        .decodeFile(new File(arrPath.get(i)), 64, 270);
                thumbnails.add(wbmp);
            } catch (Throwable e) {
                thumbnails.add(null);
            }
        }

    }

    /**
     * Queries MediaStore for images whose file path contains imagepath2, newest first, and stores
     * each found path through set_image_path.
     */
    public void recoverIt() {
        String path = imagepath2;

        String[] projection = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN};

        String selection = MediaStore.Images.Media.DATA + " LIKE ? ";

        // The '%' wildcards make the LIKE match the directory anywhere in the stored path, so
        // subfolders also match.
        String[] selectionArgs = new String[]{"%" + path + "%"};

        Cursor imagecursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN
                        + " DESC");

        if (imagecursor != null) {
            for (int i = 0; i < imagecursor.getCount(); i++) {
                imagecursor.moveToPosition(i);

                int image_column_index = imagecursor
                        .getColumnIndex(MediaStore.Images.Media._ID);
                int image_id = imagecursor.getInt(image_column_index);

                int dataColumnIndex = imagecursor
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                // Each matching row is passed to set_image_path and the recovery status is set to
                // true; with no rows the status stays false and recovery runs again next time.
                dataHandler.set_image_path(getApplicationContext(), imagecursor.getString(dataColumnIndex));

                dataHandler.set_recStatus(getApplicationContext(), true);
            }
            imagecursor.close();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses every dialog this activity may still hold; exceptions from dismissing are
        // ignored.
        try {
            if (customMenu != null)
                customMenu.dismiss();
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            if (dialog != null) {
                dialog.dismiss();
            }

        } catch (Exception e) {

        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        {
            // The toolbar up arrow behaves like back, and the item is then still passed to the
            // default handler.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
