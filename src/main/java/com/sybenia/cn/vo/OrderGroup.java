/*
 * Holds a summary of one order, with its money amounts as float and its line items in detailList.
 * OrderRes decodes a JSON array of these through Gson, which matches keys to the field names. The
 * no-argument constructor lets the type be created empty and then filled through the setters,
 * while the full constructor sets every field at once. Unlike OrderDateilsRes, the amounts here
 * are float, so fractional values such as 12.5 are accepted.
 */
package com.sybenia.cn.vo;

import java.util.ArrayList;

public class OrderGroup {

	public String id;
	public String orderNumber;
	public float payPrice;
	public float priceCashTotal;
	public float priceShopingTotal;
	public float totalSendPrice;
	/**
	 * refundStatus and statuts are plain int codes. Neither the constructors nor the setters check
	 * their range, so any value is stored as given.
	 */
	public int refundStatus;
	public int statuts;
	public int sums;
	public ArrayList<OrderContents> detailList;

	
	
	public OrderGroup() {
		super();
	}

	public OrderGroup(String id, String orderNumber, float payPrice,
			float priceCashTotal, float priceShopingTotal,
			float totalSendPrice, int refundStatus, int statuts, int sums,
			ArrayList<OrderContents> detailList) {
		super();
		this.id = id;
		this.orderNumber = orderNumber;
		this.payPrice = payPrice;
		this.priceCashTotal = priceCashTotal;
		this.priceShopingTotal = priceShopingTotal;
		this.totalSendPrice = totalSendPrice;
		this.refundStatus = refundStatus;
		this.statuts = statuts;
		this.sums = sums;
		this.detailList = detailList;
	}

	public ArrayList<OrderContents> getDetailList() {
		return detailList;
	}

	public String getId() {
		return id;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public float getPayPrice() {
		return payPrice;
	}

	public float getPriceCashTotal() {
		return priceCashTotal;
	}

	public float getPriceShopingTotal() {
		return priceShopingTotal;
	}

	public int getRefundStatus() {
		return refundStatus;
	}

	public int getStatuts() {
		return statuts;
	}

	public int getSums() {
		return sums;
	}

	public float getTotalSendPrice() {
		return totalSendPrice;
	}

	public void setDetailList(ArrayList<OrderContents> detailList) {
		this.detailList = detailList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPayPrice(float payPrice) {
		this.payPrice = payPrice;
	}

	public void setPriceCashTotal(float priceCashTotal) {
		this.priceCashTotal = priceCashTotal;
	}

	public void setPriceShopingTotal(float priceShopingTotal) {
		this.priceShopingTotal = priceShopingTotal;
	}

	/**
	 * The int argument is widened to float on assignment, and ints larger in size than 16777216
	 * may not convert exactly.
	 */
	public void setPriceShopingTotal(int priceShopingTotal) {
		this.priceShopingTotal = priceShopingTotal;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setStatuts(int statuts) {
		this.statuts = statuts;
	}

	public void setSums(int sums) {
		this.sums = sums;
	}

	public void setTotalSendPrice(float totalSendPrice) {
		this.totalSendPrice = totalSendPrice;
	}
	
	
	
}
