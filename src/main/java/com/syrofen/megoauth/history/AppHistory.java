/*
 * Shows a user's coin history in two grids, one for coins earned and one for coins redeemed, and
 * restyles the header, tabs and grids according to a numeric theme. onCreate reads the page type,
 * theme colour and cached JSON from AuthorisedPreference, inflates a header layout, looks up the
 * views and then runs setAllProperties. setAllProperties fills the grids from the cache before
 * asking AuthController for fresh data. Results return through onResponseObtained with code 3 for
 * earned and 4 for redeemed; each is saved back to preferences and parsed by getAppEarnedResponse
 * or getAppRedeemResponse into rows for AppAdaptorr. The page type decides which tab is emphasised
 * and which request goes out; only type 3 chains the redeem request after the earned one and lets
 * the tab buttons flip the ViewSwitcher.
 */
package com.syrofen.megoauth.history;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.R;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.incoming.AppEarnedResponse;
import com.syrofen.rest.incoming.AppRedeemResponse;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetRedeemHistory;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the AuthResponse callback for both history requests, so
 * network results and taps all act on the same view fields bound in onCreate.
 */
public class AppHistory extends Activity implements AuthResponse, Serializable, View.OnClickListener  {

	/**
	 * Fixed stream id for the Serializable contract, so the serialized form of this class does not
	 * depend on a computed default id.
	 */
	private static final long serialVersionUID = 4002589060193549809L;
	
	public static final String TYPE="meward_type";

	/**
	 * Child indices inside viewSwitcher: the earn grid is expected as child 0 and the redeem grid
	 * as child 1, and both onClick and setAllProperties compare or set the displayed child using
	 * these values.
	 */
	private static final int EARN_VIEW=0;

	private static final int REDEEM_VIEW=1;
	
	private GridView earnListView,redeemListView;

	private FrameLayout earn_title,redeem_title;

	private ImageView backButton;

	private RelativeLayout rl_actionbar;

	private View app_first_view, app_second_view;

	private ViewSwitcher viewSwitcher;

	private TextView no_data_earn, inapp_no_data_redeem,txt_coin_value;

	private TextView total_coins;

	private TextView btn_earn,btn_redeem;

	/**
	 * Set by setEarnData and replaced with a new instance on each non-empty earned result; the
	 * redeem adapter below is handled the same way by setRedeemData.
	 */
	private AppAdaptorr earnedAppAdapter;

	private AppAdaptorr redeemAppAdapter;

	/**
	 * Page mode read from preferences in onCreate. Type 1 weights the earn tab and fetches earned
	 * data. Type 2 weights the redeem tab, opens on the redeem grid and fetches redeemed data.
	 * Type 3 gives equal tabs, fetches both lists in turn and enables tab switching. Any other
	 * value takes the default paths, which behave like 3 except that the redeem list is not
	 * fetched and taps do not switch grids.
	 */
	private int type;

	private LinearLayout ll_tabs,ll_parent_header;

	private RelativeLayout main_layout;

	 private View tabstrip;

	private TextView app_header_txt;

	/**
	 * Selects the branch taken in each theme switch below. At 50 no numbered case matches, so
	 * selectHeaderTabs, setViewsProperties, setHeaderViews, activateEarn and activateRedeem take
	 * their default branches, and setTabsColor, which has no default, does nothing.
	 */
	private int MEVO_THEME_ID=50;

	/**
	 * Colour string from preferences, parsed on demand by getThemeColor. Several styling branches
	 * compare it with an empty string to decide whether a theme tint applies; an empty value keeps
	 * their fallback colours.
	 */
	private String themeColor;

	/**
	 * Parsed header colour, left at 0 when HistoryStyle supplies none or the string fails to
	 * parse. setHeaderViews treats 0 as no header colour, so a colour that parses to 0, fully
	 * transparent black, is ignored the same way.
	 */
	private int headerColor;

	/**
	 * Source of the page type and theme colour, and the store for the cached responses under
	 * "earndata" and "redeemdata" and the coin count under "usercoins".
	 */
	private AuthorisedPreference authPreference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of the layout inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		authPreference=new AuthorisedPreference(this);

