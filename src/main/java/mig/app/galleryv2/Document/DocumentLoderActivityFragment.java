/*
 * Shows a list of files, handed in through the fragment's "data" argument or read from external
 * storage, and moves the ones the user checks out of sight. There are two ways to hide a file. In
 * normal mode it is renamed with a ".mig" suffix into a per-type folder. In encryption mode it is
 * encrypted into a per-type folder. Either way a database row with a thumbnail is stored, and the
 * new path is queued for a scanner update. mDataList and chkStatus are parallel by index, so every
 * reload of mDataList must be followed by getGalleryData or refereshMediaData, which rebuild
 * chkStatus to the new size. Loading runs off the main thread through launchRingDialog, and hiding
 * runs in the HideData task.
 */
package mig.app.galleryv2.Document;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.AppConstants;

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
import mig.app.gallery.Lockservice;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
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
import mig.scanner.Utills;

/**
 * Holds all list, selection and hiding state in instance fields. The static fields viewType,
 * isFolderClick, CHECK_FOR_MEDIA_SCANNING and isKitRunning are shared by every instance and
 * outlive it, so a new fragment starts with whatever the last one left behind.
 */
public class DocumentLoderActivityFragment extends android.support.v4.app.Fragment {
    private RecyclerView mgGridView;
    private Button normal_hidden, encryption_hidden;
    private Button video_button, audio_button, image_button;
    private ImageButton media_button;
    private ImageView file_view_button, folder_view_button, file_folder_switcher;
    private ProgressDialog myprogress;
    private CheckBox select_all, audio_select_all;
    /**
     * The rows currently shown. Their order defines the indexes used by chkStatus, the adapter and
     * every hide helper.
     */
    private List<MediaData> mDataList;
    private TextView image_text, video_text, audio_text;
    private TextView file_text, folder_text, count_text, count_text_gallery;
    private TextView hide_encryption1, hide_encryption2;
    private AdopterViewDocumentFileExternal mAdopterView;
    private LinearLayout audio_layout, unhide_layout, hide_unhide_text, folder_layout, file_folder_switcher_layout, file_folder_layout, file_layout;
    private LinearLayout Button_select_all_layout;
    /**
     * Always reset to false before it is passed to the adapter in both list rebuilds, so
     * long-click mode never survives a reload.
     */
    private boolean islongclick;
    private DesEncrypter encrypter;
    private CustomView ringProgressDialog1, customMenu1, customMenu2, customMenu3;
    private DBHandler2 dbh;
    private static final String SECTION_TYPE = "Unhide";
    /**
     * Static flag that the Gallery tab clears once the media scanner is no longer busy;
     * ScanKitKatCard also clears it when it finishes.
     */
    public static boolean CHECK_FOR_MEDIA_SCANNING = false;
    /**
     * Starts as "document", which decides the normal-mode branch taken in
     * hideDataInternalExternal. It is overwritten with "IMAGE", "VIDEO" or "AUDIO" when a media
     * button is pressed.
     */
    private String MEDIA_DATA = "document";
    /**
     * Either "fileview" or "folderview". Because the field is static, init restores the button
     * highlight from whatever value the previous instance left.
     */
    public static String viewType = "fileview";
    /**
     * True while a single folder's contents are listed instead of the folder rows. getGalleryData
     * resets it to false on every rebuild.
     */
    public static boolean isFolderClick = false;
    private String THUMB_TYPE = "Image";
    /**
     * "normal" or "encryption", set by the button the user taps in hide_button_click. It is stored
     * with each database row and picks the branch taken in hideData.
     */
    public String savetype = "normal";
    private String action = "hide1";
    private ThumbNailLoder thumbNailLoder;
    FolderThumbnailLoder folderThumbnailLoder;
    private String path_main;
    public boolean fileMoved = false;
    public boolean infoInserted = false;
    /**
     * Fallback thumbnail, decoded once in onCreateView. Every thumbnail helper returns it when it
     * cannot produce a bitmap.
     */
    private static Bitmap DEFAULTTHUMNAIL;
    private String bucketid = "";
    /**
     * selected1 counts rows the user has checked and is shown as "n/total". selected counts files
     * processed during a hide run and drives the progress bar and the final prompt.
     */
    int selected1 = 0;
    int selected = 0;
    /**
     * Starts from the stored row count for the media type and grows by one per checked row in
     * hideData. sendFluryLog turns it into a range bucket.
     */
    private int fluryDataCount = 0;
    private static LinearLayout do_media_scan_progress;
    private ImageView ghomneWaliImage;
    public boolean NORMAL_HIDE_DATA;
    /**
     * Static one-shot flag. hidePrompt sets it to the update text so the next launchRingDialog
     * uses the MEDIA_DIALOG2 style; launchRingDialog then sets it back to "NA".
     */
    private static String setMediaDialog = "NA";
    public static boolean isKitRunning = false;

    LinearLayout do_refresh;
    FrameLayout banner;
    DataHandler dataHandler;

    /**
     * One entry per row of mDataList, true when that row is checked. It is replaced with an
     * all-false array on every list rebuild.
     */
    boolean[] chkStatus;

    View base_encrypted_tab , base_hidden_tab;

    Button btn_vedios;
    Button btn_photo;

