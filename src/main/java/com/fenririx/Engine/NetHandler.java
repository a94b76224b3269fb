package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Network helper bound to the given context. Here the fetch methods return null or false, and
 * callers treat that as failure.
 */
public class NetHandler {

	Bitmap myBitmap;
	Context mContext;
	public NetHandler(Context context) {

		this.mContext = context;
	}

	public  boolean DownloadFromUrl(String imageURL, String fileName) {
		return false;
	}

	public String getDataFrmUrl(final String url)
	{

		return null;
	}

	public synchronized String postFeedBackData(final String postTxtUrl, final String userText, final String sub, final String app_name, final String os, final String phonemodel, final String country, final String email) {

		return null;

	}

}
