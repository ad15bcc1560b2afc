/*
 * Holds one use of integrals against a seller: ids, the seller name, and a count and a price as
 * ints, set through the constructor or setters.
 */
package com.sybenia.cn.vo;

//积豆
public class Integral {
    public String id;
    public String sellerId;//商家id
    public String seller;//商家名称
    public int count;//使用个数
    public int price;//抵用金额

    /**
     * count comes before price and both are int, so passing them swapped compiles and stores each
     * in the other's field; the same holds for sellerId and seller.
     */
    public Integral(String id, String sellerId, String seller, int count, int price) {
        this.id = id;
        this.sellerId = sellerId;
        this.seller = seller;
        this.count = count;
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public String getSeller() {
        return seller;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
