/*
 * Prompts the user about one newly installed package, named by the packagename extra, and on OK
 * adds it to the stored lock list. addPackageToService reads the serialized list through
 * StoreList, adds or removes the name without duplicating it, and writes it back. It then sends
 * broadcast code 19 to the service and starts the lock service when DataHandler reports that it is
 * not running. The two add methods differ only in the string they pass to startLockService.
 */
package mig.applock.smart;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery.AppServiceHandler;
import mig.app.gallery.CustomBradcastHandler;
import mig.app.gallery.R;
import mig.app.galleryv2.DataHandler;

public class GetInstallAddApp extends Activity {

    private String packagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_app_prompt);
        // The packagename extra is required. The prompt shows that package's label, or the raw
        // name if the package cannot be resolved.
        packagename = getIntent().getExtras().getString("packagename");
        String appName = getApplicationName(this,packagename,0);
        TextView textView_app_name = (TextView)findViewById(R.id.textView_msg2);
        textView_app_name.setText(appName+"?");
    }

    /**
     * Takes a View so it can act as a click handler. It always adds (to_add true) and then closes
     * the prompt.
     */
    public void onClickOk(View v){
        addPackageToService(packagename,this,true);
        finish();
    }
    public void onClickCancel(View v){
        finish();
    }

    public void addPackageToService1(String packagename,Context context,boolean to_add){
        ArrayList<String> locked_app_list = StoreList.dSerailizedArrayList(context);

        if(locked_app_list == null){
            locked_app_list = new ArrayList<>();
        }

        if(to_add){
            if(!locked_app_list.contains(packagename))
                locked_app_list.add(packagename);
        }

        else{
            if(locked_app_list.contains(packagename))
                locked_app_list.remove(packagename);
        }

        StoreList.SerailizedArrayList(locked_app_list,context);
        CustomBradcastHandler.sendBroadcastToService(19, context);
        DataHandler dataHandler = new DataHandler(context);
        if(!dataHandler.get_App_Running_State(context)){
            AppServiceHandler.startLockService(context,"99");
        }
    }

    /**
     * A null result from StoreList means no list has been stored yet, so the list starts empty.
     * With [a] stored and to_add true for a, the list stays [a], but it is still written back and
     * the broadcast is still sent.
     */
    public void addPackageToService(String packagename,Context context,boolean to_add){
        ArrayList<String> locked_app_list = StoreList.dSerailizedArrayList(context);

        if(locked_app_list == null){
            locked_app_list = new ArrayList<>();
        }

        if(to_add){
            if(!locked_app_list.contains(packagename))
                locked_app_list.add(packagename);
        }

        else{
            if(locked_app_list.contains(packagename))
                locked_app_list.remove(packagename);
        }

        StoreList.SerailizedArrayList(locked_app_list,context);
        CustomBradcastHandler.sendBroadcastToService(19, context);
        DataHandler dataHandler = new DataHandler(context);
        if(!dataHandler.get_App_Running_State(context)){
            AppServiceHandler.startLockService(context,"910");
        }
    }

    /**
     * file_path holds a package name here. A missing package or a null ApplicationInfo returns the
     * name unchanged. Otherwise the application label is returned, cast to String.
     */
    private String getApplicationName(Context context,String file_path,int return_type){
        final PackageManager pckManager = context.getPackageManager();
        ApplicationInfo applicationInformation;
        try {
            applicationInformation = pckManager.getApplicationInfo(file_path, return_type);
        } catch (final PackageManager.NameNotFoundException e) {
            return file_path;
        }
        final String applicationName = (String) (applicationInformation != null ? pckManager.getApplicationLabel(applicationInformation) : file_path);
        return applicationName;
    }
}
