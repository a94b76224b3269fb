/*
 * Runs a screen where the user picks a query from one or two linked spinners, reads earlier
 * comments on it and posts a new comment with an optional attachment. The query tree comes from
 * JSON cached in shared preferences under "Userquiery". Picking a query sends a comment fetch
 * whose reply comes back through onResponseObtained with type 16 and refills commentdetailAll and
 * the list. Attachments arrive through onActivityResult from the camera, the gallery, a URL
 * download or a document chooser. They are kept in sbitmap, encodedImage and extension until the
 * send button base64-encodes them into detailForSub and submitUserComment posts it as request type
 * 19.
 */
package com.syrofen.megohelper.userFAQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog;
import com.syrofen.megohelper.Handler.MeHelperCustomDialog.onDialogFinish;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.RippleView.OnRippleCompleteListener;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megohelper.userFetchComment.FetchAllCommentsMaxim;
import com.syrofen.megohelper.userFetchComment.FetchCommentDetail;
import com.syrofen.megohelper.userFetchComment.FetchFAQCommentRequest;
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

public class UserFAQActivity extends Activity implements Response{

	private FrameLayout queryLevel_one,queryLevel_two;
	private LinearLayout query_layout1, query_layout2, query_layout3, includeHeader;
	private Spinner spinnerLevelOne,spinnerLevelTwo;
	/**
	 * Spinner labels: level_one holds each query title, and level_two holds the sub-query labels
	 * of whichever level-one entry is selected.
	 */
	private ArrayList<String> level_one, level_two;
	private Button send, send1;

	/**
	 * Hex or named colour string, passed to Color.parseColor in many places, so it must be a
	 * string that method accepts or theming throws.
	 */
	String colour_theme;

	/**
	 * Theme id that picks both the layout in setContentViewTheme and the per-theme styling and
	 * behaviour branches throughout the activity.
	 */
	int themetype;
	LinearLayout lcamera, lgallery,lfile;
	/**
	 * Request codes that onActivityResult uses to tell camera, gallery and file-chooser results
	 * apart.
	 */
	public static final int REQUEST_CAMERA = 0;
	private EditText comment;
	private RelativeLayout attachFile;
	Gson gson;

	private Uri imageUri;

	TextView attachfilename;

	MeHelperCustomDialog dialog;
	ImageView faq_back_megohelper, faq_back_megohelper_skyblue;
	private TextView bottm_text,query_header ,parent_Answer, textview_1,textview_2,textview_3,attatchedFile,attatchedFileclick;
	/**
	 * Index of the selected level-one query, written by the first spinner's listener and read by
	 * the second so a sub-query position maps back into the right branch of faq.addquery.
	 */
	private int level_one_pos;
	RippleView btn_ripple_send;

	private MeHelpSharedPref share;

	FetchUserFaqAdapter fatchCommentAdapter;

	/**
	 * Values compared case-insensitively against faq.type; a basic query has a single spinner
	 * level, so comments are fetched on a level-one pick.
	 */
	public static final String QUERY_TYPE_BASIC = "basic";
	public static final String QUERY_TYPE_ADVANCE = "advanced";

	private ListView listView;
	Bitmap photo;
	UserDetailForSub detailForSub;
	/**
	 * Base64 payload sent with the comment: a PNG image, the chosen document's contents, or "NA"
	 * when there is no image.
	 */
	String encodedImage;
	private UserFAQResponse faq;
	/**
	 * Comments for the current query, rebuilt on each type 16 reply, cleared on any error, and
	 * handed to the all-comments screens.
	 */
	ArrayList<FetchCommentDetail> commentdetailAll;
	/**
	 * Full-size selected image from the camera, the gallery or a download; the 50x50 preview is
	 * derived from it and image_convert_base64 encodes it.
	 */
	Bitmap sbitmap;
	RestApiController apiController;
	private static final int PICK_FROM_GALLERY = 101;
	LinearLayout fileAttaich;
	public static final int REQUEST_GALLERY = 1;
	LinearLayout idAllcomments;
	TextView idmoretxt;
	LinearLayout underlineid;
	TextView bottm_text_recent;
	LinearLayout linearcomment;
	ImageView attach_main;
	CustomAdapter adapter_two,adapter_one;
	TextView titleactionbar;
	int width;
	SpotsDialog spotsDialog;

	MeHelpSharedPref helpSharedPref;
	AuthorisedPreference authorisedPreference;
	File f;
	Object faqresponce;
	private static final int REQUEST_FILE_CHOOSER = 2;
	/**
	 * Multiplier applied to each RGB channel in changeColorHSB to darken the theme colour for the
	 * status bar.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	/**
	 * Attachment type: starts as "NA", becomes "png" after an image is picked or the picked file's
	 * suffix after a document is chosen; txt, pdf and doc stop the send path from re-encoding
	 * sbitmap.
	 */
	String extension="NA";
	boolean isattachment_get;
	/**
	 * Comma-separated pieces of faq.allowattachment.attachmentmode, filled in showGalleryBox to
	 * decide which attachment rows to show.
	 */
	String[] str;

