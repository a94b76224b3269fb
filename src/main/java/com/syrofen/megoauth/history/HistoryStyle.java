/*
 * Holds one process-wide set of history-screen style settings: animation ids, header and status
 * bar colors, and a date format. Each setting is stored by a setter and returned unchanged by its
 * getter.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.content.res.Resources;

@SuppressWarnings("unused")
public class HistoryStyle {
	private static HistoryStyle historyStyle = null;
	private int out_animation;
	private int in_animation;
	private String dateformat = null;
	private String headercolor = null;
	public String statusBarColor = null;

	private HistoryStyle()
	{
		
	}
	/**
	 * Lazily creates the single instance, re-checking for null under the class lock before
	 * building it.
	 */
	public static HistoryStyle getInstance()
	{
		if(historyStyle == null)
		{
			synchronized (HistoryStyle.class) {
				if (historyStyle == null) {
					historyStyle = new HistoryStyle();
				}
			}
		}
		return historyStyle;
	}
	
	public void setInAnimation(int i_anim)
	{
		try
		{
			in_animation = i_anim;
		}catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setOutAnimation(int i_anim)
	{
		try
		{
			out_animation = i_anim;
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void setHeaderColor(Context context,int i_color)
	{
		try
		{
			// Resolves the resource id to a string; if the lookup fails, the error is printed and
			// the previous color is kept.
			headercolor = context.getResources().getString(i_color);
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void setHeaderColor(String i_color)
	{
		// Accepts only values that contain '#' and are at least three characters long, so "#fff"
		// is stored while "red" is ignored; a null argument throws.
		if(i_color.contains("#") && i_color.length() >= 3)
			headercolor = i_color;
	}
	
	public void setStatusBarColor(String i_color)
	{
		if(i_color.contains("#") && i_color.length() >= 3)
			statusBarColor = i_color;
	}
	
	public void setDateFormat(String i_dateformat)
	{
		dateformat = i_dateformat;
	}
	
	public int getInAnimation()
	{
		return in_animation;
	}
	
	public int getOutAnimation()
	{
		return out_animation;
	}
	
	public String getHeaderColor()
	{
		return headercolor;
	}

	public String getStatusBarColor()
	{
		return statusBarColor;
	}
	
	public String getDateFormat()
	{
		return dateformat;
	}
}
