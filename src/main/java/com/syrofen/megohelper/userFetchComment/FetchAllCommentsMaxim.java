/*
 * A dialog that lists a given set of comment records in a ListView, with a header styled from the
 * global theme colour and type in HelpConstant. The constructor only stores the context and the
 * list. onCreate then picks the layout, styles the header by theme type, and binds the list
 * through FatchCommentAdapter, passing it the theme type as a string.
 */
package com.syrofen.megohelper.userFetchComment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;

import java.util.ArrayList;

public class FetchAllCommentsMaxim extends Dialog {
	ListView listView;
	FetchFAQCommentResponse responcefaq;
	ArrayList<FetchCommentDetail>commentdetailAll;
	 Gson gson;
	 private Context context;
	 TextView headrecentcomment;
	 private MeHelpSharedPref share;
	 LinearLayout actionHeaderId,linearmaximid;

	 String UrlDownload,colour_theme,themetypeint;
	 TextView titleactionbar,txt_headername_commment;
	 ImageView imageView_back_comment;
	View includethemefive;
	
	public FetchAllCommentsMaxim(Context context, int theme,ArrayList<FetchCommentDetail>commentdetailAll) {
		// The theme argument is a dialog style resource handed to Dialog, for example
		// R.style.CustomDialog when the adapter opens this dialog.
		super(context,theme);
		this.context=context;
		this.commentdetailAll=commentdetailAll;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features cannot be requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.allcomment);
		colour_theme=HelpConstant.theme_color;
		themetypeint=String.valueOf(HelpConstant.theme_type);
		// Replaces the allcomment layout just set with allcommentmaximdialog, so every
		// findViewById below resolves against this second layout.
		setViewForAllComment();
		// Theme type 9 uses an included header bar; every other type sizes the list container and
		// colours the action header instead.
		if (themetypeint.equalsIgnoreCase("9")) {
			includethemefive=findViewById(R.id.includethemefive);
			// Color.parseColor throws IllegalArgumentException if HelpConstant.theme_color is not
			// a valid colour string.
			includethemefive.setBackgroundColor(Color.parseColor(colour_theme));
			txt_headername_commment=(TextView) findViewById(R.id.txt_headername_FAQ);
			txt_headername_commment.setTextColor(context.getResources().getColor(R.color.megohelp_white));
			txt_headername_commment.setText(context.getString(R.string.helper_user_queries));
			imageView_back_comment=(ImageView) findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
			
		}else{
		 actionHeaderId=(LinearLayout) findViewById(R.id.actionHeaderId);
		 linearmaximid=(LinearLayout) findViewById(R.id.linearmaximid);
		 DisplayMetrics dm= getDisplay(context);
		 int height = dm.heightPixels;
		 ViewGroup.LayoutParams lm=linearmaximid.getLayoutParams();
		 // The container height is 70% of the screen height, truncated to an int, so a 1920 px
		 // screen gives 1344 px.
		 int lineheight=(int) (height *0.7);
		 lm.height=lineheight;
		 linearmaximid.setLayoutParams(lm);
		 actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));
		 titleactionbar=(TextView) findViewById(R.id.titleactionbar);
		 headrecentcomment=(TextView) findViewById(R.id.headrecentcomment);
		 // Only theme 6 sets the recent-comment heading's text and colour; other types keep
		 // whatever the layout declares.
		 if (themetypeint.equalsIgnoreCase("6")) {
			 headrecentcomment.setText(context.getString(R.string.helper_RECENT_COMENT));
			 headrecentcomment.setTextColor(context.getResources().getColor(R.color.pinterest_color_faq1));
		}
		 
		 	titleactionbar.setText(context.getResources().getString(R.string.all_comments)); 
		 	titleactionbar.setTextColor(context.getResources().getColor(R.color.helper_white));
			 ImageView faq_back_megohelper=(ImageView) findViewById(R.id.faq_back_megohelper);
			 faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
				}
			});
		}
		gson = new Gson();
		share = MeHelpSharedPref.getInstance(context);
		listView=(ListView)findViewById(R.id.listView);
		// The adapter receives the theme type as the same string compared above, for example "9".
		FatchCommentAdapter fatchCommentAdapter=new FatchCommentAdapter(context, commentdetailAll, themetypeint);
		listView.setAdapter(fatchCommentAdapter);
		fatchCommentAdapter.notifyDataSetChanged();
	
	
	}

	private void setViewForAllComment() {
		setContentView(R.layout.allcommentmaximdialog);
	}
	/**
	 * Reads the default display's metrics through WindowManager; because it is static it works
	 * from any Context, not only from this dialog.
	 */
	public static DisplayMetrics getDisplay(Context context) {
	    DisplayMetrics dm = new DisplayMetrics();
	    @SuppressWarnings("static-access")
	    WindowManager wm = (WindowManager)context.getSystemService(context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(dm);
	    return dm;
	}
}
