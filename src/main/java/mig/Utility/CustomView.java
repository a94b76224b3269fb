/*
 * Builds a themed dialog whose body depends on an integer view id. onCreate sets a shared frame
 * layout, then setCustomView either inflates a layout into that frame's ViewStub or, for the
 * progress ids, replaces the whole content view with views built in code. Buttons dismiss the
 * dialog, open system settings screens followed by a delayed tutorial activity, or pass a result
 * string to the listener given to setDialogResult. The constructors fill the fields that the
 * switch reads, and setTextGravity must also be called before show, because show is what triggers
 * onCreate.
 */
package mig.Utility;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonFlat;
import com.fenririx.Engine.EngineConfigSharedData;

import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.applock.smart.MiActivity;
import mig.font.TypefaceTextView;
import mig.tutorial.AppAccessTutorial;

public class CustomView extends Dialog{

	// for intances of other activity
    OnMyDialogResult mDialogResult; 


	/**
	 * Values for viewId that setCustomView switches on; RESTORE_DIALOG and MEDIA_DIALOG4 have no
	 * case there and reach default, leaving the frame's stub uninflated.
	 */
	public static final int CUSTOM_MENU = 1;
	public static final int RESTORE_DIALOG = 2;
	public static final int MEDIA_DIALOG = 3;
	public static final int Auto_Lock_PROMPT = 5;
	public static final int INTERNALEXTERNALDIALOG = 10;
	public static final int RECOVERY_1ST_PROMPT = 11;
	public static final int COMMON_POPUP = 12;
	public static final int WRONG_PASSWORD = 13;
	public static final int CUSTOM_PROGRESS = 20;
	public static final int HIDE_ICON_DIALOG = 21;
	public static final int HIDE_ICON_DIALOG_SUCCESS = 22;
	public static final int RESET_PASSWORD = 23;
	public static final int MI_UI_APPLOCK = 24;
	public static final int LOLIPOP_DIALOG = 25;
	public static final int MI_DIALOG = 26;
	public static final int OPPO_DIALOG = 29;
	public static final int MEDIA_DIALOG2 = 99;
	public static final int MEDIA_DIALOG3 = 999;
    public    static final int      MEDIA_DIALOG4 						= 9999;



	
	
	
	private String msg = "";
	private int viewId;
	private Context context;
	private boolean SetCancelButton = false;
	private ViewStub viewStub;
	
	/**
	 * Read only by the MEDIA_DIALOG branch when it sets the message gravity.
	 */
	private boolean isTextLeft = false;
	private String title;
	/**
	 * okText, cancelText and showAnimation are used only by handleCommonDialog; a null or empty
	 * text keeps the label from the layout.
	 */
	private String okText;
	private String cancelText;
	private boolean showAnimation;
	private boolean crossOnTop;
	private boolean showIcon;

	public    static         boolean                         isCheckAutoLock                 =     false;
	/**
	 * Created lazily the first time HIDE_ICON_DIALOG is built, then reused.
	 */
	private     EngineConfigSharedData                       configSharedData;
	private boolean	sharecheckIfLolipop;
	


	


