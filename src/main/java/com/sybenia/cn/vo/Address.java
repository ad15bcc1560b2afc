/*
 * Plain delivery-address record. Its fields are public, and the getters return them unchanged for
 * Gson-built lists such as AddressRes.
 */
package com.sybenia.cn.vo;

//收货地址, tag 1 = 默认地址
public class Address {
    public String id, name, phone, address;
    public int tag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getTag() {
        return tag;
    }
}
