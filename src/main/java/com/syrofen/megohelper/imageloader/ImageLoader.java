package com.syrofen.megohelper.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads an image from an http(s) URL or a local file path into an ImageView in the background
 * (Picasso), keeping the bitmaps in one memory cache shared by every ImageLoader.
 */
public class ImageLoader {

	private static LruCache memoryCache;
	private static Picasso picasso;

	public ImageLoader(Context context) {
		picasso(context);
	}

	private static synchronized Picasso picasso(Context context) {
		if (picasso == null) {
			Context app = context.getApplicationContext();
			memoryCache = new LruCache(app);
			picasso = new Picasso.Builder(app).memoryCache(memoryCache).build();
		}
		return picasso;
	}

	/** A null, empty or "NA" url leaves the ImageView as it is. */
	public void DisplayImage(String url, Context context, ImageView imageView) {
		if (url == null || url.trim().length() == 0 || url.equalsIgnoreCase("NA") || imageView == null) {
			return;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			picasso(context).load(url).into(imageView);
		} else {
			picasso(context).load(new File(url)).into(imageView);
		}
	}

	/** Empties the shared memory cache. */
	public void clearCache() {
		synchronized (ImageLoader.class) {
			if (memoryCache != null) {
				memoryCache.clear();
			}
		}
	}
}
