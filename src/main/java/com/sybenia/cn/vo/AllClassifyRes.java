/*
 * Wraps the classifyList array of a response so parser can decode the whole payload, nested
 * AllClassify and Classify objects included, in one Gson call.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

//全部栏目的商品分类和商品
public class AllClassifyRes {
    public List<AllClassify> classifyList;

    public static AllClassifyRes parser(String data) {
        return new Gson().fromJson(data, AllClassifyRes.class);
    }

    public List<AllClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<AllClassify> classifyList) {
        this.classifyList = classifyList;
    }
}
