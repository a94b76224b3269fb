/*
 * Shows a help page whose HTML and title come from a JSON string cached in MeHelpSharedPref under
 * the key "Help", styled by a numeric theme id and a colour string. onCreate reads the theme id
 * and colour either from AuthorisedPreference or from the static HelpConstant fields.
 * setXmlViewTheme then inflates the layout for that theme and binds its own views, after which the
 * shared header and WebView are looked up. fetchHelpRequest parses the cached JSON into a Help and
 * passes it to init, which loads the HTML with theme-dependent rewrites, picks the back icon, and
 * calls setBacgroundTheme to set titles, colours and back clicks that finish the activity.
 * Theme-specific fields are only assigned for the ids whose layout holds them, so setXmlViewTheme
 * and setBacgroundTheme must be driven by the same theme id. onResume adds a footer watermark.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

public class HelpActivity extends AppCompatActivity {

    //variable declaration

    AuthorisedPreference authorisedPreference;
    /**
     * Theme number fixed in onCreate. Its string form selects the case in setXmlViewTheme and
     * setBacgroundTheme, while init compares the int directly.
     */
    int ThemeID_Help;
    /**
     * Passed to Color.parseColor in several places, so it must be a string that method accepts,
     * such as "#3F51B5"; otherwise parsing throws.
     */
    String Theme_color_Help;
    /**
     * Looked up lazily inside setBacgroundTheme, for themes 8, 9, 10, 12, 14 and 15 only.
     */
    TextView titlehelper;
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


    //xml variable declare
    private View includeHeader;


    private ImageView help_header_image;
    private TextView txt_headername_help;
    ImageView help_header_back;
    WebView webcontent;
    private LinearLayout zomatoheader;
    private TextView zomatoimage;

    //houz view
    RelativeLayout main_layout_houzz_help;
    //iliuna view
    TextView help_textview_hcontent1;
    /**
     * Bound only by the theme 2 branch of setXmlViewTheme, and read only by the theme 2 branch of
     * setBacgroundTheme.
     */
    LinearLayout main_helpview_iluina;
    ImageView back_help_iluina;
    //leo view
    private RelativeLayout heading_leo_help;
    /**
     * Bound together with heading_leo_help only under theme 3.
     */
    TextView heading_leo_help_text;


    //Maxim frame
    FrameLayout maxim_linearid;
    /**
     * Bound only under theme 4, where setBacgroundTheme gives it a click that finishes the
     * activity.
     */
    ImageView back_maxim_help;

    /**
     * Each RGB channel of the theme colour is multiplied by this to get the status bar colour, so
     * a channel value of 200 becomes 160.
     */
    private static final float SHADE_FACTOR = 0.8f;


    //overide function
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageloader = new ImageLoader(this);
        authorisedPreference = new AuthorisedPreference(HelpActivity.this);
        // When Is_Helper_Module is true (its initial value), the stored preference supplies the
        // theme. Otherwise HelpConstant.theme_color and theme_type must be set before this
        // activity starts, since theme_color has no initial value and is parsed as a colour
        // straight away.
        if(HelpConstant.Is_Helper_Module){
            Theme_color_Help = authorisedPreference.getThemeColor();
            ThemeID_Help = authorisedPreference.getThemeId();
        }else{
            Theme_color_Help=HelpConstant.theme_color;
            ThemeID_Help=HelpConstant.theme_type;
        }
        // Must come before every findViewById below, because this is where setContentView happens.
        // The header, back icon and WebView lookups expect every chosen layout to contain
        // includeHeader and help_textview_hcontent.
        setXmlViewTheme(String.valueOf(ThemeID_Help));
        includeHeader = findViewById(R.id.includeHeader);
        help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
        txt_headername_help = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
        help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);

        webcontent = (WebView) findViewById(R.id.help_textview_hcontent);


        share = MeHelpSharedPref.getInstance(HelpActivity.this);
        gson = new Gson();

        // Runs last in onCreate because init writes into the views bound above.
        fetchHelpRequest();
    }
    //user defined fuuntion
    private void fetchHelpRequest() {

        // The string "na", in any letter case, means no help JSON is cached; the page is then left
        // without content or title.
        if (!share.getUserObject("Help").equalsIgnoreCase("na")) {
            String faqresponce = share.getUserObject("Help");
            // Any exception thrown while parsing or inside init is printed and swallowed. The
            // activity stays open with whatever had been set before the failure.
            try {
                help = gson.fromJson(faqresponce.toString(), Help.class);
                init(help);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads help.content into the WebView as UTF-8 HTML with an empty base URL. It then chooses
     * the header back icon and finishes by applying the per-theme header styling.
     */
    public void init(Help help) {

        // Theme 2 gives the page the theme colour by rewriting every literal "<body>" tag. For
        // example, "<body>Hi" with "#336699" becomes "<body bgcolor=#336699>Hi". A body tag that
        // has attributes does not match and is left as it was.
        if (ThemeID_Help == 2) {
            String content = help.content.replace("<body>", "<body bgcolor=" + Theme_color_Help + ">");
            webcontent.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        } else if (ThemeID_Help == 13) {
            String thcolor = "#FFFFFF";
            String content = help.content.replace("<body>", "<body><font color=" + thcolor + ">");
            String content3 = content.replace("</body>", "</font></body>")
                    .replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");
            webcontent.setBackgroundColor(Color.TRANSPARENT);
            webcontent.loadDataWithBaseURL("", content3, "text/html", "utf-8", "");
        } else {
            webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
        }
        Logo_View = help.ispowereplatform;
        Imagepath_help = help.appicon;

        // Themes 7, 10 and 11 share one back drawable and themes 12, 14 and 15 share another.
        // Theme 8 instead hides the back icon and puts the drawable in the header image, which is
        // why its case in setBacgroundTheme also makes that image clickable.
        if (ThemeID_Help == 7) {
            help_header_back.setImageResource(R.drawable.googleuserqueri_back);
        } else if (ThemeID_Help == 8) {
            help_header_back.setVisibility(View.GONE);
            help_header_image.setVisibility(View.VISIBLE);
            help_header_image.setImageResource(R.drawable.googleuserqueri_back);
        } else if (ThemeID_Help == 10 || ThemeID_Help == 11) {
            help_header_back.setImageResource(R.drawable.googleuserqueri_back);
        } else if (ThemeID_Help == 12 || ThemeID_Help == 14 || ThemeID_Help == 15 ) {
            help_header_back.setImageResource(R.drawable.back_megogase_theme6blu_app);
        }
        if (ThemeID_Help == 9 &&
                help_header_back.getVisibility() == View.GONE) {
        }
        // Called only after the help field is set, because several cases read help.title from it.
        setBacgroundTheme(String.valueOf(ThemeID_Help));

    }

    /**
     * Paints the shared header with the theme colour and gives the header back icon a
     * finish-on-click for every theme. It then sets per-theme title text and colours. An
     * unrecognised id reaches the default case, which only makes the header name text black.
     */
    public void setBacgroundTheme(String theme_id)
    {
        includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
        setBackNewBlueListener();
        switch (theme_id)
        {
            case "1":
                 txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            // Uses views bound only by the theme 2 case of setXmlViewTheme; under any other layout
            // these fields are null.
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
            case "3":
                heading_leo_help.setBackgroundColor(getResources().getColor(R.color.megohelp__leo_bg));
                heading_leo_help_text.setText(help.title);
                heading_leo_help_text.setTextColor(getResources().getColor(R.color.leo_help_head));
                break;
            // Relies on maxim_linearid, help_textview_hcontent1 and back_maxim_help from the theme
            // 4 case of setXmlViewTheme.
            case "4":{
                maxim_linearid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));
                back_maxim_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            }
            case "5":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "6": {
                // Looked up here rather than in setXmlViewTheme, so the id has to exist in the
                // layout inflated for theme 6.
                TextView help_header= (TextView) findViewById(R.id.help_header);
                help_header.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
            }break;
            case "7":
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                break;
            case "8": {
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                // Theme 8 hid the back icon in init, so the visible header image gets the
                // finish-on-click instead.
                setBackThemeListener();
            }

            break;
            case "9":{
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                setBackNewBlueListener();
            }

            break;
            case "10":{
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                // Themes 10 and 11 keep the back icon and also make the header image finish the
                // activity.
                setBackThemeListener();
            }

            break;
            case "11":{
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
                webcontent.setBackgroundColor(getResources().getColor(R.color.theme_blue_helpDetailBack));
                setBackThemeListener();
            }

            break;
            case "12":
            {
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
            }
            break;
            case "13":
            {

                // The title view comes from the theme 13 case of setXmlViewTheme.
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.megohelp_white));

            }break;
            case "14":
            {
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                // Theme 14 shares the trulia layout with themes 12 and 15 and differs from 15 only
                // by the bold title.
                titlehelper.setTypeface(null, Typeface.BOLD);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
            }break;
            case "15":
            {
                titlehelper = (TextView) findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_white));
            }break;
            default:
                txt_headername_help.setTextColor(getResources().getColor(R.color.megohelp_black));
                break;
        }
    }

    /**
     * Sets a darkened status bar colour, then inflates one layout per theme id and binds views
     * that exist only in that layout. Themes 12, 14 and 15 share trulia_helpview. An unknown id
     * falls back to the houzz layout used by theme 1, although setBacgroundTheme styles that case
     * differently.
     */
    public void setXmlViewTheme(String theme_id)
    {
        // Color.parseColor throws on a malformed colour string, so a bad stored colour makes
        // onCreate fail at this point.
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);
        switch (theme_id)
        {
            case "1":
                setContentView(R.layout.houzz_helpview);
                main_layout_houzz_help = (RelativeLayout) findViewById(R.id.main_layout_houzz_help);

                break;
            case "2":{
                setContentView(R.layout.iliuana_helpview);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                main_helpview_iluina = (LinearLayout) findViewById(R.id.main_helpview_iluina);
                back_help_iluina = (ImageView)findViewById(R.id.back_help_iluina);
                break;
            }
            case "3":
                setContentView(R.layout.helpview_leo);
                heading_leo_help_text = (TextView) findViewById(R.id.heading_leo_help_text);
                heading_leo_help = (RelativeLayout) findViewById(R.id.heading_leo_help);

                break;
            case "4":{
                setContentView(R.layout.maxim_helpview);
                maxim_linearid = (FrameLayout)findViewById(R.id.maxim_linearid);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                back_maxim_help = (ImageView)findViewById(R.id.back_maxim_help);
                break;
            }
            case "5":
                setContentView(R.layout.newtheme_helpview);
                break;
            case "6": {
                setContentView(R.layout.pinterest_helpview);
            }
                break;
            case "7":
                setContentView(R.layout.zomato_helpview);
                break;
            case "8":
                setContentView(R.layout.google_helpview);
                break;
            case "9":
                setContentView(R.layout.theme_blue_help);
                break;
            case "10":
                setContentView(R.layout.theme_skyblue_help);
                break;
            case "11":
                setContentView(R.layout.leo_first_helpview);
                break;
            case "12":
                setContentView(R.layout.trulia_helpview);
                break;
            case "13":
                setContentView(R.layout.maximtwo_helpview);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                break;
            case "14":
                setContentView(R.layout.trulia_helpview);
                break;
            case "15":
                setContentView(R.layout.trulia_helpview);
                break;
            default:
                setContentView(R.layout.houzz_helpview);
                break;

        }
    }

    /**
     * Does nothing below Lollipop (API 21), where Window.setStatusBarColor is unavailable.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the status bar itself.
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
     * Scales red, green and blue by SHADE_FACTOR and truncates each result; Color.rgb then returns
     * an opaque colour. For example, #3F51B5 (63, 81, 181) becomes (50, 64, 144).
     */
    public static int changeColorHSB(int brandColor) {
        int r = (int) (Color.red(brandColor) * SHADE_FACTOR);
        int g = (int) (Color.green(brandColor) * SHADE_FACTOR);
        int b = (int) (Color.blue(brandColor) * SHADE_FACTOR);
        return Color.rgb(r, g, b);
    }


    /**
     * Makes the header image act as a back button. It is used by themes whose header image is
     * visible: 8, 10 and 11.
     */
    private void setBackThemeListener() {
        help_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Makes the header back icon finish the activity. setBacgroundTheme calls it for every theme.
     */
    private void setBackNewBlueListener() {
        help_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //life cycle method
    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume into the ViewGroup with id idwatermark, looked up in whichever
        // layout setXmlViewTheme inflated.
        Watermark.getInstance(HelpActivity.this).setWatermark((ViewGroup) findViewById(R.id.idwatermark), WatermarkUtill.WatermarkType.FOOTER);
    }

}
