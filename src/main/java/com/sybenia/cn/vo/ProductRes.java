/*
 * Decodes a JSON object whose goodsList key holds an array of Product entries. The setter that
 * replaces that list is named setGoosList.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class ProductRes {

	
	public List<Product> goodsList;

	public static ProductRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, ProductRes.class);
	}

	public List<Product> getGoodsList() {
		return goodsList;
	}

	public void setGoosList(List<Product> goodsList) {
		this.goodsList = goodsList;
	}

	
	
	
}
