package com.miribex.lib.reqdata;

import android.content.Context;
import android.util.Log;

import com.miribex.lib.store.StoreUtil;
import com.miribex.lib.sysoperation.R;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the recommended-app list for an app key from the recommendation service (address in
 * the rec_service_url string) and keeps it in the "RecData_Dynamic" store under "apps", where
 * RecommendApps reads it. The reply is a JSON array of apps, each an object with "package",
 * "name", "text", "icon", "image", "ok" and "cancel".
 */
public class RecData_Dynamic {

	/**
	 * Runs in the background. Only a 200 reply holding a JSON array replaces the kept list, so a
	 * failed fetch keeps the last good one.
	 */
	public static void loadRecData(final String key, Context context) {
		// The thread keeps only the application context, so a finishing Activity is not held by
		// the download.
		final Context appContext = context.getApplicationContext();
		final String service = appContext.getString(R.string.rec_service_url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// The key is URL-encoded, so characters such as '&' or spaces cannot break the
					// query.
					URL url = new URL(service + "?key=" + URLEncoder.encode(key, "UTF-8"));
					conn = (HttpURLConnection) url.openConnection();
					// Allows 10 s to connect and 10 s of silence between reads. A stalled service
					// ends in the catch below.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						return;
					}
					InputStream is = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					// The whole body is gathered before parsing, because JSONArray needs the
					// complete text.
					while ((n = is.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					is.close();
					String body = out.toString("UTF-8");
					// Throws on anything but an array, which keeps a broken reply out of the store.
					new JSONArray(body);
					// The raw body is stored, so RecommendApps parses exactly the text the service
					// sent.
					StoreUtil.save(appContext, "RecData_Dynamic", "apps", body);
				} catch (Exception e) {
					// No service reachable is a normal case (offline): one line, the kept list stays.
					Log.w("RecData_Dynamic", "recommended apps not loaded: " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}
}