	/**
	 * Shows a one-button message dialog in the theme colour; pressing OK dismisses it and also
	 * finishes this activity, so every outcome reported this way ends the screen.
	 */
	public void showPrompt(String msg) {
		final Dialog dialog = new Dialog(this, R.style.inapp_ThemeWithCorners);
		dialog.setContentView(R.layout.mehelpdialog);
		TextView text = (TextView) dialog.findViewById(R.id.msg);
		text.setText(msg);
		Button btnok = (Button) dialog.findViewById(R.id.dialog_ok);
		btnok.setBackgroundColor(Color.parseColor(colour_theme));
		btnok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UserFAQActivity.this.finish();
			};

		});

		dialog.show();
	}

	/**
	 * Setup order matters: the themed layout must be inflated before initViews looks up views,
	 * setBacgroundTheme styles those views, and gson and share must exist before initializeValues
	 * parses the cached query tree.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		authorisedPreference = new AuthorisedPreference(UserFAQActivity.this);

		if (HelpConstant.Is_Helper_Module) {
			colour_theme = authorisedPreference.getThemeColor();
			themetype = authorisedPreference.getThemeId();
		}else{
			colour_theme = HelpConstant.theme_color;
			themetype = HelpConstant.theme_type;
		}
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		// The theme id is resolved first, from AuthorisedPreference when running as the helper
		// module and from HelpConstant otherwise, because the layout depends on it.
		setContentViewTheme(themetype);
		initViews();
		setBacgroundTheme(themetype);

		gson = new Gson();

		share = MeHelpSharedPref.getInstance(UserFAQActivity.this);
		attach_main=(ImageView)findViewById(R.id.attach_main);
		initializeValues();
		helpSharedPref = MeHelpSharedPref.getInstance(UserFAQActivity.this);

	}

	/**
	 * Dispatches replies by the type passed to RestApiController: 16 comes from
	 * requestFetchComments and 19 from submitUserComment.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,boolean isCachedData) {
		System.out.println("here is the response "+response.toString()+"======"+responseType+"====="+isCachedData);
		// A comment list reply is cached as raw JSON under "FetchIdBaseComments", parsed into
		// commentdetailAll and then drawn.
		if(responseType == 16){
			share.setUserObject("FetchIdBaseComments", response.toString());
			userQuiriesDetail(response);
			setListViewAllComments();
		}else if(responseType == 19){
			// The submit counts as successful only if the reply parses as FeedSubmitValue; a parse
			// exception leaves msg empty and selects the failure prompt, and both prompts finish
			// the activity.
			String msg = "";
			boolean expstatus=false;
			FeedSubmitValue value  ;
			try{
				value = gson.fromJson(response.toString(), FeedSubmitValue.class);
			}catch (Exception e) {
				expstatus=true;
				e.printStackTrace();
			}

			if(!expstatus){
				msg="Your message has been successfully sent. We will contact you very soon!";
			}
			if(msg.contains("successfully")){
				spotsDialog.dismiss();
				showPrompt("Your query has been sent successfully!");	
			}else{
				spotsDialog.dismiss();
				showPrompt("Unfortunately, Your query has not been posted. Please try later");			
			}

		}
	}

	/**
	 * For a failed submit (type 19) the progress dialog is closed and a failure prompt is shown;
	 * for every error type the comment list is emptied and redrawn so stale comments do not stay
	 * on screen.
	 */
	@Override
	public void onErrorObtained(String errormsg , int responseType) {

		if(responseType == 19){
			if(spotsDialog != null){
				spotsDialog.dismiss();
			}
			showPrompt("Unfortunately, your comment is not submitted. Please try later");			
		}
		if(null != commentdetailAll && commentdetailAll.size()>0){
			commentdetailAll.clear();
		}
		setListViewAllComments();
	}
/**
 * Builds the spinners from the cached query tree; when nothing is cached ("na") the screen stays
 * unpopulated, and any exception while parsing or wiring finishes the activity.
 */
