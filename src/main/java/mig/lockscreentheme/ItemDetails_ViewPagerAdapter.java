package mig.lockscreentheme;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import mig.app.galleryv2.ApplockActivityPagerAdapter;

/**
 * The lock-screen themes' pages: the given fragments.
 */
public class ItemDetails_ViewPagerAdapter extends ApplockActivityPagerAdapter {

    public ItemDetails_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
