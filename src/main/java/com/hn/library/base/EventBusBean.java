/*
 * Carries one EventBus message: an int position, a string type that subscribers can match on, and
 * up to two payload objects. HnHttpUtils posts one of type "stop_websocket_service" after clearing
 * login data.
 */
package com.hn.library.base;

/**
 * 通用 EventBus 事件：位置、类型、数据，外加一个可选的附加数据。
 */
public class EventBusBean {
    private int pos;
    private String type;
    private Object obj;
    private Object otherObj;

    /**
     * This form leaves otherObj null.
     */
    public EventBusBean(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public EventBusBean(int pos, String type, Object obj, Object otherObj) {
        this(pos, type, obj);
        this.otherObj = otherObj;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Object getOtherObj() {
        return otherObj;
    }

    public void setOtherObj(Object otherObj) {
        this.otherObj = otherObj;
    }
}
