/*
 * Each call runs one request on a new thread. It opens the parser's URL, sends the body if there
 * is one, reads the whole reply and parses it, then posts the entity or null to the main looper.
 * The progress dialog is shown here but not closed, so closing it falls to the callback, as
 * SendOpportunitView does.
 */
package com.dradatro.app.advancedA32986.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dradatro.app.advancedA32986.bean.BaseEntity;
import com.dradatro.app.advancedA32986.parser.BaseParser;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 网络请求：显示进度框，在后台线程发送请求并解析，结果交回主线程
 */
public class NetTool {

	private static final String TAG = "NetTool";

	public static void netWork(final NetTaskResultInterface callback,
			final BaseParser parser, MyProgressDialog myProgressDialog,
			Context context) {
		myProgressDialog.show();
		// Bound to the context's main looper, so the callback runs on the UI thread even though
		// the result is produced on the worker thread.
		final Handler handler = new Handler(context.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				BaseEntity entity = null;
				// Any failure leaves entity null and is only logged: no connection, a status other
				// than 200, an empty reply (next() throws) or bad JSON.
				try {
					entity = parser.parse(request(parser));
				} catch (Exception e) {
					Log.e(TAG, "请求失败: " + parser.getUrl(), e);
				}
				final BaseEntity result = entity;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.netTaskResultInterface(result);
					}
				});
			}
		}.start();
	}

	private static String request(BaseParser parser) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(parser.getUrl())
				.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setReadTimeout(10 * 1000);
		String body = parser.getBody();
		// GET is the default; setDoOutput makes HttpURLConnection send a POST instead.
		if (body != null) {// 有内容时用 POST
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
		}
		// Any status except 200 throws, including 201 or 204, so the caller receives null.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8");
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token.
		String text = scanner.useDelimiter("\\A").next();
		scanner.close();
		return text;
	}
}
