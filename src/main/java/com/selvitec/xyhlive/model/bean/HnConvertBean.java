/*
 * Holds one dot value as a string, set and read back unchanged.
 */
package com.selvitec.xyhlive.model.bean;

/** 兑换返回 */
public class HnConvertBean {

    private String dot;

    public String getDot() {
        return dot;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }
}
