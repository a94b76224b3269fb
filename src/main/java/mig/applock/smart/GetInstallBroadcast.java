/*
 * Reacts to package broadcasts. When the package mig.app.gallery itself is replaced, it restarts
 * the lock service and, if stealth mode is on, calls MainMenu.stealthDeactive. For any event that
 * is not a replacement, it strips the package: prefix from the data URI. For a newly added package
 * not yet in the stored lock list, and only when the install-prompt setting is on, it opens
 * GetInstallAddApp for that package. When the name contains the central service package, that
 * package's launch intent is started instead.
 */
package mig.applock.smart;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mig.app.gallery.AppServiceHandler;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;

public class GetInstallBroadcast extends BroadcastReceiver {


    /**
     * The package name used both to match installs and to look up a launch intent.
     */
    private String CENTRAL_SERVICE_PACKAGE = "mig.remote.service";

    @Override
    public void onReceive(Context context, Intent intent) {


        System.out.println("Hello GetInstallBroadcast.onReceive()");
        System.out.println("Hello GetInstallBroadcast.onReceive()22" + intent.getData().equals("package:mig.app.gallery"));

        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // Compares the whole data URI string, so only the exact package: URI of that one
            // package matches.
            if(intent.getData().toString().equals("package:mig.app.gallery"))
            {

                System.out.println("into bcast 2");

                AppServiceHandler.startLockService(context,"98");

                try
                {
                    // Any exception from the stealth check or the deactivation is swallowed. The
                    // service restart above has already run either way.
                    if(new DataHandler(context).getIsStealthMode(context))
                    {
                        MainMenu.stealthDeactive(context);

                    }
                }
                catch (Exception e){}

            }


        }


        System.out.println("Hello GetInstallBroadcast.onReceive() " + intent.getAction() + "  " + intent.getData());

        // Replacement broadcasts, and add or remove broadcasts marked with EXTRA_REPLACING, are
        // skipped, so an app update does not bring up the prompt.
        if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) || intent.getBooleanExtra(Intent.EXTRA_REPLACING,false)){
            System.out.println("alex>>>>>>>>>>>package replacing>>>>>>>>>>");
        }else {

            String packageName = intent.getData().toString();
            // For example, package:com.example.app becomes com.example.app. With no colon, indexOf
            // gives -1, so the whole string is kept.
            packageName = packageName.substring(packageName.indexOf(':') + 1);
            boolean ispackageexist = isPackageInLockedList(packageName, context);

            System.out.println("alex>>>>ispackageexist>>>>" + ispackageexist);

            if (!ispackageexist && DataHandler.getIsGetInstallReceiver(context) && intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                try {
                    // Uses contains, not equals, so any name that contains the central service
                    // package string goes to the launch branch.
                    if (!packageName.contains(CENTRAL_SERVICE_PACKAGE)) {
                        Intent addAppIntent = new Intent(context, GetInstallAddApp.class);
                        // NEW_TASK is needed to start an activity from a receiver's context.
                        // Together with MULTIPLE_TASK and EXCLUDE_FROM_RECENTS, the prompt opens
                        // in its own task and stays out of the recents list.
                        addAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        addAppIntent.putExtra("packagename", packageName);
                        context.startActivity(addAppIntent);
                    } else {
                        launhCentralService(context);
                    }
                } catch (ActivityNotFoundException e) {
                    System.out.println("Hello inside catch block GetInstallBroadcast.onReceive() " + e);
                }
            }
        }
    }

    /**
     * Returns false when no list is stored yet.
     */
    public boolean isPackageInLockedList(String packagename,Context context){
        boolean isPackageInLockedList = false;
        ArrayList<String> locked_app_list = StoreList.dSerailizedArrayList(context);
        if(locked_app_list != null){
            if(locked_app_list.contains(packagename))
                isPackageInLockedList = true;
        }
        return isPackageInLockedList;
    }

    private void launhCentralService(Context context){
        try {
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher entry. The resulting exception, and any failure to start, are caught and
            // ignored.
            Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(CENTRAL_SERVICE_PACKAGE);
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(LaunchIntent);
        }catch (Exception e){}
    }
}
