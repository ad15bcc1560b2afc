/*
 * Holds one product entry as Gson decodes it inside the PackageRes and ProductRes lists. Every
 * field is a String, including the prices and the price type, so numeric values are kept as text
 * and must be parsed before any arithmetic.
 */
package com.sybenia.cn.vo;

public class Product {
	public String priceType;
	public String gId;
	public String goodsSpeName;
	public String priceCash;
	public String priceShoping;
	public String gUrl;
	public String goodsName;

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsSpeName() {
		return goodsSpeName;
	}

	public String getPriceCash() {
		return priceCash;
	}

	public String getPriceShoping() {
		return priceShoping;
	}

	public String getPriceType() {
		return priceType;
	}

	/**
	 * Accessor names such as getgId keep the lowercase letter after get, matching the field name
	 * gId.
	 */
	public String getgId() {
		return gId;
	}

	public String getgUrl() {
		return gUrl;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsSpeName(String goodsSpeName) {
		this.goodsSpeName = goodsSpeName;
	}

	public void setPriceCash(String priceCash) {
		this.priceCash = priceCash;
	}

	public void setPriceShoping(String priceShoping) {
		this.priceShoping = priceShoping;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public void setgUrl(String gUrl) {
		this.gUrl = gUrl;
	}



	
	
}
