package mig.app.galleryv2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The main menu's pages: the given fragments.
 */
public class MainMenuPagerAdapter extends ApplockActivityPagerAdapter {

	public MainMenuPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
