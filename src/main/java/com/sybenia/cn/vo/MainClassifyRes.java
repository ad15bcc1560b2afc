/*
 * Holds one main category: string ID and Name plus an int ImageResource, filled only by the
 * constructor or setters.
 */
package com.sybenia.cn.vo;

//主分类
public class MainClassifyRes {
    //{“ID”: “1”  ,  “Name”: “板材”  } ,{“ID”: “2”  ,  “Name”: “五金”  } , 后续返回格式同样
    public String ID;
    public String Name;
    /**
     * Unlike ID and Name, this field has no key in the sample above; it is supplied through the
     * constructor or setImageResource.
     */
    public int ImageResource;

    public MainClassifyRes(String ID, String name, int imageResource) {
        this.ID = ID;
        Name = name;
        ImageResource = imageResource;
    }

    public String getID() {
        return ID;
    }

    public int getImageResource() {
        return ImageResource;
    }

    public String getName() {
        return Name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setImageResource(int imageResource) {
        ImageResource = imageResource;
    }

    public void setName(String name) {
        Name = name;
    }
}
