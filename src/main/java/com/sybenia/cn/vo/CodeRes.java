/*
 * Decodes a response carrying MSMCode, result and msg, all as strings.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

public class CodeRes {
    /**
     * The field name MSMCode, capitals included, is the JSON key Gson looks for.
     */
    public String MSMCode, result, msg;

    /**
     * Sets only MSMCode, leaving result and msg null; parsed instances do not pass through here.
     */
    public CodeRes(String MSMCode) {
        this.MSMCode = MSMCode;
    }

    public static CodeRes parser(String data) {
        return new Gson().fromJson(data, CodeRes.class);
    }

    public String getMSMCode() {
        return MSMCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setMSMCode(String MSMCode) {
        this.MSMCode = MSMCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
