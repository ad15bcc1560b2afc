/*
 * Decodes a JSON object with a single userNum key into a String through Gson. A missing key leaves
 * userNum null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class UserNO {

	public String userNum;

	public UserNO(String userNum) {
		super();
		this.userNum = userNum;
	}
	
	
	
	public static UserNO parser(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, UserNO.class);
	}



	public String getUserNum() {
		return userNum;
	}



	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}
	
	
	
}
