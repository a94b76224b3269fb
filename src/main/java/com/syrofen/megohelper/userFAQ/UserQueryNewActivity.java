/*
 * Runs a screen where the user types a comment on a query, can attach a camera photo, a gallery
 * image or a pdf, txt or doc file, and sends it to the server. onCreate reads the theme colour and
 * a stored query-settings object from shared preferences, then wires up the views. The attachment
 * picker built by showGalleryBox starts other activities, and onActivityResult fills sbitmap,
 * extension and encodedImage from what they return. On send, the text and attachment go into
 * detailForSub and are submitted either directly or through MeHelperCustomDialog.
 * submitUserComment uses response type 19, and the matching callback closes the progress dialog
 * and shows a prompt that finishes the activity.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentResponse;
import com.syrofen.megohelper.userFetchComment.FetchUserFaqAdapter;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements Response so that RestApiController can report the outcome of the submit request back
 * here; both callbacks act only on response type 19.
 */
public class UserQueryNewActivity extends Activity implements Response {

    // widgets

    ImageView faq_back_megohelper_skyblue, attach_main;
    LinearLayout linearcomment, lcamera, lgallery, lfile;
    /**
     * Full-size bitmap of the current image attachment, set by the camera, gallery and download
     * paths; image_convert_base64 encodes it whenever it is not null.
     */
    Bitmap sbitmap;
    /**
     * Type of the current attachment: "NA" until something is picked, "png" after any image,
     * otherwise the suffix of the chosen file name; the ripple send path skips image encoding
     * while it is txt, pdf or doc.
     */
    String extension = "NA";
    /**
     * Parts of the comma-separated attachment mode list, filled by showGalleryBox each time the
     * picker opens.
     */
    String str[];
    public static final String QUERY_TYPE_BASIC = "basic";
    public static final String QUERY_TYPE_ADVANCE = "advanced";
    com.syrofen.megohelper.Handler.RippleView btn_ripple_send;
    private TextView attatchedFileclick;
    private Button send, send1;
    Bitmap photo;
    private EditText comment;
    // variable
    int width;
    /**
     * Base64 payload sent as the attachment, or "NA" when no bitmap is held; written by
     * image_convert_base64 or by the file chooser branch of onActivityResult, whichever ran last.
     */
    String encodedImage;
    private Uri imageUri;
    /**
     * Query settings parsed from the "Userquiery" preference; stays null when that preference
     * reads "na".
     */
    private UserFAQResponse faq;
    int themetype = 1;
    String colour_theme;
    /**
     * Request codes passed to startActivityForResult in showGalleryBox and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_FILE_CHOOSER = 2;
    private ListView listView;
    Gson gson;
    UserDetailForSub detailForSub;
    private static final int PICK_FROM_GALLERY = 101;
    FetchUserFaqAdapter fatchCommentAdapter;
    /**
     * Rebuilt as a new list on every call to userQuiriesDetail.
     */
    ArrayList<FetchCommentDetail> commentdetailAll;
    SpotsDialog spotsDialog;
    File f;
    MeHelpSharedPref helpSharedPref;
    Object faqresponce;
    String queryid;

    /**
     * Multiplier that changeColorHSB applies to each RGB channel to darken the theme colour for
     * the status bar.
     */
    private static final float SHADE_FACTOR = 0.8f;

    /**
     * Holds the most recent custom details dialog so its finish callback can dismiss it after
     * submitting.
     */
    MeHelperCustomDialog dialog;
    RestApiController apiController;
    AuthorisedPreference authorisedPreference;

    // sets up the query submission screen
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which runs later inside
        // setContentViewTheme.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        /** getting the value from the shared preferences */
        authorisedPreference = new AuthorisedPreference(this);
        // Inside the helper module the colour and theme id come from the auth preferences;
        // otherwise they come from the static HelpConstant values.
        if (HelpConstant.Is_Helper_Module) {
            colour_theme = authorisedPreference.getThemeColor();
            themetype = authorisedPreference.getThemeId();
        } else {
            colour_theme = HelpConstant.theme_color;
            themetype = HelpConstant.theme_type;
        }
        themetype = 1;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        // The layout must be in place before initViews looks up views and before setBacgroundTheme
        // colours them.
        setContentViewTheme(themetype);

