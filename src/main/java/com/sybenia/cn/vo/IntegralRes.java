/*
 * parser fills list from the JSON key of the same name with Gson. A missing key leaves it null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class IntegralRes {
    public List<Integral> list;

    public static IntegralRes parser(String data) {
        return new Gson().fromJson(data, IntegralRes.class);
    }

    public List<Integral> getList() {
        return list;
    }
}
