/*
 * Holds one ordered item: name, spec name and image url as strings, plus a count and three price
 * figures as ints. It only stores values and computes no totals; counts 2 with priceCash 50
 * becomes 100 only if a caller multiplies them.
 */
package com.sybenia.cn.vo;

//订单包含的商品
public class OrderContents {
    //"priceCash":"50","priceShoping":"50","sendPrice":"","goodsName":"花岗岩","specName":"棕色","counts":"1","imageUrl":"http:"
    public String goodsName,goodsSpecName,imageUrl;
    public int counts,priceCash,priceShoping,sendPrice;

    /**
     * Leaves the strings null and all four ints 0, for code that fills the fields afterwards.
     */
    public OrderContents() {

    }

    /**
     * Takes counts before imageUrl and the three int prices after it; swapping any two ints still
     * compiles and stores wrong figures.
     */
    public OrderContents(String goodsName, String goodsSpecName, int counts, String imageUrl, int priceCash, int priceShoping, int sendPrice) {
        this.goodsName = goodsName;
        this.goodsSpecName = goodsSpecName;
        this.counts = counts;
        this.imageUrl = imageUrl;
        this.priceCash = priceCash;
        this.priceShoping = priceShoping;
        this.sendPrice = sendPrice;
    }

    public int getCounts() {
        return counts;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPriceCash() {
        return priceCash;
    }

    public int getPriceShoping() {
        return priceShoping;
    }

    public int getSendPrice() {
        return sendPrice;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPriceCash(int priceCash) {
        this.priceCash = priceCash;
    }

    public void setPriceShoping(int priceShoping) {
        this.priceShoping = priceShoping;
    }

    public void setSendPrice(int sendPrice) {
        this.sendPrice = sendPrice;
    }
}
