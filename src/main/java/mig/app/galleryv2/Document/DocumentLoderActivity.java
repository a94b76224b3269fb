/*
 * Shows a list of files or media folders handed in by the caller and hides the entries the user
 * checks. Hiding is done in one of two ways: a plain move that renames each file with a ".mig"
 * ending into a per-type folder, or encryption into a per-type folder followed by deleting the
 * source. Either way, a database row records each hidden item. The list comes from the intent's
 * "data" extra or from MediaStore folder queries, and loadDataList stores it in mDataList.
 * getGalleryData or refereshMediaData then sizes chkStatus to that list and binds it to the
 * adapter, so they must run after loadDataList. The HideData background task walks chkStatus,
 * counts processed items in selected for the progress dialog and the final prompt, and then
 * refetches the category lists to refresh the screen.
 */
package mig.app.galleryv2.Document;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mig.Utility.CustomView;
import mig.Utility.InAppListener;
import mig.Utility.Utility;
import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.HandleFaceBook;
import mig.app.gallery.HighTechHelp;
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.Document.documenthidermodel.AllFilesOfCategories;
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.font.TypefaceTextView;
import mig.gallerloder.AdopterView;
import mig.gallerloder.AppConstent;
import mig.gallerloder.DesEncrypter;
import mig.gallerloder.FolderThumbnailLoder;
import mig.gallerloder.GalleryDataManager;
import mig.gallerloder.HideGalleryData;
import mig.gallerloder.MediaData;
import mig.gallerloder.ThumbNailLoder;
import mig.privatemask.CalculatorActivity;
import mig.recovery.Recovery;
import mig.scanner.Utills;

public class DocumentLoderActivity extends AppCompatActivity {

    /**
     * Section label passed to the thumbnail loader in getGalleryData.
     */
    private static final String SECTION_TYPE = "Unhide";
    /**
     * Set when a refresh scan starts and cleared when ScanKitKatCard finishes; the media tab also
     * clears it once the system media scanner reports it is idle.
     */
    public static boolean CHECK_FOR_MEDIA_SCANNING = false;
    /**
     * Either "fileview" or "folderview", always compared ignoring case. Being static, the last
     * choice is still in effect when the activity is created again, and init reads it to highlight
     * the matching button.
     */
    public static String viewType = "fileview";
    /**
     * Read together with viewType to tell the folder list apart from the contents of one folder
     * (bucketid); getGalleryData resets it to false.
     */
    public static boolean isFolderClick = false;
    /**
     * True while a ScanKitKatCard task is running, from onPreExecute until onPostExecute or a
     * failure in the background step.
     */
    public static boolean isKitRunning = false;
    /**
     * Fallback thumbnail decoded once in onCreate and returned by every thumbnail helper when it
     * has nothing better.
     */
    private static Bitmap DEFAULTTHUMNAIL;
    private static LinearLayout do_media_scan_progress;
    /**
     * When hidePrompt sets it to "Updating your Gallery!", the next launchRingDialog shows the
     * MEDIA_DIALOG4 style once and sets it back to "NA"; onDestroy also resets it.
     */
    private static String setMediaDialog = "NA";
    /**
     * NORMAL_HIDE_DATA is true for the plain-move button and false for the encryption button.
     * fileMoved and infoInserted carry a step's success to the next step inside the hide helpers,
     * and each is set back to false once it has been read.
     */
    public boolean NORMAL_HIDE_DATA, fileMoved = false, infoInserted = false;
    View base_encrypted_tab;
    View base_galary_tab;
    View base_hidden_tab;
    Button btn_photo;
    Button btn_vedios;
    /**
     * One flag per mDataList entry, reallocated whenever the list is rebound and shared with the
     * adapter through setCheckStatus, so both read the same array.
     */
    boolean[] chkStatus;
    LinearLayout do_refresh;
    FolderThumbnailLoder folderThumbnailLoder;
    /**
     * MEDIA_DATA comes from the "mediaType" extra and picks the query, thumbnail and target
     * folder; IMAGE, VIDEO and AUDIO drive the MediaStore paths, and document, apk, ebook, zip and
     * music drive the per-type folders. action is set to "hide" before each HideData run.
     */
    private String MEDIA_DATA = "IMAGE", THUMB_TYPE = "Image", action = "hide1";
    private RecyclerView mgGridView;
    private AdopterViewDocumentFile mAdopterView;

