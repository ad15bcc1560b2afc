/*
 * Wraps a list of ViewFactory objects. Both the constructor and the setter store the given list
 * itself, without copying it.
 */
package com.sybenia.cn.vo;

import com.sybenia.cn.view.ViewFactory;

import java.util.List;

public class OrderItem {

	public List<ViewFactory> orderList;

	public OrderItem() {
		super();
	}

	public OrderItem(List<ViewFactory> orderList) {
		super();
		this.orderList = orderList;
	}

	public List<ViewFactory> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<ViewFactory> orderList) {
		this.orderList = orderList;
	}
	
	
	
}
