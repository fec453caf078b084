/*
 * Wraps a single string key, stored and returned as is, and null until setKey is called.
 */
package com.selvitec.xyhlive.model.bean;

/** 校验提现账号返回 */
public class HnCheckWithdrawAccountBean {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
