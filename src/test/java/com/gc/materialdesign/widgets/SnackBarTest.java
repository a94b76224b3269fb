package com.gc.materialdesign.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.gc.materialdesign.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The snack bar of the private camera: the entry picked, or null when it is closed. */
@RunWith(RobolectricTestRunner.class)
public class SnackBarTest {

    @Test
    public void tellsTheEntryPickedOrNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<View> picked = new ArrayList<>();
        SnackBar bar = new SnackBar(activity, "", "", picked::add);
        bar.show();
        bar.findViewById(R.id.lay_vedio).performClick();
        assertEquals(R.id.lay_vedio, picked.get(0).getId());
        bar.cancel();
        ShadowLooper.idleMainLooper();
        assertNull(picked.get(1));
    }
}