	/**
	 * Leaves button texts null and animation off, so a common popup built this way shows the
	 * layout's own labels with no window animation.
	 */
	public CustomView(Context context, int theme,int viewId,String title,
			String msg, boolean SetCancelButton  ) {
		super(context, theme);
		this.viewId = viewId;
		System.out.println("view id : " + this.viewId);
		this.context = context;
		this.msg = msg;
		this.title = title;
		this.SetCancelButton = SetCancelButton;
		okText =null;
		cancelText =null;
		showAnimation = false;
		crossOnTop = false;
		showIcon = false;
		
	
		
	}
/*	#	Overloaded constructor for some places *******/
	public CustomView(Context context, int theme,int viewId,
			String msg, boolean SetCancelButton  ) {
		super(context, theme);
		this.viewId = viewId;
		System.out.println("view id : " + this.viewId);
		this.context = context;
		this.msg = msg;
		this.SetCancelButton = SetCancelButton;
		this.title = null;
		okText =null;
		cancelText =null;
		showAnimation = false;
		crossOnTop = false;
		showIcon = false;
	
	}

	
	/**
	 * The only constructor that sets button texts, animation and the cross flag; the parameter
	 * order differs from the others, with msg and SetCancelButton before title.
	 */
	public CustomView(Context context, int theme,int viewId,String msg,
			boolean SetCancelButton, String title,String okText,String canceltext,boolean showAnimation,boolean crossOnTop, boolean showIcon ) {
		super(context, theme);
		this.viewId = viewId;
		System.out.println("view id : " + this.viewId);
		this.context = context;
		this.msg = msg;
		this.SetCancelButton = SetCancelButton;
		this.title = title;
		this.okText = okText;
		this.cancelText = canceltext;
		this.showAnimation = showAnimation;
		this.crossOnTop = crossOnTop;
		this.showIcon = showIcon;
			
		
	}

	/*Have checked if LolipopDialog from its usage*/
	public CustomView(Context context, int theme,int viewId,
			String msg, boolean SetCancelButton,boolean checkIfLolipop  ) {
		super(context, theme);
		this.viewId = viewId;
		System.out.println("view id : " + this.viewId);
		this.context = context;
		this.msg = msg;
		this.title = title;
		this.SetCancelButton = SetCancelButton;
		okText =null;
		cancelText =null;
		showAnimation = false;
		crossOnTop = false;
		showIcon = false;
		sharecheckIfLolipop = checkIfLolipop;
	
		
	}

	
	/**
	 * Takes effect only if called before show, since the MEDIA_DIALOG branch reads it once while
	 * onCreate runs.
	 */
	public void setTextGravity ( boolean left ){
	isTextLeft = 	left;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_menu);

		// The stub must be found before setCustomView runs, since most branches inflate into it; a
		// ViewStub can be inflated only once, which is why the switch fills it exactly once per
		// onCreate.
		viewStub = (ViewStub) findViewById(R.id.view_stub_prompt);

