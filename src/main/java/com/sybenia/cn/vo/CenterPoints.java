/*
 * Carries cashIntegral, shopingIntegral and vip as strings, decoded from JSON by parser or built
 * directly with the constructor.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class CenterPoints {
    public String cashIntegral, shopingIntegral, vip;

    /**
     * Gson does not call this constructor, since the class has no no-argument one; it allocates
     * the object and sets fields by reflection, so any logic added here would be skipped for
     * parsed data.
     */
    public CenterPoints(String cashIntegral, String shopingIntegral, String vip) {
        this.cashIntegral = cashIntegral;
        this.shopingIntegral = shopingIntegral;
        this.vip = vip;
    }

    public static CenterPoints parser(String data) {
        return new Gson().fromJson(data, CenterPoints.class);
    }


    public String getCashIntegral() {
        return cashIntegral;
    }

    public String getShopingIntegral() {
        return shopingIntegral;
    }

    public String getVip() {
        return vip;
    }

    public void setCashIntegral(String cashIntegral) {
        this.cashIntegral = cashIntegral;
    }

    public void setShopingIntegral(String shopingIntegral) {
        this.shopingIntegral = shopingIntegral;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
