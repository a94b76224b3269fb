package com.syrofen.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import com.syrofen.font.RobotoBoldTextView;
import com.syrofen.megoauth.AppController;
import com.syrofen.runtimepermission.IPermission;
import com.syrofen.runtimepermission.RuntimePermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The watermark footer, the Roboto views and the runtime permission helper. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void footerShowsOnTheFreePlanFromItsStartDay() {
        FrameLayout footer = new FrameLayout(activity);
        Watermark.getInstance(activity).setWatermark(footer, WatermarkUtill.WatermarkType.FOOTER);
        assertEquals(1, footer.getChildCount());
        footer.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.fitness-app.example/", opened.getDataString());

        WatermarkPref pref = WatermarkPref.getInstance(activity);
        pref.setFooterStartday(3);
        pref.setDifferenceInDays(1);
        Watermark.getInstance(activity).setWatermark(footer, WatermarkUtill.WatermarkType.FOOTER);
        assertEquals(View.GONE, footer.getVisibility());

        pref.setDifferenceInDays(3);
        pref.setPlanType("paid");
        FrameLayout paid = new FrameLayout(activity);
        Watermark.getInstance(activity).setWatermark(paid, WatermarkUtill.WatermarkType.FOOTER);
        assertEquals(View.GONE, paid.getVisibility());
        assertEquals(0, paid.getChildCount());
    }

    @Test
    public void robotoViewsUseTheAppsFonts() {
        RobotoBoldTextView view = new RobotoBoldTextView(activity);
        assertNotNull(AppController.getMonoBoldTypeface());
        assertSame(AppController.getMonoBoldTypeface(), view.getTypeface());
    }

    @Test
    public void runtimePermissionReportsGrantedAndDenied() {
        final List<String> outcome = new ArrayList<>();
        RuntimePermission permission = new RuntimePermission(activity, new IPermission() {
            @Override
            public void onPermissionGranted(String[] permissions) {
                outcome.add("granted " + Arrays.toString(permissions));
            }

            @Override
            public void onPermissionDenied() {
                outcome.add("denied");
            }
        });
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        permission.requestPermission(new String[]{Manifest.permission.CAMERA});
        permission.requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[granted [android.permission.CAMERA], denied]", outcome.toString());
    }
}
