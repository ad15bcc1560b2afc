/*
 * Decodes a JSON object whose orderList key holds an array of orders, turning each element into an
 * OrderGroup through Gson's field-name matching. A missing key leaves orderList null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderRes {

	public ArrayList<OrderGroup> orderList;
	

	public OrderRes(ArrayList<OrderGroup> orderList) {
		super();
		this.orderList = orderList;
	}



	public static OrderRes parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, OrderRes.class);
	}



	public ArrayList<OrderGroup> getOrderList() {
		return orderList;
	}



	public void setOrderList(ArrayList<OrderGroup> orderList) {
		this.orderList = orderList;
	}

	
	
	
}
