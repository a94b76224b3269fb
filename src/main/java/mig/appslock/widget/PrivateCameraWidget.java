/*
 * Drives the four-tile home-screen widget: private camera, apps lock, lock on/off and hide on/off.
 * onUpdate and setPendingIntent wire each tile to a PendingIntent and paint the lock and hide
 * tiles from DataHandler through setAppsStealthStatus. Most taps return to onReceive as
 * broadcasts, which checks login first. It then opens the login form, the camera, or the password
 * page with a mode code, or changes the stored lock or hide state directly and repaints through
 * AppsLockWiget. onEnabled and onDeleted keep a widget-added flag in DataHandler.
 */
package mig.appslock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RemoteViews;
import android.widget.Toast;

import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.LockReciver;
import mig.app.galleryv2.V2UserLoginForm1_New;
import mig.gallerloder.PrivateCameraOption;

public class PrivateCameraWidget extends AppWidgetProvider
{

	/**
	 * Starts as "NA", and this class only reads it. onUpdate calls stealthUpdate only when it is
	 * non-null and not "NA", " " or "". openPasswordPage passes it as the "trial" extra.
	 */
	private static String trial="NA";
	
    public BroadcastReceiver stealthUpdateTextRecever =new BroadcastReceiver()
	{	
		@Override
		public void	onReceive(Context context, Intent intent)
		{
		}
		

	};
	
	
	@SuppressWarnings("unused")
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds)
	{
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.mywidget);
        ComponentName thiswidget = new ComponentName(context, PrivateCameraWidget.class); 
        // Bare layout for every instance first; the loop then replaces it per instance with the
        // wired views.
        appWidgetManager.updateAppWidget(thiswidget, remoteViews);
        for (int i = 0; i < appWidgetIds.length; i++) 
        {   
            Intent private_camera = new Intent(context, PrivateCameraWidget.class); 
            private_camera.setAction("private_camera");   
            // Four tap targets, each a broadcast back to this class with its own action and
            // request code (200, 300, 400, 500). The distinct actions alone keep the
            // PendingIntents apart, and onReceive dispatches on the action.
            PendingIntent private_camera_click = PendingIntent.getBroadcast(context, 200, private_camera,0); 

            Intent appslock = new Intent(context, PrivateCameraWidget.class); 
            appslock.setAction("appslock_7");
            PendingIntent pending_apps_lock_click= PendingIntent.getBroadcast(context, 300, appslock,0); 
            
            Intent change_state = new Intent(context, PrivateCameraWidget.class); 
            change_state.setAction("change_state_4"); 
            PendingIntent pchange_state_click= PendingIntent.getBroadcast(context, 400,change_state,0);
            
            Intent change_stealth_mode = new Intent(context, PrivateCameraWidget.class); 
            change_stealth_mode.setAction("change_stealth_mode_5"); 
            PendingIntent pchange_stealth_click= PendingIntent.getBroadcast(context, 500,change_stealth_mode,0);

            
            RemoteViews private_click = new RemoteViews(context.getPackageName(), R.layout.mywidget); 
            private_click.setOnClickPendingIntent(R.id.mywed_pv, private_camera_click);
            private_click.setOnClickPendingIntent(R.id.mywed_al, pending_apps_lock_click);
            private_click.setOnClickPendingIntent(R.id.mywed_act, pchange_state_click);
            private_click.setOnClickPendingIntent(R.id.hide_layout, pchange_stealth_click);
            
            // Paints the lock and hide tiles from stored state. This must happen before
            // updateAppWidget, since the views are sent as they stand.
            setAppsStealthStatus(context,private_click);

            appWidgetManager.updateAppWidget(appWidgetIds[i], private_click);

          
        }
        // With the starting value "NA" the inner test fails, so stealthUpdate is skipped.
        if(trial!=null)
		{	if(!trial.equalsIgnoreCase("NA")&&!trial.equalsIgnoreCase(" ")&&!trial.equalsIgnoreCase(""))
			{
				stealthUpdate(context);
			}
		}
        System.out.println("=====widgte created");

        
        
		

	}

	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
	    // super.onReceive runs first so the standard widget broadcasts reach onUpdate, onEnabled
	    // and onDeleted. Each custom action is handled after that, and every branch sends a
	    // logged-out user to the login form.
	    super.onReceive(context, intent);
	    if(intent.getAction().equals("private_camera"))
        {   	
            DataHandler dataHandler=new DataHandler(context);
            boolean islogined=dataHandler.getIsLogined(context);
            if(islogined==true)
            {    	
                Intent Gallery_grid_intent = new Intent(context,PrivateCameraOption.class);
                Gallery_grid_intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Gallery_grid_intent);
            }
            else 
            {
                
                Intent intent_login = new Intent(context,V2UserLoginForm1_New.class);
			    intent_login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_login);
            }
            
               

        }
		else if (intent.getAction().equals("change_state_4"))
		{
	    
		    
		    DataHandler dataHandler=new DataHandler(context);
            boolean islogined=dataHandler.getIsLogined(context);
           
            if(islogined)
            {
                // The same rule as AppsLockWiget applies: false means activated. A true state is
                // shown as deactivated, so this tap turns the lock on without a password, while a
                // false state needs the password page with mode "4".
                boolean app_running_status=dataHandler.get_App_Running_State(context);
                
                if(app_running_status)
                {
                    
                    // The state is stored before changeWidgetBG, whose closing setPendingIntent
                    // call repaints this widget from storage. Swapping the two would paint the old
                    // state.
                    dataHandler.set_App_Running_State(context,false);
                    AppsLockWiget.changeWidgetBG(context,true);
                    // Code 2 is sent to the service after each lock or hide change, here and in
                    // DeactivateApp.
                    CustomBradcastHandler.sendBroadcastToService(2,context);
                    Toast.makeText(context, context.getResources().getString(R.string.app_lock_activated), Toast.LENGTH_LONG).show();
                    
                }
                else
                {
                    
                    openPasswordPage(context, "4");
                }
            }
            else
            {
             Intent intent_login = new Intent(context,V2UserLoginForm1_New.class);
             intent_login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
             context.startActivity(intent_login);    
            }

		}
	
		else if(intent.getAction().equals("appslock_7"))
        {
            
            DataHandler dataHandler=new DataHandler(context);
            boolean islogined=dataHandler.getIsLogined(context);
            if(islogined==true)
            {    	
                // Mode "7" for the apps lock tile. Unlike the lock toggle, a logged-in user always
                // goes through the password page here.
                openPasswordPage(context, "7");
            }
            else 
            {
                
                Intent intent_login = new Intent(context,V2UserLoginForm1_New.class);
			    intent_login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_login);
            }
            
        }
		else if(intent.getAction().equals("change_stealth_mode_5"))
		{
			System.out.println("PrivateCameraWidget.onReceive click sssssssss  ");
            DataHandler dataHandler=new DataHandler(context);
            boolean islogined=dataHandler.getIsLogined(context);
            if(islogined==true)
            {
            	// Turning hide on needs the password page with mode "54". Turning it off happens
            	// directly, and the flag is stored before changeWidgetBG1 so its repaint from
            	// storage shows unhidden.
            	boolean app_stealth_status=DataHandler.getIsHideLock(context);
            	if(!app_stealth_status)
            	{    	
            		openPasswordPage(context, "54");
            	}
            	else
            	{
            		DataHandler.setIsHideAppLock(context, false);
            	 	AppsLockWiget.changeWidgetBG1(context,false);
            		
            		
	                LockReciver.stealthDeactive(context);
					CustomBradcastHandler.sendBroadcastToService(2,context);
					Toast.makeText(context, context.getResources().getString(R.string.app_lock_unhide), Toast.LENGTH_LONG).show();
            		
            	}
            }
            else 
            {
                
                Intent intent_login = new Intent(context,V2UserLoginForm1_New.class);
			    intent_login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_login);
            }
            
			
		}
	}
	
	
	/**
	 * Closes any open password page through killPasswordPage, then starts a fresh one in a new
	 * task kept out of recents. The intent carries the mode code in "data", the trial value ("NA"
	 * unless changed) and a fixed package string in "appdeatils".
	 */
	private void openPasswordPage(Context context, String launcSettings)
	{
	    
        killPasswordPage(context);
        System.out.println("V2LoginPattern.checkPasswordPage check password page call where 7");
		Intent intent_login = new Intent(context,V2_Password_Page_New.class);
		intent_login.putExtra("data", launcSettings);
        if(trial!=null)
        {intent_login.putExtra("trial", trial);
        }						
		intent_login.putExtra("appdeatils", "mig.app.gallery");
		
		
		
		intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		
		context.startActivity(intent_login);
		
	}

	/**
	 * Builds the same intent as openPasswordPage, with extra log output only.
	 */
	private void openPasswordPage_stealth(Context context, String launcSettings)
	{
	    
        killPasswordPage(context);
		System.out.println("PrivateCameraWidget.onReceive click sssssssss  ");
        System.out.println("V2LoginPattern.checkPasswordPage check password page call where 7");
		Intent intent_login = new Intent(context,V2_Password_Page_New.class);
		intent_login.putExtra("data", launcSettings);
        if(trial!=null)
        {intent_login.putExtra("trial", trial);
        }						
		intent_login.putExtra("appdeatils", "mig.app.gallery");
		
		
		
		intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		
		context.startActivity(intent_login);
		System.out.println("PrivateCameraWidget.onReceive click sssssssss  w");
		
	}

	
	
	/**
	 * onEnabled runs when the first instance of this provider is placed. The flag is written true
	 * only when it is not already set.
	 */
	@Override
	public void onEnabled(Context context) {
	    super.onEnabled(context);
	    DataHandler dataHandler=new DataHandler(context);
		if(!dataHandler.getWidgetAddInfo(context))
		{
			dataHandler.setWidgetAddInfo(context,true);
		}
	}
		
	
	
	/**
	 * onDeleted runs on each removal, so removing any one instance clears the flag even while
	 * other instances stay on screen.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	   
		if(DataHandler.getWidgetAddInfo(context))
		{
			DataHandler.setWidgetAddInfo(context,false);
		}
	    super.onDeleted(context, appWidgetIds);
	}
	
	@Override
	public void onDisabled(Context context) {
	    super.onDisabled(context);
	}

	

	
    /**
     * activated is the negated running state. For example, running false gives deactivate_s, the
     * activated string and white text; running true gives deactivate, deactivated and red2. The
     * hide tile follows getIsHideLock directly: true gives hidden1, activated_hide and white.
     */
    private static void setAppsStealthStatus(Context context, RemoteViews private_click) 
	{	
		boolean activated=!new DataHandler(context).get_App_Running_State(context);
		private_click.setImageViewBitmap(R.id.new_widget_appslock_activate,((BitmapDrawable)context.getResources().getDrawable(activated?R.drawable.deactivate_s:R.drawable.deactivate)).getBitmap());
		private_click.setTextViewText(R.id.widget_applock_text,context.getResources().getString(activated?R.string.activated:R.string.deactivated));
		private_click.setTextColor(R.id.widget_applock_text,context.getResources().getColor(activated?R.color.white:R.color.red2));
		boolean hidden=DataHandler.getIsHideLock(context);
		private_click.setImageViewBitmap(R.id.new_widget_appslock_hide,((BitmapDrawable)context.getResources().getDrawable(hidden?R.drawable.hidden1:R.drawable.unhidden)).getBitmap());
		private_click.setTextViewText(R.id.widget_applock_texthide,context.getResources().getString(hidden?R.string.activated_hide:R.string.activated_unhide));
		private_click.setTextColor(R.id.widget_applock_texthide,context.getResources().getColor(hidden?R.color.white:R.color.red2));
	}


	public static void changeWidgetStealth(Context context, boolean b) 
	{
		
	}


	/**
	 * Rebuilds this widget for every instance, with the same tap wiring and state painting as
	 * onUpdate except for the camera tile. Its PendingIntent opens PrivateCameraOption directly as
	 * an activity, so after this call that tap skips the login check in onReceive's private_camera
	 * branch. Request code 200 does not clash with onUpdate's, because one is an activity
	 * PendingIntent and the other a broadcast.
	 */
	public static void setPendingIntent(Context context) 
	{
		System.out.println("Hello setPendingIntent ");
		 AppWidgetManager updatewidgetManager=AppWidgetManager.getInstance(context);
	        
	        ComponentName thiswidget = new ComponentName(context, PrivateCameraWidget.class);
	        
	        Intent private_camera = new Intent(context, PrivateCameraOption.class); 
	        PendingIntent private_camera_click = PendingIntent.getActivity(context, 200, private_camera,0); 

	        Intent appslock = new Intent(context, PrivateCameraWidget.class); 
	        appslock.setAction("appslock_7");
	        PendingIntent pending_apps_lock_click= PendingIntent.getBroadcast(context, 300, appslock,0); 
	        
	        Intent change_state = new Intent(context, PrivateCameraWidget.class); 
	        change_state.setAction("change_state_4"); 
	        PendingIntent pchange_state_click= PendingIntent.getBroadcast(context, 400,change_state,0);
	        
	        Intent change_stealth_mode = new Intent(context, PrivateCameraWidget.class); 
	        change_stealth_mode.setAction("change_stealth_mode_5"); 
	        PendingIntent pchange_stealth_click= PendingIntent.getBroadcast(context, 500,change_stealth_mode,0);

	        
	        RemoteViews private_click = new RemoteViews(context.getPackageName(), R.layout.mywidget); 
	        private_click.setOnClickPendingIntent(R.id.mywed_pv, private_camera_click);
	        private_click.setOnClickPendingIntent(R.id.mywed_al, pending_apps_lock_click);
	        private_click.setOnClickPendingIntent(R.id.mywed_act, pchange_state_click);
	        private_click.setOnClickPendingIntent(R.id.hide_layout, pchange_stealth_click);
	        setAppsStealthStatus(context,private_click);

	        updatewidgetManager.updateAppWidget(thiswidget, private_click);

		
	}
	
	/**
	 * Same implicit "app_binder2" broadcast as in AppsLockWiget. Failures are ignored so
	 * openPasswordPage still starts the page.
	 */
	private void killPasswordPage(Context context)
	{
	   
	    try
	    {
	        Intent shootPswIntent= new Intent();
	        shootPswIntent.setAction("app_binder2");
	        context.sendBroadcast(shootPswIntent);
	        
	    }
	    catch(Exception e){ }
	}
    private void stealthActive(Context context)
	{
		

		
	}

	private void stealthUpdate(Context context)
	{
		
	}

	private void stealthUpdateText(RemoteViews remoteViews, Context context) 
	{
		

	} 

}
