package mig.applock.smart;

import static mig.app.gallery.LockserviceTest.awaitWindowAsked;
import static mig.app.gallery.LockserviceTest.inFront;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;

import mig.app.gallery.Lockservice;
import mig.app.galleryv2.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.SignedIn;

/** A newly installed app offered for locking. The install and its broadcast are the phone's. */
@RunWith(RobolectricTestRunner.class)
public class GetInstallTest {

    private static final String NEW_APP = "com.instagram.android";
    private Application app;
    private ServiceController<Lockservice> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedIn.user(app);
        DataHandler.setIsGetInstallReceiver(app, true);
        Lockservice.LAST_PACKAGE = "TEST.DUMMY";
        Lockservice.password_enable = true;
        Lockservice.isWindowVisible = false;
        Lockservice.app_is_running = false;
        Lockservice.running_package = "not";
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        StoreList.SerailizedArrayList(new ArrayList<>(Collections.singletonList("com.whatsapp")), app);
        service = Robolectric.buildService(Lockservice.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /** The system's package broadcast, to the receiver the manifest names for it (Robolectric drops the filter's scheme). */
    private void added(Intent broadcast) {
        app.sendBroadcast(broadcast.setClassName(app, GetInstallBroadcast.class.getName()));
        ShadowLooper.idleMainLooper();
    }

    private GetInstallAddApp installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = "Instagram";
        shadowOf(app.getPackageManager()).installPackage(info);
        added(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        Intent offered = shadowOf(app).getNextStartedActivity();
        assertEquals(GetInstallAddApp.class.getName(), offered.getComponent().getClassName());
        assertEquals(pkg, offered.getStringExtra("packagename"));
        return Robolectric.buildActivity(GetInstallAddApp.class, offered).setup().get();
    }

    @Test
    public void aNewAppAcceptedForLockingIsLocked() {
        GetInstallAddApp offer = installed(NEW_APP);
        offer.onClickOk(null);
        ShadowLooper.idleMainLooper();
        assertTrue(offer.isFinishing());
        assertTrue(StoreList.dSerailizedArrayList(app).contains(NEW_APP));
        assertTrue("the running service took the new list", Lockservice.locked_app_list.contains(NEW_APP));
        inFront(NEW_APP);
        assertEquals(NEW_APP, awaitWindowAsked().getStringExtra("running_package"));
    }

    @Test
    public void aNewAppRefusedOrAnUpdateIsNotLocked() {
        installed(NEW_APP).onClickCancel(null);
        assertFalse(StoreList.dSerailizedArrayList(app).contains(NEW_APP));
        added(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NEW_APP)).putExtra(Intent.EXTRA_REPLACING, true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
