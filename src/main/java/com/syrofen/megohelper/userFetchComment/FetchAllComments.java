/*
 * Shows a list of comments on a screen styled by a theme id and colour. onCreate reads the theme
 * from the auth preferences or from HelpConstant, sets the content layout for that id, then styles
 * the header and back button, whose view ids differ between theme 9 and the rest. The comments
 * arrive as a serializable intent extra and go to FatchCommentAdapter together with the same theme
 * id. onResume adds a footer watermark each time the screen returns.
 */
package com.syrofen.megohelper.userFetchComment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.util.ArrayList;

public class FetchAllComments extends Activity {
    ListView listView;
    Gson gson;
    FetchFAQCommentResponse responcefaq;
    ImageView imageView_back_comment;
    TextView title_recentcomment;

    TextView txt_headername_commment;
    String UrlDownload;
    String themetypeint;
    LinearLayout relativeLayoutForHeader;
    TextView titleactionbar;
    LinearLayout actionHeaderId;
    String colour_theme;
    private MeHelpSharedPref share;
    AuthorisedPreference authorisedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, which is why it comes
        // ahead of setViewForAllComment.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(this);
        // When the helper runs as a module, the theme comes from the stored auth preferences;
        // otherwise it comes from the static HelpConstant values.
        if (HelpConstant.Is_Helper_Module) {
            colour_theme = authorisedPreference.getThemeColor();
            themetypeint = String.valueOf(authorisedPreference.getThemeId());
        } else {
            colour_theme = HelpConstant.theme_color;
            themetypeint = String.valueOf(HelpConstant.theme_type);
        }
        // The layout must be set before the findViewById calls below, which return null for views
        // not in the current layout.
        setViewForAllComment(themetypeint);
        // Theme 9's layout uses its own header ids, so it is styled separately from every other
        // theme.
        if (themetypeint.equalsIgnoreCase("9")) {
            relativeLayoutForHeader = (LinearLayout) findViewById(R.id.includethemefive);
            // parseColor expects "#RRGGBB" or "#AARRGGBB" text and throws IllegalArgumentException
            // on anything else.
            relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_theme));
            txt_headername_commment = (TextView) findViewById(R.id.txt_headername_FAQ);
            txt_headername_commment.setTextColor(getResources().getColor(R.color.megohelp_white));
            txt_headername_commment.setText(getString(R.string.all_comments));
            imageView_back_comment = (ImageView) findViewById(R.id.imageView_back_faq);
            imageView_back_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            actionHeaderId = (LinearLayout) findViewById(R.id.actionHeaderId);
            actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));
            titleactionbar = (TextView) findViewById(R.id.titleactionbar);
            titleactionbar.setText(getResources().getString(R.string.all_comments));
            titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));

            final ImageView faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
            if (themetypeint.equalsIgnoreCase("7")) {
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
                // title_recentcomment is assigned only in setViewForAllComment's theme 7 case, so
                // it is checked before use.
                if (title_recentcomment != null) {
                    title_recentcomment.setText("All Tickets");
                }
            } else if (themetypeint.equalsIgnoreCase("2")) {
                faq_back_megohelper.setImageResource(R.drawable.btn_back_illuana);
            } else if (themetypeint.equalsIgnoreCase("11") || themetypeint.equalsIgnoreCase("12") || themetypeint.equalsIgnoreCase("14")) {
                faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
            } else if (themetypeint.equalsIgnoreCase("15")) {
                faq_back_megohelper.setImageResource(R.drawable.back_megogase_theme6blu_app);
            }

            faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }


        gson = new Gson();
        share = MeHelpSharedPref.getInstance(this);
        listView = (ListView) findViewById(R.id.listView);
        // "commentList" must hold a serializable ArrayList of FetchCommentDetail; the adapter
        // reads its size, so the extra has to be present.
        ArrayList<FetchCommentDetail> commentDetails = (ArrayList<FetchCommentDetail>) getIntent().getSerializableExtra("commentList");
        FatchCommentAdapter fatchCommentAdapter = new FatchCommentAdapter(this, commentDetails, themetypeint);
        listView.setAdapter(fatchCommentAdapter);
        fatchCommentAdapter.notifyDataSetChanged();
    }

    public void showToast(String message) {
        // Shows the message after a fixed label for a short duration.
        Toast.makeText(this, "value of json==" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ids without a case here, such as "1", "4" or "6", use the default screen layout; the row
     * layout for each id is chosen separately in the adapter.
     */
    private void setViewForAllComment(String themetypeint) {
        switch (themetypeint) {
            case "2":
                setContentView(R.layout.allcommentthemeiluiana);
                break;
            case "3":
                setContentView(R.layout.allcommentthemeleo);
                break;
            case "5":
                setContentView(R.layout.allcommentthemeiluiana);
                break;
            case "7":
                setContentView(R.layout.allticketsforzomato);
                title_recentcomment = (TextView) findViewById(R.id.title_recentcomment);
                break;
            case "9":
                setContentView(R.layout.allcommentthemefive);
                break;
            case "11":
                setContentView(R.layout.allcommentleo_first);
                break;
            case "12":
                setContentView(R.layout.allcomment_leosecond);
                break;
            case "13":
                setContentView(R.layout.maximtwo_allcomment);
                break;
            case "14":
                setContentView(R.layout.allcomment_maximone);
                break;
            case "15":
                setContentView(R.layout.allcomment_trulia);
                break;

            default:
                setContentView(R.layout.allcomment);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while placing the watermark footer is caught and discarded, so it never
        // stops the screen from resuming.
        try {
            Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(R.id.idallcomentwatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception ex) {
        }
    }

}