		setCustomView();

	}

	/** Touching outside never cancels this dialog. */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(false);
	}

	

	private boolean validateEmailID(String email) {
		if (email == null || email.equalsIgnoreCase(""))
			return false;
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Runs once from onCreate; each case wires its own listeners, and none of them recreates the
	 * view later.
	 */
	private void setCustomView() {

		switch (viewId) {
		case CUSTOM_MENU: {

			viewStub.setLayoutResource(R.layout.logs_selection);
			viewStub.inflate();

			Button lock_option_btn_s = (Button) findViewById(R.id.v2_lock_option_btn_s);
			lock_option_btn_s.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomView.this.dismiss();

				}
			});

			break;
		}

		case MEDIA_DIALOG: {

			viewStub.setLayoutResource(R.layout.media_dialog);
			viewStub.inflate();
			System.out.println("CustomView.setCustomView check call dialgo ssssssss");
			
			Button ok = (Button) findViewById(R.id.button_continue);
			Button cancel = (Button) findViewById(R.id.dialog_cancel);
			// String concatenation turns the layout's CharSequence into a plain String, so any
			// styling spans in the label are dropped.
			cancel.setText(""+cancel.getText());

			TextView msg = (TextView) findViewById(R.id.restore_help_text);
			msg.setText(this.msg);
			 if(isTextLeft){
			 // A true isTextLeft gives LEFT here, and false gives CENTER.
			 msg.setGravity(Gravity.LEFT); }
			 else{
				 msg.setGravity(Gravity.CENTER); 
			 }
			 
			 
			 
			 TextView title_media = (TextView) findViewById(R.id.gl_title);
			 System.out.println("Hello CustomView.setCustomView() " +this.title );
			 // A null or empty title falls back to the note string.
			 if ( this.title != null && !this.title.equals("")){
			 title_media.setText(this.title );
			 } 
			 else {
				 title_media.setText(context.getResources().getString(R.string.note));
			 }
			

			// Reports "Ok" but does not dismiss; closing the dialog is left to the listener.
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("Ok");

				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("Cancel");

				}
			});

			// GONE also frees the button's space, so only the ok button is laid out.
			if (!SetCancelButton)
				cancel.setVisibility(View.GONE);

			// A back press reports the same "Cancel" as the cancel button, so listeners need only
			// one path for both.
			setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					if (mDialogResult != null)
						mDialogResult.finish("Cancel");

				}
			});

			break;
		}

		// Dialog for auto lock.
	case Auto_Lock_PROMPT: {

		viewStub.setLayoutResource(R.layout.auto_lock_dialog);
		viewStub.inflate();
		final Button auto_ok = (Button) findViewById(R.id.btn_auto_ok);

		TextView tv = (TextView) findViewById(R.id.textView_desc);
		String s = tv.getText().toString();
		// The layout text must contain '(', because indexOf returns -1 otherwise and setSpan
		// rejects a negative start; for text like "Lock (now)" the red span runs from '(' to the
		// end.
		int index = s.indexOf('(');
		SpannableString ss = new SpannableString(s);
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.draw_red)), index, s.length(),
				0);
		tv.setText(ss);

		final SeekBar seekBar = (SeekBar) findViewById(R.id.v2_seek_bar);
		// Swallow all touches so the seek bar cannot be moved
		seekBar.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning true consumes every touch, so the seek bar only displays its layout
				// value.
				return true;
			}
		});

		auto_ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CustomView.this.dismiss();

			}
		});
		break;
	}
		case INTERNALEXTERNALDIALOG :{

			viewStub.setLayoutResource(R.layout.int_external_dialog);
			viewStub.inflate();
			
			
			

			ButtonFlat internal = (ButtonFlat) findViewById(R.id.button_internal);
			ButtonFlat external = (ButtonFlat) findViewById(R.id.button_external);

			TextView internal_msg = (TextView) findViewById(R.id.internal_help_text);
			internal_msg.setText(this.msg);
			
			TextView internal_title = (TextView) findViewById(R.id.gl_internal_title);
			internal_title.setText("Default Storage");

			// Reports "Internal" or "External" without dismissing; the listener decides when to
			// close.
			internal.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("Internal");

				}
			});
			external.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDialogResult != null)
						mDialogResult.finish("External");

				}
			});

			break;
		
		}
		case RECOVERY_1ST_PROMPT :{

			viewStub.setLayoutResource(R.layout.hiderprompt);
			viewStub.inflate();
			
			final	Button rec_ok = (Button) findViewById(R.id.btn_ok); 
			final 	Button rec_cancel  = (Button)  findViewById(R.id.btn_cancel);
			final  TextView rec_msg = (TextView ) findViewById(R.id.screen_lock_txt);
				rec_msg.setText(this.msg);
			
			final CheckBox rec_ck = (CheckBox ) findViewById(R.id.checkBox1);
			TextView title = (TextView) findViewById(R.id.gl_prompt_title);
			title.setText(context.getResources().getString(R.string.note));


			// Reports "rec_Ok" when the checkbox is ticked and "rec_Ok_no" when it is not.
			rec_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The nested if/else is the whole body of this null check, so the braced block
					// below runs every time and the dialog is dismissed even when there is no
					// listener.
					if (mDialogResult != null)
						if(rec_ck.isChecked()){
							mDialogResult.finish("rec_Ok");
						}
						else{
							mDialogResult.finish("rec_Ok_no");
						}

						{
						 System.out.println("<<<< for test : ok called");
					CustomView.this.dismiss();
					}
					

				}
			});
			// Dismisses without reporting anything, so the listener never sees a cancel from this
			// prompt.
			rec_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					   System.out.println("<<<< for test : canceled called");
					CustomView.this.dismiss();
					

				}
			});

			break;
		
		}

	case OPPO_DIALOG: {

			viewStub.setLayoutResource(R.layout.media_dialog_lollipop);
			viewStub.inflate();
			
			Button ok = (Button) findViewById(R.id.button_continue);
			TextView main_desc = (TextView) findViewById(R.id.restore_help_text);
			main_desc.setText(context.getResources().getString(R.string.window_permission));
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					System.out.println("settings_count change for setOnClickListener == "
							+ String.valueOf(context));
					// The context must be a MainMenu, or this cast throws ClassCastException; the
					// stored status is cleared before the permission call is made.
					DataHandler.setWindowPermissionStatusOppo(context,false);
					((MainMenu)context).callWindowPermssion(context);
					// The Handler uses the click thread's looper, so the tutorial opens 800 ms
					// later, on top of whatever the permission call opened; the runnable holds
					// only the context, so dismissing the dialog right after does not cancel it.
					Handler handler = new Handler();
					Runnable r = new Runnable() {
						public void run() {
							
							 System.out.println("MainActivity.rundddddd dfwse f ew fwe");
							Intent in = new Intent(context,AppAccessTutorial.class);
							in.putExtra("type", true);
							
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							context.startActivity(in);
							
							System.out.println("MainActivity.rundddddd dfwse f ew fwe dd");
						}
					};
					handler.postDelayed(r, 800);
					CustomView.this.dismiss();

				}
			});
			break;
		}
	
