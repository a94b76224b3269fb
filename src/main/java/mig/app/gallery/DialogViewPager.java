package mig.app.gallery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.LinearLayout;

import mig.app.galleryv2.MainMenu;

public class DialogViewPager extends FragmentActivity {
    ViewPager v_pager;
    LinearLayout forfragment1, forfragment2;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.applock_dialogviewpager);
        MainMenu.ask_password2 = false;

        forfragment1 = (LinearLayout) findViewById(R.id.forfragment1);
        forfragment2 = (LinearLayout) findViewById(R.id.forfragment2);


        v_pager = (ViewPager) findViewById(R.id.pager);
        FragmentManager fm = getSupportFragmentManager();
        FragmentPager fragmentPager = new FragmentPager(fm);

        v_pager.setAdapter(fragmentPager);

        if (v_pager.getCurrentItem() == 0) {

            forfragment1.setVisibility(View.VISIBLE);
            forfragment2.setVisibility(View.GONE);

        } else if (v_pager.getCurrentItem() == 1) {

            forfragment2.setVisibility(View.VISIBLE);
            forfragment1.setVisibility(View.GONE);
        }


        v_pager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {


            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

                if (v_pager.getCurrentItem() == 0) {
                    forfragment1.setVisibility(View.VISIBLE);
                    forfragment2.setVisibility(View.GONE);

                } else if (v_pager.getCurrentItem() == 1) {
                    forfragment2.setVisibility(View.VISIBLE);
                    forfragment1.setVisibility(View.GONE);
                }

            }
        });


    }

    public void fragmentChanger() {
        v_pager.setCurrentItem(1);
    }

}
