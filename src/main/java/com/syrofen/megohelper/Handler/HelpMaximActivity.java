/*
 * Shows the cached help page using the layout for theme id 2 or 4, with the content frame
 * stretched to the screen size. onCreate resolves theme id and colour the same way as
 * HelpActivity, and then lets setXmlViewTheme inflate and size the layout. Next it binds the
 * shared header views, and fetchHelpRequest parses the "Help" JSON from MeHelpSharedPref and hands
 * it to init. init loads the HTML, showing white text on a transparent background for any theme
 * except 2. It also fills the header image from a URL or local file, then calls setBacgroundTheme
 * for titles and colours.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Help;

public class HelpMaximActivity extends Activity {

    AuthorisedPreference authorisedPreference;
    int ThemeID_Help;
    String Theme_color_Help;
    private boolean HELP_LOGO = true;
    boolean Logo_View;
    private String Imagepath_help;

    private String iconurl;
    private Context mContext;
    private ImageLoader imageloader;
    private MeHelpSharedPref share;
    private Gson gson;


    private LinearLayout header_main;

    private Help help;

    private View includeHeader;
    private ImageView help_header_image;
    private TextView txt_headername_help;
    ImageView help_header_back;
    WebView webcontent;
    private LinearLayout zomatoheader;
    private TextView zomatoimage;


    TextView help_textview_hcontent1;
    LinearLayout main_helpview_iluina;
    ImageView back_help_iluina;
    FrameLayout framehelpview_iluina;
    private LinearLayout help_powerbyLinear;

    RelativeLayout main_layout_houzz_help;

    private LinearLayout heading_leo_help;
    TextView heading_leo_help_text;
    FrameLayout maxim_linearid;
    ImageView back_maxim_help;

    private static final float SHADE_FACTOR = 0.8f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which setXmlViewTheme calls below; Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        imageloader = new ImageLoader(HelpMaximActivity.this);
        authorisedPreference = new AuthorisedPreference(HelpMaximActivity.this);
        // Same source rule as HelpActivity: the stored preference is used unless Is_Helper_Module
        // is false, in which case the static HelpConstant values are used.
        if(HelpConstant.Is_Helper_Module){
            Theme_color_Help = authorisedPreference.getThemeColor();
            ThemeID_Help = authorisedPreference.getThemeId();
        }else{
            Theme_color_Help=HelpConstant.theme_color;
            ThemeID_Help=HelpConstant.theme_type;
        }
        // Only ids 2 and 4 inflate a layout here, and the lookups that follow depend on it.
        setXmlViewTheme(String.valueOf(ThemeID_Help));
        includeHeader = findViewById(R.id.includeHeader);
        help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
        txt_headername_help = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
        help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);

        webcontent = (WebView) findViewById(R.id.help_textview_hcontent);

        help_powerbyLinear = (LinearLayout) findViewById(R.id.help_powerbyLinear);

        share = MeHelpSharedPref.getInstance(HelpMaximActivity.this);
        gson = new Gson();

        fetchHelpRequest();
    }

    private void fetchHelpRequest() {

        // "na", in any letter case, marks that nothing is cached; in that case init never runs.
        if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
            String faqresponce = share.getUserObject("Help");
            try {
                help = gson.fromJson(faqresponce.toString(), Help.class);
                init(help);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Help help) {

        // Theme 2 loads the HTML unchanged. Every other id gets the white-text rewrite, so
        // "<body>x</body>" becomes "<body><font color=#FFFFFF>x</font></body>", together with a
        // transparent WebView.
        if(ThemeID_Help == 2){
            webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
        }else {
            String thcolor = "#FFFFFF";
            String content = help.content.replace("<body>", "<body><font color=" + thcolor + ">");
            String content3 = content.replace("</body>", "</font></body>")
                    .replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");
            System.out.println("check>>>>>>>==1=");
            System.out.println("check>>>>>>>==2=" + content);
            webcontent.setBackgroundColor(Color.TRANSPARENT);
            webcontent.loadDataWithBaseURL("", content3, "text/html", "utf-8", "");
        }

        Logo_View = help.ispowereplatform;
        Imagepath_help = help.appicon;

        // A path starting with "http" (which also covers "https") is fetched through ImageLoader.
        // Any other path is decoded as a local file, and decodeFile returns null for an unreadable
        // file, which leaves the image empty. A null path shows megopro_transp as the background.
        if(Imagepath_help != null){
            if(Imagepath_help.startsWith("http")){
                imageloader.DisplayImage(Imagepath_help,HelpMaximActivity.this,help_header_image);
            }else {
                Bitmap myBitmap = BitmapFactory.decodeFile(Imagepath_help);
                help_header_image.setImageBitmap(myBitmap);
            }
        }else {
            help_header_image.setBackgroundResource(R.drawable.megopro_transp);
        }
        setBacgroundTheme(String.valueOf(ThemeID_Help));
    }

    /**
     * Only themes 2 and 4 change anything. Theme 2 colours its container and wires its back icon.
     * Theme 4 colours the included header, makes its frame transparent and sets the title; its
     * back click was already wired in setXmlViewTheme.
     */
    public void setBacgroundTheme(String theme_id)
    {
        switch (theme_id)
        {
            case "2":{
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));
                back_help_iluina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                break;
            }
            case "4":{
                includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                maxim_linearid.setBackgroundColor(getResources().getColor(R.color.transparent));
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            }
            default:
                break;
        }
    }

    public void setXmlViewTheme(String theme_id)
    {
        setstatusBarColor(Color.parseColor(Theme_color_Help), HelpMaximActivity.this);
        switch (theme_id)
        {
            case "2":{
                setContentView(R.layout.iliuana_helpview);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                main_helpview_iluina = (LinearLayout) findViewById(R.id.main_helpview_iluina);
                framehelpview_iluina = (FrameLayout)findViewById(R.id.framehelpview_iluina);
                // Theme 2 frame height is 93% of the display height, truncated, so 1920 px becomes
                // 1785.
                DisplayMetrics displayMetrics = HelpMaximActivity.getDisplay(HelpMaximActivity.this);
                int height=(displayMetrics.heightPixels);
                ViewGroup.LayoutParams lm = framehelpview_iluina.getLayoutParams();
                int lineheight=(int)(height*0.93);
                lm.height=lineheight;
                framehelpview_iluina.setLayoutParams(lm);
                back_help_iluina = (ImageView)findViewById(R.id.back_help_iluina);
                break;
            }
            case "4":{
                setContentView(R.layout.maxim_helpview);
                maxim_linearid = (FrameLayout)findViewById(R.id.maxim_linearid);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                back_maxim_help = (ImageView)findViewById(R.id.back_maxim_help);
                // Theme 4 frame width is set to the full display width in pixels; the variable
                // holds a width despite its name.
                DisplayMetrics displayMetrics = HelpMaximActivity.getDisplay(HelpMaximActivity.this);
                int height=(displayMetrics.widthPixels);
                ViewGroup.LayoutParams lmwidth = maxim_linearid.getLayoutParams();
                lmwidth.width=height;
                maxim_linearid.setLayoutParams(lmwidth);
                back_maxim_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                break;
            }
            default:
                break;

        }
    }

    /**
     * Does nothing below Lollipop, where setStatusBarColor is missing; the flag lets the window
     * draw the status bar background.
     */
    @SuppressLint("NewApi")
    public static void setstatusBarColor(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));
        }
    }

    /**
     * Each channel is multiplied by 0.8 and truncated, so (63, 81, 181) becomes (50, 64, 144),
     * returned as an opaque colour.
     */
    public static int changeColorHSB(int brandColor) {
        int r = (int) (Color.red(brandColor) * SHADE_FACTOR);
        int g = (int) (Color.green(brandColor) * SHADE_FACTOR);
        int b = (int) (Color.blue(brandColor) * SHADE_FACTOR);
        return Color.rgb(r, g, b);
    }

    private void setBackThemeListener() {
        help_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void setBackNewBlueListener() {
        help_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    // get diplay matrix
    public static DisplayMetrics getDisplay(Context context) {
        // Filled from the default display of the window service, in pixels for the current
        // orientation, so height and width swap when the device rotates.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displaymetrics);
        return displaymetrics;
    }
}