case MI_DIALOG: {

		viewStub.setLayoutResource(R.layout.media_dialog_lollipop);
		viewStub.inflate();
		
		Button ok = (Button) findViewById(R.id.button_continue);
		TextView main_desc = (TextView) findViewById(R.id.restore_help_text);
		main_desc.setText(context.getResources().getString(R.string.window_permission));
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				System.out.println("settings_count change for setOnClickListener == "
						+ String.valueOf(context));
				// Same flow as OPPO_DIALOG, except it clears a different status flag, opens this
				// app's details screen and passes type false to the tutorial.
				DataHandler.setWindowPermissionStatus(context,false);
				try
				{
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:"+ context.getPackageName()));
					context.startActivity(intent);
					
				} 
				catch (ActivityNotFoundException e)
				{
					Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
					context.startActivity(intent);
				}
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						
						System.out.println("MainActivity.run");
						Intent in = new Intent(context,AppAccessTutorial.class);
						in.putExtra("type", false);
						in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						context.startActivity(in);
					}
				};
				handler.postDelayed(r, 800);
				CustomView.this.dismiss();

			}
		});
		break;
	}

			// Both ids share one layout; handleCommonDialog uses viewId only to pick the window
			// animation.
			case COMMON_POPUP:
			case WRONG_PASSWORD:{
				handleCommonDialog();
			break;
			}
			
			case MEDIA_DIALOG2:{
        		// Replaces the content view that onCreate set, so the frame and its stub are
        		// discarded; with no buttons, the caller must dismiss this dialog.
        		LinearLayout view = new LinearLayout(context);
                view.setGravity(Gravity.CENTER);
                view.setOrientation(LinearLayout.VERTICAL);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
                TypefaceTextView textView = new TypefaceTextView(context);
                textView.setText("Updating your Gallery !");
                textView.setTextColor(Color.WHITE);
                ProgressBar progressBar = new ProgressBar(context);
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                display.getWidth();
                display.getHeight();
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                progressBar.setIndeterminate(true);
                view.addView(progressBar);
                view.addView(textView);

                setContentView(view);


			
			
			break;
			
			}
			
			
			
			case MEDIA_DIALOG3:{
	    		LinearLayout view = new LinearLayout(context);
	            view.setGravity(Gravity.CENTER);
	            view.setOrientation(LinearLayout.VERTICAL);
	            view.setLayoutParams(new ViewGroup.LayoutParams(
	                            ViewGroup.LayoutParams.WRAP_CONTENT,
	                            ViewGroup.LayoutParams.FILL_PARENT));
	            TextView textView = new TextView(context);
	            textView.setText("Recovering !");
	            textView.setTextColor(Color.WHITE);
	            ProgressBar progressBar = new ProgressBar(context);
	            // The density is truncated to an int: 1.5 becomes 1 and 2.75 becomes 2, while 0.75
	            // becomes 0 and is then raised to 1, so the bar is never sized zero.
	            int wd = (int) context.getResources().getDisplayMetrics().density;
	            if(wd <= 0)
	            {
	            	wd = 1;
	            }
	            // Gives wd*90 by wd*40 pixels, for example 270 by 120 at density 3.
	            progressBar.setLayoutParams(new LinearLayout.LayoutParams(
	            		wd*45*2,
	            		wd*20*2));
	            progressBar.setIndeterminate(true);
	            
	            view.addView(progressBar);
	            view.addView(textView);

	            setContentView(view);


				
				
				break;
			
			}
			
			
