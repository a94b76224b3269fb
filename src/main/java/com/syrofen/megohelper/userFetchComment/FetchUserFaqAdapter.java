/*
 * Binds comment records to list rows with the view-holder pattern, choosing a row layout from the
 * global theme type. getCount exposes at most one row, and getView fills it from the record at its
 * position: name or ticket status, expandable comment text, avatar, reply section, attachment
 * icon, and a relative or absolute time. Under theme 1 the row's more label opens
 * FetchAllCommentsMaxim over the whole list, so this row previews that dialog.
 */
package com.syrofen.megohelper.userFetchComment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.HelpConstant;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.userFAQ.ExpandableTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FetchUserFaqAdapter extends BaseAdapter {
	ArrayList<FetchCommentDetail>commentdetailAll;
	Context context;
	LayoutInflater layoutInflater;
	ImageLoader imageloader;
	/**
	 * Reassigned on every getView call, so it only ever refers to the holder of the row currently
	 * being bound.
	 */
	ViewHolder viewholder;
	int theme_type;
	MeHelpSharedPref meHelpSharedPref;
	public FetchUserFaqAdapter(Context context,ArrayList<FetchCommentDetail>commentdetailAll) {
		this.context=context;
		this.commentdetailAll=commentdetailAll;
		layoutInflater=LayoutInflater.from(context);
		imageloader=new ImageLoader(context);
		// Captured once here; getView and setLayoutInFlate both use this copy, so later changes to
		// HelpConstant.theme_type do not reach an existing adapter.
		theme_type=HelpConstant.theme_type;
		meHelpSharedPref= MeHelpSharedPref.getInstance(context);
	}
	@Override
	public int getCount() {
		// only the first comment is shown here
		int listsize;
		// A non-empty list of any size gives 1; the else branch runs only for an empty list and so
		// returns 0.
		if (commentdetailAll.size()>0) {
		 listsize=1;	
		}else{
		 listsize=commentdetailAll.size();
		}
		return listsize;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FetchCommentDetail, so callers must index
		// commentdetailAll to get the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child lookups are cached in a ViewHolder tag; a recycled
		// row reuses that tag, which matches because theme_type is fixed per adapter.
		if (convertView == null) {
			convertView = setLayoutInFlate(theme_type);
			viewholder= new ViewHolder();
			viewholder.userpic=(ImageView) convertView.findViewById(R.id.imageviewuser);
			viewholder.Username=(TextView) convertView.findViewById(R.id.txtusername);
			viewholder.timecomment=(TextView) convertView.findViewById(R.id.timecomment);
			viewholder.responceText=(TextView) convertView.findViewById(R.id.txtUserResponce);
			viewholder.userimagelinear=(LinearLayout) convertView.findViewById(R.id.linearuserimage);
			viewholder.responceForComment=(LinearLayout) convertView.findViewById(R.id.responceforComment);
			viewholder.attachmendidview=(ImageView) convertView.findViewById(R.id.attachmendidview);
			viewholder.textHouzz=(TextView) convertView.findViewById(R.id.houzmoreId);
			viewholder.userStatus=(TextView) convertView.findViewById(R.id.txtuserStatus);
			viewholder.usercommentexpand = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		// Theme 1 colours the more label with the theme colour; tapping it opens a dialog listing
		// every comment, not just this row's, and parseColor throws on an unparsable colour.
		if (theme_type==1) {
			viewholder.textHouzz.setTextColor(Color.parseColor(HelpConstant.theme_color));
			viewholder.textHouzz.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FetchAllCommentsMaxim fetchAllCommentsMaxim =new FetchAllCommentsMaxim(context, R.style.CustomDialog,commentdetailAll);
					fetchAllCommentsMaxim.show();
				}
			});
		}
		if (theme_type==7) {
			viewholder.timecommentchenge=(TextView) convertView.findViewById(R.id.timecommentchenge);
			viewholder.userStatus.setText(commentdetailAll.get(position).getCommentstatus());
			// The change-time text comes from shared preferences keyed by the position as a
			// string, so position 0 reads key "0".
			viewholder.timecommentchenge.setText(meHelpSharedPref.getChengeTimeStatus(""+position));
		// "open" and "closed" match ignoring case and any other status gets the in-progress
		// colour; a null status throws NullPointerException here.
		if (commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("open")) {
			viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_open));		
		}else if (commentdetailAll.get(position).getCommentstatus().equalsIgnoreCase("closed")) {
			viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_close));
		}else {
			viewholder.userStatus.setTextColor(context.getResources().getColor(R.color.ticket_inprogress));
		}
		}else{
		viewholder.Username.setText(commentdetailAll.get(position).getName());
		}
		
		viewholder.usercommentexpand.setText(commentdetailAll.get(position).getComment());
		viewholder.usercommentexpand.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
			
			@Override
			public void onExpandStateChanged(TextView textView, boolean isExpanded) {
				
				
			}
		});
		// ImageIcon, responce, attachment and created must all be non-null, since each one is
		// dereferenced directly below.
		String Imagepath_help=commentdetailAll.get(position).getImageIcon();
		System.out.println("FetchUserFaqAdapter.getView>>>>>>"+Imagepath_help);
		// Any icon string containing NA skips loading. A value starting with http goes to
		// ImageLoader; anything else is treated as a local file path, and an undecodable file
		// yields a null bitmap that clears the image.
		if (!Imagepath_help.contains("NA")) {
		if (Imagepath_help.startsWith("http")) {
			imageloader.DisplayImage(Imagepath_help, context, viewholder.userpic);
		}else {
			Bitmap myBitmap = BitmapFactory.decodeFile(Imagepath_help);
			viewholder.userpic.setImageBitmap(myBitmap);
		}
	}
		if(commentdetailAll.get(position).getResponce().equalsIgnoreCase("NA")){
			viewholder.responceForComment.setVisibility(View.GONE);
		}else {
			viewholder.responceForComment.setVisibility(View.VISIBLE);
			viewholder.responceText.setText(commentdetailAll.get(position).getResponce());
		}
		if (!commentdetailAll.get(position).getAttachment().equalsIgnoreCase("NA")) {
			viewholder.attachmendidview.setVisibility(View.VISIBLE);
		}else {
			viewholder.attachmendidview.setVisibility(View.GONE);
		}
		// created must be epoch milliseconds written as a decimal string; otherwise Long.parseLong
		// throws NumberFormatException.
		long days=Long.parseLong(commentdetailAll.get(position).created);
		if (theme_type==7) {
			viewholder.timecomment.setText(getDate(days));
		}else {
			// getDaysDiff returns 1 for anything under 24 hours old, which shows as today;
			// otherwise the label shows one less. For example, 50 hours old gives 50/24 = 2, plus
			// 1 = 3, shown as 2 days ago.
			if (getDaysDiff(days)==1) {
				viewholder.timecomment.setText(context.getResources().getString(R.string.helper_today_nopara));
			}else {
				viewholder.timecomment.setText(context.getString(R.string.helper_days_ago_nopara,   (getDaysDiff(days)) - 1));
			}
		}
        return convertView;
	}	
	public static class ViewHolder {
	TextView Username,usercomment,responceText,timecomment,textHouzz,userStatus,timecommentchenge;
	ImageView userpic,attachmendidview;
	LinearLayout userimagelinear,responceForComment;
	ExpandableTextView usercommentexpand;
	}
	/**
	 * Parses a yyyy-MM-dd HH:mm:ss string in Locale.US and the default time zone into epoch
	 * milliseconds, returning 0 when parsing fails.
	 */
	public long changeDateTimeFormat(String format) {
		long milisec = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.US);
		Date date;
		try {
			date = sdf.parse(format);
			milisec = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return milisec;
	}
	@SuppressLint("NewApi")
	public long getDaysDiff(long installationDate) {
		  long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
		  long currentDate = System.currentTimeMillis();
		  // Integer division truncates toward zero, so the result is whole elapsed days plus 1; a
		  // timestamp less than a day in the future also yields 1.
		  long DIFF_IN_DAYS = (currentDate - installationDate) / MILLIS_PER_DAY;
		  return DIFF_IN_DAYS + 1;
	}
	private void addMoreText(TextView result, String subtitle) {
		String text_more = "\tmore...";
		if (subtitle.length() > 0) {
			result.setText(Html.fromHtml(subtitle.substring(0, 0) + "<font color='#f6872d' size='14'>"
							+ text_more + "</font>"));
		} else {
			result.setText(subtitle);

		}
	}
	
	/**
	 * Themes 1, 13, 12 and 7 each get their own row layout, and any other value falls back to the
	 * default row. Each layout must contain the views getView uses for that theme.
	 */
	private View setLayoutInFlate(int theme){
		
		View conview;	
		switch (theme) {
			case 1:
				conview = layoutInflater.inflate(R.layout.itemrecentcommenthouz, null, false);
				break;
			case 13:
				conview = layoutInflater.inflate(R.layout.item_reccentcomment_maximtwo, null, false);
				break;
			case 12:
				conview = layoutInflater.inflate(R.layout.itemrecentcomment_leosecond, null, false);
				break;
			case 7:
				conview = layoutInflater.inflate(R.layout.itemrecentticket, null, false);
				break;
			default:
				System.out.println("FetchUserFaqAdapter.setLayoutInFlate<<<<<<<<<<");
				conview = layoutInflater.inflate(R.layout.itemrecentcomment, null, false);
				break;
		}
		
		return conview;
		
	}
	/**
	 * Formats an epoch-millisecond value as day, full month name and year separated by dots, using
	 * the default locale and time zone.
	 */
	private String getDate(long currentDate)
	{
		String dateformate="dd.MMMM.yyyy";
		DateFormat formatter = new SimpleDateFormat(dateformate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentDate);
		return formatter.format(calendar.getTime());		
	}
}
