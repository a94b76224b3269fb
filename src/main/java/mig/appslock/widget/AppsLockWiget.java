/*
 * Drives a home-screen widget that toggles the app lock and mirrors the lock state on the second
 * widget kind. onUpdate paints each instance from the stored running state, where false is shown
 * as activated, and wires taps to a "MyLock" broadcast back to this class. onReceive routes that
 * tap by login and lock state to the login form, the password page, or DeactivateApp. The static
 * changeWidgetBG and changeWidgetBG1 let other code repaint both widget kinds after the state
 * changes. Each ends with PrivateCameraWidget.setPendingIntent, which rebuilds that widget from
 * storage.
 */
package mig.appslock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RemoteViews;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2UserLoginForm1_New;

public class AppsLockWiget extends AppWidgetProvider 
{
    DataHandler dataHandler;
    boolean lock_status=false;
    
    
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) 
	{
	    
		   // Pushes a bare layout to every instance of this provider before the loop. Each
		   // instance is then overwritten with its own fully wired views, so nothing visible
		   // remains from this step.
		   RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.applock_widget);
	        ComponentName thiswidget = new ComponentName(context, AppsLockWiget.class); 
	        appWidgetManager.updateAppWidget(thiswidget, remoteViews);
	        
	        for (int i = 0; i < appWidgetIds.length; i++) 
	        {
	            
	            Intent apps_lock = new Intent(context, AppsLockWiget.class); 
	            
	            apps_lock.setAction("MyLock");

	            
	            // Request code 100 + 1 = 101 with flags 0. changeWidgetBG uses the same action,
	            // component and code, so both calls resolve to one shared PendingIntent, and
	            // repainting from either place keeps the tap working.
	            PendingIntent pending_image_click = PendingIntent.getBroadcast(context, 100 + 1, apps_lock,
	                    0);
	            // Fresh RemoteViews for each instance, so click and state actions from an earlier
	            // iteration are not carried over.
	            remoteViews = new RemoteViews(context.getPackageName(), R.layout.applock_widget);
	            remoteViews.setOnClickPendingIntent(R.id.app_lock_activate_layout, pending_image_click);
	            
	            DataHandler dataHandler=new DataHandler(context);
                // Read fresh for every instance. A false running state is painted as activated
                // (select icon, white text) and true as deactivated (unselect icon, red2 text).
                // This matches DeactivateApp, which stores false and then shows activated.
                boolean lock_status=dataHandler.get_App_Running_State(context);
                if(!lock_status)
                {
                    remoteViews.setImageViewBitmap( R.id.app_lock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.select)).getBitmap() );
                    remoteViews.setTextViewText( R.id.app_lock_activate_text,context.getResources().getString(R.string.activated));
                    remoteViews.setTextColor(R.id.app_lock_activate_text, context.getResources().getColor(R.color.white));
                }
                else
                {
                    remoteViews.setImageViewBitmap( R.id.app_lock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.unselect)).getBitmap() );
                    remoteViews.setTextViewText( R.id.app_lock_activate_text,context.getResources().getString(R.string.deactivated));
                    remoteViews.setTextColor(R.id.app_lock_activate_text, context.getResources().getColor(R.color.red2));
                }
	            
	            // Sent by id, so only this one instance receives these views.
	            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);

	        }
	}

	
	@Override
	public void onReceive(Context context, Intent intent) {
	    // super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
	    // the other callbacks. Only the custom "MyLock" action is handled below; a null intent or
	    // action does nothing more.
	    super.onReceive(context, intent);
	    if (intent != null && intent.getAction() != null)
        {
            if (intent.getAction().equals("MyLock"))
            {
              
                // A user who is not logged in goes straight to the login form. The lock state is
                // read only after login is confirmed.
                if(new DataHandler(context).getIsLogined(context))
                {
                    // A false running state is shown as activated, and the password page must be
                    // passed before the lock can change.
                    if(!new DataHandler(context).get_App_Running_State(context))
                    {
                        
                        // The broadcast goes first so an already open password page can close
                        // before a new one starts in its own task.
                        killPasswordPage(context);
                        Intent intent_login = new Intent(context,V2_Password_Page_New.class);
                        // data "4" selects the page's mode. PrivateCameraWidget's change_state_4
                        // tap uses the same code.
                        intent_login.putExtra("data", "4");
                        intent_login.putExtra("appdeatils", MainMenu.APP_PACKAGE_NAME);
                        intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(intent_login);
                        
                        
                    }
                    else
                    {
                        // A true running state is shown as deactivated. DeactivateApp stores false
                        // and repaints both widgets as activated without asking for the password.
                        Intent intent_login = new Intent(context,DeactivateApp.class);
                        intent_login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        context.startActivity(intent_login);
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
	}
	
	
	
	@Override
	public void onEnabled(Context context) {
	    super.onEnabled(context);
	}
	
	
    /**
     * Repaints the lock tile on both widget kinds for all their instances. activate true shows
     * select or deactivate_s with the activated text in white; false shows unselect or deactivate
     * with the deactivated text in red2. Callers must store the new state first, because the
     * closing setPendingIntent call repaints PrivateCameraWidget from storage and replaces what
     * was pushed here.
     */
    public static void changeWidgetBG(Context context, boolean activate)
    {
        
        Intent apps_lock = new Intent(context, AppsLockWiget.class); 
        
        apps_lock.setAction("MyLock");

        
        PendingIntent pending_image_click = PendingIntent.getBroadcast(context, 100 + 1, apps_lock,
                0);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.applock_widget);
        remoteViews.setOnClickPendingIntent(R.id.app_lock_activate_layout, pending_image_click);
        AppWidgetManager updatewidgetManager=AppWidgetManager.getInstance(context);
        ComponentName thiswidget = new ComponentName(context, AppsLockWiget.class);
        if(activate)
        {
            remoteViews.setImageViewBitmap( R.id.app_lock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.select)).getBitmap() );
            remoteViews.setTextViewText( R.id.app_lock_activate_text,context.getResources().getString(R.string.activated));
            remoteViews.setTextColor(R.id.app_lock_activate_text, context.getResources().getColor(com.fenririx.Engine.R.color.white));
        }
        else
        {
            remoteViews.setImageViewBitmap( R.id.app_lock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.unselect)).getBitmap() );
            remoteViews.setTextViewText( R.id.app_lock_activate_text,context.getResources().getString(R.string.deactivated));
            remoteViews.setTextColor(R.id.app_lock_activate_text, context.getResources().getColor(com.fenririx.Engine.R.color.red2));
        }
        // Updating by ComponentName replaces the views of every placed instance of this provider
        // at once.
        updatewidgetManager.updateAppWidget(thiswidget, remoteViews);
        
        
        AppWidgetManager mywidgetManager=AppWidgetManager.getInstance(context);
        RemoteViews mywidgetViews=new RemoteViews(context.getPackageName(), R.layout.mywidget);
        ComponentName mywidget = new ComponentName(context, PrivateCameraWidget.class);
        if(activate)
        {
            mywidgetViews.setImageViewBitmap( R.id.new_widget_appslock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.deactivate_s)).getBitmap() );
            mywidgetViews.setTextViewText( R.id.widget_applock_text,context.getResources().getString(R.string.activated));
            mywidgetViews.setTextColor(R.id.widget_applock_text, context.getResources().getColor(com.fenririx.Engine.R.color.white));
        }
        else
        {
            mywidgetViews.setImageViewBitmap( R.id.new_widget_appslock_activate,((BitmapDrawable)context.getResources().getDrawable(R.drawable.deactivate)).getBitmap() );
            mywidgetViews.setTextViewText( R.id.widget_applock_text,context.getResources().getString(R.string.deactivated));
            mywidgetViews.setTextColor(R.id.widget_applock_text, context.getResources().getColor(com.fenririx.Engine.R.color.red2));
        }
        mywidgetManager.updateAppWidget(mywidget, mywidgetViews);

        PrivateCameraWidget.setPendingIntent(context);
    }
    
    
    /**
     * Repaints the hide tile of PrivateCameraWidget. activate true shows hidden1 with
     * activated_hide in white; false shows unhidden with activated_unhide in red2. As in
     * changeWidgetBG, setPendingIntent then rebuilds the widget from DataHandler.getIsHideLock, so
     * the stored hide flag must already hold the new value.
     */
    public static void changeWidgetBG1(Context context, boolean activate)
    {
        
        Intent apps_lock = new Intent(context, AppsLockWiget.class); 
        
        apps_lock.setAction("MyLock");

        
        PendingIntent pending_image_click = PendingIntent.getBroadcast(context, 100 + 1, apps_lock,
                0);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.applock_widget);
        remoteViews.setOnClickPendingIntent(R.id.app_lock_activate_layout, pending_image_click);
        AppWidgetManager updatewidgetManager=AppWidgetManager.getInstance(context);
        ComponentName thiswidget = new ComponentName(context, AppsLockWiget.class);
        
        AppWidgetManager mywidgetManager=AppWidgetManager.getInstance(context);
        RemoteViews mywidgetViews=new RemoteViews(context.getPackageName(), R.layout.mywidget);
        ComponentName mywidget = new ComponentName(context, PrivateCameraWidget.class);
        if(activate)
        {
            mywidgetViews.setImageViewBitmap( R.id.new_widget_appslock_hide,((BitmapDrawable)context.getResources().getDrawable(R.drawable.hidden1)).getBitmap() );
            mywidgetViews.setTextViewText( R.id.widget_applock_texthide,context.getResources().getString(R.string.activated_hide));
            mywidgetViews.setTextColor(R.id.widget_applock_texthide, context.getResources().getColor(com.fenririx.Engine.R.color.white));
        }
        else
        {
            mywidgetViews.setImageViewBitmap( R.id.new_widget_appslock_hide,((BitmapDrawable)context.getResources().getDrawable(R.drawable.unhidden)).getBitmap() );
            mywidgetViews.setTextViewText( R.id.widget_applock_texthide,context.getResources().getString(R.string.activated_unhide));
            mywidgetViews.setTextColor(R.id.widget_applock_texthide, context.getResources().getColor(com.fenririx.Engine.R.color.red2));
        }
        mywidgetManager.updateAppWidget(mywidget, mywidgetViews);

        PrivateCameraWidget.setPendingIntent(context);
    }
    
    /**
     * Sends an implicit "app_binder2" broadcast to any receiver registered for it. Any exception
     * is dropped so the caller still launches its activity.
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
	
}