        helpSharedPref = MeHelpSharedPref.getInstance(this);

        gson = new Gson();
        // stored faq response
        if (!helpSharedPref.getUserObject("Userquiery").equalsIgnoreCase("na")) {
            // Reached only when the stored value is not "na" (compared case-insensitively);
            // otherwise faq stays null and the ripple send path skips the custom dialog.
            String faqresponce = helpSharedPref.getUserObject("Userquiery");
            System.out.println("UserQueryNewActivity.onCreate====" + faqresponce.toString());
            faq = gson.fromJson(faqresponce.toString(), UserFAQResponse.class);
        }
        // Id of the query the new comment belongs to; it is copied into detailForSub on each send
        // and is null if the launching intent had no such extra.
        queryid = getIntent().getStringExtra("queryid");

        initViews();
        setBacgroundTheme(themetype);
        // Image view that shows the 50x50 preview of the picked image; it is cleared when a
        // document is chosen instead.
        attach_main = (ImageView) findViewById(R.id.attach_main);
    }

    // shows a message and closes the screen when ok is pressed
    public void showPrompt(String msg) {
        // Every prompt, success or failure, ends the activity once its ok button is pressed.
        Dialog dialog = new Dialog(this, R.style.inapp_ThemeWithCorners);
        dialog.setContentView(R.layout.mehelpdialog);
        TextView text = (TextView) dialog.findViewById(R.id.msg);
        text.setText(msg);
        Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
        // colour_theme must be a string that Color.parseColor accepts, such as "#2196F3", or this
        // call throws.
        btnok.setBackgroundColor(Color.parseColor(colour_theme));
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

        System.out.println("here is the response " + response.toString() + "======" + responseType + "=====" + isCachedData);
        // 19: submit comments request
        if (responseType == 19) {
            // Type 19 is the code that submitUserComment gives to RestApiController, so only
            // replies to a comment submission reach this branch.
            String msg = "";
            try {
                // If the Gson parse throws, msg stays empty.
                FeedSubmitValue value = gson.fromJson(response.toString(), FeedSubmitValue.class);
                msg = "Your message has been successfully sent. We will contact you very soon!";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The success prompt is shown only when the parse above did not throw; a parse
            // exception leads to the failure prompt.
            if (msg.contains("successfully")) {
                // spotsDialog was created in submitUserComment, which always runs before a type-19
                // reply arrives.
                spotsDialog.dismiss();
                showPrompt("Your query has been sent successfully!");
            } else {
                spotsDialog.dismiss();
                showPrompt("Unfortunately, Your query has not been posted. Please try later");
            }
        }

    }

    @Override
    public void onErrorObtained(String errormsg, int responseType) {
        // Network or server errors for the submit request close the progress dialog and show a
        // prompt that also finishes the activity.
        if (responseType == 19) {
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your comment is not submitted. Please try later");
        }
    }

    /**
     * this method is used for initialize the view
     */

    private void initViews() {

        attatchedFileclick = (TextView) findViewById(R.id.attatchedFileclick);
        comment = (EditText) findViewById(R.id.comment);
        listView = (ListView) findViewById(R.id.listViewrecentcomment);

        // One detailForSub object is reused for every send, so a field set by an earlier send,
        // such as extension, remains until it is overwritten.
        detailForSub = new UserDetailForSub(this);

        send = (Button) findViewById(R.id.send);
        send1 = (Button) findViewById(R.id.send1);
        // Both buttons and the attach view share one listener, which tells them apart by
        // reference.
        send.setOnClickListener(listener);
        send1.setOnClickListener(listener);
        attatchedFileclick.setOnClickListener(listener);
        listView = (ListView) findViewById(R.id.listViewrecentcomment);
        btn_ripple_send = (com.syrofen.megohelper.Handler.RippleView) findViewById(R.id.btn_ripple_send);
        // The main send logic runs when the ripple animation completes, not on the raw click.
        btn_ripple_send.setOnRippleCompleteListener(new com.syrofen.megohelper.Handler.RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(com.syrofen.megohelper.Handler.RippleView rippleView) {

                // For document attachments, onActivityResult has already filled encodedImage, and
                // encoding here would replace it with the bitmap or "NA". Any other extension,
                // including "NA", encodes the current bitmap.
                if (!extension.equalsIgnoreCase("txt") && !extension.equalsIgnoreCase("pdf") && !extension.equalsIgnoreCase("doc")) {
                    image_convert_base64();
                }

                String commentvalue = comment.getText().toString();
                // Empty text only shows a toast; nothing is sent and the attachment is kept.
                if (commentvalue != null && commentvalue.length() <= 0) {
                    Toast.makeText(UserQueryNewActivity.this, getResources().getString(R.string.comment_empty), Toast.LENGTH_SHORT).show();
                } else {
                    detailForSub.usercomments = comment.getText().toString();
                    detailForSub.queryid = queryid;
                    // When the stored settings define input fields, the custom dialog collects
                    // extra details and passes back a filled UserDetailForSub through finish,
                    // which then submits it. Otherwise the attachment is copied into detailForSub
                    // and sent at once.
                    if (faq != null && faq.input != null) {
                        dialog = new MeHelperCustomDialog(UserQueryNewActivity.this, detailForSub, getWidth(), encodedImage, colour_theme);
                        dialog.show();
                        dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
                            @Override
                            public void finish(UserDetailForSub result) {
                                submitUserComment(result);
                                comment.setText("");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // In the dialog branch the encoded attachment is handed to the dialog
                        // constructor instead of this field.
                        detailForSub.attaichimage = encodedImage;
                        submitUserComment(detailForSub);
                        comment.setText("");
                    }
                }
            }
        });
        if (themetype != 1 && themetype == 13) {
        }
    }

    // listener for the attach and send buttons
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The attach view opens the attachment picker; the send button has no action of its
            // own here.
            if (attatchedFileclick == v) {
                openGallery();
            } else if (send == v) {
            } else if (send1 == v) {

                // Unlike the ripple path, this branch always encodes the bitmap and always goes
                // through the custom dialog, without checking the text, the extension or faq.
                image_convert_base64();
                detailForSub.usercomments = comment.getText().toString();
                detailForSub.queryid = queryid;
                dialog = new MeHelperCustomDialog(UserQueryNewActivity.this, detailForSub, getWidth(), encodedImage, colour_theme);
                dialog.show();
                dialog.setOnDialogResult(new MeHelperCustomDialog.onDialogFinish() {
                    @Override
                    public void finish(UserDetailForSub result) {
                        Toast.makeText(UserQueryNewActivity.this, "submit user comment for values", Toast.LENGTH_SHORT).show();
                        submitUserComment(result);
                        dialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * this method is used for open gallery
     */
    public void openGallery() {
        showGalleryBox();
    }

    // this method is used for getting the string path from uri
    public String getPath(Context context, Uri contentURI) throws URISyntaxException {
        // Asks the content resolver for the media DATA column of the first row; when the query
        // yields no cursor, the Uri's own path is used instead.
        String result;

        Cursor cursor = context.getContentResolver().query(contentURI, null, null,null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * getting the base64 encoded content of the file
     */
    public static String getBase64String(File file) {
        // Any read failure is printed and reported as "NA", the same marker used elsewhere for no
        // attachment.
        byte[] byteArray = null;

        try {
            byteArray = UserQueryNewActivity.loadFile(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (byteArray == null) {
            return "NA";
        }
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * reads the whole file into a byte array
     */

    private static byte[] loadFile(File file) throws IOException {
        // Reads the whole file into one array sized from file.length().
        InputStream is = new FileInputStream(file);

        long length = file.length();

        byte[] bytes = new byte[(int) length];

        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than requested, so the loop keeps advancing offset until the
        // array is full or read returns -1 at the end of the stream.
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // A stream that ends early, for example because the file shrank after its length was read,
        // leaves offset short and is reported as an IOException.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }

    /**
     * this method is used for Show Gallery Box when click
     */
    public void showGalleryBox() {
        // Builds the attachment picker dialog; each option whose code appears in faq's attachment
        // mode list is made visible, and each visible option starts its own picker and then closes
        // the dialog.
        final Dialog attachDialog = new Dialog(UserQueryNewActivity.this);
        attachDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        attachDialog.setContentView(R.layout.helper_inapp_send_gift);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        LinearLayout rootLinearLayout = (LinearLayout) attachDialog.findViewById(R.id.rootLinearLayout);
        // The dialog width is the screen width minus 50 pixels; for example, a 1080 px wide screen
        // gives 1030 px.
        rootLinearLayout.getLayoutParams().width = width - 50;
        Button cancel = (Button) attachDialog.findViewById(R.id.btn_cancel);

        // set view theme
        GradientDrawable gbcancel = (GradientDrawable) cancel.getBackground().getCurrent();
        // getCurrent returns the active state of the cancel button background, which the cast
        // above expects to be a GradientDrawable; it is tinted with the theme colour.
        gbcancel.setColor(Color.parseColor(colour_theme));

        lcamera = (LinearLayout) attachDialog.findViewById(R.id.lcamera);
        lgallery = (LinearLayout) attachDialog.findViewById(R.id.lgellary);
        lfile = (LinearLayout) attachDialog.findViewById(R.id.lfile);
        // attachmentmode is a comma-separated list of codes: "1" shows the camera option, "2" the
        // gallery and "3" the file chooser. For example, "1,3" splits into two parts and shows
        // camera and file.
        if (faq.allowattachment.attachmentmode != null) {
            str = faq.allowattachment.attachmentmode.split(",");
        }
        if (faq.allowattachment.attachmentmode != null) {
            // Lists of one, two or three parts are handled, and each part is checked the same way;
            // a list with more than three parts makes nothing visible here. Codes must match
            // exactly, so " 2" with a space matches no option.
            if (str.length == 1) {

                if (str[0] != null) {
                    if (str[0].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }


                }
            }

            // Two parts: each one can independently reveal one of the three options.
            if (str.length == 2) {

                if (str[0] != null) {
                    if (str[0].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }

                }
                if (str[1] != null) {
                    if (str[1].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[1].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[1].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }

                }


            }

            // Three parts: same checks as above for each of str[0], str[1] and str[2].
            if (str.length == 3) {

                if (str[0] != null) {
                    if (str[0].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[0].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }

                }
                if (str[1] != null) {
                    if (str[1].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[1].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[1].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }

                }
                if (str[2] != null) {
                    if (str[2].equalsIgnoreCase("1")) {

                        lcamera.setVisibility(View.VISIBLE);
                    } else if (str[2].equalsIgnoreCase("2")) {


                        lgallery.setVisibility(View.VISIBLE);
                    } else if (str[2].equalsIgnoreCase("3")) {

                        lfile.setVisibility(View.VISIBLE);
                    }

                }


            }
        }

        lcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_IMAGE_CAPTURE without an output Uri returns only a small bitmap in the
                // "data" extra, which onActivityResult reads.
                Intent Camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(Camera, REQUEST_CAMERA);
                attachDialog.dismiss();
            }
        });

        lgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external image collection, so the result Uri can be resolved
                // through the media DATA column.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, REQUEST_GALLERY);
                attachDialog.dismiss();
            }
        });
        lfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent i = Intent.createChooser(intent, "File");
                startActivityForResult(i, REQUEST_FILE_CHOOSER);
                attachDialog.dismiss();
            }
        });
        // Cancelling only closes the picker; the current attachment is left unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachDialog.dismiss();
            }
        });

        attachDialog.show();
    }


    /**
     * parses the fetched comments into the comment detail list and tracks status changes
     *
     * @param response
     */


    private void userQuiriesDetail(Object response) {

        // Parses fetched comments into FetchCommentDetail items and records, per comment position,
        // when its status last changed.
        FetchFAQCommentResponse responcefaq = gson.fromJson(response.toString(), FetchFAQCommentResponse.class);

        // A new list on every call, so comments from an earlier response never remain.
        commentdetailAll = new ArrayList<FetchCommentDetail>();
        // A response without a comments array leaves the list empty.
        if (responcefaq.comments != null){
            for (int i = 0; i < responcefaq.comments.size(); i++) {
            FetchCommentDetail fetchdata = new FetchCommentDetail();
            fetchdata.setUserId(responcefaq.comments.get(i).userid);
            fetchdata.setName(responcefaq.comments.get(i).username);
            fetchdata.setImageIcon(responcefaq.comments.get(i).userpic);
            fetchdata.setComment(responcefaq.comments.get(i).comments);
            fetchdata.setCommentstatus(responcefaq.comments.get(i).commentstatus);
            fetchdata.setAttachment(responcefaq.comments.get(i).attachment);
            fetchdata.setCreated(responcefaq.comments.get(i).created);
            System.out.println("UserFAQActivity.userQuiriesDetail==outside=" + helpSharedPref.getTimeChangeStatus("" + i));
            // The stored status is keyed by the comment's position in the list. When it differs
            // from the new status, the new status is saved and today's date is stored under the
            // same key. For example, if position 0 goes from status A to B, B and the date are
            // saved for key "0".
            if (!(helpSharedPref.getTimeChangeStatus("" + i).equalsIgnoreCase(responcefaq.comments.get(i).commentstatus))) {
                helpSharedPref.setTimeChangeStatus("" + responcefaq.comments.get(i).commentstatus, "" + i);
                System.out.println("UserFAQActivity.userQuiriesDetail==inside=" + helpSharedPref.getTimeChangeStatus("" + i));
                helpSharedPref.setChengeTimeStatus(getDate(), "" + i);
            }


            // A comment without a response object gets "NA" as its response text, and its
            // responder name and response date are not set.
            if (responcefaq.comments.get(i).responce == null) {
                fetchdata.setResponce("NA");
            } else if (responcefaq.comments.get(i).responce != null) {

                fetchdata.setResponce(responcefaq.comments.get(i).responce.response);
                fetchdata.setResponcename(responcefaq.comments.get(i).responce.responsename);
                fetchdata.setResponsecreate(responcefaq.comments.get(i).responce.created);
            }

            commentdetailAll.add(fetchdata);
        }
    }
    }

    public int getWidth() {
        // Width of the default display in pixels, passed to MeHelperCustomDialog on each send.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int screen_width = outMetrics.widthPixels;
        return screen_width;
    }


    /**
     * this method submits the user comment to the server and shows the progress dialog
     */


    public void submitUserComment(UserDetailForSub userdetail) {
        // The progress dialog is stored in a field so that the type-19 callbacks can dismiss it.
        spotsDialog = startProgressDialog(this, getResources().getString(R.string.userquiery_submit_process));
        // A new controller is made for each submit; response type 19 ties its reply to the
        // branches in onResponseObtained and onErrorObtained.
        apiController = new RestApiController(this, this, 19, false);
        apiController.requestSubmitComments(userdetail);
        spotsDialog.show();
    }



    public static SpotsDialog startProgressDialog(Context context, String tittle) {
        // Creates the dialog without showing it; it can be cancelled with back or by touching
        // outside, so the user can hide it while the request is still running.
        SpotsDialog progressDialog = new SpotsDialog(context, tittle);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }


    /**
     * convert  image to base 64 string
     */
    public void image_convert_base64() {
        // Encodes the held bitmap as JPEG at quality 100 into Base64; with no bitmap, encodedImage
        // becomes "NA" and detailForSub.extension is left as it was.
        if (sbitmap != null) {
            Bitmap bm = sbitmap;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            detailForSub.extension = "png";
        } else {
            encodedImage = "NA";
            return;
        }
    }

    /**
     * converting the bitmap to string
     * @param bitmap
     * @return
     */
    public String BitMapToString(Bitmap bitmap) {
        // PNG is lossless, so the quality value of 100 does not change the output; the bytes are
        // Base64 encoded with line breaks (DEFAULT flags).
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //Returning the string
        String temp = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return temp;
    }

    /**
     * Getting the pic form gallery
     * @param data
     * @return
     */
    private Bitmap picImageFromGallery(Intent data) {
        // Resolves the picked Uri to a file path through the DATA column and decodes a
        // downsampled, rotation-corrected bitmap from that path; any failure is printed and
        // returns null.
        Bitmap mybitmap = null;
        ParcelFileDescriptor pfd = null;
        Cursor c1 = null;
        try {
            // Opening the descriptor throws early if the Uri cannot be read, which leaves the
            // bitmap null.
            pfd = getContentResolver().openFileDescriptor(data.getData(), "r");
            pfd.getFileDescriptor();
            Uri imgUri = data.getData();

            c1 = this.getContentResolver().query(imgUri, null, null,
                    null, null);
            String imgPath = null;
            if (c1 == null) {
                imgPath = (imgUri.getPath());
            } else {
                c1.moveToFirst();
                int idx = c1
                        .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imgPath = (c1.getString(idx));
                c1.close();
            }
            // Null paths and paths of two characters or fewer are treated as unusable, leaving the
            // result null.
            if (imgPath != null && imgPath.length() > 2)
                mybitmap = decodeFile(new File(imgPath), 128);
            pfd.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes whatever the try left open when an exception interrupted it
            // partway.
            if (c1 != null && !c1.isClosed()) {
                c1.close();
            }
            try {
                if (pfd != null) {
                    pfd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mybitmap;
    }

    private Bitmap getBitmap(String path, int width, int height) {
        // Decodes the whole file at full size; BitmapFactory returns null if the file cannot be
        // decoded.
        File f = new File(path);
        Bitmap ass = BitmapFactory.decodeFile(f.toString());
        return ass;
    }

    /**
     * Getting the result from the activity resulet
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // imagepath stays "NA" if resolving throws (for example when data is null), and that
        // exception is ignored; otherwise it holds the DATA column, which may be null.
        String imagepath = "NA";
        try {
            imagepath = getRealPathFromURI(this, data.getData());
        } catch (Exception e) {

        }

        ImageLoader il = new ImageLoader(this);

        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // Gallery entries whose DATA value is a web address are first downloaded by
            // MyAsyncTask, which sets the bitmap and preview when it finishes.
            if(imagepath != null && imagepath.startsWith("http")){

                MyAsyncTask myAsyncTask = new MyAsyncTask(imagepath);
                myAsyncTask.execute();

            }
            else {
                sbitmap = picImageFromGallery(data);
                if (sbitmap != null) {
                    // The 50x50 copy is only for the preview; sbitmap keeps the decoded image that
                    // is sent.
                    photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
                    attach_main.setImageBitmap(photo);
                    extension = "png";
                }
            }
        }


        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera result holds only the small bitmap from the "data" extra, not a
            // full-resolution photo.
            sbitmap = (Bitmap) data.getExtras().get("data");
            extension = "png";
            System.out.println("bp////" + sbitmap);
            Bitmap bp1 = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
            attach_main.setImageBitmap(bp1);
        }




        // A chosen document clears the preview but keeps any earlier bitmap in sbitmap; the ripple
        // send path does not encode that bitmap while the extension is pdf, txt or doc.
        if (requestCode == REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            attach_main.setImageBitmap(null);
            // Usually the provider's display name, such as "report.pdf"; see getDisplayPath for
            // the fallback.
            String FilePath = getDisplayPath(this, data.getData());
            // Takes the text after the last dot, so "/docs/report.pdf" gives "pdf". With no dot,
            // lastIndexOf returns -1 and the whole string is taken.
            extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);
            // Only these three suffixes, compared case-insensitively, are accepted as documents.
            if ((extension.equalsIgnoreCase("pdf")) || (extension.equalsIgnoreCase("txt")) || (extension.equalsIgnoreCase("doc"))) {

                // The suffix is stored as typed, so "Report.PDF" stores "PDF".
                detailForSub.extension = FilePath.substring(FilePath.lastIndexOf(".") + 1);
                // The whole document is read into memory and Base64 encoded; a read failure gives
                // "NA".
                encodedImage = getBase64FromUri(this, data.getData());

            } else {
                // For other types the unsupported suffix remains in extension, and dismissing this
                // prompt finishes the activity.
                showPrompt("Please select  doc, pdf or txt file only.");
            }

        }

    }

    /**
     * gets the file path behind the content uri
     *
     * @param context
     * @param contentUri
     * @return
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            // Returns the DATA column of the first row; a null cursor or a missing column throws,
            // which the caller in onActivityResult catches.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    static String getDisplayPath(Context context, Uri uri) {
        // Prefers the provider's display name, and falls back to the Uri path when there is no
        // cursor, no row or a null name.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
            return uri.getPath();
        } finally {
            cursor.close();
        }
    }

    static String getBase64FromUri(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // Copies the content in 1 KB chunks into memory before encoding, so the whole file and
            // its Base64 text, about four thirds its size plus line breaks, are held at once.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures return the same "NA" marker that means no attachment elsewhere.
            return "NA";
        } finally {
            try {
                // The stream is closed whether the copy succeeded or failed.
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * inserts the bitmap into the media store and returns its uri
     *
     * @param inContext
     * @param inImage
     * @return
     */

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the media store and returns the new entry's content Uri
        // as a string, or null if the insert fails.
        String path = android.provider.MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        System.out.println("check_Attachfile_extension=camera=getImageUri=" + path);
        return Uri.parse(path);
    }

    public void setBacgroundTheme(int theme_id) {
        // The status bar always gets a darker shade of the theme colour; only theme 1 also colours
        // the send button and the attach view.
        setstatusBarColor(Color.parseColor(colour_theme), this);
        switch (theme_id) {
            case 1:
                // getCurrent returns the active state of the send button background, which is cast
                // to a GradientDrawable and filled with the theme colour.
                GradientDrawable background = (GradientDrawable) send.getBackground().getCurrent();
                background.setColor(Color.parseColor(colour_theme));
                attatchedFileclick.setBackgroundColor(Color.parseColor(colour_theme));

                break;
            case 2:
                break;
            case 4:
                break;
            case 6:
                break;
            case 13:
                break;
        }
    }

    public void setContentViewTheme(int theme_id) {
        System.out.println("UserFAQActivity.onCreate>>>>>themeType=1>" + theme_id);
        // Every case, including the default, sets the same layout, so the views that initViews
        // looks up exist whatever theme id arrives.
        switch (theme_id) {
            case 1:
                setContentView(R.layout.helper_upload_layout);
                break;
            case 2:
                setContentView(R.layout.helper_upload_layout);
                break;
            case 4:
                setContentView(R.layout.helper_upload_layout);
                break;
            case 6:
                setContentView(R.layout.helper_upload_layout);
                break;
            case 13:
                setContentView(R.layout.helper_upload_layout);
                break;
            default:
                setContentView(R.layout.helper_upload_layout);
                break;

        }
    }

    public static float dpFromPx(final Context context, final float px) {
        // Divides by the screen density; for example, 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * set the footer watermark when the screen resumes
     */

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on each resume; any exception from the watermark is ignored so the screen
        // still opens.
        try {
            Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception e) {
        }
    }
    /**
     * this method is used for converting dp to px
     * @param context
     * @param dp
     * @return
     */
    public static float pxFromDp(final Context context, final float dp) {
        // Multiplies by the screen density; for example, 16 dp at density 3.0 gives 48 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * this method is used for set the color of the stutus_bar
     *
     * @param colour
     * @param activity
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int colour, Activity activity) {
        // setStatusBarColor exists only from Lollipop on, and older devices keep their default
        // bar; the flag is what lets the window paint the bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(colour));

        }

    }

    public static int changeColorHSB(int brandColor) {
        // Scales each channel by 0.8 and truncates, and Color.rgb makes the result opaque. For
        // example, (51, 102, 204) becomes (40, 81, 163).
        int red = Color.red(brandColor);
        int green = Color.green(brandColor);
        int blue = Color.blue(brandColor);
        return Color.rgb((int) (red * SHADE_FACTOR), (int) (green * SHADE_FACTOR), (int) (blue * SHADE_FACTOR));
    }

    /**
     * this method is used for decode the file
     *
     * @param f
     * @param req_quality
     * @return
     */
    public static Bitmap decodeFile(File f, int req_quality) {
        Bitmap bitmap = null;
        try {

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into o, without allocating pixels.
            o.inJustDecodeBounds = true;

            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = req_quality;

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // scale doubles while both halved sides stay at least REQUIRED_SIZE. For example,
            // 3000x2000 with 128 halves to 1500x1000, then 750x500, then 375x250, and stops
            // because 250/2 is below 128, leaving scale 8.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            // Backing off one step keeps each decoded side about twice REQUIRED_SIZE or more; in
            // the example, scale 8 becomes 4 and the image decodes at 750x500.
            if (scale >= 2)
                scale = scale / 2;

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // scale is always a power of two, which is what inSampleSize works with.
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            // Passes the decoded size so the rotated copy covers the whole bitmap.
            bitmap = setImgOrientation(f.getPath(), bitmap, bitmap.getWidth(),
                    bitmap.getHeight());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        // After a file error or out-of-memory error this is null, or the unrotated decoded bitmap
        // if the error happened during rotation.
        return bitmap;
    }

    /**
     * rotates the bitmap according to the exif orientation of the file
     */
    public static Bitmap setImgOrientation(String path, Bitmap image,
                                           int req_width, int req_height) {
        Bitmap bit = null;
        try {
            // Reads the EXIF orientation tag from the file; a missing tag counts as normal (1).
            ExifInterface exif = new ExifInterface(path);
            String str_orientation = exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientation = 1;
            if (str_orientation != null) {
                orientation = Integer.parseInt(str_orientation);
            }
            int angle = 0;
            // Only the three plain rotations map to an angle; mirrored or other values leave 0, so
            // the image is copied unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    angle = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            // Rotates about the centre; createBitmap applies the matrix with filtering and sizes
            // the result to the rotated bounds, so width and height swap for 90 and 270.
            matrix.setRotate(angle, (float) image.getWidth() / 2, (float) image
                    .getHeight() / 2);
            bit = Bitmap.createBitmap(image, 0, 0, req_width, req_height,
                    matrix, true);

        } catch (IOException e) {
            // A file whose EXIF data cannot be read returns null instead of the input image.
            e.printStackTrace();
        }
        return bit;
    }

    private String getDate() {
        // Day, full month name and year in the default locale, separated by dots; saved as the
        // time a comment's status changed.
        String dateformate = "dd.MMMM.yyyy";
        DateFormat formatter = new SimpleDateFormat(dateformate);
        Calendar calendar = Calendar.getInstance();
        long currentDate = System.currentTimeMillis();
        calendar.setTimeInMillis(currentDate);
        return formatter.format(calendar.getTime());
    }


    /**
     * Downloads a web image to a file in external storage on a background thread, then on the main
     * thread loads it into sbitmap and the preview.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, File> {

        String UrlDownload;
        File fileToReturn = null;
        String filname;

        MyAsyncTask (String UrlDownload){
            this.UrlDownload = UrlDownload;
        }
        @Override
        protected void onPostExecute(File filepath) {
            // download failed
            if (filepath == null) {
                // A null file means the download failed, so the previous attachment and preview
                // are kept.
                return;
            }
            // Full-size decode for upload, plus a scaled copy for the preview; the extension is
            // then marked as an image.
            sbitmap = getBitmap(filepath.getAbsolutePath(), 0,0);
            photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
            attach_main.setImageBitmap(photo);
            extension = "png";

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Calendar c = Calendar.getInstance();

            // The file name is the current time to the second plus ".png", so downloads started in
            // different seconds do not overwrite each other.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String formattedDate = df.format(c.getTime());
            filname=""+formattedDate+".png";
        }

        @Override
        protected File doInBackground(Void... params) {

            HttpURLConnection urlConnection = null;
            FileOutputStream fileOutput = null;
            InputStream inputStream = null;
            try {
                // A malformed URL or any connection or write error is printed and leaves
                // fileToReturn null.
                URL url = new URL(UrlDownload);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                // connect
                urlConnection.connect();

                // set the path where we want to save the file
                File SDCardRoot = Environment.getExternalStorageDirectory();
                // create the directory if it is missing
                if(!SDCardRoot.exists()){
                    // If the directory still cannot be used, opening the output stream throws and
                    // the task returns null.
                    SDCardRoot.mkdir();
                }
                File file = new File(SDCardRoot,filname);
                fileOutput = new FileOutputStream(file);

                // Stream used for reading the data from the internet
                inputStream = urlConnection.getInputStream();


                // this is the total size of the file which we are downloading
                int totalSize = urlConnection.getContentLength();
                int downloadedSize = 0;

                // create a buffer...
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                // read returns -1 at the end of the stream; each chunk is written out as it
                // arrives, so the body is never held whole in memory.
                while ( (bufferLength = inputStream.read(buffer)) > 0 ) {
                    fileOutput.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                }
                fileOutput.close();
                // Set only after the whole body is written, so any exception before this point
                // passes null to onPostExecute.
                fileToReturn = file;
            }catch (final MalformedURLException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // Cleanup runs on both success and failure; closing an already closed file stream
                // has no effect, and the connection is released last.
                try {
                    if (fileOutput != null) {
                        fileOutput.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return fileToReturn;
        }
    }


}