case CUSTOM_PROGRESS:{
				
				LinearLayout view = new LinearLayout(context);
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
                ProgressBar progressBar = new ProgressBar(context);
                int wd = (int) context.getResources().getDisplayMetrics().density;
                if(wd <= 0)
                {
                	wd = 1;
                }
                // A square of wd*50 pixels, for example 100 by 100 at density 2.
                progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                		wd*25*2,
                		wd*25*2));
                progressBar.setIndeterminate(true);
               
                view.addView(progressBar);

                setContentView(view);


				
				
				break;
			
			}
case HIDE_ICON_DIALOG:{
    		viewStub.setLayoutResource(R.layout.stealth_try_now);
			viewStub.inflate();
			ButtonFlat ok = (ButtonFlat)findViewById(R.id.btn_ok_hidden);
			 final EditText email = (EditText) findViewById(R.id.email_hidden);
		if (configSharedData == null)
	        configSharedData = new EngineConfigSharedData(context);
			String email_id = configSharedData.getEmail();
			// The stored email is prefilled unless it is null, exactly one space, or "NA" in any
			// letter case.
			if (email_id != null && !email_id.equalsIgnoreCase(" ") && !email_id.equalsIgnoreCase("NA")) {
				email.setText(email_id);
			}
		
			ButtonFlat btn_ok_cancel = (ButtonFlat) findViewById(R.id.btn_ok_cancel);
			btn_ok_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomView.this.dismiss();

				}
			});
			
			
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				
						// An empty field and a malformed address each show a toast and leave the
						// dialog open; only a valid address is reported and closes it.
						if (email.getText().toString().length() <=0){
							Toast.makeText(context, "Please Enter Email ID", Toast.LENGTH_SHORT).show();
						} else if (!validateEmailID(email.getText().toString())) {
							Toast.makeText(context, "Please Enter Correct Email ID", Toast.LENGTH_SHORT).show();
						}  else {
							
							
							if (mDialogResult != null) mDialogResult.finish(email.getText().toString());
						
							
						CustomView.this.dismiss();
					}
						
					

				}
			});
			
			
			
			
			
    		break;
		}
			
			

	
case HIDE_ICON_DIALOG_SUCCESS:{
		viewStub.setLayoutResource(R.layout.hideicon_succes_dialog);
		viewStub.inflate();
		
		
		Button ok = (Button)findViewById(R.id.btn_ok_hidden);
		
		
		TextView textView = (TextView)  findViewById(R.id.hidden_success_txt);
		// The string resource holds HTML markup, which is rendered as styled text.
		textView.setText(Html.fromHtml(context.getResources().getString(R.string.hidden_txt_success)));
		
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			CustomView.this.dismiss();

			}
		});
		
		
		
		
		
		break;
	}