    private TypefaceTextView textviewid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_dataads_doc_frag, null);
    // Any exception during setup returns the view early, and the initial load below is then
    // skipped.
    try {
        System.out.println("GalleryLoderActivity.onCreate check value min tupe sss" + MEDIA_DATA);
        view.findViewById(R.id.hider_line).setVisibility(View.VISIBLE);
        base_encrypted_tab= view.findViewById(R.id.base_encrypted_tab);
        base_hidden_tab=view.findViewById(R.id.base_hidden_tab);
        btn_vedios=(Button)view.findViewById(R.id.btn_vedios);
        btn_photo=(Button)view.findViewById(R.id.btn_photo);
        do_refresh = (LinearLayout) view.findViewById(R.id.do_refresh);
        textviewid=(TypefaceTextView)view.findViewById(R.id.textviewid);
        do_refresh.setVisibility(View.VISIBLE);
        banner = (FrameLayout) view.findViewById(R.id.banner_inner);
        try {
            System.out.println("DocumentLoderActivityFragment.onCreateView ");
            // Banner failures are logged and swallowed so the rest of the screen still builds.
            EngineHandler.getInstance(getActivity()).callBannerAd(banner);
        }catch (Exception ex)
        {
            Utility.printDevMode(ex);
        }
        dataHandler = new DataHandler(getActivity());
        dbh = new DBHandler2(getActivity());
        // Decoded before any hide helper runs, because every thumbnail fallback returns this
        // bitmap.
        DEFAULTTHUMNAIL = BitmapFactory.decodeResource(getResources(), R.drawable.gallery_thumb);
        mgGridView = (RecyclerView) view.findViewById(R.id.gridView1);

        // Uses a vertical single-column list despite the field name.
        mgGridView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row taps are handled here. Folder rows replace the list with that folder's contents;
        // file rows toggle their check box within the hiding limit.
        AdopterViewDocumentFileExternal.RecyclerViewClickListener recyclerViewClickListener = new AdopterViewDocumentFileExternal.RecyclerViewClickListener() {

            @Override
            public void onClick(View view, final int position) {
                System.out.println("FileViewHolder.onClick check call 2");
                // The view holder is read from the row view's tag, so the adapter must set the tag
                // for this cast to succeed.
                AdopterViewDocumentFileExternal.FileViewHolder holder = (AdopterViewDocumentFileExternal.FileViewHolder) view.getTag();

                // Remembers the tapped row's path, whether it is a folder or a file.
                path_main = mDataList.get(position).getPath();
                if (mDataList.get(position).isDir) {
                    // Directories are opened by loading their contents into the list
                    ExternalStorageDataFetcher datafetcher = new ExternalStorageDataFetcher(getActivity(), mDataList.get(position).getPath(), new ExternalStorageDataFetcher.OnExternalStorageFetched() {
                        @Override
                        public void onFetched(boolean isFetched, ArrayList<MediaData> models) {
                            if (isFetched) {
                                mDataList = models;
                                getGalleryData();
                            }
                        }
                    });
                    datafetcher.execute();
                } else {
                    // Checking is refused once selected1 reaches AppConstent.HIDING_LIMIT;
                    // show50File(false) then only shows the limit dialog. Unchecking always works,
                    // and it clears the select-all box.
                    if (!holder.checkBox.isChecked()) {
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

                    // Select-all turns on only when every row is counted as checked. For example,
                    // 4 checked of 4 rows ticks it, and 3 of 4 clears it.
                    if (selected1 >= mDataList.size()) {
                        select_all.setChecked(true);
                    } else select_all.setChecked(false);
                    // Shows the running count against the list size, e.g. "3/10" after three rows
                    // are checked in a list of ten.
                    count_text_gallery.setText("" + selected1 + "/" + mDataList.size());
                }
            }

        };


        // The adapter gets the click listener and the initial media type here. The list itself is
        // attached later, in getGalleryData.
        mAdopterView = new AdopterViewDocumentFileExternal(getActivity(), recyclerViewClickListener, MEDIA_DATA);
        thumbNailLoder = new ThumbNailLoder(getActivity());
        folderThumbnailLoder = new FolderThumbnailLoder(getActivity());
        encrypter = new DesEncrypter();
        // init must run before launchRingDialog, because getGalleryData touches views that only
        // init binds.
        init(view);


        } catch (Exception ex) {
            Utility.printDevMode(ex);
            return  view;
        }

        try {
            // "load" does not show the dialog. It reads the argument list on a worker thread and
            // then calls getGalleryData on the main thread.
            launchRingDialog("load");
        } catch (Exception ex){

        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppAnalytics.startSession(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // A still-visible hide progress dialog is dismissed and dropped so it is not left
            // attached to a stopped screen.
            if (myprogress != null && myprogress.isShowing()) {
                myprogress.dismiss();
                myprogress = null;
            }
        } catch (Exception e) {

        }
        AppAnalytics.stopSession(getActivity());

    }

    /**
     * Spins ghomneWaliImage while a reload runs. "refresh_new" reloads the list in the background
     * and clears both thumbnail caches. Any other argument skips the background work and only
     * rebuilds the list on completion.
     */
    private class ScanKitKatCard extends AsyncTask<String, Void, String> {
        Animation animation1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Static flag that other code can read to see that a scan is in progress. Every exit
            // path sets it back to false.
            isKitRunning = true;
            animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise);
            System.out.println("<<<< animation starts : " + animation1);
            ghomneWaliImage.startAnimation(animation1);
            updateKitkatUi();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only the "refresh_new" argument triggers a reload; a null or different argument
                // skips straight to onPostExecute.
                if ((params[0] != null && params[0].equals("refresh_new"))) {
                    loadDataList(true);
                    try {
                        // Waits five seconds after reloading before clearing the thumbnail caches.
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }

                    thumbNailLoder.clearCache();
                    folderThumbnailLoder.clearCache();
                }
            } catch (Exception e) {
                isKitRunning = false;
            }
            // The argument is passed through so that onPostExecute can choose between
            // refereshMediaData and getGalleryData.
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("DocumentLoderActivity.onKeyDown check call main 2");
            // "refresh_new" keeps the attached adapter and only refreshes its data. Other results
            // rebuild it fully through getGalleryData.
            if ((result != null && result.equals("refresh_new"))) {
                refereshMediaData();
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
     * Handles the file button, the folder button and the switcher, which flips between the two
     * views. After any of them it reloads the list for the new view and rebuilds the adapter.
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

                // The encryption-hide control appears only in file view; folder view hides it.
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
                // The switcher toggles: "folderview" becomes "fileview" and the other way round.
                // Any other value leaves viewType unchanged and only reloads.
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
            Utility.hideKeyBoard(getActivity(), v);
            // Runs synchronously on the main thread. Folder view queries MediaStore here, while
            // file view copies the "data" argument.
            loadDataList(false);
            getGalleryData();

        }
    };
    /**
     * Handles the three tabs. The Gallery tab reloads in place. The Hidden and Encrypted tabs open
     * HideGalleryData with Mode_Type true or false and finish the host activity.
     */
    View.OnClickListener tabButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == media_button) {

                base_hidden_tab.setVisibility(View.INVISIBLE);
                base_encrypted_tab.setVisibility(View.INVISIBLE);


                // Clears the stale scanning flag once the content resolver reports that the media
                // scanner is idle.
                if (CHECK_FOR_MEDIA_SCANNING && !Utility.isMediaScannerScanning(getActivity().getContentResolver())) {
                    CHECK_FOR_MEDIA_SCANNING = false;
                }
                loadDataList(false);
                getGalleryData();

                AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Gallery");

            } else if (v == normal_hidden) {


                base_hidden_tab.setVisibility(View.VISIBLE);
                base_encrypted_tab.setVisibility(View.INVISIBLE);


                System.out.println("<<<< to the other activity before");
                Intent it = new Intent(getActivity(), HideGalleryData.class);

                // Mode_Type true opens the normal hidden list; false opens the encrypted list used
                // by encryption_hidden.
                it.putExtra("Mode_Type", true);
                it.putExtra("mediaType", MEDIA_DATA);

                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(it);

                AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Hidden");
                // The host activity is closed, so Back from HideGalleryData does not return to
                // this screen.
                getActivity().finish();


            } else if (v == encryption_hidden) {

                base_hidden_tab.setVisibility(View.INVISIBLE);
                base_encrypted_tab.setVisibility(View.VISIBLE);

                Intent it = new Intent(getActivity(), HideGalleryData.class);

                it.putExtra("Mode_Type", false);
                it.putExtra("mediaType", MEDIA_DATA);

                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(it);

                AppAnalytics.sendSingleLogEvent(getActivity(), "Gallery Hider Info", "Click", "Encrypted");
                getActivity().finish();


            }

        }
    };
    /**
     * On ACTION_DOWN the pressed media button sets MEDIA_DATA and THUMB_TYPE and restyles the
     * buttons. On ACTION_UP the list is reloaded for that type. Returning false lets the button's
     * normal click handling continue.
     */
    View.OnTouchListener mediaChange = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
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
                        // The AUDIO branch leaves THUMB_TYPE as it was, so the previous image or
                        // video thumbnail type is kept.
                        audio_layout.setVisibility(View.VISIBLE);
                        MEDIA_DATA = "AUDIO";
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.audio_b_page);
                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

                        // Audio mode hides the select-all box and the count, because selectAll
                        // does not refresh the adapter for AUDIO.
                        select_all.setVisibility(View.INVISIBLE);
                        Button_select_all_layout.setVisibility(View.GONE);
                        count_text_gallery.setVisibility(View.GONE);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // Each release triggers a visible "load2" reload for the media type chosen on
                    // the matching ACTION_DOWN.
                    launchRingDialog("load2");
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (v == image_button) {

                    } else if (v == video_button) {

                    } else if (v == audio_button) {

                    }
                    break;
                default:
                    break;
            }
            Utility.hideKeyBoard(getActivity(), v);
            return false;
        }
    };
    /**
     * Both hide buttons go through here. Nothing starts while Utility.isHidingFromServices is set,
     * and the user gets a toast instead.
     */
    View.OnClickListener hide_button_click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            System.out.println("isHidingFromServices stage  1 " + Utility.isHidingFromServices);
            // Set on every tap, even when the hide is then refused.
            AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
            if (!Utility.isHidingFromServices) {
                System.out.println("isHidingFromServices stage  2 ");
                // hide_unhide_text starts a normal hide; unhide_layout starts an encrypted hide.
                // savetype records the mode for the database rows.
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
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
            }
            Utility.hideKeyBoard(getActivity(), v);
        }
    };

    //Select All CheckBox
    View.OnClickListener selectAll = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            if (chkStatus != null) {
                if (cb.isChecked()) {
                    // At the folder level every folder is marked first, so that
                    // getTotalFilesInFolder(chkStatus) sums the files of all folders for the limit
                    // check below.
                    if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                        Arrays.fill(chkStatus, Boolean.TRUE);
                    }
                    // In file view, or inside a folder, a list longer than the limit is not
                    // checked here. show50File(true) instead asks whether to check the first
                    // HIDING_LIMIT rows.
                    if (((viewType.equalsIgnoreCase("fileview") || isFolderClick) && (mDataList.size() > AppConstent.HIDING_LIMIT))) {

                        show50File(true);


                    } else {
                        // At the folder level the limit applies to the total file count, not the
                        // folder count. For example, folders of 30 and 25 files sum to 55, and if
                        // 55 exceeds HIDING_LIMIT everything is unchecked and the limit dialog is
                        // shown.
                        if ((viewType.equalsIgnoreCase("folderview")) && getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
                            cb.setChecked(false);
                            Arrays.fill(chkStatus, Boolean.FALSE);
                            count_text_gallery.setText("0/" + mDataList.size());
                            count_text.setText("0/" + mDataList.size());
                            selected1 = 0;
                            show50File(false);


                        } else {

                            for (int i = 0; i < chkStatus.length; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText("" + mDataList.size() + "/" + mDataList.size());
                            count_text.setText("" + mDataList.size() + "/" + mDataList.size());
                            // Every row is now checked, so the counter equals the list size, e.g.
                            // "10/10".
                            selected1 = mDataList.size();

                        }
                    }

                } else {
                    for (int i = 0; i < chkStatus.length; i++) {
                        chkStatus[i] = false;
                    }
                    count_text_gallery.setText("" + 0 + "/" + mDataList.size());
                    count_text.setText("" + 0 + "/" + mDataList.size());
                    selected1 = 0;
                }
                // The adapter is redrawn for every type except AUDIO, where the check boxes are
                // not shown.
                if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                    mAdopterView.notifyDataSetChanged();
                }
            } else {
                cb.setChecked(false);
            }
            Utility.hideKeyBoard(getActivity(), v);
        }
    };

    /**
     * Shows the limit dialog. With isHide false it only informs the user. With isHide true, "Ok"
     * checks exactly the first HIDING_LIMIT rows, while "Cancel" or dismissal unchecks select-all.
     */
    private void show50File(final boolean isHide) {
        try {
            customMenu1 = new CustomView(getActivity(),
                    R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, getResources().getString(R.string.hide_gallery_item), isHide);
            customMenu1.show();
            customMenu1.setCancelable(true);
            customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {

                @Override
                public void finish(String result) {
                    customMenu1.dismiss();
                    if (isHide) {
                        if (result.equalsIgnoreCase("Ok")) {
                            // Clears every row first so that only the leading HIDING_LIMIT entries
                            // end up checked. Callers reach this only when the list is longer than
                            // the limit, so the loop stays inside the array.
                            Arrays.fill(chkStatus, Boolean.FALSE);
                            for (int i = 0; i < AppConstent.HIDING_LIMIT; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText("" + 50 + "/" + mDataList.size());
                            count_text.setText("" + 50 + "/" + mDataList.size());
                            // The adapter is given the same array again before redrawing, so its
                            // check boxes read the updated entries.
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
            // Dismissing the dialog without a button counts as "Cancel" when trimming was offered.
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
     * With flag false, folder view always queries the folder rows and file view reads the "data"
     * argument. With flag true (refresh), file view keeps a copy of the current list, and a folder
     * that is open is re-queried by its bucket id. Any other viewType leaves mDataList as it was.
     */
    private void loadDataList(boolean flag) {
        if (flag) {
            if(viewType.equalsIgnoreCase("folderview") && !isFolderClick){
                mDataList = getGalleryFolderData(MEDIA_DATA);
            }
            else if (viewType.equalsIgnoreCase("fileview")){
                mDataList = getGalleryData(MEDIA_DATA, flag);
            }
            else if(viewType.equalsIgnoreCase("folderview") && isFolderClick){
                mDataList = onFolderClick(bucketid);
            }
        }
        else {
            if (viewType.equalsIgnoreCase("folderview")) {
                mDataList = getGalleryFolderData(MEDIA_DATA);
            } else if (viewType.equalsIgnoreCase("fileview")) {
                mDataList = getGalleryData(MEDIA_DATA, flag);
            }
        }
    }

    //Getting Gallery Data
    private void getGalleryData() {

        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 2");
        Utility.isHidingFromApp = false;
        unhide_layout.setEnabled(true);
        selected1 = 0;
        thumbNailLoder.clearCache();
        folderThumbnailLoder.clearCache();
        // Always returns to the top level, even after loading a folder's contents.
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
            fluryDataCount = DBHandler2.getDocRows(MEDIA_DATA);
            // A new all-false array matching the new list. The old selection is dropped, so stale
            // indexes cannot point past the end.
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
            // Setting the adapter again makes the list rebind every row with the new settings.
            mgGridView.setAdapter(mAdopterView);
            System.out.println("DocumentLoderActivity.getGalleryData main doc hide 3");

        }
        islongclick = false;
        mAdopterView.setLongClick(islongclick);
        select_all.setVisibility(View.GONE);
        Button_select_all_layout.setVisibility(View.GONE);

        count_text_gallery.setText("" + 0 + "/" + mDataList.size());
        count_text.setText("" + 0 + "/" + mDataList.size());

        select_all.setChecked(false);
        audio_select_all.setChecked(false);
        System.out.println("DocumentLoderActivity.getGalleryData main doc hide 4");

        // An empty list shows the photos text only for IMAGE; every other media type, "document"
        // included, gets the videos text.
        if (mDataList.size() == 0) {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                textviewid.setText("No Photos Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            } else {
                textviewid.setText("No Videos Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            }

        }
         else {
            textviewid.setVisibility(View.GONE);
         mgGridView.setVisibility(View.VISIBLE);
        }
        System.out.println("DocumentLoderActivity.getGalleryData main doc hide 5");
    }

    //Referesh Media Data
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
            // Row counts are refreshed only for IMAGE and VIDEO; other types keep the previous
            // fluryDataCount.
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
        count_text_gallery.setText("" + 0 + "/" + mDataList.size());
        count_text.setText("" + 0 + "/" + mDataList.size());
        select_all.setVisibility(View.GONE);
        Button_select_all_layout.setVisibility(View.GONE);
        select_all.setChecked(false);
        audio_select_all.setChecked(false);
        if (mDataList.size() == 0) {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                textviewid.setText("No Photos Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            } else {
                textviewid.setText("No Videos Available");
                textviewid.setVisibility(View.VISIBLE);
                mgGridView.setVisibility(View.GONE);
            }

        } else {
            textviewid.setVisibility(View.GONE);
            mgGridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists one folder's media. Images and videos are matched by bucket_id and ordered newest
     * first, audio by a path prefix. Rows whose file no longer exists are skipped. The rows pass
     * through a HashSet, so the query order is not kept in the returned list.
     */
    private List<MediaData> onFolderClick(String bucketid) {
        Set<MediaData> gallerydata = new HashSet<MediaData>();
        Cursor galCursor = null;
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                galCursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = ?", new String[]{bucketid}, "datetaken DESC");
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                galCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = ?", new String[]{bucketid}, "datetaken DESC");
            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                // Audio rows are matched on _data starting with the given value, so here bucketid
                // is treated as a folder path, e.g. "/storage/Music/" matches every file under it.
                galCursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionAudio, "_data LIKE ?", new String[]{"" + bucketid + "%"}, "_display_name");
            }
            // For a media type other than the three handled, the cursor stays null. The exception
            // that follows is caught and an empty list is returned.
            galCursor.moveToFirst();
            int count = galCursor.getCount();
            System.out.println("GalleryLoderActivity.onFolderClick() " + count);
            for (int i = 0; i < count; i++) {
                MediaData galData = new MediaData();
                // Column positions follow the projection: 0 id, 1 name, 2 path, 3 date, 4 mime, 5
                // bucket id, 6 bucket name.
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
            if (galCursor != null) galCursor.close();
        }

        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        return gallerydata1;
    }

    /**
     * Builds one row per image or video folder. Each row carries its folder's file count from a
     * separate query. Other media types leave the cursor null and return an empty list.
     */
    private List<MediaData> getGalleryFolderData(String mediadata) {
        Set<MediaData> gallerydata = new HashSet<MediaData>();
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k");
        Cursor galCursor = null;
        try {
            if(mediadata.equalsIgnoreCase("IMAGE")){
                // Closes the selection's parenthesis so the query groups rows per bucket
                String where = "0==0";
                where += ") GROUP BY (bucket_id";
                galCursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, where, null, "datetaken DESC");
            }else if(mediadata.equalsIgnoreCase("VIDEO")){
                String where = "0==0";
                where += ") GROUP BY (bucket_id";
                galCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, where, null, "datetaken DESC");
            }
            if(galCursor != null)
            {
                galCursor.moveToFirst();
                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"+galCursor.getCount());
                for (int i = 0; i < galCursor.getCount(); i++) {
                    MediaData galData = new MediaData();

                    System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"+galCursor.getString(1));
                    galData.setId(galCursor.getString(0));
                    galData.setName(galCursor.getString(1));

                    String sdcardPath = galCursor.getString(2);
                    if(Utility.isFileExits(sdcardPath)){
                        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle"+Utility.isFileExits(sdcardPath));
                        galData.setPath(sdcardPath);
                        galData.setDate(galCursor.getString(3));
                        galData.setMime(galCursor.getString(4));
                        galData.setBucketId(galCursor.getString(5));
                        galData.setBucketName(galCursor.getString(6));
                        // Runs one extra count query per folder row, so a list of N folders issues
                        // N further queries.
                        galData.setBucket_count(""+getTotalFilesInFolder(mediadata,galCursor.getString(5)));
                        gallerydata.add(galData);
                    }
                    galCursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k "+e);
        } finally {
            if (galCursor != null)
                galCursor.close();
        }
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k "+gallerydata1.size());
        return gallerydata1;
    }

    /**
     * With b true it copies the current mDataList, so a refresh keeps the same rows. With b false
     * it reads the "data" argument, which must be a serializable list of MediaData. A missing
     * argument throws.
     */
    private List<MediaData> getGalleryData(String mediadata, boolean b) {
        System.out.println("DocumentLoderActivityFragment.getGalleryData check calll main wwwwwwwwww");
        System.out.println("DocumentLoderActivity.getGalleryData click 1g");
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        System.out.println("DocumentLoderActivity.getGalleryData click 1 1s" + b);
        if (b) {
            gallerydata1.addAll(mDataList);
        } else {
            System.out.println("DocumentLoderActivityFragment.getGalleryData check size ssssssssssssss");
            gallerydata1.addAll((ArrayList)getArguments().getSerializable("data"));
            System.out.println("DocumentLoderActivityFragment.getGalleryData check size ssssssssssssss"+" fffff"+gallerydata1.size());

        }
        System.out.println("DocumentLoderActivityFragment.getGalleryData check calll main wwwwwwwwww tttt");
        System.out.println("DocumentLoderActivity.getGalleryData click 2nn t");
        System.out.println("DocumentLoderActivity.getGalleryData click 2nn " + gallerydata1.size());
       System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 5 "+gallerydata1.size());
        return gallerydata1;

    }


    /**
     * Sums the stored file counts of every checked folder row. A count that is missing or not a
     * number adds 0; for example, checked counts "12", null and "8" give 20.
     */
    private int getTotalFilesInFolder(boolean[] check){
        int count=0;
        for(int i=0;i<check.length;i++){
            if(check[i]){
                int count1=0;
                try{
                    String strCount = mDataList.get(i).getBucket_count();
                    count1 = Integer.valueOf(strCount);
                }catch(NullPointerException e){

                }catch(Exception e){

                }
                count += count1;
            }
        }
        return count;
    }

    /**
     * Counts the rows of one bucket, choosing the image or video table from MEDIA_DATA. Any other
     * type or a failed query gives 0.
     */
    private int getTotalFilesInFolder(String media_data, String id) {
        int count=0;
        Cursor cursor2dlt = null;
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                cursor2dlt = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = ?", new String[]{id}, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = ?", new String[]{id}, null);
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
     * Hides every file of one folder row. For each MediaStore row in the bucket it picks a free
     * name, moves the file into the normal folder with ".mig", stores a database row with a
     * thumbnail, removes the MediaStore entry and queues the new path. The progress bar advances
     * once per file.
     */
    private void hidefolderData(int fldindex){
        Bitmap thumbdata = null;
        Cursor cursor2dlt = null;
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                cursor2dlt = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, "bucket_id = ?", new String[]{mDataList.get(fldindex).getBucketId()}, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, "bucket_id = ?", new String[]{mDataList.get(fldindex).getBucketId()}, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                // For audio, the folder row's path is used as a prefix, as in onFolderClick.
                cursor2dlt = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionAudio, "_data LIKE ?", new String[]{"" + mDataList.get(fldindex).getPath() + "%"}, null);
            }
            cursor2dlt.moveToFirst();
            for (int i = 0; i < cursor2dlt.getCount(); i++) {
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    // Images get a bitmap read from the file and videos a MediaStore thumbnail by
                    // id. A null result falls back to the default bitmap.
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

                String name = cursor2dlt.getString(1);
                String path = cursor2dlt.getString(2);
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")
                        ) {
                    // fileExitsinFolder leaves a collision-free name in newname. That name is
                    // adopted and the shared state is reset, so the next file starts counting from
                    // 0 again.
                    fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH, name);
                    if (newname != "") {
                        name = newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        newname = "";
                        filecount = 0;
                    }
                    // The file is moved from its original cursor path, while name may already
                    // carry the collision suffix.
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2), name, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);

                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")
                        ) {
                    fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH, name);
                    if (newname != "") {
                        name = newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        newname = "";
                        filecount = 0;
                    }
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2), name, ".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);
                }

                System.out.println("GalleryLoderActivity.hidefolderData check value main call sss" + cursor2dlt.getString(4) + "\t\t" + cursor2dlt.getString(3));
                if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                    // The stored record is a ";"-separated key=value string, e.g.
                    // "_display_name=a.jpg;_data=/x/a.jpg;datetaken=...;mime_type=image/jpeg".
                    String data = "_display_name=" + name + ";_data=" + path + ";datetaken=" + cursor2dlt.getString(3) + ";mime_type=" + cursor2dlt.getString(4);
                    dbh.createImageRow(data, savetype, thumb);
                    Utility.deleteImageFromMedia(getActivity().getContentResolver(), cursor2dlt.getString(0), "", "a2");
                    // Queued paths are handed to Utills.updateScannedList when HideData finishes.
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH + Utility.stripExtension(name, ".") + ".mig");
                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                    String data = "_display_name=" + name + ";_data=" + path + ";datetaken=" + cursor2dlt.getString(3) + ";mime_type=" + cursor2dlt.getString(4);
                    dbh.createVideoRow(data, savetype, thumb);
                    Utility.deleteVideoFromMedia(getActivity().getContentResolver(), cursor2dlt.getString(0));
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH + Utility.stripExtension(name, ".") + ".mig");
                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                    String data = "_display_name=" + name + ";_data=" + path + ";mime_type=" + cursor2dlt.getString(4);
                    Utility.deleteAudioFromMedia(getActivity().getContentResolver(), cursor2dlt.getString(0));
                }
                // Reads the dialog into a local, because the UI thread can set myprogress to null
                // at any time.
                ProgressDialog progress = myprogress;
                if (progress != null) {
                    progress.setProgress(selected);
                }
                selected++;
                cursor2dlt.moveToNext();
            }
        } catch (Exception e) {
        } finally {
            if (cursor2dlt != null) cursor2dlt.close();
        }
    }

    /**
     * Paths of files hidden during this fragment's life. Every hide helper appends to it, and the
     * handler passes it to the scanner update.
     */
    private List<String> HIDE_DATA_LAST = new ArrayList<String>();
    /**
     * Bound to the thread that creates the fragment. HideData.onPostExecute sends message 2, which
     * runs the scanner update for the queued hidden paths.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                try {
                    Utills.updateScannedList(getActivity(), HIDE_DATA_LAST, "gallery");
                    // The 50 ms sleep runs on the handler's thread after the update call.
                    Thread.sleep(50);

                } catch (InterruptedException e) {
                    Utility.printDevMode(e);
                }
            }

        }

    };
    /**
     * Shared state for the collision helpers. filecount numbers the suffixes and newname holds the
     * last chosen name; both must be reset after each use or the next file would reuse them.
     */
    int filecount = 0;
    String newname = "";

    /**
     * Checks whether the stem plus ".mig" already exists in fldpath and, if so, tries a
     * counter-suffixed name recursively. For example, with "a.mig" present, "a.jpg" becomes
     * "a(0).jpg". If "a(0).mig" also exists, the next try is "a(0)(1).jpg", because the suffixed
     * name is checked again. The result is left in newname.
     */
    private void fileExitsinFolder(String fldpath, String name) {

        String firstname = Utility.stripExtension(name, ".");
        if (Utility.isFileExits(fldpath + firstname + ".mig")) {

            String extension = Utility.getExtension(name);

            String s = Utility.stripExtension(name, ".") + "(" + filecount
                    + ")" + extension;
            filecount++;
            newname = s;
            fileExitsinFolder(fldpath, s);
        }

    }

    /**
     * Reports one hide event. Any media type other than IMAGE is labelled "Videos", and any view
     * other than "fileview" is labelled "Folder". The item count is added only when its range is
     * not "0".
     */
    private void sendFluryLog() {

        Map<String, String> logMap = new HashMap<String, String>();

        logMap.put("Hiding Type", (NORMAL_HIDE_DATA ? "Hide" : "Hide with Encrption"));
        logMap.put("Media Type", (MEDIA_DATA.equalsIgnoreCase("IMAGE") ? "Images"
                : "Videos"));
        logMap.put("Hiding View", (viewType.equalsIgnoreCase("fileview") ? "File"
                : "Folder"));
        if (fluryDataCount > 0) {
            String data = getHideDataInterval(fluryDataCount);
            if (!data.equalsIgnoreCase("0")) {
                logMap.put("No. of " + MEDIA_DATA, data);
            }
        }
        AppAnalytics.logEvent(getActivity(), "Gallery Hider Info", logMap);
    }

    /**
     * Maps a count to a range label, e.g. 120 gives "100-200" and 50 gives "0-50". A count of zero
     * or less gives "0", which sendFluryLog leaves out.
     */
    private String getHideDataInterval(int n) {
        return ((n > 0 && n <= 50) ? "0-50" : (n > 50 && n <= 100) ? "50-100"
                : (n > 100 && n <= 200) ? "100-200" : (n > 200 && n <= 500) ? "200-500"
                : (n > 500) ? "500+" : "0");
    }

    /**
     * Shows the result prompt: a singular message for one file, a plural message for more, and a
     * not-found message for 0. The wording depends on savetype. Setting setMediaDialog first makes
     * the refresh this prompt triggers use the update-style dialog.
     */
    private void hidePrompt(int MAX, boolean show_cancel) {
        System.out.println("Hello GalleryLoderActivity.hidePrompt11() " + MAX);
        setMediaDialog = "Updating your Gallery!";
        try {
            if (MAX == 1) {
                String str;
                if (savetype.equalsIgnoreCase("normal")) {
                    str = "" + getResources().getString(R.string.single_image_hide);
                } else {
                    str = "" + getResources().getString(R.string.single_image_encrypted);
                }
                setMediaDialog(MAX + " " + str, show_cancel);
            } else if (MAX > 1) {
                setMediaDialog(MAX + " " + ((savetype.equalsIgnoreCase("normal")) ? "" + getResources().getString(R.string.multiple_image_hide) : "" + getResources().getString(R.string.multiple_image_encrypted)), show_cancel);
            } else {
                setMediaDialog(getResources().getString(R.string.image_not_exist), show_cancel);
            }


        } catch (Exception e) {
            Utility.printDevMode(e);
        }
    }

    /**
     * Both "Ok" and dismissing the dialog start a visible "refresh" reload; the "Cancel" button
     * only closes it.
     */
    private void setMediaDialog(String msg, boolean set) {
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh 1");
        try {
            customMenu2 = new CustomView(getActivity(), R.style.ThemeWithCorners,
                    CustomView.MEDIA_DIALOG, msg, set);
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
            System.out.println("Hello inside catch block  setMediaDialog() "
                    + e);
        }
    }

    //Initailisation of Components
    private void init(View vv) {

        do_media_scan_progress = (LinearLayout) vv.findViewById(R.id.do_media_scan_progress);
        ghomneWaliImage = (ImageView) vv.findViewById(R.id.ghomneWaliImage);
        normal_hidden = (Button) vv.findViewById(R.id.normal_hidden);
        encryption_hidden = (Button) vv.findViewById(R.id.encryption_hidden);
        normal_hidden.setOnClickListener(tabButton);
        encryption_hidden.setOnClickListener(tabButton);
        image_text = (TextView) vv.findViewById(R.id.image_text);
        audio_text = (TextView) vv.findViewById(R.id.audio_text);
        video_text = (TextView) vv.findViewById(R.id.video_text);
        image_button = (Button) vv.findViewById(R.id.image_button);
        audio_button = (Button) vv.findViewById(R.id.audio_button);
        video_button = (Button) vv.findViewById(R.id.video_button);
        image_button.setOnTouchListener(mediaChange);
        audio_button.setOnTouchListener(mediaChange);
        video_button.setOnTouchListener(mediaChange);
        file_text = (TextView) vv.findViewById(R.id.file_text);
        folder_text = (TextView) vv.findViewById(R.id.folder_text);
        file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
        folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

        count_text_gallery = (TextView) vv.findViewById(R.id.count_image);
        count_text_gallery.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));

        audio_layout = (LinearLayout) vv.findViewById(R.id.audio_layout);
        count_text = (TextView) vv.findViewById(R.id.count_text);
        count_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.solid_green));
        audio_select_all = (CheckBox) vv.findViewById(R.id.checkBox_audio);
        audio_layout.setVisibility(View.GONE);
        select_all = (CheckBox) vv.findViewById(R.id.Button_select_all);
        select_all.setVisibility(View.GONE);
        Button_select_all_layout = (LinearLayout) vv.findViewById(R.id.Button_select_all_layout);
        Button_select_all_layout.setVisibility(View.GONE);
        audio_select_all = (CheckBox) vv.findViewById(R.id.checkBox_audio);
        select_all.setOnClickListener(selectAll);
        audio_select_all.setOnClickListener(selectAll);

        // With the default "document" none of these branches match, so no media button starts
        // highlighted and THUMB_TYPE stays "Image".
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

        file_folder_switcher = (ImageView) vv.findViewById(R.id.file_folder_switcher);
        hide_unhide_text = (LinearLayout) vv.findViewById(R.id.hide_unhide_text);
        hide_unhide_text.setOnClickListener(hide_button_click);
        file_folder_layout = (LinearLayout)  vv.findViewById(com.fenririx.Engine.R.id.linearLayout4);
        file_folder_layout.setVisibility(View.VISIBLE);
        file_layout = (LinearLayout) vv.findViewById(R.id.file_button_layout);
        folder_layout = (LinearLayout) vv.findViewById(R.id.folder_button_layout);
        file_folder_switcher_layout = (LinearLayout) vv.findViewById(R.id.file_folder_switcher_layout);

        file_view_button = (ImageView) vv.findViewById(R.id.file_button);
        file_view_button.setImageResource(R.drawable.file_view_b_sel);
        folder_view_button = (ImageView) vv.findViewById(R.id.folder_button);

        file_layout.setOnClickListener(viewChangListner);
        folder_layout.setOnClickListener(viewChangListner);
        // viewType is static, so the highlight follows the value left by an earlier instance
        // rather than always starting on file view.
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

        unhide_layout = (LinearLayout) vv.findViewById(R.id.unhide_layout);
        hide_encryption2 = (TextView) vv.findViewById(R.id.unhideencryption2);

        // Returns false for every event so the click listener below still receives taps.
        unhide_layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.isPressed()) {
                }
                switch (event.getAction()) {
                    default:
                        return false;
                }
            }
        });
        unhide_layout.setOnClickListener(hide_button_click);
    }

    /**
     * A hide starts only when the adapter reports at least one selected row and the list is not
     * empty; otherwise the user gets a toast. isHidingFromApp stays true until the next list
     * rebuild or onDestroy.
     */
    private void hideDataClick() {
        if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
            System.out.println("isHidingFromServices stage  5 ");
            Utility.isHidingFromApp = true;
            hideDataInternalExternal();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encryption accepts at most 5 selected rows. Within that, it starts HideData only after
     * AppAnalytics.getInAppStatus calls back with false. Normal mode starts HideData for the
     * listed MEDIA_DATA values, and any other value, such as "AUDIO", starts nothing.
     */
    private void hideDataInternalExternal() {
        System.out.println("isHidingFromServices stage  6 ");

        if (!NORMAL_HIDE_DATA) {

            System.out.println("isHidingFromServices stage  7 ");

            System.out.println("isHidingFromServices stage  8 ");
            if (mAdopterView.getSelected() > 5) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.encryption_image),
                        Toast.LENGTH_SHORT).show();

            } else {
                AppAnalytics.getInAppStatus(getActivity(), "hideencrypt3", new InAppListener() {

                    @Override
                    public void finish(boolean finish) {
                        if (!finish) {
                            action = "hide";
                            new HideData().execute("");

                        }
                    }
                });
            }

        } else
        {
            System.out.println("isHidingFromServices stage  11 ");
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                System.out.println("isHidingFromServices stage  11 A");
                action = "hide";
                new HideData().execute("");

            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                action = "hide";
                new HideData().execute("");
            }
            else if (MEDIA_DATA.equalsIgnoreCase("document")) {
                System.out.println("isHidingFromServices stage  11 A");
                action = "hide";
                new HideData().execute("");

            }
            else if (MEDIA_DATA.equalsIgnoreCase("apk")) {
                action = "hide";
                new HideData().execute("");
            }
            else if (MEDIA_DATA.equalsIgnoreCase("ebook")) {
                action = "hide";
                new HideData().execute("");
            }
            else if (MEDIA_DATA.equalsIgnoreCase("zip")) {
                action = "hide";
                new HideData().execute("");
            }

            else if (MEDIA_DATA.equalsIgnoreCase("music")) {
                action = "hide";
                new HideData().execute("");
            }
        }
    }

    /**
     * Dismisses an open hide progress dialog, shows a progress dialog except for "load", and
     * reloads on a worker thread. "load" and "load2" read the argument list, and "refresh"
     * re-reads the current view. The UI rebuild is posted back through a Handler created on the
     * calling thread. Cancelling the dialog runs the same load directly in the cancel callback
     * instead.
     */
    private void launchRingDialog(final String result) {

        if (myprogress != null && myprogress.isShowing())
            myprogress.dismiss();
        final Handler handler = new Handler();
        // Consumes the one-shot flag from hidePrompt, so only the first reload after a hide uses
        // the update-style dialog.
        if (setMediaDialog != null && setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
            ringProgressDialog1 = new CustomView(
                    getActivity(), R.style.ThemeWithProgress,
                    CustomView.MEDIA_DIALOG2, "", true);
            setMediaDialog = "NA";
        } else {
            ringProgressDialog1 = new CustomView(
                    getActivity(), R.style.ThemeWithProgress,
                    CustomView.CUSTOM_PROGRESS, "", true);
        }

        ringProgressDialog1.setCancelable(true);
        ringProgressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel path repeats the load on the thread running the callback, sleeping
                // 500 ms before rebuilding the list.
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
        // The initial "load" from onCreateView stays silent; the other actions show the dialog.
        if (!result.equalsIgnoreCase("load")) {
            ringProgressDialog1.show();
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (result.equals("load") || result.equals("load2")) {
                        loadDataList(false);
                    } else if (result.equals("refresh")) {
                        loadDataList(true);
                    }
                    // Loader exceptions are swallowed, so the post below still runs and rebuilds
                    // with whatever mDataList holds.
                    Thread.sleep(500);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the Handler's thread. "load" needs a full rebuild with a new
                        // adapter, while "refresh" clears both caches and updates the existing
                        // adapter.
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
                ringProgressDialog1.dismiss();
            }
        }).start();
    }

    /**
     * Opens the password screen only when MainMenu.ask_password2 is set and Lockservice reports
     * that the dialog should be shown.
     */
    public void checkPasswordPage() {

        if (MainMenu.ask_password2) {
            boolean val = new Lockservice().show_password_dialog(getActivity().getApplicationContext());
            if (val) {
                Intent tent = new Intent(getActivity().getApplicationContext(), V2_Password_Page_New.class);
                startActivity(tent);
            }
        }
    }

    @Override
    public void onResume() {
        System.out.println("Last Week  gallery onResume  MEdia Data"+MEDIA_DATA);

        // Recreates the database handler with the two-argument constructor only when none exists
        // yet.
        if (dbh == null) {

            dbh = new DBHandler2(getActivity(), true);

        }
        super.onResume();

    }

    /**
     * Dismisses every dialog that may still be open, stops both thumbnail loaders and closes the
     * database. It starts the lock service unless the app reports itself as running. It also
     * resets the static dialog flag so a later instance begins with the normal progress dialog.
     */
    @Override
    public void onDestroy() {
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
        // Unlike the thumbnail loader above, this stop is not guarded and runs even when setup
        // failed early.
        folderThumbnailLoder.stopThread();
        dbh.close();
        if(!dataHandler.get_App_Running_State(getActivity()))
        AppServiceHandler.startLockService(getActivity(), "913");
        setMediaDialog = "NA";
        super.onDestroy();
    }

    @Override
    public void onPause() {
        System.out.println("Last Week  gallery onpause");

        super.onPause();

    }

    /**
     * Only makes the refresh area visible; ScanKitKatCard calls it both before and after a scan.
     */
    private void updateKitkatUi() {

        do_refresh.setVisibility(View.VISIBLE);
    }


    /**
     * Runs a hide off the main thread. onPreExecute sizes the progress bar, doInBackground calls
     * hideData, and onPostExecute queues the scanner update, logs the event, reloads external
     * storage from its root and shows the result prompt.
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
            myprogress = new ProgressDialog(getActivity());
            myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myprogress.setCancelable(false);
            myprogress.setCanceledOnTouchOutside(false);
            myprogress.show();
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                    // At the folder level the bar maximum is the total file count of the checked
                    // folders, matching hidefolderData's one step per file. Otherwise it is the
                    // adapter's selected count.
                    myprogress.setMax(getTotalFilesInFolder(chkStatus));
                } else {
                    myprogress.setMax(mAdopterView.getSelected());
                }
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            handler.sendEmptyMessage(2);
            sendFluryLog();
            // Read before the reload, because selected is the number of files that were moved,
            // less failures, and hidePrompt words its message from it.
            int MAX = selected;
            path_main = Environment.getExternalStorageDirectory().getAbsolutePath();

            // After hiding, the list is replaced with the contents of the external storage root,
            // not the folder the user was in. The progress dialog is dismissed only when that
            // fetch reports back.
            ExternalStorageDataFetcher datafetcher = new ExternalStorageDataFetcher(getActivity(), path_main, new ExternalStorageDataFetcher.OnExternalStorageFetched() {
                @Override
                public void onFetched(boolean isFetched, ArrayList<MediaData> models) {
                    if (isFetched) {
                        mDataList = models;
                    }
                    if (myprogress != null && myprogress.isShowing()) {
                        myprogress.setProgress(0);
                        myprogress.dismiss();
                        myprogress = null;
                    }
                }
            });
            datafetcher.execute();

            hidePrompt(MAX, false);


        }
    }

    /**
     * Walks chkStatus and hides each checked row. Normal mode goes through hideNormalMode at file
     * level or hidefolderData for a whole folder; encryption mode goes through hideInseneData.
     * selected is reset first so the progress and final prompt count only this run.
     */
    private void hideData() {
        selected = 0;
        try {
            for (int i = 0; i < chkStatus.length; i++) {
                if (chkStatus[i]) {
                    if (savetype.equalsIgnoreCase("normal")) {

                        // At file level or inside a folder, selected counts one per row before the
                        // move. hideNormalMode takes it back if the move fails.
                        if (viewType.equalsIgnoreCase("fileview") || isFolderClick) {
                            ProgressDialog progress = myprogress;
                            if (progress != null) {
                                progress.setProgress(selected);
                            }
                            selected++;
                            // The media type passed on is derived from the file extension, not
                            // from MEDIA_DATA, so mixed lists store each row under its own type.
                            hideNormalMode(i, Utility.getFileType(Utility.getExtension(mDataList.get(i).getName())));
                        } else if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                            hidefolderData(i);
                        }
                    } else {
                        // Encryption runs only while the adapter reports fewer than 15 selected
                        // rows. hideDataInternalExternal already limits it to 5, so this is
                        // normally met.
                        if (mAdopterView.getSelected() < 15) {
                            selected++;
                            hideInseneData(i, Utility.getFileType(Utility.getExtension(mDataList.get(i).getName())));
                        } else {
                            Toast.makeText(getActivity(),
                                    "Cannot hide more then 15 Photos at a time.",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                    fluryDataCount++;
                }

            }
        } catch (Exception e) {
            System.out.println("Hello inside catch bloack GalleryLoderActivity.hideData() " + e);
        }
    }

    /**
     * Encrypts one row into the encrypted folder for its extension. The source path is captured
     * before checkFileExits runs, because a collision rewrites the row's name and path. The source
     * is deleted only after both the encryption and the database insert succeed.
     */
    private void hideInseneData(int index, String mediadata) {
        if (mDataList.size() > index) {
            Bitmap thumbdata = saveImageThumNail(mDataList.get(index).getPath(), mediadata);
            if (thumbdata == null) {
                thumbdata = DEFAULTTHUMNAIL;
            }
            // Must be read before checkFileExits, which can replace the row's path with a renamed
            // one that does not exist on disk.
            String actualdataPath = mDataList.get(index).getPath();
            byte[] data = new byte[1];
            data[0] = (byte) 1;
            checkFileExits(getFolderPathName(mDataList.get(index).getPath()), index, mDataList.get(index).getName());
            byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
            // Built after the collision check, so the stored record carries the possibly renamed
            // name and path.
            String data1 = getImageDataToStore(index);
            fileMoved = this.encrypter.encryptFile(actualdataPath, getFolderPathName(mDataList.get(index).getPath()) + mDataList.get(index).getName());

            System.out.println("DocumentLoderActivity.hideInseneData check fileMoved" + fileMoved);

            // A failed encryption takes back the count added in hideData; the clamp keeps selected
            // from going below 0.
            if (!fileMoved) {
                selected--;
            }
            if (selected < 0) {
                selected = 0;
            }
            if (fileMoved) {
                fileMoved = false;
                try {
                    // infoInserted stays false if the insert throws, so the original file is then
                    // kept.
                    infoInserted = dbh.createDocRow(data1, savetype, thumb, mediadata);
                } catch (Exception e) {
                    Utility.printDevMode(e);
                }

            }
            if (infoInserted) {
                infoInserted = false;
                HIDE_DATA_LAST.add(getFolderPathName(mDataList.get(index).getPath()) + mDataList.get(index).getName());
                try {
                    File file = new File(actualdataPath);
                    file.delete();
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * Finds a free name for an encrypted copy by checking the exact name in fldpath. The suffix is
     * added recursively as in fileExitsinFolder. Once a free name is found, renameFile writes it
     * into the row and the shared state is reset. With no collision the row is left untouched.
     */
    private void checkFileExits(String fldpath, int index, String name) {

        if (Utility.isFileExits(fldpath + name)) {

            String extension = Utility.getExtension(name);

            String s = Utility.stripExtension(name, ".") + "(" + filecount
                    + ")" + extension;
            filecount++;
            newname = s;
            checkFileExits(fldpath, index, s);
        } else if (newname != "") {

            renameFile(index, newname);
            newname = "";
            filecount = 0;
        }

    }

    /**
     * Same as checkFileExits, but the check is on the stem plus ".mig", matching the names used in
     * normal mode, e.g. "notes.txt" collides when "notes.mig" exists.
     */
    private void checkFileExitsnormal(String fldpath, int index, String name) {

        String firstname = Utility.stripExtension(name, ".");
        if (Utility.isFileExits(fldpath + firstname + ".mig")) {

            String extension = Utility.getExtension(name);

            String s = Utility.stripExtension(name, ".") + "(" + filecount
                    + ")" + extension;
            filecount++;
            newname = s;
            checkFileExitsnormal(fldpath, index, s);
        } else if (newname != "") {

            renameFile(index, newname);
            newname = "";
            filecount = 0;
        }

    }

    /**
     * Updates the row in place with the new name and a path rebuilt by Utility.changePath, keeping
     * its id, mime type and date. Callers then read the name back from mDataList.
     */
    private void renameFile(int i, String Name) {

        String extension = Utility.getExtension(Name);
        String npath = Utility.changePath(mDataList.get(i).getPath(), Name,
                extension);
        MediaData mdata = mDataList.get(i);
        mdata.setId(mDataList.get(i).getId());
        mdata.setName(Name);
        mdata.setPath(npath);
        mdata.setMime(mDataList.get(i).getMime());
        mdata.setDate(mDataList.get(i).getDate());

        mDataList.set(i, mdata);
    }

    /**
     * Picks the encrypted folder from the file extension. For example, "/x/report.PDF" gives
     * extension ".PDF", and "x.pdf" splits into "x" and "pdf", so the ebook folder is chosen. A
     * missing or unlisted extension falls back to the document folder.
     */
    public String getFolderPathName(String type) {
        System.out.println("HideGalleryDataNewDocument.getFolderPathName check type get name mainnn " + type);
        String str[] = ("x" + Utility.getExtension(new File(type).getName())).toLowerCase().split("\\.");
        if (str != null && str.length > 1) {
            if (str[1].equals("txt")) {
                return AppConstent.ENCRIPTED_DOC_FILE_PATH;
            } else if (str[1].equals("apk")) {
                return AppConstent.ENCRIPTED_APK_FILE_PATH;
            } else if (str[1].equals("pdf")) {
                return AppConstent.ENCRIPTED_EBOOK_FILE_PATH;
            } else if (str[1].equals("mp3") || str[1].equals("ogg")) {
                return AppConstent.ENCRIPTED_MUSIC_FILE_PATH;
            } else if (str[1].equals("zip")) {
                return AppConstent.ENCRIPTED_ZIP_FILE_PATH;
            }
        }
        return AppConstent.ENCRIPTED_DOC_FILE_PATH;
    }

    /**
     * The same key=value record format that hidefolderData writes. It reads the row after any
     * collision rename.
     */
    private String getImageDataToStore(int index) {
        return "_display_name=" + mDataList.get(index).getName() + ";_data="
                + mDataList.get(index).getPath() + ";datetaken="
                + mDataList.get(index).getDate() + ";mime_type="
                + mDataList.get(index).getMime();
    }

    private String getVideoDataToStore(int index) {
        return "_display_name=" + mDataList.get(index).getName() + ";_data="
                + mDataList.get(index).getPath() + ";datetaken="
                + mDataList.get(index).getDate() + ";mime_type="
                + mDataList.get(index).getMime();
    }

    /**
     * Moves one row into the normal folder for its extension with a ".mig" suffix, after finding a
     * free name, then stores a database row and queues the hidden path. "txt", "mp3"/"ogg" and
     * "zip" have separate checks, while "pdf", "apk" and the fallback form one chain. The fallback
     * excludes the separately handled types, so each file is moved at most once. For example,
     * "report.docx" reaches only the fallback and lands in the document folder.
     */
    private void hideNormalMode(int index, String mediadata) {
        if(mDataList.size() > index) {
            String dataName = mDataList.get(index).getName();
            String dataPath = mDataList.get(index).getPath();
            String dataId = mDataList.get(index).getId();

            System.out.println("GalleryLoderActivity.hideNormalMode check path image" + dataPath);

            Bitmap thumbdata = saveImageThumNail(mDataList.get(index).getPath(), mediadata);
            if (thumbdata == null) {
                thumbdata = DEFAULTTHUMNAIL;
            }
            System.out.println("DocumentLoderActivityFragment.hideNormalMode check daa name  main " + mDataList.get(index).getPath());

            // Prefixing "x" makes the split yield the extension in the second slot, e.g. ".mp3"
            // gives "x.mp3" and then "mp3". A name without an extension leaves a single slot and
            // takes the document folder below.
            String str[] = ("x" + Utility.getExtension(dataName)).toLowerCase().split("\\.");
            fileMoved = false;

            if (str != null && str.length > 1) {
                if (str[1].equals("txt")) {
                    checkFileExitsnormal(AppConstent.NORMAL_DOC_FILE_PATH, index, dataName);
                    // Reads the name back because checkFileExitsnormal may have renamed the row to
                    // avoid a collision.
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_DOC_FILE_PATH);
                }

                if (str[1].equals("mp3") || str[1].equals("ogg")) {
                    checkFileExitsnormal(AppConstent.NORMAL_MUSIC_FILE_PATH, index, dataName);
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_MUSIC_FILE_PATH);
                }
                if (str[1].equals("zip")) {
                    checkFileExitsnormal(AppConstent.NORMAL_ZIP_FILE_PATH, index, dataName);
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_ZIP_FILE_PATH);
                }

                if (str[1].equals("pdf")) {
                    checkFileExitsnormal(AppConstent.NORMAL_EBOOK_FILE_PATH, index, dataName);
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_EBOOK_FILE_PATH);
                }

                else if (str[1].equals("apk")) {
                    checkFileExitsnormal(AppConstent.NORMAL_APK_FILE_PATH, index, dataName);
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_APK_FILE_PATH);
                }
                else if (!(str[1].equals("txt") || str[1].equals("mp3") || str[1].equals("ogg") || str[1].equals("zip"))) {
                    checkFileExitsnormal(AppConstent.NORMAL_DOC_FILE_PATH, index, dataName);
                    dataName = mDataList.get(index).getName();
                    fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_DOC_FILE_PATH);
                }
            }
            else
            {
                checkFileExitsnormal(AppConstent.NORMAL_DOC_FILE_PATH, index, dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig", AppConstent.NORMAL_DOC_FILE_PATH);
            }


            // The database row and the queued path are written only after a successful move. The
            // queued folder follows mediadata from Utility.getFileType, while the move itself
            // followed the extension.
            if (fileMoved) {
                byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                String data3 = getImageDataToStore(index);
                dbh.createDocRow(data3, savetype, thumb, mediadata);


                if(mediadata.equalsIgnoreCase("document"))
                {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_DOC_FILE_PATH+ Utility.stripExtension(dataName, ".") + ".mig");
                }
                if(mediadata.equalsIgnoreCase("music"))
                {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_MUSIC_FILE_PATH+ Utility.stripExtension(dataName, ".") + ".mig");
                }

                else if(mediadata.equalsIgnoreCase("zip"))
                {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_ZIP_FILE_PATH+ Utility.stripExtension(dataName, ".") + ".mig");
                }

                else if(mediadata.equalsIgnoreCase("ebook"))
                {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_EBOOK_FILE_PATH+ Utility.stripExtension(dataName, ".") + ".mig");
                }

                else if(mediadata.equalsIgnoreCase("apk"))
                {
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_APK_FILE_PATH+ Utility.stripExtension(dataName, ".") + ".mig");
                }

            }

            // A failed move takes back the count added in hideData, clamped at 0.
            if (!fileMoved) {
                selected--;
            }
            if (selected < 0) {
                selected = 0;
            }
        }
    }

    /**
     * Reads a bitmap straight from the file, falling back to the default bitmap when decoding
     * fails or returns null.
     */
    private Bitmap saveImageThumNail(String path) {
        Bitmap bmp;
        try {
            bmp = Utility.getBitmap(path);
            if (bmp == null) {

                bmp = DEFAULTTHUMNAIL;

            }

        } catch (Exception e) {
            bmp = DEFAULTTHUMNAIL;
        }
        return bmp;
    }

    /**
     * Returns a fixed icon per type: document, apk, ebook, music and zip. Any other type leaves
     * the drawable null, the cast throws, and the default bitmap is returned. The icons come from
     * the application-wide context, not the fragment's activity.
     */
    private Bitmap saveImageThumNail(String path,String type) {
        Drawable myDrawable=null;

        try {


                if(type.equals("document"))
                {
                    myDrawable = AppConstants.context.getResources().getDrawable(R.drawable.doc_files);
                }
                else if(type.equals("apk"))
                {
                    myDrawable = AppConstants.context.getResources().getDrawable(R.drawable.doc_apkfiles);
                }

                else if(type.equals("ebook"))
                {
                    myDrawable = AppConstants.context.getResources().getDrawable(R.drawable.doc_ebook);
                }

                else if(type.equals("music"))
                {
                    myDrawable = AppConstants.context.getResources().getDrawable(R.drawable.doc_music);
                }
                else if(type.equals("zip"))
                {
                    myDrawable = AppConstants.context.getResources().getDrawable(R.drawable.doc_zip);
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
     * For videos, AppConstent.ISA111 chooses the larger MINI_KIND thumbnail over MICRO_KIND. Other
     * types get the default bitmap. A null thumbnail from MediaStore is returned as is, so callers
     * replace it.
     */
    private Bitmap saveThumNail(int id, String mediadata) {
        try {
            if (mediadata.equalsIgnoreCase("VIDEO")) {
                if (AppConstent.ISA111) {
                    return MediaStore.Video.Thumbnails.getThumbnail(getActivity().getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                } else {
                    return MediaStore.Video.Thumbnails.getThumbnail(getActivity().getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                }

            }
        } catch (Exception e) {
            return DEFAULTTHUMNAIL;
        }
        return DEFAULTTHUMNAIL;
    }

    /**
     * Opens the row through a MediaStore image content URI built from its id, e.g.
     * ".../images/media/42". A failure shows a retry toast.
     */
    private void showImage(int index) {
        try {
            MainMenu.setFalse(" galleryloaderactivity : showimage");
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), "Please try again!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the audio content URI from the row id. A missing viewer is not caught here.
     */
    private void playAudio(int index) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));
        startActivity(intent);
    }

    /**
     * Same as showImage but for video content URIs; failures are ignored silently.
     */
    private void playVideo(int index) {

        MainMenu.setFalse(" galleryloaderactivity : playvedio");
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mDataList.get(index).getId()));

            startActivity(intent);
        } catch (Exception e) {

        }
    }




    /**
     * Frees resources under memory pressure. It stops both thumbnail loaders, closes the database,
     * stops the lock service and drops the hide progress dialog. dbh is closed but not set to
     * null, so onResume does not recreate it.
     */
    @Override
    public void onLowMemory() {

        thumbNailLoder.stopThread();
        folderThumbnailLoder.stopThread();
        dbh.close();
        System.gc();
        AppServiceHandler.stopLockService2(getActivity());
        try {
            if (myprogress != null && myprogress.isShowing()) {
                myprogress.dismiss();
            }
            myprogress = null;
        } catch (Exception e) {

        }
        super.onLowMemory();
    }


}
