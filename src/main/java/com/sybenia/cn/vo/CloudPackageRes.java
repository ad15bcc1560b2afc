/*
 * Wraps the cloudPackage array of a response; parser yields an ArrayList with one CloudPackage per
 * element, matched by the keys shown in the sample.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CloudPackageRes {
    //{“id”:”1”,”packegeName”:”云空间”,”descript”:”使用赠送积分为您增加下载空间。”}
    public ArrayList<CloudPackage> cloudPackage;

    public static CloudPackageRes parser(String data) {
        return new Gson().fromJson(data, CloudPackageRes.class);
    }

    public ArrayList<CloudPackage> getCloudPackage() {
        return cloudPackage;
    }

    public void setCloudPackage(ArrayList<CloudPackage> cloudPackage) {
        this.cloudPackage = cloudPackage;
    }
}
