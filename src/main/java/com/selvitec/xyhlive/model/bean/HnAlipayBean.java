/*
 * Holds the single orderInfo string from an Alipay order reply, kept as sent.
 */
package com.selvitec.xyhlive.model.bean;

/** 支付宝下单返回 */
public class HnAlipayBean {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
