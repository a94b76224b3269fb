package mig.app.galleryv2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, in order; getItem returns the very instance, whose state the
 * screens read.
 */
public class ApplockActivityPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	public ApplockActivityPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
