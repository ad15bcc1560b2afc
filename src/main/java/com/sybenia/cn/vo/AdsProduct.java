/*
 * Holds one ad payload with four parallel slots, A to D, each carrying a name, a goods id, an id
 * and a logo image string. parser turns a JSON string into an instance through Gson, which matches
 * JSON keys to these field names exactly and ignores the getters and setters. The getters and
 * setters only read and write the public fields, so nothing ties the four values of one slot
 * together or checks them.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

//各类显示的广告商品
public class AdsProduct {
    /**
     * Gson fills each field from the key spelled the same way, case included; a key absent from
     * the JSON leaves its field null, so a payload carrying only slot A leaves every B, C and D
     * field null.
     */
    public String gaName, gbName, gcName, gdName;
    public String goodsAId, goodsBId, goodsCId, goodsDId;
    public String idA, idB, idC, idD;
    public String logoImgA, logoImgB, logoImgC, logoImgD;

    /**
     * Builds a new Gson on each call; JSON that does not parse makes Gson throw
     * JsonSyntaxException instead of returning a partly filled object.
     */
    public static AdsProduct parser(String data) {
        return new Gson().fromJson(data, AdsProduct.class);
    }

    public String getGaName() {
        return gaName;
    }

    public String getGbName() {
        return gbName;
    }

    public String getGcName() {
        return gcName;
    }

    public String getGdName() {
        return gdName;
    }

    public String getGoodsAId() {
        return goodsAId;
    }

    public String getGoodsBId() {
        return goodsBId;
    }

    public String getGoodsCId() {
        return goodsCId;
    }

    public String getGoodsDId() {
        return goodsDId;
    }

    public String getIdA() {
        return idA;
    }

    public String getIdB() {
        return idB;
    }

    public String getIdC() {
        return idC;
    }

    public String getIdD() {
        return idD;
    }

    public String getLogoImgA() {
        return logoImgA;
    }

    public String getLogoImgB() {
        return logoImgB;
    }

    public String getLogoImgC() {
        return logoImgC;
    }

    public String getLogoImgD() {
        return logoImgD;
    }

    public void setGaName(String gaName) {
        this.gaName = gaName;
    }

    public void setGbName(String gbName) {
        this.gbName = gbName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public void setGoodsAId(String goodsAId) {
        this.goodsAId = goodsAId;
    }

    public void setGoodsBId(String goodsBId) {
        this.goodsBId = goodsBId;
    }

    public void setGoodsCId(String goodsCId) {
        this.goodsCId = goodsCId;
    }

    public void setGoodsDId(String goodsDId) {
        this.goodsDId = goodsDId;
    }

    public void setIdA(String idA) {
        this.idA = idA;
    }

    public void setIdB(String idB) {
        this.idB = idB;
    }

    public void setIdC(String idC) {
        this.idC = idC;
    }

    public void setIdD(String idD) {
        this.idD = idD;
    }

    public void setLogoImgA(String logoImgA) {
        this.logoImgA = logoImgA;
    }

    public void setLogoImgB(String logoImgB) {
        this.logoImgB = logoImgB;
    }

    public void setLogoImgC(String logoImgC) {
        this.logoImgC = logoImgC;
    }

    public void setLogoImgD(String logoImgD) {
        this.logoImgD = logoImgD;
    }
}