case RESET_PASSWORD:{
	viewStub.setLayoutResource(R.layout.recovery_dialog);
	viewStub.inflate();
	final ButtonFlat ok = (ButtonFlat)findViewById(R.id.btn_ok_hidden);
	ButtonFlat cancel = (ButtonFlat)findViewById(R.id.btn_ok_cancel);
	final EditText email = (EditText) findViewById(R.id.email_hidden);
	ok.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) 
		{
				
					// Same checks as HIDE_ICON_DIALOG plus a connectivity check; when offline it
					// shows a toast and the dialog stays open.
					if (email.getText().toString().length() <=0){
						Toast.makeText(context, "Please Enter Email ID", Toast.LENGTH_SHORT).show();
					} else if (!validateEmailID(email.getText().toString())) {
						Toast.makeText(context, "Please Enter Correct Email ID", Toast.LENGTH_SHORT).show();
					}  else if(isOnline()) {
						
						if (mDialogResult != null) mDialogResult.finish(email.getText().toString());
						
					CustomView.this.dismiss();
				}
					else{
						Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
					}
					

		}
	});
	cancel.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CustomView.this.dismiss();

		}
	});
	
	
	
	
	
	break;
}

		
case MI_UI_APPLOCK: {


	viewStub.setLayoutResource(R.layout.media_dialog);
	viewStub.inflate();
	

	Button ok = (Button) findViewById(R.id.button_continue);
	Button cancel = (Button) findViewById(R.id.dialog_cancel);
	// Reuses the media layout with a relabelled ok button and no gravity change.
	ok.setText("SET NOW");
	
	
	TextView msg = (TextView) findViewById(R.id.restore_help_text);
	msg.setText(this.msg);
	
	 
	 
	 TextView title_media = (TextView) findViewById(R.id.gl_title);
	
	 if ( this.title != null && !this.title.equals("")){
	 title_media.setText(this.title );
	 } 
	 else {
		 title_media.setText(context.getResources().getString(R.string.note));
	 }
	

	ok.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// If the named package has no launch intent, the lookup returns null and startActivity
			// fails; the empty catch then skips MiActivity and the preference write, but the
			// dismiss below still runs.
			try {
				Intent launchIntent = CustomView.this.context.getPackageManager()
						.getLaunchIntentForPackage("com.miui.securitycenter");
				CustomView.this.context.startActivity(launchIntent);
				Intent mi_intenIntent = new Intent(context,MiActivity.class);
				// MiActivity is started after the other app, so it lands on top; commit writes the
				// cleared pin flag synchronously.
				mi_intenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mi_intenIntent);
				final SharedPreferences   mi_prefs                   =       CustomView.this.context.getSharedPreferences("miactivity", Context.MODE_PRIVATE);
				final SharedPreferences.Editor   mi_snapmatch                 =      mi_prefs.edit();
				mi_snapmatch.putBoolean("miactivity_pin", false );
				mi_snapmatch.commit();
				
				
	        }
			catch(Exception e) {}
			CustomView.this.dismiss();
			
		}
	});
	cancel.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CustomView.this.dismiss();

		}
	});
	break;
}
	

