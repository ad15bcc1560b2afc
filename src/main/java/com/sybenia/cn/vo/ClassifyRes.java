/*
 * parser fills list from the JSON key of the same name with Gson. A missing key leaves it null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class ClassifyRes {
    public List<Classify> list;

    public static ClassifyRes parser(String data) {
        return new Gson().fromJson(data, ClassifyRes.class);
    }

    public List<Classify> getList() {
        return list;
    }
}
