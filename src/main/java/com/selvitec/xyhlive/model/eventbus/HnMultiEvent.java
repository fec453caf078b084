/*
 * Carries one optional message string; the no-arg constructor leaves it null, the other sets it.
 */
package com.selvitec.xyhlive.model.eventbus;

/** 账号在其他设备登录的事件 */
public class HnMultiEvent {

    private String msg;

    public HnMultiEvent() {
    }

    public HnMultiEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
