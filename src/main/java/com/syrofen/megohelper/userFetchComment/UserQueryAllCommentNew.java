/*
 * Shows a themed list of support comments, taken either from the launching intent or from the
 * server one sub-query at a time. onCreate picks a theme colour and type, inflates the matching
 * layout, tints the header and status bar, then chooses the data source. In the fetch path the
 * user's queries come from a shared-preference cache or from a request with response type 15.
 * Their sub-query ids are flattened into subqueryId, and comment requests with type 16 go out one
 * at a time, each response triggering the next through count. Every comment response is appended
 * to commentdetailAll, and the list adapter is rebuilt over the whole accumulated list.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.socket.Response;
import com.syrofen.megohelper.socket.RestApiController;
import com.syrofen.megohelper.userFAQ.UserFAQRequest;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Receives server results through the Response callbacks: type 15 carries the user's queries and
 * type 16 carries the comments for one sub-query.
 */
public class UserQueryAllCommentNew extends Activity implements
		Response {
	ListView listView ; 
	ImageView imageView_back_comment ; 
	FetchFAQCommentResponse responcefaq ; 
	UserFAQResponse faq ;
	RestApiController apiController ; 
	/**
	 * commentDetails holds the list passed through the intent. commentdetailAll collects the
	 * comments from every sub-query response in the fetch path and is not cleared between
	 * responses.
	 */
	ArrayList<FetchCommentDetail> commentDetails , commentdetailAll  ; 
	Gson gson ; 
	MeHelpSharedPref helpSharedPref ;
	/**
	 * Sub-query ids in the order they appear in the cached queries.
	 */
	ArrayList<String> subqueryId ; 
	/**
	 * Index of the next sub-query id to request, which also equals how many have been requested so
	 * far.
	 */
	int count = 0 ; 
	LinearLayout actionHeaderId  ;
	TextView titleactionbar,txt_headername_commment  , title_recentcomment;
	AuthorisedPreference authorisedPreference;
	LinearLayout relativeLayoutForHeader ;
	String colour_theme  ;
	/**
	 * Each RGB channel is scaled by this to darken the theme colour for the status bar.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	String themetypeint;
	String  UrlDownload ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any setContentView call, which happens later
		// in setViewForAllComment.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		authorisedPreference= new AuthorisedPreference(UserQueryAllCommentNew.this);
		
		// In the helper module the theme type is fixed at "7", so the layout that has
		// title_recentcomment is used.
		if (HelpConstant.Is_Helper_Module) {
			colour_theme = authorisedPreference
					.getThemeColor();
			themetypeint="7";

		} else {

			colour_theme = HelpConstant.theme_color;
			themetypeint= String.valueOf(HelpConstant.theme_type);
		}

		setViewForAllComment(themetypeint);


		// Color.parseColor throws IllegalArgumentException if the colour string is not a valid
		// colour, which would abort onCreate.
		setstatusBarColor( Color.parseColor(colour_theme), this);
		// Type "9" uses a layout whose header views have different ids, so it is wired separately
		// from all other types.
		if(themetypeint.equalsIgnoreCase("9")){
			relativeLayoutForHeader=(LinearLayout)findViewById(R.id.includethemefive);
			relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_theme));
			txt_headername_commment=(TextView) findViewById(R.id.txt_headername_FAQ);
			txt_headername_commment.setTextColor(getResources().getColor(R.color.megohelp_white));
			txt_headername_commment.setText(getString(R.string.all_comments));
			imageView_back_comment=(ImageView) findViewById(R.id.imageView_back_faq);
			imageView_back_comment.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			
		}else{
			
		actionHeaderId=(LinearLayout)findViewById(R.id.actionHeaderId);
		actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));

		 titleactionbar=(TextView)findViewById(R.id.titleactionbar);
		 titleactionbar.setText(getResources().getString(R.string.all_comments));
		 titleactionbar.setTextColor(getResources().getColor(R.color.helper_white));
		 ImageView faq_back_megohelper =(ImageView)findViewById(R.id.faq_back_megohelper);


			// title_recentcomment is looked up only for type "7" in setViewForAllComment, so it
			// may be used only inside this branch.
			if (themetypeint.equalsIgnoreCase("7")) {
				faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
				if(HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT){
					title_recentcomment.setText(HelpConstant.IS_HEADER_ALLCOMMENT);
				}
				else{

					title_recentcomment.setText(HelpConstant.IS_HEADER_NEWUIUSERQUERY);
				}

			}
			else if(themetypeint.equalsIgnoreCase("2")){

				faq_back_megohelper.setImageResource(R.drawable.btn_back_illuana);
			} else if (themetypeint.equalsIgnoreCase("11") ||
					themetypeint.equalsIgnoreCase("12")  ||
					themetypeint.equalsIgnoreCase("14")   ) {
				faq_back_megohelper.setImageResource(R.drawable.googleuserqueri_back);
			} else if (themetypeint.equalsIgnoreCase("15")) {
				faq_back_megohelper
						.setImageResource(R.drawable.back_megogase_theme6blu_app);
			}
			faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
		}

	gson=	 new Gson();
	 helpSharedPref=MeHelpSharedPref.getInstance(this);
	 listView= (ListView) findViewById(R.id.listView);
	 commentdetailAll = new ArrayList<FetchCommentDetail>();

	 // One path fetches the comments from the server. The other shows the list handed over in the
	 // "commentList" extra.
	 if(HelpConstant.IS_NEWUSERQUESRY_ALLCOMMENT){
			 checkvalueForComments();
	 }
	 else {
		
		 setCommentBysubId();
	 }

	
	}
	private void setCommentBysubId() {
		 // The extra must be a serialized ArrayList of FetchCommentDetail. It is shown as is and
		 // not merged with fetched data.
		 commentDetails =(ArrayList<FetchCommentDetail>) getIntent().getSerializableExtra("commentList");
		 FatchCommentAdapter fatchCommentAdapter = new FatchCommentAdapter(this, commentDetails,themetypeint);
		  listView.setAdapter(fatchCommentAdapter);
		  fatchCommentAdapter.notifyDataSetChanged();
	}
	/**
	 * Types "2" and "5" share one layout, and a value with no case falls to allcomment. The
	 * position of the default label does not affect matching.
	 */
	private void setViewForAllComment(String themetypeint) {
		switch (themetypeint) {

			default:
				setContentView(R.layout.allcomment);
				break;

			case "5":
				setContentView(R.layout.allcommentthemeiluiana);

				break;

			case "9":
				setContentView(R.layout.allcommentthemefive);
				break;
			case "3":
				setContentView(R.layout.allcommentthemeleo);
				break;
			case "11":
				setContentView(R.layout.allcommentleo_first);
				break;
			case "2":
				setContentView(R.layout.allcommentthemeiluiana);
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

			case "7":
				setContentView(R.layout.allticketsforzomato);
				title_recentcomment = (TextView) findViewById(R.id.title_recentcomment);
				break;

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any exception from watermarking is swallowed, so a failing watermark never stops the
			// screen from resuming.
			Watermark.getInstance(this).setWatermark(
					(ViewGroup) (findViewById(R.id.idallcomentwatermark)),
					WatermarkUtill.WatermarkType.FOOTER);
		} catch (Exception z) {

		}

	}
	@Override
	public void onResponseObtained(Object response, int responseType,
			boolean isCachedData) {
		// Each response for the id at count minus one is stored and shown, then the chain either
		// ends or requests the next id. With three ids: request 0 (count 1), response, request 1
		// (count 2), response, request 2 (count 3). After the last response, 3 equals the size, so
		// count resets to 0 and no request follows.
		if(responseType==16){
			helpSharedPref.setUserObject("FetchIdBaseComments", response.toString());
			System.out.println("UserQueryAllCommentNew.checkvalueForComments1=="+(count==subqueryId.size()));
			userQuiriesDetail(response);
			if(count==subqueryId.size() ){
				count=0 ; 
				System.out.println("UserQueryAllCommentNew.checkvalueForComments2=="+(count==subqueryId.size()));
			}else{
			fetchDcommentDetail();
			}
		}

		else if(responseType==15){

			// After caching, checkvalueForComments finds the stored queries and starts the comment
			// chain instead of requesting again.
			helpSharedPref.setUserObject("Userquiery", response.toString());
			checkvalueForComments()  ;
		}
		
	}
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		
	}
	// collect the sub-query ids from the cached user queries, or fetch the queries first
	private void  checkvalueForComments() {
		// "na" marks that no queries are cached yet. Any other value is parsed as UserFAQResponse
		// JSON.
		if(!helpSharedPref.getUserObject("Userquiery").equalsIgnoreCase("na")){
			String faqresponce =helpSharedPref.getUserObject("Userquiery");
			faq= gson.fromJson(faqresponce.toString(), UserFAQResponse.class);
			// A fresh list is built on each call, flattening sub-queries across all queries in
			// order. For example, two queries with 2 and 1 sub-queries give three ids.
			subqueryId=new ArrayList<String>();

					for(int i=0; i<faq.addquery.size(); i++){
					for(int j=0; j<faq.addquery.get(i).subQueries.size(); j++){
						System.out.println("UserQueryAllCommentNew.checkvalueForComments=="+i+"="+j+"=="+faq.addquery.get(i).subQueries.get(j).querySubqueryId);
						String subid =faq.addquery.get(i).subQueries.get(j).querySubqueryId ;
						subqueryId.add(subid);
					}
			}
			fetchDcommentDetail(); 
		}else{
			getUserQueryData() ; 
		}
	}

	// call Quiries response 
	private void getUserQueryData(){
		apiController = new RestApiController(this,this,15);
		apiController.requestUserFAQ(new UserFAQRequest(UserQueryAllCommentNew.this));
	}

	private void fetchDcommentDetail() {
		System.out.println("UserQueryAllCommentNew.checkvalueForComments=fetchDcommentDetail="+subqueryId.size());
		// With no ids, nothing is requested and the adapter is never set, so the list stays empty.
		if(subqueryId.size() != 0){
			if(subqueryId.size() > 0){
				// Only one request is issued per call. Later ids are requested from
				// onResponseObtained as each response arrives.
				requestFetchComments(subqueryId.get(count));
				count++  ; 
			}
		}
	}


	private void requestFetchComments(String queryid) {
		// Response type 16 routes the reply to the comment branch of onResponseObtained.
		apiController = new RestApiController(this,this,16 ,false);
		apiController.requestFetchComments(new FetchFAQCommentRequest(UserQueryAllCommentNew.this,queryid));
		// Stores the id being requested, so the preference always holds the most recently
		// requested sub-query.
		helpSharedPref.setQuiryId(queryid);
	
	}
	private void userQuiriesDetail(Object response) {
		System.out.println("check_hello======responce_checkif1="+response.toString());
		// This local responcefaq shadows the field of the same name, and the field is left
		// untouched.
		FetchFAQCommentResponse responcefaq = gson.fromJson(response.toString(), FetchFAQCommentResponse.class);
		System.out.println("check_hello======responce_checkif1="+response.toString());
		if(responcefaq.comments != null){
			for(int i =0 ; i <responcefaq.comments.size(); i++){
				FetchCommentDetail fetchdata =new FetchCommentDetail();
				
				fetchdata.setUserId(responcefaq.comments.get(i).userid);
				fetchdata.setName(responcefaq.comments.get(i).username);
				fetchdata.setImageIcon(responcefaq.comments.get(i).userpic);
				fetchdata.setComment(responcefaq.comments.get(i).comments);
				fetchdata.setCommentstatus(responcefaq.comments.get(i).commentstatus);
				
				fetchdata.setAttachment(responcefaq.comments.get(i).attachment);
				fetchdata.setCreated(responcefaq.comments.get(i).created);
				System.out.println("UserFAQActivity.userQuiriesDetail==outside="+ helpSharedPref.getTimeChangeStatus(""+i));
				// Status and change date are keyed by the comment's position within this one
				// response, so position 0 of every sub-query shares the key "0". When the stored
				// status differs, the new status is saved along with today's date.
				if(!helpSharedPref.getTimeChangeStatus(""+i).equalsIgnoreCase(responcefaq.comments.get(i).commentstatus)){
					helpSharedPref.setTimeChangeStatus(responcefaq.comments.get(i).commentstatus, ""+i);
					System.out.println("UserFAQActivity.userQuiriesDetail==inside="+ helpSharedPref.getTimeChangeStatus(""+i));
					helpSharedPref.setChengeTimeStatus(getDate(), ""+i);
				}

				// A comment without a reply gets "NA" as its response text, and its reply name and
				// date stay unset.
				if(responcefaq.comments.get(i).responce == null ){
					fetchdata.setResponce("NA");
				}else if(responcefaq.comments.get(i).responce != null ){
					fetchdata.setResponce(responcefaq.comments.get(i).responce.response);
					fetchdata.setResponcename(responcefaq.comments.get(i).responce.responsename);
					fetchdata.setResponsecreate(responcefaq.comments.get(i).responce.created);
				}

				commentdetailAll.add(fetchdata);
				
			}
		}
		System.out.println("UserQueryAllCommentNew.userQuiriesDetail========"+commentdetailAll.size());
		 // The adapter is recreated over the full accumulated list after each response, so the
		 // list grows as each sub-query's comments arrive.
		 FatchCommentAdapter fatchCommentAdapter = new FatchCommentAdapter(this, commentdetailAll,themetypeint);
		  listView.setAdapter(fatchCommentAdapter);
		  fatchCommentAdapter.notifyDataSetChanged();
	}

	  /**
	   * Formats the current time as a two-digit day, the full month name and a four-digit year
	   * joined by dots. It uses the default locale and time zone.
	   */
	  private String getDate(){
		  String dateformate = "dd.MMMM.yyyy";
		  DateFormat formatter = new SimpleDateFormat(dateformate);
		   Calendar calendar = Calendar.getInstance();
		    long currentDate = System.currentTimeMillis();
		    calendar.setTimeInMillis(currentDate);
		    return  formatter.format(calendar.getTime());
	  }

	/**
	 * The status bar is coloured only on API 21 and later, and older versions keep their default
	 * bar. The flag lets the window draw the bar background, which setStatusBarColor needs to take
	 * effect.
	 */
	@SuppressLint("NewApi")
	public static void setstatusBarColor( int color, Activity activity) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Each channel is multiplied by 0.8 and truncated, so red 255, green 51, blue 102 becomes 204,
	 * 40, 81. Any alpha in the input is dropped, because Color.rgb returns an opaque colour.
	 */
	public static int changeColorHSB(int brandColor)
	{
		return  Color.rgb((int)(Color.red(brandColor) * SHADE_FACTOR),(int)(Color.green(brandColor) * SHADE_FACTOR),(int)(Color.blue(brandColor) * SHADE_FACTOR));

	}
	
}
