package com.syrofen.megoauth.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows a history row's icon from its URL (Picasso), the placeholder until it comes or when there
 * is none.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, Context context, ImageView imageView, String size, int placeholder) {
		if (url == null || url.trim().length() == 0) {
			imageView.setImageResource(placeholder);
		} else {
			Picasso.with(context).load(url).placeholder(placeholder).into(imageView);
		}
	}
}
