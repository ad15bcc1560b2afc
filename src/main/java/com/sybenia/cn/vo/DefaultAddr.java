/*
 * Decodes a response that pairs two integral strings with a list of Address entries.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

//获取默认地址
public class DefaultAddr {
    public String cashIntegral, shopingIntegral;
    /**
     * Filled from the addrList key; the constructor stores its list argument here without copying,
     * so later changes to the caller's list show through.
     */
    public List<Address> addrList;

    /**
     * Gson bypasses this constructor because the class has no no-argument one.
     */
    public DefaultAddr(String cashIntegral, String shopingIntegral, List<Address> list) {
        this.cashIntegral = cashIntegral;
        this.shopingIntegral = shopingIntegral;
        addrList = list;
    }

    public static DefaultAddr parser(String data) {
        return new Gson().fromJson(data, DefaultAddr.class);
    }

    public List<Address> getAddrList() {
        return addrList;
    }

    public String getCashIntegral() {
        return cashIntegral;
    }

    public String getShopingIntegral() {
        return shopingIntegral;
    }

    public void setAddrList(List<Address> addrList) {
        this.addrList = addrList;
    }

    public void setCashIntegral(String cashIntegral) {
        this.cashIntegral = cashIntegral;
    }

    public void setShopingIntegral(String shopingIntegral) {
        this.shopingIntegral = shopingIntegral;
    }
}
