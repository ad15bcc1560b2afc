/*
 * Brand record whose public id, name and logo fields are read through plain getters.
 */
package com.sybenia.cn.vo;

//品牌
public class Brand {
    public String id, name, logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
