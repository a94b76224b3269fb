/*
 * A short-lived screen that turns the app lock on from the widget. Unless it was started with
 * "from" equal to "500", it stores a false running state, repaints both widgets as activated,
 * sends code 2 to the service through CustomBradcastHandler, shows a toast and closes.
 */
package mig.appslock.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

public class DeactivateApp extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcomeprompt_i);
        
        String fromWhere = getIntent().getStringExtra("from");
        try
        {
            if(fromWhere != null && fromWhere.equals("500"))
            {
                finish();
            }
            else
            {
                DataHandler dataHandler=new DataHandler(this);
                dataHandler.set_App_Running_State(this,false);
                AppsLockWiget.changeWidgetBG(DeactivateApp.this,true);
                CustomBradcastHandler.sendBroadcastToService(2,this);
                Toast.makeText(this,"Apps Lock Activated",Toast.LENGTH_LONG).show();
                finish();
            }
        }
        catch(Exception e){ }
    }
}
