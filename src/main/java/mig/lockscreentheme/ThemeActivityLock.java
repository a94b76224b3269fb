/*
 * Lets the user pick a color from three parallel string-array resources and save it through
 * DataHandler. onCreate loads the arrays, and initPaging1 cuts them into pages of nine, each shown
 * by a Color_Fragment in a ViewPager. Each page's Theme_Adapter calls setBacgroundFrame when a box
 * is tapped or matches the saved color, which previews the color and stores it with its background
 * code in color and color_bg. The ripple button then asks through a GuestDisableDialog and, on
 * yes, saves both codes and finishes. The next and previous arrows, current_content and
 * onPageSelected keep the pager, its page indicators and the arrows' visibility in step.
 */
package mig.lockscreentheme;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import mig.Utility.RippleView;
import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.guestzone.GuestDisableDialog;

public class ThemeActivityLock extends AppCompatActivity {
    /**
     * Static, so it can outlive this activity; onDestroy clears it only while it still belongs to
     * this instance, so a view set by a newer instance is left in place.
     */
    static ImageView phone;
    private Toolbar toolbar;
    private ImageView next;
    private ImageView previous;
    private RippleView rippleView1;
    private List<String> color_name;
    private List<String> color_code;
    private List<String> color_name_forbg;
    /**
     * Index of the page on screen; onPageSelected writes it, and the arrow buttons step from it.
     */
    private int current_content = 0;
    /**
     * Page index captured when a scroll starts settling; setViewPagerStatus compares it with the
     * new page to tell which neighbouring indicator to clear.
     */
    private int prevPagerStatus = 0;
    private boolean isSwipe = true;
    /**
     * One indicator view per page, indexed by page position, with the selected state marking the
     * page shown.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    private ViewPager content_image;
    private TextView apply;
    private FrameLayout banner,frameLayout;
    private Theme_Adapter adapter;
    /**
     * Last color chosen on any page, with its background code; both stay null until an adapter
     * calls setBacgroundFrame.
     */
    private String  color,color_bg;
    private GuestDisableDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Its pages take their data in their constructors and are built again below, so the saved
        // ones are not restored: the system could not re-create them.
        super.onCreate(null);
        setContentView(R.layout.theme_mainactivity);
        iniHeader();
        // The three arrays are parallel: index i of each describes the same color, and initPaging1
        // slices all three with the same bounds, so the other two must be at least as long as the
        // names.
        color_name= Arrays.asList(getResources().getStringArray(R.array.color_namearray));
        color_code=Arrays.asList(getResources().getStringArray(R.array.color_code_array));
        color_name_forbg=Arrays.asList(getResources().getStringArray(R.array.color_code_array_forbg));
        content_image=(ViewPager)findViewById(R.id.content_image);
        previous=(ImageView)findViewById(R.id.previous);
        phone=(ImageView)findViewById(R.id.phone);
        next=(ImageView)findViewById(R.id.next);
        MainMenu.setFalse("NewLocksetting : oncreate");
        frameLayout=(FrameLayout)findViewById(R.id.frame);
        apply=(TextView)findViewById(R.id.apply);
        rippleView1 = (RippleView) findViewById(R.id.more);
        banner = (FrameLayout) findViewById(R.id.banner);
        Utility.callBannerAd(this,banner);
        rippleView1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // This check on the chosen color decides between the dialog that saves and one
                // whose buttons only close it.
                if(Utility.isValid(color))
                {
                    dialog=new GuestDisableDialog(ThemeActivityLock.this, "theme_type", new GuestDisableDialog.SetOnDialogListner() {
                        @Override
                        public void onYes() {
                            // Stores both codes before finishing; finish() only schedules the
                            // activity's end, so dismissing the dialog afterwards still runs.
                            DataHandler.setThemeColor(ThemeActivityLock.this,color);
                            System.out.println("PassWordPage_call.iniButtonStyle check color lock theme"+color_bg);
                            DataHandler.setThemeColorFORBG(ThemeActivityLock.this,color_bg);
                            finish();
                            dialog.dismiss();
                        }
                        @Override
                        public void onNo() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                else {
                    dialog=new GuestDisableDialog(ThemeActivityLock.this, "theme_typeblank", new GuestDisableDialog.SetOnDialogListner() {
                        @Override
                        public void onYes() {
                            dialog.dismiss();

                        }
                        @Override
                        public void onNo() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                // Runs right after either dialog is shown, not after the user answers it.
                MainMenu.setFalse("NewLocksetting : oncreate clicck");
            }
        });
        initPaging1();
    }
    /**
     * Called by Theme_Adapter on bind and on tap: keeps the pair for the save button and previews
     * the color on the frame. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse, such as an empty one.
     */
    public void setBacgroundFrame(String color,String color_bg)
    {
        this.color=color;
        this.color_bg=color_bg;
        System.out.println("ThemeActivityLock.setBacgroundFrame check color set "+color+"\t\t"+color_bg);
        frameLayout.setBackgroundColor(Color.parseColor(color));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity comes to the front, the password page is opened on top of it
        // while MainMenu.ask_password2 is set.
        checkPasswordPage();
        MainMenu.setTrue("fakelock : onresume");
    }
    public void checkPasswordPage()
    {
        if (MainMenu.ask_password2) {
            Intent tent = new Intent(getApplicationContext(), V2_Password_Page_New.class);
            startActivity(tent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainMenu.setFalse("NewLocksetting : oncreate clicck");
    }

    @Override
    protected void onDestroy() {
        if (phone != null && phone.getContext() == this)
            phone = null;
        super.onDestroy();
    }

    private void iniHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // The up arrow reaches onOptionsItemSelected as android.R.id.home and is routed to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Utility.setstatusBarColor(getResources().getColor(R.color.theme_color),this);
    }
    /**
     * Builds one Color_Fragment and one indicator per page of nine colors, installs them in the
     * pager, then wires the arrows and the page listener. With no colors the pager gets an empty
     * list.
     */
    private void initPaging1() {
        pager_status.clear();
        List<Fragment> fragments = new Vector<Fragment>();
        if(color_name!=null&&color_name.size()>0) {
            // Colors are split into pages of 9; a last partial page holds the remainder
            int lenght = color_name.size() / 9;
            int lenght_remain = color_name.size() % 9;
            if (lenght_remain > 0)
                lenght++;
            // j moves in step with i and is the index of page i's first color.
            for (int i = 0, j = 0; i < lenght; i++, j = j + 9) {
                Bundle bundle = new Bundle();
                ColorName colorName=new ColorName();
                // Only the last page can be partial. With 20 colors, 20 / 9 = 2 with remainder 2,
                // so there are 3 pages: pages 0 and 1 take 0-8 and 9-17, and page 2 matches this
                // test and takes 18-19. With 18 colors the remainder is 0, there are 2 pages, and
                // i never reaches 2, so both take a full nine.
                if (i == color_name.size() / 9) {
                    colorName.color_name=color_name.subList(j, j + lenght_remain);
                    colorName.color_code=color_code.subList(j,j+lenght_remain);
                    colorName.color_code_bg=color_name_forbg.subList(j,j+lenght_remain);
                }
                else
                {
                    colorName.color_name=color_name.subList(j,j+9);
                    colorName.color_code=color_code.subList(j,j+9);
                    colorName.color_code_bg=color_name_forbg.subList(j,j+9);

                }
                Fragment theme1item = new Color_Fragment(colorName);
                // The bundle is empty; the page's data travels only through the constructor.
                theme1item.setArguments(bundle);
                fragments.add(i, theme1item);
                ImageView imageView = new ImageView(this);
                imageView.setClickable(false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 0, 5, 0);
                imageView.setLayoutParams(lp);
                pager_status.add(imageView);
                // The pager opens on page 0, so its indicator starts selected.
                if (i == 0)
                    imageView.setSelected(true);
            }
        }
        content_image.setAdapter(new ItemDetails_ViewPagerAdapter(getSupportFragmentManager(), fragments));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index to its page range, so pressing next on the last page
                // or previous on the first does not move past the ends.
                content_image.setCurrentItem(current_content + 1);
            }
        });


        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                content_image.setCurrentItem(current_content - 1);

            }
        });

        content_image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 2 is SCROLL_STATE_SETTLING, which ViewPager reports before onPageSelected,
                // so current_content still holds the page being left.
                if(state==2 && isSwipe)
                    prevPagerStatus = current_content;
                else
                    isSwipe = true;
            }


            @Override
            public void onPageSelected(int position) {
                // Hides previous on page 0 and next on the last page. With 20 colors the last
                // index is 20 / 9 = 2, taken by the remainder test; with 18 it is 18 / 9 - 1 = 1,
                // taken by the exact test. Every other page shows both arrows.
                current_content = position;
                setViewPagerStatus(current_content);
                System.out.println("MainActivity.onPageScrollStateChanged"+position);
                if (position == 0) {
                    previous.setVisibility(View.INVISIBLE);
                    next.setVisibility(View.VISIBLE);
                } else if (position == color_name.size() / 9 && color_name.size() % 9 > 0) {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.INVISIBLE);
                } else if (position == (color_name.size() / 9) - 1 && color_name.size() % 9 == 0) {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.INVISIBLE);
                }
                else {
                    previous.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Selects the new page's indicator and clears the one beside it on the side it came from:
     * going from 1 to 2 clears 1, going from 2 to 1 clears 2. This expects moves of one page at a
     * time.
     */
    private void setViewPagerStatus(int currentStatus) {
        pager_status.get(currentStatus).setSelected(true);

        if(currentStatus>prevPagerStatus)
            pager_status.get(currentStatus-1).setSelected(false);
        else
            pager_status.get(currentStatus+1).setSelected(false);



    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar's up arrow through onBackPressed, so MainMenu.setFalse runs just as
        // for the hardware back key.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
