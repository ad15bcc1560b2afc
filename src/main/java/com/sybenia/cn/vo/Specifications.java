/*
 * Holds one specification option decoded by Gson within SpecRes.gsList: an id, a name and two
 * prices. All four are Strings, so numbers in the JSON are kept as their text.
 */
package com.sybenia.cn.vo;

public class Specifications {
	
	public String gsCash;
	public String gsId;
	public String gsName;
	public String gsShoping;
	public String getGsCash() {
		return gsCash;
	}
	public String getGsId() {
		return gsId;
	}
	public String getGsName() {
		return gsName;
	}
	public String getGsShoping() {
		return gsShoping;
	}
	public void setGsCash(String gsCash) {
		this.gsCash = gsCash;
	}
	public void setGsId(String gsId) {
		this.gsId = gsId;
	}
	public void setGsName(String gsName) {
		this.gsName = gsName;
	}
	public void setGsShoping(String gsShoping) {
		this.gsShoping = gsShoping;
	}
	
	

}
