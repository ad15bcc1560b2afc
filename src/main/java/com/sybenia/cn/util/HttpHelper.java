/*
 * Builds a form-encoded body from the parameter map and POSTs it with 20-second connect and read
 * timeouts. It then reads the whole reply into memory and decodes it as UTF-8.
 */
package com.sybenia.cn.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//表单方式提交请求, 返回服务器的应答; 失败时返回null
public class HttpHelper {

	public static String request(HashMap<String, String> params, String url) {
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined with & in the HashMap's iteration order, which is unspecified. For
			// example {a=1, b=x y} gives a=1&b=x+y or the same pairs reversed.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (form.length() > 0)
					form.append('&');
				// A null value is sent as an empty value (key=). A null key makes URLEncoder
				// throw, which ends in the null return.
				String value = e.getValue() == null ? "" : e.getValue();
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, returns null before the body is
			// read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
