package com.fenririx.Engine;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Network helper bound to the given context: plain HTTP calls that return null or false when the
 * server can't be reached or answers with an error, which callers treat as failure. The setting
 * "applock.host" sends them to another server (a test server), each URL's path kept.
 */
public class NetHandler {

	Bitmap myBitmap;
	Context mContext;
	public NetHandler(Context context) {

		this.mContext = context;
	}

	/** Saves what the URL serves to the file at fileName. */
	public  boolean DownloadFromUrl(String imageURL, String fileName) {
		byte[] data = fetch(imageURL, null);
		if (data == null) {
			return false;
		}
		try (OutputStream out = new FileOutputStream(fileName)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** The body of a GET of the URL. */
	public String getDataFrmUrl(final String url)
	{
		byte[] data = fetch(url, null);
		return data == null ? null : new String(data);
	}

	/** Posts the feedback as form fields; returns the server's answer. */
	public synchronized String postFeedBackData(final String postTxtUrl, final String userText, final String sub, final String app_name, final String os, final String phonemodel, final String country, final String email) {
		String[] fields = {"feedback", userText, "subject", sub, "app_name", app_name, "os", os,
				"phonemodel", phonemodel, "country", country, "email", email};
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
		} catch (IOException e) {
			return null;
		}
		byte[] data = fetch(postTxtUrl, form.toString());
		return data == null ? null : new String(data);

	}

	private static byte[] fetch(String url, String form) {
		HttpURLConnection connection = null;
		try {
			String host = System.getProperty("applock.host");
			connection = (HttpURLConnection) new URL(host == null ? url : url.replaceFirst("^https?://[^/]+/", host)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (form != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
			}
			return body.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
