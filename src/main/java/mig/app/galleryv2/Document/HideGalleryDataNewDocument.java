package mig.app.galleryv2.Document;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.AppConstantsNew;
import mig.Utility.CustomView;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.HandleFaceBook;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.gallerloder.AppConstent;
import mig.gallerloder.DesEncrypter;
import mig.gallerloder.GalleryLoderActivity;
import mig.gallerloder.MediaData;
import mig.gallerloder.SpecialSelectAll;
import mig.gallerloder.ThumbNailLoder;
import mig.myprogress.Row;
import mig.recovery.Recovery;
import mig.scanner.ScanCompleteBroadcast;
import mig.scanner.ScanDirectory2;
import mig.scanner.Utills;

/**
 * Fragment that implements ScanCompleteBroadcast.DataScannerListener, so a finished scan can
 * trigger a reload through ScanStatus. Its host activity must be a NewGalleryLoaderActivity_Doc:
 * init, refereshData, the touch listeners and LoadNextPage cast getActivity() to that type and
 * reach its tabs and buttons, so another host fails with a ClassCastException.
 */
public class HideGalleryDataNewDocument extends Fragment implements ScanCompleteBroadcast.DataScannerListener {


    private CheckBox select_all;
    private LinearLayout Button_select_all_layout;
    private RecyclerView mgGridView;

    /**
     * Adapter that renders mDataList. It is built once in onCreateLoading but only attached to
     * mgGridView in refereshData, once there is data to show.
     */
    private AdopterViewDocumentFileHide mAdopterView;

    private ImageView no_data_add_button;


    private LinearLayout file_folder_layout, audio_layout;

    private ThumbNailLoder thumbNailLoder;
    /**
     * Secondary media list that loadDataList and cleanup clear. Nothing shown here fills it.
     */
    private List<MediaData> mDataList2;
    PopupWindow menuoption;

    private Button do_mediaScanning;

    private LinearLayout No_data;
    private Button hide_unhide_text;
    private LinearLayout normal_to_insane;
    /**
     * Thumbnail kind passed to ThumbNailLoder in refereshData. It is kept in step with MEDIA_DATA
     * by onCreateLoading, init, the media-type touch listener and onClickMediaChange.
     */
    private String THUMB_TYPE = "Image";
    /**
     * Set to the current time by sendBroadCast when AppConstent.IS_LG_E615 is true, instead of
     * creating a scanner receiver there.
     */
    long STARTTIME = 0L;
    boolean isplay;
    private Button audio_button, image_button;
    private Button video_button, change_storage_location;
    private TextView image_text, audio_text, video_text, count_text, count_text_gallery;
    /**
     * Receiver that onCreateView registers for media mount and scanner broadcasts and that onStop
     * unregisters. It only gets a value inside sendBroadCast, so before then the registration
     * attempt meets a null field and the surrounding catch absorbs any failure.
     */
    BroadcastReceiver mReceiver;
    private CheckBox audio_select_all;
    /**
     * True while the adapter is in long-press selection mode. refereshData clears it unless a
     * page-select prompt is active, and the back key in onKeyDown ends it.
     */
    private boolean islongclick;
    FrameLayout banner;
    View base_galary_tab;
    DesEncrypter encrypter;
    private TextView select_all_text;
    /**
     * True while the user is selecting through the paged SpecialSelectAll prompt. refereshData
     * then keeps the selection, and the count becomes the size of the chosen page instead of
     * selected1.
     */
    private boolean selectallprompt;
    private CustomView ringProgressDialog;
    TextView text;
    DataHandler dataHandler;
    private ImageButton media_button;
    private int firstVisibleItm;
    private int totalVisibleItem;

    private CustomView customMenu1;
    private CustomView customMenu2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout parameters declared on its root are
        // not resolved against the container.
        view = inflater.inflate(R.layout.gallery_dataads_newdoc, null);
        // Fragment arguments must be supplied with "pos", "hiddendata" and "media_type".
        // getArguments() returns null when none were set, which would make these reads throw.
        positionTab = getArguments().getInt("pos");
        NORMAL_HIDE_DATA = getArguments().getBoolean("hiddendata");
        hide_unhide_text = (Button) view.findViewById(R.id.hide_unhide_text);
        System.out.println("HideGalleryDataNewDocument.init check text data main " + NORMAL_HIDE_DATA);
        // In encrypted mode (hiddendata false) the action button reads as decrypt rather than
        // unhide before any data loads.
        if (!NORMAL_HIDE_DATA) {
            hide_unhide_text.setText(getActivity().getResources().getString(R.string.unhide_button_text_decrypt));
            System.out.println("HideGalleryDataNewDocument.init check text data main s" + NORMAL_HIDE_DATA);

        }
        System.out.println("HideGalleryDataNewDocument.onCreateView check data new NORMAL_HIDE_DATA  " + NORMAL_HIDE_DATA + "\t\t" + positionTab);
        MEDIA_DATA = getArguments().getString("media_type");
        System.out.println("HideGalleryDataNewDocument.onCreateView check vaue get main ssss" + MEDIA_DATA);
        System.out.println("HideGalleryDataNewDocument.onCreateView check vaue get main ssss" + MEDIA_DATA);
        // Global flags are reset for every new fragment: the app-running marker, scanning of
        // system data plus folders, and the scanner start index set back to 0.
        new Lockservice().setAppIsRunning(true);
        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        ISCHECKALLFILE = true;
        Utills.INIT_START_INDEX(0);
        dataHandler = new DataHandler(getActivity());
        // Must run after MEDIA_DATA is read, because it picks THUMB_TYPE from it and builds the
        // adapter with it.
        onCreateLoading(view);
        // Hands this fragment, as the scan listener, to ScanCompleteBroadcast so ScanStatus can be
        // called when scanning ends.
        new ScanCompleteBroadcast().setContext(this);

