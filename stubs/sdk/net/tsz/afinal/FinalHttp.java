// Stand-in for afinal's FinalHttp: a multipart/form-data POST on a worker thread, answered on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FinalHttp {

	/**
	 * The body is always multipart/form-data here, even when only string fields are set; afinal
	 * sends such params as a urlencoded form instead.
	 */
	public void post(final String url, final AjaxParams params, final AjaxCallBack<? super String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = 0;
				String body = null;
				Throwable error = null;
				try {
					String boundary = "----afinal" + System.currentTimeMillis();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
						try (OutputStream out = conn.getOutputStream()) {
							params.writeMultipart(out, boundary);
						}
						code = conn.getResponseCode();
						InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						if (in != null) {
							try (InputStream is = in) {
								is.transferTo(buf);
							}
						}
						body = buf.toString(StandardCharsets.UTF_8);
						if (code >= 300) error = new IOException("HTTP " + code);
					} finally {
						conn.disconnect();
					}
				} catch (IOException e) {
					error = e;
				}
				final int errorNo = code;
				final String result = body;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) callBack.onSuccess(result);
						else callBack.onFailure(failure, errorNo, result != null ? result : failure.getMessage());
					}
				});
			}
		}).start();
	}
}
