/*
 * Holds a package record decoded by Gson from a JSON object: text fields, a freight price, a list
 * of image strings and a list of Product entries. Field names must match the JSON keys exactly,
 * and keys that are not present leave fields null or zero.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class PackageRes {

	
	public String descript;
	/**
	 * freightPrice is an int while goodsCash is a String. Gson therefore accepts only whole
	 * numbers for the first, but keeps the second as text even when the JSON sends a number.
	 */
	public int freightPrice;
	public String goodsCash;
	public ArrayList<Product> goodsList;
	public String id;
	public ArrayList<String> imgList;
	public String name;
	
	public static PackageRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, PackageRes.class);
	}

	public String getDescript() {
		return descript;
	}

	public int getFreightPrice() {
		return freightPrice;
	}

	public String getGoodsCash() {
		return goodsCash;
	}

	public ArrayList<Product> getGoodsList() {
		return goodsList;
	}

	public String getId() {
		return id;
	}

	public ArrayList<String> getImgList() {
		return imgList;
	}

	public String getName() {
		return name;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setFreightPrice(int freightPrice) {
		this.freightPrice = freightPrice;
	}

	public void setGoodsCash(String goodsCash) {
		this.goodsCash = goodsCash;
	}

	public void setGoodsList(ArrayList<Product> goodsList) {
		this.goodsList = goodsList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	
	
}
