/*
 * parser fills brandsList from the matching JSON key with Gson. A missing key leaves the list
 * null.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class BrandRes {
    public List<Brand> brandsList;

    public static BrandRes parser(String data) {
        return new Gson().fromJson(data, BrandRes.class);
    }

    public List<Brand> getBrandsList() {
        return brandsList;
    }
}
