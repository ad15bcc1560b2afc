/*
 * Top-level wrapper whose parser decodes a JSON object with a goodsAndClassifyList array into
 * nested category and goods objects in one Gson pass.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class ClassifyAndProductRes {
    public List<ClassifyAndProduct> goodsAndClassifyList;

    public static ClassifyAndProductRes parser(String data) {
        return new Gson().fromJson(data, ClassifyAndProductRes.class);
    }

    public List<ClassifyAndProduct> getGoodsAndClassifyList() {
        return goodsAndClassifyList;
    }

    public void setGoodsAndClassifyList(List<ClassifyAndProduct> goodsAndClassifyList) {
        this.goodsAndClassifyList = goodsAndClassifyList;
    }
}
