/*
 * Decodes a product's specification reply through Gson: name, logo, goodsId, cash and shopping
 * prices as text, an int priceType, a sendPrice kept as text, and gsList, an array of
 * Specifications entries. Fields are matched to JSON keys by exact name, and keys that are not
 * present leave fields null or zero.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class SpecRes {
	

	public String goodsCash;
	public String goodsId;
	public String goodsShoping;
	public List<Specifications> gsList;
	public String logo;
	public String name;
	/**
	 * priceType is an int here, while Product keeps its priceType as a String. The same key is
	 * therefore decoded as a number in one type and as text in the other.
	 */
	public int priceType;
	public String sendPrice;
	
	public static SpecRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, SpecRes.class);
	}

	public String getGoodsCash() {
		return goodsCash;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsShoping() {
		return goodsShoping;
	}

	public List<Specifications> getGsList() {
		return gsList;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getSendPrice() {
		return sendPrice;
	}

	public void setGoodsCash(String goodsCash) {
		this.goodsCash = goodsCash;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsShoping(String goodsShoping) {
		this.goodsShoping = goodsShoping;
	}

	public void setGsList(List<Specifications> gsList) {
		this.gsList = gsList;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setSendPrice(String sendPrice) {
		this.sendPrice = sendPrice;
	}

	
	
	
}
