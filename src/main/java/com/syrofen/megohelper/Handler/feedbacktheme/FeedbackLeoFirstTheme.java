/*
 * Shows a feedback screen where the user taps one of three preset phrases, can attach a picture,
 * and submits through RestApiController; the host activity is then finished. Its behaviour comes
 * from one of two sources: the arguments set by newInstance (review mode, when feedbackreview is
 * non-null) or a FeedBack_Config parsed from the shared preference "FeedBack" (config mode).
 * onCreateView loads both, wires the views and picks a mode; the submit ripple runs validateZomato
 * then submitFeedBack, whose outcome arrives in onResponseObtained or onErrorObtained. A picked
 * image is decoded down-sampled and EXIF-rotated, or downloaded by MyAsyncTask when its path is an
 * http URL, and a 50x50 thumbnail is kept as Base64 in shared preferences so config mode can
 * restore it. Every message shown through showPrompt also finishes the activity.
 */
package com.syrofen.megohelper.Handler.feedbacktheme;

import android.app.Activity;
import android.app.Fragment;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.Handler.Utility;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.FeedBack_Config;
import com.syrofen.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megohelper.rest.outgoing.FeedbackSubmition;
import com.syrofen.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megohelper.socket.MegoHelperEventLog;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;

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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implements Response so RestApiController can hand the submission result back here, and
 * OnClickListener for the three phrase views and the close icon.
 */
public class FeedbackLeoFirstTheme extends Fragment implements Response,View.OnClickListener
{
	private boolean finishActivity=false;
	private MeHelpSharedPref share;
	private int ratingcount;
	private String feedbackreview;
	/**
	 * Review-mode flag: only the value 1 shows the screenshot row.
	 */
	private int snapshotreview; 
	String review_emailid;
	private Gson gson;
	private ReviewSubmitFeedback reviewsubmitfeefback;
	private FeedSubmitValue Submit;
	private FeedBack_Config feedback;
	private FeedBack_Config feedBack_config;
	private RippleView cancelRipple;
	private RippleView submitRipple;
	private TextView textprompt;
	private TextView textprompt1;
	/**
	 * photo is what picimage shows and sbitmap is what image_convert_base64 uploads; depending on
	 * which path filled them, one is the 50x50 thumbnail and the other the larger decode.
	 */
	private Bitmap photo;
	private Bitmap sbitmap;
	private ImageView picimage;
	private LinearLayout linearsnapshot;
	private LinearLayout linearpowerby;
	private Button submitButton;	
	private Button cancelButton;	
	private String EMail;
	/**
	 * Set only by onClick when a phrase is tapped; null means nothing was chosen, which
	 * validateZomato rejects.
	 */
	private String Desc;
	private String encodedImage;
	ExifInterface exif;
	/**
	 * Base64 PNG of the current thumbnail, mirrored into the shared preference image slot.
	 */
	private String save_share_image;
	private RestApiController api;
	private FeedbackSubmition feedbacksubmition;
	String msg;
	String ratmsg;
	private ImageLoader imageLoader;
	ImageView crosszomato_cancel;
	String colour_feed;
	int orientation;
	Context mContext;
	String theme_id;
	/**
	 * Developer address sent as both email and devemail in the request; taken from the config or
	 * from the review_emailid argument.
	 */
	String Email_dev;
	/**
	 * Event id passed to MegoHelperEventLog when the server reports a saved rating.
	 */
	String Event_Id="CGH6V1U9U";
	TextView txtgraet, txtjob, txtappointed;
	SpotsDialog spotsDialog;
	/**
	 * Packs the five values under the keys onCreateView reads back, so they survive the framework
	 * re-creating the fragment. A null feedbackreview selects config mode; colour_feed must be a
	 * string Color.parseColor accepts.
	 */
	public static FeedbackLeoFirstTheme newInstance(String feedbackreview,int snapshotreview, int ratingcount,String colour_feed,String review_emailid) 
	{
		FeedbackLeoFirstTheme frag = new FeedbackLeoFirstTheme();
		Bundle args = new Bundle();
		args.putString("feedbackreview",feedbackreview);
		args.putInt("snapshotreview", snapshotreview);
		args.putInt("ratingcount", ratingcount);
		args.putString("colour_feed", colour_feed);
		args.putString("review_emailid", review_emailid);
	    frag.setArguments(args);
	    return frag;
	}

