/*
 * Plain holder for one advertisement's ids, logo image, url, gName and int type, filled only
 * through its constructor or setters.
 */
package com.sybenia.cn.vo;

//广告
public class Advertisement {
    public String gName,goodsId,id,logoImg,url;
    public int type;

    /**
     * Parameters run id, logoImg, url, type, goodsId, gName, not in field order; five are Strings,
     * so swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public Advertisement(String id, String logoImg, String url, int type, String goodsId, String gName) {
        this.id = id;
        this.logoImg = logoImg;
        this.url = url;
        this.type = type;
        this.goodsId = goodsId;
        this.gName = gName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Accessor is spelled getgName, following the field.
     */
    public String getgName() {
        return gName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }
}