case LOLIPOP_DIALOG: {
	
	viewStub.setLayoutResource(R.layout.lolipop_permission_dialog);
	// Only the last layout set before inflate counts, so this branch shows media_dialog_lollipop.
	viewStub.setLayoutResource(R.layout.media_dialog_lollipop);
	viewStub.inflate();
	
	
	

	Button ok = (Button) findViewById(R.id.button_continue);
	LinearLayout layout = (LinearLayout) findViewById(R.id.permision_divider );
	TextView main_desc = (TextView) findViewById(R.id.restore_help_text);
	main_desc.setText(context.getResources().getString(R.string.noification_descriptionm_new));
	

	ok.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				// Opens the usage access settings in a new task, then shows the tutorial 800 ms
				// later.
				try{
	
		        Intent myIntent;
		        myIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
		        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        CustomView.this.context.startActivity(myIntent);
		        
            	
					Handler  h = new Handler();
    	    		final Runnable r = new Runnable()
    	    		{
    	    		    public void run()
    	    		    { 
    	    		    	System.out.println("MainActivity.run");
    	    	    		Intent in = new Intent(context,AppAccessTutorial.class);
    	    	    		in.putExtra("type", true);
		      		        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    	                	context.startActivity(in);
    	    		    } 
    	    		};
    	    		h.postDelayed(r, 800);
				}
				catch(Exception e)
				{
					// Usage access settings unavailable, fall back to security settings
					CustomView.this.context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
					Handler  h = new Handler();
    	    		final Runnable r = new Runnable()
    	    		{
    	    		    public void run()
    	    		    { 
    	    		    	System.out.println("MainActivity.run");
    	    	    		Intent in = new Intent(context,AppAccessTutorial.class);
    	    	    		in.putExtra("type", true);
		      		        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    	                	context.startActivity(in);
    	    		    } 
    	    		};
    	    		h.postDelayed(r, 800);
				}
			CustomView.this.dismiss();
			
		}
	});

	break;
}
			
default:
			break;
		}
	}

	
	/**
	 * True only on API level 23 exactly.
	 */
	public boolean checkIfMarsh() {
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M)
			return true;
		return false;
	}

	
	/**
	 * True for any API level above 23.
	 */
	public boolean checkIfNaought() {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M)
			return true;
		return false;
	}
	
	public void setDialogResult(OnMyDialogResult dialogResult) {
		mDialogResult = dialogResult;
	}
	
	public void statLocationService(Context context)
	{
	}

	/**
	 * Results depend on the view id: "Ok"/"Cancel", "Internal"/"External", "rec_Ok"/"rec_Ok_no",
	 * the entered email, or the lowercase OK and CANCEL constants from common popups, so listeners
	 * must match the exact case.
	 */
	public interface OnMyDialogResult{
	    void finish(String result);
	}
	
	
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A null NetworkInfo means there is no active network; a link that is still connecting
	    // counts as online.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	
	private void handleCommonDialog(){
		viewStub.setLayoutResource(R.layout.custom_popup);
		viewStub.inflate();
		
		
		Button Ok = (Button) findViewById(R.id.textView_ok);
		Button Cancel = (Button) findViewById(R.id.textView_cancel);
		TextView msgView = (TextView)findViewById(R.id.textView_msg);
		msgView.setText(msg);
		// The animation style is written into the window attributes only when animation was asked
		// for and the id is one of the two common ids.
		if(showAnimation){
			if(viewId == WRONG_PASSWORD){
				getWindow().getAttributes().windowAnimations = R.style.PasswordDialogAnimation;
			}else if (viewId == COMMON_POPUP) {
				getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			}
		
		}
		// The title view keeps its layout text unless a non-empty title was given.
		if(title !=null && title.length()>0){
			TextView titleTextView = (TextView)findViewById(R.id.textView_title);
			titleTextView.setText(title);
		}
		if (okText != null && okText.length() > 0) {
			Ok.setText(okText);
		}
		
		// Reports OK without dismissing, so the listener must close the dialog.
		Ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							
							if (mDialogResult != null)
								mDialogResult.finish(OK);
						}
		});
		// The cancel button is made visible and wired only when SetCancelButton is true; otherwise
		// it keeps whatever visibility the layout gives it.
		if (SetCancelButton) {
			Cancel.setVisibility(View.VISIBLE);
			if (cancelText != null && cancelText.length() > 0) {
				Cancel.setText(cancelText);
			}
			Cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (mDialogResult != null)
						mDialogResult.finish(CANCEL);

				}
			});
		}
		
			
		if(crossOnTop){
			
		}

	}
	/**
	 * Result strings sent by common popups; they are lowercase, unlike the "Ok" and "Cancel" sent
	 * by MEDIA_DIALOG.
	 */
	public static final String OK 		= "ok";
	
	public static final String CANCEL 	= "cancel";
	
	
	
	
}
