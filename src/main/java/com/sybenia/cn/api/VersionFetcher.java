/*
 * Fetches the version reply over https with Apache HttpClient and returns its body as a string, or
 * an empty string when the status is not 200 or anything throws. Each call builds a new
 * DefaultHttpClient with 20-second connection and read timeouts and shuts its connection manager
 * down when done. VersionInfo can then turn the returned text into a map.
 */
package com.sybenia.cn.api;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class VersionFetcher {
	HttpGet request = null;
	HttpClient client = null;
	HttpResponse response = null;
	
	public VersionFetcher(){
		client = new DefaultHttpClient();
	}
	
	// One fetch at a time: request, client and response are fields shared by the callers of one fetcher.
	public synchronized String fetchVersion(){
		// Stays empty unless a 200 reply is read, so callers see "" for errors and for other
		// statuses alike.
		String result = "";
		try{
			request = new HttpGet("https://www.shop.example/sybenia/appurl/version.action");
			Log.e("getVersion", "https://www.shop.example/sybenia/appurl/version.action");
			client = new DefaultHttpClient();
			HttpParams httpParameters = null;   
			httpParameters = client.getParams();   
			// 请求超时   
			HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);   
			// 读取超时   
			HttpConnectionParams.setSoTimeout(httpParameters, 20*1000);   
			response = client.execute(request);   
			if(response.getStatusLine().getStatusCode() == 200)   
			{   
			    // EntityUtils.toString uses the entity's charset and falls back to ISO-8859-1 when
			    // none is given.
			    result = EntityUtils.toString(response.getEntity());  
			    System.out.println("result = " + result);
			}   
		}catch(ClientProtocolException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closes the connection, an unread reply included.
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
}
