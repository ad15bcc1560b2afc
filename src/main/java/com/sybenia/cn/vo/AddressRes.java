/*
 * parser maps a JSON object's addrList array into this field with Gson. A missing key leaves it
 * null, and malformed JSON makes parser throw.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AddressRes {
    public ArrayList<Address> addrList;

    public static AddressRes parser(String data) {
        return new Gson().fromJson(data, AddressRes.class);
    }

    public ArrayList<Address> getAddrList() {
        return addrList;
    }
}