	/**
	 * The theme's layout; the other feedback themes differ from this one only in it.
	 */
	protected int layout() {
		return R.layout.feedbackleofirsttheme;
	}

	/**
	 * Reads the arguments, loads the stored config, styles and wires the views, then sets up
	 * config or review mode.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState)
	{

		Bundle brgs=getArguments();
		feedbackreview=brgs.getString("feedbackreview");
		snapshotreview=brgs.getInt("snapshotreview");
		ratingcount=brgs.getInt("ratingcount");
		colour_feed=brgs.getString("colour_feed");
		review_emailid=brgs.getString("review_emailid");	
		mContext=getActivity(); 
		theme_id=String.valueOf(HelpConstant.theme_type);
		View view = inflater.inflate(layout(), container, false);
		imageLoader = new ImageLoader(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();


		// Must run after share and gson are created, since it uses both; feedback stays null if
		// nothing usable is stored.
		showDialogfeedback();
		submitRipple=(RippleView) view.findViewById(R.id.postbtn);
		cancelRipple=(RippleView) view.findViewById(R.id.cancelbtn);
		submitButton=(Button) view.findViewById(R.id.postbtnforText);
		cancelButton=(Button) view.findViewById(R.id.cancelbtnforText);
		linearsnapshot=(LinearLayout) view.findViewById(R.id.linearSnapshot);
		linearpowerby=(LinearLayout) view.findViewById(R.id.linearpowerdby);

		textprompt=(TextView) view.findViewById(R.id.textView11);
		textprompt1=(TextView) view.findViewById(R.id.textView12);

		LinearLayout layout1 = (LinearLayout) view
				.findViewById(R.id.linearpowerdby1);
		ImageView image = (ImageView) view.findViewById(R.id.imagepoweredby);

		txtgraet = (TextView)view.findViewById(R.id.EditTgreat) ;
		txtjob = (TextView)view.findViewById(R.id.EditTthejob) ;
		txtappointed = (TextView)view.findViewById(R.id.EditTdisappointed) ;
		crosszomato_cancel = (ImageView)view.findViewById(R.id.crosszomato_cancel) ;
		crosszomato_cancel.setOnClickListener(this);
		txtgraet.setOnClickListener(this);
		txtjob.setOnClickListener(this);
		txtappointed.setOnClickListener(this);

		picimage=(ImageView) view.findViewById(R.id.imagesnapshot);
		
		// The layout's button backgrounds must be GradientDrawable shapes for these casts; an
		// unparsable colour_feed throws here, outside the try below.
		GradientDrawable bgShape = (GradientDrawable)submitButton.getBackground();
		bgShape.setColor(Color.parseColor(colour_feed));

		GradientDrawable gShape = (GradientDrawable)cancelButton.getBackground();
		gShape.setColor(Color.parseColor(colour_feed));



		// Any exception during mode setup, including dereferencing feedback when no config was
		// stored, finishes the host activity.
		try {


			if(feedbackreview==null){
				
				
				if(feedback.Prompt!=null){
					textprompt.setText(feedback.Prompt);	
				}
				
				
				if(feedback.email!=null){
					Email_dev=feedback.email;
				}

			}

			if(feedbackreview==null)
			{


				if(feedback.Prompt !=null){
					textprompt.setText(feedback.Prompt);
				}

				// The flags are compared as text; islater is checked first, and the cancel flags
				// only matter when islater is not "true".
				if(feedback.buttontext.islater.equalsIgnoreCase("true"))
				{
					cancelButton.setText(getResources().getString(R.string.later));
					// Restores the previously saved thumbnail from its Base64 string unless the
					// saved email id is the "na" marker.
					if(!share.get_Email_id().equalsIgnoreCase("na"))
					{
						String set_shared_image=share.get_imageurl();
						if(set_shared_image!=null)
						{
							byte[] decoded=Base64.decode(set_shared_image, Base64.DEFAULT);
							photo=BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
							if(photo!=null)
							{
								sbitmap=photo;
								picimage.setImageBitmap(photo);
								save_share_image=set_shared_image;
							}
						}
					}
				}
				else if(feedback.buttontext.iscancel.equalsIgnoreCase("true"))  
				{
					// Cancel mode discards any saved draft image, email and content.
					cancelButton.setText(getResources().getString(R.string.cancel));
					share.set_image_url(null);
					share.set_Email_id(null);
					share.set_content(null);
				} 
				else if(feedback.buttontext.iscancel.equalsIgnoreCase("false"))
				{
					cancelRipple.setVisibility(View.GONE);
				}



				if(feedback.buttontext.issubmit.equalsIgnoreCase("false"))
				{
					submitRipple.setVisibility(View.GONE);
				}


				if(feedback.addscreenshot.equalsIgnoreCase("true"))
				{
					linearsnapshot.setVisibility(View.VISIBLE);
				}
				else
				{
					linearsnapshot.setVisibility(View.GONE);
				}


			} else {
				// Review mode: the prompt is the passed text and the cancel button is always
				// labelled cancel.
				textprompt.setText(feedbackreview);
				if(snapshotreview==1){
					linearsnapshot.setVisibility(View.VISIBLE);
				}else{
					linearsnapshot.setVisibility(View.GONE);
				}
				cancelButton.setText(getResources().getString(R.string.cancel));
				if(review_emailid!=null){
					Email_dev=review_emailid;
				}
				
			}
		} catch (Exception e) {


			getActivity().finish();
		}



		// Launches the system picker with request code 0, which onActivityResult checks, and
		// stores the current thumbnail string to preferences before the picker opens.
		picimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);   
				startActivityForResult(i, 0);
				share.set_image_url(save_share_image);

			}
		});


		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				if(feedback!=null && feedback.buttontext.islater.equalsIgnoreCase("true"))
				{
					getActivity().finish();
				}
				else
				{
					getActivity().finish();
				}
			}
		});

		// Submits only when a phrase is chosen and the device is online (a failed check closes the
		// screen), then clears the saved draft image, email and content.
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			
			@Override
			public void onComplete(RippleView rippleView) {
				if(validateZomato())
				{
					submitFeedBack();
					share.set_image_url(null);
					share.set_Email_id(null);
					share.set_content(null);
				}

			}
		});

		return view;
	}

	/**
	 * "na" is treated as nothing stored; a parse error only prints the stack trace and leaves
	 * feedback unchanged.
	 */
	public void showDialogfeedback()
	{
		if(!share.getUserObject("FeedBack").equalsIgnoreCase("na"))
		{
			String faqresponce=share.getUserObject("FeedBack");
			try
			{
				feedback=gson.fromJson(faqresponce.toString(),FeedBack_Config.class); 
			} 
			catch (Exception e)
			{
				e.printStackTrace(); 
			}
		}		
	}

