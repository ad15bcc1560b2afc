/*
 * Holds one recommended entry with id, logoImg, goodsId and gName, all as text. RecommendRes
 * builds a list of these from JSON through Gson, which skips this four-argument constructor and
 * fills the fields by name.
 */
package com.sybenia.cn.vo;

public class Recommend {
	public String id;
	public String logoImg;
	public String goodsId;
	public String gName;

	public Recommend(String id, String logoImg, String goodsId, String gName) {
		super();
		this.id = id;
		this.logoImg = logoImg;
		this.goodsId = goodsId;
		this.gName = gName;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getId() {
		return id;
	}

	public String getLogoImg() {
		return logoImg;
	}

	public String getgName() {
		return gName;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}

	public void setgName(String gName) {
		this.gName = gName;
	}
	

}
