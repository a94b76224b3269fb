/*
 * Shows the device's images or videos from MediaStore in a grid, either one entry per folder
 * (bucket) or one per file, and lets the user tick entries and hide them. loadDataList fills
 * mDataList from a query chosen by viewType and isFolderClick. getGalleryData or refereshMediaData
 * then sizes chkStatus to that list and binds AdopterView, and clicks edit chkStatus and selected1
 * within AppConstent.HIDING_LIMIT. The HideData task either renames files to a .mig name in a
 * hidden folder or writes encrypted copies, adds a DBHandler2 row with a thumbnail and removes the
 * MediaStore entry. hidePrompt reports the count, and its dialog reloads the grid through
 * launchRingDialog.
 */
package mig.gallerloder;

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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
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
import mig.app.galleryv2.MainMenu;
import mig.datahandler.DBHandler2;
import mig.font.TypefaceTextView;
import mig.privatemask.CalculatorActivity;
import mig.recovery.Recovery;
import mig.scanner.Utills;

/**
 * The list loaders and the hide routines both index mDataList and chkStatus by grid position, so
 * any code that replaces mDataList must be followed by getGalleryData or refereshMediaData, which
 * allocate a matching chkStatus.
 */
public class GalleryLoderActivity extends AppCompatActivity {
    /**
     * Set true when a media scan is requested from onClickRefresh or showPrompt6. It is cleared
     * when ScanKitKatCard finishes, or by the media tab click once Utility reports the scanner
     * idle. Because it is static it outlives this activity instance.
     */
    public static boolean CHECK_FOR_MEDIA_SCANNING = false;
    /**
     * Either "folderview" or "fileview", and always compared with equalsIgnoreCase. Being static,
     * the last choice is kept when the screen is opened again, and init styles the file and folder
     * buttons from it.
     */
    public static String viewType = "folderview";
    /**
     * True while the files of one opened folder are shown inside folder view. onFolderItem sets it
     * and getGalleryData resets it, so every loadDataList(false) plus getGalleryData pair returns
     * to the folder list.
     */
    public static boolean isFolderClick = false;
    /**
     * Decoded from a drawable in onCreate and used whenever an image or video thumbnail cannot be
     * produced, so a stored row still gets a thumbnail.
     */
    private static Bitmap DEFAULTTHUMNAIL;
    /**
     * Marker text. hidePrompt sets it to "Updating your Gallery!", and the next launchRingDialog
     * that sees this value builds the MEDIA_DIALOG2 style of dialog and puts it back to "NA".
     * onDestroy also puts it back.
     */
    private static String setMediaDialog = "NA";
    /**
     * True from ScanKitKatCard.onPreExecute until its onPostExecute, and also cleared if its
     * background wait throws.
     */
    public static boolean isKitRunning = false;
    /**
     * Passed to thumbNailLoder.setSection whenever getGalleryData binds a list.
     */
    private static final String SECTION_TYPE = "Unhide";
    private static LinearLayout do_media_scan_progress;
    /**
     * True for normal hiding (rename to a .mig name) and false for encryption. hide_button_click
     * sets it before hideDataClick, and hideDataInternalExternal, sendFluryLog and the adapter's
     * mode read it.
     */
    public boolean NORMAL_HIDE_DATA;
    FrameLayout banner;
    /**
     * One of "IMAGE", "VIDEO" or "AUDIO". onCreate replaces the initial value with the intent's
     * "mediaType" extra, and the tab, menu and quick-access handlers switch it later. Every query,
     * hide routine and message picks its branch from it.
     */
    private String MEDIA_DATA = "IMAGE";
    /**
     * Thumbnail kind handed to both loaders in getGalleryData. The audio branch of mediaChange
     * leaves it at its previous value; only init ever sets "Audio".
     */
    private String THUMB_TYPE = "Image";
    /**
     * Mode string, "normal" or "encryption", stored with each database row created while hiding.
     * hideData reads it to choose the hide path and hidePrompt to choose the wording.
     */
    public String savetype = "normal";
    private String action = "hide1";
    /**
     * Hand-off flags between the steps of the hide routines. hideInseneData resets each one to
     * false right after reading it, so the next item starts from false.
     */
    public boolean fileMoved = false;
    public boolean infoInserted = false;
    /**
     * Bucket id and name of the folder opened through onFolderItem. While isFolderClick is true,
     * loadDataList(true) passes them to onFolderClick.
     */
    private String bucketid = "";
    private String bucketid_name = "";
    /*for quick access button*/
    Button btn_photo, btn_vedios;
    LinearLayout do_refresh;
    /**
     * Preference helper used for the media-scan prompt flag and for the app running state checked
     * in onDestroy.
     */
    DataHandler dataHandler;
    /*for quick access button end */
    private TypefaceTextView textviewid;
    private ImageView ghomneWaliImage;
    private Button normal_hidden, encryption_hidden;
    private TextView count_text_gallery, count_text, text_selectall, hide_encryption1, hide_encryption2;
    /*for changing tabs*/
    private Button image_button, audio_button, video_button;
    private TextView image_text, audio_text, video_text;
    private LinearLayout folder_layout, file_layout, unhide_layout, file_folder_switcher_layout, hide_unhide_text;
    private LinearLayout file_folder_layout;
    private ImageView file_view_button, folder_view_button, file_folder_switcher;
    private TextView app_name;
    private TextView folder_text, file_text;
    private LinearLayout button_layout;
    /*for changing tabs*/
    private AdopterView mAdopterView;
    /**
     * Selection mode flag. A long click sets it, after which onFileItem and onFolderItem toggle
     * selection instead of opening. getGalleryData and refereshMediaData clear it and pass it to
     * the adapter.
     */
    private boolean islongclick;
    private LinearLayout audio_layout;
    private CheckBox audio_select_all;
    /**
     * Used only by hideInseneData, to write encrypted copies of images and videos.
     */
    private DesEncrypter encrypter;
    /**
     * Thumbnail loaders for file entries and folder entries. Their caches are cleared before lists
     * are rebuilt, and their threads are stopped in onDestroy and onLowMemory.
     */
    private ThumbNailLoder thumbNailLoder;
    FolderThumbnailLoder folderThumbnailLoder;
    private GridView mgGridView;
    private DBHandler2 dbh;
    /**
     * List currently shown in the grid. Its positions match chkStatus and the adapter. During
     * hiding, renameFile may rewrite an entry's name and path in place.
     */
    private List<MediaData> mDataList;
    private CustomView customMenu1;
    private CustomView customMenu2;
    private CustomView customMenu3;
    /**
     * Shared state of the checkFileExits family. filecount is the next number to put in
     * parentheses and newname is the last candidate name; both are reset once a free name has been
     * found and applied.
     */
    int filecount = 0;
    String newname = "";
    View base_encrypted_tab;
    View base_galary_tab;
    View base_hidden_tab;
    /**
     * Destination paths of files hidden by this activity instance, handed to
     * Utills.updateScannedList when HideData finishes. Entries accumulate for the life of the
     * instance; nothing in this class removes them.
     */
    private List<String> HIDE_DATA_LAST = new ArrayList<String>();
    /**
     * Horizontal progress dialog owned by HideData. hideData and hidefolderData copy it to a local
     * before calling setProgress, because onStop, onLowMemory or onPostExecute may set the field
     * to null meanwhile.
     */
    private ProgressDialog myprogress;
    /**
     * Spinner dialog from launchRingDialog. Each call replaces it, and onDestroy dismisses the
     * current one.
     */
    private CustomView ringProgressDialog1;
    private ImageButton media_button;
    /**
     * Popup menu created by showMenu. Each option handler dismisses it when it is present.
     */
    PopupWindow menuoption;
    /**
     * Handles the file button, the folder button and the switcher. Each branch updates icons,
     * colours and the visibility of the encrypt button, which shows only in file view, then
     * reloads the top-level list for the new view.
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
                // The switcher flips whichever view is current. For example, from "fileview" it
                // goes to "folderview" and hides unhide_layout.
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
            // loadDataList must run first, because getGalleryData sizes chkStatus and binds the
            // adapter from the mDataList just loaded. Passing false also leaves any opened folder,
            // since getGalleryData then clears isFolderClick.
            Utility.hideKeyBoard(GalleryLoderActivity.this, v);
            loadDataList(false);
            getGalleryData();
        }
    };
    /**
     * media_button reloads the gallery itself. The two other tabs start HideGalleryData with
     * Mode_Type true for normally hidden items or false for encrypted ones, pass the current media
     * type, and then close this activity.
     */
    View.OnClickListener tabButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == media_button) {
                base_hidden_tab.setVisibility(View.GONE);
                base_encrypted_tab.setVisibility(View.GONE);
                // A pending scan flag is cleared only once Utility reports that the scanner is no
                // longer running.
                if (CHECK_FOR_MEDIA_SCANNING) {
                    if (!Utility.isMediaScannerScanning(getContentResolver())) {
                        CHECK_FOR_MEDIA_SCANNING = false;
                    }
                }
                loadDataList(false);
                getGalleryData();
                AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Click", "Gallery");
            } else if (v == normal_hidden) {
                // These tab visibility changes are made just before finish, so they only show
                // until the activity closes.
                base_hidden_tab.setVisibility(View.VISIBLE);
                base_encrypted_tab.setVisibility(View.GONE);
                System.out.println("<<<< to the other activity before");
                Intent intent = new Intent(GalleryLoderActivity.this, HideGalleryData.class);
                intent.putExtra("Mode_Type", true);
                intent.putExtra("mediaType", MEDIA_DATA);
                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(intent);
                AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Click", "Hidden");
                // Closing here puts HideGalleryData in place of this screen rather than on top of
                // it.
                finish();
            } else if (v == encryption_hidden) {
                base_hidden_tab.setVisibility(View.GONE);
                base_encrypted_tab.setVisibility(View.VISIBLE);
                Intent intent = new Intent(GalleryLoderActivity.this, HideGalleryData.class);
                intent.putExtra("Mode_Type", false);
                intent.putExtra("mediaType", MEDIA_DATA);
                System.out.println("<<<< to the other activity : " + MEDIA_DATA);
                startActivity(intent);
                AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Click", "Encrypted");
                finish();
            }
        }
    };
    /**
     * Touch listener on the three media buttons. ACTION_DOWN switches MEDIA_DATA and restyles the
     * tabs at once, and ACTION_UP starts the delayed reload through launchRingDialog("load2"). The
     * audio tab also shows audio_layout and hides the select-all label and the count.
     */
    View.OnTouchListener mediaChange = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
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
                        text_selectall.setVisibility(View.VISIBLE);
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
                        text_selectall.setVisibility(View.VISIBLE);
                        count_text_gallery.setVisibility(View.VISIBLE);

                    } else if (v == audio_button) {
                        audio_layout.setVisibility(View.VISIBLE);
                        MEDIA_DATA = "AUDIO";
                        image_button.setBackgroundResource(R.drawable.images);
                        video_button.setBackgroundResource(R.drawable.videos);
                        audio_button.setBackgroundResource(R.drawable.audio_b_page);
                        image_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        audio_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
                        video_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
                        text_selectall.setVisibility(View.GONE);
                        count_text_gallery.setVisibility(View.GONE);
                    }
                    break;
                // The reload happens only on release. A press that ends in ACTION_CANCEL has
                // already changed MEDIA_DATA and the styling, but no reload follows, because the
                // cancel branches are empty.
                case MotionEvent.ACTION_UP:

                    System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh load2 2 2 2 2 ");
                    launchRingDialog("load2");

                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (v == image_button) {

                    } else if (v == video_button) {

                    } else if (v == audio_button) {

                    }

            }
            Utility.hideKeyBoard(GalleryLoderActivity.this, v);
            // Returning false leaves the event unconsumed, so the buttons still receive normal
            // click handling.
            return false;
        }


    };
    /**
     * One flag per mDataList position. getGalleryData and refereshMediaData replace it with a new
     * all-false array sized to the list, and hideData walks it to choose what to hide.
     */
    boolean[] chkStatus;
    /**
     * Shared by the two hide buttons: hide_unhide_text hides in normal mode and unhide_layout in
     * encryption mode. SCAN_SYSTEM_DATA_PLUS_FOLDER is set true even when hiding is refused.
     */
    View.OnClickListener hide_button_click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // nothing is hidden here while the services are hiding data from outside the application
            System.out.println("isHidingFromServices stage  1 " + Utility.isHidingFromServices);
            AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
            // While Utility.isHidingFromServices is true, no hiding starts here and a toast is
            // shown instead.
            if (!Utility.isHidingFromServices) {
                System.out.println("isHidingFromServices stage  2 ");
                if (v == hide_unhide_text) {
                    System.out.println("isHidingFromServices stage  3 ");
                    // normal mode
                    NORMAL_HIDE_DATA = true;
                    // savetype must be set before hideDataClick, because hideData and hidePrompt
                    // read it later from the background task.
                    savetype = "normal";
                    hideDataClick();

                } else if (v == unhide_layout) {
                    // encryption mode
                    NORMAL_HIDE_DATA = false;
                    savetype = "encryption";
                    hideDataClick();
                }
            } else {
                Toast.makeText(GalleryLoderActivity.this, getResources().getString(R.string.hiding_inprogress), Toast.LENGTH_LONG).show();
            }
            Utility.hideKeyBoard(GalleryLoderActivity.this, v);

        }

    };
    /**
     * Select-all toggle driven by the label text. "Select all" selects and relabels to "Deselect
     * all", and any other text clears. It keeps chkStatus, selected1 and both count labels in step
     * and respects HIDING_LIMIT.
     */
    View.OnClickListener selectAll = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TextView cb = (TextView) v;
            // chkStatus is null until the first list has been bound; in that case only the label
            // is reset.
            if (chkStatus != null) {
                if (cb.getText().toString().equalsIgnoreCase("Select all")) {
                    cb.setText("Deselect all");
                    Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.colorlist_start));
                    // In the top-level folder list every folder is ticked first, so the file total
                    // below counts all of them.
                    if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                        Arrays.fill(chkStatus, Boolean.TRUE);
                    }
                    // Selecting everything at once is allowed in the top-level folder list, or
                    // when the list has no more than HIDING_LIMIT entries. Otherwise
                    // show50File(true) offers to select just the first HIDING_LIMIT entries.
                    if ((!viewType.equalsIgnoreCase("fileview") && !isFolderClick) || mDataList.size() <= AppConstent.HIDING_LIMIT) {
                        // Folders are limited by their summed file counts, not by how many folders
                        // are ticked. If HIDING_LIMIT were 50 and two folders held 30 and 25
                        // files, the total of 55 would undo the selection and show the limit
                        // dialog.
                        if (viewType.equalsIgnoreCase("folderview") && getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
                            cb.setText("Select all");
                            Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                            Arrays.fill(chkStatus, Boolean.FALSE);
                            count_text_gallery.setText("0/" + mDataList.size());
                            count_text.setText("0/" + mDataList.size());
                            selected1 = 0;
                            show50File(false);
                        } else {
                            // Reached when the selection fits. Every entry is ticked, selected1
                            // becomes the list size, and both labels read size/size, for example
                            // 12/12.
                            for (int i = 0; i < chkStatus.length; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText(mDataList.size() + "/" + mDataList.size());
                            count_text.setText(mDataList.size() + "/" + mDataList.size());
                            selected1 = mDataList.size();
                        }
                    } else {
                        // Reached in file view, or inside an opened folder, when the list holds
                        // more than HIDING_LIMIT entries. That condition is what gives show50File
                        // enough chkStatus slots to tick.
                        show50File(true);
                    }
                } else {
                    // Deselecting clears every flag and resets the counter and both labels to
                    // 0/size.
                    cb.setText("Select all");
                    Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                    for (int i = 0; i < chkStatus.length; i++) {
                        chkStatus[i] = false;
                    }
                    count_text_gallery.setText("0/" + mDataList.size());
                    count_text.setText("0/" + mDataList.size());
                    selected1 = 0;
                }
                // getGalleryData never binds audio lists to the grid, so only image and video
                // lists refresh the adapter.
                if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                    mAdopterView.notifyDataSetChanged();
                }
            } else {
                cb.setText("Select all");
                Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
            }
            Utility.hideKeyBoard(GalleryLoderActivity.this, v);
        }

    };
    /**
     * Click on a file entry. In selection mode it toggles the tapped entry and allows a new tick
     * only while selected1 is below HIDING_LIMIT. Outside selection mode it opens the item with a
     * viewer for the current media type.
     */
    AdapterView.OnItemClickListener onFileItem = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            if (islongclick) {
                AdopterView.ViewHolder holder = (AdopterView.ViewHolder) v.getTag();
                // Hides the tick marker that hideData shows on items it has hidden.
                holder.tick.setVisibility(View.GONE);
                if (!holder.chk.isChecked()) {
                    // Adding a tick checks the limit first. At the limit nothing changes, and
                    // show50File(false) only shows the message.
                    if (selected1 < AppConstent.HIDING_LIMIT) {
                        selected1++;
                        holder.chk.setChecked(true);
                        holder.main_layout_select.setVisibility(View.VISIBLE);
                        chkStatus[position] = true;


                    } else {
                        show50File(false);
                    }
                } else {
                    selected1--;
                    holder.chk.setChecked(false);
                    holder.main_layout_select.setVisibility(View.GONE);
                    chkStatus[position] = false;
                    Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));


                }
                // When every entry is selected, the select-all label takes the highlight colour;
                // with fewer selected it gets the theme colour back.
                if (selected1 >= mDataList.size()) {
                    Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.colorlist_start));
                } else {
                    Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                }
                count_text_gallery.setText(selected1 + "/" + mDataList.size());
            } else {
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    showImage(position);
                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    playVideo(position);
                } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                    playAudio(position);
                }
            }

        }
    };
    /**
     * Number of ticked entries, kept by the click handlers. The file-view limit checks compare it
     * with HIDING_LIMIT.
     */
    int selected1 = 0;
    /**
     * Items processed by the running hide. hideData counts up before each item, the per-item
     * routines take one back when the file move fails, and hidefolderData counts every row it
     * visits. In onPostExecute it becomes the number shown by hidePrompt.
     */
    int selected = 0;
    /**
     * Analytics count. Binding a list seeds it with the database's image or video row count,
     * hideData adds one per ticked entry, and sendFluryLog turns the total into a range.
     */
    private int fluryDataCount = 0;
    /**
     * Click on a folder entry. In selection mode it toggles the folder and refuses a tick that
     * would push the summed file count of ticked folders above HIDING_LIMIT. Outside selection
     * mode it opens the folder. Any exception is ignored.
     */
    AdapterView.OnItemClickListener onFolderItem = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            try {
                if (position <= (mDataList.size() + 1)) {
                    if (islongclick) {
                        AdopterView.ViewHolder holder = (AdopterView.ViewHolder) v.getTag();
                        holder.tick.setVisibility(View.GONE);
                        if (!holder.chk.isChecked()) {
                            // The flag is set first so that getTotalFilesInFolder includes this
                            // folder. For example, with a limit of 50, folders already ticked
                            // holding 40 files and this folder holding 15, the total of 55 is over
                            // the limit and the flag is cleared again.
                            chkStatus[position] = true;
                            if (getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
                                chkStatus[position] = false;
                                show50File(false);
                            } else {
                                selected1++;
                                holder.chk.setChecked(true);
                                holder.main_layout_select.setVisibility(View.VISIBLE);
                                chkStatus[position] = true;
                            }
                        } else {
                            selected1--;
                            holder.chk.setChecked(false);
                            holder.main_layout_select.setVisibility(View.GONE);
                            chkStatus[position] = false;
                            Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));

                        }
                        if (selected1 >= mDataList.size()) {
                            Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.colorlist_start));
                        } else {
                            Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                        }
                        count_text_gallery.setText(selected1 + "/" + mDataList.size());
                    } else {
                        // Opening a folder stores its bucket, shows its name as the title and
                        // clears both thumbnail caches. It then loads the folder's files and
                        // rebinds them with onFileItem through refereshMediaData.
                        // loadDataList(true) picks onFolderClick because isFolderClick was just
                        // set.
                        bucketid = mDataList.get(position).getBucketId();
                        bucketid_name = mDataList.get(position).getBucketName();
                        app_name.setText(bucketid_name);
                        isFolderClick = true;
                        thumbNailLoder.clearCache();
                        folderThumbnailLoder.clearCache();
                        loadDataList(true);
                        refereshMediaData();
                    }
                }
            } catch (Exception e) {
                //do nothing.
            }
        }

    };
    /**
     * Runs on the thread that created the activity. Message 2, sent by HideData.onPostExecute,
     * passes HIDE_DATA_LAST to Utills.updateScannedList and then pauses that thread for 50 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    Utills.updateScannedList(GalleryLoderActivity.this, HIDE_DATA_LAST, "gallery");
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Utility.printDevMode(e);
                }

            }
        }
    };

    /**
     * Builds the screen and starts the first load. MEDIA_DATA is read from the intent before init,
     * which styles the tabs from it. The list itself is loaded by launchRingDialog("load") after
     * its short delay, not here. The whole body sits in one try, so an exception leaves the screen
     * partly set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // requestWindowFeature has to run before setContentView; the platform requires that
            // order.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (MainMenu.SHOW_fULL_SCREEN_aPP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setContentView(R.layout.gallery_dataads_gallery);
            iniHeader();

            findViewById(R.id.hider_line).setVisibility(View.VISIBLE);
            System.out.println("<<<< testing...");
            text_selectall = (TextView) findViewById(R.id.text_selectall);
            text_selectall.setOnClickListener(selectAll);
            System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 1");
            base_encrypted_tab = findViewById(R.id.base_encrypted_tab);
            base_hidden_tab = findViewById(R.id.base_hidden_tab);
            /*for quick access button*/
            btn_vedios = (Button) findViewById(R.id.btn_vedios);
            btn_photo = (Button) findViewById(R.id.btn_photo);
            do_refresh = (LinearLayout) findViewById(R.id.do_refresh);
            textviewid = (TypefaceTextView) findViewById(R.id.textviewid);
            do_refresh.setVisibility(View.VISIBLE);

            /*for quick access button end*/

            banner = (FrameLayout) findViewById(R.id.banner);
            // The banner ad has its own try, so an ad failure does not stop the rest of setup.
            try {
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
            new Lockservice().setAppIsRunning(true);
            dataHandler = new DataHandler(this);

            dbh = new DBHandler2(this);
            // Decoded once per onCreate into the static field that every hide routine shares.
            DEFAULTTHUMNAIL = BitmapFactory.decodeResource(getResources(), R.drawable.gallery_thumb);
            mgGridView = (GridView) findViewById(R.id.gridView1);

            mAdopterView = new AdopterView(this);

            thumbNailLoder = new ThumbNailLoder(this);

            folderThumbnailLoder = new FolderThumbnailLoder(this);

            encrypter = new DesEncrypter();
            // The launching intent must carry a "mediaType" extra. Without any extras, getExtras
            // returns null, this call throws, and the outer catch skips the rest of onCreate.
            MEDIA_DATA = getIntent().getExtras().getString("mediaType");
            System.out.println("GalleryLoderActivity.onCreate check value min tupe sss" + MEDIA_DATA);

            // Any media type other than IMAGE is reported as the video screen.
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                AppAnalytics.sendScreenName(this, "Gallery Hider - Gallery Photo");

            } else {

                AppAnalytics.sendScreenName(this, "Gallery Hider - Gallery Video");
            }

            // init needs MEDIA_DATA already set, because it picks the highlighted tab and
            // THUMB_TYPE from it.
            init();
            // Has its own try, so a failure while showing the loading dialog still lets the
            // long-click listener below be attached.
            try {

                launchRingDialog("load");
            } catch (Exception e) {
                //do nothing
            }


            // A long click enters selection mode and toggles the pressed entry. File view checks
            // selected1 against HIDING_LIMIT. Folder view checks the summed file count, setting
            // the flag first and clearing it again if the total is over.
            mgGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View v,
                                               int position, long arg3) {
                    AdopterView.ViewHolder holder = (AdopterView.ViewHolder) v.getTag();
                    holder.tick.setVisibility(View.GONE);
                    System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 1 ");
                    if (!holder.chk.isChecked()) {
                        System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 2 ");
                        if (viewType.equalsIgnoreCase("fileview")) {


                            if (selected1 < AppConstent.HIDING_LIMIT) {
                                selected1++;
                                holder.chk.setChecked(true);
                                holder.main_layout_select.setVisibility(View.VISIBLE);
                                chkStatus[position] = true;
                            } else {
                                show50File(false);
                            }
                        } else {
                            System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 3 ");

                            chkStatus[position] = true;
                            if (getTotalFilesInFolder(chkStatus) > AppConstent.HIDING_LIMIT) {
                                chkStatus[position] = false;
                                show50File(false);
                                System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 4 ");
                            } else {
                                selected1++;
                                holder.chk.setChecked(true);
                                holder.main_layout_select.setVisibility(View.VISIBLE);
                                chkStatus[position] = true;
                                System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 5 ");
                            }
                        }

                    } else {
                        selected1--;
                        holder.main_layout_select.setVisibility(View.GONE);
                        holder.chk.setChecked(false);
                        System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 6 ");
                        chkStatus[position] = false;
                        Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));

                    }
                    System.out.println("GalleryLoderActivity.onItemLongClick check lomg click main 7 ");
                    text_selectall.setVisibility(View.VISIBLE);
                    // From here on, plain clicks toggle selection until the next rebind clears the
                    // flag.
                    islongclick = true;
                    mAdopterView.setLongClick(true);
                    mAdopterView.notifyDataSetChanged();
                    count_text_gallery.setText(selected1 + "/" + mDataList.size());

                    button_layout.setVisibility(View.VISIBLE);
                    // Returning true consumes the long press, so the item click listener does not
                    // also fire.
                    return true;
                }
            });
            if (DataHandler.get_show_hider(GalleryLoderActivity.this)) {
                setremService();
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        }


    }

    /**
     * Makes the layout's Toolbar the action bar with an empty title and an up arrow. The visible
     * title is the separate app_name TextView, which folder clicks and list reloads rewrite.
     */
    private void iniHeader() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        app_name = (TextView) toolbar.findViewById(R.id.appp_name);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("");


        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            MainMenu.setFalse("applock : onbackpressed");
        }
        return super.onOptionsItemSelected(item);
    }

    /* for quick access*/


    public void onClickRefresh(View v) {
        // Refresh entry from the layout. Until the media-scan prompt has been accepted once, with
        // the choice stored by showPrompt6, the prompt is shown instead; after that the scan
        // starts straight away.
        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        if (!dataHandler.get_hider_ms(getApplicationContext())) {
            showPrompt6();
        } else {

            // The mount broadcast is skipped when either ISMICROMAX or IS_KITKAT is set; the
            // delayed reload in ScanKitKatCard runs in every case.
            if (!(AppConstent.ISMICROMAX || AppConstent.IS_KITKAT)) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
            }
            // ScanKitKatCard waits five seconds, then reloads while keeping any opened folder.
            new ScanKitKatCard().execute("refresh_new");
            CHECK_FOR_MEDIA_SCANNING = true;
        }
        if (menuoption != null) menuoption.dismiss();
        AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Option Tray", "Refresh");
    }


    /**
     * Opens the Recovery screen, closes the popup menu and logs the choice.
     */
    public void onClickDatarecoveryLayout(View v) {
        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        MainMenu.setFalse(" galleryloaderactivity : onclickdatarecovery");
        Intent intent = new Intent(this, Recovery.class);
        startActivity(intent);
        if (menuoption != null) menuoption.dismiss();
        AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Option Tray", "Data Recovery");
    }

    /**
     * The framework menu is replaced by the popup from showMenu; returning false keeps the
     * framework menu from opening.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        onClickMenu(findViewById(R.id.gg_menu_option));
        return false;
    }

    @SuppressWarnings("deprecation")
    public void onClickMenu(View v) {
        showMenu(this, v);
    }

    /**
     * Inflates the gallery menu into a focusable popup under the given view. Its two labels name
     * the other media type and the other view type, which are what onClickMediaChange and
     * onClickViewType switch to.
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    private void showMenu(Context context, View v) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.gallery_menu, null);

        menuoption = new PopupWindow(context);
        menuoption.setContentView(layout);

        // For AUDIO neither branch runs, and the label keeps its layout text.
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            ((TextView) layout.findViewById(R.id.gallery_media_type)).setText(
                    context.getResources().getString(R.string.image_text));
        } else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            ((TextView) layout.findViewById(R.id.gallery_media_type)).setText(
                    context.getResources().getString(R.string.video_text));
        }
        if (viewType.equalsIgnoreCase("fileview")) {
            ((TextView) layout.findViewById(R.id.gallery_view_type)).setText(
                    context.getResources().getString(R.string.folder));
        } else if (viewType.equalsIgnoreCase("folderview")) {

            ((TextView) layout.findViewById(R.id.gallery_view_type)).setText(
                    context.getResources().getString(R.string.file));
        }


        menuoption.setWidth(ListPopupWindow.WRAP_CONTENT);
        menuoption.setHeight(ListPopupWindow.WRAP_CONTENT);
        menuoption.setFocusable(true);

        menuoption.setAnimationStyle(R.style.slidAnimation);
        // An empty BitmapDrawable gives the popup a background that draws nothing.
        menuoption.setBackgroundDrawable(new BitmapDrawable());
        menuoption.showAsDropDown(v);

    }
    //gallery menu *******************************************

    public void onClickInfoPage(View v) {
        // Opens HighTechHelp with helpMode 5 and logs both a tutorial event and a menu event.
        AppConstent.SCAN_SYSTEM_DATA_PLUS_FOLDER = true;
        Intent intent = new Intent(getApplicationContext(), HighTechHelp.class);
        intent.putExtra("helpMode", 5);
        MainMenu.setFalse(" galleryloaderactivity : onclickinfopage");
        startActivity(intent);

        AppAnalytics.sendSingleLogEvent(this, "Tutorial Info", "Tutorial Pages", "Gallery Tuorial");
        if (menuoption != null) menuoption.dismiss();
        AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Option Tray", "Help");
    }

// Gallery Menu**********************************************

    @Override
    protected void onStart() {
        // The analytics session runs from onStart to onStop.
        super.onStart();
        AppAnalytics.startSession(this);
    }

    /**
     * Dismisses the hide progress dialog if it is showing and sets the field to null, so later
     * reads see null. The surrounding catch ignores failures.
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
     * Shows the hiding-limit dialog. With isHide false it only informs. With isHide true, "Ok"
     * ticks exactly the first HIDING_LIMIT entries and sets selected1 to match, while "Cancel" or
     * a back cancel only resets the select-all colour.
     */
    private void show50File(final boolean isHide) {
        try {
            customMenu1 = new CustomView(GalleryLoderActivity.this, R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, getResources().getString(R.string.hide_gallery_item), isHide);
            customMenu1.show();
            customMenu1.setCancelable(true);
            customMenu1.setDialogResult(new CustomView.OnMyDialogResult() {
                @Override
                public void finish(String result) {
                    customMenu1.dismiss();
                    if (isHide) {
                        if (result.equalsIgnoreCase("Ok")) {
                            Arrays.fill(chkStatus, Boolean.FALSE);
                            // Indexes 0 to HIDING_LIMIT-1 stay inside chkStatus, because selectAll
                            // passes isHide true only when mDataList, and so chkStatus, is longer
                            // than HIDING_LIMIT.
                            for (int i = 0; i < AppConstent.HIDING_LIMIT; i++) {
                                chkStatus[i] = true;
                            }
                            count_text_gallery.setText("50/" + mDataList.size());
                            count_text.setText("50/" + mDataList.size());
                            mAdopterView.setCheckStatus(chkStatus);
                            mAdopterView.notifyDataSetChanged();
                            selected1 = AppConstent.HIDING_LIMIT;
                        }
                        if (result.equalsIgnoreCase("Cancel")) {

                            Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                        }
                    }

                }
            });
            customMenu1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (isHide) {

                        Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
                    }

                }
            });
        } catch (Exception e) {
            //do nothing
        }

    }

    /**
     * Replaces mDataList for the current media type and view. With isUiRestClick true an opened
     * folder is kept, and the result is the top-level folder list, all files, or the files of
     * bucketid. With false, folder view always reloads the top-level folder list. If viewType
     * matches neither value, mDataList is left as it was.
     */
    private void loadDataList(boolean isUiRestClick) {
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr3");
        if (isUiRestClick) {

            if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {

                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr3");

                // Folder lists get three columns here; getGalleryData sets the same column count
                // for every view.
                mgGridView.setNumColumns(3);
                mDataList = getGalleryFolderData(MEDIA_DATA);

            } else if (viewType.equalsIgnoreCase("fileview")) {
                app_name.setText(getResources().getString(R.string.gallery));
                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr4");
                mDataList = getGalleryData(MEDIA_DATA);

            } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr3");
                // Reachable only with isUiRestClick true, which is how refresh and leaving
                // selection mode keep the opened folder.
                mDataList = onFolderClick(bucketid, bucketid_name);
            }

        } else {
            if (viewType.equalsIgnoreCase("folderview")) {
                mgGridView.setNumColumns(3);
                mDataList = getGalleryFolderData(MEDIA_DATA);
            } else if (viewType.equalsIgnoreCase("fileview")) {
                mDataList = getGalleryData(MEDIA_DATA);
                app_name.setText(getResources().getString(R.string.gallery));
            }
        }
    }

    /**
     * Full rebind after loadDataList. It clears selection state and caches, returns to the top
     * level by clearing isFolderClick, picks the click listener for the view type, allocates a
     * fresh chkStatus sized to mDataList and sets the adapter anew. mDataList must be non-null,
     * because its size is read even for audio.
     */
    private void getGalleryData() {
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 2");
        Utility.isHidingFromApp = false;
        unhide_layout.setEnabled(true);
        selected1 = 0;
        thumbNailLoder.clearCache();
        folderThumbnailLoder.clearCache();
        isFolderClick = false;

        // For AUDIO the grid and adapter are left alone and chkStatus is not reallocated; only the
        // labels and flags below are reset.
        if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            mgGridView.setVisibility(View.VISIBLE);

            if (viewType.equalsIgnoreCase("folderview")) {
                mgGridView.setOnItemClickListener(onFolderItem);
                mgGridView.setNumColumns(3);
                unhide_layout.setVisibility(View.GONE);
                file_folder_switcher.setImageResource(R.drawable.slide1);

            } else if (viewType.equalsIgnoreCase("fileview")) {
                unhide_layout.setVisibility(View.VISIBLE);
                mgGridView.setNumColumns(3);
                file_folder_switcher.setImageResource(R.drawable.slide_2);
                mgGridView.setOnItemClickListener(onFileItem);
            }
            // Seeds the analytics counter with the number of rows of this type the database
            // already holds.
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                fluryDataCount = dbh.getImageRows();

            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {

                fluryDataCount = dbh.getVideoRows();
            }

            // A new array on every bind, so a selection never carries over to a different list.
            chkStatus = new boolean[mDataList.size()];
            mAdopterView.setCheckStatus(chkStatus);
            mAdopterView.setListItem(mDataList);
            // activity is a static field of AdopterView, so this setting applies to every adapter
            // instance.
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
            // setAdapter is called rather than notifyDataSetChanged, so the grid rebuilds its
            // views with the new settings.
            mgGridView.setAdapter(mAdopterView);
        }

        islongclick = false;
        mAdopterView.setLongClick(islongclick);
        text_selectall.setVisibility(View.GONE);
        count_text_gallery.setText("0/" + mDataList.size());
        count_text.setText("0/" + mDataList.size());
        Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
        audio_select_all.setChecked(false);

        // An empty list hides the grid and shows a message. Any non-image type, audio included,
        // gets the video wording.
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
     * Lighter rebind used after loadDataList(true). It keeps isFolderClick and the caches,
     * refreshes the existing adapter instead of setting it again, and changes the click listener
     * only when an opened folder is shown. Selection state and labels are reset as in
     * getGalleryData.
     */
    private void refereshMediaData() {

        Utility.isHidingFromApp = false;
        unhide_layout.setEnabled(true);

        selected1 = 0;
        if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            mgGridView.setVisibility(View.VISIBLE);
            if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                unhide_layout.setVisibility(View.GONE);
                mgGridView.setNumColumns(3);
                file_folder_switcher.setImageResource(R.drawable.slide1);
            } else if (viewType.equalsIgnoreCase("fileview")) {
                unhide_layout.setVisibility(View.VISIBLE);
                file_folder_switcher.setImageResource(R.drawable.slide_2);
                mgGridView.setNumColumns(3);
            } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick) {
                // Inside an opened folder the entries are files, so they take the file click
                // handler.
                mgGridView.setOnItemClickListener(onFileItem);
                mgGridView.setNumColumns(3);
                unhide_layout.setVisibility(View.VISIBLE);
                file_folder_switcher.setImageResource(R.drawable.slide1);
            }

            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                fluryDataCount = dbh.getImageRows();
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {

                fluryDataCount = dbh.getVideoRows();

            }
            // Same rule as in getGalleryData: chkStatus is recreated whenever mDataList may have
            // changed.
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
        text_selectall.setVisibility(View.GONE);
        Utility.getDrawableTheme(text_selectall, getResources().getColor(R.color.theme_color));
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
     * Files of one folder. Images and videos are matched by BUCKET_ID, and audio by a DATA path
     * that starts with bucketid. Rows whose file is missing on disk are dropped, and the result is
     * sorted newest first by its date string.
     */
    private List<MediaData> onFolderClick(String bucketid, String name) {

        Set<MediaData> gallerydata = new HashSet<MediaData>();//HashSet
        MediaData galData;
        Cursor galCursor = null;
        System.out.println("GalleryLoderActivity.onFolderClick check name " + name + "\t\t" + MEDIA_DATA);
        try {


            // Cursor columns are read by position below (id, name, path, date, mime, bucket id,
            // bucket name), so the GalleryDataManager projections must list them in that order.
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                galCursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionImage,
                        MediaStore.Images.Media.BUCKET_ID
                                + " = '" + bucketid + "'", null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                galCursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionVideo,
                        MediaStore.Images.Media.BUCKET_ID
                                + " = '" + bucketid + "'", null,
                        MediaStore.Video.Media.DATE_TAKEN + " DESC");
            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                // DATA LIKE ? with a trailing % matches every audio path that starts with
                // bucketid, including paths in subfolders.
                galCursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionAudio,
                        MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{bucketid + "%"},
                        MediaStore.Audio.Media.DISPLAY_NAME);
            }
            // When no branch matched or the query returned null, galCursor is null and this line
            // throws; the catch then leaves the list empty.
            galCursor.moveToFirst();
            int count = galCursor.getCount();
            System.out.println("GalleryLoderActivity.onFolderClick() ggggg " + count);
            for (int i = 0; i < count; i++) {
                galData = new MediaData();
                galData.setId(galCursor.getString(0));
                galData.setName(galCursor.getString(1));
                String sdcardPath = galCursor.getString(2);
                // Entries whose file no longer exists are skipped, but the cursor still advances,
                // so the result can be shorter than count.
                if (Utility.isFileExits(sdcardPath)) {
                    galData.setPath(sdcardPath);
                    System.out.println("GalleryLoderActivity.onFolderClick check ordr main sss sss  " + galCursor.getString(3));
                    galData.setDate(galCursor.getString(3));
                    galData.setMime(galCursor.getString(4));
                    galData.setBucketId(galCursor.getString(5));
                    galData.setBucketName(galCursor.getString(6));
                    gallerydata.add(galData);

                }
                galCursor.moveToNext();

            }
        } catch (Exception e) {
            Utility.printDevMode(e);
            System.out.println("GalleryLoderActivity.onFolderClick check error get " + e);
        } finally {
            if (galCursor != null) {
                galCursor.close();
            }
        }
        // The HashSet drops the query's DATE_TAKEN order, which is why the list is sorted again
        // below.
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        try {
            // Dates are compared as strings, newest first, so "2000" sorts before "1999"; this
            // matches numeric order when both strings have the same number of digits. A null date
            // makes getDate().compareTo throw, and the catch returns the list in whatever order it
            // then has.
            Collections.sort(gallerydata1, new Comparator<MediaData>() {
                @Override
                public int compare(MediaData s1, MediaData s2) {

                    // newest date first
                    if (s1.getDate() == null || s2.getDate() == null || s1.getDate().compareTo(s1.getDate()) == 0)
                        return s2.getDate().compareTo(s1.getDate());
                    return s2.getDate().compareTo(s1.getDate());
                }

            });
        } catch (Exception e) {
            Utility.printDevMode(e);
        }

        return gallerydata1;
    }

    /**
     * Top-level folder list. The GROUP BY selection gives one row per bucket, and each row gets a
     * bucket_count from a separate count query. AUDIO has no branch, so the cursor stays null and
     * the list is empty.
     */
    private List<MediaData> getGalleryFolderData(String mediadata) {

        // Which entries count as duplicates depends on MediaData's equals and hashCode. The linked
        // set keeps the DATE_TAKEN order of the query.
        Set<MediaData> gallerydata = new LinkedHashSet<MediaData>();//HashSet
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k");
        MediaData galData;

        Cursor galCursor = null;
        try {

            // the selection closes the WHERE clause early to group the rows by bucket
            if (mediadata.equalsIgnoreCase("IMAGE")) {
                String where = "0==0";
                where += ") GROUP BY (" + MediaStore.Images.Media.BUCKET_ID;
                galCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionImage, where, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            } else if (mediadata.equalsIgnoreCase("VIDEO")) {
                String where = "0==0";
                where += ") GROUP BY (" + MediaStore.Video.Media.BUCKET_ID;
                galCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, where, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            }

            if (galCursor != null) {
                galCursor.moveToFirst();
                System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + galCursor.getCount());
                for (int i = 0; i < galCursor.getCount(); i++) {
                    galData = new MediaData();
                    System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + galCursor.getString(1));
                    galData.setId(galCursor.getString(0));
                    galData.setName(galCursor.getString(1));
                    String sdcardPath = galCursor.getString(2);
                    // As in onFolderClick, a bucket whose returned row points to a missing file is
                    // left out of the folder list.
                    if (Utility.isFileExits(sdcardPath)) {
                        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k middle" + Utility.isFileExits(sdcardPath));
                        galData.setPath(sdcardPath);
                        galData.setDate(galCursor.getString(3));
                        galData.setMime(galCursor.getString(4));
                        galData.setBucketId(galCursor.getString(5));
                        galData.setBucketName(galCursor.getString(6));
                        // Each folder costs one extra count query. The count helper takes its
                        // table from the MEDIA_DATA field rather than from mediadata; the callers
                        // in this file pass MEDIA_DATA, so the two agree.
                        galData.setBucket_count("" + getTotalFilesInFolder(mediadata, galCursor.getString(5)));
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
        // The copy into an ArrayList lets callers index entries by grid position.
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();

        gallerydata1.addAll(gallerydata);
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 k " + gallerydata1.size());

        return gallerydata1;
    }

    /**
     * Every item of the given type, with images and videos newest first by DATE_TAKEN and audio
     * ordered by DISPLAY_NAME. Rows whose file is gone are dropped, and an unknown type leaves the
     * cursor null and returns an empty list.
     */
    private List<MediaData> getGalleryData(String mediadata) {
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr5");
        // As in getGalleryFolderData, the set decides duplicates through MediaData's equality, and
        // the returned list keeps the query's sort order.
        Set<MediaData> gallerydata = new LinkedHashSet<MediaData>();//HashSet
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4");
        MediaData galData;

        Cursor galCursor = null;
        try {

            if (mediadata.equalsIgnoreCase("IMAGE")) {
                galCursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionImage, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");

            } else if (mediadata.equalsIgnoreCase("VIDEO")) {
                galCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GalleryDataManager.projectionVideo, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            } else if (mediadata.equalsIgnoreCase("AUDIO")) {
                galCursor = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionAudio, null, null,
                        MediaStore.Audio.Media.DISPLAY_NAME);

            }
            if (galCursor != null) {
                galCursor.moveToFirst();
                for (int i = 0; i < galCursor.getCount(); i++) {
                    galData = new MediaData();
                    galData.setId(galCursor.getString(0));
                    galData.setName(galCursor.getString(1));
                    String path = galCursor.getString(2);
                    if (Utility.isFileExits(path)) {
                        galData.setPath(galCursor.getString(2));

                        galData.setDate(galCursor.getString(3));
                        galData.setMime(galCursor.getString(4));
                        galData.setBucketId(galCursor.getString(5));
                        galData.setBucketName(galCursor.getString(6));
                        gallerydata.add(galData);

                    }


                    galCursor.moveToNext();


                }
            }
        } catch (Exception e) {
            Utility.printDevMode(e);
        } finally {
            if (galCursor != null) {
                galCursor.close();
            }
        }
        List<MediaData> gallerydata1 = new ArrayList<MediaData>();
        gallerydata1.addAll(gallerydata);
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 5 " + gallerydata1.size());
        return gallerydata1;
    }

    /**
     * Encryption-mode hide of one entry. It builds a thumbnail, gives the entry a free name in the
     * encrypted folder, writes the encrypted copy and adds a database row. Only after both succeed
     * does it delete the MediaStore entry and the original file. An index past the end of
     * mDataList is ignored.
     */
    private void hideInseneData(int index, String mediadata) {
        if (mDataList.size() > index) {
            Bitmap thumbdata = null;
            // Images use a decoded bitmap of the file itself. Videos ask MediaStore for a
            // thumbnail by id, which needs getId to be numeric for parseInt.
            if (mediadata.equalsIgnoreCase("IMAGE")) {
                thumbdata = saveImageThumNail(mDataList.get(index).getPath());
                if (thumbdata == null) {
                    thumbdata = DEFAULTTHUMNAIL;
                }
            } else if (mediadata.equalsIgnoreCase("VIDEO")) {
                thumbdata = saveThumNail(Integer.parseInt(
                        (mDataList.get(index).getId())), mediadata);
                if (thumbdata == null) {
                    thumbdata = DEFAULTTHUMNAIL;
                }
            }
            // Read before checkFileExits, which may rewrite the entry's name and path. The copy is
            // therefore made from this original path, while the destination and the stored text
            // use the new name.
            String actualdataPath = mDataList.get(index).getPath();
            if (mediadata.equalsIgnoreCase("IMAGE")) {

                byte[] organThumb = new byte[1];
                organThumb[0] = 1;
                // Picks a name not yet used in ENCRYPT_IMAGE_PATH and, if a new name was needed,
                // renames the mDataList entry in memory.
                checkFileExits(AppConstent.ENCRYPT_IMAGE_PATH, index, mDataList.get(index).getName());
                byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                String data = getImageDataToStore(index);
                fileMoved = encrypter.encryptFile(actualdataPath, AppConstent.ENCRYPT_IMAGE_PATH
                        + mDataList.get(index).getName());
                // hideData counted this item before the call. A failed copy takes that count back,
                // and the count never drops below zero.
                if (!fileMoved) {
                    selected--;
                }
                if (selected < 0) {
                    selected = 0;
                }
                // The database row is written only after a successful copy. An exception from the
                // insert leaves infoInserted false, so the original file is kept.
                if (fileMoved) {
                    fileMoved = false;
                    try {
                        infoInserted = dbh.createImageRow(data,
                                savetype, thumb);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }

                }
                if (infoInserted) {
                    infoInserted = false;
                    // The MediaStore row is removed by id before the file itself is deleted.
                    getContentResolver().delete(Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()), null, null);

                    // Records where the encrypted copy lives, for the scanned-list update after
                    // the task.
                    HIDE_DATA_LAST.add(AppConstent.ENCRYPT_IMAGE_PATH
                            + mDataList.get(index).getName());
                    try {
                        new File(actualdataPath).delete();
                    } catch (Exception e) {
                        //do nothing
                    }

                }
            } else if (mediadata.equalsIgnoreCase("VIDEO")) {

                byte[] organThumb = new byte[1];
                organThumb[0] = 1;
                // Same sequence for video, except that the copy goes through encryptVideoFile,
                // which is handed the progress dialog.
                checkFileExits(AppConstent.ENCRYPT_VIDEO_PATH, index, mDataList.get(index).getName());
                byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                String data = getVideoDataToStore(index);
                fileMoved = encrypter.encryptVideoFile(actualdataPath,
                        AppConstent.ENCRYPT_VIDEO_PATH
                                + mDataList.get(index).getName(), myprogress);
                if (!fileMoved) {
                    selected--;
                }
                if (selected < 0) {
                    selected = 0;
                }
                if (fileMoved) {
                    fileMoved = false;
                    try {
                        infoInserted = dbh
                                .createVideoRow(data, savetype, thumb);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }

                }
                if (infoInserted) {
                    infoInserted = false;
                    getContentResolver().delete(Uri.withAppendedPath(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()), null, null);
                    HIDE_DATA_LAST.add(AppConstent.ENCRYPT_VIDEO_PATH
                            + mDataList.get(index).getName());
                    try {
                        new File(actualdataPath).delete();
                    } catch (Exception e) {
                        //do nothing
                    }

                }
            }
        }
    }

    /**
     * Recursive name search for the encrypted folder. While fldpath plus name exists, it tries the
     * name with the next counter in parentheses. The recursive call gets the already suffixed
     * name, so a second clash adds another suffix, with counter values 0 and then 1. Once a free
     * name follows at least one clash, renameFile applies it and the shared state is reset.
     */
    private void checkFileExits(String fldpath, int index, String name) {
        if (Utility.isFileExits(fldpath + name)) {
            String extension = Utility.getExtension(name);
            String s = Utility.stripExtension(name, ".") + "(" + filecount
                    + ")" + extension;
            filecount++;
            newname = s;
            checkFileExits(fldpath, index, s);
        } else {
            // newname is set only after a clash, so a name that was free on the first check leaves
            // the entry untouched.
            if (newname != "") {
                renameFile(index, newname);
                newname = "";
                filecount = 0;
            }
        }

    }

    /**
     * Same search for normal mode, except that a clash means "<name without extension>.mig"
     * already exists in fldpath. That is the form hideNormalMode and hidefolderData record.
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
        } else {
            if (newname != "") {
                renameFile(index, newname);
                newname = "";
                filecount = 0;
            }

        }

    }

    /**
     * Changes only the in-memory entry, not any file: it sets the new name and a path built by
     * Utility.changePath from that name and extension. The entry is modified in place, so the set
     * call stores the same object back.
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
     * Text stored with a hidden image, using MediaStore column names as keys in key=value pairs
     * separated by semicolons, e.g.
     * "_display_name=a.jpg;_data=/dir/a.jpg;datetaken=...;mime_type=image/jpeg". hidefolderData
     * writes the same keys literally.
     */
    private String getImageDataToStore(int index) {
        return MediaStore.Images.Media.DISPLAY_NAME + "="
                + mDataList.get(index).getName() + ";"
                + MediaStore.Images.Media.DATA + "="
                + mDataList.get(index).getPath() + ";"
                + MediaStore.Images.Media.DATE_TAKEN + "="
                + mDataList.get(index).getDate() + ";"
                + MediaStore.Images.Media.MIME_TYPE + "="
                + mDataList.get(index).getMime();
    }

    /**
     * Same key=value format as getImageDataToStore, using the video column names.
     */
    private String getVideoDataToStore(int index) {
        return MediaStore.Video.Media.DISPLAY_NAME + "="
                + mDataList.get(index).getName() + ";"
                + MediaStore.Video.Media.DATA + "=" + mDataList.get(index).getPath()
                + ";" + MediaStore.Video.Media.DATE_TAKEN + "="
                + mDataList.get(index).getDate() + ";"
                + MediaStore.Video.Media.MIME_TYPE + "="
                + mDataList.get(index).getMime();
    }

    /**
     * Normal-mode hide of one entry. It builds a thumbnail, picks a name free of .mig clashes and
     * moves the file into the normal folder with a .mig suffix. It then adds a database row,
     * removes the MediaStore entry and records the new path. An index past the end of mDataList is
     * ignored.
     */
    private void hideNormalMode(int index, String mediadata) {
        if (mDataList.size() > index) {
            Bitmap thumbdata = null;
            // Name, path and id are captured before checkFileExitsnormal may rename the entry, so
            // dataPath and id still refer to the original file and MediaStore row.
            String dataName = mDataList.get(index).getName();
            String dataPath = mDataList.get(index).getPath();
            String id = mDataList.get(index).getId();
            System.out.println("GalleryLoderActivity.hideNormalMode check path image" + dataPath);
            if (mediadata.equalsIgnoreCase("IMAGE")) {
                thumbdata = saveImageThumNail(mDataList.get(index).getPath());
                if (thumbdata == null) {
                    thumbdata = DEFAULTTHUMNAIL;
                }
            } else if (mediadata.equalsIgnoreCase("VIDEO")) {
                thumbdata = saveThumNail(Integer.parseInt(
                        (mDataList.get(index).getId())), mediadata);
                if (thumbdata == null) {
                    thumbdata = DEFAULTTHUMNAIL;
                }
            }

            if (mediadata.equalsIgnoreCase("IMAGE")) {

                checkFileExitsnormal(AppConstent.NORMAL_IMAGE_FILE_PATH,
                        index, dataName);

                // Read again after the name search, so the move uses the name with any added
                // suffix.
                dataName = mDataList.get(index).getName();

                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig",
                        AppConstent.NORMAL_IMAGE_FILE_PATH);

            } else if (mediadata.equalsIgnoreCase("VIDEO")) {

                checkFileExitsnormal(AppConstent.NORMAL_VIDEO_FILE_PATH, index,
                        dataName);
                dataName = mDataList.get(index).getName();
                fileMoved = Utility.renameFile1(dataPath, dataName, ".mig",
                        AppConstent.NORMAL_VIDEO_FILE_PATH);
            }

            // Unlike encryption mode, this path does not wait on the database insert's result
            // before removing the MediaStore entry. Images delete the media entry before inserting
            // the row; videos insert first.
            if (fileMoved && mediadata.equalsIgnoreCase("IMAGE")) {

                byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                String data = getImageDataToStore(index);
                Utility.deleteImageFromMedia(getContentResolver(), id, dataPath, "a66");
                dbh.createImageRow(data, savetype, thumb);
                // The recorded path is the folder, plus the name without its extension, plus .mig;
                // checkFileExitsnormal checks for clashes in the same form.
                HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH
                        + Utility.stripExtension(dataName, ".") + ".mig");

            } else if (fileMoved && mediadata.equalsIgnoreCase("VIDEO")) {
                byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                String data = getVideoDataToStore(index);
                dbh.createVideoRow(data, savetype, thumb);
                Utility.deleteVideoFromMedia(getContentResolver(), id);
                HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH
                        + Utility.stripExtension(dataName, ".") + ".mig");

            }
            // A failed move takes back the count hideData added for this item, floored at zero.
            if (!fileMoved) {
                selected--;
            }
            if (selected < 0) {
                selected = 0;
            }
        }
    }

    /**
     * Falls back to DEFAULTTHUMNAIL when Utility.getBitmap returns null or throws.
     */
    private Bitmap saveImageThumNail(String path) {
        Bitmap bmp;
        try {
            bmp = Utility.getBitmap(path);
            if (bmp != null) {
                return bmp;
            } else {
                return DEFAULTTHUMNAIL;
            }

        } catch (Exception e) {
            return DEFAULTTHUMNAIL;
        }
    }

    /**
     * Video thumbnail from MediaStore by id: MINI_KIND when ISA111 is set, MICRO_KIND otherwise.
     * getThumbnail can return null, which callers replace with DEFAULTTHUMNAIL. Other media types
     * and exceptions return the default directly.
     */
    private Bitmap saveThumNail(int id, String mediadata) {
        try {
            if (mediadata.equalsIgnoreCase("VIDEO")) {

                return AppConstent.ISA111 ? MediaStore.Video.Thumbnails.getThumbnail(
                        getContentResolver(), id,
                        MediaStore.Video.Thumbnails.MINI_KIND, null)
                        : MediaStore.Video.Thumbnails.getThumbnail(
                        getContentResolver(), id,
                        MediaStore.Video.Thumbnails.MICRO_KIND, null);
            }


        } catch (Exception e) {
            return DEFAULTTHUMNAIL;
        }
        return DEFAULTTHUMNAIL;

    }

    /**
     * Opens the image with ACTION_VIEW on its MediaStore content URI, built from the entry id. Any
     * failure to start, such as no matching viewer, shows a retry toast.
     */
    private void showImage(int index) {
        try {
            MainMenu.setFalse(" galleryloaderactivity : showimage");
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()));

            startActivity(intent);


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same ACTION_VIEW pattern for audio entries, using the entry id on the audio content URI.
     */
    private void playAudio(int index) {
        Intent intent = new Intent(
                android.content.Intent.ACTION_VIEW,
                Uri.withAppendedPath(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        mDataList.get(index).getId()));
        startActivity(intent);
    }

    /**
     * Opens the video the same way; a failure to start is ignored silently.
     */
    private void playVideo(int index) {
        MainMenu.setFalse(" galleryloaderactivity : playvedio");


        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.withAppendedPath(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            mDataList.get(index).getId()));

            startActivity(intent);
        } catch (Exception e) {
            //do nothing
        }

    }


    /**
     * Closes the screen if UpdateDialog asks to exit or install, re-creates dbh when it is
     * missing, and may start a lock screen through checkPasswordPage. super.onResume sits after
     * the try, so it runs even when a step throws.
     */
    @Override
    protected void onResume() {


        try {

            System.out.println("Last Week  gallery onResume  MEdia Data" + MEDIA_DATA);
            if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            }
            HandleFaceBook.handleFaceBook(getApplicationContext());
            if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
                finish();
            }
            updateKitkatUi();
            if (dbh == null)
                dbh = new DBHandler2(this);
            checkPasswordPage();
            MainMenu.setTrue(" galleryloaderactivity : onResume");

        } catch (Exception e) {
            Utility.printDevMode(e);
        }
        super.onResume();
    }

    /**
     * Dismisses the three CustomView dialogs and the spinner, stops both loader threads and closes
     * the database before super.onDestroy. The lock service is started again unless DataHandler
     * reports the app as running.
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

        // Clears the flag that hideDataClick sets, even if a hide was still running.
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
        if (!dataHandler.get_App_Running_State(this))
            AppServiceHandler.startLockService(this, "912");

        // Resets the static marker, so the next instance does not start with the post-hide dialog
        // style.
        setMediaDialog = "NA";
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        System.out.println("Last Week  gallery onpause");
        super.onPause();
    }

    /**
     * Only makes the refresh control visible. It is called on resume and at both ends of
     * ScanKitKatCard.
     */
    private void updateKitkatUi() {
        do_refresh.setVisibility(View.VISIBLE);
    }


    /**
     * The menu key opens the popup. Back first leaves selection mode, keeping an opened folder,
     * then leaves an opened folder for the folder list. Only after that does it fall through to
     * the default handling, which closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("Last Week  gallery onkeydown");
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            onClickMenu(findViewById(R.id.gg_menu_option));
            return false;
        } else if (islongclick && keyCode == KeyEvent.KEYCODE_BACK) {
            // The reload keeps the current folder because loadDataList(true) respects
            // isFolderClick, and refereshMediaData clears islongclick.
            loadDataList(true);
            refereshMediaData();
            app_name.setText(getResources().getString(R.string.gallery));
            button_layout.setVisibility(View.GONE);
            // Returning here without calling super keeps the default back handling, and so the
            // closing of the screen, from running.
            return false;
        } else if (viewType.equalsIgnoreCase("folderview") && isFolderClick && keyCode == KeyEvent.KEYCODE_BACK) {
            loadDataList(false);
            getGalleryData();
            app_name.setText(getResources().getString(R.string.gallery));
            button_layout.setVisibility(View.GONE);
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainMenu.setFalse(" galleryloaderactivity : onKeyBack");
        }
        // Any other key resets the title and hides the action buttons before the default handling
        // runs.
        app_name.setText(getResources().getString(R.string.gallery));
        button_layout.setVisibility(View.GONE);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Background body of HideData. It walks chkStatus and hides each ticked entry according to
     * mode and view: normal mode hides one file, or a whole bucket in the top-level folder list,
     * and encryption mode hides one file. Any exception stops the loop and is only printed.
     */
    private void hideData() {
        selected = 0;
        int i = 0;
        try {


            for (i = 0; i < chkStatus.length; i++) {
                if (chkStatus[i]) {
                    if (savetype.equalsIgnoreCase("normal")) {
                        if (viewType.equalsIgnoreCase("fileview") || isFolderClick) {
                            // Progress is set to the count before this item, so it shows the
                            // number of items finished so far.
                            ProgressDialog progress = myprogress;
                            if (progress != null) progress.setProgress(selected);
                            selected++;
                            final int k = i;
                            hideNormalMode(i, MEDIA_DATA);

                            System.out.println("GalleryLoderActivity.run check call run main rrr" + i
                                    + "\t\t");
                            // Shows the tick on the grid cell after the item is hidden. This
                            // runnable is posted to the main thread because hideData runs on the
                            // task's worker thread.
                            Runnable runnable = new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        System.out.println("GalleryLoderActivity.run check call run main " + k
                                                + "\t\t");
                                        // Child indexes count from the first visible cell; for
                                        // example, item 14 with first visible position 12 is child
                                        // 2. Cells off screen have no child, so getChildAt returns
                                        // null and the exception is caught.
                                        mgGridView.getChildAt(k - mgGridView.getFirstVisiblePosition()).findViewById(R.id.tick)
                                                .setVisibility(View.VISIBLE);
                                        System.out.println("GalleryLoderActivity.run check call run main " + k
                                                + "\t\tsssss");

                                    } catch (Exception e) {
                                        Utility.printDevMode(e);
                                        System.out.println("GalleryLoderActivity.hideData exception "
                                                + e);
                                    }

                                }
                            };
                            new Handler(Looper.getMainLooper()).post(runnable);


                        } else if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                            // In the top-level folder list each ticked entry is a folder.
                            // hidefolderData hides all of its files and counts each one in
                            // selected.
                            hidefolderData(i);

                        }

                    } else {
                        // Encryption runs only while the adapter's selected count is under 15;
                        // otherwise the toast is shown for each ticked entry instead.
                        if (mAdopterView.getSelected() < 15) {

                            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                                ProgressDialog progress = myprogress;
                                if (progress != null) progress.setProgress(selected);
                                selected++;
                                hideInseneData(i, MEDIA_DATA);
                            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                                // Video encryption does not update the progress here;
                                // encryptVideoFile receives the dialog instead.
                                selected++;
                                hideInseneData(i, MEDIA_DATA);
                            }
                        } else {
                            Toast.makeText(this,
                                    "Cannot hide more then 15 Photos at a time.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Counts ticked entries, so a folder adds one no matter how many files it
                    // holds.
                    fluryDataCount++;
                }
            }
        } catch (Exception e) {
            System.out.println("Hello inside catch bloack GalleryLoderActivity.hideData() " + e);
        }
    }

    /**
     * Sums the bucket_count strings of ticked entries. Entries without a parsable count add zero,
     * which applies to file entries, because only getGalleryFolderData sets a count. Example:
     * ticked folders with counts "12" and "40" give 52.
     */
    private int getTotalFilesInFolder(boolean chkStatus[]) {
        int count = 0;
        for (int i = 0; i < chkStatus.length; i++) {
            if (chkStatus[i]) {
                int count1 = 0;
                try {
                    String strCount = mDataList.get(i).getBucket_count();
                    count1 = Integer.valueOf(strCount);
                } catch (NullPointerException e) {

                } catch (Exception e) {

                }
                count = count + count1;
            }
        }
        return count;
    }

    /**
     * Number of MediaStore rows in one bucket, taken from the table that the MEDIA_DATA field
     * selects. For AUDIO, or on any failure, the cursor is null or throws and the result is 0.
     */
    private int getTotalFilesInFolder(String media_data, String id) {
        int count = 0;
        Cursor cursor2dlt = null;
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                cursor2dlt = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionImage,
                        MediaStore.Images.Media.BUCKET_ID + " = '" + id + "'",
                        null, null);
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionVideo,
                        MediaStore.Images.Media.BUCKET_ID + " = '" + id + "'",
                        null, null);
            }

            cursor2dlt.moveToFirst();
            count = count + cursor2dlt.getCount();

        } catch (Exception e) {
            //do nothing
        } finally {
            if (cursor2dlt != null) {
                cursor2dlt.close();
            }
        }
        return count;
    }

    /**
     * Normal-mode hide of every file in one bucket of the top-level folder list, read fresh from
     * MediaStore rather than from mDataList. For each row it builds a thumbnail, picks a free .mig
     * name, moves the file, writes a database row, removes the MediaStore entry and records the
     * path. selected and the progress advance for every row, moved or not, and an exception
     * abandons the rest of the folder.
     */
    private void hidefolderData(int fldindex) {
        Bitmap thumbdata = null;
        Cursor cursor2dlt = null;
        try {
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                cursor2dlt = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionImage,
                        MediaStore.Images.Media.BUCKET_ID
                                + " = '" + mDataList.get(fldindex).getBucketId()
                                + "'", null, null);

            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                cursor2dlt = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionVideo,
                        MediaStore.Images.Media.BUCKET_ID
                                + " = '" + mDataList.get(fldindex).getBucketId()
                                + "'", null, null);

            } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                // The audio branch matches rows whose path starts with the entry's path.
                cursor2dlt = getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        GalleryDataManager.projectionAudio,
                        MediaStore.Audio.Media.DATA + " LIKE ?",
                        new String[]{mDataList.get(fldindex).getPath() + "%"},
                        null);
            }

            cursor2dlt.moveToFirst();
            for (int i = 0; i < cursor2dlt.getCount(); i++) {
                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    thumbdata = saveImageThumNail(cursor2dlt.getString(2));
                    if (thumbdata == null) {
                        thumbdata = DEFAULTTHUMNAIL;
                    }
                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    thumbdata = saveThumNail(
                            cursor2dlt.getInt(0), MEDIA_DATA);
                    if (thumbdata == null) {
                        thumbdata = DEFAULTTHUMNAIL;
                    }
                }

                String name = cursor2dlt.getString(1);
                String path = cursor2dlt.getString(2);

                if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                    // Sets newname only on a clash. The row's name and path then take the suffixed
                    // name, and the shared state is reset here because fileExitsinFolder does not
                    // reset it.
                    fileExitsinFolder(AppConstent.NORMAL_IMAGE_FILE_PATH,
                            name);
                    if (newname != "") {
                        name = newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        newname = "";
                        filecount = 0;
                    }
                    // The move always starts from the cursor's original path in column 2, since
                    // path may already hold the renamed one.
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2),
                            name, ".mig", AppConstent.NORMAL_IMAGE_FILE_PATH);
                } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    fileExitsinFolder(AppConstent.NORMAL_VIDEO_FILE_PATH,
                            name);
                    if (newname != "") {
                        name = newname;
                        String extension = Utility.getExtension(name);
                        path = Utility.changePath(path, name, extension);
                        newname = "";
                        filecount = 0;
                    }
                    fileMoved = Utility.renameFile1(cursor2dlt.getString(2),
                            name, ".mig", AppConstent.NORMAL_VIDEO_FILE_PATH);
                }

                System.out.println("GalleryLoderActivity.hidefolderData check value main call sss"
                        + cursor2dlt.getString(4) + "\t\t" + cursor2dlt.getString(3));
                String data = null;
                if (fileMoved && MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

                    byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                    // Same key=value text as getImageDataToStore, with the column names written
                    // out; path here is the one that may have been renamed.
                    data = "_display_name=" + name + ";" + "_data=" + path
                            + ";" + "datetaken=" + cursor2dlt.getString(3) + ";"
                            + "mime_type=" + cursor2dlt.getString(4);
                    dbh.createImageRow(data, savetype, thumb);
                    Utility.deleteImageFromMedia(getContentResolver(), cursor2dlt.getString(0), "", "a4");
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_IMAGE_FILE_PATH
                            + Utility.stripExtension(name, ".") + ".mig");

                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                    byte[] thumb = Utility.bitmaptoByteArray(thumbdata);
                    data = "_display_name=" + name + ";" + "_data=" + path
                            + ";" + "datetaken=" + cursor2dlt.getString(3) + ";"
                            + "mime_type=" + cursor2dlt.getString(4);
                    dbh.createVideoRow(data, savetype, thumb);
                    Utility.deleteVideoFromMedia(getContentResolver(),
                            cursor2dlt.getString(0));
                    HIDE_DATA_LAST.add(AppConstent.NORMAL_VIDEO_FILE_PATH
                            + Utility.stripExtension(name, ".") + ".mig");
                } else if (fileMoved && MEDIA_DATA.equalsIgnoreCase("AUDIO")) {

                    // Audio builds the text but writes no database row; only the MediaStore entry
                    // is removed.
                    data = "_display_name=" + name + ";" + "_data=" + path
                            + ";" + "mime_type=" + cursor2dlt.getString(4);
                    Utility.deleteAudioFromMedia(getContentResolver(),
                            cursor2dlt.getString(0));
                }

                // Progress shows the rows done before this one; selected then counts this row.
                ProgressDialog progress = myprogress;
                if (progress != null) progress.setProgress(selected);
                selected++;
                cursor2dlt.moveToNext();

            }
        } catch (Exception e) {
            //do nothing
        } finally {
            if (cursor2dlt != null) {
                cursor2dlt.close();
            }
        }
    }

    /**
     * Name search used by hidefolderData. Like checkFileExitsnormal, it looks for "<base>.mig" in
     * fldpath and recurses with a growing suffix, but it leaves applying newname and resetting
     * filecount to the caller.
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
     * Sends one analytics event about the finished hide: mode, media type, view and, when
     * fluryDataCount is positive, a size range. A MEDIA_DATA other than IMAGE is reported as
     * videos. Example: 45 existing image rows plus 10 ticked entries give 55, logged as "50-100".
     */
    private void sendFluryLog() {
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("Hiding Type", NORMAL_HIDE_DATA ? "Hide" : "Hide with Encrption");
        logMap.put("Media Type", MEDIA_DATA.equalsIgnoreCase("IMAGE") ? "Images" : "Videos");
        logMap.put("Hiding View", viewType.equalsIgnoreCase("fileview") ? "File" : "Folder");
        if (fluryDataCount > 0) {
            String data = getHideDataInterval(fluryDataCount);
            if (!data.equalsIgnoreCase("0")) {
                logMap.put("No. of " + MEDIA_DATA, data);
            }
        }
        AppAnalytics.logEvent(this, "Gallery Hider Info", logMap);
    }

    /**
     * Buckets a count using inclusive upper bounds: 50 gives "0-50", 51 gives "50-100" and 501
     * gives "500+". Zero or less stays "0", which sendFluryLog leaves out.
     */
    private String getHideDataInterval(int n) {
        String retVal = "0";
        if (n > 0 && n <= 50) {
            retVal = "0-50";
        } else if (n > 50 && n <= 100) {
            retVal = "50-100";
        } else if (n > 100 && n <= 200) {
            retVal = "100-200";
        } else if (n > 200 && n <= 500) {
            retVal = "200-500";
        } else if (n > 500) {
            retVal = "500+";
        }
        return retVal;
    }

    /**
     * Result dialog after HideData. It picks a singular, plural or nothing-found string by media
     * type, count and mode, and prefixes the count; for example, 3 images in normal mode give "3 "
     * followed by the multiple_image_hide text. It first sets the marker that makes the next
     * launchRingDialog use the MEDIA_DIALOG2 style.
     */
    private void hidePrompt(int MAX, boolean show_cancel) {
        System.out.println("Hello GalleryLoderActivity.hidePrompt11() " + MAX);
        setMediaDialog = "Updating your Gallery!";
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {

            if (MAX == 1) {
                String str = "";
                if (savetype.equalsIgnoreCase("normal")) {
                    str = "" + getResources().getString(R.string.single_image_hide);
                } else {
                    str = "" + getResources().getString(R.string.single_image_encrypted);
                }
                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else if (MAX > 1) {
                String str = "";
                if (savetype.equalsIgnoreCase("normal")) {
                    str = "" + getResources().getString(R.string.multiple_image_hide);
                } else {
                    str = "" + getResources().getString(R.string.multiple_image_encrypted);
                }
                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else {
                setMediaDialog(getResources().getString(R.string.image_not_exist), show_cancel);


            }
        } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            if (MAX == 1) {
                String str = "";
                if (savetype.equalsIgnoreCase("normal")) {
                    str = "" + getResources().getString(R.string.single_video_hide);
                } else {
                    str = "" + getResources().getString(R.string.single_video_encrypted);
                }
                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else if (MAX > 1) {
                String str = "";
                if (savetype.equalsIgnoreCase("normal")) {
                    str = "" + getResources().getString(R.string.multiple_video_hide);
                } else {
                    str = "" + getResources().getString(R.string.multiple_video_encrypted);
                }
                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else {
                setMediaDialog(getResources().getString(R.string.video_not_exist), show_cancel);

            }

        } else if (MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
            // Audio has no encryption wording, so savetype is not consulted.
            if (MAX == 1) {
                String str = "";

                str = "" + getResources().getString(R.string.single_audio_hide);

                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else if (MAX > 1) {
                String str = "";
                str = "" + getResources().getString(R.string.multiple_audio_hide);
                setMediaDialog("" + MAX + " " + str, show_cancel);

            } else {
                setMediaDialog(getResources().getString(R.string.audio_not_exist), show_cancel);

            }

        }
    }

    /**
     * Shows a message dialog. "Ok" or a back cancel reloads through launchRingDialog("refresh"),
     * which keeps an opened folder, while "Cancel" only closes the dialog. The method shares its
     * name with the static String field, which Java allows because fields and methods have
     * separate names.
     */
    private void setMediaDialog(String msg, final boolean set) {
        try {
            customMenu2 = new CustomView(GalleryLoderActivity.this, R.style.ThemeWithCorners, CustomView.MEDIA_DIALOG, msg, set);
            customMenu2.setTextGravity(true);
            customMenu2.setCancelable(true);
            customMenu2.show();
            customMenu2.setDialogResult(new CustomView.OnMyDialogResult() {
                @Override
                public void finish(String result) {
                    if (result.equalsIgnoreCase("Ok")) {
                        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh");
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
                    System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh 1");
                    launchRingDialog("refresh");
                    customMenu2.dismiss();

                }
            });
        } catch (Exception e) {
            System.out.println("Hello inside catch block  setMediaDialog() " + e);
        }
    }

    /**
     * Looks up the tab, switcher and hide views and attaches their listeners. It reads MEDIA_DATA
     * to highlight a tab and set THUMB_TYPE, and viewType to style the file and folder buttons, so
     * both must be set before it runs.
     */
    private void init() {
        do_media_scan_progress = (LinearLayout) findViewById(R.id.do_media_scan_progress);
        ghomneWaliImage = (ImageView) findViewById(R.id.ghomneWaliImage);
        normal_hidden = (Button) findViewById(R.id.normal_hidden);
        encryption_hidden = (Button) findViewById(R.id.encryption_hidden);
        // tabButton
        normal_hidden.setOnClickListener(tabButton);
        encryption_hidden.setOnClickListener(tabButton);
        image_text = (TextView) findViewById(R.id.image_text);
        audio_text = (TextView) findViewById(R.id.audio_text);
        video_text = (TextView) findViewById(R.id.video_text);

        image_button = (Button) findViewById(R.id.image_button);
        audio_button = (Button) findViewById(R.id.audio_button);
        video_button = (Button) findViewById(R.id.video_button);

        // Touch listeners rather than click listeners: mediaChange switches the media type on
        // press and reloads on release.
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
        audio_select_all = (CheckBox) findViewById(R.id.checkBox_audio);
        audio_select_all.setOnClickListener(selectAll);
        // Highlights only the current tab; the other tabs keep their layout backgrounds.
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
            text_selectall.setVisibility(View.GONE);
            count_text_gallery.setVisibility(View.GONE);

        }
        // hide_unhide_text triggers normal-mode hiding; unhide_layout, bound further down,
        // triggers encryption.
        file_folder_switcher = (ImageView) findViewById(R.id.file_folder_switcher);
        hide_unhide_text = (LinearLayout) findViewById(R.id.hide_unhide_text);
        hide_unhide_text.setOnClickListener(hide_button_click);
        button_layout = (LinearLayout) findViewById(R.id.button_layout);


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

        // The colours set a few lines earlier are overwritten here to match the static viewType.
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
        // This listener returns false without consuming the touch, so clicks on unhide_layout
        // still reach hide_button_click.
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
     * Popup option that toggles between IMAGE and VIDEO and then reloads through
     * launchRingDialog("load2"). AUDIO is left unchanged, but the reload still runs.
     */
    public void onClickMediaChange(View v) {

        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            MEDIA_DATA = "IMAGE";
            THUMB_TYPE = "Image";
            text_selectall.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Option Tray", "Videos");
        } else if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
            text_selectall.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Option Tray", "Photos");
        }
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f load2");
        launchRingDialog("load2");
        if (menuoption != null) menuoption.dismiss();
    }

    /**
     * Loads the current type straight away, then switches to VIDEO and schedules a second, delayed
     * load through launchRingDialog("load2") that shows the videos. When the type is already
     * VIDEO, only the two loads happen.
     */
    public void show_Videos(View v) {
        loadDataList(false);
        getGalleryData();
        if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
            MEDIA_DATA = "VIDEO";
            THUMB_TYPE = "Video";
            text_selectall.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Option Tray", "Photos");

        }
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh load2 2");
        launchRingDialog("load2");
        if (menuoption != null) menuoption.dismiss();
        AppAnalytics.sendScreenName(this, "Gallery Hider - Gallery Video");
    }


    /**
     * Mirror of show_Videos for IMAGE: the immediate load uses the old type and the delayed load
     * uses the new one.
     */
    public void show_Photos(View v) {
        loadDataList(false);
        getGalleryData();
        if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
            MEDIA_DATA = "IMAGE";
            THUMB_TYPE = "Image";
            text_selectall.setVisibility(View.VISIBLE);
            btn_photo.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.hide_sel));
            btn_vedios.setBackgroundColor(getResources().getColor(com.fenririx.Engine.R.color.dark_grey));
            AppAnalytics.sendSingleLogEvent(GalleryLoderActivity.this, "Gallery Hider Info", "Option Tray", "Videos");

        }
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss  f refresh 2 2 2");
        launchRingDialog("load2");
        if (menuoption != null) menuoption.dismiss();
        AppAnalytics.sendScreenName(this, "Gallery Hider - Gallery Photo");
    }

    /* toggles between file view and folder view */
    public void onClickViewType(View v) {
        // Same toggle as the switcher in viewChangListner, plus an analytics event and closing the
        // popup.
        if (viewType.equalsIgnoreCase("folderview")) {
            AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Option Tray", "Files");
            viewType = "fileview";
            file_folder_switcher.setImageResource(R.drawable.slide_2);
            file_view_button.setImageResource(R.drawable.file_view_b_sel);
            folder_view_button.setImageResource(R.drawable.folder);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            unhide_layout.setVisibility(View.VISIBLE);
        } else if (viewType.equalsIgnoreCase("fileview")) {
            AppAnalytics.sendSingleLogEvent(this, "Gallery Hider Info", "Option Tray", "Folder");
            viewType = "folderview";
            file_folder_switcher.setImageResource(R.drawable.slide1);
            folder_view_button.setImageResource(R.drawable.folder_b_sel);
            file_view_button.setImageResource(R.drawable.file_view);
            file_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.newblack));
            folder_text.setTextColor(getResources().getColor(com.fenririx.Engine.R.color.v2_text_color_blue));
            unhide_layout.setVisibility(View.GONE);
        }
        Utility.hideKeyBoard(GalleryLoderActivity.this, v);
        loadDataList(false);
        getGalleryData();
        if (menuoption != null) menuoption.dismiss();
    }

    /**
     * Starts hiding only when the adapter reports a selection and the list is not empty.
     * isHidingFromApp stays true until a later rebind or onDestroy clears it.
     */
    private void hideDataClick() {
        if (mAdopterView.getSelected() > 0 && mDataList.size() > 0) {
            System.out.println("isHidingFromServices stage  5 ");
            Utility.isHidingFromApp = true;
            hideDataInternalExternal();
        } else {
            Toast.makeText(this, getResources().getString(R.string.select_some_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encryption mode checks the per-type limit, then asks AppAnalytics.getInAppStatus and starts
     * HideData only when its callback reports false. Normal mode starts HideData directly. For
     * AUDIO neither mode starts anything.
     */
    private void hideDataInternalExternal() {
        System.out.println("isHidingFromServices stage  6 ");
        if (!NORMAL_HIDE_DATA) {
            System.out.println("isHidingFromServices stage  7 ");
            if (MEDIA_DATA.equalsIgnoreCase("IMAGE")) {
                System.out.println("isHidingFromServices stage  8 ");
                // With more than ENCRYPTION_IMAGE_LIMIT items selected, only a toast is shown.
                if (mAdopterView.getSelected() > AppConstent.ENCRYPTION_IMAGE_LIMIT) {
                    Toast.makeText(this, getResources().getString(R.string.encryption_image), Toast.LENGTH_SHORT).show();
                } else {
                    AppAnalytics.getInAppStatus(this, "hideencrypt3", new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (!finish) {
                                action = "hide";
                                new HideData().execute("");
                            }

                        }

                    });

                }
            } else if (MEDIA_DATA.equalsIgnoreCase("VIDEO")) {
                if (mAdopterView.getSelected() > AppConstent.ENCRYPTION_VIDEO_LIMIT) {
                    Toast.makeText(this, getResources().getString(R.string.encryption_video), Toast.LENGTH_SHORT).show();
                } else {
                    AppAnalytics.getInAppStatus(this, "Video4038", new InAppListener() {

                        @Override
                        public void finish(boolean finish) {
                            if (!finish) {
                                action = "hide";
                                new HideData().execute("");
                            }

                        }

                    });
                }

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
            }
        }
    }

    /**
     * Runs a hide. onPreExecute shows a progress dialog on the main thread, doInBackground runs
     * hideData, and onPostExecute updates the scanned list, logs analytics and reports the count
     * through hidePrompt.
     */
    class HideData extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            hideData();

            return null;
        }


        /**
         * The maximum is the summed file count of ticked folders in the top-level folder list,
         * where hidefolderData counts files, and the adapter's selected count otherwise. For AUDIO
         * no maximum is set.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog for each run; back and outside touches cannot cancel it, so it stays
            // until onPostExecute dismisses it.
            myprogress = new ProgressDialog(GalleryLoderActivity.this);
            myprogress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            myprogress.setCancelable(false);
            myprogress.setCanceledOnTouchOutside(false);
            myprogress.show();
            if (!MEDIA_DATA.equalsIgnoreCase("AUDIO")) {
                if (viewType.equalsIgnoreCase("folderview") && !isFolderClick) {
                    myprogress.setMax(getTotalFilesInFolder(chkStatus));
                } else {
                    myprogress.setMax(mAdopterView.getSelected());
                }
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Handled by the handler field on the main thread, after hideData has returned.
            handler.sendEmptyMessage(2);
            sendFluryLog();
            // Read after doInBackground has finished, so it is the final count of items reported
            // as hidden.
            int MAX = selected;
            if (myprogress != null && myprogress.isShowing()) {
                myprogress.setProgress(0);
                myprogress.dismiss();
                myprogress = null;

            }
            // The dialog hidePrompt shows then triggers the refresh that removes hidden items from
            // the grid.
            hidePrompt(MAX, false);

        }

    }

    /**
     * Shows a spinner, waits about 500 ms on a worker thread, then reloads on the thread that
     * called this method. "load" and "load2" reload the top-level list through getGalleryData, and
     * "refresh" keeps an opened folder through refereshMediaData. Cancelling the spinner runs the
     * same reload directly in the cancel listener.
     */
    private void launchRingDialog(final String result) {
        System.out.println("GalleryLoderActivity.launchRingDialog check it caall sssssss" + result);
        // Closes a hide progress dialog that is still showing.
        if (myprogress != null && myprogress.isShowing()) {
            myprogress.dismiss();
        }
        // Created on the calling thread, so posted work runs there; every caller in this file is
        // on the main thread.
        final Handler handler = new Handler();
        // Right after a hide, the MEDIA_DIALOG2 style is used once and the marker is reset, so
        // later loads go back to CUSTOM_PROGRESS.
        if (setMediaDialog != null && setMediaDialog.equalsIgnoreCase("Updating your Gallery!")) {
            ringProgressDialog1 = new CustomView(GalleryLoderActivity.this, R.style.ThemeWithProgress, CustomView.MEDIA_DIALOG2, "", true);
            setMediaDialog = "NA";
        } else {
            ringProgressDialog1 = new CustomView(GalleryLoderActivity.this, R.style.ThemeWithProgress, CustomView.CUSTOM_PROGRESS, "", true);
        }

        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr0");
        ringProgressDialog1.setCancelable(true);
        ringProgressDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel path also sleeps 500 ms, here on the main thread, before reloading.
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
                    refereshMediaData();
                }
                ringProgressDialog1.dismiss();
            }
        });
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr01");
        ringProgressDialog1.show();
        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr");
        // The worker thread only waits; the list is read and the grid rebuilt in the posted
        // runnable on the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (result.equals("load") || result.equals("load2")) {
                        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr1");
                    } else if (result.equals("refresh")) {
                        System.out.println("GalleryLoderActivity.onCreate check gallery loader calll 4 rrrrr2");
                    }
                    Thread.sleep(500);

                } catch (Exception e) {
                    //do nothing
                }
                // getGalleryData and refereshMediaData size chkStatus from mDataList, so they must
                // run after loadDataList below has finished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        if (result.equals("load") || result.equals("load2")) {
                            loadDataList(false);
                            getGalleryData();
                        } else if (result.equals("refresh")) {
                            loadDataList(true);
                            thumbNailLoder.clearCache();
                            folderThumbnailLoder.clearCache();
                            refereshMediaData();
                        }

                    }
                });
                // Dismissed from the worker thread right after posting, so the dialog may close
                // before the posted reload has run.
                ringProgressDialog1.dismiss();

            }
        }).start();
    }

    /**
     * When MainMenu.ask_password2 is set, it starts the calculator screen if the private mask is
     * enabled and its stored password is neither "NA" nor empty, and the standard password page
     * otherwise.
     */
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            Intent tent;
            DataHandler dataHandler = new DataHandler(this);
            if (dataHandler.getPrivateMAskEnable(this)
                    && !(dataHandler.getPrivateMAskPass(this)).equalsIgnoreCase("NA")
                    && !(dataHandler.getPrivateMAskPass(this)).equalsIgnoreCase("")) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            }

            startActivity(tent);
        }

    }

    /**
     * Asks before the first media scan. Any result containing "rec_Ok" sends the mount broadcast,
     * except when ISMICROMAX or IS_KITKAT is set, and starts the delayed refresh. Every such
     * result except "rec_Ok_no" also stores the choice, so onClickRefresh skips the prompt next
     * time.
     */
    private void showPrompt6() {
        try {
            customMenu3 = new CustomView(GalleryLoderActivity.this, R.style.ThemeWithCorners, CustomView.RECOVERY_1ST_PROMPT, getResources().getString(R.string.do_media_scan_prompt), false);
            customMenu3.show();
            customMenu3.setCancelable(true);
            customMenu3.setDialogResult(new CustomView.OnMyDialogResult() {
                public void finish(String result) {


                    if (result.contains("rec_Ok")) {

                        if (!(AppConstent.ISMICROMAX || AppConstent.IS_KITKAT)) {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + AppConstent.INTERNALSDCARDPATH)));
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
     * Stops both loader threads, closes the database, stops the lock service and dismisses the
     * hide progress dialog.
     */
    @Override
    public void onLowMemory() {
        thumbNailLoder.stopThread();
        folderThumbnailLoder.stopThread();
        dbh.close();
        System.gc();
        AppServiceHandler.stopLockService2(this);
        try {
            if (myprogress != null && myprogress.isShowing())
                myprogress.dismiss();
            myprogress = null;
        } catch (Exception e) {
            //do nothing
        }

        super.onLowMemory();
    }

    public void setremService() {

    }

    /**
     * Every finish path, including the tab and up-arrow handlers, also calls MainMenu.setFalse.
     */
    @Override
    public void finish() {
        super.finish();
        MainMenu.setFalse("applock : onbackpressed");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("Hello NewNewLockSetting_NewMain.onBackPressed()");
        MainMenu.setFalse("applock : onbackpressed");
    }

    /**
     * Waits in the background while the refresh icon spins, then reloads. With "refresh_new" it keeps
     * an opened folder and refreshes in place; any other parameter rebuilds through
     * getGalleryData.
     */
    private class ScanKitKatCard extends AsyncTask<String, Void, String> {

        /**
         * Clockwise spin shown on ghomneWaliImage while the task waits.
         */
        Animation animation1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the wait: it marks the task as running and starts the
            // spin.
            isKitRunning = true;
            animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
            System.out.println("<<<< animation starts : " + animation1);
            ghomneWaliImage.startAnimation(animation1);
            updateKitkatUi();

        }

        /**
         * Only "refresh_new" waits 5000 ms and then empties both thumbnail caches on the worker
         * thread; any other parameter returns at once.
         */
        @Override
        protected String doInBackground(String... params) {
            try {

                // The caches are cleared after the 5000 ms wait; loadDataList runs in onPostExecute.
                if (params[0] != null && params[0].equals("refresh_new")) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        Utility.printDevMode(e);
                    }
                    thumbNailLoder.clearCache();
                    folderThumbnailLoder.clearCache();

                }


            } catch (Exception ignored) {
                // The running flag is also cleared if the wait throws.
                isKitRunning = false;
            }
            // The parameter is handed on to onPostExecute, which uses it to choose the reload
            // path.
            return params[0];
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // loadDataList(true) with refereshMediaData keeps an opened folder, while other values
            // rebind the current list through getGalleryData without reloading it. Every call in
            // this file passes "refresh_new".
            if (result != null && result.equals("refresh_new")) {
                loadDataList(true);
                refereshMediaData();
            } else
                getGalleryData();
            isKitRunning = false;
            ghomneWaliImage.clearAnimation();
            System.out.println("Hello onPostExecute()");
            updateKitkatUi();
            isKitRunning = false;
            // The scan is treated as finished once the reload has run.
            CHECK_FOR_MEDIA_SCANNING = false;
        }


    }

}
