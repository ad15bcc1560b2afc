/*
 * Decodes a payment reply from JSON through Gson: an int result code, a message, and two strings,
 * tn and income, kept as text. The only constructor takes arguments, so Gson creates the object
 * without calling it, and a missing result key leaves result at 0.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class PayResult {

	
	public int result;

	public String msg;
	
	public String tn;
	public String income;
	public PayResult(int result, String msg, String tn, String income) {
		super();
		this.result = result;
		this.msg = msg;
		this.tn = tn;
		this.income = income;
	}
	
	
	
	public static PayResult parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, PayResult.class);
	}



	public String getIncome() {
		return income;
	}



	public String getMsg() {
		return msg;
	}



	public int getResult() {
		return result;
	}



	public String getTn() {
		return tn;
	}



	public void setIncome(String income) {
		this.income = income;
	}



	public void setMsg(String msg) {
		this.msg = msg;
	}



	public void setResult(int result) {
		this.result = result;
	}



	public void setTn(String tn) {
		this.tn = tn;
	}
	
	
	
	
}
