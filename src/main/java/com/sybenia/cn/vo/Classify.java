/*
 * Holds one product category as three strings and implements Parcelable so it can travel in an
 * Android Parcel; Gson also builds it when decoding AllClassify lists.
 */
package com.sybenia.cn.vo;

import android.os.Parcel;
import android.os.Parcelable;

//商品分类
public class Classify implements Parcelable {
    public String id, name, logoImg;

    public Classify(String id, String name, String logoImg) {
        this.id = id;
        this.name = name;
        this.logoImg = logoImg;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order id, name, logoImg is the contract CREATOR reads back; changing one side
        // alone shuffles the fields.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(logoImg);
    }

    // Reads the three strings back in the order writeToParcel wrote them.
    public static final Parcelable.Creator<Classify> CREATOR = new Parcelable.Creator<Classify>() {
        @Override
        public Classify createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads land in id, name,
            // logoImg, matching the constructor's parameter order.
            return new Classify(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Classify[] newArray(int size) {
            return new Classify[size];
        }
    };
}
