/*
 * Decodes an operation result: an int result, msg, and orderId and orderNumber strings.
 */
package com.sybenia.cn.vo;

import com.google.gson.Gson;

//返回结果
public class MyResult {
    //{“result”:”1”,”msg”:”成功”}  //result  1成功 0失败
    public int result;
    public String msg;
    /**
     * orderId and orderNumber are separate strings; nothing here links them or checks that either
     * is set.
     */
    public String orderId;
    public String orderNumber;

    public MyResult(int result, String msg, String orderId, String orderNumber) {
        this.result = result;
        this.msg = msg;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
    }

    /**
     * For a body whose result is the quoted string "1", Gson stores the int 1 in result; orderId
     * and orderNumber stay null when their keys are absent.
     */
    public static MyResult parser(String data) {
        return new Gson().fromJson(data, MyResult.class);
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
