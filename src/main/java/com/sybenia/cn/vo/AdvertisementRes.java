/*
 * paserJson fills list from the JSON key of the same name with Gson. A missing key leaves it null,
 * and malformed JSON throws.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.List;

public class AdvertisementRes {
    public List<Advertisement> list;

    public static AdvertisementRes paserJson(String data) {
        return new Gson().fromJson(data, AdvertisementRes.class);
    }

    public List<Advertisement> getList() {
        return list;
    }
}
