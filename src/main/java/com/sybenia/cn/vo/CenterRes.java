/*
 * Decodes a response holding an int result, a msg and deCenter text.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class CenterRes {
    /**
     * A JSON value for result may be a number or a quoted number such as "1", both read as 1; text
     * that is not a number makes parser throw.
     */
    public int result;
    public String msg, deCenter;

    public CenterRes(int result, String msg, String deCenter) {
        this.result = result;
        this.msg = msg;
        this.deCenter = deCenter;
    }

    public static CenterRes parser(String data) {
        return new Gson().fromJson(data, CenterRes.class);
    }

    public String getDeCenter() {
        return deCenter;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setDeCenter(String deCenter) {
        this.deCenter = deCenter;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
