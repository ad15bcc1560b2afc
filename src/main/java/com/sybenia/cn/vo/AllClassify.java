/*
 * Holds one top-level column, its fid, fLogoimg and fName strings plus the Classify entries under
 * it, as Gson reads it inside AllClassifyRes.
 */
package com.sybenia.cn.vo;

import java.util.List;

//全部栏目的商品分类和商品
public class AllClassify {

    public String fid, fLogoimg, fName;
    /**
     * Gson builds the Classify elements from the field's generic type; a missing key leaves list
     * null rather than empty.
     */
    public List<Classify> list;

    public String getFid() {
        return fid;
    }

    public List<Classify> getList() {
        return list;
    }

    public String getfLogoimg() {
        return fLogoimg;
    }

    public String getfName() {
        return fName;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setList(List<Classify> list) {
        this.list = list;
    }

    public void setfLogoimg(String fLogoimg) {
        this.fLogoimg = fLogoimg;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }
}
