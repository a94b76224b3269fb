/*
 * Opens the app from an external entry: it calls LockReciver.stealthDeactive, sets the MainMenu
 * flag tagged "from url", starts MainMenu and finishes without a layout. Its static
 * stealthDeactive puts the MainMenu launcher component back to its manifest default.
 */
package mig.privatemask;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.LockReciver;
import mig.app.galleryv2.MainMenu;

public class BlankActivityHideAppLock extends Activity{

    private DataHandler dataHandler=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataHandler=new DataHandler(this);
        System.out.println("BlankActivityHideAppLock.onCreate");
        LockReciver.stealthDeactive(this);
        MainMenu.setTrue("from url");
        Intent intent=new Intent(this,MainMenu.class);
        startActivity(intent);
        finish();
    }

    public static void stealthDeactive(Context context){
        ComponentName    component = new ComponentName(MainMenu.APP_PACKAGE_NAME,MainMenu.APP_LAUNCHER_CLASS);
        // COMPONENT_ENABLED_STATE_DEFAULT returns the component to whatever the manifest declares,
        // and DONT_KILL_APP keeps the running process alive during the change.
        context.getPackageManager().setComponentEnabledSetting(component,PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,PackageManager.DONT_KILL_APP);
        System.out.println("NewLockSettings_New.onClickHideApplock stealthDeactive " + DataHandler.getIsHideLock(context));
    }
}