		 // setStatusBarColor exists only from API 21, so older devices skip both branches and keep
		 // the default status bar.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	          Window window = getWindow();
	          // The system-bar-backgrounds flag lets the window paint the status bar itself;
	          // without it the colour set below does not show.
	          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	          String statusbarColor=HistoryStyle.getInstance().getStatusBarColor();
	          // A HistoryStyle colour wins only when it is non-null, longer than three characters
	          // and contains a hash: "#fff" passes, while "fff" or "#ff" fall through to
	          // AuthUtility's theme colour.
	          if(statusbarColor!=null && statusbarColor.length()>3 && statusbarColor.contains("#")){
	        	  window.setStatusBarColor(Color.parseColor(statusbarColor));
	          }else{
	        	  AuthUtility.setThemeColorInStatusBar(this);
	          }
		 }

		// Both settings must be loaded before setAllProperties runs, because the initial tab, the
		// choice of request and many tint branches read them.
		themeColor=authPreference.getThemeColor();
		type=authPreference.getPageType();

		// parseColor throws IllegalArgumentException on a malformed string; the catch keeps
		// onCreate going with headerColor still 0, which turns off the default header restyle.
		try{
			if(HistoryStyle.getInstance().getHeaderColor()!=null)
				headerColor=Color.parseColor(HistoryStyle.getInstance().getHeaderColor());
		}catch(Exception e){
			e.printStackTrace();
		}

		setContentView(R.layout.auth_history_layout);

		ll_tabs=(LinearLayout)findViewById(R.id.ll_tabs);
		// Runs right after ll_tabs is found and before the other lookups, so any ids defined
		// inside the inflated header layout are already in the view tree when findViewById looks
		// for them.
		selectHeaderTabs();
		
		rl_actionbar=(RelativeLayout)findViewById(R.id.rl_actionbar);
		app_header_txt=(TextView)findViewById(R.id.app_header_txt);
		viewSwitcher=(ViewSwitcher)findViewById(R.id.viewSwitcher);
		earnListView = (GridView)findViewById(R.id.inapp_earnlist);
		redeemListView=(GridView)findViewById(R.id.inapp_redeemlist);
		earn_title=(FrameLayout)findViewById(R.id.earn_title);
		redeem_title=(FrameLayout)findViewById(R.id.redeem_title);
		backButton=(ImageView)findViewById(R.id.back_button);
		app_first_view=findViewById(R.id.app_first_view);
		app_second_view=findViewById(R.id.app_second_view);
		no_data_earn = (TextView)findViewById(R.id.inapp_no_data_earn);
		inapp_no_data_redeem = (TextView)findViewById(R.id.inapp_no_data_redeem);
		total_coins = (TextView)findViewById(R.id.total_coins);
		btn_earn=(TextView)findViewById(R.id.app_first_btn);
		btn_redeem=(TextView)findViewById(R.id.app_second_btn);
		main_layout=(RelativeLayout)findViewById(R.id.main_layout);
		txt_coin_value=(TextView)findViewById(R.id.txt_coin_value);
		tabstrip=findViewById(R.id.tabstrip);
		ll_parent_header=(LinearLayout)findViewById(R.id.ll_parent_header);

		// Must follow each lookup above: it registers click listeners, parses cached JSON into the
		// grids and writes to total_coins, so running it earlier would hit null fields.
		setAllProperties();

		// The coin value text is shown only when AuthUtility.isValid accepts it; otherwise the
		// view keeps the visibility set in the layout. The null check covers a layout that has no
		// txt_coin_value view.
		String coinvalue = authPreference.getString("coin_value");
		if(AuthUtility.isValid(coinvalue)){
			if(txt_coin_value!=null){
				txt_coin_value.setVisibility(View.VISIBLE);
				txt_coin_value.setText(coinvalue);
			}
		}
	}


	/**
	 * Fills the screen in a fixed order: listeners, cached grid data, theme styling, tab weights,
	 * header look, tab tint, the selected tab, and finally the network request. Cached rows
	 * therefore appear at once and are replaced only when a fresh non-empty response arrives.
	 */
	private void setAllProperties(){
		btn_earn.setOnClickListener(this);
		btn_redeem.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// An empty string means nothing is cached yet. A cached "NA" gets past this check, but
		// getAppEarnedResponse turns it into an empty result, so the grid stays as laid out.
		if(!authPreference.getString("earndata").equalsIgnoreCase(""))
			  setEarnData(authPreference.getString("earndata"));

		if(!authPreference.getString("redeemdata").equalsIgnoreCase(""))
			 setRedeemData(authPreference.getString("redeemdata"));

		// activateEarn or activateRedeem runs after setTabsColor and manageHeaderTabView so that
		// its per-tab colours and indicator visibility override the generic tint and the
		// visibility those methods set.
		setViewsProperties();
		manageHeaderTabView();
		setHeaderViews();
		setTabsColor();
		// Only type 2 opens on the redeem grid. Every other type, including 3, starts on earn.
		if(type==2){
			activateRedeem();
			// For type 2 no switcher animations are installed, since manageHeaderTabView sets them
			// only in its default branch.
			viewSwitcher.setDisplayedChild(REDEEM_VIEW);
		}else
			activateEarn();
		// The request goes out last, once both grids and the header exist, because its callback
		// writes into them.
		fetchData();

	}

	/**
	 * Inflates the tab header chosen by MEVO_THEME_ID into ll_tabs. The inflate calls pass no
	 * parent, so the root layout attributes in each header file are dropped and addView gives the
	 * view default LinearLayout parameters.
	 */
	private void selectHeaderTabs() {
		LayoutInflater inflater=LayoutInflater.from(this);
		switch (MEVO_THEME_ID) {
		case 1:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerone, null));
			break;
		case 2:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headertwo, null));
			break;
		case 3:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerthree, null));
			break;
		case 4:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerfour, null));
			break;
		case 5:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerfive, null));
			break;
		case 6:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headersix, null));
			break;
		case 7:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headerseven, null));
			break;
		case 8:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_headereight, null));
			break;
		case 9:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header9ine, null));
			break;
		case 10:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_ten, null));
			break;
		case 11:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_eleven, null));
			break;
		case 12:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_12, null));
			break;
		case 13:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_thirteen, null));
			break;
		case 14:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header14, null));
			break;

		case 15:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header_15, null));
			break;
		// With MEVO_THEME_ID at 50, this branch supplies the header.
		default:
			ll_tabs.addView(inflater.inflate(R.layout.auth_history_header, null));
			break;
		}
	}
	
	/**
	 * Adjusts grid column counts, paddings and backgrounds per theme. setPadding takes raw pixels,
	 * so values such as 15 do not scale with screen density.
	 */
	private void setViewsProperties() {
		switch (MEVO_THEME_ID) {
		case 1:
			break;
		case 2:
			earnListView.setNumColumns(2);
			redeemListView.setNumColumns(1);
			break;
		case 3:
			viewSwitcher.setBackgroundResource(R.color.auth_leo_bg);
			main_layout.setBackgroundColor(getResources().getColor(R.color.auth_leo_bg));
			ll_tabs.setPadding(5, 5, 5, 2);
			break;
		case 4:
			viewSwitcher.setBackgroundResource(R.color.auth_maxim_bg);
			earnListView.setPadding(15, 15, 15, 15);
			redeemListView.setPadding(15, 15, 15, 15);
			break;
		case 5:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 6:
			break;
		case 7:
			viewSwitcher.setBackgroundColor(Color.parseColor("#E4E4E4"));
			main_layout.setBackgroundColor(Color.parseColor("#E4E4E4"));
			ll_tabs.setPadding(8, 8, 8, 5);
			break;
		case 8:
			break;
		case 9:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 10:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(2);
			redeemListView.setBackgroundColor(getResources().getColor(R.color.auth_white));
			break;
		case 11:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 12:
			earnListView.setNumColumns(2);
			redeemListView.setNumColumns(2);
			break;
		case 13:
			ll_tabs.setPadding(15, 18, 15, 18);
			ll_tabs.setBackgroundColor(Color.parseColor("#000000"));
			redeemListView.setBackgroundColor(getResources().getColor(android.R.color.black));
			break;
		case 14:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		case 15:
			earnListView.setNumColumns(1);
			redeemListView.setNumColumns(1);
			break;
		default:
			// The only branch reached at the current theme value of 50; it sets just the outer
			// background colour.
			main_layout.setBackgroundColor(Color.parseColor("#E6E6E6"));
			break;
		}
	}

	/**
	 * Styles the back button, action bar and header texts per theme. setTextSize with a bare
	 * number is in sp, while setPadding and setMargins take pixels. The API 14 target keeps lint
	 * from flagging setAllCaps, which theme 4 uses.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setHeaderViews() {
		switch (MEVO_THEME_ID) {
		case 1:
			int paddingLeft_mergin = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin, paddingLeft_mergin, paddingLeft_mergin, paddingLeft_mergin);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);

			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);

			break;
		case 2:
			int paddingLeft_mergin1 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin1, paddingLeft_mergin1, paddingLeft_mergin1, paddingLeft_mergin1);
			// These casts assume earn_title and redeem_title sit inside a LinearLayout; any other
			// parent would make the cast throw ClassCastException. Editing the params in place
			// needs no requestLayout, because this runs inside onCreate before the first layout
			// pass.
			LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			params1.setMargins(0, 0, 0, 0);
			LinearLayout.LayoutParams rparam1 = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			rparam1.setMargins(0, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_btn_back_illuana);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			break;
		case 3:
			int paddingLeft_mergin3 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin3, paddingLeft_mergin3, paddingLeft_mergin3, paddingLeft_mergin3);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			LinearLayout.LayoutParams eparam3 = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			eparam3.setMargins(0, 0, 7, 0);
			LinearLayout.LayoutParams rparam3 = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			rparam3.setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			break;
		case 4:
			int paddingLeft_mergin4 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin4, paddingLeft_mergin4, paddingLeft_mergin4, paddingLeft_mergin4);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			app_header_txt.setTextSize(20);
			app_header_txt.setAllCaps(true);
			total_coins.setTextSize(20);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_maxim_bg));

			break;
		case 5:
			int paddingLeft_mergin5 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin5, paddingLeft_mergin5, paddingLeft_mergin5, paddingLeft_mergin5);
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);


			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 3, 16, 3);
			break;
		case 6:
			int paddingLeft_mergin6 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin6, paddingLeft_mergin6, paddingLeft_mergin6, paddingLeft_mergin6);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			LinearLayout.LayoutParams eparam6 = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
			eparam6.setMargins(0, 0, 7, 0);
			LinearLayout.LayoutParams rparam6 = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
			rparam6.setMargins(7, 0, 0, 0);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(R.color.auth_white));
			total_coins.setTextColor(getResources().getColor(R.color.auth_white));
			app_header_txt.setTextSize(22);
			// Theme 6 also requires backButton and app_header_txt to have a RelativeLayout parent
			// for these casts to succeed.
			RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
			params6.setMargins(0, 0, 2, 0);
			RelativeLayout.LayoutParams params62 = (RelativeLayout.LayoutParams) app_header_txt.getLayoutParams();
			params62.setMargins(2, 0, 0, 0);
			total_coins.setTextSize(22);
			break;
		case 7:
			int paddingLeft_mergin7 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin7, paddingLeft_mergin7, paddingLeft_mergin7, paddingLeft_mergin7);
			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 8:
			int paddingLeft_mergin8 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin8, paddingLeft_mergin8, paddingLeft_mergin8, paddingLeft_mergin8);
			backButton.setImageResource(R.drawable.auth_leo1st_back);

			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 9:
			int paddingLeft_mergin9 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin9, paddingLeft_mergin9, paddingLeft_mergin9, paddingLeft_mergin9);
			backButton.setImageResource(R.drawable.auth_houzz_back_icon);
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 10:
			int paddingLeft_mergin10 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin10, paddingLeft_mergin10, paddingLeft_mergin10, paddingLeft_mergin10);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			app_header_txt.setTextSize(20);
			total_coins.setTextSize(20);
			// Theme 10 and the default branch take the action bar colour from the themeColor
			// preference through getThemeColor, while the other themes ask
			// AuthUtility.getThemeColor instead.
			rl_actionbar.setBackgroundColor(getThemeColor());
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		case 11:
			int paddingLeft_mergin11 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin11, paddingLeft_mergin11, paddingLeft_mergin11, paddingLeft_mergin11);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 12:
			int paddingLeft_mergin12 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin12, paddingLeft_mergin12, paddingLeft_mergin12, paddingLeft_mergin12);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 13:
			int paddingLeft_mergin13 = getResources().getDimensionPixelSize(R.dimen.auth_zomato_back_padding);
			backButton.setPadding(paddingLeft_mergin13, paddingLeft_mergin13, paddingLeft_mergin13, paddingLeft_mergin13);
			total_coins.setCompoundDrawablesWithIntrinsicBounds(R.drawable.auth_credit, 0, 0, 0);
			backButton.setImageResource(R.drawable.auth_leo1st_back);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			app_header_txt.setTextColor(getResources().getColor(android.R.color.white));
			total_coins.setTextColor(getResources().getColor(android.R.color.white));
			app_header_txt.setTextSize(22);
			total_coins.setTextSize(22);
			break;
		case 14:
			int paddingLeft_mergin14 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin14, paddingLeft_mergin14, paddingLeft_mergin14, paddingLeft_mergin14);
			backButton.setImageResource(R.drawable.auth_blue5back_icn);
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);

			break;
		case 15:
			int paddingLeft_mergin15 = getResources().getDimensionPixelSize(R.dimen.auth_houzz_back_padding);
			backButton.setPadding(paddingLeft_mergin15, paddingLeft_mergin15, paddingLeft_mergin15, paddingLeft_mergin15);
			backButton.setImageResource(R.drawable.auth_blue5back_icn);
			app_header_txt.setTextSize(15);
			total_coins.setTextSize(15);
			rl_actionbar.setBackgroundColor(Color.parseColor(AuthUtility.getThemeColor(this)));
			total_coins.setBackgroundResource(R.drawable.auth_coins_bg);
			total_coins.setPadding(10, 0, 10, 0);
			break;
		default:
			// The default restyle happens only when HistoryStyle gave a parseable, non-zero header
			// colour; the tab buttons then get that colour and the action bar gets the preference
			// theme colour.
			if(headerColor!=0){
				backButton.setImageResource(R.drawable.auth_mevo_toolback);
				rl_actionbar.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(headerColor);
				btn_redeem.setBackgroundColor(headerColor);
			}
			break;
		}
	}

	/**
	 * Sets the tab widths and the first indicator from the page type, and in the default mode
	 * installs the switcher animations. Type 2 doubles the redeem tab's weight and type 1 doubles
	 * the earn tab's, leaving the other tab's weight as the layout gave it. For example, a tab
	 * with weight 2 beside one with weight 1 takes two thirds of the row.
	 */
	private void manageHeaderTabView() {
		LinearLayout.LayoutParams eparams = (LinearLayout.LayoutParams) earn_title.getLayoutParams();
		LinearLayout.LayoutParams rparam = (LinearLayout.LayoutParams) redeem_title.getLayoutParams();
		switch (type) {
		case 2:
			rparam.weight=2f;
			app_second_view.setVisibility(View.VISIBLE);
			break;
		case 1:
			eparams.weight=2f;
			app_first_view.setVisibility(View.VISIBLE);
			break;
		// Covers type 3 and any unlisted type: equal weights, earn indicator on and redeem
		// indicator off, matching the earn grid that opens first.
		default:
			eparams.weight=1f;
			rparam.weight=1f;
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			// The slide-to-left animation is the fallback for the incoming view, and a non-zero
			// HistoryStyle value replaces it. The outgoing animation has no fallback and is loaded
			// straight from HistoryStyle.
			try {
				int inAnimation = R.anim.auth_anim_slidetoleft;
				if (HistoryStyle.getInstance().getInAnimation() != 0)
					inAnimation = HistoryStyle.getInstance().getInAnimation();
				Animation in = AnimationUtils.
						loadAnimation(this,inAnimation);
				Animation out = AnimationUtils.
						loadAnimation(this,HistoryStyle.getInstance().
								getOutAnimation());
				viewSwitcher.setInAnimation(in);
				viewSwitcher.setOutAnimation(out);
			}catch (Exception e){
				// Both setters sit after both loads, so if either load throws, for example on an
				// unknown resource id, neither animation from here is applied and the exception is
				// dropped.
				break;
			}
		}
	}

	/**
	 * Tints the tab strip, tab buttons and indicator views with the theme colour. With no default
	 * branch, themes 3, 4 and any unlisted value, 50 included, change nothing here, and each
	 * listed case also does nothing when themeColor is empty.
	 */
	private void setTabsColor() {
		switch (MEVO_THEME_ID) {
		case 1:
			if(!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;
		case 2:
			if(!themeColor.equals("")){
				btn_earn.setTextColor(getThemeColor());
				btn_redeem.setTextColor(getThemeColor());
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;
		case 5:
			if(!themeColor.equals("")) {
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 6:
			if(!themeColor.equals("")) {
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;
		case 7:

			if(!themeColor.equals("")) {
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
			break;
		case 8:
			if(!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
			break;
		case 9:
			if(!themeColor.equals("")) {
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 10:
			if(!themeColor.equals("")){
				tabstrip.setVisibility(View.GONE);
				btn_earn.setBackgroundColor(Color.parseColor("#e1e1e1"));
				btn_redeem.setBackgroundColor(Color.parseColor("#e1e1e1"));
				app_first_view.setBackgroundColor(getThemeColor());
				app_second_view.setBackgroundColor(getThemeColor());
			}
			break;
		case 11:
			if(!themeColor.equals("")){
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 12:
			if(!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 13:
			if(!themeColor.equals("")) {
				AuthUtility.getDrawableTheme(btn_earn,Color.parseColor(AuthUtility.getThemeColor(this)));
				AuthUtility.getDrawableTheme(btn_redeem, getThemeColor());
				app_first_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
				app_second_view.setBackgroundColor(getResources().getColor(R.color.auth_white));
			}
			break;
		case 14:
			if(!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;
		case 15:
			if(!themeColor.equals("")) {
				tabstrip.setBackgroundColor(getThemeColor());
				btn_earn.setBackgroundColor(getThemeColor());
				btn_redeem.setBackgroundColor(getThemeColor());
			}
			break;

		}
	}

	/**
	 * Marks the earn tab as selected under the current theme by setting text and background
	 * colours for the buttons and choosing which indicator view shows. Every branch sets both
	 * indicator views, so calling this after activateRedeem moves the indicator back.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateEarn(){
		switch (MEVO_THEME_ID) {
		case 1:
			// Themes 1, 6 and 8 use a fixed selected colour when no theme colour is stored instead
			// of parsing an empty string.
			if(themeColor.equals("")) {
				btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			}else{
				btn_earn.setTextColor(getThemeColor());
			}

			btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 2:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		// Themes 3, 7 and 13 hide both indicator views and show the selected tab by swapping text
		// and background colours instead.
		case 3:
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 5:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 6:
			if(themeColor.equals("")) {
				btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			}else{
				btn_earn.setTextColor(getThemeColor());
			}
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 7:
			btn_redeem.setTextColor(getThemeColor());
			btn_redeem.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setBackgroundColor(getThemeColor());
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 8:
			if(themeColor.equals("")) {
				btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			}else{
				btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			}
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_google_text));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 9:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		// Themes 7 and 10 call getThemeColor without an empty check, so they need a parseable
		// themeColor.
		case 10:
			btn_earn.setTextColor(getThemeColor());
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 11:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 12:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 13:
			AuthUtility.getDrawableTheme(btn_redeem,Color.parseColor(AuthUtility.getThemeColor(this)),getResources().getColor(android.R.color.black));
			AuthUtility.getDrawableTheme(btn_earn,Color.parseColor(AuthUtility.getThemeColor(this)));
			app_first_view.setVisibility(View.GONE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 14:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		case 15:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		// Reached at theme 50: it only moves the indicator to the earn tab and leaves button
		// colours as the layout and earlier steps left them.
		default:
			app_first_view.setVisibility(View.VISIBLE);
			app_second_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Mirror of activateEarn for the redeem tab, and every branch again sets both indicator views.
	 * Theme 15 has no case of its own and falls to default, which does the same as case 14.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void activateRedeem(){
		switch (MEVO_THEME_ID) {
		case 1:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_houzz_btn_un));
			if(themeColor.equals("")) {
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_houzz_btn_s));
			}else{
				btn_redeem.setTextColor(getThemeColor());
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 2:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 3:
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo_tab_color));
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getResources().getColor(R.color.auth_leo_tab_color));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 4:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_maxim_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_maxim_btn_s));
			btn_redeem.setAllCaps(true);
			btn_earn.setAllCaps(true);
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 5:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_newtheme_btn_un));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 6:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			if(themeColor.equals("")) {
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_pinterest_redeem_text));
			}else{
				btn_redeem.setTextColor(getThemeColor());
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 7:
			btn_redeem.setTextColor(getResources().getColor(android.R.color.white));
			btn_redeem.setBackgroundColor(getThemeColor());
			btn_earn.setTextColor(getThemeColor());
			btn_earn.setBackgroundColor(getResources().getColor(android.R.color.white));
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 8:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_google_text));
			if(themeColor.equals("")) {
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}else{
				btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			}
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 9:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 10:
			btn_earn.setTextColor(getResources().getColor(R.color.auth_leo1st_btn_txt));
			btn_redeem.setTextColor(getThemeColor());
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 11:
			btn_earn.setTextSize(15);
			btn_redeem.setTextSize(15);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_header_texttheme11));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 12:
			btn_earn.setTextSize(17);
			btn_redeem.setTextSize(17);
			btn_earn.setTextColor(getResources().getColor(R.color.auth_white));
			btn_redeem.setTextColor(getResources().getColor(R.color.auth_white));
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 13:
			AuthUtility.getDrawableTheme(btn_earn,getThemeColor(),getResources().getColor(android.R.color.black));
			AuthUtility.getDrawableTheme(btn_redeem,getThemeColor());
			app_second_view.setVisibility(View.GONE);
			app_first_view.setVisibility(View.GONE);
			break;
		case 14:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		default:
			app_second_view.setVisibility(View.VISIBLE);
			app_first_view.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Parses themeColor on every call. parseColor throws IllegalArgumentException for a string it
	 * cannot read, so callers that may see an empty value check it first.
	 */
	private int getThemeColor(){
		return Color.parseColor(themeColor);
	}

	/**
	 * Shows the earned rows from a JSON string. An empty or unparseable result leaves the grid,
	 * its adapter and the no-data text as they were, so rows shown earlier stay on screen.
	 */
	private void setEarnData(String response){
		AppEarnedResponse appEarnedResponse= getAppEarnedResponse(response);
		// The no-data label is hidden only once there is at least one row; nothing in this class
		// shows it again.
		if(appEarnedResponse!=null && appEarnedResponse.data!=null && appEarnedResponse.data.size()>0){
			earnedAppAdapter = new AppAdaptorr(AppHistory.this,appEarnedResponse.data,MEVO_THEME_ID);
			earnListView.setAdapter(earnedAppAdapter);
			no_data_earn.setVisibility(View.GONE);
		}
	}

	/**
	 * Same steps for redeemed rows, read from the "used" array; unlike the earned parser, this one
	 * does not touch the header coin count.
	 */
	private void setRedeemData(String response){
		AppRedeemResponse appRedeemResponse= getAppRedeemResponse(response);
		if(appRedeemResponse!=null && appRedeemResponse.used!=null && appRedeemResponse.used.size()>0){
			redeemAppAdapter = new AppAdaptorr(AppHistory.this, appRedeemResponse.used,MEVO_THEME_ID);
			redeemListView.setAdapter(redeemAppAdapter);
			inapp_no_data_redeem.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives results from both AuthController requests. Each non-null result is stored as a
	 * string before it is parsed, so the next launch shows it from cache even if that launch's
	 * request fails.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

		System.out.println("12345 onResponseObtained");

		// 3 and 4 are the codes passed to AuthController in fetchEarnData and fetchRedeemData, so
		// changing one side needs the other to match. Any other code is ignored.
		if (responseType == 3) {
			if(response!=null){
				authPreference.setString("earndata", response.toString());
				setEarnData(response.toString());
			}

			// In type 3 the redeem request is sent only after the earned response arrives, even
			// when that response is null, so the two calls run one after another. An earned
			// failure reported to onErrorObtained does not start it.
			if(type==3)
				fetchRedeemData();
		}else if(responseType==4){
			if(response!=null){
				authPreference.setString("redeemdata", response.toString());
				setRedeemData(response.toString());
			}
		}
	}

	/**
	 * Shows the same short toast for a failure of either request, and the grids keep their cached
	 * rows.
	 */
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		System.out.println("12345 onErrorObtained");
		Toast.makeText(AppHistory.this, getString(R.string.auth_unable_to_connect), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns a JSON string into an AppEarnedResponse. It also stores total_coins under "usercoins"
	 * and writes it to the header, so each call, including the one with cached JSON from
	 * setAllProperties, updates the visible coin count.
	 */
	public AppEarnedResponse getAppEarnedResponse(String response) {
		AppEarnedResponse resp= new AppEarnedResponse();
		// "" and "NA" both yield the empty response without any JSON parsing; response itself must
		// not be null.
		if(!response.equals("") && !response.equals("NA")){
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.has("data")) {
					AppEarnedData appEarnedData;
					JSONArray arrayData = jsonObject.getJSONArray("data");
					// With a missing total_coins key, optString yields an empty string, so the
					// stored count and the header become empty rather than keeping the previous
					// value.
					String usercoins=jsonObject.optString("total_coins");
					if(usercoins!=null){
						authPreference.setString("usercoins", usercoins);
						total_coins.setText(authPreference.getString("usercoins"));
					}

					// Each field is read with a throwing getter, so a row missing icon, title,
					// datetime, type, coins or history_type ends the loop in the catch below. Rows
					// added before it are still returned, and later rows are lost.
					for (int i = 0; i < arrayData.length(); i++) {
						appEarnedData = new AppEarnedData();
						JSONObject o = arrayData.getJSONObject(i);
						// Holds a colour resource id from getZigZagColor, not a resolved colour
						// value.
						appEarnedData.zigzagColor=getZigZagColor(i);
						appEarnedData.icon = o.getString("icon");
						appEarnedData.title = o.getString("title");
						appEarnedData.datetime = o.getLong("datetime");
						appEarnedData.type = o.getString("type");
						appEarnedData.coins = o.getInt("coins");
						appEarnedData.history_type=o.getString("history_type");
						resp.data.add(appEarnedData);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resp;
	}

	// Row background alternates between the two zigzag colours in pairs
	private int getZigZagColor(int pos){
		int color=R.color.auth_zigzagone;
		// Worked through: index 0 gives pos 1 and 1/2 = 0, so zigzagone; indices 1 and 2 give 1,
		// so zigzagtwo; indices 3 and 4 give 2, so zigzagone; indices 5 and 6 give 3, so
		// zigzagtwo. The first row stands alone and pairs follow.
		pos=pos+1;
		if(pos/2%2!=0){
			color=R.color.auth_zigzagtwo;
		}
		return color;
	}

	/**
	 * Turns the "used" array into an AppRedeemResponse. Unlike the earned parser, it reads each
	 * field with opt getters, so a missing field becomes an empty string or 0 and the row is kept.
	 * Only a malformed document or a non-object array entry ends parsing early.
	 */
	public AppRedeemResponse getAppRedeemResponse(String response){
		AppRedeemResponse resp= new AppRedeemResponse();
		if(!response.equals("") && !response.equals("NA")){
			try{
				JSONObject object = new JSONObject(response);
				RedeemDataDetail redeemDataDetail;
				if(object.has("used")){
					JSONArray arrayData = object.getJSONArray("used");
					for(int i = 0; i < arrayData.length(); i++){
						redeemDataDetail = new RedeemDataDetail();
						JSONObject detail = arrayData.getJSONObject(i);
						redeemDataDetail.zigzagColor=getZigZagColor(i);
						redeemDataDetail.title = detail.optString("title");
						redeemDataDetail.box_id= detail.optString("box_id");
						// coins stays a string here, while the earned parser reads it as an int.
						redeemDataDetail.coins = detail.optString("coins");
						redeemDataDetail.box_image = detail.optString("box_image");
						redeemDataDetail.timestamp = detail.optLong("timestamp");
						redeemDataDetail.history_type = detail.optString("history_type");
						resp.used.add(redeemDataDetail);
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return resp;
	}

	/**
	 * Picks the first request from the page type: type 2 asks for redeemed data and every other
	 * type asks for earned data. Type 3 gets its redeem list later from onResponseObtained.
	 */
	private void fetchData(){
		switch (type) {
		case 1:
			fetchEarnData();
			break;
		case 2:
			fetchRedeemData();
			break;
		default:
			fetchEarnData();
			break;
		}
	}

	/**
	 * Builds the earned-history request and hands it to a new AuthController with this activity as
	 * callback and response code 3.
	 */
	private void fetchEarnData(){
		GetEarnHistory getHistoryData = new GetEarnHistory(this);
		AuthController apiController = new AuthController(this, this, 3);
		// Any exception thrown while starting the request is dropped here without a toast, leaving
		// the screen on its cached rows.
		try {
			apiController.getEarnedData(getHistoryData);
		}catch (Exception e){

		}
	}

	private void fetchRedeemData(){
		GetRedeemHistory getRedeemHistory= new GetRedeemHistory(this);
		// Response code 4 routes the result to the redeemed branch of onResponseObtained.
		AuthController apiController= new AuthController(this, this, 4);
		try {
			apiController.getRedeemData(getRedeemHistory);
		}catch (Exception e){

		}

	}

	/**
	 * Tab taps switch grids only in type 3, and only away from the grid already shown; in other
	 * types the tab buttons do nothing. The back button closes the activity in every type.
	 */
	@Override
	public void onClick(View v) {
		if(v==btn_earn){
			if(type==3){
				// A ViewSwitcher holds at most two children, so showNext from REDEEM_VIEW wraps
				// around to EARN_VIEW, 1 to 0. The tab is restyled first so its look changes
				// together with the grid.
				if(viewSwitcher.getDisplayedChild()==REDEEM_VIEW){
					activateEarn();
					viewSwitcher.showNext();
				}
			}
		}else if(v==btn_redeem){
			if(viewSwitcher.getDisplayedChild()==EARN_VIEW){
				// showPrevious from EARN_VIEW wraps to the last child, 0 to 1, which is
				// REDEEM_VIEW.
				if(type==3){
					activateRedeem();
					viewSwitcher.showPrevious();
				}
			}
		}else if(v==backButton){
			// finish closes only this screen; the cached JSON stays in preferences for the next
			// launch.
			finish();
		}
	}
}
