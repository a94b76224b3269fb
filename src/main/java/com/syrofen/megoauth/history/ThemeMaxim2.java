/*
 * Renders one history list row for an earned or redeem record into the auth_history_row__redeem13
 * layout, which both kinds share. getView reuses a passed row through the holder in its tag or
 * inflates a fresh one. It sets icons by the record's type string and writes title, date and a
 * credits line formatted from a string resource. Because the two kinds use different holder
 * classes, recycled rows passed to getView must stay with their own kind.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

public class ThemeMaxim2 {
	private Context mContext;
	private LayoutInflater mlayouInflater;
	private ImageLoader imageLoader;
	/**
	 * The context is kept for inflating, image loading and the credits string. The inflater and
	 * loader live as long as this object.
	 */
	ThemeMaxim2(Context context) {
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
	}
	/**
	 * Returns the reused or new row. When appListData is neither record kind, convertView is
	 * returned as passed, possibly null.
	 */
	public View getView(int position, View convertView, AppListData appListData) {
		if (appListData instanceof AppEarnedData) {
			AppEarnedData mAppEarnedData = (AppEarnedData) appListData;
			ViewHolderEarnedData dataholder;
			if (convertView == null) {
				convertView = mlayouInflater.inflate(R.layout.auth_history_row__redeem13, null);
				dataholder = new ViewHolderEarnedData(convertView, position);
			} else {
				// The tag is cast without a check, so a row first bound to a redeem record throws
				// ClassCastException here.
				dataholder = (ViewHolderEarnedData) convertView.getTag();
			}
			// A meward row with action "twowayShare" loads its icon from getImageurl and shows
			// auth_choice_share2. Actions match ignoring case.
			if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {
				imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, dataholder.appicon, "THUMB", R.drawable.auth_transp);
				if (mAppEarnedData.getActiontype().equalsIgnoreCase("install")) {
					dataholder.choice.setImageResource(R.drawable.auth_choice_download);
				} else if (mAppEarnedData.getActiontype().equalsIgnoreCase("onewayShare")) {
					dataholder.choice.setImageResource(R.drawable.auth_choice_share);
				} else if (mAppEarnedData.getActiontype().equalsIgnoreCase("twowayShare")) {
					dataholder.choice.setImageResource(R.drawable.auth_choice_share2);
				}
			} else if (mAppEarnedData.history_type.equalsIgnoreCase("gift")) {
				dataholder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_gift);
			} else if (mAppEarnedData.history_type.equalsIgnoreCase("earn")) {
				dataholder.appicon.setImageResource(R.drawable.auth_earn_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_coin);
			} else if (mAppEarnedData.history_type.equalsIgnoreCase("inapp")) {
				dataholder.appicon.setImageResource(R.drawable.auth_event_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_action);
			} else if (mAppEarnedData.history_type.equalsIgnoreCase("loyalty")) {
				dataholder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_loyalty);
			}
			dataholder.title.setText(mAppEarnedData.getTitle().trim());
			dataholder.desc.setText(AuthUtility.getDate(mAppEarnedData.getSubtitle()));
			// The trimmed credit value fills the auth_credits pattern through String.format with
			// the default locale, so " 75 " enters the pattern as "75". The text is shown as plain
			// characters, with no HTML parsing.
			dataholder.credits.setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), mAppEarnedData.getCreditpoint().trim()));
		} else if (appListData instanceof RedeemDataDetail) {
			RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) appListData;
			ViewHolderRedeemData dataholder;
			if (convertView == null) {
				convertView = mlayouInflater.inflate(R.layout.auth_history_row__redeem13, null);
				dataholder = new ViewHolderRedeemData(convertView, position);
			} else {
				dataholder = (ViewHolderRedeemData) convertView.getTag();
			}
			// Redeem types have their own names. An unmatched type leaves the row's previous
			// icons, and a null type throws NullPointerException.
			if (mRedeemDataDetail.history_type.equalsIgnoreCase("coins")) {
				imageLoader.DisplayImage(mRedeemDataDetail.box_image, mContext, dataholder.appicon, "THUMB", R.drawable.auth_transp);
				dataholder.choice.setImageResource(R.drawable.auth_choice_coin);
			} else if (mRedeemDataDetail.history_type.equalsIgnoreCase("gift")) {
				dataholder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_gift);
			} else if (mRedeemDataDetail.history_type.equalsIgnoreCase("mewards_inapp")) {
				dataholder.appicon.setImageResource(R.drawable.auth_event_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_action);
			} else if (mRedeemDataDetail.history_type.equalsIgnoreCase("cart")) {
				dataholder.appicon.setImageResource(R.drawable.auth_cart_icon);
				dataholder.choice.setImageResource(R.drawable.auth_choice_cart);
			}
			dataholder.title.setText(mRedeemDataDetail.title.trim());
			dataholder.desc.setText(AuthUtility.getDate(mRedeemDataDetail.timestamp));
			// Same pattern and trimming as earned credits, so both kinds print credit text
			// identically.
			dataholder.credits.setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), mRedeemDataDetail.coins.trim()));
		}
		return convertView;
	}
}
