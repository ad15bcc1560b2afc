/*
 * Groups one category's id, name and classifyPicTitle with the goods listed under it, as one
 * element of ClassifyAndProductRes.
 */
package com.sybenia.cn.vo;

import java.util.List;

//商品分类+商品
public class ClassifyAndProduct {
    public String id;
    public String name, classifyPicTitle;
    /**
     * Gson fills the list element by element from the goodsList array; an absent key leaves it
     * null, an empty array gives an empty list.
     */
    public List<Product> goodsList;

    public String getClassifyPicTitle() {
        return classifyPicTitle;
    }

    public List<Product> getGoodsList() {
        return goodsList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setClassifyPicTitle(String classifyPicTitle) {
        this.classifyPicTitle = classifyPicTitle;
    }

    public void setGoodsList(List<Product> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
