package mig.app.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentPager extends FragmentPagerAdapter {
    int page_Count;

    public FragmentPager(FragmentManager fm) {
        super(fm);

        page_Count = 2;
    }

    @Override
    public Fragment getItem(int arg0) {
        Bundle data = new Bundle();
        Fragment fragment = null;
        switch (arg0) {
            case 0:

                System.out.println("<<<< fragment 1");
                fragment=new Fragment1();
                data.putInt("current page", arg0 + 1);
                fragment.setArguments(data);
                break;


            case 1:

                System.out.println("<<<< fragment 2");
                Fragment2 frg2=new Fragment2();
                data.putInt("current page", arg0 + 1);
                frg2.setArguments(data);

                fragment=frg2;

                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return page_Count;
    }



}
