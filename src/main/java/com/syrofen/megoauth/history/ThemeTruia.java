/*
 * Fills a history-list row for another theme, splitting on whether the entry is earned or
 * redeemed. The class is public, but its constructor is package-private, so only code in this
 * package can create it. Both entry kinds inflate the same layout yet attach different holder
 * types, so row reuse depends on which branch first built the row. Icons come from history_type,
 * with remote images for meward and coins entries. Text fields get the trimmed title, a date from
 * AuthUtility.getDate, and the trimmed amount.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

public class ThemeTruia
{
	/**
	 * Used for inflation, for the image loader and for every image request.
	 */
	private Context mContext;

	private LayoutInflater mlayouInflater;

	/**
	 * One loader per theme object, shared across all rows it fills.
	 */
	private ImageLoader imageLoader;
	
	ThemeTruia(Context context) 
	{
		mContext = context;	
		mlayouInflater= LayoutInflater.from(mContext);		
		imageLoader = new ImageLoader(mContext);
	}

	/**
	 * Returns convertView unchanged when applistdata is of neither handled type.
	 */
	public   View getView(int position, View convertView, AppListData applistdata) 
	{
		if(applistdata instanceof AppEarnedData) 
		{
			final AppEarnedData earneddata = (AppEarnedData) applistdata;
			ViewHolderEarnedData holder = null;

			// Although both branches inflate auth_history_row_15, the tag here is cast to
			// ViewHolderEarnedData, so a row first built by the redeem branch would throw
			// ClassCastException.
			if (convertView == null) 
			{		
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_15, null);
				holder = new ViewHolderEarnedData(convertView, position);
			} 
			else 
				holder = (ViewHolderEarnedData) convertView.getTag();

			// Matching ignores case; null throws, and an unknown type keeps whatever icons the
			// reused row already had.
			if(earneddata.history_type.equalsIgnoreCase("meward"))
			{
				imageLoader.DisplayImage(earneddata.getImageurl(), mContext,holder.appicon,"THUMB",R.drawable.auth_transp);

				// Actions other than these three leave the choice icon untouched.
				if(earneddata.getActiontype().equalsIgnoreCase("install"))
					holder.choice.setImageResource(R.drawable.auth_choice_download);
				else if(earneddata.getActiontype().equalsIgnoreCase("onewayShare"))
					holder.choice.setImageResource(R.drawable.auth_choice_share);
				else if(earneddata.getActiontype().equalsIgnoreCase("twowayShare"))
					holder.choice.setImageResource(R.drawable.auth_choice_share2);	
			}
			
			else if(earneddata.history_type.equalsIgnoreCase("gift"))
			{
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}
			
			else if(earneddata.history_type.equalsIgnoreCase("earn"))
			{
				holder.appicon.setImageResource(R.drawable.auth_earn_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}
		
			else if(earneddata.history_type.equalsIgnoreCase("inapp"))
			{
				holder.appicon.setImageResource(R.drawable.auth_event_icon);	
				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}
			
			else if(earneddata.history_type.equalsIgnoreCase("loyalty"))
			{
				holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_loyalty);
			}
			holder.title.setText(earneddata.getTitle().trim());
			// The subtitle becomes a date through AuthUtility.getDate before display.
			holder.desc.setText(AuthUtility.getDate(earneddata.getSubtitle()));
			// Trimmed only, with no unit, so " 15 " shows as "15".
			holder.credits.setText(earneddata.getCreditpoint().trim());
		}
		
		else if(applistdata instanceof RedeemDataDetail) 
		{
			final RedeemDataDetail redeemdata = (RedeemDataDetail) applistdata;
			ViewHolderRedeemData holder = null;

			// The same layout as the earned branch, but the tag is read as ViewHolderRedeemData,
			// so reused rows must come from this branch.
			if (convertView == null) 
			{		
				convertView = mlayouInflater.inflate(R.layout.auth_history_row_15, null);
				holder = new ViewHolderRedeemData(convertView, position);
			} 
			else 
				holder = (ViewHolderRedeemData) convertView.getTag();

			// Only coins pulls a remote image from box_image; the other types set fixed icons.
			if(redeemdata.history_type.equalsIgnoreCase("coins"))
			{
				imageLoader.DisplayImage(redeemdata.box_image, mContext,holder.appicon,"THUMB",R.drawable.auth_transp);

				holder.choice.setImageResource(R.drawable.auth_choice_coin);
			}
		
			else if(redeemdata.history_type.equalsIgnoreCase("gift"))
			{
				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);

				holder.choice.setImageResource(R.drawable.auth_choice_gift);
			}
		
			else if(redeemdata.history_type.equalsIgnoreCase("mewards_inapp"))
			{
				holder.appicon.setImageResource(R.drawable.auth_event_icon);

				holder.choice.setImageResource(R.drawable.auth_choice_action);
			}
			
			else if(redeemdata.history_type.equalsIgnoreCase("cart"))
			{
				holder.appicon.setImageResource(R.drawable.auth_cart_icon);

				holder.choice.setImageResource(R.drawable.auth_choice_cart);
			}
			holder.title.setText(redeemdata.title.trim());
			holder.desc.setText(AuthUtility.getDate(redeemdata.timestamp));
			// The coins string is shown trimmed and without a suffix.
			holder.credits.setText(redeemdata.coins.trim());
		}
		return convertView;
	}  
}