    private CheckBox select_all, audio_select_all;
    private Button image_button, video_button, audio_button, encryption_hidden, normal_hidden;
    private ImageButton media_button;
    private LinearLayout audio_layout, unhide_layout, file_folder_layout, file_layout, folder_layout, Button_select_all_layout, file_folder_switcher_layout;
    private TextView audio_text, video_text, folder_text, file_text;
    private TypefaceTextView textviewid;
    private TextView hide_encryption2;
    private ImageView file_view_button, folder_view_button;
    private ImageView file_folder_switcher, ghomneWaliImage;
    /**
     * Horizontal progress dialog created in HideData.onPreExecute; it is dismissed and set to null
     * when the hide finishes, in onStop and in onLowMemory.
     */
    private ProgressDialog myprogress;
    private DBHandler2 dbh;
    private DesEncrypter encrypter;
    private LinearLayout hide_unhide_text;
    private ThumbNailLoder thumbNailLoder;
    private TextView count_text_gallery, count_text, image_text;
    /**
     * Set to false and handed to the adapter whenever the list is rebound; onKeyDown reads it to
     * decide whether Back only reloads the list.
     */
    private boolean islongclick;
    private List<MediaData> mDataList;
    DataHandler dataHandler;
    PopupWindow menuoption;
    private CustomView customMenu1, customMenu2, customMenu3;
    private CustomView ringProgressDialog1;
    FrameLayout banner;
    /**
     * Starts from a database row count when the list is bound and grows by one for each checked
     * item processed; sendFluryLog reports it as a range.
     */
    private int fluryDataCount = 0;
    public String savetype = "normal";
    private String bucketid = "";
    /**
     * selected1 counts the entries checked on screen and is capped at AppConstent.HIDING_LIMIT.
     * selected counts the items processed during a hide and becomes the number shown in the final
     * prompt.
     */
    int selected1 = 0;
    int selected = 0;
    /**
     * Receives message 2 from HideData.onPostExecute and passes every destination path collected
     * in HIDE_DATA_LAST to Utills.updateScannedList under the "gallery" tag, followed by a 50 ms
     * pause.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                try {

                    Utills.updateScannedList(DocumentLoderActivity.this, HIDE_DATA_LAST,
                            "gallery");
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    Utility.printDevMode(e);
                }

            }
        }
    };
    /**
     * Suffix counter and pending new name shared by checkFileExits, checkFileExitsnormal and
     * fileExitsinFolder; a non-empty newname means a collision was found, and both are reset after
     * the rename is applied.
     */
    int filecount = 0;
    String newname = "";
    /**
     * Destination paths of items hidden successfully, appended by hideInseneData, hideNormalMode
     * and hidefolderData.
     */
    private List<String> HIDE_DATA_LAST = new ArrayList<String>();
    /**
     * Switches between file and folder view; the middle switcher toggles whichever view is active.
     * The encryption button is hidden in folder view because folders are only hidden by plain
     * move.
     */
    View.OnClickListener viewChangListner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == file_layout) {

                viewType = "fileview";
                file_folder_switcher.setImageResource(R.drawable.slide_2);
                file_view_button.setImageResource(R.drawable.file_view_b_sel);
                folder_view_button.setImageResource(R.drawable.folder);
                file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                unhide_layout.setVisibility(View.VISIBLE);
            } else if (v == folder_layout) {
                viewType = "folderview";
                file_folder_switcher.setImageResource(R.drawable.slide1);
                folder_view_button.setImageResource(R.drawable.folder_b_sel);
                file_view_button.setImageResource(R.drawable.file_view);
                file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                unhide_layout.setVisibility(View.GONE);

            } else if (v == file_folder_switcher_layout) {

                if (viewType.equalsIgnoreCase("folderview")) {
                    viewType = "fileview";
                    file_folder_switcher.setImageResource(R.drawable.slide_2);
                    file_view_button.setImageResource(R.drawable.file_view_b_sel);
                    folder_view_button.setImageResource(R.drawable.folder);
                    file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                    folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                    unhide_layout.setVisibility(View.VISIBLE);

                } else if (viewType.equalsIgnoreCase("fileview")) {
                    viewType = "folderview";
                    file_folder_switcher.setImageResource(R.drawable.slide1);
                    folder_view_button.setImageResource(R.drawable.folder_b_sel);
                    file_view_button.setImageResource(R.drawable.file_view);
                    file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                    folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                    unhide_layout.setVisibility(View.GONE);

                }

            }
            Utility.hideKeyBoard(DocumentLoderActivity.this, v);
            // loadDataList must replace mDataList before getGalleryData, which sizes chkStatus and
            // the counters from it.
            loadDataList(false);
            getGalleryData();
        }

    };


    /**
     * The two hidden-list tabs open HideGalleryData with Mode_Type true for plain hides and false
     * for encrypted ones, pass the current media type, and finish this screen.
     */
    View.OnClickListener tabButton = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v == media_button) {


                base_hidden_tab.setVisibility(View.INVISIBLE);
                base_encrypted_tab.setVisibility(View.INVISIBLE);
                // Clears the scanning flag only when the system media scanner has stopped, so a
                // scan still in progress keeps it set.
                if (CHECK_FOR_MEDIA_SCANNING) {
                    if (!Utility.isMediaScannerScanning(getContentResolver())) {
                        CHECK_FOR_MEDIA_SCANNING = false;
                    }
                }

                loadDataList(false);
                getGalleryData();
                AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Click", "Gallery");

            } else if (v == normal_hidden) {


                base_hidden_tab.setVisibility(View.VISIBLE);
                base_encrypted_tab.setVisibility(View.INVISIBLE);
                System.out.println("<<<< to the other activity before");
                Intent intent = new Intent(DocumentLoderActivity.this,
                        HideGalleryData.class);
                intent.putExtra("Mode_Type", true);
                intent.putExtra("mediaType", MEDIA_DATA);
                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(intent);
                AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Click", "Hidden");
                finish();

            } else if (v == encryption_hidden) {


                base_hidden_tab.setVisibility(View.INVISIBLE);
                base_encrypted_tab.setVisibility(View.VISIBLE);
                Intent intent = new Intent(DocumentLoderActivity.this,
                        HideGalleryData.class);
                intent.putExtra("Mode_Type", false);
                intent.putExtra("mediaType", MEDIA_DATA);
                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(intent);
                AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Click", "Encrypted");
                finish();
            }
        }
    };

    /**
     * Selects the media type as the finger goes down and reloads the list as it lifts. Returning
     * false lets the view keep its own touch handling.
     */
    View.OnTouchListener mediaChange = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            final int action = event.getAction();
            switch (action) {


                case MotionEvent.ACTION_DOWN: {

                    if (v == image_button) {
                        audio_layout.setVisibility(View.GONE);
                        MEDIA_DATA = "IMAGE";
                        THUMB_TYPE = "Image";
                        image_button.setBackgroundResource(R.drawable.image_b_sel);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.aodios);
                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        select_all.setVisibility(View.VISIBLE);
                        count_text_gallery.setVisibility(View.VISIBLE);

                    } else if (v == video_button) {
                        audio_layout.setVisibility(View.GONE);
                        MEDIA_DATA = "VIDEO";
                        THUMB_TYPE = "Video";
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.video_b_sel);
                        audio_button.setBackgroundResource(R.drawable.aodios);
                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        select_all.setVisibility(View.VISIBLE);
                        count_text_gallery.setVisibility(View.VISIBLE);

                    } else if (v == audio_button) {
                        // Audio has no select-all box or selection counter, so both are hidden,
                        // and THUMB_TYPE keeps its previous value.
                        audio_layout.setVisibility(View.VISIBLE);
                        MEDIA_DATA = "AUDIO";
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.audio_b_page);
                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        select_all.setVisibility(View.INVISIBLE);
                        Button_select_all_layout.setVisibility(View.GONE);
                        count_text_gallery.setVisibility(View.GONE);
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:

                    break;

                case MotionEvent.ACTION_UP:
                    // Reloads with the media type chosen on ACTION_DOWN of the same gesture.
                    launchRingDialog("load2");
                    break;
            }
            Utility.hideKeyBoard(DocumentLoderActivity.this, v);
            return false;
        }
    };
    /**
     * Starts a hide unless one started from a service is still running, in which case only a toast
     * is shown. The plain button sets normal mode and the encryption button sets encryption mode
     * before the same hideDataClick call.
     */
    View.OnClickListener hide_button_click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            System.out.println("isHidingFromServices stage  1 " + Utility.isHidingFromServices);
            AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
            if (!Utility.isHidingFromServices) {
                System.out.println("isHidingFromServices stage  2 ");

                if (v == hide_unhide_text) {
                    System.out.println("isHidingFromServices stage  3 ");
                    NORMAL_HIDE_DATA = true;
                    savetype = "normal";
                    hideDataClick();

                } else if (v == unhide_layout) {
                    NORMAL_HIDE_DATA = false;
                    savetype = "encryption";
                    hideDataClick();
                }

            } else {
                Toast.makeText(DocumentLoderActivity.this, getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
            }
            Utility.hideKeyBoard(DocumentLoderActivity.this, v);
        }
    };

    /**
     * Select-all is capped at AppConstent.HIDING_LIMIT. In file view, all entries are checked only
     * when the list fits the cap; otherwise show50File offers to check the first HIDING_LIMIT. In
     * the folder list, every folder is marked first, then the files in those folders are summed
     * from their bucket counts; if the sum exceeds the cap, everything is unchecked and the dialog
     * only informs.
     */
    View.OnClickListener selectAll = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            if (chkStatus != null) {
                if (cb.isChecked()) {

                    if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                        Arrays.fill(chkStatus, true);

                    }
                    // In the folder list the first operand is always true, so the folder total
                    // decides; in file view only the list size decides, e.g. 30 entries with a cap
                    // of 50 checks all and shows "30/30".
                    if ((!viewType.equalsIgnoreCase("fileview") && !isFolderClick) || mDataList.size() <= AppConstent.HIDING_LIMIT) {

                        // Example: checked folders holding "12" and "40" files sum to 52, over a
                        // cap of 50, so the selection is undone.
                        if (viewType.equalsIgnoreCase("folderview") && getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {

                            cb.setChecked(false);
                            Arrays.fill(chkStatus, false);
                            count_text_gallery.setText("0/" + mDataList.size());
                            count_text.setText("0/" + mDataList.size());
                            selected1 = 0;
                            show50File(false);


                        } else {

                            for (int i = 0; i < chkStatus.length; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText(mDataList.size() + "/" + mDataList.size());
                            count_text.setText(mDataList.size() + "/" + mDataList.size());
                            selected1 = mDataList.size();
                        }


                    } else {

                        show50File(true);
                    }
                } else {

                    for (int i = 0; i < chkStatus.length; i++) {
                        chkStatus[i] = false;
                    }
                    count_text_gallery.setText("0/" + mDataList.size());
                    count_text.setText("0/" + mDataList.size());
                    selected1 = 0;
                }

                // The adapter is not redrawn for audio, which has its own layout.
                if (!MEDIA_DATA.equalsIgnoreCase("AUDIO"))
                    mAdopterView.notifyDataSetChanged();

            } else {
                // chkStatus is null until the list is first bound, so the box is kept unchecked.
                cb.setChecked(false);
            }
            Utility.hideKeyBoard(DocumentLoderActivity.this, v);
        }

    };

    /**
     * Builds the screen, banner, database handle, adapter and loaders, then starts the first load
     * through launchRingDialog("load"). If any setup step throws, the method returns before
     * loading anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.gallery_dataads_doc);


            iniHeader();
            findViewById(R.id.hider_line).setVisibility(View.VISIBLE);
            base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
            base_hidden_tab = findViewById(R.id.base_hidden_tab);
            btn_vedios = (Button) findViewById(R.id.btn_vedios);
            btn_photo = (Button) findViewById(R.id.btn_photo);
            do_refresh = (LinearLayout) findViewById(R.id.do_refresh);
            textviewid = (TypefaceTextView) findViewById(R.id.textviewid);
            do_refresh.setVisibility(View.VISIBLE);
            banner = (FrameLayout) findViewById(R.id.banner);

            try {
                // A banner failure is logged and setup continues.
                EngineHandler.getInstance(this).callBannerAd(banner);
            } catch (Exception e) {
                Utility.printDevMode(e);
            }

            findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainMenu.setFalse(" galleryloaderactivity : oncreate");
                    finish();

                }
            });

            MainMenu.setFalse(" galleryloaderactivity : oncreate 1");


            Lockservice service = new Lockservice();
            service.setAppIsRunning(true);
            dataHandler = new DataHandler(this);


            dbh = new DBHandler2(this);

            DEFAULTTHUMNAIL = BitmapFactory.decodeResource(getResources(),
                    R.drawable.gallery_thumb);


            mgGridView = (RecyclerView) findViewById(R.id.gridView1);
            mgGridView.setLayoutManager(new LinearLayoutManager(this));
            // Toggles an entry through the holder stored in the view's tag, refuses a new check
            // once selected1 reaches the cap, and keeps select-all in step. For example, with 3
            // entries, checking the third makes selected1 3, which is not less than the size, so
            // select-all becomes checked.
            AdopterViewDocumentFile.RecyclerViewClickListener recyclerViewClickListener = new AdopterViewDocumentFile.RecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position)
                {
                    System.out.println("FileViewHolder.onClick check call 2");
                    AdopterViewDocumentFile.FileViewHolder holder = (AdopterViewDocumentFile.FileViewHolder) view.getTag();

                    if (!holder.checkBox.isChecked()) {

                        // at most 50 items can be selected at once
                        if (selected1 < AppConstent.HIDING_LIMIT) {
                            selected1++;
                            holder.checkBox.setChecked(true);
                            chkStatus[position] = true;
                        } else {

                            show50File(false);
                        }


                    } else {

                        selected1--;
                        holder.checkBox.setChecked(false);
                        chkStatus[position] = false;
                        select_all.setChecked(false);

                    }

                    if (selected1>= mDataList.size()) {
                        select_all.setChecked(true);
                    } else {
                        select_all.setChecked(false);
                    }


                    count_text_gallery.setText(selected1 + "/" + mDataList.size());
                }
            };
            // The caller must supply extras with a "mediaType" string; without it setup throws and
            // the catch ends onCreate early.
            MEDIA_DATA = getIntent().getExtras().getString("mediaType");

            System.out.println("GalleryLoderActivity.onCreate check value min tupe sss" + MEDIA_DATA);
            mAdopterView = new AdopterViewDocumentFile(DocumentLoderActivity.this, recyclerViewClickListener,MEDIA_DATA);

            thumbNailLoder = new ThumbNailLoder(DocumentLoderActivity.this);


            folderThumbnailLoder = new FolderThumbnailLoder(DocumentLoderActivity.this);
            encrypter = new DesEncrypter();
            init();
        } catch (Exception e) {
            Utility.printDevMode(e);
            return;
        }

        try {
            launchRingDialog("load");
        } catch (Exception e) {
        }

    }

    /**
     * Puts the toolbar in place as the action bar with an empty title and a home arrow, and tints
     * it and the status bar with the theme color.
     */
    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);

        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), DocumentLoderActivity.this);

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the user has not yet agreed to media scans, showPrompt6 asks first. Otherwise a
     * media-mounted broadcast is sent for the internal card path, except when
     * AppConstent.ISMICROMAX or AppConstent.IS_KITKAT is set, and the list is rebuilt by
     * ScanKitKatCard.
     */
    public void onClickRefresh(View v) {

        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        if (!dataHandler.get_hider_ms(getApplicationContext())) {
            showPrompt6();

        } else {

            if (!AppConstent.ISMICROMAX && !AppConstent.IS_KITKAT) {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri
                        .parse("file://"
                                + AppConstent.INTERNALSDCARDPATH)));

            }
            new ScanKitKatCard().execute("refresh_new");
            CHECK_FOR_MEDIA_SCANNING = true;
        }

        if (menuoption != null) {
            menuoption.dismiss();
        }
        AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Refresh");

    }

    public void onClickDatarecoveryLayout(View v) {

        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        MainMenu.setFalse(" galleryloaderactivity : onclickdatarecovery");
        Intent SDCARD_HIDE_DATA = new Intent(this, Recovery.class);
        startActivity(SDCARD_HIDE_DATA);
        if (menuoption != null) {
            menuoption.dismiss();
        }
        AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Data Recovery");
    }

    /**
     * Shows the app's popup instead; returning false stops the system menu from opening.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        onClickMenu(findViewById(R.id.gg_menu_option));
        return false;
    }

    public void onClickMenu(View v) {

        showMenu(this, v);
    }

    /**
     * The popup labels name the choice the user can switch to, so in video mode it shows the image
     * label and in file view it shows the folder label. A background drawable is set because
     * PopupWindow needs one to close on an outside touch on older platforms.
     */
    private void showMenu(Context context, View v) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.gallery_menu, null);
        menuoption = new PopupWindow(context);
        menuoption.setContentView(layout);
        // set the textview

        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            TextView gallery_media_type = (TextView) layout.findViewById(R.id.gallery_media_type);
            gallery_media_type.setText(context.getResources().getString(R.string.image_text));
        } else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            TextView gallery_media_type = (TextView) layout.findViewById(R.id.gallery_media_type);
            gallery_media_type.setText(context.getResources().getString(R.string.video_text));
        }

        if (viewType.equalsIgnoreCase("fileview")) {
            TextView gallery_view_type = (TextView) layout.findViewById(R.id.gallery_view_type);
            gallery_view_type.setText(context.getResources().getString(R.string.folder));
        } else if (viewType.equalsIgnoreCase("folderview")) {
            TextView gallery_view_type = (TextView) layout.findViewById(R.id.gallery_view_type);
            gallery_view_type.setText(context.getResources().getString(R.string.file));
        }

        menuoption.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuoption.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuoption.setFocusable(true);

        menuoption.setAnimationStyle(R.style.slidAnimation);

        menuoption.setBackgroundDrawable(new BitmapDrawable());
        menuoption.showAsDropDown(v);

    }


    public void onClickInfoPage(View v) {

        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        Intent info = new Intent(getApplicationContext(), HighTechHelp.class);
        info.putExtra("helpMode", 5);
        MainMenu.setFalse(" galleryloaderactivity : onclickinfopage");
        startActivity(info);
        AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Tutorial Info", "Tutorial Pages", "Gallery Tuorial");
        if (menuoption != null) {
            menuoption.dismiss();
        }
        AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Help");
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppAnalytics.startSession(this);
    }

    /**
     * Closes the hide progress dialog so it does not outlive the visible activity; a failure while
     * closing it is ignored.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (myprogress != null && myprogress.isShowing()) {
                myprogress.dismiss();

                myprogress = null;

            }
        } catch (Exception e) {

        }
        AppAnalytics.stopSession(this);
    }

    /**
     * When isHide is true, the dialog offers to check only the first HIDING_LIMIT entries, and
     * Cancel or Back unchecks select-all. When isHide is false, it only tells the user about the
     * limit. Example with 80 entries and the 50-item cap: OK checks entries 0 to 49 and shows
     * "50/80".
     */
    private void show50File(final boolean isHide) {
        try {

            customMenu1 = new CustomView(DocumentLoderActivity.this,
                    R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG,
                    getResources().getString(R.string.hide_gallery_item), isHide);
            customMenu1.show();
            customMenu1.setCancelable(true);
            customMenu1.setDialogResult(new CustomView
                    .OnMyDialogResult() {

                @Override
                public void finish(String result) {

                    customMenu1.dismiss();

                    if (isHide) {

                        if (result.equalsIgnoreCase("Ok")) {
                            Arrays.fill(chkStatus, false);
                            // Safe to index up to the cap because isHide is true only when the
                            // list is longer than the cap.
                            for (int i = 0; i < AppConstent.HIDING_LIMIT; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText(50 + "/" + mDataList.size());
                            count_text.setText(50 + "/" + mDataList.size());
                            mAdopterView.setCheckStatus(chkStatus);
                            mAdopterView.notifyDataSetChanged();

                            selected1 = AppConstent.HIDING_LIMIT;

                        }
                        if (result.equalsIgnoreCase("Cancel")) {
                            select_all.setChecked(false);
                        }
                    }
                }
            });
            customMenu1.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    if (isHide) {
                        select_all.setChecked(false);
                    }

                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * With flag true, the current view is kept: file view copies the list already loaded, and
     * inside a folder that folder's bucket is queried again. With flag false, the list is rebuilt
     * from scratch, either as the MediaStore folder list or as the file list from the intent.
     */
    private void loadDataList(boolean flag) {

        if (flag == true) {
            if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                mDataList = getGalleryFolderData(MEDIA_DATA);

            } else if (viewType.equalsIgnoreCase("fileview")) {
                mDataList = getGalleryData(MEDIA_DATA, flag);


            } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
                mDataList = onFolderClick(bucketid);

            }
        } else {
            if (viewType.equalsIgnoreCase("folderview")) {
                mDataList = getGalleryFolderData(MEDIA_DATA);


            } else if (viewType.equalsIgnoreCase("fileview")) {
                mDataList = getGalleryData(MEDIA_DATA, flag);

            }
        }
    }

    /**
     * Resets selection state and the thumbnail caches, leaves any opened folder, and binds a fresh
     * adapter setup with an all-false chkStatus sized to mDataList. For audio the adapter is left
     * as it is, but the counters and checkboxes are still reset.
     */
    private void getGalleryData() {
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 2");
        Utility.isHidingFromApp = false;
        unhide_layout.setEnabled(true);
        selected1 = 0;
        thumbNailLoder.clearCache();
        folderThumbnailLoder.clearCache();
        isFolderClick = false;
        System.out.println("DocumentLoderActivity.getGalleryData main doc hide 1");
        if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            mgGridView.setVisibility(View.VISIBLE);
            if (viewType.equalsIgnoreCase("folderview")) {
                unhide_layout.setVisibility(View.GONE);
                file_folder_switcher.setImageResource(R.drawable.slide1);
            } else if (viewType.equalsIgnoreCase("fileview")) {
                unhide_layout.setVisibility(View.VISIBLE);
                file_folder_switcher.setImageResource(R.drawable.slide_2);
            }
            System.out.println("DocumentLoderActivity.getGalleryData main doc hide 2");
            // The document row count for the current type becomes the starting value of the
            // analytics counter.
            fluryDataCount = DBHandler2.getDocRows(MEDIA_DATA);
            // A new array is needed because the list may have changed length; an old array could
            // be shorter than the entries the adapter draws.
            chkStatus = new boolean[mDataList.size()];
            mAdopterView.setCheckStatus(chkStatus);
            mAdopterView.setListItem(mDataList);
            AdopterView.activity = "Gallery";
            thumbNailLoder.setThumbType(THUMB_TYPE);
            thumbNailLoder.setViewType("File View");
            thumbNailLoder.setSection(SECTION_TYPE);
            mAdopterView.setThumbnail(thumbNailLoder);
            folderThumbnailLoder.setThumbType(THUMB_TYPE);
            mAdopterView.setFolderThumnail(folderThumbnailLoder);
            mAdopterView.setViewType(viewType);
            mAdopterView.setMediaType(MEDIA_DATA);
            mAdopterView.setModeType(NORMAL_HIDE_DATA);
            mgGridView.setAdapter(mAdopterView);
            System.out.println("DocumentLoderActivity.getGalleryData main doc hide 3");
        }

        islongclick = false;
        mAdopterView.setLongClick(islongclick);

        select_all.setVisibility(View.GONE);
        Button_select_all_layout.setVisibility(View.GONE);
        count_text_gallery.setText("0/" + mDataList.size());
        count_text.setText("0/" + mDataList.size());

        select_all.setChecked(false);

        audio_select_all.setChecked(false);
        System.out.println("DocumentLoderActivity.getGalleryData main doc hide 4");
        // An empty list swaps the list view for the "No Data Available" text; both branches do the
        // same thing.
        if (mDataList.size() == 0) {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {


                textviewid.setText("No Data Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            } else {

                textviewid.setText("No Data Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);

            }
        } else {
            textviewid.setVisibility(View.GONE);
            mgGridView.setVisibility(View.VISIBLE);

        }
        System.out.println("DocumentLoderActivity.getGalleryData main doc hide 5");


    }

    /**
     * Same reset as getGalleryData, but it keeps the adapter already bound and only refreshes it,
     * and it tells the contents of an opened folder apart from the folder list. Used after
     * refreshes, where loadDataList(true) has kept the current view.
     */
    private void refereshMediaData() {

        Utility.isHidingFromApp = false;
        unhide_layout.setEnabled(true);
        selected1 = 0;
        if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            mgGridView.setVisibility(View.VISIBLE);
            if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {

                unhide_layout.setVisibility(View.GONE);
                file_folder_switcher.setImageResource(R.drawable.slide1);

            } else if (viewType.equalsIgnoreCase("fileview")) {
                unhide_layout.setVisibility(View.VISIBLE);
                file_folder_switcher.setImageResource(R.drawable.slide_2);

            } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
                unhide_layout.setVisibility(View.VISIBLE);
                file_folder_switcher.setImageResource(R.drawable.slide1);

            }
            // Only image and video row counts feed the analytics counter here; other types keep
            // the previous count.
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                fluryDataCount = DBHandler2.getImageRows();
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                fluryDataCount = DBHandler2.getVideoRows();
            }
            chkStatus = new boolean[mDataList.size()];
            mAdopterView.setCheckStatus(chkStatus);
            mAdopterView.setListItem(mDataList);

            mAdopterView.setViewType(viewType);

            mAdopterView.setMediaType(MEDIA_DATA);

            mAdopterView.notifyDataSetChanged();
        }

        islongclick = false;
        mAdopterView.setLongClick(islongclick);
        count_text_gallery.setText("0/" + mDataList.size());
        count_text.setText("0/" + mDataList.size());
        select_all.setVisibility(View.GONE);
        Button_select_all_layout.setVisibility(View.GONE);
        select_all.setChecked(false);
        audio_select_all.setChecked(false);
        if (mDataList.size() == 0) {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {


                textviewid.setText("No Data Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            } else {

                textviewid.setText("No Data Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);

            }
        } else {
            textviewid.setVisibility(View.GONE);
            mgGridView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Lists the files in one folder: by bucket_id for images and video, or by a path prefix for
     * audio. Rows whose file is gone from storage are skipped. Collecting into a HashSet drops
     * entries that MediaData considers equal and does not keep the date order of the query. For
     * any other media type the cursor is null, the exception is caught, and an empty list is
     * returned.
     */
    private List<MediaData> onFolderClick(String bucketid) {

        Set<MediaData> gallerydata = new HashSet<MediaData>();
        Cursor galCursor = null;
        try {

            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                galCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = '" + bucketid + "'", null, "datetaken DESC");
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                galCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = '" + bucketid + "'", null, "datetaken DESC");
            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                galCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionAudio, MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{bucketid + "%"}, MediaStore.Audio.Media.DISPLAY_NAME);

            }


            galCursor.moveToFirst();
            int count = galCursor.getCount();
            System.out.println("GalleryLoderActivity.onFolderClick() " + count);
            for (int i = 0; i < count; i++) {
                MediaData galData = new MediaData();
                // Columns are read by position, so the projection must list id, name, path, date,
                // mime, bucket id and bucket name in that order.
                galData.setId(galCursor.getString(0));
                galData.setName(galCursor.getString(1));
                String sdcardPath = galCursor.getString(2);
                if (Utility.isFileExits(sdcardPath)) {


                    galData.setPath(sdcardPath);
                    galData.setDate(galCursor.getString(3));
                    galData.setMime(galCursor.getString(4));
                    galData.setBucketId(galCursor.getString(5));
                    galData.setBucketName(galCursor.getString(6));
                    gallerydata.add(galData);

                }
                galCursor.moveToNext();
            }

        } catch (Exception e) {

        } finally {
            if (galCursor != null) {
                galCursor.close();
            }
        }
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        return gallerydata1;
    }

    /**
     * Builds one entry per folder using a GROUP BY added to the selection, and stores each
     * folder's file count from a second query. Only IMAGE and VIDEO are queried; any other type
     * gets an empty list.
     */
    private List<MediaData> getGalleryFolderData(String mediadata) {
        Set<MediaData> gallerydata = new HashSet<MediaData>();
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k");
        Cursor galCursor = null;
        try {

            if (mediadata.equalsIgnoreCase("IMAGE")) {

                // closes the selection's parenthesis so that rows are grouped by folder
                String where = "0==0) GROUP BY (bucket_id";

                galCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, where, null, "datetaken DESC");
            } else if (mediadata.equalsIgnoreCase("VIDEO")) {

                String where = "0==0) GROUP BY (bucket_id";

                galCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, where, null, "datetaken DESC");
            }

            if (galCursor != null) {
                galCursor.moveToFirst();

                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + galCursor.getCount());
                for (int i = 0; i < galCursor.getCount(); i++) {
                    MediaData galData = new MediaData();
                    System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + galCursor.getString(1));
                    galData.setId(galCursor.getString(0));
                    galData.setName(galCursor.getString(1));

                    String sdcardPath = galCursor.getString(2);
                    if (Utility.isFileExits(sdcardPath)) {
                        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + Utility.isFileExits(sdcardPath));
                        galData.setPath(sdcardPath);
                        galData.setDate(galCursor.getString(3));
                        galData.setMime(galCursor.getString(4));
                        galData.setBucketId(galCursor.getString(5));
                        galData.setBucketName(galCursor.getString(6));
                        // One extra count query runs per folder, stored as text and parsed back in
                        // getTotalFilesInFolder(boolean[]).
                        galData.setBucket_count(getTotalFilesInFolder(mediadata, galCursor.getString(5)) + "");
                        gallerydata.add(galData);

                    }
                    galCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k " + e);
        } finally {
            if (galCursor != null) {
                galCursor.close();
            }
        }
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k " + gallerydata1.size());
        return gallerydata1;
    }

    /**
     * With useCurrent true, the entries already in mDataList are copied; otherwise the serialized
     * "data" list from the intent is copied. Either way the caller gets a new list.
     */
    private List<MediaData> getGalleryData(String mediadata, boolean useCurrent) {

        System.out.println("DocumentLoderActivity.getGalleryData click 1g");
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        System.out.println("DocumentLoderActivity.getGalleryData click 1 1s");

        System.out.println("DocumentLoderActivity.getGalleryData aftre success hide a" + useCurrent + "\t\t\t\t");
        if (mDataList != null)
            System.out.println("DocumentLoderActivity.getGalleryData aftre success hide b" + useCurrent + "\t\t" + mDataList.size());
        if (useCurrent) {
            gallerydata1.addAll(mDataList);

        } else {

            gallerydata1.addAll((ArrayList<MediaData>) getIntent().getExtras().getSerializable("data"));
        }
        System.out.println("DocumentLoderActivity.getGalleryData click 2nn t");
        System.out.println("DocumentLoderActivity.getGalleryData click 2nn " + gallerydata1.size());
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 5 " + gallerydata1.size());
        return gallerydata1;
    }

    /**
     * Maps a document category to its encrypted-storage folder; an unknown category falls back to
     * the document folder.
     */
    public String getFolderPathName(String type) {
        String folderPath = "";
        System.out.println("HideGalleryDataNewDocument.getFolderPathName check type get name mainnn " + type);
        if (type.equalsIgnoreCase("document")) {
            folderPath = AppConstent.ENCRIPTED_DOC_FILE_PATH;
        } else if (type.equalsIgnoreCase("apk")) {
            folderPath = AppConstent.ENCRIPTED_APK_FILE_PATH;
        } else if (type.equalsIgnoreCase("ebook")) {
            folderPath = AppConstent.ENCRIPTED_EBOOK_FILE_PATH;
        } else if (type.equalsIgnoreCase("music")) {
            folderPath = AppConstent.ENCRIPTED_MUSIC_FILE_PATH;
        } else if (type.equalsIgnoreCase("zip")) {
            folderPath = AppConstent.ENCRIPTED_ZIP_FILE_PATH;
        } else {
            folderPath = AppConstent.ENCRIPTED_DOC_FILE_PATH;
        }
        return folderPath;
    }

    /**
     * Encrypts one checked entry. A unique target name is chosen first, which may rename the list
     * entry. The file is then encrypted from its original path into the category folder, a
     * database row is written, and only after the row is stored is the destination recorded and
     * the source deleted. A failed encryption takes one off selected, never below zero, so the
     * final prompt counts only successes.
     */
    private void hideInseneData(int index, String mediadata) {

        if (mDataList.size() > index) {
            byte[] thumb = null;
            Bitmap thumbdata = saveImageThumNail(mDataList.get(index).getPath(), mediadata);
            if (thumbdata == null) {
                thumbdata = DEFAULTTHUMNAIL;
            }
            System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 4 " + savetype);

            // The original path must be read before checkFileExits, because a rename rewrites the
            // path held in the list entry.
            String actualdataPath = mDataList.get(index).getPath();
            System.out.println("DocumentLoderActivity.hideInseneData check path outer main222 " + actualdataPath);
            byte[] data = new byte[1];
            data[0] = 1;
            checkFileExits(getFolderPathName(mediadata), index, mDataList.get(index).getName());
            thumb = Utility.bitmaptoByteArray(thumbdata);
            System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 5 " + actualdataPath);
            // The metadata is built after the rename so the stored row carries the final name and
            // path.
            String data2 = getImageDataToStore(index);
            fileMoved = encrypter.encryptFile(actualdataPath, getFolderPathName(mediadata) + mDataList.get(index).getName());
            System.out.println("DocumentLoderActivity.hideInseneData check fileMoved" + fileMoved);
            System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 6 " + fileMoved);
            if (!fileMoved) {
                selected--;
            }
            if (selected < 0) {
                selected = 0;
            }
            // The database row is attempted only after a successful encryption; an exception
            // leaves infoInserted false, so the source is then kept.
            if (fileMoved) {

                fileMoved = false;
                try {
                    infoInserted = dbh.createDocRow(data2, savetype,
                            thumb, mediadata);
                } catch (Exception e) {
                    Utility.printDevMode(e);

                }

            }

            if (infoInserted) {

                infoInserted = false;
                // Records the encrypted copy's path for the media-scan update that runs after the
                // hide.
                HIDE_DATA_LAST.add(getFolderPathName(mediadata) + mDataList.get(index).getName());
                try {
                    new File(actualdataPath).delete();
                } catch (Exception e) {

                }
            }
            System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 7 " + actualdataPath);

        }
        System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 8 ");
    }

    /**
     * Recursively looks for a name that is free in the folder by adding "(" counter ")" before the
     * extension. Each try is built from the previous candidate, so suffixes stack: a clash on "a"
     * tries "a(0)", then "a(0)(1)". When a free name is found after at least one clash, the list
     * entry is renamed and the shared state is reset.
     */
    private void checkFileExits(String fldpath, int index, String name) {

        if (Utility.isFileExits(fldpath + name)) {

            String extension = Utility.getExtension(name);
            String s = Utility.stripExtension(name, ".");
            String newname = s + "(" + filecount + ")" + extension;
            filecount++;
            this.newname = newname;
            checkFileExits(fldpath, index, newname);

        } else {
            if (newname != "") {
                renameFile(index, newname);
                newname = "";
                filecount = 0;
            }
        }
    }

    /**
     * Same search as checkFileExits, but it tests for the ".mig" file that a plain hide creates
     * from the stripped name, since that is the file that would collide.
     */
    private void checkFileExitsnormal(String fldpath, int index, String name) {

        String firstname = Utility.stripExtension(name, ".");

        if (Utility.isFileExits(fldpath + firstname + ".mig")) {

            String extension = Utility.getExtension(name);
            String s = Utility.stripExtension(name, ".");
            String newname = s + "(" + filecount + ")" + extension;
            filecount++;
            this.newname = newname;
            checkFileExitsnormal(fldpath, index, newname);

        } else {
            if (newname != "") {
                renameFile(index, newname);
                newname = "";
                filecount = 0;
            }
        }
    }

    /**
     * Updates the name and path of the list entry in place; the id, mime and date are written back
     * unchanged.
     */
    private void renameFile(int index, String name) {


        String extension = Utility.getExtension(name);
        String npath = Utility.changePath(mDataList.get(index).getPath(), name, extension);
        MediaData mdata = mDataList.get(index);
        mdata.setId(mDataList.get(index).getId());
        mdata.setName(name);
        mdata.setPath(npath);
        mdata.setMime(mDataList.get(index).getMime());
        mdata.setDate(mDataList.get(index).getDate());
        mDataList.set(index, mdata);


    }

    /**
     * Builds the semicolon-separated key=value record stored with each hidden item, e.g.
     * "_display_name=a.pdf;_data=/x/a.pdf;datetaken=...;mime_type=...".
     */
    private String getImageDataToStore(int index) {
        return "_display_name=" + mDataList.get(index).getName() + ";_data=" + mDataList.get(index).getPath() + ";datetaken="
                + mDataList.get(index).getDate() + ";mime_type=" + mDataList.get(index).getMime();
    }

    private String getVideoDataToStore(int index) {
        return "_display_name=" + mDataList.get(index).getName() + ";_data=" + mDataList.get(index).getPath() + ";datetaken="
                + mDataList.get(index).getDate() + ";mime_type=" + mDataList.get(index).getMime();
    }

    /**
     * Moves one checked entry into its category's plain-hide folder under a unique ".mig" name. On
     * success it writes a database row with the thumbnail and records the ".mig" path. The first
     * check is separate from the chain below, so "document" is matched once and the later tests
     * all fail for it. Only the listed categories move anything; any other type leaves fileMoved
     * as it was.
     */
    private void hideNormalMode(int index, String mediadata) {


        if (mDataList.size() > index) {
            byte[] thumb = null;

            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 11");
            String dataName = mDataList.get(index).getName();
            String dataPath = mDataList.get(index).getPath();

            mDataList.get(index).getId();
            System.out.println("GalleryLoderActivity.hideNormalMode check path image" + dataPath);

            Bitmap thumbdata = saveImageThumNail(mDataList.get(index).getPath(), mediadata);
            if (thumbdata == null) {
                thumbdata = DEFAULTTHUMNAIL;
            }
            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 12");
            if (mediadata.equalsIgnoreCase("document")) {
                checkFileExitsnormal(AppConstent.NORMAL_DOC_FILE_PATH, index, dataName);
                // The name is read again because checkFileExitsnormal may have renamed the entry;
                // dataPath still holds the source path.
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_DOC_FILE_PATH);

            }
            if (mediadata.equalsIgnoreCase("music")) {
                checkFileExitsnormal(AppConstent.NORMAL_MUSIC_FILE_PATH, index, dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_MUSIC_FILE_PATH);

            } else if (mediadata.equalsIgnoreCase("zip")) {
                checkFileExitsnormal(AppConstent.NORMAL_ZIP_FILE_PATH, index, dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_ZIP_FILE_PATH);

            } else if (mediadata.equalsIgnoreCase("ebook")) {
                checkFileExitsnormal(AppConstent.NORMAL_EBOOK_FILE_PATH, index, dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_EBOOK_FILE_PATH);

            } else if (mediadata.equalsIgnoreCase("apk")) {
                checkFileExitsnormal(AppConstent.NORMAL_APK_FILE_PATH, index, dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_APK_FILE_PATH);

            }
            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 10");
            // The stored record is built after any rename, so it holds the new name and path.
            if (fileMoved) {

                thumb = Utility.bitmaptoByteArray(thumbdata);
                String data2 = getImageDataToStore(index);
                dbh.createDocRow(data2, savetype,
                        thumb, mediadata);
                if (mediadata.equalsIgnoreCase("document")) {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_DOC_FILE_PATH + Utility.stripExtension(dataName, ".") + ".mig");

                }
                if (mediadata.equalsIgnoreCase("music")) {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_MUSIC_FILE_PATH + Utility.stripExtension(dataName, ".") + ".mig");

                } else if (mediadata.equalsIgnoreCase("zip")) {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_ZIP_FILE_PATH + Utility.stripExtension(dataName, ".") + ".mig");

                } else if (mediadata.equalsIgnoreCase("ebook")) {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_EBOOK_FILE_PATH + Utility.stripExtension(dataName, ".") + ".mig");

                } else if (mediadata.equalsIgnoreCase("apk")) {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_APK_FILE_PATH + Utility.stripExtension(dataName, ".") + ".mig");

                }

            }
            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 1");
            // A failed move is taken off the processed count, never below zero.
            if (!fileMoved) {
                selected--;
            }
            if (selected < 0) {
                selected = 0;
            }

        }


    }

    /**
     * Decodes the image at the path to use as its thumbnail; a null result or an exception gives
     * the default thumbnail.
     */
    private Bitmap saveImageThumNail(String path) {
        Bitmap bmp = null;
        try {
            bmp = Utility.getBitmap(path);
            if (bmp != null) {
                return bmp;
            }
        } catch (Exception e) {

            return DEFAULTTHUMNAIL;
        }
        return DEFAULTTHUMNAIL;

    }

    /**
     * The thumbnail depends only on the category: each one gets a fixed icon. An unknown type, or
     * a type differing only in letter case, since equals is used here, leaves the drawable null;
     * the cast then throws and the default thumbnail is returned.
     */
    private Bitmap saveImageThumNail(String path, String type) {

        try {

            Drawable myDrawable = null;

            if (type.equals("document")) {

                myDrawable = AppConstants.context.getResources()
                        .getDrawable(R.drawable.doc_files);
            } else if (type.equals("apk")) {

                myDrawable = AppConstants.context.getResources()
                        .getDrawable(R.drawable.doc_apkfiles);
            } else if (type.equals("ebook")) {

                myDrawable = AppConstants.context.getResources()
                        .getDrawable(R.drawable.doc_ebook);
            } else if (type.equals("music")) {

                myDrawable = AppConstants.context.getResources()
                        .getDrawable(R.drawable.doc_music);
            } else if (type.equals("zip")) {

                myDrawable = AppConstants.context.getResources()
                        .getDrawable(R.drawable.doc_zip);
            }
            Bitmap bitmap = ((BitmapDrawable) myDrawable).getBitmap();

            if (bitmap != null) {
                return ((BitmapDrawable) myDrawable).getBitmap();
            }
        } catch (Exception e) {

            return DEFAULTTHUMNAIL;
        }
        return DEFAULTTHUMNAIL;

    }

    /**
     * Fetches the system thumbnail for a video id, the larger MINI_KIND when AppConstent.ISA111 is
     * set and MICRO_KIND otherwise; any other media type gets the default thumbnail.
     */
    private Bitmap saveThumNail(int id, String mediadata) {

        try {
            if (mediadata.equalsIgnoreCase("VIDEO")) {

                if (AppConstent.ISA111) {
                    return MediaStore.Video.Thumbnails.getThumbnail(

                            getContentResolver(), id,

                            MediaStore.Video.Thumbnails.MINI_KIND, null);
                } else {
                    return MediaStore.Video.Thumbnails.getThumbnail(

                            getContentResolver(), id,

                            MediaStore.Video.Thumbnails.MICRO_KIND, null);
                }

            }
        } catch (Exception e) {

            return DEFAULTTHUMNAIL;
        }
        return DEFAULTTHUMNAIL;
    }

    /**
     * Opens the system viewer for the entry's MediaStore id, and shows a retry toast if no viewer
     * can be started.
     */
    private void showImage(int index) {
        try {
            MainMenu.setFalse(" galleryloaderactivity : showimage");
            Intent imageintent = new Intent(Intent.ACTION_VIEW, Uri
                    .withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()));
            startActivity(imageintent);
        } catch (Exception e) {

            Toast msg = Toast.makeText(getApplicationContext(),
                    "Please try again!", Toast.LENGTH_SHORT);
            msg.show();
        }
    }

    /**
     * Opens the entry's audio content URI in whatever app handles ACTION_VIEW.
     */
    private void playAudio(int index) {
        Intent AudioIntent = new Intent(Intent.ACTION_VIEW, Uri
                .withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        mDataList.get(index).getId()));
        startActivity(AudioIntent);

    }

    /**
     * Opens the entry's video content URI; a failure to start a player is ignored.
     */
    private void playVideo(int index) {
        MainMenu.setFalse(" galleryloaderactivity : playvedio");
        try {
            Intent somevideoIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()));
            startActivity(somevideoIntent);
        } catch (Exception e) {

        }
    }

    /**
     * Closes the screen if an update flow asked the app to exit, creates the database handle again
     * if needed, and sends the user to a lock screen when MainMenu.ask_password2 is set.
     */
    @Override
    protected void onResume() {
        System.out.println("Last Week  gallery onResume  MEdia Data" + MEDIA_DATA);
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
        }
        HandleFaceBook.handleFaceBook(getApplicationContext());
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();

        }


        updateKitkatUi();

        if (dbh == null) {
            dbh = new DBHandler2(DocumentLoderActivity.this, true);
        }
        checkPasswordPage();


        MainMenu.setTrue(" galleryloaderactivity : onResume");
        super.onResume();
    }

    /**
     * Dismisses every dialog this screen may have open, stops both thumbnail loaders, closes the
     * database and starts the lock service again when the app is not marked as running.
     */
    @Override
    protected void onDestroy() {
        try {
            if (customMenu1 != null) {
                customMenu1.dismiss();
            }
            if (customMenu2 != null) {
                customMenu2.dismiss();
            }
            if (customMenu3 != null) {
                customMenu3.dismiss();
            }
            if (ringProgressDialog1 != null) {
                ringProgressDialog1.dismiss();
            }
        } catch (Exception e) {

        }
        Utility.isHidingFromApp = false;
        try {
            if (thumbNailLoder != null) {
                thumbNailLoder.stopThread();
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        folderThumbnailLoder.stopThread();
        dbh.close();


        if (!dataHandler
                .get_App_Running_State(this)) {
            AppServiceHandler
                    .startLockService(
                            this, "914");
        }


        setMediaDialog = "NA";

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        System.out.println("Last Week  gallery onpause");
        super.onPause();

    }

    /**
     * Only keeps the refresh control visible; ScanKitKatCard calls it before and after a scan.
     */
    private void updateKitkatUi() {


        do_refresh.setVisibility(View.VISIBLE);

    }

    /**
     * The Menu key opens the popup. Back in long-click mode reloads the current list, and Back
     * inside a folder returns to the folder list; both consume the key by returning false. Any
     * other Back clears the MainMenu flag and goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("Last Week  gallery onkeydown");
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            onClickMenu(findViewById(R.id.gg_menu_option));

            return false;
        } else if (islongclick && (keyCode == KeyEvent.KEYCODE_BACK)) {
            loadDataList(true);
            System.out.println("DocumentLoderActivity.onKeyDown check call main 1");
            refereshMediaData();

            return false;
        } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick && (keyCode == KeyEvent.KEYCODE_BACK)) {

            loadDataList(false);
            getGalleryData();

            return false;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainMenu.setFalse(" galleryloaderactivity : onKeyBack");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the HideData worker thread and walks chkStatus in order. Plain mode hides single
     * entries, or every file of each checked folder when the folder list is shown; encryption mode
     * hides single entries. If one item throws, selected is restored to its value before that item
     * and the loop moves on.
     */
    private void hideData() {

        System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 1 " + savetype);
        selected = 0;

        try {


            for (int i = 0; i < chkStatus.length; i++) {
                if (chkStatus[i]) {
                    int before = selected;
                    try {


                    if (savetype.equalsIgnoreCase("normal")) {
                        if (viewType.equalsIgnoreCase("fileview") || isFolderClick) {
                            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 13");
                            ProgressDialog progress = myprogress;
                            if (progress != null) {
                                // The progress shows how many items were finished before the
                                // current one.
                                progress.setProgress(selected);
                            }
                            selected++;
                            hideNormalMode(i, MEDIA_DATA);
                            System.out.println("DocumentLoderActivity.hideData check value selected main inner" + selected);

                        } else if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {

                            hidefolderData(i);


                        }


                    } else {
                        System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 2 " + savetype);
                        // The limit is read from the adapter's selection count, which does not
                        // change inside this loop, so either every checked entry is encrypted or
                        // none is.
                        if (mAdopterView.getSelected() < 15) {
                            System.out.println("DocumentLoderActivity.hideData ssssssssss hide data aa 3 " + savetype);
                            ProgressDialog progress = myprogress;
                            if (progress != null) {
                                progress.setProgress(selected);
                            }
                            selected++;
                            hideInseneData(i, MEDIA_DATA);

                        } else {
                            Toast.makeText(this, "Cannot hide more then 15 Photos at a time.", Toast.LENGTH_SHORT).show();
                        }

                    }
                    fluryDataCount++;
                    } catch (Exception e) {
                        selected = before;
                        Utility.printDevMode(e);
                    }
                }
                System.out.println("DocumentLoderActivity.hideData check value selected main " + selected);
            }


        } catch (Exception e) {

            System.out.println("Hello inside catch bloack GalleryLoderActivity.hideData() " + e);
        }
    }

    /**
     * Sums the stored file counts of the checked folders; a missing or unparseable count adds 0.
     * Example: counts "12" and "40" give 52.
     */
    private int getTotalFilesInFolder(boolean[] check) {
        int count = 0;

        for (int i = 0; i < check.length; i++) {
            if (check[i]) {
                int count1 = 0;
                try {
                    String strCount = mDataList.get(i).getBucket_count();
                    count1 = Integer.valueOf(strCount);
                } catch (NullPointerException e) {
                } catch (Exception e) {

                }


                count += count1;
            }
        }

        return count;
    }

    /**
     * Counts the rows in one bucket, choosing images or video from the MEDIA_DATA field; any other
     * type leaves the cursor null, and the caught exception gives 0.
     */
    private int getTotalFilesInFolder(String media_data, String id) {
        int count = 0;
        Cursor cursor2dlt = null;


        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                cursor2dlt = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = '" + id + "'", null, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = '" + id + "'", null, null);
            }
            cursor2dlt.moveToFirst();
            count += cursor2dlt.getCount();
        } catch (Exception e) {


        } finally {
            if (cursor2dlt != null) {
                cursor2dlt.close();
            }
        }

        return count;
    }

    /**
     * Hides every image or video in the checked folder: it makes a thumbnail, picks a free ".mig"
     * name, moves the file into the plain image or video folder, writes a database row with the
     * final name and path, removes the item from MediaStore and records the new path. Each file
     * advances the progress and selected, so counts are per file, not per folder. An exception
     * stops the rest of that folder without notice.
     */
    private void hidefolderData(int fldindex) {
        Bitmap thumbdata = null;
        byte[] thumb = null;
        Cursor cursor2dlt = null;
        String name = "", path = "";
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                cursor2dlt = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = '" + mDataList.get(fldindex).getBucketId() + "'", null, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = '" + mDataList.get(fldindex).getBucketId() + "'", null, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                cursor2dlt = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionAudio, MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{mDataList.get(fldindex).getPath() + "%"}, null);
            }

            cursor2dlt.moveToFirst();

            for (int i = 0; i < cursor2dlt.getCount(); i++) {
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    thumbdata = saveImageThumNail(cursor2dlt.getString(2));
                    if (thumbdata == null) {
                        thumbdata = DEFAULTTHUMNAIL;
                    }
                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    thumbdata = saveThumNail(cursor2dlt.getInt(0), MEDIA_DATA);
                    if (thumbdata == null) {
                        thumbdata = DEFAULTTHUMNAIL;
                    }
                }
                name = cursor2dlt.getString(1);
                path = cursor2dlt.getString(2);
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH, name);
                    // A non-empty newname means fileExitsinFolder found a clash, so the name and
                    // the path used in the stored record both take the free name, and the shared
                    // state is reset here.
                    if (this.newname != "") {
                        name = this.newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        this.newname = "";
                        filecount = 0;
                    }
                    // The move always reads the source path from the cursor, because path may
                    // already hold the renamed value.
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2), name, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);

                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH, name);
                    if (this.newname != "") {
                        name = this.newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        this.newname = "";
                        filecount = 0;
                    }
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2), name, ".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);

                }
                System.out.println("GalleryLoderActivity.hidefolderData check value main call sss" + cursor2dlt.getString(4) + "\t\t" + cursor2dlt.getString(3));
                String data2;
                if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                    thumb = Utility.bitmaptoByteArray(thumbdata);
                    data2 = "_display_name=" + (name) + ";_data=" + (path) + ";datetaken="
                            + cursor2dlt.getString(3) + ";mime_type="
                            + cursor2dlt.getString(4);
                    dbh.createImageRow(data2, savetype,
                            thumb);

                    // The MediaStore entry is deleted only after the move and the database row, so
                    // a failed move leaves the gallery entry in place.
                    Utility.deleteImageFromMedia(getContentResolver(),
                            cursor2dlt.getString(0), "", "a1");
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH + Utility.stripExtension(name, ".") + ".mig");

                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {

                    thumb = Utility.bitmaptoByteArray(thumbdata);
                    data2 = "_display_name=" + (name) + ";_data=" + (path) + ";datetaken="
                            + cursor2dlt.getString(3) + ";mime_type="
                            + cursor2dlt.getString(4);
                    dbh.createVideoRow(data2, savetype,
                            thumb);

                    Utility.deleteVideoFromMedia(getContentResolver(),
                            cursor2dlt.getString(0));
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH + Utility.stripExtension(name, ".") + ".mig");

                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("AUDIO")) {

                    data2 = "_display_name=" + (name) + ";_data=" + (path) + ";mime_type="
                            + cursor2dlt.getString(4);

                    Utility.deleteAudioFromMedia(getContentResolver(),
                            cursor2dlt.getString(0));

                }

                // Progress is advanced whether or not the move succeeded.
                myprogress.setProgress(selected);
                selected++;

                cursor2dlt.moveToNext();
            }

        } catch (Exception e) {
        } finally {
            if (cursor2dlt != null) {

                cursor2dlt.close();
            }
        }

    }

    /**
     * Finds a free ".mig" name the same way checkFileExitsnormal does, but leaves the result in
     * newname for the caller, which must clear newname and filecount itself.
     */
    private void fileExitsinFolder(String fldpath, String name) {

        String firstname = Utility.stripExtension(name, ".");
        if (Utility.isFileExits(fldpath + firstname + ".mig")) {

            String extension = Utility.getExtension(name);
            String s = Utility.stripExtension(name, ".");
            String newname = s + "(" + filecount + ")" + extension;
            filecount++;
            this.newname = newname;
            fileExitsinFolder(fldpath, newname);

        }
    }

    /**
     * Sends one analytics event describing the hide: mode, media type and view, plus the processed
     * count as a range when it is non-zero. Any media type other than IMAGE is reported as
     * "Videos".
     */
    private void sendFluryLog() {
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("Hiding Type", (NORMAL_HIDE_DATA ? "Hide" : "Hide with Encrption"));
        logMap.put("Media Type", (MEDIA_DATA.equalsIgnoreCase("IMAGE") ? "Images" : "Videos"));
        logMap.put("Hiding View", (viewType.equalsIgnoreCase("fileview") ? "File" : "Folder"));
        if (fluryDataCount > 0) {
            String data = getHideDataInterval(fluryDataCount);
            if (!data.equalsIgnoreCase("0")) {
                logMap.put("No. of " + MEDIA_DATA, data);
            }
        }
        AppAnalytics.logEvent(DocumentLoderActivity.this, "Gallery Hider Info", logMap);
    }

    /**
     * Buckets a count into the ranges used for analytics: 37 or 50 give "0-50", 51 gives "50-100",
     * 501 gives "500+", and 0 or a negative number gives "0", which sendFluryLog leaves out.
     */
    private String getHideDataInterval(int n) {
        return ((n > 0 && n <= 50) ? "0-50" : ((n > 50 && n <= 100) ? "50-100" : ((n > 100 && n <= 200) ? "100-200" : (n > 200 && n <= 500) ? "200-500" : (n > 500 ? "500+" : "0"))));
    }

    /**
     * Chooses the result message by count and mode: 1 uses the singular text, more than 1 the
     * plural text, and 0 the "not exist" text. It sets the static flag first so the reload that
     * follows shows the "updating" progress style.
     */
    private void hidePrompt(int MAX, boolean show_cancel) {
        System.out.println("Hello GalleryLoderActivity.hidePrompt11() " + MAX);
        setMediaDialog = "Updating your Gallery!";
        if (MAX == 1) {
            if (savetype.equalsIgnoreCase("normal")) {

                setMediaDialog(MAX + " " + getResources().getString(R.string.single_image_hide_) + "", show_cancel);

            } else {
                setMediaDialog(MAX + " " + getResources().getString(R.string.single_image_encrypted_) + "", show_cancel);

            }
        } else if (MAX > 1) {

            if (savetype.equalsIgnoreCase("normal")) {
                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_image_hide_) + "", show_cancel);
            } else {

                setMediaDialog(MAX + " " + getResources().getString(R.string.multiple_image_encrypted_) + "", show_cancel);
            }

        } else {
            setMediaDialog(getResources().getString(R.string.image_not_exist_), show_cancel);
        }
    }

    /**
     * Shows the result dialog. OK or Back reloads the list through launchRingDialog("refresh"),
     * while Cancel only closes it. The method shares its name with the static String field, which
     * is a different member.
     */
    private void setMediaDialog(String msg, boolean set) {
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh 1");
        try {


            customMenu2 = new CustomView(DocumentLoderActivity.this,
                    R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, set);
            customMenu2.setTextGravity(true);
            customMenu2.setCancelable(true);
            customMenu2.show();
            customMenu2.setDialogResult(new CustomView.OnMyDialogResult() {
                @Override
                public void finish(String result) {


                    if (result.equalsIgnoreCase("Ok")) {
                        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh 2");
                        launchRingDialog("refresh");
                        customMenu2.dismiss();
                    }

                    if (result.equalsIgnoreCase("Cancel")) {
                        customMenu2.dismiss();
                    }
                }
            });
            customMenu2.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {

                    launchRingDialog("refresh");
                    customMenu2.dismiss();

                }
            });

        } catch (Exception e) {
            System.out.println("Hello inside catch block  setMediaDialog() " + e);
        }
    }

    /**
     * Looks up the views, attaches the listeners and highlights the buttons for the starting media
     * type and view. For document categories none of the media branches match, so THUMB_TYPE stays
     * "Image".
     */
    private void init() {
        do_media_scan_progress = (LinearLayout) findViewById(R.id.do_media_scan_progress);
        ghomneWaliImage = (ImageView) findViewById(R.id.ghomneWaliImage);
        normal_hidden = (Button) findViewById(R.id.normal_hidden);
        encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
        normal_hidden.setOnClickListener(tabButton);
        encryption_hidden.setOnClickListener(tabButton);

        image_text = (TextView) findViewById(R.id.image_text);
        audio_text = (TextView) findViewById(R.id.audio_text);
        video_text = (TextView) findViewById(R.id.video_text);
        image_button = (Button) findViewById(R.id.image_button);
        audio_button = (Button) findViewById(R.id.audio_button);
        video_button = (Button) findViewById(R.id.video_button);
        image_button.setOnTouchListener(mediaChange);
        audio_button.setOnTouchListener(mediaChange);
        video_button.setOnTouchListener(mediaChange);

        file_text = (TextView) findViewById(R.id.file_text);
        folder_text = (TextView) findViewById(R.id.folder_text);
        file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
        folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        count_text_gallery = (TextView) findViewById(R.id.count_image);
        count_text_gallery.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        audio_layout = (LinearLayout) findViewById(R.id.audio_layout);
        count_text = (TextView) findViewById(R.id.count_text);
        count_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.solid_green));
        audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);
        audio_layout.setVisibility(View.GONE);
        select_all = (CheckBox) findViewById(R.id.Button_select_all);
        select_all.setVisibility(View.GONE);
        Button_select_all_layout = (LinearLayout) findViewById(R.id.Button_select_all_layout);
        Button_select_all_layout.setVisibility(View.GONE);
        audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);
        select_all.setOnClickListener(selectAll);
        audio_select_all.setOnClickListener(selectAll);

        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            THUMB_TYPE = "Image";
            image_button.setBackgroundResource(R.drawable.image_b_sel);
            image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            count_text_gallery.setVisibility(View.VISIBLE);
        } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            THUMB_TYPE = "Video";
            video_button.setBackgroundResource(R.drawable.video_b_sel);
            video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            count_text_gallery.setVisibility(View.VISIBLE);
        } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            THUMB_TYPE = "Audio";
            audio_button.setBackgroundResource(R.drawable.audio_b_page);
            audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            audio_layout.setVisibility(View.VISIBLE);
            select_all.setVisibility(View.INVISIBLE);
            count_text_gallery.setVisibility(View.GONE);
        }

        file_folder_switcher = (ImageView) findViewById(R.id.file_folder_switcher);
        hide_unhide_text = (LinearLayout) findViewById(R.id.hide_unhide_text);
        hide_unhide_text.setOnClickListener(hide_button_click);
        file_folder_layout = (LinearLayout) findViewById(com.fenririx.Engine.R.id.linearLayout4);
        file_folder_layout.setVisibility(View.VISIBLE);
        file_layout = (LinearLayout) findViewById(R.id.file_button_layout);
        folder_layout = (LinearLayout) findViewById(R.id.folder_button_layout);
        file_folder_switcher_layout = (LinearLayout) findViewById(R.id.file_folder_switcher_layout);
        file_view_button = (ImageView) findViewById(R.id.file_button);
        file_view_button.setImageResource(R.drawable.file_view_b_sel);
        folder_view_button = (ImageView) findViewById(R.id.folder_button);
        file_layout.setOnClickListener(viewChangListner);
        folder_layout.setOnClickListener(viewChangListner);

        if (viewType.equalsIgnoreCase("folderview")) {
            folder_view_button.setImageResource(R.drawable.folder_b_sel);
            file_view_button.setImageResource(R.drawable.file_view);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
        } else {
            file_view_button.setImageResource(R.drawable.file_view_b_sel);
            folder_view_button.setImageResource(R.drawable.folder);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
        }
        file_folder_switcher_layout.setOnClickListener(viewChangListner);

        unhide_layout = (LinearLayout) findViewById(R.id.unhide_layout);
        hide_encryption2 = (TextView) findViewById(R.id.unhideencryption2);
        // Returns false so the touch is not consumed and the click listener set next still fires.
        unhide_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.isPressed()) {
                }
                return false;
            }
        });
        unhide_layout.setOnClickListener(hide_button_click);
    }

    /**
     * Switches between IMAGE and VIDEO and reloads through the progress dialog; other types keep
     * their value but are still reloaded.
     */
    public void onClickMediaChange(View v) {

        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            MEDIA_DATA = "IMAGE";
            THUMB_TYPE = "Image";
            select_all.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Videos");
        } else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
            select_all.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Photos");
        }
        launchRingDialog("load2");
        if (menuoption != null) {
            menuoption.dismiss();
        }
    }

    /**
     * The list is reloaded once with the current type before switching to video, then again by
     * launchRingDialog with the new type.
     */
    public void show_Videos(View v) {

        loadDataList(false);
        getGalleryData();
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
            select_all.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Photos");
        }
        launchRingDialog("load2");
        if (menuoption != null) {
            menuoption.dismiss();
        }
        AppAnalytics.sendScreenName(DocumentLoderActivity.this, "Gallery Hider - Gallery Video");
    }

    public void show_Photos(View v) {

        loadDataList(false);
        getGalleryData();
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            MEDIA_DATA = "IMAGE";
            THUMB_TYPE = "Image";
            select_all.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Videos");
        }
        launchRingDialog("load2");
        if (menuoption != null) {
            menuoption.dismiss();
        }
        AppAnalytics.sendScreenName(DocumentLoderActivity.this, "Gallery Hider - Gallery Photo");
    }

    /**
     * Same toggle as the view switcher, called from the popup menu; it then closes the popup.
     */
    public void onClickViewType(View v) {

        if (viewType.equalsIgnoreCase("folderview")) {
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Files");
            viewType = "fileview";
            file_folder_switcher.setImageResource(R.drawable.slide_2);
            file_view_button.setImageResource(R.drawable.file_view_b_sel);
            folder_view_button.setImageResource(R.drawable.folder);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            unhide_layout.setVisibility(View.VISIBLE);
        } else if (viewType.equalsIgnoreCase("fileview")) {
            AppAnalytics.sendSingleLogEvent(DocumentLoderActivity.this, "Gallery Hider Info", "Option Tray", "Folder");
            viewType = "folderview";
            file_folder_switcher.setImageResource(R.drawable.slide1);
            folder_view_button.setImageResource(R.drawable.folder_b_sel);
            file_view_button.setImageResource(R.drawable.file_view);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            unhide_layout.setVisibility(View.GONE);
        }
        Utility.hideKeyBoard(DocumentLoderActivity.this, v);
        loadDataList(false);
        getGalleryData();
        if (menuoption != null) {
            menuoption.dismiss();
        }
    }

    /**
     * Requires at least one checked entry and a non-empty list. Utility.isHidingFromApp marks a
     * hide in progress until the list is rebound or the screen is destroyed.
     */
    private void hideDataClick() {

        if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
            System.out.println("isHidingFromServices stage  5 ");
            Utility.isHidingFromApp = true;
            hideDataInternalExternal();
        } else {
            Toast.makeText(DocumentLoderActivity.this, getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encryption is refused above 5 checked items; otherwise it runs only when the in-app status
     * callback reports false. Plain mode runs HideData only for the listed types, so plain mode
     * with AUDIO does nothing.
     */
    private void hideDataInternalExternal() {

        System.out.println("isHidingFromServices stage  6 ");
        if (!NORMAL_HIDE_DATA) {
            System.out.println("isHidingFromServices stage  7 ");
            System.out.println("isHidingFromServices stage  8 ");
            // at most 5 items can be encrypted at once
            if (mAdopterView.getSelected() > 5) {
                Toast.makeText(DocumentLoderActivity.this, getResources().getString(R.string.encryption_image_), Toast.LENGTH_SHORT).show();
            } else {
                AppAnalytics.getInAppStatus(DocumentLoderActivity.this, "hideencrypt3", new InAppListener() {

                    @Override
                    public void finish(boolean finish) {
                        if (!finish) {
                            action = "hide";
                            new HideData().execute("");
                        }
                    }
                });
            }
        } else {
            System.out.println("isHidingFromServices stage  11 ");
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                System.out.println("isHidingFromServices stage  11 A");
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("document")) {
                System.out.println("isHidingFromServices stage  11 A");
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("apk")) {
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("ebook")) {
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("zip")) {
                action = "hide";
                new HideData().execute("");
            } else if (MEDIA_DATA.equalsIgnoreCase("music")) {
                action = "hide";
                new HideData().execute("");
            }
        }
    }

    /**
     * When a password is needed, it opens the calculator lock if the private mask is enabled with
     * a password set (not "NA" and not empty), and the standard password page otherwise.
     */
    public void checkPasswordPage() {

        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            new DataHandler(this);
            Intent passwordIntent;
            if (DataHandler.getPrivateMAskEnable(this) && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("NA")
                    && !DataHandler.getPrivateMAskPass(this).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                passwordIntent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                passwordIntent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }
            startActivity(passwordIntent);
        }
    }

    /**
     * Asks for permission to scan media. Any answer containing "rec_Ok" starts the scan; every
     * such answer except "rec_Ok_no" also saves the consent, so onClickRefresh skips this prompt
     * later.
     */
    private void showPrompt6() {
        try {

            customMenu3 = new CustomView(DocumentLoderActivity.this,
                    R.style.ThemeWithCorners, CustomView.RECOVERY_1ST_PROMPT,
                    getResources().getString(R.string.do_media_scan_prompt_), false);
            customMenu3.show();
            customMenu3.setCancelable(true);
            customMenu3.setDialogResult(new CustomView.OnMyDialogResult() {

                @Override
                public void finish(String result) {

                    if (result.contains("rec_Ok")) {
                        if (!AppConstent.ISMICROMAX && !AppConstent.IS_KITKAT) {
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_MOUNTED, Uri
                                    .parse("file://"
                                            + AppConstent.INTERNALSDCARDPATH)));
                        }
                        new ScanKitKatCard().execute("refresh_new");
                        CHECK_FOR_MEDIA_SCANNING = true;
                        if (!result.equalsIgnoreCase("rec_Ok_no")) {
                            dataHandler.set_hider_ms(getApplicationContext(), true);
                        }
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the list off the main thread while an image spins. For "refresh_new" it keeps the
     * current view, waits 5 seconds for the media scan, then clears the thumbnail caches; the UI
     * is rebound in onPostExecute on the main thread.
     */
    private class ScanKitKatCard extends AsyncTask<String, Void, String> {
        Animation animation1;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            isKitRunning = true;
            animation1 = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.clockwise);
            System.out.println("<<<< animation starts : " + animation1);
            ghomneWaliImage.startAnimation(animation1);

            updateKitkatUi();

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                if (params[0] != null) {

                    if (params[0].equals("refresh_new")) {

                        loadDataList(true);

                        try {
                            // Fixed pause that gives the system scan triggered by the caller time
                            // to add new files.
                            Thread.sleep(5000);
                        } catch (Exception e) {
                            Utility.printDevMode(e);
                        }

                        thumbNailLoder.clearCache();
                        folderThumbnailLoder.clearCache();

                    }

                }

            } catch (Exception e) {


                // Clears the running flag early on failure; onPostExecute clears it again in every
                // case.
                isKitRunning = false;

            }
            // The mode string is returned so onPostExecute can pick a refresh or a full rebind.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            System.out.println("DocumentLoderActivity.onKeyDown check call main 2");
            if (result != null) {

                if (result.equals("refresh_new")) {

                    refereshMediaData();

                } else {
                    getGalleryData();
                }
            } else {
                getGalleryData();
            }

            isKitRunning = false;
            ghomneWaliImage.clearAnimation();
            System.out.println("Hello onPostExecute()");
            updateKitkatUi();
            isKitRunning = false;
            CHECK_FOR_MEDIA_SCANNING = false;
        }
    }


    /**
     * Stops both thumbnail loaders, closes the database, stops the lock service and drops the hide
     * progress dialog to free memory.
     */
    @Override
    public void onLowMemory() {


        thumbNailLoder.stopThread();
        folderThumbnailLoder.stopThread();
        dbh.close();

        System.gc();
        AppServiceHandler.stopLockService2(DocumentLoderActivity.this);
        try {
            if (myprogress != null && myprogress.isShowing()) {
                myprogress.dismiss();

            }
            myprogress = null;
        } catch (Exception e) {

        }


        super.onLowMemory();
    }

    public void setremService() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse(" galleryloaderactivity : oncreate 1");
    }

    /**
     * Loads the list on a worker thread behind a progress dialog, then rebinds it on the main
     * thread. "load" and "load2" rebuild from scratch; "refresh" keeps the current view, clears
     * the thumbnail caches and refreshes the adapter in place. Cancelling the dialog does the same
     * load directly on the main thread.
     */
    private void launchRingDialog(final String result) {

        if (myprogress != null && myprogress.isShowing()) {
            myprogress.dismiss();

        }
        // This local Handler is bound to the calling thread, so its posts run on the main thread;
        // it hides the field of the same name.
        final Handler handler = new Handler();
        if (setMediaDialog != null) {
            if (setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
                ringProgressDialog1 = new CustomView(DocumentLoderActivity.this, R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG4, "", true);
                setMediaDialog = "NA";

            } else
                ringProgressDialog1 = new CustomView(DocumentLoderActivity.this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);


        } else
            ringProgressDialog1 = new CustomView(DocumentLoderActivity.this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
        ringProgressDialog1.setCancelable(true);
        ringProgressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                // On cancel the load runs again, with a 500 ms pause, alongside whatever the
                // worker thread is still doing.
                if (result.equals("load") || result.equals("load2")) {

                    loadDataList(false);
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                    getGalleryData();
                } else if (result.equals("refresh")) {
                    loadDataList(true);
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                    thumbNailLoder.clearCache();
                    folderThumbnailLoder.clearCache();
                    System.out.println("DocumentLoderActivity.onKeyDown check call main 4");
                    refereshMediaData();

                }

                ringProgressDialog1.dismiss();

            }

        });
        ringProgressDialog1.show();
        new Thread(new Runnable() {
            public void run() {

                try {

                    if (result.equals("load") || result.equals("load2")) {

                        loadDataList(false);

                    } else if (result.equals("refresh")) {
                        loadDataList(true);

                    }
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                // UI changes are posted back because the adapter and views may only be touched on
                // the main thread.
                handler.post(new Runnable() {

                    public void run() {

                        if (result.equals("load") || result.equals("load2")) {

                            getGalleryData();
                        } else if (result.equals("refresh")) {
                            thumbNailLoder.clearCache();
                            folderThumbnailLoder.clearCache();
                            System.out.println("DocumentLoderActivity.onKeyDown check call main 1 5");
                            refereshMediaData();


                        }


                    }
                });
                // dismiss the progress dialog
                ringProgressDialog1.dismiss();
            }
        }).start();
    }

    /**
     * Hides the checked items in the background behind a non-cancelable horizontal progress
     * dialog. Afterwards it triggers the scan update for HIDE_DATA_LAST, logs analytics, reloads
     * the category list and shows the result prompt.
     */
    class HideData extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {


            hideData();


            return null;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            myprogress = new ProgressDialog(DocumentLoderActivity.this);
            myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myprogress.setCancelable(false);
            myprogress.setCanceledOnTouchOutside(false);
            myprogress.show();
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                    // For the folder list the maximum is the total number of files in the checked
                    // folders, because progress advances per file.
                    myprogress.setMax(getTotalFilesInFolder(chkStatus));
                } else {
                    myprogress.setMax(mAdopterView.getSelected());
                }
            }

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Message 2 makes the field handler pass the new hidden paths to the scanner update.
            handler.sendEmptyMessage(2);

            sendFluryLog();

            System.out.println("DocumentLoderActivity.hideNormalMode ddddddddddddddsssssssss  check 4");
            // The processed count is captured before the asynchronous fetch so the prompt shows
            // this run's total.
            final int MAX = selected;
            new InternalStorageDataFetcher(DocumentLoderActivity.this, new InternalStorageDataFetcher.OnInternalStorageFetched() {
                @Override
                public void onFetched(boolean isFetched, AllFilesOfCategories allFilesOfCategories) {

                    if (isFetched) {
                        if (MEDIA_DATA.equalsIgnoreCase("document")) {
                            System.out.println("HideData.onFetched check value doc sssss ");
                            if (allFilesOfCategories != null && allFilesOfCategories.documentFiles != null) {
                                // Only the list for the current category replaces mDataList; a
                                // null result keeps the old list.
                                mDataList = allFilesOfCategories.documentFiles;
                                System.out.println("HideData.onFetched check value doc sssss " + mDataList.size());
                            }

                        } else if (MEDIA_DATA.equalsIgnoreCase("apk")) {
                            System.out.println("HideData.onFetched check value apk sssss ");
                            if (allFilesOfCategories != null && allFilesOfCategories.apkFiles != null) {
                                System.out.println("HideData.onFetched check value apk sssss "+mDataList.size());
                                mDataList = allFilesOfCategories.apkFiles;

                            }

                        } else if (MEDIA_DATA.equalsIgnoreCase("ebook")) {
                            if (allFilesOfCategories != null && allFilesOfCategories.pdfFiles != null) {
                                mDataList = allFilesOfCategories.pdfFiles;

                            }

                        } else if (MEDIA_DATA.equalsIgnoreCase("zip")) {
                            if (allFilesOfCategories != null && allFilesOfCategories.zipRarFiles != null) {
                                mDataList = allFilesOfCategories.zipRarFiles;

                            }

                        } else if (MEDIA_DATA.equalsIgnoreCase("music")) {
                            if (allFilesOfCategories != null && allFilesOfCategories.musicFiles != null) {
                                mDataList = allFilesOfCategories.musicFiles;

                            }

                        }
                    }
                    if (myprogress != null && myprogress.isShowing()) {
                        myprogress.setProgress(0);
                        myprogress.dismiss();
                        myprogress = null;
                    }
                    // The prompt's OK or Back runs launchRingDialog("refresh"), which uses
                    // loadDataList(true), so file view keeps the list fetched here.
                    hidePrompt(MAX, false);
                }
            }).execute();

        }

    }

}
