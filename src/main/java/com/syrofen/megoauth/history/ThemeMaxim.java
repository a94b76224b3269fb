/*
 * Fills one history list row for an earned or redeem record, much like the other history themes
 * but with a separate layout per record kind and credit text built from a string resource. getView
 * inflates auth_history_rowfour for earned records and auth_history_redeem_rowfour for redeem
 * records when no row is passed. Otherwise it reuses the holder kept in the row's tag. Icons are
 * chosen by the record's type string, then title, date and credits are set.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

/**
 * Package-private, so only classes in this package can create it. The stored context also supplies
 * the credits format string.
 */
class ThemeMaxim {
	private Context mContext;
	private LayoutInflater mlayouInflater;
	private ImageLoader imageLoader;

	ThemeMaxim(Context context) {
		this.mContext = context;
		mlayouInflater = LayoutInflater.from(mContext);
		imageLoader = new ImageLoader(mContext);
	}

	/**
	 * Unlike the other themes there is no position argument, and holders are built with 0. A row
	 * recycled from one record kind cannot serve the other, since its tag is cast to that kind's
	 * holder class and a different layout was inflated for it.
	 */
	public View getView(View convertView, AppListData appListData) {
		if (appListData instanceof AppEarnedData) {
			AppEarnedData mAppEarnedData = (AppEarnedData) appListData;
			ViewHolderEarnedData dataholder;

			if (convertView == null) {
				convertView = mlayouInflater.inflate(R.layout.auth_history_rowfour, null);
				dataholder = new ViewHolderEarnedData(convertView, 0);
			} else {
				dataholder = (ViewHolderEarnedData) convertView.getTag();
			}

			// history_type is matched ignoring case. A null value throws NullPointerException, and
			// a type outside these five leaves the recycled row's icons unchanged.
			if (mAppEarnedData.history_type.equalsIgnoreCase("meward")) {
				imageLoader.DisplayImage(mAppEarnedData.getImageurl(), mContext, dataholder.appicon, "THUMB",
						R.drawable.auth_transp);
				// The choice badge follows the action type, which must be non-null. Only meward
				// rows take their icon from the image URL.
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

			// The trimmed credit string is substituted into the auth_credits_maxim pattern using
			// the default locale, and the result is parsed as HTML, so markup in the resource
			// renders as styled text. For example, a credit point of " 120 " is inserted as "120".
			// A "<" inside the credit value is read as markup too.
			dataholder.credits.setText(Html.fromHtml(String.format(Locale.getDefault(),
					mContext.getString(R.string.auth_credits_maxim), mAppEarnedData.getCreditpoint().trim())));
		} else if (appListData instanceof RedeemDataDetail) {
			RedeemDataDetail mRedeemDataDetail = (RedeemDataDetail) appListData;
			ViewHolderRedeemData dataholder;
			if (convertView == null) {
				convertView = mlayouInflater.inflate(R.layout.auth_history_redeem_rowfour, null);
				dataholder = new ViewHolderRedeemData(convertView, 0);

			} else {
				dataholder = (ViewHolderRedeemData) convertView.getTag();
			}

			// Only "coins" redeem records load a remote icon, from box_image. The other three
			// types use fixed drawables.
			if (mRedeemDataDetail.history_type.equalsIgnoreCase("coins")) {
				imageLoader.DisplayImage(mRedeemDataDetail.box_image, mContext, dataholder.appicon, "THUMB",
						R.drawable.auth_transp);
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
			// Redeem coins go through the same pattern and HTML parse as earned credits, so both
			// row kinds show credit text in one style.
			dataholder.credits.setText(Html.fromHtml(String.format(Locale.getDefault(),
					mContext.getString(R.string.auth_credits_maxim), mRedeemDataDetail.coins.trim())));
		}

		// Returns null if appListData is neither record kind and no row was passed.
		return convertView;

	}

}
