/*
 * Decodes a generic reply with result and msg, both kept as String. A numeric result in the JSON
 * is stored as its text, so 1 becomes "1" and comparisons against it must use strings.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class Res {

	public String result;
	public String msg;
	
	public Res(String result, String msg) {
		super();
		this.result = result;
		this.msg = msg;
	}
	
	
	public static Res parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, Res.class);
	}


	public String getMsg() {
		return msg;
	}


	public String getResult() {
		return result;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setResult(String result) {
		this.result = result;
	}
	
	
	
	
}