	/**
	 * Stores the email and text to preferences before checking, so they persist whatever the
	 * outcome, then checks email format, non-empty text and connectivity in that order; each
	 * failure toasts and, through showPrompt, finishes the activity.
	 */
	public boolean validate()
	{

		share.set_Email_id(EMail);	
		share.set_content(Desc);

		if(!validateEmailID(EMail))
		{
			showPrompt(getResources().getString(R.string.mehelp_Please_enter_valid_email_id));
		} 
		else if (Desc!=null && Desc.length()<=0)
		{
			showPrompt(getResources().getString(R.string.mehelp_write_feedback));
		}
		else 
		{ 
			if(Utility.isOnline(mContext))
			{
				return true;
			}
			else
			{
				showPrompt(getResources().getString(R.string.mehelp_internet_error));	
			}
		}
		return false;
	}

	/**
	 * Checks only that a phrase was chosen and the network is up; Desc is written to preferences
	 * before the check.
	 */
	public boolean validateZomato()
	{
		share.set_content(Desc);
		if (Desc==null)
		{
			showPrompt(getResources().getString(R.string.mehelp_write_feedback_zomato));
		}
		else 
		{
			if(Utility.isOnline(mContext))
			{
				return true;
			}
			else
			{
				showPrompt(getResources().getString(R.string.mehelp_internet_error));	
			}
		}
		return false;
	}


