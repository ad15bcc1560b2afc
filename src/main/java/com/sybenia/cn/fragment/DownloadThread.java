/*
 * Background thread that streams a URL's body into a file on external storage. It reports progress
 * in whole kilobytes to one handler and completion to another. The two handlers are either given
 * directly or taken from a member tab fragment's refresh and download handlers.
 */
package com.sybenia.cn.fragment;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update to SybeNia.apk, posting each KB gained to the progress handler, then arg1 7
 * to the finish handler, which starts the install.
 */
public class DownloadThread extends Thread {

	private final String url;
	private final Handler progressHandler, finishHandler;

	DownloadThread(TabMemberFragment fragment, String url, String version) {
		this(url, fragment.refreshHandler, fragment.downloadHandler);
	}

	protected DownloadThread(String url, Handler progressHandler, Handler finishHandler) {
		this.url = url;
		this.progressHandler = progressHandler;
		this.finishHandler = finishHandler;
	}

	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			// The file sits at the root of external storage, and opening it replaces any earlier
			// file of that name.
			FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/SybeNia.apk");
			byte[] buffer = new byte[4096];
			long total = 0;
			int len, sentKB = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				total += len;
				// Only whole kilobytes not yet reported are sent. For example, after 3000 bytes
				// 3000/1024 is 2, so arg1 2 goes out; at 4096 bytes it is 4 minus the 2 already
				// sent, so arg1 2 again.
				int kb = (int) (total / 1024) - sentKB;
				if (kb > 0) {
					sentKB += kb;
					Message msg = Message.obtain();
					msg.arg1 = kb;
					progressHandler.sendMessage(msg);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			Message done = Message.obtain();
			done.arg1 = 7;
			finishHandler.sendMessage(done);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
