/*
 * Holds one order's details decoded from a JSON response. parser hands the text to Gson, which
 * fills the public fields by matching JSON keys to field names exactly, so renaming a field such
 * as statuts or payShopingTotal stops that key from being read. The class has no no-argument
 * constructor, so Gson builds the instance without running the constructor. Any key absent from
 * the JSON therefore leaves its field null or zero. The line items arrive as a nested array in
 * details.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderDateilsRes {

	public String id;
	public String orderNumber;
	/**
	 * The amounts are int, so a JSON value with a fractional part such as 12.5 makes Gson throw a
	 * JsonSyntaxException instead of rounding.
	 */
	public int payShopingTotal;
	public int payCashTotal;
	public int payPrice;
	public int totalSendPrice;
	public int payType;
	public int statuts;
	public String name;
	public String address;
	public String phone;
	public String messages;
	public String createTime;
	/**
	 * Each element is decoded as an OrderContents through the same name matching. A missing
	 * details key leaves the list null rather than empty.
	 */
	public ArrayList<OrderContents> details;
	
	public OrderDateilsRes(String id, String orderNumber, int payShopingTotal,
			int payCashTotal, int payPrice, int totalSendPrice, int payType,
			int statuts, String name, String address, String phone,
			String messages, String createTime,ArrayList<OrderContents> details) {
		super();
		this.id = id;
		this.orderNumber = orderNumber;
		this.payShopingTotal = payShopingTotal;
		this.payCashTotal = payCashTotal;
		this.payPrice = payPrice;
		this.totalSendPrice = totalSendPrice;
		this.payType = payType;
		this.statuts = statuts;
		this.name = name;
		this.address = address;
		this.phone = phone;
		this.messages = messages;
		this.createTime = createTime;
		this.details=details;
	}

	
  /**
   * On malformed JSON, Gson throws JsonSyntaxException, so the caller gets no partly filled object
   * in that case.
   */
  public static OrderDateilsRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, OrderDateilsRes.class);
	}

	public String getAddress() {
		return address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public ArrayList<OrderContents> getDetails() {
		return details;
	}

	public String getId() {
		return id;
	}

	public String getMessages() {
		return messages;
	}

	public String getName() {
		return name;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public int getPayCashTotal() {
		return payCashTotal;
	}

	public int getPayPrice() {
		return payPrice;
	}

	public int getPayShopingTotal() {
		return payShopingTotal;
	}

	public int getPayType() {
		return payType;
	}

	public String getPhone() {
		return phone;
	}

	public int getStatuts() {
		return statuts;
	}

	public int getTotalSendPrice() {
		return totalSendPrice;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDetails(ArrayList<OrderContents> details) {
		this.details = details;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPayCashTotal(int payCashTotal) {
		this.payCashTotal = payCashTotal;
	}

	public void setPayPrice(int payPrice) {
		this.payPrice = payPrice;
	}

	public void setPayShopingTotal(int payShopingTotal) {
		this.payShopingTotal = payShopingTotal;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStatuts(int statuts) {
		this.statuts = statuts;
	}

	public void setTotalSendPrice(int totalSendPrice) {
		this.totalSendPrice = totalSendPrice;
	}

	
}