	private boolean validateEmailID(String email) 
	{
		int atpos=-1, dotpos=-1;
		boolean hasDot=false;
		int atcount=0;
		if(email.length()>=6) 
		{
			for(int i=0;i<email.length();i++)
			{
				if(			 	email.charAt(i) ==' ' ||
						email.charAt(i) =='#' ||
						email.charAt(i) =='%' || 
						email.charAt(i) == '^' ||
						email.charAt(i) == '&' ||
						email.charAt(i) == '*' ||
						email.charAt(i) == '(' ||
						email.charAt(i) == ')' ||
						email.charAt(i) == '+' ||
						email.charAt(i) == '=' ||
						email.charAt(i) == ']' ||
						email.charAt(i) == '['  ||
						email.charAt(i) == '}' ||
						email.charAt(i) == '{' ||
						email.charAt(i) == '>' ||
						email.charAt(i) == '<' ||
						email.charAt(i) == '/' ||
						email.charAt(i) == '|'

						)
					return false;
				if (email.charAt(i) == '@') 
				{
					atcount++; 
					atpos=i;
				}
				if (email.charAt(i) == '.') 
				{
					hasDot=true;
					dotpos=i;
				}
				// Runs after every character, comparing the latest '.' with the latest '@'; before
				// any '@' atpos is -1, which is what rejects a '.' at index 0.
				if(dotpos==atpos+1)
					return false;
			}
			if(atcount==1 && dotpos>=atpos && dotpos<=email.length()-2 && hasDot==true)
				return true;
		}
		return false;
	}

	/**
	 * Called by submitFeedBack before the request is built: encodes sbitmap as JPEG at quality 100
	 * in Base64, or uses the literal "NA" when no picture is attached.
	 */
	public void image_convert_base64()
	{
		Bitmap bm=null;
		if(sbitmap!=null)
		{
			bm=sbitmap;
		}
		if(bm != null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		}  
		else
		{
			encodedImage="NA";
		}
	}

