/*
 * Carries only the expire value as a string, returned exactly as set; no date parsing happens
 * here.
 */
package com.selvitec.xyhlive.model.bean;

/** 购买 VIP 返回 */
public class HnBuyVipBean {

    private String expire;

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