@SuppressWarnings("deprecation")
	private void initializeValues() {

	try {
		level_one = new ArrayList<String>();
		// The stored value is compared with "na" rather than null, so the preference helper is
		// expected to return that marker for a missing entry.
		if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")){
		String faqresponce = share.getUserObject("Userquiery");
		faq = gson.fromJson(faqresponce.toString(), UserFAQResponse.class);

		query_header.setText(faq.querysection);

		// Basic queries have one level, so the second spinner and the answer text are hidden.
		if(faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)){
			queryLevel_two.setVisibility(View.GONE);
			parent_Answer.setVisibility(View.GONE);
		}
		// The attachment button appears only when the query tree allows attachments; theme 13
		// keeps its own attach_main background.
		if(faq.allowattachment.isattachment){
			attachFile.setVisibility(View.VISIBLE);
			if (themetype != 13) {
				attach_main.setBackgroundColor(Color.parseColor(colour_theme));
			}
		}else{
			attachFile.setVisibility(View.GONE);
		}

		// One level-one label per entry in faq.addquery, in the same order, so a spinner position
		// indexes straight back into addquery.
		int size = faq.addquery.size();
		for (int i = 0; i < size; i++) {
			String one = faq.addquery.get(i).question_title;
			level_one.add(one);
		}
		if(themetype == 8){
			adapter_one = new CustomAdapter(UserFAQActivity.this, level_one);
		}else{
			adapter_one = new CustomAdapter(UserFAQActivity.this, level_one);
		}
		spinnerLevelOne.setAdapter(adapter_one);
		// Selecting a level-one query rebuilds the second spinner from that query's sub-queries
		// and, for basic queries only, fetches comments at once, because no second pick will
		// follow.
		spinnerLevelOne.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				level_one_pos = position;
				level_two = new ArrayList<String>();
				for (int i = 0; i < faq.addquery.get(position).subQueries.size(); i++) {
					level_two.add(faq.addquery.get(position).subQueries.get(i).querySubquery);
				}
				// For advanced queries the comment fetch waits for the second spinner's listener,
				// which fires once the new adapter is set.
				if(faq.type.equalsIgnoreCase(QUERY_TYPE_BASIC)){
					detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
					requestFetchComments(faq.addquery.get(level_one_pos).queryid);
				}
				if(themetype == 8){
					adapter_two = new CustomAdapter(UserFAQActivity.this, level_two);
				}else{
					adapter_two = new CustomAdapter(UserFAQActivity.this, level_two);
				}
				spinnerLevelTwo.setAdapter(adapter_two);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Selecting a sub-query shows its answer text and fetches comments for the parent query id
		// taken from level_one_pos, so every sub-query of one query shares the same comment list.
		spinnerLevelTwo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				try {
					String ans = faq.addquery.get(level_one_pos).subQueries.get(position).queryanswer;
					parent_Answer.setText(ans);
					detailForSub.queryid = faq.addquery.get(level_one_pos).queryid;
					requestFetchComments(faq.addquery.get(level_one_pos).queryid);
				} catch (Exception e) {
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	} catch (Exception e) {
		// Any failure building the screen from the cached tree, for example a missing field,
		// closes the activity rather than leaving a partly built form.
		finish();
	}
	}

	/**
	 * Starts an asynchronous comment fetch tagged 16, so the reply is handled by
	 * onResponseObtained's type 16 branch or onErrorObtained.
	 */
	private void requestFetchComments(String queryid) {
		apiController = new RestApiController(UserFAQActivity.this, this, 16, false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(this,queryid));
		// Stores the current query id in shared preferences so other screens can read which query
		// is active.
		share.setQuiryId(queryid);
	}

	/**
	 * Looks up the views of whichever themed layout was inflated and wires the send, attach,
	 * all-comments and back handlers; it must run after setContentViewTheme.
	 */
	private void initViews() {

		//======For actionbar title=============
		titleactionbar= (TextView)findViewById(R.id.titleactionbar);
		//======For going back=============
		faq_back_megohelper= (ImageView)findViewById(R.id.faq_back_megohelper);
		attatchedFileclick = (TextView)findViewById(R.id.attatchedFileclick);
		attatchedFile = (TextView)findViewById(R.id.attatchedFile);
		query_header = (TextView) findViewById(R.id.query_header);
		parent_Answer = (TextView) findViewById(R.id.parent_Answer);
		parent_Answer.setMovementMethod(new ScrollingMovementMethod());//for making text scrollable
		attachFile = (RelativeLayout) findViewById(R.id.attatchFile);
		queryLevel_one = (FrameLayout) findViewById(R.id.queryLevel_one);
		queryLevel_two = (FrameLayout) findViewById(R.id.queryLevel_two);
		comment = (EditText) findViewById(R.id.comment);
		send = (Button) findViewById(R.id.send);
		send1 = (Button) findViewById(R.id.send1);
		listView = (ListView)findViewById(R.id.listViewrecentcomment);
		spinnerLevelOne = (Spinner) findViewById(R.id.spinner_level_one);
		spinnerLevelTwo = (Spinner) findViewById(R.id.spinner_level_two);
		bottm_text_recent= (TextView) findViewById(R.id.bottm_text_recent);


		attatchedFileclick.setOnClickListener(listener);
		attatchedFile.setOnClickListener(listener);
		attachFile.setOnClickListener(listener);
		// Shared submission object: the spinner listeners fill queryid, the send paths fill
		// usercomments, extension and attaichimage, and it is passed on to the details dialog or
		// the submit request.
		detailForSub = new UserDetailForSub(this);
		send.setOnClickListener(listener);
		send1.setOnClickListener(listener);
		includeHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
		textview_1=(TextView)findViewById(R.id.textview_1);
		textview_2=(TextView)findViewById(R.id.textview_2);
		textview_3=(TextView)findViewById(R.id.textview_3);
		query_layout1=(LinearLayout)findViewById(R.id.query_layout1);
		query_layout2=(LinearLayout)findViewById(R.id.query_layout2);
		query_layout3=(LinearLayout)findViewById(R.id.query_layout3);
		attach_main=(ImageView)findViewById(R.id.attach_main);

		//************getting related comments***************start*****
		idAllcomments=(LinearLayout)findViewById(R.id.idAllcomments);
		idmoretxt=(TextView)findViewById(R.id.idmoretxt);
		underlineid=(LinearLayout)findViewById(R.id.underlineid);
		//**********for ripple button sending data**************
		btn_ripple_send=(RippleView)findViewById(R.id.btn_ripple_send);
		// Main send path: encode any picked image, reject an empty comment with a toast, then
		// either collect extra user details in MeHelperCustomDialog or submit directly.
		btn_ripple_send.setOnRippleCompleteListener(new OnRippleCompleteListener() {


			@Override
			public void onComplete(RippleView rippleView) {

				// Documents were already base64-encoded into encodedImage in onActivityResult, so
				// only non-document attachments go through image_convert_base64, which writes "NA"
				// when no image is held.
				if( !extension.equalsIgnoreCase("txt") &&  !extension.equalsIgnoreCase("pdf") &&  !extension.equalsIgnoreCase("doc")){
					image_convert_base64();
				}
				String commentvalue=comment.getText().toString();
				if(null != commentvalue && commentvalue.length() > 0){
					detailForSub.usercomments = comment.getText().toString();
					// When the query tree defines input fields, the details dialog gathers them
					// and returns the completed object through the finish callback, which submits
					// and clears the text box.
					if(faq != null && faq.input != null){
						dialog = new MeHelperCustomDialog(UserFAQActivity.this, detailForSub,getWidth(), encodedImage,colour_theme);
						dialog.show();
						dialog.setOnDialogResult(new onDialogFinish() {

							@Override
							public void finish(UserDetailForSub result) {
								submitUserComment(result);
								comment.setText("");
								dialog.dismiss();
							}
						});
					}else{
						// Without extra input fields, the encoded attachment is copied into the
						// request here, since no dialog will do it.
						detailForSub.attaichimage = encodedImage;
						submitUserComment(detailForSub);
						comment.setText("");
					}
				}else{
					Toast.makeText(UserFAQActivity.this,  getResources().getString(R.string.comment_empty), Toast.LENGTH_SHORT).show();

				}

			}



		});
		//**********for ripple button sending data**************end
		if(themetype != 1){
			// Themes 4 and 6 show all comments in an in-place dialog; other themes open
			// FetchAllComments with the list passed as the serializable extra "commentList".
			idAllcomments.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(themetype == 4 || themetype == 6){
						FetchAllCommentsMaxim mcustom=new FetchAllCommentsMaxim(UserFAQActivity.this,R.style.CustomDialog,commentdetailAll);
						mcustom.show();
					}else{
						Intent in = new Intent(UserFAQActivity.this, FetchAllComments.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("commentList", commentdetailAll);
						in.putExtras(bundle);
						startActivity(in);
					}


                    
				}
			});

			if(themetype == 13){
				idmoretxt.setTextColor(getResources().getColor(R.color.megohelp_white));
			}
			else{
				idmoretxt.setTextColor(Color.parseColor(colour_theme));

			}
		}
		else{
			// Theme 1 has no all-comments entry, so the link, its underline and its container are
			// hidden.
			idmoretxt.setVisibility(View.GONE);
			underlineid.setVisibility(View.GONE);
			idAllcomments.setVisibility(View.GONE);
		}
		//*****for back Button***********************
		faq_back_megohelper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		titleactionbar.setText(getString(R.string.all_comments));
	}

	//=======For setting Listview according Data.======
	public void setListViewAllComments(){

		// Redraws the comment list from commentdetailAll, leaving the screen untouched while the
		// list is still null (before the first fetch) and hiding the heading and link views when
		// it is empty.
		if(null != commentdetailAll && commentdetailAll.size()>0){

		}
		if(commentdetailAll != null )
		{
			if(commentdetailAll.size() > 0){
				// linearcomment is only assigned in setBacgroundTheme's theme 15 branch, so it is
				// touched only under that theme.
				if(themetype == 15){
					if(linearcomment.getVisibility() == View.GONE ){
						linearcomment.setVisibility(View.VISIBLE);
					}	
				}
				idAllcomments.setVisibility(View.VISIBLE);
				bottm_text_recent.setVisibility(View.VISIBLE);
				underlineid.setVisibility(View.VISIBLE);
			}else{
				if(themetype == 15){
					linearcomment.setVisibility(View.GONE);
				}

				idAllcomments.setVisibility(View.GONE);
				bottm_text_recent.setVisibility(View.GONE);
				underlineid.setVisibility(View.GONE);
			}
			// A new adapter is made on each call, so the list always reflects the current
			// commentdetailAll instance.
			fatchCommentAdapter = new FetchUserFaqAdapter(UserFAQActivity.this, commentdetailAll);
			listView.setAdapter(fatchCommentAdapter);
			fatchCommentAdapter.notifyDataSetChanged();
		}
	}
	//*****click handling for the attachment and send views
	View.OnClickListener listener = new View.OnClickListener() {

		// Shared click handler: the three attachment views open the attachment chooser, and send1
		// opens the details dialog without the empty-comment check the ripple path has.
		@Override
		public void onClick(View v) {

			if(attatchedFileclick==v){
				openGallery();
			}else if(attatchedFile==v){
				openGallery();
			}else if(attachFile==v){
				openGallery();
			}else if (send==v) {
			}
			else if (send1 == v) {
				// Same rule as the ripple path: a chosen document is already encoded, so only
				// image attachments are converted here.
				if( !extension.equalsIgnoreCase("txt") &&  !extension.equalsIgnoreCase("pdf") &&  !extension.equalsIgnoreCase("doc")){
					image_convert_base64();
				}
				detailForSub.usercomments = comment.getText().toString();
				
				// The dialog receives encodedImage directly and returns the completed submission
				// object through its finish callback.
				dialog = new MeHelperCustomDialog(UserFAQActivity.this, detailForSub,getWidth(), encodedImage,colour_theme);
				dialog.show();
				dialog.setOnDialogResult(new onDialogFinish() {

					@Override
					public void finish(UserDetailForSub result) {
						Toast.makeText(UserFAQActivity.this, "submit user comment for values", Toast.LENGTH_SHORT).show();
						submitUserComment(result);
						dialog.dismiss();
					}
				});
			}
		}

	};

	/**
	 * Entry point for all attachment views; it simply opens the source chooser dialog.
	 */
	public void openGallery() {
		showGalleryBox();
	}

	/**
	 * Resolves a content URI to a file path via the media DATA column, falling back to the URI's
	 * own path when the resolver returns no cursor.
	 */
	public String getPath(Context context, Uri contentURI) throws URISyntaxException {
		String result;
		Cursor cursor = context.getContentResolver().query(contentURI, null,null, null, null);
		if (cursor == null) 
		{ 
			result = contentURI.getPath(); 
		} 
		else
		{ 
			cursor.moveToFirst(); 
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA); 
			result = cursor.getString(idx); 
			cursor.close(); 
		} 

		return result;
	}


	/**
	 * Returns the whole file as Base64 text, or "NA" if it cannot be read, the same marker used
	 * when no image is attached.
	 */
	public static String getBase64String(File file) {
		byte[] byteArray = null;

		try {
			byteArray = loadFile(file);
		} catch (IOException e) {
			e.printStackTrace();
			return "NA";
		}

		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}


	/**
	 * Reads the entire file into one array sized from file.length().
	 */
	private static byte[] loadFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		try {

		long length = file.length();
		byte[] bytes = new byte[(int) length];

		int offset = 0;
		int numRead = 0;

		// A single read may return fewer bytes than asked, so the loop keeps reading into the
		// remaining space until the array is full or the stream ends (-1).
		while (offset < bytes.length
				&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}

		// A stream that ends before the array is filled means the file shrank or could not be
		// read, so this is reported as an error rather than returning partly empty data.
		if (offset < bytes.length) {
			throw new IOException("Could not completely read file "
					+ file.getName());
		}

		is.close();
		return bytes;
		} finally {
			is.close();
		}
	}

	/**
	 * Shows the attachment source dialog with camera, gallery and file rows; which rows are
	 * visible comes from attachmentmode, and each row starts its picker with its own request code
	 * and then closes the dialog.
	 */
	public void showGalleryBox() {

		final Dialog dialogat = new Dialog(UserFAQActivity.this);
		dialogat.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogat.setContentView(R.layout.helper_inapp_send_gift);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		LinearLayout rootLinearLayout = (LinearLayout) dialogat.findViewById(R.id.rootLinearLayout);
		// Dialog width is the screen width minus 50 pixels.
		rootLinearLayout.getLayoutParams().width = width - 50;

		// The cancel button's background must be a GradientDrawable (a shape drawable) for this
		// cast to succeed.
		Button cancel = (Button) dialogat.findViewById(R.id.btn_cancel);
		//for setting button color 
		GradientDrawable gbcancel = (GradientDrawable) cancel.getBackground().getCurrent();
		gbcancel.setColor(Color.parseColor(colour_theme));

		lcamera = (LinearLayout) dialogat.findViewById(R.id.lcamera);
		lgallery = (LinearLayout) dialogat.findViewById(R.id.lgellary);
		lfile = (LinearLayout) dialogat.findViewById(R.id.lfile);

		// attachmentmode such as "1,3" splits into ["1","3"], which shows the camera and file
		// rows; "1" maps to camera, "2" to gallery and "3" to file.
		if(faq.allowattachment.attachmentmode !=null){
			str=faq.allowattachment.attachmentmode.split(",");
		}
		// Only lists of one, two or three entries are examined, each entry checked on its own, so
		// order does not matter.
		if(faq.allowattachment.attachmentmode !=null){
			if(str.length==1 ){
				if(null != str[0]){
					if(str[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);

					}
				}
			}
			if(str.length==2){
				if(null != str[0]){
					if(str[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
				if(null != str[1]){
					if(str[1].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[1].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[1].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}

			}
			if(str.length==3){
				if(null != str[0]){
					if(str[0].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[0].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[0].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}
				if(null != str[1]){
					if(str[1].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[1].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[1].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}

				if(null != str[2]){
					if(str[2].equalsIgnoreCase("1")){
						lcamera.setVisibility(View.VISIBLE);

					}
					else if(str[2].equalsIgnoreCase("2")){
						lgallery.setVisibility(View.VISIBLE);
					}
					else if(str[2].equalsIgnoreCase("3")){
						lfile.setVisibility(View.VISIBLE);
					}
				}

			}
		}
		/*
		 * for opening the camera using Intent
		 */

		lcamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A camera intent with no output URI returns only a small thumbnail bitmap in the
				// "data" extra, which onActivityResult reads.
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
				startActivityForResult(camera, REQUEST_CAMERA);
				dialogat.dismiss();
			}
		});
		lgallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picks from external media images; the returned URI is resolved to a path in
				// onActivityResult.
				Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, REQUEST_GALLERY);
				dialogat.dismiss();
			}
		});

		lfile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any openable file type may be chosen here; onActivityResult then accepts only
				// pdf, txt and doc by suffix.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				Intent i = Intent.createChooser(intent, "File");
				startActivityForResult(i, REQUEST_FILE_CHOOSER);
				dialogat.dismiss();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogat.dismiss();
			}
		});
		dialogat.show();
	}



	//========This is for listview data set==========start=========///
	private void userQuiriesDetail(Object response) {
		// Turns a type 16 reply into a fresh commentdetailAll, copying each comment's fields and
		// its optional response, then redraws the list and wires list taps to the full comment
		// screen.
		FetchFAQCommentResponse responcefaq = gson.fromJson(response.toString(), FetchFAQCommentResponse.class);//for Json

		// A new list is created even when the reply has no comments, so the screen then shows the
		// empty state instead of old data.
		commentdetailAll = new ArrayList<FetchCommentDetail>();
		if(responcefaq.comments != null){
			for (int i = 0; i < responcefaq.comments.size(); i++) {
				FetchCommentDetail fetchdata = new FetchCommentDetail();
				fetchdata.setUserId(responcefaq.comments.get(i).userid);
				fetchdata.setName(responcefaq.comments.get(i).username);
				fetchdata.setImageIcon(responcefaq.comments.get(i).userpic);
				fetchdata.setComment(responcefaq.comments.get(i).comments);
				fetchdata.setCommentstatus((responcefaq.comments.get(i).commentstatus));
				fetchdata.setAttachment(responcefaq.comments.get(i).attachment);
				fetchdata.setCreated(responcefaq.comments.get(i).created);
				
				System.out.println("UserFAQActivity.userQuiriesDetail==outside="+helpSharedPref.getTimeChangeStatus(""+i));
				
				// Per-index comment status is stored in preferences keyed by the index as a string
				// ("0", "1", ...); when the stored status differs from the reply's, the new status
				// and today's date from getDate are saved.
				if(!helpSharedPref.getTimeChangeStatus(""+i).equalsIgnoreCase(responcefaq.comments.get(i).commentstatus)){
					helpSharedPref.setTimeChangeStatus(""+(responcefaq.comments.get(i).commentstatus),""+i);		
					System.out.println("UserFAQActivity.userQuiriesDetail==inside="+helpSharedPref.getTimeChangeStatus(""+i));
					helpSharedPref.setChengeTimeStatus(getDate(),""+i);
				}
			
			// A comment without a response gets "NA" as its response text, and its responder name
			// and time stay unset.
			if(responcefaq.comments.get(i).responce == null){
					fetchdata.setResponce("NA");
				}else if(responcefaq.comments.get(i).responce != null){
					fetchdata.setResponce(responcefaq.comments.get(i).responce.response);
					fetchdata.setResponcename(responcefaq.comments.get(i).responce.responsename);
					fetchdata.setResponsecreate(responcefaq.comments.get(i).responce.created);
				}
				commentdetailAll.add(fetchdata);
			}
		}
		setListViewAllComments();
		listView.setScrollContainer(true);
		// Any tap on a recent comment opens the full comment list rather than a single comment.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent in = new Intent(UserFAQActivity.this, FetchAllComments.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("commentList", commentdetailAll);
				in.putExtras(bundle);
				startActivity(in);
			}
		});
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// consume move events so the list itself does not scroll
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
	

	}

	//========This is for listview data set==========end



	//********for getting the width of the screen out side the dailog
	public int getWidth() {
		// Screen width in pixels, passed to MeHelperCustomDialog to size it.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int screen_width = outMetrics.widthPixels;
		return screen_width;
	}
	//*********end here**********************************



	/*
	 * for submitting user comment
	 */
	public void submitUserComment(UserDetailForSub userdetail){
		// The progress dialog is assigned before the request is sent because the type 19 reply in
		// onResponseObtained dismisses spotsDialog without a null check.
		spotsDialog = startProgressDialog(UserFAQActivity.this,this.getResources().getString(R.string.userquiery_submit_process));
		apiController=new RestApiController(UserFAQActivity.this, UserFAQActivity.this, 19, false);
		apiController.requestSubmitComments(userdetail);
		spotsDialog.show();
	}

	/**
	 * Builds a progress dialog that the user may cancel with back or an outside tap; the caller
	 * must call show().
	 */
	public static SpotsDialog startProgressDialog(Context context,
			String tittle) {
		SpotsDialog dialograte = new SpotsDialog(context,tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte;
	}

	//*********end here**********************************

	//**********for converting image in base64
	public void image_convert_base64()
	{
		// PNG, matching the png extension label. "NA" marks that no image is attached.
		if(null != sbitmap){
			// Runs only from the send paths, and only when no document is attached.
			Bitmap bm = sbitmap;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(CompressFormat.PNG, 100, baos); // bm is the bitmap object
			byte[] byteArrayImage = baos.toByteArray();
			encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
			detailForSub.extension = "png";
		}else{
			encodedImage = "NA";
		}
	}//************ends here**********************
	//for converting a bitmap to a base64 string
	public String BitMapToString(Bitmap bitmap){
		// Same encoding as image_convert_base64 (lossless PNG, default Base64 flags) but returns
		// the text without touching encodedImage or detailForSub.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, baos);
		byte [] b=baos.toByteArray();
		String temp=Base64.encodeToString(b, Base64.DEFAULT);
		return temp;
	}
	/**
	 * Turns a gallery result into a bitmap scaled down near 128 pixels on its shorter side;
	 * returns null if the URI cannot be opened, the path cannot be resolved or decoding fails.
	 */
	private Bitmap picImageFromGallery(Intent data)
	{
		Bitmap mybitmap = null;
		ParcelFileDescriptor parcelFileDescriptor = null;
		Cursor c1 = null;
		try
		{
			// Opening a read descriptor first makes an unreadable URI throw here, landing in the
			// catch and returning null.
			parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
			parcelFileDescriptor.getFileDescriptor();

			//for setting gallery image to a bitmap
			Uri imgUri=data.getData();
			c1 = getContentResolver().query(imgUri, null, null, null, null);
			String imgPath;
			if (c1 == null) 
			{ 
				imgPath = imgUri.getPath(); 
			} 
			else
			{ 
				c1.moveToFirst();
				int idx = c1.getColumnIndex(MediaStore.Images.ImageColumns.DATA); 
				imgPath = c1.getString(idx); 
				c1.close(); 
			} 
			// Paths of two characters or fewer are treated as unresolved and produce no bitmap.
			if(null != imgPath && imgPath.length()>2){
				File f = new File(imgPath);
				mybitmap=decodeFile(f, 128);
			}

			parcelFileDescriptor.close();	

		}catch(Exception ee)
		{
			ee.printStackTrace();
		}
		finally
		{
			if (c1 != null && !c1.isClosed()) {
				c1.close();
			}
			if (parcelFileDescriptor != null) {
				try {
					parcelFileDescriptor.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mybitmap; 
	}


	/*
	 * for getting bitmap from the file path.
	 */
	private Bitmap getBitmap(String path, int width, int height) {

		// Decodes the file at full size with no sampling.
		File f = new File(path);
		return BitmapFactory.decodeFile(f.toString());
	}

	
	/**
	 * Handles the three picker results; for each success it updates sbitmap or encodedImage, the
	 * preview in attach_main and extension, which the send paths then read.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String imagepath  ="NA";
		// A cancelled picker may return null data, so the path lookup throws and imagepath stays
		// "NA"; the result code checks below then skip handling.
		try {
			imagepath = getRealPathFromURI(UserFAQActivity.this, data.getData());

		} catch (Exception e) {
		}
		new ImageLoader(UserFAQActivity.this);
		if(requestCode==REQUEST_GALLERY && resultCode==Activity.RESULT_OK){

			// A gallery item whose resolved path is a web address is downloaded in the background
			// by MyAsyncTask before being used.
			if(imagepath != null && imagepath.startsWith("http")){
				MyAsyncTask myAsyncTask = new MyAsyncTask(imagepath);
				myAsyncTask.execute();
			}else{
				sbitmap = picImageFromGallery(data);
				if (sbitmap != null) {
					// The preview is a 50x50 scaled copy, while sbitmap keeps the larger decode
					// for upload.
					photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
					attach_main.setImageBitmap(photo);
				}
		
				extension = "png";
			}
			
		}
		
		if(requestCode==REQUEST_CAMERA && resultCode == RESULT_OK){
			
			// The camera's "data" extra holds the thumbnail requested in showGalleryBox.
			sbitmap=(Bitmap)(data.getExtras().get("data"));
			System.out.println("bp////"+sbitmap);
			
			Bitmap bp = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
			attach_main.setImageBitmap(bp);
			extension = "png";

		}
		if(requestCode ==REQUEST_FILE_CHOOSER && resultCode == RESULT_OK){
			// Choosing a document clears the image preview.
			attach_main.setImageBitmap(null);
			String FilePath=UserQueryNewActivity.getDisplayPath(this, data.getData());
			// The extension is the text after the last dot, so "/docs/a.pdf" gives "pdf". A path
			// with no dot yields the whole name, which is then rejected.
			extension = FilePath.substring(FilePath.lastIndexOf(".")+1);
			// Only pdf, txt and doc are accepted, compared case-insensitively; any other suffix
			// shows a prompt, which also finishes the activity.
			if(extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("txt")|| extension.equalsIgnoreCase("doc") ){
				detailForSub.extension = FilePath.substring(FilePath.lastIndexOf(".")+1);
				// The document is encoded now, so the send paths skip image_convert_base64 for
				// these extensions and send encodedImage as is.
				encodedImage = UserQueryNewActivity.getBase64FromUri(this, data.getData());
				
				
			}else{
				showPrompt("Please select  doc, pdf or txt file only.");
			}
			
		}
	}
	
	/* To get the real path of image from URI */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		// Reads the media DATA column for the URI; a missing column throws from
		// getColumnIndexOrThrow, and the cursor is closed on every exit.
		Cursor cursor = null;
		try { 
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
			// Callers catch the exceptions thrown here, for example when the provider returns no
			// cursor.
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}
	
	/**
	 * Saves the bitmap into the device media store with the title "Title" and returns the new
	 * item's URI.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		String path ;
		inImage.compress(CompressFormat.JPEG, 100, bytes);
		path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title",null);
		
		System.out.println("check_Attachfile_extension=camera=getImageUri="+path);
		return Uri.parse(path);
	}



	/**
	 * Applies the theme colour to the status bar and header, then per-theme button colours, text
	 * colours and back icons; it needs the views found by initViews.
	 */
	public void setBacgroundTheme(int theme_id) {
		// The status bar gets a darker shade of the theme colour via changeColorHSB.
		setstatusBarColor(Color.parseColor(colour_theme), UserFAQActivity.this);
		includeHeader.setBackgroundColor(Color.parseColor(colour_theme));
		titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));
		switch (theme_id) {
		case 1:

			// Themes that cast send's background to GradientDrawable need that button to use a
			// shape drawable in their layout, or the cast throws.
			GradientDrawable houze = (GradientDrawable) send.getBackground().getCurrent();
			houze.setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.mhelp_back);
			bottm_text_recent.setTextColor(getResources().getColor(R.color.megohelp_maxim_color9));

			break;
		case 2:
			
			GradientDrawable gdbsend = (GradientDrawable) send.getBackground().getCurrent();
			gdbsend.setColor(Color.parseColor(colour_theme));
			send.setTextColor(getResources().getColor(R.color.megohelp_white));

		
			faq_back_megohelper.setImageResource(R.drawable.btn_back_illuana);
			break;

		case 3:
			comment.setTextColor(getResources().getColor(R.color.leo_faq_que_color));
			send.setBackgroundColor(Color.parseColor(colour_theme));
			titleactionbar.setTextColor(getResources().getColor(R.color.megohelp_white));

			break;

		case 4:

			GradientDrawable maxombtn = (GradientDrawable) send.getBackground().getCurrent();
			maxombtn.setColor(Color.parseColor(colour_theme));

			comment.setTextColor(getResources().getColor(R.color.userquiery_maximtext));
			parent_Answer.setTextColor(getResources().getColor(R.color.userquiery_maximtext));
			break;
		// Theme 6 has no break, so it goes on to run theme 7's steps as well.
		case 6:
			faq_back_megohelper.setImageResource(R.drawable.back_pinterest);
		case 7:
			GradientDrawable bgShape = (GradientDrawable) send.getBackground();
			bgShape.setColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			bottm_text_recent.setText("All Tickets");
			break;

		case 8:
			bottm_text_recent.setBackgroundColor(Color.parseColor(colour_theme));
			faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			break;
		case 9:
			faq_back_megohelper.setImageResource(R.drawable.mhelp_back);
			break;
		// Theme 10's layout has a separate back button, so the standard one is hidden and the
		// other gets its own finish handler.
		case 10:

			faq_back_megohelper_skyblue = (ImageView) findViewById(R.id.faq_back_megohelper_skyblue);

			faq_back_megohelper.setVisibility(View.GONE);
			faq_back_megohelper_skyblue.setVisibility(View.VISIBLE);
			faq_back_megohelper_skyblue.setImageResource(R.drawable.googleuserqueri_back);
			faq_back_megohelper_skyblue.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
			break;

		case 11:
			GradientDrawable gShape = (GradientDrawable) send.getBackground();
			gShape.setColor(Color.parseColor(colour_theme));
	
			faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			break;


		case 12:
			send.setBackgroundColor(Color.parseColor(colour_theme));
			send.setTextColor(getResources().getColor(R.color.megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			break;
		case 13:
			GradientDrawable maximtombtn = (GradientDrawable)send.getBackground().getCurrent();
			maximtombtn.setColor(Color.parseColor(colour_theme));
			break;
		case 14:
			GradientDrawable maximone = (GradientDrawable) send.getBackground();
			maximone.setColor(Color.parseColor(colour_theme));
		
			attach_main.setBackgroundColor(Color.parseColor(colour_theme));
			send.setTextColor(getResources().getColor(R.color.megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			break;
		case 15:
			// Theme 15 is the only place linearcomment is found, which is why
			// setListViewAllComments checks the theme before using it.
			linearcomment = (LinearLayout) findViewById(R.id.getcomment_trulia);
			GradientDrawable gdbtsend = (GradientDrawable) send.getBackground().getCurrent();
			gdbtsend.setColor(Color.parseColor(colour_theme));
			send.setTextColor(getResources().getColor(R.color.megohelp_white));
			faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
			break;
		default:
			break;
		}
	}



	/**
	 * Inflates the layout for the theme id; ids with no case, including 5, fall back to the
	 * default layout.
	 */
	public void setContentViewTheme(int theme_id) {
		switch (theme_id) {
		case 1:
			setContentView(R.layout.faq_user);
			break;
		case 2:
			setContentView(R.layout.iluiana_faq_user);
			break;
		case 3:
			setContentView(R.layout.leo_faq_user);
			break;
		case 4:
			setContentView(R.layout.maxim_faq_user);
			break;
		case 6:
			setContentView(R.layout.faq_userpinterest);
			break;
		case 7:
			setContentView(R.layout.faq_userzomato);
			break;
		case 8:
			setContentView(R.layout.faq_usergoogle);
			break;
		case 9:
			setContentView(R.layout.themebluefive_faq_user);
			break;
		case 10:
			setContentView(R.layout.faq_user_skybluetheme);
			break;
		case 11:
			setContentView(R.layout.faq_userleofirst);
			break;
		case 12:
			setContentView(R.layout.leosecond_faquser);
			break;
		case 13:
			setContentView(R.layout.maximtwo_faq_user);
			break;
		case 14:
			setContentView(R.layout.faq_usermaximone);
			break;
		case 15:
			setContentView(R.layout.trulia_faq_user);

			break;
		default:
			setContentView(R.layout.faq_user);
			break;
		}
	}



	/**
	 * Divides by screen density: with a density of 2.0, 100 px gives 50 dp.
	 */
	public static float dpFromPx(final Context context, final float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static float pxFromDp(final Context context, final float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Sets a darkened status bar colour; only on API 21 and later, since setStatusBarColor does
	 * not exist before that.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor(int color, Activity activity) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The window must draw the system bar backgrounds for setStatusBarColor to have any
			// effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);		

			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Scales each channel by SHADE_FACTOR and truncates: red 200, green 100, blue 50 gives 160,
	 * 80, 40; the result is opaque because Color.rgb sets full alpha.
	 */
	public static int   changeColorHSB(int brandColor){

		int   newColor    = Color.rgb
				(
				(int)(Color.red( brandColor) * SHADE_FACTOR),
				(int)(Color.green( brandColor) * SHADE_FACTOR),
				(int)(Color.blue( brandColor) * SHADE_FACTOR)
				);
		return    newColor;
	}


	//*****on resume method for setting listview after coming back from all comment activity
	@Override
	protected void onResume() {
		// Runs each time the screen returns to the foreground, for example after FetchAllComments
		// closes.
		super.onResume();

		// The watermark footer is optional; any failure to add it is ignored so the screen still
		// shows.
		try {
			Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception e) {
		}

		// Redraws the comment list from the current data; before the first fetch the list is null
		// and nothing changes.
		setListViewAllComments();
	}

	/**
	 * Decodes an image file subsampled by a power of two so its shorter side stays near
	 * req_quality, then applies EXIF rotation; returns null on I/O errors or when memory runs out.
	 */
	public static Bitmap decodeFile(File f, int req_quality) {
		Bitmap bitmap = null;
		try {
			// The first pass sets inJustDecodeBounds, so it reads only the dimensions and
			// allocates no pixels.
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1=new FileInputStream(f);
			BitmapFactory.decodeStream(stream1,null,o);
			stream1.close();

			// The new size we want to scale to
			final int REQUIRED_SIZE = req_quality;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;
			// The loop doubles scale while both halved sides stay at least req_quality, and the
			// step after it then halves scale once more: a 1000x800 image with 128 goes to 500x400
			// and 250x200 (scale 4), stops because 125 < 128, and ends with inSampleSize 2,
			// roughly 500x400.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE	|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}// finding bitmap sample size

			// Decode with inSampleSize
			if (scale >= 2)
				scale = scale / 2;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			FileInputStream stream2=new FileInputStream(f);
			Bitmap bitmap2 = BitmapFactory.decodeStream(stream2,null,options);
			stream2.close();
			// The sampled bitmap is passed with its own full dimensions, so the orientation step
			// rotates the whole image without cropping.
			bitmap = setImgOrientation(f.getPath(),bitmap2,bitmap2.getWidth(),bitmap2.getHeight());

		}
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) {
		}
		return bitmap;// decoding bitmap data for keeping low memory

	}
	/**
	 * Rotates the bitmap by the angle in the file's EXIF orientation tag, around its centre;
	 * returns null if the EXIF data cannot be read.
	 */
	public static Bitmap setImgOrientation(String filepath, Bitmap image, int req_width, int req_height)
	{
		ExifInterface exif;
		Bitmap bitmap;
		try
		{
			exif = new ExifInterface(filepath);
			String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			// A missing tag counts as normal orientation; only the 90, 180 and 270 values rotate,
			// and every other value leaves the angle at 0.
			int orientation = orientString != null ? Integer.parseInt(orientString) :  ExifInterface.ORIENTATION_NORMAL;
			int rotationAngle = 0;
	
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationAngle = 90;
				break;
	
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationAngle = 180;
				break;
	
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationAngle = 270;
				break;
			}
			

				// With an angle of 0 this still builds a new bitmap with the same content.
				Matrix matrix = new Matrix();
				matrix.setRotate(rotationAngle, (float) image.getWidth() / 2, (float) image.getHeight() / 2);
				bitmap = Bitmap.createBitmap(image, 0,0, req_width, req_height, matrix, true);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	
	
	/**
	 * Current date as two-digit day, full month name and four-digit year separated by dots, in the
	 * default locale; it is stored as the time a comment's status changed.
	 */
	private String getDate()
	{
		String dateformate = "dd.MMMM.yyyy";
		DateFormat formatter = new SimpleDateFormat(dateformate);

		Calendar calendar = Calendar.getInstance();
		long currentDate = System.currentTimeMillis();
		calendar.setTimeInMillis(currentDate);
		return formatter.format(calendar.getTime());
	}

	//method for downloading image through asyncTask ***start**
	
	class MyAsyncTask extends AsyncTask<Void, Void, File>
	{
		/* unique file name for each download */

		String filname;
		/**
		 * Downloads an image from a web URL to a timestamp-named PNG in external storage, then on
		 * the main thread loads it as the attachment; a failed download leaves the attachment as
		 * it was.
		 */
		String UrlDownload;
		File fileToReturn = null;

		MyAsyncTask(String UrlDownload){
			this.UrlDownload=UrlDownload;
		}
		/**
		 * Runs on the main thread, so it may update the preview view; a null result means the
		 * download failed and nothing changes.
		 */
		@Override
		protected void onPostExecute(File result) {
			super.onPostExecute(result);
			if (result == null) {
				return;
			}
			sbitmap = getBitmap(result.getAbsolutePath(), 0, 0);
			 photo = Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
				attach_main.setImageBitmap(photo);
		
				extension = "png";
				
		}
		/**
		 * The file name is the current time down to the second plus ".png", set here before the
		 * background work reads it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Calendar calendar1 = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			String formattedDate = df.format(calendar1.getTime());

			filname = formattedDate + ".png";
		}
		/**
		 * Returns the written file, or null if the URL is malformed or any I/O step fails.
		 */
		@Override
		protected File doInBackground(Void... arg0) {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			HttpURLConnection urlConnection = null;
			FileOutputStream fileOutput = null;
			InputStream inputStream = null;
			try {
				URL url = new URL(UrlDownload);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				// Creates the storage root only if it is missing.
				if (!SDCardRoot.exists()) {
					SDCardRoot.mkdir();
				}
				File file = new File(SDCardRoot, filname);
				fileOutput = new FileOutputStream(file);
				inputStream = urlConnection.getInputStream();
				urlConnection.getContentLength();
				int downloadedSize = 0;
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				// Copies the body in 1 KB chunks until read returns no more data.
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;

				}

				fileOutput.close();
				fileToReturn = file;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The streams and connection are released whether the download succeeded or
				// failed.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fileOutput != null) {
					try {
						fileOutput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
			// fileToReturn is set only after the output stream closes without error, so a null
			// here marks a failed download.
			return fileToReturn;
		}

	}

	//method for downloading image through asyncTask ***end**

}