	/**
	 * PNG plus default Base64 is the form saved to preferences and decoded back in onCreateView.
	 */
	public String BitMapToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);  
		byte [] b=baos.toByteArray();  
		String temp=Base64.encodeToString(b, Base64.DEFAULT);
		return temp; 
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Lookup errors, such as a null data intent, are swallowed and leave "NA", which on an OK
		// result falls to the local gallery branch.
		String imagepath="NA";
		try{
			imagepath=getRealPathFromURI(getActivity(),data.getData());
		}
		catch(Exception e)
		{
		}

		if (requestCode == 0 && resultCode == Activity.RESULT_OK) 
		{
			// An http path is downloaded on a background thread and MyAsyncTask then fills the
			// thumbnail itself.
			if(imagepath!=null && imagepath.startsWith("http"))
			{
				MyAsyncTask myAsyncTask=new MyAsyncTask(imagepath); 
				myAsyncTask.execute();
			}
			else
			{
				
				// sbitmap keeps the down-sampled, rotated decode for upload, while only a 50x50
				// copy is shown and saved to preferences.
				sbitmap = picImageFromGallery(data);  
				if(sbitmap!=null)
				{
					photo=Bitmap.createScaledBitmap(sbitmap, 50, 50, true);
					picimage.setImageBitmap(photo);
					save_share_image=BitMapToString(photo);
					share.set_image_url(save_share_image);
				}
			}

		}

	}

	/**
	 * Returns the file-system path from the DATA column for the URI; a null cursor makes it throw,
	 * which onActivityResult catches, and the finally block closes any cursor.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) 
	{    
		Cursor cursor = null;
		try 
		{ 
			final String[] proj = { MediaStore.Images.Media.DATA };  
			cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
			final int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} 
		finally 
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}  
	}

	/**
	 * Ignores width and height and decodes at one eighth of each side, e.g. 4000x3000 becomes
	 * 500x375; null if the file cannot be decoded.
	 */
	private Bitmap getBitmap(String path, int width, int height) 
	{      
		Bitmap myBitmap =null;
		File imgFile=new  File(path);
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inSampleSize = 8;
		myBitmap = BitmapFactory.decodeFile(path,options);  
		return myBitmap;
	}

	/**
	 * Opens the URI for reading first, so an unreadable URI throws before any decoding, then
	 * resolves a path from the DATA column, falling back to the URI's own path when the query
	 * gives no cursor. Any exception is printed and yields null; the finally block closes whatever
	 * is still open.
	 */
	private Bitmap picImageFromGallery(Intent data)
	{
		Bitmap mybitmap=null;
		String imgPath;
		ParcelFileDescriptor parcelFileDescriptor=null;
		Cursor c=null;
		try
		{
			parcelFileDescriptor =
					mContext.getContentResolver().openFileDescriptor(data.getData(), "r");
			parcelFileDescriptor.getFileDescriptor();

			Uri imgUri=data.getData();  
			c = mContext.getContentResolver().query(imgUri, null, null, null, null); 
			if (c == null)
			{
				imgPath = imgUri.getPath();
			}else
			{   
				c.moveToFirst();     
				int idx = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				imgPath = c.getString(idx); 
				c.close();     
			}
			// Paths of two characters or fewer are not decoded, leaving the result null.
			if(imgPath!=null && imgPath.length()>2)
			{
				mybitmap=decodeFile(new File(imgPath),128);       
			}

			parcelFileDescriptor.close();
			parcelFileDescriptor=null;
		} 
		catch(Exception e)
		{ 
			e.printStackTrace();
		}
		finally
		{
			if(c!=null && !c.isClosed())
			{
				c.close();
			}
			if(parcelFileDescriptor!=null)
			{
				try
				{
					parcelFileDescriptor.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return mybitmap;                
	}


	/**
	 * Creates the progress dialog first because both response callbacks dismiss spotsDialog;
	 * review mode differs only by adding the star rating.
	 */
	public void submitFeedBack()
	{

		spotsDialog=startProgressDialog(mContext, getResources().getString(R.string.feedback_submit_process));

		EMail=Email_dev;

		// Must come before the request is built so encodedImage holds the current picture or "NA".
		image_convert_base64();

		if(feedbackreview==null)
		{
			feedbacksubmition= new FeedbackSubmition(mContext);
			feedbacksubmition.email=EMail;
			feedbacksubmition.devemail=Email_dev;
			
			feedbacksubmition.message=Desc;
			feedbacksubmition.image=encodedImage;
			api=new RestApiController(mContext, this, 12,false);
			api.makeSubmitResponce(feedbacksubmition);
		}
		else{
			feedbacksubmition= new FeedbackSubmition(mContext);
			feedbacksubmition.email=EMail;
			feedbacksubmition.devemail=Email_dev;
			feedbacksubmition.message=Desc;
			feedbacksubmition.image=encodedImage;
			feedbacksubmition.rating_star=String.valueOf(ratingcount);
			api=new RestApiController(mContext, this, 12,false);
			api.makeSubmitResponce(feedbacksubmition);
		}
		spotsDialog.show();
	}



	/**
	 * Every prompt also finishes the host activity, so validation failures and submission results
	 * all close the screen.
	 */
	public void showPrompt(String msg) 
	{
		Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
		getActivity().finish();
	}



	/**
	 * Returns the dialog unshown, cancelable by back and by outside touch; the caller shows it.
	 */
	public static SpotsDialog startProgressDialog(Context context, String tittle) 
	{
		SpotsDialog dialograte = new SpotsDialog(context,tittle);
		dialograte.setCancelable(true);
		dialograte.setCanceledOnTouchOutside(true);
		return dialograte; 

	}


	/**
	 * Matches the reply's Massage case-insensitively against two fixed texts: the email-sent text
	 * or the rating-saved text counts as success, the latter also logging Event_Id. A parse
	 * failure or any other text reports failure; each path dismisses the dialog and closes through
	 * showPrompt.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isCachedData) 
	{
		try
		{
			Submit=gson.fromJson(response.toString(),FeedSubmitValue.class); 
			msg="Email has been sent to Application Developer!";
			ratmsg="Rating saved successfully";
		} 
		catch (Exception e) 
		{
			e.printStackTrace(); 
			spotsDialog.dismiss();
			showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));
			return;
		}

		if(msg.equalsIgnoreCase(Submit.Massage)) 
		{
			spotsDialog.dismiss();
			
			finishActivity=true;
			showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));

		} else if(ratmsg.equalsIgnoreCase(Submit.Massage))
		{
			spotsDialog.dismiss();
			
			finishActivity=true;
			MegoHelperEventLog.helpLogEvent(mContext, Event_Id);
			showPrompt(getResources().getString(R.string.Thanks_valuable_feedback));
		} else
		{
			spotsDialog.dismiss();
			

			showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));

		}
	}

	/**
	 * Any transport error is reported as not submitted and closes the screen.
	 */
	@Override
	public void onErrorObtained(String errormsg, int responseType) 
	{
		spotsDialog.dismiss();
		showPrompt(getResources().getString(R.string.your_feedback_is_not_submitted));
	}  

	/**
	 * Maps EXIF orientation codes 2 to 8 to a mirror and/or rotation; 1 and unknown codes return
	 * the input unchanged. Otherwise the input is recycled, so callers must use only the result,
	 * which is null when memory runs out.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) 
	{

		Matrix matrix = new Matrix();
		switch (orientation) {

		case 1:
			return bitmap;

		case 2:
			matrix.setScale(-1, 1);
			break;

		case 3:
			matrix.setRotate(180);
			break;

		case 4:
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
			break;

		case 5:
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
			break;

		case 6:
			matrix.setRotate(90);
			break;

		case 7:
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;

		case 8:
			matrix.setRotate(-90);
			break;

		default:
			return bitmap;
		}

		try
		{
			Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			bitmap.recycle();
			return bmRotated;
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
			return null;
		}
	}



	/**
	 * Stores the EXIF orientation of path in the orientation field, ORIENTATION_UNDEFINED when the
	 * tag is absent.
	 */
	private void ecifinterface_method(String path) 
	{
		try 
		{
			exif = new ExifInterface(path);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
	}


	 /**
	  * Downloads the image at UrlDownload to a time-named PNG in the external storage root, then
	  * shows and saves a thumbnail of it on the UI thread.
	  */
	 class MyAsyncTask extends AsyncTask<Void, Void, File> 
	{
		String UrlDownload;
		File fileToReturn = null;
		String filname;
		MyAsyncTask(String UrlDownload)
		{
			this.UrlDownload=UrlDownload;
		}

		/**
		 * A failed download gives null and leaves the current picture as is; otherwise the file is
		 * decoded at one eighth size and scaled to 50x50, which becomes sbitmap for upload.
		 */
		@Override
		protected void onPostExecute(File filepath)  
		{
			if(filepath==null)
			{
				return;
			}
			photo=getBitmap(filepath.getAbsolutePath(), 0, 0);
			sbitmap=Bitmap.createScaledBitmap(photo, 50, 50, true);
			picimage.setImageBitmap(sbitmap);
			save_share_image=BitMapToString(sbitmap);
			share.set_image_url(save_share_image);
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Builds the file name on the UI thread before the download, as the current time to
			// the second in yyyy-MM-dd_HH-mm-ss form.
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			String formattedDate = df.format(c.getTime());
			filname=formattedDate+".png";
		}
		/**
		 * Any URL or I/O error is printed and returns null; the finally block closes both streams
		 * and disconnects whatever was opened.
		 */
		@Override
		protected File doInBackground(Void... arg0)
		{
			HttpURLConnection urlConnection = null;
			FileOutputStream fileOutput = null;
			InputStream inputStream = null;
			try
			{
				URL url = new URL(UrlDownload);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();
				File SDCardRoot = Environment.getExternalStorageDirectory();
				if (!SDCardRoot.exists()) 
				{
					SDCardRoot.mkdir();
				}
				File file = new File(SDCardRoot,  filname);
				fileOutput = new FileOutputStream(file); 
				inputStream = urlConnection.getInputStream();
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				while ( (bufferLength = inputStream.read(buffer)) > 0 ) 
				{
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
				}
				fileOutput.close();
				// Set only after the whole body is written, so an interrupted download returns
				// null.
				fileToReturn = file;

			} 
			catch (MalformedURLException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					if (inputStream != null)
					{
						inputStream.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				try
				{
					if (fileOutput != null)
					{
						fileOutput.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				if (urlConnection != null)
				{
					urlConnection.disconnect();
				}
			}
			return fileToReturn;
		}
	}

	/**
	 * Removes this fragment from its activity in a new transaction.
	 */
	private void closefragment()
	{
		getActivity().getFragmentManager().beginTransaction().remove(this).commit();
	}

	/**
	 * A phrase tap records its text as Desc and highlights it in colour_feed while resetting the
	 * other two to the default font colour; the close icon finishes the activity.
	 */
	@Override 
	public void onClick(View v) 
	{

		if(v.getId()==R.id.EditTgreat)
		{
			Desc=txtgraet.getText().toString();
			txtgraet.setTextColor(Color.parseColor(colour_feed));
			txtjob.setTextColor(getResources().getColor(R.color.mhelpfontcolor));
			txtappointed.setTextColor(getResources().getColor(
					R.color.mhelpfontcolor));
		}

		if(v.getId()==R.id.EditTthejob)
		{
			Desc=txtjob.getText().toString();
			txtgraet.setTextColor(getResources()
					.getColor(R.color.mhelpfontcolor));
			txtjob.setTextColor(Color.parseColor(colour_feed));
			txtappointed.setTextColor(getResources().getColor(
					R.color.mhelpfontcolor));
		}
		if(v.getId()==R.id.EditTdisappointed)
		{
			Desc=txtappointed.getText().toString();
			txtgraet.setTextColor(getResources()
					.getColor(R.color.mhelpfontcolor));
			txtjob.setTextColor(getResources()
					.getColor(R.color.mhelpfontcolor));
			txtappointed.setTextColor(Color.parseColor(colour_feed));
		}

		if(v.getId()==R.id.crosszomato_cancel)
		{
			getActivity().finish();
		}
	}

	/**
	 * Reads only the bounds, halves the size while both halves stay at least req_quality, then
	 * backs off one step so the decode stays above the target. For 1024x768 and 128: 512x384
	 * (scale 2), 256x192 (4), stops as 96 < 128, and decodes at scale 2 into 512x384 before EXIF
	 * rotation. I/O errors and out-of-memory give null.
	 */
	public static Bitmap decodeFile(File f, int req_quality)
	{

		Bitmap bitmap = null;

		try 
		{
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f); 
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// we need to decide how much we want to scale down. 
			int REQUIRED_SIZE = req_quality;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) 
			{
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) 
				{
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			if (scale >= 2) 
			{
				scale /= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f); 
			Bitmap b = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();

			// An undecodable file leaves b null, and the NullPointerException here is not caught
			// in this method.
			bitmap = setImgOrientation(f.getPath(),b, b.getWidth(), b.getHeight());

		} catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();

		}
		catch(OutOfMemoryError e)
		{

		}

		return bitmap;

	}

	/*  **************** setImgOrientation ********************	 				    	 
	 *  Method to set orientation for bitmap
	 *  @param path
	 *  @param bmp Bitmap
	 *  @param width
	 *  @param height
	 *  @return bitmap
	 *  *****************************************************  */

	public static Bitmap setImgOrientation(String path, Bitmap bmp, int width, int height)
	{
		// Only the three pure rotation codes turn the image, by 90, 180 or 270 degrees about its
		// centre; mirrored and missing codes keep it upright, and an unreadable file returns null.
		Bitmap bitmap = null;
		try 
		{
			int rotate = 0;
			ExifInterface exif = new ExifInterface(path);
			String getorientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

			int orientation = ExifInterface.ORIENTATION_NORMAL;

			if (getorientation != null)
			{
				orientation = Integer.parseInt(getorientation);

			}

			switch (orientation)   
			{
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
				rotate = 0;
				break;
			default:
				rotate = 0;
				break;

			}

			Matrix matrix = new Matrix();
			// The rotated bitmap takes the rotated bounds, so 90 and 270 swap the sides, e.g.
			// 512x384 comes out 384x512.
			matrix.setRotate(rotate, (float)bmp.getWidth() / 2, (float)bmp.getHeight() / 2);
			bitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

		} 

		catch (IOException e)
		{
			e.printStackTrace(); 
		}

		return bitmap;

	}    





}
