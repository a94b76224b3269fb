/*
 * Lets the user pick a cover screen from a two-page ViewPager, with a row of dot ImageViews in
 * radio_ll showing the current page. initPaging builds the two fragments and the dots in one loop,
 * so position i in the pager always matches index i in pager_status. When a page is selected, the
 * listener moves the dot selection and calls onSwapPage on that page through FakeLockCallBAck, so
 * the page re-reads the stored setting. Each resume may send the user to a password screen first,
 * and the up button and the back key both call MainMenu.setFalse as they leave.
 */
package mig.app.fakelock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.privatemask.CalculatorActivity;

public class FackLockActivity extends AppCompatActivity {
    private ViewPager content_image;
    private LinearLayout radio_ll;
    /**
     * Index of the page last reported by onPageSelected; it starts at 0 to match the pager's first
     * page.
     */
    private int current_content = 0;
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Page index saved when a scroll starts settling, read by setViewPagerStatus to pick which
     * neighbouring dot to clear.
     */
    private int prevPagerStatus = 0;
    private boolean isSwipe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_activitylayout);
        Toolbar tool = (Toolbar) findViewById(R.id.tool);
        tool.setTitle("Cover");
        tool.setTitleTextColor(Color.WHITE);


        setSupportActionBar(tool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_buttonactionbar));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color), this);
        MainMenu.setFalse("NewLocksetting : oncreate");


        radio_ll = (LinearLayout) findViewById(R.id.radio_ll);
        content_image = (ViewPager) findViewById(R.id.content_image);

        // Must run after radio_ll and content_image are found, since initPaging adds dots to one
        // and sets the adapter on the other.
        initPaging();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the password redirect
        // can happen each time this screen comes back to the front.
        checkPasswordPage();

        MainMenu.setTrue("fakelock : onresume");
    }

    // used to check is password page available so show password page
    public void checkPasswordPage() {
        System.out.println("ViewImageGallery.checkPasswordPage check password page in applock  in " + MainMenu.ask_password2);
        if (MainMenu.ask_password2) {
            DataHandler dataHandler = new DataHandler(this);
            boolean enable = DataHandler.getPrivateMAskEnable(this);
            String pass = DataHandler.getPrivateMAskPass(this);

            Intent tent = null;
            // Example: with enable true and pass "NA" (any case) or "", the else branch picks
            // V2_Password_Page_New; only a set, non-"NA" pass leads to CalculatorActivity.
            if (enable && (!pass.equalsIgnoreCase("NA")) && (!pass.equalsIgnoreCase(""))) {
                System.out.println("MainActivity.performTaskForMain 1");
                tent = new Intent(getApplicationContext(), CalculatorActivity.class);
            } else {
                System.out.println("MainActivity.performTaskForMain 2");
                tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);

            }
            // This activity is not finished, so it stays under the started screen and resumes when
            // that screen closes.
            startActivity(tent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handle action bar actions click
        switch (item.getItemId()) {
            case android.R.id.home:
                MainMenu.setFalse("NewLocksetting : oncreate clicck");
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    // paging and it's fragments are managed below this line
    private void initPaging() {
        // Emptied first so dot indexes start at 0 and line up with pager positions.
        pager_status.clear();
        List<Fragment> fragments = new Vector<>();
        // Two pages: i 0 adds FakeLockNoneFragment and i 1 adds FakeLockPromptFragment, and each
        // pass also makes one dot, so the dot count equals the page count.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                fragments.add(i, new FakeLockNoneFragment());
            } else {
                fragments.add(i, new FakeLockPromptFragment());
            }

            ImageView radioButton = new ImageView(FackLockActivity.this);
            radioButton.setBackgroundResource(R.drawable.viewpager_bottonpoints);
            radioButton.setClickable(false);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so dots sit 10 px apart whatever the screen density.
            layoutParams.setMargins(5, 0, 5, 0);
            radioButton.setLayoutParams(layoutParams);
            pager_status.add(radioButton);

            if (i == 0) {
                // Dot 0 starts selected to match the pager's first page and current_content 0.
                radioButton.setSelected(true);
            }

            radio_ll.addView(radioButton);
        }


        final FakeLockPager imageViewerAdapter = new FakeLockPager(getSupportFragmentManager(), fragments);
        content_image.setAdapter(imageViewerAdapter);
        content_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                current_content = i;
                setViewPagerStatus(current_content);
                // The cast needs the fragment at position i to implement FakeLockCallBAck; both
                // fragments added in initPaging do.
                FakeLockCallBAck fragment = (FakeLockCallBAck) imageViewerAdapter.getItem(i);
                fragment.onSwapPage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // ViewPager reports the settling state before onPageSelected for the new page, so
                // current_content here still holds the page being left.
                if (i == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
                    prevPagerStatus = current_content;

                } else {
                    isSwipe = true;
                }
            }
        });
    }


    /**
     * Selects the new dot, then clears the one on the side the user came from. Example:
     * prevPagerStatus 0 and current 1 clears dot 0; prevPagerStatus 1 and current 0 takes the else
     * branch and clears dot 1.
     */
    private void setViewPagerStatus(int current) {
        pager_status.get(current).setSelected(true);
        if (current > prevPagerStatus) {
            pager_status.get(current - 1).setSelected(false);

        } else {
            pager_status.get(current + 1).setSelected(false);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity first; MainMenu.setFalse then runs on the
        // finishing activity.
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }


    /**
     * Called from onPageSelected so a page can refresh its switch each time it is swiped into
     * view.
     */
    public interface FakeLockCallBAck {
        void onSwapPage();
    }
}
