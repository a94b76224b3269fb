package mig.addminpermission;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import mig.app.galleryv2.DataHandler;

/**
 * The app's device administrator (uninstall protection; MainMenu removes it before uninstalling):
 * records in DataHandler whether it is active. Its policies: res/xml/demodeviceadminreceiver_policies.xml.
 */
public class DemoDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        new DataHandler(context).setIsDeviceAdminEnable(context, true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        new DataHandler(context).setIsDeviceAdminEnable(context, false);
    }
}
