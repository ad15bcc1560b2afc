/*
 * Holds one shopping-cart line: store, product and spec identifiers and names, the amounts
 * sendPrice, total, specPrice and integral, a count and a payType. It is Serializable, so it can
 * travel as a serialized Java object. The four float amounts are stored raw in the public fields
 * and by the setters, but their getters return NumberRounder.roundScaled of the stored value, so
 * code that reads a field directly bypasses that step. There is no JSON parser here, and instances
 * come from the two constructors and the setters.
 */
package com.sybenia.cn.vo;

import com.sybenia.cn.util.NumberRounder;

import java.io.Serializable;

public class ShopCartRes implements Serializable {

	/**
	 * Keeping this fixed at 1 lets serialized instances from builds with compatible fields still
	 * deserialize. Changing it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	public String storeID;
	public String storeName;
	public float sendPrice;
	public float total;
	public String productID;
	public String productName;
	public String imgPath;
	public String specID;
	public String specName;
	public float specPrice;
	public float integral;
	/**
	 * count and payType are stored as given. Nothing here derives total from count and specPrice,
	 * and each is set on its own.
	 */
	public int count;
	public int payType;
	
	

	public ShopCartRes(String storeID, String storeName, float sendPrice,
			float total, String productID, String productName,
			String imgPath, String specID, String specName,
			float specPrice, float integral, int count,int payType) {
		super();
		this.storeID = storeID;
		this.storeName = storeName;
		this.sendPrice = sendPrice;
		this.total = total;
		this.productID = productID;
		this.productName = productName;
		this.imgPath = imgPath;
		this.specID = specID;
		this.specName = specName;
		this.specPrice = specPrice;
		this.integral = integral;
		this.count = count;
		this.payType = payType;
	}

	

	public ShopCartRes() {
		super();
	}



	public int getCount() {
		return count;
	}

	public String getImgPath() {
		return imgPath;
	}

	public float getIntegral() {
		return NumberRounder.roundScaled(integral);
	}

	public int getPayType() {
		return payType;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public float getSendPrice() {
		return NumberRounder.roundScaled(sendPrice);
	}

	public String getSpecID() {
		return specID;
	}

	public String getSpecName() {
		return specName;
	}

	public float getSpecPrice() {
		return NumberRounder.roundScaled(specPrice);
	}

	public String getStoreID() {
		return storeID;
	}

	public String getStoreName() {
		return storeName;
	}
	
	public float getTotal() {
		return NumberRounder.roundScaled(total);
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setIntegral(float integral) {
		this.integral = integral;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSendPrice(float sendPrice) {
		this.sendPrice = sendPrice;
	}

	public void setSpecID(String specID) {
		this.specID = specID;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public void setSpecPrice(float specPrice) {
		this.specPrice = specPrice;
	}

	public void setStoreID(String storeID) {
		this.storeID = storeID;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTotal(float total) {
		this.total = total;
	}



	
	
	
}
