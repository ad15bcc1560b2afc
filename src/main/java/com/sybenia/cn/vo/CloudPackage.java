/*
 * Describes one package offer: id, name, description, image and cash price, all kept as strings.
 */
package com.sybenia.cn.vo;

public class CloudPackage {
    /**
     * Gson maps keys by field name, so the spellings packegeName, descript and imagUrl must match
     * the response keys; correcting them here alone would leave those fields null.
     */
    public String id, packegeName, descript, imagUrl, priceCash;

    /**
     * The des argument is stored in descript; objects parsed by Gson skip this constructor and get
     * their fields set directly.
     */
    public CloudPackage(String id, String packegeName, String des, String imagUrl, String priceCash) {
        this.id = id;
        this.packegeName = packegeName;
        descript = des;
        this.imagUrl = imagUrl;
        this.priceCash = priceCash;
    }

    public String getDescript() {
        return descript;
    }

    public String getId() {
        return id;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public String getPackegeName() {
        return packegeName;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public void setPackegeName(String packegeName) {
        this.packegeName = packegeName;
    }

    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }
}
