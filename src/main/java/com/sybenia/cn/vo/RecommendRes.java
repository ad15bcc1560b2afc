/*
 * Decodes a JSON object whose adgroup key holds an array of Recommend entries. If that key is
 * absent, adgroup stays null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class RecommendRes {

	
	public List<Recommend> adgroup;

	public static RecommendRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, RecommendRes.class);
	}
	
	

	public List<Recommend> getAdgroup() {
		return adgroup;
	}



	public void setAdgroup(List<Recommend> adgroup) {
		this.adgroup = adgroup;
	}
	
	
}
