/*
 * Parses a held JSON text into a map of the four string fields version, url, size and content,
 * such as the text VersionFetcher returns.
 */
package com.sybenia.cn.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
	String json;

	public VersionInfo() {}

	public VersionInfo(String s) {
		this.json = s;
	}

	public Map<String, String> toMap(){
		Map<String, String> map = new HashMap<String, String>();
		System.out.println(json);
		try {
			// getString throws on a missing key, so the map keeps only keys put before the
			// failure; without size it holds version and url only.
			JSONObject obj = new JSONObject(json);
			map.put("version", obj.getString("version"));
			map.put("url", obj.getString("url"));
			map.put("size", obj.getString("size"));
			map.put("content", obj.getString("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
