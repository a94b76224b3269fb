package mig.app.fakelock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import mig.app.galleryv2.ApplockActivityPagerAdapter;

/**
 * The fake lock screen's pages: the given fragments.
 */
public class FakeLockPager extends ApplockActivityPagerAdapter {

    public FakeLockPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
