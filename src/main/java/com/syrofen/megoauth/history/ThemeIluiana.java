/*
 * Renders one earned or redeemed history row. It differs from the plainer themes in two ways: it
 * tints the whole row with a background resource carried on the data object, and it wraps the
 * credit count in a localized string. The constructor builds an inflater and an image loader from
 * the context. getView picks its branch by the runtime class of the data and either reuses the row
 * or inflates it. It then fills the icon, choice icon, title, date and credits. A recycled row is
 * cast to the holder of the current data subclass, so rows may only be reused for the same
 * subclass.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.R;
import com.syrofen.megoauth.imageloader.ImageLoader;

import java.util.Locale;

class ThemeIluiana {

	private LayoutInflater mlayouInflater;
	private ImageLoader imageLoader;
	private Context mContext;

	ThemeIluiana(Context mContext) {

		this.mContext = mContext;
		mlayouInflater = LayoutInflater.from(this.mContext);
		imageLoader = new ImageLoader(this.mContext);

	}

	
	/**
	 * The list position goes to the holder only when a row is first inflated. A recycled row's
	 * holder is not rebuilt, so it is never told the new position.
	 */
	public View getView(int position, View convertView, AppListData data) {

		if (data instanceof AppEarnedData) {

			AppEarnedData appearneddata = (AppEarnedData) data;

			ViewHolderEarnedData holder;
			if (convertView == null) {
				convertView = mlayouInflater.inflate(
						R.layout.auth_history_rowtwo, null);
				holder = new ViewHolderEarnedData(convertView, position);
			} else {
				holder = (ViewHolderEarnedData) convertView.getTag();
			}
			
			// The background is set on every call, not only on inflation. This means a recycled
			// row takes the tint of the entry it now shows. zigzagColor must hold a valid resource
			// id.
			convertView.setBackgroundResource(appearneddata.zigzagColor);

			// The match ignores case and needs a non-null history_type. Unknown types leave the
			// previous icons in place.
			if (appearneddata.history_type.equalsIgnoreCase("meward")) {

				imageLoader.DisplayImage(appearneddata.getImageurl(),
						mContext, holder.appicon, "THUMB",
						R.drawable.auth_transp);

				if (appearneddata.getActiontype().equalsIgnoreCase("install")) {

					holder.choice.setImageResource(R.drawable.auth_choice_download);
				}

				else if (appearneddata.getActiontype().equalsIgnoreCase("onewayShare")) {
					holder.choice.setImageResource(R.drawable.auth_choice_share);

				} else if (appearneddata.getActiontype().equalsIgnoreCase("twowayShare")) {

					holder.choice.setImageResource(R.drawable.auth_choice_share2);

				}

			} else if (appearneddata.history_type.equalsIgnoreCase("gift")) {

				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);

			}

			else if (appearneddata.history_type.equalsIgnoreCase("earn")) {

				holder.appicon.setImageResource(R.drawable.auth_earn_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);

			} else if (appearneddata.history_type.equalsIgnoreCase("inapp")) {

				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);

			} else if (appearneddata.history_type.equalsIgnoreCase("loyalty")) {

				holder.appicon.setImageResource(R.drawable.auth_loyalty_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_loyalty);

			}

			holder.title.setText(appearneddata.getTitle().trim());
			holder.desc.setText(AuthUtility.getDate(appearneddata.getSubtitle()));
			// The trimmed credit text is the format argument of the auth_credits string resource,
			// formatted with the default locale. For example, a credit point of " 25 " is passed
			// as "25".
			holder.credits.setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), appearneddata.getCreditpoint().trim()));

		} else if (data instanceof RedeemDataDetail) {

			RedeemDataDetail appredeemdata = (RedeemDataDetail) data;

			ViewHolderRedeemData holder;
			if (convertView == null) {
				convertView = mlayouInflater.inflate(
						R.layout.auth_history_redeem_rowtwo, null);
				holder = new ViewHolderRedeemData(convertView, position);
			} else {
				holder = (ViewHolderRedeemData) convertView.getTag();
			}

			convertView.setBackgroundResource(appredeemdata.zigzagColor);

			// Unlike ThemeHouzz, each known redeem type also sets a choice icon here. Coins reuses
			// the coin icon that the earned "earn" type shows.
			if (appredeemdata.history_type.equalsIgnoreCase("coins")) {

				imageLoader.DisplayImage(appredeemdata.box_image, mContext,
						holder.appicon, "THUMB", R.drawable.auth_transp);
				holder.choice.setImageResource(R.drawable.auth_choice_coin);

			} else if (appredeemdata.history_type.equalsIgnoreCase("gift")) {

				holder.appicon.setImageResource(R.drawable.auth_giftgray_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_gift);

			} else if (appredeemdata.history_type.equalsIgnoreCase("mewards_inapp")) {

				holder.appicon.setImageResource(R.drawable.auth_event_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_action);

			} else if (appredeemdata.history_type.equalsIgnoreCase("cart")) {

				holder.appicon.setImageResource(R.drawable.auth_cart_icon);
				holder.choice.setImageResource(R.drawable.auth_choice_cart);

			}

			holder.title.setText(appredeemdata.title.trim());
			holder.desc.setText(AuthUtility.getDate(appredeemdata.timestamp));
			// Credits use the same auth_credits formatting as earned rows, so both row kinds read
			// alike.
			holder.credits.setText(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.auth_credits), appredeemdata.coins.trim()));

		}

		return convertView;
	}

}