        System.out.println("HideGalleryDataNew.onCreateView check value call main hidden sss " + NORMAL_HIDE_DATA + "\t\t" + MEDIA_DATA + "\t\t" + positionTab);
        // The analytics screen name depends on mode and on whether MEDIA_DATA equals IMAGE. Any
        // other value, including the document categories, reports the video names.
        if (NORMAL_HIDE_DATA) {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider Hidden Photos");
            } else {
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider – Hidden Videos");
            }
        } else {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider - Encrypted Photo");
            } else {
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider - Encrypted Video");
            }
        }

        // Posted to the main thread's queue, so registration runs after onCreateView has returned.
        // Any exception is swallowed, and the fragment keeps working without the receiver.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
                    intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
                    intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
                    // Media mount and scanner intents carry a file URI as data. An IntentFilter
                    // with no data scheme does not match intents that have data, so the "file"
                    // scheme is required for these actions to arrive.
                    intentFilter.addDataScheme("file");
                    getActivity().registerReceiver(mReceiver, intentFilter);
                } catch (Exception e) {
                }
            }
        });
        // Starts the first load: show_Photos clears the lists and calls launchRingDialog("load").
        show_Photos(null);
        return view;
    }


    /**
     * Maps a category name, ignoring case, to the folder that holds its plain hidden files. For
     * example "Music" gives NORMAL_MUSIC_FILE_PATH, and any unknown name falls back to the
     * document folder. A null type throws a NullPointerException at the first equalsIgnoreCase.
     */
    public String getFolderPathName(String type) {
        System.out.println("HideGalleryDataNewDocument.getFolderPathName check type get name mainnn " + type);
        return (type).equalsIgnoreCase("document") ? AppConstent.NORMAL_DOC_FILE_PATH : (type).equalsIgnoreCase("apk") ?
                AppConstent.NORMAL_APK_FILE_PATH : (type).equalsIgnoreCase("ebook") ? AppConstent.NORMAL_EBOOK_FILE_PATH :
                (type).equalsIgnoreCase("music") ? AppConstent.NORMAL_MUSIC_FILE_PATH : (type).equalsIgnoreCase("zip") ? AppConstent.NORMAL_ZIP_FILE_PATH :
                        AppConstent.NORMAL_DOC_FILE_PATH;
    }

    /**
     * Same mapping as getFolderPathName, but to the encrypted folders. It is used when decrypting,
     * when checking that encrypted files exist and as the target of HideMediaNormalToInsene.
     */
    public String getFolderPathNameEncripted(String type) {
        System.out.println("HideGalleryDataNewDocument.getFolderPathName check type get name mainnn " + type);
        return (type).equalsIgnoreCase("document") ? AppConstent.ENCRIPTED_DOC_FILE_PATH : (type).equalsIgnoreCase("apk") ?
                AppConstent.ENCRIPTED_APK_FILE_PATH : (type).equalsIgnoreCase("ebook") ? AppConstent.ENCRIPTED_EBOOK_FILE_PATH :
                (type).equalsIgnoreCase("music") ? AppConstent.ENCRIPTED_MUSIC_FILE_PATH : (type).equalsIgnoreCase("zip") ? AppConstent.ENCRIPTED_ZIP_FILE_PATH :
                        AppConstent.ENCRIPTED_DOC_FILE_PATH;
    }

    /**
     * Reloads the list for the current mode and category after a tab change. The no-data panel is
     * hidden first, and refereshData shows it again if the load comes back empty.
     */
    public void callButton() {
        System.out.println("HideGalleryDataNew.callButton check selected tab position name " + positionTab);
        No_data.setVisibility(View.GONE);
        show_Photos(null);
    }


    /**
     * Opens the options popup anchored under the view that was tapped. onKeyDown also calls it
     * with the host's menu button when the menu key is pressed.
     */
    public void onClickMenu(View v) {
        showMenu(getActivity(), v);
    }

    /**
     * Builds a fresh PopupWindow on each call and stores it in menuoption, so the click handlers
     * can dismiss whichever popup is open. Refresh and view rows are hidden, and only the help row
     * gets a listener here.
     */
    private void showMenu(Context context, View v) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.gallery_menu, null);
        LinearLayout main_helpclick = (LinearLayout) layout.findViewById(R.id.main_helpclick);
        main_helpclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickInfoPage(v);
            }
        });
        menuoption = new PopupWindow(context);
        menuoption.setContentView(layout);
        // The media-type row names the other type: VIDEO shows the image label and IMAGE shows the
        // video label. Other categories keep the layout's default text.
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO"))

            ((TextView) layout.findViewById(R.id.gallery_media_type)).setText(context.getResources().getString(R.string.image_text));
        else if (MEDIA_DATA.equalsIgnoreCase("IMAGE"))
            ((TextView) layout.findViewById(R.id.gallery_media_type)).setText(context.getResources().getString(R.string.video_text));
        ((LinearLayout) layout.findViewById(R.id.gallery_refresh_ll)).setVisibility(View.GONE);
        ((LinearLayout) layout.findViewById(R.id.gallery_view_ll)).setVisibility(View.GONE);
        menuoption.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuoption.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuoption.setFocusable(true);
        menuoption.setAnimationStyle(R.style.slidAnimation);
        // A non-null background together with setFocusable(true) lets touches outside the popup
        // and the back key close it on older platform releases.
        menuoption.setBackgroundDrawable(new BitmapDrawable());
        menuoption.showAsDropDown(v);

    }


    /**
     * Opens the Recovery screen, closes the options popup if one exists and logs the click. The
     * popup reference itself is kept.
     */
    public void onClickDatarecoveryLayout(View v) {
        Intent intent = new Intent(getActivity(), Recovery.class);
        startActivity(intent);
        if (menuoption != null)
            menuoption.dismiss();
        AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Data Recovery");

    }

    /**
     * Root view inflated in onCreateView. It is kept so later helpers can look up child views.
     */
    private View view;
    /**
     * Current category, read from the "media_type" argument. Fetches, folder mapping, row deletes
     * and many UI branches compare it ignoring case, except fetchFilesFromDB_chaneDocument and
     * fetchFilesFromDB_chaneSinglr, which use exact equals.
     */
    private String MEDIA_DATA = "IMAGE";
    /**
     * true shows plain hidden files, whose copies use a .mig name in getFolderPathName's folder;
     * false shows encrypted ones. The mode tabs in Mode_change_listner switch it.
     */
    public boolean NORMAL_HIDE_DATA = true;
    private static boolean ISCHECKALLFILE = true;
    /**
     * Static and public, so it is shared by every instance. It collects the names already loaded,
     * in .mig form in hidden mode, and may hold BAND_FOR_CRYPTOGRAPHY markers that split one
     * load's batch from the next.
     */
    public static ArrayList<String> FILE_NAME_LIST2 = new ArrayList<>();
    /**
     * One-shot marker shared across instances. hidePrompt sets it to "Updating your Gallery!", the
     * next launchRingDialog then picks the MEDIA_DIALOG2 style and resets it to "NA", and
     * onDestroy resets it too.
     */
    private static String setMediaDialog = "NA";
    private String TabType;
    private List<MediaData> mDataList;
    private int positionTab;
    private static final String SECTION_TYPE = "Hide";
    private String action = "unhide1";
    /**
     * Database rows for the current mode and category after missing files are filtered out. Code
     * checks hiddenData.size() > index to decide that an mDataList entry is backed by a database
     * row rather than coming from a scan.
     */
    List<Row> hiddenData = new ArrayList<Row>();
    CustomView progress1 = null;
    /**
     * Page size for the paged select-all prompt. Selecting all with more rows than this opens
     * SpecialSelectAll instead of ticking every row.
     */
    int pagesize = 50;
    /**
     * Number of checked rows, kept by the item click listener and the select-all handler and shown
     * as selected1/hiddenData.size().
     */
    int selected1 = 0;
    /**
     * True while LoadNextPage runs, so load() reports no further page is needed. Item clicks and a
     * page choice clear it.
     */
    boolean loading = false;
    /**
     * When true, loadDataList appends a band marker to FILE_NAME_LIST2. When false,
     * removeBandFromList may trim the last batch and getHideGalleryData2 stores the first row id
     * as OLD_ROW_ID.
     */
    private boolean SWIPE_DOWN = true;
    private boolean IS_SWIPE_DOWN_CLICKED = false;
    ArrayList<MediaData> mediaFolder3 = new ArrayList<MediaData>();
    /**
     * Scanned file names mapped to their full paths. It is the fallback source when a file is not
     * in the expected folder, and getHideGalleryData2 keeps rows whose name appears here.
     */
    Map<String, String> FILE_NAME_LIST3 = new HashMap<String, String>();
    /**
     * Names of entries handled by the last unhide, in .mig form for hidden mode and the plain name
     * for encrypted mode.
     */
    ArrayList<String> FILE_NAME_LIST4 = new ArrayList<String>();
    private DBHandler2 dbh;
    Map<String, String> str = new HashMap<>();
    List<MediaData> gallerydata = new ArrayList<MediaData>();
    /**
     * Paths of temporary decrypted or copied files made for viewing. play and playNormalMode reuse
     * an entry instead of producing it again, and deleteTempData deletes and clears them.
     */
    ArrayList<String> tempFiles = new ArrayList<String>();
    /**
     * Viewer intent built by a play worker thread and started by the handler on the main thread.
     * It is null when preparation failed, so nothing is launched.
     */
    Intent playIntent = null;
    /**
     * filecount, newname and exit hold the state of checkFileExits' recursive rename, so callers
     * reset exit to false after each check.
     */
    int filecount = 0;
    String newname = "";
    boolean exit = false;

    /**
     * Created while the fragment is constructed, so it is bound to that thread's looper, normally
     * the main one. The play workers send message 0 to it to close the progress view and start the
     * viewer.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {

                    case 0:

                        if (progress1 != null && progress1.isShowing()) {
                            progress1.cancel();
                            progress1 = null;
                        }

                        // Started only when the worker built an intent. Any exception, such as no
                        // viewer for the MIME type, is caught and the method returns.
                        if (playIntent != null)
                            HideGalleryDataNewDocument.this.startActivity(playIntent);

                        break;
                }
            } catch (Exception e) {
                return;
            } finally {
                // The finally block runs even after the catch returns, so the progress view is
                // closed however the message ended.
                if (progress1 != null && progress1.isShowing()) {
                    progress1.dismiss();
                    progress1 = null;
                }
            }

        }

    };


    /**
     * Opens DocumentLoaderActivity for the current category and finishes the host. A scanning flag
     * left set is cleared first if the media scanner is no longer running.
     */
    View.OnClickListener addButtonclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING && !Utility.isMediaScannerScanning(getActivity().getContentResolver())) {
                GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
            }
            Intent intent = new Intent(getActivity(), DocumentLoaderActivity.class);
            intent.putExtra("mediaType", MEDIA_DATA);
            startActivity(intent);
            getActivity().finish();
        }
    };

    /**
     * Media-type buttons: ACTION_DOWN switches MEDIA_DATA, THUMB_TYPE and button styling, and
     * ACTION_UP reloads. Returning false lets the view's normal click handling go on.
     */
    View.OnTouchListener Media_Type_Chane = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                // UP comes after DOWN in a gesture, so MEDIA_DATA is already switched when this
                // reload starts. A cancelled gesture changes styling but never reloads.
                case MotionEvent.ACTION_UP: {
                    selectallprompt = false;
                    launchRingDialog("load", false);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {

                    // Views are compared by reference with the bound buttons, so a touch on any
                    // other view changes nothing here.
                    if (v == image_button) {
                        audio_layout.setVisibility(View.GONE);
                        MEDIA_DATA = "IMAGE";
                        THUMB_TYPE = "Image";

                        // change background according to selection
                        image_button.setBackgroundResource(R.drawable.image_b_sel);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.aodios);

                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

                        count_text_gallery.setVisibility(View.VISIBLE);

                    } else if (v == video_button) {
                        audio_layout.setVisibility(View.GONE);
                        MEDIA_DATA = "VIDEO";
                        THUMB_TYPE = "Video";

                        // change background according to selection
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.video_b_sel);
                        audio_button.setBackgroundResource(R.drawable.aodios);

                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));

                        count_text_gallery.setVisibility(View.VISIBLE);
                    } else if (v == audio_button) {

                        // AUDIO shows the audio row and hides the gallery counter. THUMB_TYPE is
                        // not changed in this branch.
                        audio_layout.setVisibility(View.VISIBLE);
                        MEDIA_DATA = "AUDIO";
                        // change background according to selection
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.audio_w_page);

                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

                        count_text_gallery.setVisibility(View.GONE);

                    }


                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if (v == image_button) {

                    } else if (v == video_button) {

                    } else if (v == audio_button) {

                    }

                    break;
                }
            }

            // Runs for every touch action, not only DOWN and UP.
            Utility.hideKeyBoard(getActivity(), v);
            return false;
        }
    };
    /**
     * Unhide or decrypt button. It does nothing for AUDIO, refuses while
     * Utility.isHidingFromServices is set, and needs at least one checked row and a non-empty list
     * before unhideDataWithScan runs.
     */
    public View.OnClickListener unhide_button_click = new View.OnClickListener() {


        public void onClick(View v) {
            System.out.println("HideGalleryData.onClick check click call 1");
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
                if (!Utility.isHidingFromServices) {
                    System.out.println("HideGalleryDataNewDocument.onClick check it call mian name " + mAdopterView.getSelected() + "\t\t" + mDataList.size() + "\t\t" + NORMAL_HIDE_DATA);
                    if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
                        unhideDataWithScan();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
                }

            Utility.hideKeyBoard(getActivity(), v);
        }
    };


    int selected = 0;
    int MAX = 0;
    private ProgressDialog myprogress = null;
    /**
     * Moves checked hidden items into encrypted storage. IMAGE accepts up to
     * ENCRYPTION_IMAGE_LIMIT items, VIDEO only exactly ENCRYPTION_VIDEO_LIMIT, and any other
     * category does nothing apart from the select-some-data toast when nothing is checked.
     */
    View.OnClickListener normal_to_encrypt = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                        if (mAdopterView.getSelected() <= AppConstent.ENCRYPTION_IMAGE_LIMIT) {
                            selectallprompt = false;
                            action = "unhide";
                            // MAX is read afterwards as the progress bar maximum and for the count
                            // in the result prompt, and onPostExecute sets it back to 0.
                            MAX = mAdopterView.getSelected();
                            new HideNormalToInasene().execute("");

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.shift_restriction_image), Toast.LENGTH_LONG).show();
                        }
                    } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                        if (mAdopterView.getSelected() == AppConstent.ENCRYPTION_VIDEO_LIMIT) {
                            selectallprompt = false;

                            action = "unhide";
                            MAX = mAdopterView.getSelected();
                            new HideNormalToInasene().execute("");

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.shift_restriction_video), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Mode tabs and gallery button on the host. ACTION_DOWN clears the lists and switches mode or
     * leaves for the gallery, and ACTION_UP on a mode tab reloads through callButton.
     */
    public View.OnTouchListener Mode_change_listner = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            System.out.println("HideGalleryDataNew.onTouch check it call main sssss uuuuu" + action);
            switch (action) {

                case MotionEvent.ACTION_UP: {
                    System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 6" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);
                    if (v == (((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden) || v == (((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden)) {
                        selectallprompt = false;
                        // Cached thumbnails of the previous mode are dropped so the reloaded list
                        // does not show them.
                        thumbNailLoder.clearCache();
                        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 7" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);
                        callButton();

                        Utility.hideKeyBoard(getActivity(), v);
                    }

                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // cleanup runs on every ACTION_DOWN, before the touched view is identified, so
                    // even an unmatched view empties the lists.
                    cleanup();
                    if (v == ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden) {
                        // The scanner start index goes back to 0 so the reload begins at the first
                        // entry.
                        Utills.INIT_START_INDEX(0);
                        NORMAL_HIDE_DATA = true;
                        ISCHECKALLFILE = true;

                        ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
                        ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));

                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_hidden_tab.setVisibility(View.VISIBLE);
                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_encrypted_tab.setVisibility(View.INVISIBLE);

                        normal_to_insane.setVisibility(View.VISIBLE);
                        select_all_text.setVisibility(View.VISIBLE);
                        audio_select_all.setVisibility(View.VISIBLE);

                        AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Hidden");


                        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 9" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);


                    } else if (v == ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden) {
                        Utills.INIT_START_INDEX(0);

                        // Encrypted mode hides the move-to-encrypted action and the select-all
                        // label and checkbox, and relabels the action as decrypt.
                        NORMAL_HIDE_DATA = false;
                        ISCHECKALLFILE = true;


                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_hidden_tab.setVisibility(View.INVISIBLE);
                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_encrypted_tab.setVisibility(View.VISIBLE);

                        ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
                        ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));

                        normal_to_insane.setVisibility(View.GONE);
                        select_all_text.setVisibility(View.INVISIBLE);
                        audio_select_all.setVisibility(View.INVISIBLE);

                        hide_unhide_text.setText(getActivity().getResources().getString(R.string.unhide_button_text_decrypt));

                        AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Encrypted");
                    } else if (v == ((NewGalleryLoaderActivity_Doc) getActivity()).media_button) {
                        // The gallery button resets tab styling and then leaves for
                        // DocumentLoaderActivity for the current category, finishing the host.
                        Utills.INIT_START_INDEX(0);
                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_hidden_tab.setVisibility(View.INVISIBLE);

                        ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
                        ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));


                        ((NewGalleryLoaderActivity_Doc) getActivity()).base_encrypted_tab.setVisibility(View.INVISIBLE);
                        if (GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING && !Utility.isMediaScannerScanning(getActivity().getContentResolver())) {
                            GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
                        }
                        Intent intent = new Intent(getActivity(), DocumentLoaderActivity.class);
                        intent.putExtra("mediaType", MEDIA_DATA);
                        startActivity(intent);
                        AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Gallery");
                        getActivity().finish();


                    }

                    break;
                }
            }

            return false;
        }
    };

    /**
     * Select-all handler for both checkboxes. With more rows than pagesize and no page prompt
     * active, it opens the page prompt, so 120 rows with pagesize 50 offer 3 pages. Otherwise
     * every chkStatus flag is set to the checkbox state.
     */
    View.OnClickListener selectAll = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!selectallprompt && hiddenData.size() > pagesize) {
                showSpecialCheckBoxPrompt();
            } else {
                CheckBox cb = (CheckBox) v;
                // chkStatus is null until refereshData first binds data. Then the box is unticked
                // and a no-data toast is shown.
                if (chkStatus != null) {
                    if (cb.isChecked()) {
                        for (int i = 0; i < chkStatus.length; i++)
                            chkStatus[i] = true;

                        // The gallery counter shows loaded rows against database rows, and the
                        // other counter shows loaded against loaded, so 40 loaded of 120 rows
                        // reads 40/120 and 40/40.
                        count_text_gallery.setText(mDataList.size() + "/" + hiddenData.size());
                        count_text.setText(mDataList.size() + "/" + mDataList.size());

                        selected1 = mDataList.size();
                    } else {
                        for (int i = 0; i < chkStatus.length; i++)
                            chkStatus[i] = false;
                        count_text_gallery.setText("0/" + hiddenData.size());
                        count_text.setText("0/" + mDataList.size());
                        selected1 = 0;
                    }
                    if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                        mAdopterView.notifyDataSetChanged();
                    }

                } else {
                    ((CheckBox) v).setChecked(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Opens the help screen with helpMode 5, calls MainMenu.setFalse before leaving, and closes
     * the options popup if one exists.
     */
    public void onClickInfoPage(View v) {

        AppAnalytics.sendSingleLogEvent(getActivity(), "Tutorial Info", "Tutorial Pages", "Gallery Tuorial");
        Intent intent = new Intent(getActivity(), HighTechHelp.class);
        intent.putExtra("helpMode", 5);
        MainMenu.setFalse(" hidegallerydata : onclickinfopage");
        startActivity(intent);
        if (menuoption != null)
            menuoption.dismiss();

    }

    /**
     * One-time setup from onCreateView. It requires the host intent to carry extras, since
     * getExtras() is dereferenced for logging, and builds the database handler, decrypter, list
     * layout, thumbnail loader and adapter with its click listener.
     */
    private void onCreateLoading(View view) {

        System.out.println("HideGalleryDataNew.onCreateLoading check mode type main " + getActivity().getIntent().getExtras().getBoolean("Mode_Type"));
        System.out.println("HideGalleryDataNew.onCreateLoading check mode type main " + getActivity().getIntent().getExtras().getString("mediaType"));
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            THUMB_TYPE = "Image";
        } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            THUMB_TYPE = "Video";
        }

        init(view);
        dbh = new DBHandler2(getActivity());
        System.out.println("Hello inside internal");
        encrypter = new DesEncrypter();

        mgGridView = (RecyclerView) view.findViewById(R.id.gridView1);
        mgGridView.setLayoutManager(new LinearLayoutManager(getActivity()));
        thumbNailLoder = new ThumbNailLoder(getActivity());

        // Row click toggles the row's check through the view holder stored in the view's tag,
        // updates chkStatus and the counter, then prepares the file for viewing. Only IMAGE and
        // VIDEO go on to preview, so other categories just toggle selection.
        AdopterViewDocumentFileHide.RecyclerViewClickListener recyclerViewClickListener = new AdopterViewDocumentFileHide.RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {

                System.out.println("HideGalleryDataNew.onItemClick click item grid main 1");
                loading = false;
                System.out.println("HideGalleryDataNew.onItemClick click item grid main 1 main");
                AdopterViewDocumentFileHide.FileViewHolder holder = (AdopterViewDocumentFileHide.FileViewHolder) v.getTag();
                if (!holder.checkBox.isChecked()) {
                    selected1++;
                    holder.checkBox.setChecked(true);
                    chkStatus[position] = true;
                } else {
                    selected1--;
                    holder.checkBox.setChecked(false);
                    chkStatus[position] = false;
                    select_all.setChecked(false);
                }
                // select_all is ticked once the checked count reaches the number of database rows,
                // for example 12 of 12.
                if (selected1 >= hiddenData.size())
                    select_all.setChecked(true);
                count_text_gallery.setText(selected1 + "/" + hiddenData.size());
                System.out.println("HideGalleryDataNew.onItemClick click item grid main 2");
                // Hidden mode copies the .mig file to a temporary name, and encrypted mode
                // decrypts from the encrypted image or video folder. Both then open the result in
                // a viewer.
                if (NORMAL_HIDE_DATA) {
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        playNormalMode(position, getFolderPathName(MEDIA_DATA));
                    } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                        playNormalMode(position, AppConstent.NORMAL_VIDEO_FILE_PATH);
                    }
                } else {
                    System.out.println("HideGalleryDataNew.onItemClick click item grid main 3");
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        play(position, AppConstent.ENCRYPT_IMAGE_PATH);
                    } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                        play(position, AppConstent.ENCRYPT_VIDEO_PATH);
                    }
                }

            }
        };

        mAdopterView = new AdopterViewDocumentFileHide(getActivity(), recyclerViewClickListener,MEDIA_DATA);


    }


    /**
     * Drops the last batch from FILE_NAME_LIST2 when SWIPE_DOWN is false, working from the end up
     * to and including the latest band marker. For example [a, BAND, b, c] becomes [a]. Without a
     * marker the whole list is emptied.
     */
    private void removeBandFromList() {
        if (FILE_NAME_LIST2 != null && FILE_NAME_LIST2.size() > 0 && !SWIPE_DOWN) {
            for (int i = FILE_NAME_LIST2.size() - 1; i >= 0; i--) {
                if (FILE_NAME_LIST2.get(i).equalsIgnoreCase(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY)) {
                    FILE_NAME_LIST2.remove(i);
                    break;
                } else {
                    FILE_NAME_LIST2.remove(i);
                }
            }
        }
    }

    /**
     * Empties mediaFolder3. Exceptions are ignored because cleanup and loadDataList call this from
     * different threads.
     */
    private void refreshLists() {
        try {
            if (mediaFolder3 != null && mediaFolder3.size() > 0) mediaFolder3.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the launchRingDialog worker thread. It resets the shared buffers and rebuilds
     * mDataList from the database through getHideGalleryData, and refereshData later shows the
     * result on the main thread.
     */
    private void loadDataList() {
        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 3" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);
        refreshLists();
        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 3  ddddd1" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);
        // The marker goes in before this load adds names, so removeBandFromList can later drop
        // exactly this load's batch.
        if (SWIPE_DOWN && FILE_NAME_LIST2 != null)
            FILE_NAME_LIST2.add(AppConstantsNew.BAND_FOR_CRYPTOGRAPHY);
        if (hiddenData != null && hiddenData.size() > 0)
            hiddenData.clear();
        if (mDataList2 != null && mDataList2.size() > 0)
            mDataList2.clear();
        if (FILE_NAME_LIST4 != null && FILE_NAME_LIST4.size() > 0)
            FILE_NAME_LIST4.clear();
        try {
            if (FILE_NAME_LIST3 != null && FILE_NAME_LIST3.size() > 0)
                FILE_NAME_LIST3.clear();
        } catch (Exception e) {
        }
        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 3  ddddd2" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);

        mDataList = new ArrayList<MediaData>();
        mDataList = getHideGalleryData(MEDIA_DATA, false);

        System.out.println("HideGalleryData.refereshData check refresh data hidegallerydata aa dd\t\t" + mDataList.size());
    }

    /**
     * One selection flag per mDataList position, shared with the adapter through setCheckStatus.
     * The click listener, select-all and the bulk AsyncTasks read and write it.
     */
    boolean[] chkStatus;

    /**
     * Runs on the main thread after a load. It resets selection state unless a page prompt is
     * active, binds the adapter with fresh check flags or shows the no-data panel, and refreshes
     * both counters. Exceptions are logged and swallowed.
     */
    private void refereshData() {
        try {
            // Clears the global in-app hiding flag that unhideDataWithScan sets, so a finished
            // reload marks the end of that operation.
            Utility.isHidingFromApp = false;

            if (!selectallprompt) {
                select_all.setVisibility(View.INVISIBLE);
                Button_select_all_layout.setVisibility(View.GONE);
                select_all.setChecked(false);
                audio_select_all.setChecked(false);
                selected1 = 0;
                islongclick = false;
            }
            mAdopterView.setLongClick(islongclick);
            thumbNailLoder.clearCache();
            // AUDIO neither binds nor shows the no-data panel, so the previous view state stays on
            // screen.
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                if (mDataList != null && mDataList.size() > 0) {
                    System.out.println("HideGalleryDataNewDocument.refereshData check data size main " + mDataList.size());
                    System.out.println("===GP===refereshData==2");
                    No_data.setVisibility(View.GONE);

                    ((NewGalleryLoaderActivity_Doc) getActivity()).media_button.setVisibility(View.VISIBLE);
                    // A new array is made on each refresh, so checks from the previous list never
                    // carry over, and its length equals the new mDataList size.
                    chkStatus = new boolean[mDataList.size()];

                    mgGridView.setVisibility(View.VISIBLE);

                    // The adapter gets the page-select flag, the check array, the items, a
                    // configured thumbnail loader, the mode and the category before it is
                    // attached.
                    mAdopterView.setSpecialCheck(selectallprompt);
                    mAdopterView.setCheckStatus(chkStatus);
                    mAdopterView.setListItem(mDataList);

                    thumbNailLoder.setThumbType(THUMB_TYPE);


                    thumbNailLoder.setViewType("File View");


                    thumbNailLoder.setDataBase(dbh);
                    thumbNailLoder.setSection(SECTION_TYPE);

                    mAdopterView.setThumbnail(thumbNailLoder);
                    mAdopterView.setModeType(NORMAL_HIDE_DATA);
                    mAdopterView.setMediaType(MEDIA_DATA);
                    mgGridView.setAdapter(mAdopterView);
                } else {
                    System.out.println("===GP===refereshData==3");
                    // The empty-state text uses the image strings only for IMAGE. Every other
                    // category gets the video strings, split by hidden or encrypted mode.
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        if (NORMAL_HIDE_DATA) {
                            text.setText(R.string.no_image_text);
                        } else {
                            text.setText(getResources().getString(R.string.hide_from_gallery_encrypt));
                        }
                    } else {
                        if (NORMAL_HIDE_DATA) {
                            text.setText(R.string.no_video_text);
                        } else {
                            text.setText(getResources().getString(R.string.hide_from_gallery_encrypt_video));
                        }
                    }
                    mgGridView.setVisibility(View.GONE);
                    No_data.setVisibility(View.VISIBLE);
                    System.out.println("HideGalleryDataNew.refereshData check data media button call 1");
                    ((NewGalleryLoaderActivity_Doc) getActivity()).media_button.setVisibility(View.GONE);
                }

            }

            // In page-select mode the count is the size of the chosen page. With 120 rows,
            // pagesize 50 and page index 2 it is min(150, 120) - 100 = 20.
            if (selectallprompt) {
                selected1 = getSelectedCount();
            }
            count_text_gallery.setText(selected1 + "/" + hiddenData.size());
            count_text.setText(selected1 + "/" + hiddenData.size());
        } catch (Exception e) {
            System.out.println("Hello inside catch HideGalleryData.refereshData() " + e);
        }
    }


    /**
     * Paged IMAGE or VIDEO fetch by mode, passing SWIPE_DOWN to the handler. The result is also
     * stored in hiddenData. isFromLoad true or any other category returns null.
     */
    private List<Row> fetchFilesFromDB(String mediadata, boolean isFromLoad) {
        if (!isFromLoad) {
            if ((mediadata).equalsIgnoreCase("IMAGE")) {
                if (NORMAL_HIDE_DATA) {
                    return hiddenData = dbh.fetchAllImageRows("normal", SWIPE_DOWN);
                } else {
                    return hiddenData = dbh.fetchAllImageRows("encryption", SWIPE_DOWN);
                }
            } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
                if (NORMAL_HIDE_DATA) {
                    return hiddenData = dbh.fetchAllVideoRows("normal", SWIPE_DOWN);
                } else {
                    return hiddenData = dbh.fetchAllVideoRows("encryption", SWIPE_DOWN);
                }
            }
        }
        return null;
    }

    /**
     * Same as fetchFilesFromDB, but it calls the unpaged "All" queries. A database exception is
     * logged and null is returned.
     */
    private List<Row> fetchFilesFromDB_chane(String mediadata, boolean isFromLoad) {
        try {
            System.out.println("===GP==Hello inside fetchFilesFromDB ====" + SWIPE_DOWN + "===" + isFromLoad + "\t\t" + NORMAL_HIDE_DATA + "\t\t" + mediadata);
            if (!isFromLoad) {
                if ((mediadata).equalsIgnoreCase("IMAGE")) {
                    if (NORMAL_HIDE_DATA) {
                        return hiddenData = dbh.fetchAllImageRowsAll("normal");
                    } else {
                        return hiddenData = dbh.fetchAllImageRowsAll("encryption");
                    }
                } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
                    if (NORMAL_HIDE_DATA) {
                        return hiddenData = dbh.fetchAllVideoRowsAll("normal");
                    } else {
                        return hiddenData = dbh.fetchAllVideoRowsAll("encryption");
                    }
                }
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        return null;
    }

    /**
     * Fetches one row by id from the table of the given category. Matching is exact and
     * case-sensitive, and any unmatched name, "Document" included, falls back to the document
     * table.
     */
    private Row fetchFilesFromDB_chaneSinglr(String mediadata, long row_id) {
        System.out.println("===GP==Hello inside fetchFilesFromDB ====" + SWIPE_DOWN + "===" + row_id + "\t\t" + NORMAL_HIDE_DATA + "\t\t" + mediadata);
        return (mediadata).equals("document") ? dbh.fetchImageRow_Doc(row_id) : (mediadata).equals("apk") ? dbh.fetchImageRow_APK(row_id) : (mediadata).equals("ebook") ? dbh.fetchImageRow_Book(row_id) : (mediadata).equals("music") ? dbh.fetchImageRow_Music(row_id) : (mediadata).equals("zip") ? dbh.fetchImageRow_ZIp(row_id) : dbh.fetchImageRow_Doc(row_id);
    }

    /**
     * The list query used by loads. It picks the table by exact category name and the "normal" or
     * "encryption" set by NORMAL_HIDE_DATA, and it assigns hiddenData. An unknown category returns
     * null, which getHideGalleryData replaces with an empty list.
     */
    private List<Row> fetchFilesFromDB_chaneDocument(String mediadata, boolean isFromLoad) {
        System.out.println("===GP==Hello inside fetchFilesFromDB ====" + SWIPE_DOWN + "===" + isFromLoad + "\t\t" + NORMAL_HIDE_DATA + "\t\t" + mediadata);
        if ((mediadata).equals("document")) {
            if (NORMAL_HIDE_DATA) {
                return hiddenData = dbh.fetchAllImageRowsAllDOC("normal");
            } else {
                return hiddenData = dbh.fetchAllImageRowsAllDOC("encryption");
            }
        } else if ((mediadata).equals("apk")) {
            if (NORMAL_HIDE_DATA) {
                return hiddenData = dbh.fetchAllImageRowsAllAPK("normal");
            } else {
                return hiddenData = dbh.fetchAllImageRowsAllAPK("encryption");
            }
        } else if ((mediadata).equals("ebook")) {
            if (NORMAL_HIDE_DATA) {
                return hiddenData = dbh.fetchAllImageRowsAllPDF("normal");
            } else {
                return hiddenData = dbh.fetchAllImageRowsAllPDF("encryption");
            }
        } else if ((mediadata).equals("music")) {
            if (NORMAL_HIDE_DATA) {
                return hiddenData = dbh.fetchAllImageRowsAllMUSIC("normal");
            } else {
                return hiddenData = dbh.fetchAllImageRowsAllMUSIC("encryption");
            }
        } else if ((mediadata).equals("zip")) {
            if (NORMAL_HIDE_DATA) {
                return hiddenData = dbh.fetchAllImageRowsAll_ZIP("normal");
            } else {
                return hiddenData = dbh.fetchAllImageRowsAll_ZIP("encryption");
            }
        }

        return null;
    }


    /**
     * Keeps a row if its lookup name is already in FILE_NAME_LIST2, if the scan map
     * FILE_NAME_LIST3 reports it, or if the file exists in this category's folder. Other rows are
     * removed, and for the "document" category their database rows are deleted too.
     */
    private List<Row> getHideGalleryData2(String mediadata, boolean isFromLoad, List<Row> hiddenData) {
        System.out.println("HideGalleryDataNewDocument.getHideGalleryData check data repeat main e" + hiddenData.size());
        for (int i = 0; i < hiddenData.size(); i++) {
            Row r = hiddenData.get(i);
            // OLD_ROW_ID and ROW_ID are globals. After the loop ROW_ID holds the last row's id,
            // and OLD_ROW_ID holds the last id when SWIPE_DOWN is true or the first row's id
            // otherwise.
            if (!SWIPE_DOWN) {
                AppConstent.OLD_ROW_ID = hiddenData.get(0)._Id;
            } else {
                AppConstent.OLD_ROW_ID = r._Id;
            }
            AppConstent.ROW_ID = r._Id;
            MediaData gdata = new MediaData();
            if (r != null && r.Data != null) {
                setNameAndDateAndPathImage(r.Data, gdata);
            }
            String firstname = gdata.getName();
            // Hidden copies are stored under their base name with a .mig extension, so the lookup
            // name is rebuilt that way. Encrypted mode uses the stored display name unchanged.
            if (NORMAL_HIDE_DATA)
                firstname = Utility.stripExtension(firstname, ".") + ".mig";
            System.out.println("HideGalleryDataNewDocument.getHideGalleryData check data repeat main 1");
            if (FILE_NAME_LIST2 != null && FILE_NAME_LIST2.size() > 0 && FILE_NAME_LIST2.contains(firstname)) {
                System.out.println("HideGalleryDataNewDocument.getHideGalleryData2 check call min remove in tss 3");
            } else if (Utills.isDbFileExistInScannedData(FILE_NAME_LIST3, firstname)) {//It is for scanned folder
            } else {
                boolean flag = isHiddenFileExists(mediadata, firstname);//It is for hidden file exist or not
                System.out.println("HideGalleryDataNewDocument.getHideGalleryData2 check call min remove in tss 5");
                if (!flag) {
                    System.out.println("HideGalleryDataNewDocument.getHideGalleryData2 check call min remove in tss 4");

                    // After a removal the next row moves into slot i, so i is stepped back to keep
                    // it from being skipped.
                    hiddenData.remove(i);
                    i--;
                    // Only "document" rows are deleted here, while deleteRowType itself picks the
                    // table from MEDIA_DATA rather than the mediadata argument.
                    if ((mediadata).equalsIgnoreCase("document"))
                        deleteRowType(r._Id, "HideGalleryData 1", dbh);
                }
            }

        }
        return hiddenData;
    }

    /**
     * Deletes a row from the table that MEDIA_DATA names, ignoring case, passing value as a caller
     * tag. Unknown categories delete nothing.
     */
    public void deleteRowType(Long id, String value, DBHandler2 dbh) {
        if ((MEDIA_DATA).equalsIgnoreCase("document")) {
            dbh.deleteDocRow(id, value);
        } else if ((MEDIA_DATA).equalsIgnoreCase("apk")) {
            dbh.deleteDocRowapk(id, value);
        } else if ((MEDIA_DATA).equalsIgnoreCase("ebook")) {
            dbh.deleteDocRowbook(id, value);
        } else if ((MEDIA_DATA).equalsIgnoreCase("music")) {
            dbh.deleteDocRowMusic(id, value);
        } else if ((MEDIA_DATA).equalsIgnoreCase("zip")) {
            dbh.deleteDocRowZip(id, value);
        }
    }

    /**
     * Load pipeline: fetch rows, drop those whose files are missing, turn each remaining row into
     * a MediaData with id, save type and parsed fields, record its name in FILE_NAME_LIST2, then
     * sort newest first. The returned list is the gallerydata field itself, so mDataList and
     * gallerydata end up as the same object.
     */
    private List<MediaData> getHideGalleryData(String mediadata, boolean isFromLoad) {
        if (gallerydata != null && gallerydata.size() > 0)
            gallerydata.clear();

        hiddenData = fetchFilesFromDB_chaneDocument(mediadata, isFromLoad);
        // A null from an unknown category becomes an empty list, so the filter and the loop below
        // work on empty input.
        if (hiddenData == null)
            hiddenData = new ArrayList<Row>();
        System.out.println("HideGalleryDataNewDocument.getHideGalleryData check data repeat main ");
        hiddenData = getHideGalleryData2(mediadata, isFromLoad, hiddenData);

        int intial = 0;
        if (hiddenData != null) {
            for (int i = intial; i < hiddenData.size(); i++) {
                MediaData gdata = new MediaData();

                Row r = hiddenData.get(i);
                gdata.setId("" + r._Id);
                gdata.setSaveType(r.Date);


                if (r != null && r.Data != null) {
                    setNameAndDateAndPathImage(r.Data, gdata);
                }
                System.out.println("HideGalleryDataNewDocument.getHideGalleryData check data main add sssss " + i);
                gallerydata.add(gdata);
                // Names go into the shared static list in the same form getHideGalleryData2
                // compares against: .mig form in hidden mode, plain name in encrypted mode.
                if (FILE_NAME_LIST2 != null)
                    if (NORMAL_HIDE_DATA)
                        FILE_NAME_LIST2.add(Utility.stripExtension(gdata.getName(), ".") + ".mig");
                    else
                        FILE_NAME_LIST2.add(gdata.getName());
            }
        }
        gallerydata = sortHandlingByDate(gallerydata);
        return gallerydata;
    }

    /**
     * Checks for the named file in the plain or encrypted folder of MEDIA_DATA, depending on mode.
     * The type argument is not used.
     */
    private boolean isHiddenFileExists(String type, String name) {
        File f;
        if (NORMAL_HIDE_DATA) {
            f = new File(getFolderPathName(MEDIA_DATA) + name);

            System.out.println("Hello 00 " + f.toString() + " " + f.exists());
            return f.exists();
        } else {
            f = new File(getFolderPathNameEncripted(MEDIA_DATA) + name);
            return f.exists();
        }

    }

    /**
     * Exchange sort in place by descending numeric date, O(n²). Pairs where either date is the
     * text "null" are left as they are. A non-numeric or null date throws, and the catch returns
     * the list as sorted so far. For example dates 5, 9, 7 become 9, 5, 7 and then 9, 7, 5.
     */
    private List<MediaData> sortHandlingByDate(List<MediaData> list) {
        try {

            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (!(list.get(i).getDate()).equalsIgnoreCase("null") && !(list.get(j).getDate()).equalsIgnoreCase("null")) {
                        if (Long.parseLong(list.get(i).getDate()) < Long.parseLong(list.get(j).getDate())) {
                            MediaData temp = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, temp);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Parses a stored record of the form key=value;key=value, as written by getImageDataToStore,
     * using the MediaStore column names _display_name, datetaken, _data and mime_type plus a
     * privatecamera flag. Unknown keys are ignored.
     */
    private void setNameAndDateAndPathImage(String data, MediaData gdata) {
        String[] keyList = data.split(";");
        for (int i = 0; i < keyList.length; i++) {
            // A value that itself contains '=' keeps only the part before the second '=', so
            // "_display_name=a=b" yields "a". Without '=' the key matches nothing unless it is
            // _data.
            String[] temp = keyList[i].split("=");

            if (temp[0].equals(MediaStore.MediaColumns.DISPLAY_NAME)) {
                if (temp.length > 1) {
                    gdata.setName(temp[1]);

                }
            } else if (temp[0].equals(MediaStore.Images.ImageColumns.DATE_TAKEN)) {
                if (temp.length > 1) {
                    gdata.setDate(temp[1]);
                }
            } else if (temp[0].equals(MediaStore.MediaColumns.DATA)) {
                if (temp.length > 1) {
                    if (NORMAL_HIDE_DATA) {
                        gdata.setPath(temp[1]);
                    } else
                        gdata.setPath(temp[1]);
                } else {
                    // A _data key with no value gives the path AppConstent.GALLERYLOCK, so later
                    // path code never sees a null path for such a record.
                    gdata.setPath(AppConstent.GALLERYLOCK);
                }

            } else if (temp[0].equals(MediaStore.MediaColumns.MIME_TYPE)) {
                if (temp.length > 1)
                    gdata.setMime(temp[1]);

            } else if (temp[0].equalsIgnoreCase("privatecamera")) {
                // Any non-empty privatecamera value marks the item as private-camera media, and
                // getImageDataToStore writes the flag back when the record is rebuilt.
                if (temp.length > 1) {
                    gdata.setCamera(true);
                }
            }
        }
    }


    /**
     * Audio variant of the record parser, used by checkPathName. It reads no date and leaves the
     * path unset when _data has no value.
     */
    private void setNameAndDateAndPathAudio(String data, MediaData gdata) {
        String[] keyList = data.split(";");
        for (int i = 0; i < keyList.length; i++) {
            String[] temp = keyList[i].split("=");

            if (temp[0].equals(MediaStore.MediaColumns.DISPLAY_NAME)) {
                if (temp.length > 1) {
                    gdata.setName(temp[1]);
                }
            } else if (temp[0].equals(MediaStore.MediaColumns.DATA)) {
                if (temp.length > 1) {
                    if (NORMAL_HIDE_DATA) {
                        gdata.setPath(temp[1]);
                    } else
                        gdata.setPath(temp[1]);

                }
            } else if (temp[0].equals(MediaStore.MediaColumns.MIME_TYPE)) {
                if (temp.length > 1)
                    gdata.setMime(temp[1]);
            }
        }
    }

    /**
     * Video variant. An empty _data falls back to AppConstent.RECOVERY_PATH instead of the
     * gallery-lock path.
     */
    private void setNameAndDateAndPathVideo(String data, MediaData gdata) {
        String[] keyList = data.split(";");
        for (int i = 0; i < keyList.length; i++) {
            String[] temp = keyList[i].split("=");

            if (temp[0].equals(MediaStore.MediaColumns.DISPLAY_NAME)) {
                if (temp.length > 1) {
                    gdata.setName(temp[1]);
                }
            } else if (temp[0].equals(MediaStore.Images.ImageColumns.DATE_TAKEN)) {
                if (temp.length > 1) {
                    gdata.setDate(temp[1]);
                }
            } else if (temp[0].equals(MediaStore.MediaColumns.DATA)) {
                if (temp.length > 1) {
                    gdata.setPath(temp[1]);
                } else {
                    gdata.setPath(AppConstent.RECOVERY_PATH);
                }
            } else if (temp[0].equals(MediaStore.MediaColumns.MIME_TYPE)) {
                if (temp.length > 1) {
                    gdata.setMime(temp[1]);
                }
            } else if (temp[0].equalsIgnoreCase("privatecamera")) {
                if (temp.length > 1) {
                    gdata.setCamera(true);
                }
            }
        }
    }

    /**
     * Decrypts one encrypted entry back into the public MediaStore image collection. It finds the
     * source, picks a target folder, resolves name clashes, inserts a MediaStore record and
     * streams decrypted bytes into it. On success it queues the target for scanning, deletes the
     * database row and removes the encrypted file. Indexes past mDataList are ignored.
     */
    private void unHideImageDataInsane(int index) {
        if (mDataList.size() > index) {

            ContentValues contentValues;
            if (hiddenData.size() > index) {
                // Database-backed entries reuse their stored record as ContentValues, so the new
                // MediaStore entry keeps the original columns. Scan-only entries start from empty
                // values.
                Row r = fetchFilesFromDB_chaneSinglr(MEDIA_DATA, Long.parseLong(mDataList.get(index).getId()));
                contentValues = Utility.splitData(r.Data);
            } else {
                contentValues = new ContentValues();
            }
            String path, folderpath;
            File f;
            // The encrypted file of a database entry sits in the category's encrypted folder under
            // its display name. A scanned entry is read from its own path.
            if (hiddenData.size() > index) {
                path = getFolderPathNameEncripted(MEDIA_DATA) + mDataList.get(index).getName();
                f = new File(getFolderPathNameEncripted(MEDIA_DATA) + mDataList.get(index).getName());
            } else {
                path = mDataList.get(index).getPath();
                f = new File(mDataList.get(index).getPath());
            }
            System.out.println("=======GP=22==check gaurav index = " + index + "\t\t" + f.getAbsolutePath() + "==" + f.exists() + "\t\t" + mDataList.get(index).getPath());
            // When the expected file exists, a database entry goes back to the folder of its
            // original path and a scanned one to AppConstent.RECOVERY_PATH1.
            if (f.exists()) {
                String changepath;
                if (hiddenData.size() > index)
                    changepath = mDataList.get(index).getPath();
                else
                    changepath = new File(AppConstent.RECOVERY_PATH1, mDataList.get(index).getName()).toString();
                if (hiddenData.size() > index)
                    folderpath = new File(changepath).getParent();
                else
                    folderpath = AppConstent.RECOVERY_PATH1;
            } else {
                try {
                    // Otherwise the name is looked up in the scan map. A missing name gives a null
                    // path, new File(null) throws a NullPointerException, and the entry is
                    // skipped.
                    path = new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
                    String changepath = new File(AppConstent.RECOVERY_PATH1, mDataList.get(index).getName()).toString();
                    folderpath = AppConstent.RECOVERY_PATH1;
                    f = new File(path);
                } catch (Exception e) {
                    return;
                }

            }
            System.out.println("=======GP=22==check gaurav second index = " + index + "\t\t" + f.getAbsolutePath() + "==" + f.exists() + "\t\t" + mDataList.get(index).getPath());
            if (f.exists()) {
                // A clash makes checkFileExits rename the mDataList entry, so the display name is
                // set again from the renamed entry.
                if (checkFileExits(folderpath + '/', index, mDataList.get(index).getName())) {
                    contentValues.remove(MediaStore.MediaColumns.DISPLAY_NAME);
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, mDataList.get(index).getName());
                    exit = false;
                }


                boolean flag;
                try {
                    // The record's _data column is pointed at the target folder plus the entry's
                    // current name, which is where MediaStore will place the new item.
                    contentValues.remove(MediaStore.MediaColumns.DATA);
                    contentValues.put(MediaStore.MediaColumns.DATA, folderpath + '/' + mDataList.get(index).getName());

                    // insert may return null or throw. Both cases fall back to setDataInMedia with
                    // a null Uri, which writes the file directly.
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri != null)
                        flag = setDataInMedia(uri, path, index);
                    else
                        flag = setDataInMedia(null, path, index);
                } catch (Exception e) {
                    System.out.println("Hello inside uri = " + e);
                    flag = setDataInMedia(null, path, index);
                }
                if (flag) {
                    // The restored path is queued in the global FILESTOSCAN list, which Unhide
                    // hands to the scanner on some devices and launchRingDialog clears before a
                    // scan reload.
                    AppConstent.FILESTOSCAN.add(folderpath + '/' + Utility.stripExtension(mDataList.get(index).getName(), ".") + mDataList.get(index).getMime());
                    if (hiddenData.size() > index) {
                        deleteRowType(Long.parseLong(mDataList.get(index).getId()), "HideGalleryData 2", dbh);
                    }

                    // The encrypted source is deleted only after a successful write, so a failed
                    // decrypt leaves the file and its row in place.
                    File f1 = new File(path);
                    try {
                        f1.delete();
                    } catch (Exception e1) {

                    }

                }

            }
        }
    }

    /**
     * Video counterpart of unHideImageDataInsane. It uses ENCRYPT_VIDEO_PATH, the video row
     * queries, the MediaStore video collection and RECOVERY_ENCRYPT_PATH. Its scan-map fallback
     * has no try, so a missing name throws to the caller.
     */
    private void unHideVideoDataInsane(int index) {
        if (mDataList.size() > index) {
            ContentValues contentValues;
            if (hiddenData.size() > index) {
                Row r = dbh.fetchVideoRow(Long.parseLong(mDataList.get(index).getId()));
                contentValues = Utility.splitData(r.Data);
            } else {
                contentValues = new ContentValues();
            }

            String path, folderpath;
            File f;
            if (hiddenData.size() > index) {
                path = AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName();
                f = new File(AppConstent.ENCRYPT_VIDEO_PATH + mDataList.get(index).getName());
            } else {
                path = mDataList.get(index).getPath();
                f = new File(mDataList.get(index).getPath());
            }

            if (f.exists()) {
                String changepath;
                if (hiddenData.size() > index)
                    changepath = mDataList.get(index).getPath();
                else
                    changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH, mDataList.get(index).getName()).toString();
                if (hiddenData.size() > index)
                    folderpath = new File(changepath).getParent();
                else
                    folderpath = AppConstent.RECOVERY_ENCRYPT_PATH;

            } else {
                path = new File(FILE_NAME_LIST3.get(mDataList.get(index).getName())).toString();
                String changepath = new File(AppConstent.RECOVERY_ENCRYPT_PATH, mDataList.get(index).getName()).toString();
                folderpath = AppConstent.RECOVERY_ENCRYPT_PATH;

                f = new File(path);
            }
            if (f.exists()) {
                // A clash rename only happens for database-backed entries. Scanned entries, and
                // entries with no clash, lose their DISPLAY_NAME so the provider chooses it.
                if (hiddenData.size() > index && checkFileExits(folderpath + '/', index, mDataList.get(index).getName())) {
                    if (hiddenData.size() > index) {
                        contentValues.remove(MediaStore.MediaColumns.DISPLAY_NAME);
                        if (hiddenData.size() > index)
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, mDataList.get(index).getName());
                    } else {
                        contentValues.remove(MediaStore.MediaColumns.DISPLAY_NAME);
                    }
                    exit = false;
                } else {
                    contentValues.remove(MediaStore.MediaColumns.DISPLAY_NAME);
                }

                boolean flag;
                try {

                    if (hiddenData.size() > index) {
                        contentValues.remove(MediaStore.MediaColumns.DATA);
                        contentValues.put(MediaStore.MediaColumns.DATA, folderpath + '/' + mDataList.get(index).getName());
                    } else {
                        contentValues.remove(MediaStore.MediaColumns.DATA);

                    }

                    // Scanned entries get no _data value and are inserted with whatever columns
                    // remain.
                    Uri uri = getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (uri != null)
                        flag = setDataInMediaVideo(uri, path, index);
                    else
                        flag = setDataInMediaVideo(null, path, index);
                } catch (Exception e) {
                    flag = setDataInMediaVideo(null, path, index);

                }
                // Success queues the path for scanning, deletes the video row for database entries
                // and removes the encrypted source.
                if (flag) {
                    AppConstent.FILESTOSCAN.add(folderpath + '/' + Utility.stripExtension(mDataList.get(index).getName(), ".") + mDataList.get(index).getMime());

                    if (hiddenData.size() > index) {
                        dbh.deleteVideoRow(Long.parseLong(mDataList.get(index).getId()));
                    }

                    File f1 = new File(path);
                    try {
                        f1.delete();
                    } catch (Exception e1) {

                    }

                }
            }
        }
    }

    /**
     * Decrypts path into the stream of a new MediaStore item when a Uri exists. Without one, or if
     * opening or decrypting throws, it writes the file directly with setFileDirectlyToMedia.
     * Returns whether either write succeeded.
     */
    private boolean setDataInMedia(Uri uri, String path, int index) {
        System.out.println("=======GP=44==setDataInMedia==" + path);

        boolean flag = false;
        try {
            if (uri != null) {
                OutputStream outStream = getActivity().getContentResolver().openOutputStream(uri);
                flag = encrypter.unHide(path, outStream);
            } else {
                flag = setFileDirectlyToMedia(index, path);
            }

        } catch (Exception e) {
            System.out.println("=======GP=44==setDataInMedia==" + e);
            flag = setFileDirectlyToMedia(index, path);
            System.out.println("=======GP=44====" + e);
        }
        return flag;
    }

    /**
     * Video form of setDataInMedia. It passes myprogress to the decrypter and uses the same
     * direct-write fallback.
     */
    private boolean setDataInMediaVideo(Uri uri, String path, int index) {

        try {
            boolean flag;
            if (uri != null) {
                OutputStream outStream = getActivity().getContentResolver().openOutputStream(uri);
                flag = encrypter.unHideVideo(path, outStream, myprogress);
            } else {
                flag = setFileDirectlyToMedia(index, path);
            }
            return flag;
        } catch (Exception e) {
            System.out.println("=======GP==555=" + e);
            return setFileDirectlyToMedia(index, path);
        }

    }

    /**
     * Finds the original path of a hidden IMAGE or VIDEO entry by matching the part of the name
     * before its first dot, ignoring case, against every row of the current mode. For example
     * "Trip.2020.jpg" matches a row named "trip.png". The first match's path is returned; no
     * match, or any other category, returns null.
     */
    public String checkPathName(String mediadata, String file_name) {
        // May run before onCreateLoading has created the handler, so it makes one on demand.
        if (dbh == null)
            dbh = new DBHandler2(getActivity());
        List<Row> hiddenData = new ArrayList<Row>();

        if ((mediadata).equalsIgnoreCase("IMAGE")) {
            if (NORMAL_HIDE_DATA) {
                hiddenData = dbh.fetchAllImageRowsAll("normal");
            } else {
                hiddenData = dbh.fetchAllImageRowsAll("encryption");
            }
        } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
            if (NORMAL_HIDE_DATA) {
                hiddenData = dbh.fetchAllVideoRowsAll("normal");
            } else {
                hiddenData = dbh.fetchAllVideoRowsAll("encryption");
            }
        }
        List<MediaData> gallerydata = new ArrayList<MediaData>();

        for (int i = 0; i < hiddenData.size(); i++) {
            MediaData gdata = new MediaData();

            Row r = hiddenData.get(i);
            gdata.setId("" + r._Id);
            gdata.setSaveType(r.Date);
            if ((mediadata).equalsIgnoreCase("IMAGE")) {
                if (r != null && r.Data != null) {
                    setNameAndDateAndPathImage(r.Data, gdata);
                }
            } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
                if (r != null && r.Data != null) {
                    setNameAndDateAndPathVideo(r.Data, gdata);
                }
            } else if ((mediadata).equalsIgnoreCase("AUDIO")) {
                setNameAndDateAndPathAudio(r.Data, gdata);
            }
            gallerydata.add(gdata);
        }

        // split("\\.") splits on literal dots, so a name without dots compares as a whole.
        String[] nameParts = file_name.split("\\.");

        if (gallerydata != null && gallerydata.size() > 0) {
            for (int i = 0; i < gallerydata.size(); i++) {
                System.out.println("kkkkkkHideGalleryData.getHideGalleryData check before" + gallerydata.get(i).getPath() + "\t\t" + gallerydata.get(i).getName());
                String[] galleryNameParts = gallerydata.get(i).getName().split("\\.");
                System.out.println("ppppppHideGalleryData.getHideGalleryData check before" + galleryNameParts[0] + "\t\t" + nameParts[0] + "\t\t" + (galleryNameParts[0]).equalsIgnoreCase(nameParts[0]));
                if ((galleryNameParts[0]).equalsIgnoreCase(nameParts[0])) {
                    System.out.println("HideGalleryData.getHideGalleryData check after return " + galleryNameParts[0]);
                    return gallerydata.get(i).getPath();
                }
            }
        }

        return null;
    }

    /**
     * Restores one plain hidden entry: its .mig copy is renamed back to the original name in the
     * original folder, or into a recovery folder when that fails or the entry came from a scan. On
     * success the database row is deleted once the .mig file is gone, and the restored path is
     * queued for scanning. Exceptions are logged and swallowed.
     */
    private void unhideNormalMode(int index, String mediadata) {

        System.out.println("HideGalleryData.onClick check click call 8");

        try {


            if (mDataList.size() > index) {
                String dataName = mDataList.get(index).getName();
                String dataPath = mDataList.get(index).getPath();
                String extension = Utility.getExtension(dataName);
                System.out.println("HideGalleryData.onClick check click call 9 before" + dataPath);
                // Each checkPathName call runs a full database query, so this lookup queries twice
                // when a match exists.
                if (checkPathName(mediadata, dataName) != null) {
                    dataPath = checkPathName(mediadata, dataName);
                }
                System.out.println("HideGalleryData.onClick check click call 9" + dataPath);


                if (dataPath != null) {
                    String changepath = dataPath;
                    String firstname = Utility.stripExtension(dataName, ".");

                    // the hidden copy keeps the original base name with a .mig extension
                    String parent = new File(changepath).getParent().toString();
                    // getParent() returns null for a path with no folder part, and the toString()
                    // before this line then throws, so the outer catch skips the entry. exit is
                    // reset in both branches so the next clash check starts clean.
                    if (hiddenData.size() > index && checkFileExits(parent + '/', index, dataName)) {
                        if (hiddenData.size() > index)
                            mDataList.get(index).getPath();
                        if (hiddenData.size() > index)
                            dataName = mDataList.get(index).getName();
                        exit = false;
                    } else {
                        if (hiddenData.size() > index)
                            mDataList.get(index).getPath();
                        if (hiddenData.size() > index)
                            dataName = mDataList.get(index).getName();

                        exit = false;
                    }

                    boolean filemoved = false;
                    if (hiddenData.size() > index) {
                        // The hidden copy is read from the category's plain folder as base name
                        // plus .mig and renamed to the entry's name inside the original parent
                        // folder.
                        filemoved = Utility.renameFile1(getFolderPathName(MEDIA_DATA) + firstname + ".mig", dataName, extension, parent + '/');
                        System.out.println("========GP1010" + filemoved + "===");
                        System.out.println("========GP1010" + filemoved + "===" + FILE_NAME_LIST3.get(index));
                        if (!filemoved) {
                            try {

                                // Fallback for a failed rename: the .mig name is looked up in the
                                // scan map and moved into AppConstent.RECOVERY_PATH. A missing key
                                // makes new File(null) throw, which the inner catch logs.
                                dataPath = new File(FILE_NAME_LIST3.get(firstname + ".mig")).getAbsolutePath();

                                System.out.println("========GP1111111" + dataPath);
                                String parent2 = null;
                                if (dataPath != null)
                                    parent2 = new File(dataPath).getParent().toString();

                                if (parent2 != null)
                                    filemoved = Utility.renameFile1(dataPath, dataName, extension, AppConstent.RECOVERY_PATH);
                            } catch (Exception e) {
                                Utility.printDevMode(e);
                            }
                        }
                    } else
                        filemoved = Utility.renameFile1(dataPath, firstname, mDataList.get(index).getMime(), AppConstent.RECOVERY_PATH1);


                    // Nothing is queued or deleted unless a rename reported success.
                    if (filemoved) {
                        if (hiddenData.size() > index) {
                            File f = new File(getFolderPathName(MEDIA_DATA) + firstname + ".mig");
                            if (!f.exists()) {
                                deleteRowType(Long.parseLong(mDataList.get(index).getId()), "HideGalleryData 3", dbh);
                            }

                        }
                        // The queued path matches where the file went: the original parent for
                        // database entries, RECOVERY_PATH1 plus base name and MIME value for
                        // scanned ones.
                        if (hiddenData.size() > index)
                            AppConstent.FILESTOSCAN.add(parent + File.separator + dataName);
                        else
                            AppConstent.FILESTOSCAN.add(AppConstent.RECOVERY_PATH1 + File.separator + firstname + mDataList.get(index).getMime());
                    }
                }
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    /**
     * Decrypts an encrypted entry to a temporary "temp"-prefixed copy on a worker thread and hands
     * a viewer intent to the handler. Work is not repeated for a file already in tempFiles. The
     * progress view is shown before the thread starts and closed by the handler.
     */
    private void play(final int index, final String path2) {
        progress1 = new CustomView(getActivity(), R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
        playIntent = null;
        progress1.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    String tempName = mDataList.get(index).getName();
                    String mimeType = mDataList.get(index).getMime();
                    boolean alreadyDecrypted = false;
                    String path = path2;
                    // On devices flagged ISMICROMAX the copy goes to AppConstent.TEMPFOLDER,
                    // created if missing. The encrypted source is still read from path2.
                    if (AppConstent.ISMICROMAX) {
                        path = AppConstent.TEMPFOLDER;
                        File f = new File(path);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                    }
                    // Reuses a copy made earlier in this session, so opening the same file twice
                    // decrypts it once. deleteTempData removes the copies later.
                    for (int i = 0; i < tempFiles.size(); i++) {
                        if (tempFiles.get(i).equals(path + "temp" + tempName)) {
                            alreadyDecrypted = true;
                        }
                    }
                    if (!alreadyDecrypted) {
                        encrypter.decryptFile(path2 + tempName, path + "temp" + tempName);
                        tempFiles.add(path + "temp" + tempName);
                    }
                    // These devices get a media scan of the copy and a 1.5 s pause before the
                    // viewer is launched.
                    if (AppConstent.ISMICROMAX) {
                        Utility.scanTempMicromaxFile(getActivity(), path + "temp" + tempName);
                        try {
                            sleep(1500);
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                    }
                    // If the stored MIME type lacks "image" (or "video" for other categories), a
                    // subtype from Utills.isImage or Utills.isVideo is used with an image/ or
                    // video/ prefix. A null MIME is left null.
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        if (mimeType != null && !mimeType.contains("image")) {
                            mimeType = "image/" + Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
                        }
                    } else {
                        if (mimeType != null && !mimeType.contains("video")) {
                            mimeType = "video/" + Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
                        }
                    }

                    playIntent = new Intent();
                    playIntent.setDataAndType(Uri.fromFile(new File(path + "temp" + tempName)), mimeType);
                    playIntent.setAction(android.content.Intent.ACTION_VIEW);
                    isplay = true;
                    // Message 0 makes the main-thread handler close the progress view and start
                    // playIntent.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // On any failure the intent is cleared before signalling, so the handler only
                    // closes the progress view.
                    playIntent = null;
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Plain-mode counterpart of play. The hidden .mig file is copied, not decrypted, to a
     * "temp"-prefixed name, with the same temp reuse, device delay, MIME fallback and handler
     * hand-off.
     */
    private void playNormalMode(final int index, final String path2) {
        progress1 = new CustomView(getActivity(), R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
        progress1.show();
        playIntent = null;

        new Thread() {
            @Override
            public void run() {
                try {
                    String path = path2;
                    if (AppConstent.ISMICROMAX) {
                        path = AppConstent.TEMPFOLDER;
                        File f = new File(path);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                    }
                    String dataName = mDataList.get(index).getName();

                    boolean alreadyDecrypted = false;
                    for (int i = 0; i < tempFiles.size(); i++) {
                        if (tempFiles.get(i).equals(path + "temp" + dataName)) {
                            alreadyDecrypted = true;
                        }
                    }
                    if (!alreadyDecrypted) {
                        String finalpath = path + "temp" + dataName;
                        String firstname = Utility.stripExtension(dataName, ".");
                        // The hidden copy is the entry's base name plus .mig inside path2, even
                        // when the temporary copy goes to the device temp folder.
                        String original = path2 + firstname + ".mig";
                        System.out.println("Hello inside playnormal == " + path);
                        encrypter.copyFileToHiddenpath(original, finalpath);
                        tempFiles.add(path + "temp" + dataName);
                    }
                    if (AppConstent.ISMICROMAX) {
                        Utility.scanTempMicromaxFile(getActivity(), path + "temp" + dataName);
                        try {
                            sleep(1500);
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                    }
                    playIntent = new Intent();
                    String mime = mDataList.get(index).getMime();
                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        if (mime != null && !mime.contains("image")) {
                            mime = "image/" + Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getMime());
                        }
                    } else {
                        if (mime != null && !mime.contains("video")) {
                            mime = "video/" + Utills.isVideo(mDataList.get(index).getPath(), mDataList.get(index).getMime());
                        }
                    }
                    playIntent.setDataAndType(Uri.fromFile(new File(path + "temp" + dataName)), mime);
                    playIntent.setAction(android.content.Intent.ACTION_VIEW);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    playIntent = null;
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Moves one plain hidden entry into encrypted storage. The file is encrypted into the
     * category's encrypted folder, the database row is updated with the rebuilt record and
     * savetype, and then one copy is deleted: the source if the update succeeded, the new
     * encrypted file if it did not.
     */
    private void HideMediaNormalToInsene(final int index, String savetype, String mediadata) {
        long rowid;
        String dataName, firstName, actualPath, fPath;
        boolean fileMoved = false, infoInserted = false;
        rowid = Long.parseLong(mDataList.get(index).getId());

        dataName = mDataList.get(index).getName();
        firstName = Utility.stripExtension(dataName, ".");
        fPath = mDataList.get(index).getPath();

        // The .mig copy in the plain folder is preferred as the source, and the entry's own path
        // is used only when that copy is absent.
        if (Utility.isFileExits(getFolderPathName(MEDIA_DATA) + firstName + ".mig"))
            actualPath = getFolderPathName(MEDIA_DATA) + firstName + ".mig";
        else
            actualPath = fPath;

        // Called only for its side effect: on a clash in the encrypted folder it renames the
        // mDataList entry, so the record and target built below use the new name.
        checkFileExits(getFolderPathNameEncripted(MEDIA_DATA), index, dataName);
        exit = false;
        // The record is built after the possible rename, so the database stores the name the
        // encrypted file actually gets.
        String data = getImageDataToStore(index);
        String mime = Utility.getExtension(mDataList.get(index).getName());
        String encryptedPath = getFolderPathNameEncripted(MEDIA_DATA) + mDataList.get(index).getName();
        // When the entry's extension contains "mig", the target takes a detected image extension
        // instead, so the encrypted copy does not keep the .mig suffix.
        if (mime != null && mime.contains("mig")) {
            mime = "." + Utills.isImage(mDataList.get(index).getPath(), mDataList.get(index).getName());
            encryptedPath = getFolderPathNameEncripted(MEDIA_DATA) + Utility.stripExtension(mDataList.get(index).getName(), ".") + mime;
            fileMoved = encrypter.encryptFile(actualPath, encryptedPath);
        } else {
            fileMoved = encrypter.encryptFile(actualPath, getFolderPathNameEncripted(MEDIA_DATA) + mDataList.get(index).getName());

        }
        if (fileMoved) {
            try {
                infoInserted = dbh.updateImageRow(data, savetype, rowid);
            } catch (Exception e) {
                Utility.printDevMode(e);
            }
            // If the database update fails, the new encrypted file is deleted so no orphan file is
            // left without a row.
            if (!infoInserted) {
                try {
                    new File(encryptedPath).delete();
                } catch (Exception e1) {

                }
            } else {
                try {
                    new File(actualPath).delete();
                } catch (Exception e1) {

                }
            }
        }

    }

    /**
     * Fallback writer: decrypts path straight into the entry's original folder, found by removing
     * "/" plus the name from its stored path. For example "/sdcard/Docs/a.pdf" with name "a.pdf"
     * gives "/sdcard/Docs". The folder is created if missing, and any failure returns false.
     */
    private boolean setFileDirectlyToMedia(int index, String path) {
        boolean flag = false;
        FileOutputStream outStream = null;
        String changepath = mDataList.get(index).getPath();
        String actualpath = changepath;
        System.out.println("=======GP==66666=" + actualpath);
        File des = null;
        try {
            try {
                actualpath = actualpath.replace(("/" + mDataList.get(index).getName().toString()), "");
                System.out.println("=======GP==66666= aftre" + actualpath);
                des = new File(actualpath);
                if (!des.exists()) {
                    des.mkdirs();
                }
            } catch (Exception e) {
                // target folder could not be prepared, fall back to an encrypted stream
                System.out.println("Hello inside catch output stream image ");
                // This stream is only used for closing in the finally block. The decrypt below
                // always writes through a new FileOutputStream in des.
                outStream = Utility.getEncryptedStream(actualpath, mDataList.get(index).getName());
            }

            flag = encrypter.unHide(path, new FileOutputStream(des.toString() + File.separator + mDataList.get(index).getName()));

        } catch (Exception e) {

        } finally {
            if (outStream != null)
                try {
                    outStream.close();
                } catch (Exception e) {

                }
        }

        return flag;
    }


    /**
     * Resolves a name clash in fldpath recursively. Each existing candidate sets exit, and the
     * next candidate is the base name plus "(" + filecount + ")" plus the extension, with
     * filecount raised each time. Once a free name is found after a clash, the mDataList entry is
     * renamed and the counters reset. Returns exit, which callers must set back to false.
     */
    private boolean checkFileExits(String fldpath, int index, String name) {
        if (Utility.isFileExits(fldpath + name)) {
            exit = true;

            String extension = Utility.getExtension(name);
            // Candidates run base(0), base(1) and so on. Each is tested against the original base,
            // because stripExtension is applied to the original name before any suffix is added.
            String s = Utility.stripExtension(name, ".") + "(" + filecount + ")" + extension;
            filecount = filecount + 1;

            newname = s;
            checkFileExits(fldpath, index, s);

        } else {
            // Only a search that hit a clash renames. A name free on the first try leaves the
            // entry unchanged.
            if (newname != "") {
                String extension = Utility.getExtension(name);
                renameFile(index, name, extension);
                newname = "";
                filecount = 0;
            }

        }
        return exit;

    }

    // Rename File
    private void renameFile(int index, String name, String extension) {
        // Changes the entry's name and rebuilds its path with Utility.changePath, in place on the
        // same MediaData object that mDataList already holds.
        String changepath = mDataList.get(index).getPath();
        String npath = Utility.changePath(changepath, name, extension);
        MediaData mdata = mDataList.get(index);
        mdata.setId(mDataList.get(index).getId());
        mdata.setName(name);
        mdata.setPath(npath);
        mdata.setMime(mDataList.get(index).getMime());
        mdata.setDate(mDataList.get(index).getDate());
        mDataList.set(index, mdata);

    }

    /**
     * Builds the record that setNameAndDateAndPathImage parses, for example
     * "_display_name=a.pdf;_data=/x/a.pdf;datetaken=123;mime_type=application/pdf". Private-camera
     * items get ";privatecamera=privatevalue;" added.
     */
    private String getImageDataToStore(int index) {
        String data = "_display_name" + '=' + mDataList.get(index).getName() + ';' + "_data" + '=' + mDataList.get(index).getPath() + ';' + "datetaken" + '=' + mDataList.get(index).getDate()
                + ';' + "mime_type" + '=' + mDataList.get(index).getMime();
        if (mDataList.get(index).getCamera()) {
            data += ';' + "privatecamera" + '=' + "privatevalue" + ';';
        }
        return data;
    }

    /**
     * Audio record in the same key=value format, without a date or camera flag.
     */
    private String getAudioDataToStore(int index) {
        String data = "_display_name" + '=' + mDataList.get(index).getName() + ';' + "_data" + '=' + mDataList.get(index).getPath() + ';' + "mime_type" + '=' + mDataList.get(index).getMime();
        return data;
    }

    /**
     * Video record in the same format as the image record, with the camera marker appended when
     * set.
     */
    private String getVideoDataToStore(int index) {
        String data = "_display_name" + '=' + mDataList.get(index).getName() + ';' + "_data" + '=' + mDataList.get(index).getPath() + ';' + "datetaken" + '=' + mDataList.get(index).getDate()
                + ';' + "mime_type" + '=' + mDataList.get(index).getMime();
        if (mDataList.get(index).getCamera()) {
            data += "privatecamera" + '=' + "privatevalue" + ';';
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finishes the host when an update dialog asked to exit or install. Once no bulk action is
     * pending (action is "unhide1"), the playing flag is cleared.
     */
    @Override
    public void onResume() {

        super.onResume();
        HandleFaceBook.handleFaceBook(getActivity());

        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            getActivity().finish();
        }

        if (action.equalsIgnoreCase("unhide1")) {
            isplay = false;
        }
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The start index is reset when the screen closes, so the next instance begins at the
        // first entry.
        AppConstent.START_INDEX = 0;
        // List clearing runs on a background thread, while dialogs, the thumbnail thread and
        // temporary files are handled here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanup();
            }
        }).start();
        try {

            if (progress1 != null)
                progress1.dismiss();
            if (customMenu1 != null)
                customMenu1.dismiss();
            if (customMenu2 != null)
                customMenu2.dismiss();
            if (ringProgressDialog != null)
                ringProgressDialog.dismiss();
            if (myprogress != null)
                myprogress.dismiss();
        } catch (Exception e) {

        }
        try {
            if (FILE_NAME_LIST4 != null && FILE_NAME_LIST4.size() > 0)
                FILE_NAME_LIST4.clear();
        } catch (Exception e) {

        }
        // Clears the in-app hiding flag in case the fragment closes during an operation.
        Utility.isHidingFromApp = false;

        thumbNailLoder.stopThread();
        // Deletes the temporary viewing copies made by play and playNormalMode.
        deleteTempData();
        // The lock service is started again only when dataHandler reports the app as not running.
        if (!dataHandler.get_App_Running_State(getActivity())) {
            AppServiceHandler.startLockService(getActivity(), "95");
        }
        setMediaDialog = "NA";
        super.onDestroy();
    }

    /**
     * Deletes every temporary copy listed in tempFiles and empties the list. On ISMICROMAX devices
     * the temp folder is removed first and each deleted path is rescanned with a 200 ms pause.
     * Per-file errors are logged so the rest are still processed.
     */
    private void deleteTempData() {
        if (AppConstent.ISMICROMAX) {
            Utility.deleteMicromaxFiolder();
        }
        if (tempFiles.size() > 0) {
            for (int i = 0; i < tempFiles.size(); i++) {
                File f = new File(tempFiles.get(i));
                try {
                    if (f != null) {
                        f.delete();
                    }
                    if (AppConstent.ISMICROMAX) {
                        Utility.scanTempMicromaxFile(getActivity(), tempFiles.get(i));
                        Thread.sleep(200);
                    }
                } catch (Exception e) {
                    System.out.println("Hello inside catch HideGalleryData.onDestroy() " + e);
                }
            }
            tempFiles.clear();
        }

    }


    /**
     * Key handling forwarded by the host, since Fragment has no onKeyDown of its own. Menu opens
     * the options popup. Back leaves long-press selection, or leaves page-select and reloads. It
     * returns false in those cases and true otherwise; the caller decides what the result means.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            onClickMenu(((NewGalleryLoaderActivity_Doc) getActivity()).gg_menu_option);
            return false;
        }
        // Leaving long-press mode resets every check by handing the adapter a fresh array sized to
        // mDataList.
        if (islongclick && !selectallprompt)
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                islongclick = false;
                mAdopterView.setLongClick(islongclick);
                select_all.setVisibility(View.INVISIBLE);
                Button_select_all_layout.setVisibility(View.GONE);
                select_all.setChecked(false);
                chkStatus = new boolean[mDataList.size()];
                mAdopterView.setCheckStatus(chkStatus);
                mAdopterView.notifyDataSetChanged();
                count_text_gallery.setText("0/" + hiddenData.size());
                selected1 = 0;
                return false;
            }

        if (selectallprompt)
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                islongclick = false;
                selectallprompt = false;
                // Leaving page-select mode reloads on the calling thread rather than through
                // launchRingDialog, so it blocks until the database work ends.
                loadDataList();
                refereshData();
                return false;
            }

        return true;
    }

    /**
     * Sets the shared marker so the next launchRingDialog shows the MEDIA_DIALOG2 style, then
     * shows a result dialog worded for unhide or decrypt and for one or several items. MAX of 0
     * shows no dialog but leaves the marker set.
     */
    private void hidePrompt(int MAX) {
        setMediaDialog = "Updating your Gallery!";
        if (NORMAL_HIDE_DATA) {
            if (MAX == 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_image_unhide_));
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_image_unhide_));
            }
        } else {
            if (MAX == 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_image_decrypt_));
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_image_decrypt_));
            }
        }
    }

    /**
     * Result dialog after moving items to encrypted storage, worded by category and count.
     * Categories other than IMAGE, VIDEO or AUDIO, or MAX of 0, show nothing, so no rescan
     * follows.
     */
    private void NormalToEncryptPrompt(int MAX) {
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            if (MAX == 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_image_shift_));
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_image_shift_));
            }
        } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            if (MAX == 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_video_shift));
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_video_shift));
            }
        } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            if (MAX == 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_audio_shift));
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_audio_shift));
            }
        }
    }

    /**
     * Confirmation dialog before unhiding: OK runs unhideDataWithScan, and both OK and Cancel
     * close it.
     */
    private void setMediaDialogBefore(String title, String msg) {
        customMenu1 = new CustomView(getActivity(), R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, title, msg, true);
        customMenu1.show();
        customMenu1.setCancelable(true);
        customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {

            @Override
            public void finish(String result) {

                if (result.equalsIgnoreCase("Ok")) {
                    System.out.println("HideGalleryData.onClick check click call 3");
                    unhideDataWithScan();
                    customMenu1.dismiss();

                }
                if (result.equalsIgnoreCase("Cancel")) {
                    customMenu1.dismiss();
                }
            }
        });
    }

    /**
     * Result dialog. Both OK and cancelling start a "scan" reload, so the list drops the files
     * that were just moved. Creation errors are logged and no reload happens.
     */
    private void setMediaDialog(String msg) {
        try {
            customMenu2 = new CustomView(getActivity(), R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, false);
            customMenu2.setTextGravity(true);
            customMenu2.setCancelable(true);
            customMenu2.show();
            customMenu2.setDialogResult(new CustomView.OnMyDialogResult() {

                @Override
                public void finish(String result) {

                    if (result.equalsIgnoreCase("Ok")) {
                        launchRingDialog("scan", false);
                        customMenu2.dismiss();

                    }

                }
            });
            customMenu2.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    launchRingDialog("scan", false);
                    customMenu2.dismiss();

                }
            });
        } catch (Exception e) {
            System.out.println("Hello inside catch block hider setMediaDialog() " + e);
        }
    }

    /**
     * Asks the system to rescan storage. Devices flagged ISMICROMAX or IS_KITKAT only clear the
     * scanning flag. Others get a mount broadcast for the internal storage path, set the flag, and
     * create a receiver that clears it when scanning finishes, or record STARTTIME on IS_LG_E615.
     */
    private void sendBroadCast() {
        if (AppConstent.ISMICROMAX || AppConstent.IS_KITKAT) {
            GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
        } else {
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
            GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = true;
            if (!AppConstent.IS_LG_E615)
                mReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_SCANNER_STARTED)) {

                            } else if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
                                GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
                            }
                        } else {
                            GalleryLoderActivity.CHECK_FOR_MEDIA_SCANNING = false;
                        }
                    }
                };
            else
                STARTTIME = System.currentTimeMillis();
        }
        ISCHECKALLFILE = true;
    }

    /**
     * Runs on the Unhide background thread. It goes through chkStatus in order and restores each
     * checked entry in plain or encrypted mode, noting its name in FILE_NAME_LIST4. chkStatus must
     * have been built by refereshData and match mDataList.
     */
    private void unhideData() {
        if (NORMAL_HIDE_DATA) {
            System.out.println("HideGalleryData.onClick check click call 7");

            selected = 0;
            for (int i = 0; i < chkStatus.length; i++) {

                if (chkStatus[i]) {

                    // The bar shows the count before the current item, so three checked items
                    // report 0, 1 and 2.
                    myprogress.setProgress(selected);
                    selected++;
                    unhideNormalMode(i, MEDIA_DATA);

                    try {
                        if (FILE_NAME_LIST4 == null)
                            FILE_NAME_LIST4 = new ArrayList<>();
                        FILE_NAME_LIST4.add(Utility.stripExtension(mDataList.get(i).getName(), ".") + ".mig");
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            selected = 0;
            for (int i = 0; i < chkStatus.length; i++) {
                if (chkStatus[i]) {

                    myprogress.setProgress(selected);
                    selected++;
                    // Encrypted mode uses the image decrypt path for every category; the video
                    // variant is not called here.
                    unHideImageDataInsane(i);
                    try {
                        if (FILE_NAME_LIST4 == null)
                            FILE_NAME_LIST4 = new ArrayList<>();
                        FILE_NAME_LIST4.add(mDataList.get(i).getName());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Binds the fragment's views, attaches touch and click listeners to its own buttons and to the
     * host's mode tabs and gallery button, and sets tab and media styling for the current
     * NORMAL_HIDE_DATA and MEDIA_DATA.
     */
    private void init(View view) {
        do_mediaScanning = (Button) view.findViewById(R.id.do_mediaScanning);
        do_mediaScanning.setVisibility(View.GONE);
        change_storage_location = (Button) view.findViewById(R.id.btnChangeStorage);
        if (change_storage_location != null)
            change_storage_location.setVisibility(View.GONE);
        // Footer shown by LoadNextPage while it runs and hidden when it ends.
        footerView = (RelativeLayout) view.findViewById(R.id.ll_lazy_loading);
        file_folder_layout = (LinearLayout) view.findViewById(com.fenririx.Engine.R.id.linearLayout4);

        file_folder_layout.setVisibility(View.GONE);
        text = (TextView) view.findViewById(com.fenririx.Engine.R.id.textView1);

        ((NewGalleryLoaderActivity_Doc) getActivity()).media_button.setOnTouchListener(Mode_change_listner);
        ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setOnTouchListener(Mode_change_listner);
        ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setOnTouchListener(Mode_change_listner);


        image_button = (Button) view.findViewById(R.id.image_button);
        audio_button = (Button) view.findViewById(R.id.audio_button);
        video_button = (Button) view.findViewById(R.id.video_button);
        image_button.setOnTouchListener(Media_Type_Chane);
        audio_button.setOnTouchListener(Media_Type_Chane);
        video_button.setOnTouchListener(Media_Type_Chane);

        image_text = (TextView) view.findViewById(R.id.image_text);
        audio_text = (TextView) view.findViewById(R.id.audio_text);
        video_text = (TextView) view.findViewById(R.id.video_text);
        normal_to_insane = (LinearLayout) view.findViewById(R.id.hide_ecrypt_layout);
        normal_to_insane.setVisibility(View.VISIBLE);
        normal_to_insane.setOnClickListener(normal_to_encrypt);


        No_data = (LinearLayout) view.findViewById(R.id.no_data_layout);

        no_data_add_button = (ImageView) view.findViewById(R.id.button_add);


        no_data_add_button.setOnClickListener(addButtonclick);

        audio_layout = (LinearLayout) view.findViewById(R.id.audio_layout);
        count_text = (TextView) view.findViewById(R.id.count_text);
        count_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        count_text_gallery = (TextView) view.findViewById(R.id.count_image);
        count_text_gallery.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        audio_select_all = (CheckBox) view.findViewById(R.id.checkBox_audio);
        select_all_text = (TextView) view.findViewById(com.fenririx.Engine.R.id.textView2);
        select_all_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        audio_layout.setVisibility(View.GONE);
        // select_all starts invisible and is revealed only by code outside init. Both select-all
        // checkboxes share the selectAll handler.
        select_all = (CheckBox) view.findViewById(R.id.Button_select_all);
        select_all.setVisibility(View.INVISIBLE);

        Button_select_all_layout = (LinearLayout) view.findViewById(R.id.Button_select_all_layout);
        Button_select_all_layout.setVisibility(View.GONE);
        audio_select_all = (CheckBox) view.findViewById(R.id.checkBox_audio);
        select_all.setOnClickListener(selectAll);
        audio_select_all.setOnClickListener(selectAll);
        // The host's tab styling follows the mode the fragment was created with;
        // Mode_change_listner switches it later.
        if (NORMAL_HIDE_DATA) {
            ((NewGalleryLoaderActivity_Doc) getActivity()).base_hidden_tab.setVisibility(View.VISIBLE);
            ((NewGalleryLoaderActivity_Doc) getActivity()).base_encrypted_tab.setVisibility(View.INVISIBLE);
            ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
            ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
            normal_to_insane.setVisibility(View.VISIBLE);
            select_all_text.setVisibility(View.VISIBLE);
            audio_select_all.setVisibility(View.VISIBLE);

        } else {
            ((NewGalleryLoaderActivity_Doc) getActivity()).base_hidden_tab.setVisibility(View.INVISIBLE);
            ((NewGalleryLoaderActivity_Doc) getActivity()).base_encrypted_tab.setVisibility(View.VISIBLE);
            ((NewGalleryLoaderActivity_Doc) getActivity()).normal_hidden.setTextColor(getResources().getColor(R.color.color_selecttab));
            ((NewGalleryLoaderActivity_Doc) getActivity()).encryption_hidden.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.white));
            normal_to_insane.setVisibility(View.GONE);
            select_all_text.setVisibility(View.INVISIBLE);
            audio_select_all.setVisibility(View.INVISIBLE);

        }
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            THUMB_TYPE = "Image";

            image_button.setBackgroundResource(R.drawable.image_b_sel);
            image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

            count_text_gallery.setVisibility(View.VISIBLE);

        } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            THUMB_TYPE = "Video";

            video_button.setBackgroundResource(R.drawable.video_b_sel);
            image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));

            count_text_gallery.setVisibility(View.VISIBLE);
        } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            // AUDIO hides select-all and the gallery counter and shows the audio row.
            THUMB_TYPE = "Audio";

            audio_button.setBackgroundResource(R.drawable.audio_w_page);

            image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

            audio_layout.setVisibility(View.VISIBLE);
            select_all.setVisibility(View.INVISIBLE);
            Button_select_all_layout.setVisibility(View.GONE);
            count_text_gallery.setVisibility(View.GONE);

        }

    }


    /**
     * Swaps IMAGE and VIDEO, then reloads and closes the popup. Any other category stays as it is
     * but is still reloaded.
     */
    public void onClickMediaChange(View v) {
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            MEDIA_DATA = "IMAGE";
            THUMB_TYPE = "Image";
        } else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
        }
        selectallprompt = false;
        launchRingDialog("load", false);
        if (menuoption != null)
            menuoption.dismiss();
    }

    /**
     * Switches IMAGE to VIDEO, revealing select-all and logging analytics. In every case it clears
     * the lists and reloads the current category.
     */
    public void show_Videos(View v) {
        System.out.println("HideGalleryDataNew.callButton check selected tab position name d" + positionTab);
        Utills.INIT_START_INDEX(0);
        cleanup();
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
            select_all.setVisibility(View.VISIBLE);
            if (NORMAL_HIDE_DATA) {
                AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Hidden Section", "Videos");
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider – Hidden Videos");
            } else {
                AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Encrypted Section", "Videos");
                AppAnalytics.sendScreenName(getActivity(), "Gallery Hider - Encrypted Video");
            }
        }
        launchRingDialog("load", false);
        if (menuoption != null)
            menuoption.dismiss();
    }

    /**
     * Reloads the current category in place: it resets the start index, clears the lists, starts a
     * "load" and closes the popup, without changing MEDIA_DATA.
     */
    public void show_Photos(View v) {
        System.out.println("HideGalleryDataNew.callButton check selected tab position name r" + positionTab);
        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);

        Utills.INIT_START_INDEX(0);
        cleanup();
        launchRingDialog("load", false);
        if (menuoption != null)
            menuoption.dismiss();
    }


    /**
     * Marks in-app hiding as active and starts Unhide for the checked items. Encrypted mode
     * refuses more than 5 checked items, so 6 shows a toast instead.
     */
    private void unhideDataWithScan() {
        Utility.isHidingFromApp = true;
        if (!NORMAL_HIDE_DATA) {
            System.out.println("HideGalleryData.onClick check click call 30");
            if (mAdopterView.getSelected() > 5)
                Toast.makeText(getActivity(), getResources().getString(R.string.encryption_image_unhide), Toast.LENGTH_SHORT).show();
            else {
                selectallprompt = false;
                action = "unhide";
                MAX = mAdopterView.getSelected();
                new Unhide().execute("");
            }
        } else {
            System.out.println("HideGalleryData.onClick check click call 4");
            selectallprompt = false;

            action = "unhide";
            MAX = mAdopterView.getSelected();
            new Unhide().execute("");
        }
    }

    /**
     * Shows a progress dialog unless called for a scan result, then loads on a worker thread and
     * posts refereshData back. "load" waits 1 s and "scan" clears FILESTOSCAN and waits 0.5 s
     * before loadDataList. Any other result skips loading but still refreshes.
     */
    private void launchRingDialog(final String result, final boolean IS_FROM_DATA_SCAN) {
        System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 1" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);

        if (myprogress != null && myprogress.isShowing())
            myprogress.dismiss();

        // A local Handler made on the calling thread, normally the main one, so refereshData is
        // posted there. It shadows the handler field.
        final Handler handler = new Handler();

        String rLoad = getResources().getString(R.string.loading_data);
        if (result.equalsIgnoreCase("scan")) {
            rLoad = getResources().getString(R.string.hider_scan_media);
        }
        if (!IS_FROM_DATA_SCAN) {
            System.out.println("HideGalleryDataNew.loadDataList check value change main entry call eee 2" + MEDIA_DATA + "\t\t" + NORMAL_HIDE_DATA);
            System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 1" + setMediaDialog + "\t\t" + (setMediaDialog.equalsIgnoreCase("Updating your Gallery!")));
            // The shared marker picks the style and is consumed at once, so only the first load
            // after a result prompt uses MEDIA_DIALOG2.
            if (setMediaDialog != null && setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
                ringProgressDialog = new CustomView(getActivity(), R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG2, "", true);
                setMediaDialog = "NA";
            } else {
                ringProgressDialog = new CustomView(getActivity(), R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
            }
            System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 1");
            ringProgressDialog.setCancelable(true);
            ringProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 3");


                }
            });
            ringProgressDialog.show();
        }

        System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 2");
        new Thread(new Runnable() {
            @Override
            public void run() {

                System.out.println("HideGalleryDataNewDocument.run check result main   sssss" + result);

                if (result.equalsIgnoreCase("load")) {
                    if (AppConstent.ISMICROMAX) {
                        Utility.deleteMicromaxFiolder();
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                    System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 5");
                    loadDataList();
                } else if (result.equalsIgnoreCase("scan")) {
                    try {
                        // Queued paths are dropped before the scan reload because Unhide has
                        // already handed them to the scanner.
                        AppConstent.FILESTOSCAN.clear();
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }
                        loadDataList();

                    } catch (Exception e) {

                    }
                }


                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 6" + ringProgressDialog.isShowing());
                        refereshData();
                    }


                });
                System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 6 yyy" + ringProgressDialog.isShowing());
                // Dismissed from the worker thread, possibly before the posted refereshData has
                // run.
                ringProgressDialog.dismiss();
            }
        }).start();
        System.out.println("HideGalleryDataNewDocument.launchRingDialog check data call mian wwqq 4");

    }


    /**
     * Bulk unhide or decrypt. onPreExecute shows a non-cancelable horizontal bar, doInBackground
     * restores the checked items and triggers a media rescan, and onPostExecute clears the lists
     * and shows the result prompt whose dismissal reloads the view.
     */
    class Unhide extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... params) {
            unhideData();
            System.out.println("HideGalleryData.onClick check click call 5");
            // Devices flagged ISMICROMAX or IS_KITKAT scan the queued paths one by one, while
            // others get a mount broadcast for the whole internal storage.
            if (AppConstent.ISMICROMAX || AppConstent.IS_KITKAT) {
                Utility.scanFileForMicromax(getActivity(), AppConstent.FILESTOSCAN);

            } else {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("HideGalleryData.onClick check click call 6");
            myprogress = new ProgressDialog(getActivity());
            myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myprogress.setCancelable(false);
            myprogress.setCanceledOnTouchOutside(false);

            myprogress.show();

            // Only IMAGE and AUDIO set the bar maximum to MAX; other categories keep the dialog's
            // default maximum.
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE") || MEDIA_DATA.equalsIgnoreCase("AUDIO"))
                myprogress.setMax(MAX);


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {


                System.out.println("Unhide.onPostExecute check data size pre " + mDataList.size());
                System.out.println("Unhide.onPostExecute check data size pre after" + mDataList.size());

                Utills.INIT_START_INDEX(0);
                // Lists are cleared before the prompt, and the reload follows the prompt's OK or
                // cancel through setMediaDialog.
                cleanup();

                myprogress.setProgress(0);
                myprogress.dismiss();
                myprogress = null;
                AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
                action = "unhide1";

                hidePrompt(MAX);

                // action goes back to "unhide1" and MAX to 0, marking the bulk action as finished
                // for onResume and later runs.
                MAX = 0;
            } catch (Exception e) {
                Utility.printDevMode(e);
            }
        }
    }

    /**
     * Bulk move of checked hidden items into encrypted storage with save type "encryption". The
     * progress bar only advances for IMAGE, and onPostExecute clears the lists and shows the
     * category's result prompt.
     */
    class HideNormalToInasene extends AsyncTask<String, Void, Void> {


        @Override
        protected Void doInBackground(String... params) {
            final int length = chkStatus.length;
            int counter = 0;
            for (int i = 0; i < length; i++) {

                if (chkStatus[i]) {

                    if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                        myprogress.setProgress(counter);
                        counter++;
                        HideMediaNormalToInsene(i, "encryption", MEDIA_DATA);

                    } else {
                        HideMediaNormalToInsene(i, "encryption", MEDIA_DATA);

                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myprogress = new ProgressDialog(getActivity());
            myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myprogress.setCancelable(false);
            myprogress.setCanceledOnTouchOutside(false);
            myprogress.show();

            myprogress.setMax(MAX);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            cleanup();
            Utills.INIT_START_INDEX(0);
            AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;

            myprogress.setProgress(0);
            myprogress.dismiss();
            myprogress = null;

            action = "unhide1";

            NormalToEncryptPrompt(MAX);


            MAX = 0;

        }
    }

    /**
     * Reports whether another page should load: the last item must be in view and its last visible
     * child's bottom no lower than the list height, with no load running. For example first 10,
     * visible 5 and total 15 qualifies when that child fits.
     */
    protected boolean load(int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        boolean flag = true;
        boolean lastItem = firstVisibleItem + visibleItemCount == totalItemCount
                && (mgGridView.getChildAt(visibleItemCount - 1) != null && mgGridView.getChildAt(visibleItemCount - 1).getBottom() <= mgGridView.getHeight());
        return (lastItem && flag && !loading);

    }

    /**
     * Page step for lazy loading. The background part only trims the latest batch from
     * FILE_NAME_LIST2, and the UI part keeps earlier checks by position and rebinds the adapter,
     * or shows the empty state.
     */
    private class LoadNextPage extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            footerView.setVisibility(View.VISIBLE);
            System.out.println("=====LoadNextPage===");
            loading = true;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                removeBandFromList();
            } catch (Exception e) {
                Log.e("AbstractListActivity", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            footerView.setVisibility(View.GONE);
            if (mDataList != null && mDataList.size() > 0) {
                No_data.setVisibility(View.GONE);
                ((NewGalleryLoaderActivity_Doc) getActivity()).media_button.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.VISIBLE);
                // Flags are copied by position from the old array into one sized to mDataList.
                // Indexes past the new size throw and are skipped by the catch, so old [T, F, T]
                // with a new size of 2 becomes [T, F] with count 1.
                boolean chkSts[] = new boolean[chkStatus.length];
                chkSts = chkStatus;
                chkStatus = new boolean[mDataList.size()];
                int count = 0;
                if (chkSts != null) {
                    for (int i = 0; i < chkSts.length; i++) {
                        try {
                            if (chkSts[i]) {
                                chkStatus[i] = true;
                                count++;
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                mAdopterView.setCheckStatus(chkStatus);
                mAdopterView.setListItem(mDataList);
                mAdopterView.setMediaType(MEDIA_DATA);
                count_text_gallery.setText(count + "/" + hiddenData.size());

            } else {
                count_text_gallery.setText(0 + "/" + 0);
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    if (NORMAL_HIDE_DATA) {
                        text.setText(R.string.no_image_text);
                    } else {
                        text.setText(getActivity().getResources().getString(R.string.hide_from_gallery_encrypt));
                    }
                } else {
                    if (NORMAL_HIDE_DATA) {
                        text.setText(R.string.no_video_text);
                    } else {
                        text.setText(getActivity().getResources().getString(R.string.hide_from_gallery_encrypt_video));
                    }
                }
                mgGridView.setVisibility(View.GONE);
                No_data.setVisibility(View.VISIBLE);
                System.out.println("HideGalleryDataNew.refereshData check data media button call 12");
                ((NewGalleryLoaderActivity_Doc) getActivity()).media_button.setVisibility(View.GONE);

            }

            mAdopterView.notifyDataSetChanged();
            select_all.setChecked(false);
            audio_select_all.setChecked(false);

            loading = false;

            super.onPostExecute(result);

        }
    }


    /**
     * Opens the password screen when MainMenu.ask_password2 is set and
     * Lockservice.show_password_dialog returns true.
     */
    public void checkPasswordPage() {
        if (MainMenu.ask_password2) {
            boolean appIsRunning = new Lockservice().show_password_dialog(getActivity().getApplicationContext());
            if (appIsRunning) {
                Intent tent = new Intent(getActivity().getApplicationContext(), V2_Password_Page_New.class);
                startActivity(tent);

            }
        }
    }


    /**
     * Frees memory under pressure: clears lists on a background thread, stops the thumbnail
     * thread, deletes temporary copies, closes dbh, requests garbage collection and stops the lock
     * service.
     */
    @Override
    public void onLowMemory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanup();
            }
        }).start();
        thumbNailLoder.stopThread();
        deleteTempData();
        dbh.close();
        System.gc();
        AppServiceHandler.stopLockService2(getActivity());
        super.onLowMemory();
    }

    /**
     * Scanner callback. It reloads with IS_FROM_DATA_SCAN true, so no progress dialog is created.
     */
    @Override
    public void ScanStatus() {
        cheackScanStatus(true);
    }

    public void cheackScanStatus(boolean IS_FROM_ONCREA) {
        launchRingDialog("load", IS_FROM_ONCREA);
    }

    /**
     * Fills the scan map FILE_NAME_LIST3 for IMAGE or VIDEO in the current mode, reading the list
     * stored under the matching AppConstantsNew key. Other categories leave the map as it is.
     */
    private void loadScannedData(String mediadata) {
        if ((mediadata).equalsIgnoreCase("IMAGE")) {
            if (NORMAL_HIDE_DATA)
                FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.NORMAL_IMAGE);
            else
                FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.ENCRYPT_IMAGE);
        } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
            if (NORMAL_HIDE_DATA)
                FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.NORMAL_VIDEO);
            else
                FILE_NAME_LIST3 = Utills.getFileNamesFromScannedList(getActivity(), AppConstantsNew.ENCRYPT_VIDEO);
        }
    }

    /**
     * Builds mediaFolder3 from scanned directories for IMAGE or VIDEO in the current mode, passing
     * FILE_NAME_LIST2 and count to ScanDirectory2. Errors are logged and the list is left as it
     * was.
     */
    private void loadScannedData2(String mediadata, int count) {
        System.out.println("HideGalleryData.loadScannedData2 check call show 1");
        try {
            if ((mediadata).equalsIgnoreCase("IMAGE")) {
                System.out.println("HideGalleryData.loadScannedData2 check call show 1a" + mediaFolder3.size());
                if (NORMAL_HIDE_DATA) {
                    System.out.println("HideGalleryData.loadScannedData2 check call show 1abb" + mediaFolder3.size());
                    mediaFolder3 = ScanDirectory2.createMediaDataBean(getActivity(), dbh, true, FILE_NAME_LIST2, count, AppConstantsNew.NORMAL_IMAGE);
                } else {
                    System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc");
                    mediaFolder3 = ScanDirectory2.createMediaDataBean(getActivity(), dbh, true, FILE_NAME_LIST2, count, AppConstantsNew.ENCRYPT_IMAGE);
                    System.out.println("HideGalleryData.loadScannedData2 check call show 1abccc " + mediaFolder3.size());
                }
            } else if ((mediadata).equalsIgnoreCase("VIDEO")) {
                System.out.println("HideGalleryData.loadScannedData2 check call show 1ab" + mediaFolder3.size());
                if (NORMAL_HIDE_DATA) {
                    mediaFolder3 = ScanDirectory2.createMediaDataBean(getActivity(), dbh, false, FILE_NAME_LIST2, count, AppConstantsNew.NORMAL_VIDEO);

                } else mediaFolder3 = ScanDirectory2.createMediaDataBean(getActivity(), dbh, false, FILE_NAME_LIST2, count, AppConstantsNew.ENCRYPT_VIDEO);

            }

        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }


    /**
     * Number of pages by ceiling division: 120 items with pagesize 50 give 2 full pages plus a
     * remainder of 20, so 3. A pagesize of 0 throws ArithmeticException.
     */
    private int setPage(int totalitem, int pagesize) {
        int pageitem = totalitem / pagesize;
        if (totalitem % pagesize > 0) {
            pageitem = pageitem + 1;
        }
        return pageitem;

    }

    /**
     * Exclusive end of page index, capped at the row count. Page 2 with pagesize 50 and 120 rows
     * gives min(150, 120) = 120.
     */
    private int setSelectedBundle(int index) {

        int length = (index + 1) * pagesize;

        if (length > hiddenData.size()) {
            length = hiddenData.size();
        }

        return length;
    }

    /**
     * First row of page index: index * pagesize, so page 2 starts at 100.
     */
    private int setIntialpos(int index) {
        int i = index * pagesize;
        return i;
    }

    /**
     * Rows on the chosen page, the end minus the start, for example 120 - 100 = 20 on the last
     * page.
     */
    private int getSelectedCount() {
        int s = setSelectedBundle(index) - setIntialpos(index);
        return s;
    }

    /**
     * Page chosen in the SpecialSelectAll prompt, read by getSelectedCount during refereshData.
     */
    int index = 0;

    /**
     * Opens the paged select-all dialog and enters page-select mode. Choosing a page stores it and
     * reloads, while closing or cancelling leaves the mode and unticks select_all.
     */
    private void showSpecialCheckBoxPrompt() {
        int page = setPage(hiddenData.size(), pagesize);
        final SpecialSelectAll specialSelectAll = new SpecialSelectAll(getActivity(), R.style.ThemeWithCorners, page, hiddenData.size());
        specialSelectAll.show();
        selectallprompt = true;
        specialSelectAll.setlistResult(new SpecialSelectAll.Listclickresult() {

            @Override
            public void finish(int result) {
                index = result;
                loading = false;
                launchRingDialog("load", false);
                specialSelectAll.dismiss();
            }

            @Override
            public void close(String test) {
                if (test.equalsIgnoreCase("close")) {
                    selectallprompt = false;
                    specialSelectAll.dismiss();
                    select_all.setChecked(false);
                }
            }
        });
        specialSelectAll.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                selectallprompt = false;
                select_all.setChecked(false);
            }
        });
    }

    /**
     * Empties the loaded lists, the scan map and the static FILE_NAME_LIST2. Each clear has its
     * own try because this runs from the main thread and from background threads in onDestroy and
     * onLowMemory.
     */
    private void cleanup() {
        refreshLists();
        try {
            if (hiddenData != null && hiddenData.size() > 0)
                hiddenData.clear();
        } catch (Exception e) {
        }
        try {
            if (mDataList != null && mDataList.size() > 0)
                mDataList.clear();
        } catch (Exception e) {
        }
        try {
            if (mDataList2 != null && mDataList2.size() > 0)
                mDataList2.clear();
        } catch (Exception e) {
        }
        try {
            if (mediaFolder3 != null && mediaFolder3.size() > 0)
                mediaFolder3.clear();
        } catch (Exception e) {
        }
        try {
            if (FILE_NAME_LIST2 != null && FILE_NAME_LIST2.size() > 0)
                FILE_NAME_LIST2.clear();
        } catch (Exception e) {
        }
        try {
            if (FILE_NAME_LIST3 != null && FILE_NAME_LIST3.size() > 0)
                FILE_NAME_LIST3.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Lazy-loading footer found in init and toggled by LoadNextPage.
     */
    protected RelativeLayout footerView;


    public void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the broadcast receiver when one was created. A failure to register earlier is
     * not checked here.
     */
    public void onStop() {
        super.onStop();
        if (mReceiver != null) getActivity().unregisterReceiver(mReceiver);
    }
}
