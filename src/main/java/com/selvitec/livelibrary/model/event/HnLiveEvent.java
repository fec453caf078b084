/*
 * Builds event objects whose two payloads are untyped. A receiver casts obj and otherObj to
 * whatever the given type implies, and a wrong cast fails at run time with ClassCastException.
 */
package com.selvitec.livelibrary.model.event;

/**
 * General live-room EventBus event: a type (HnLiveConstants.EventBus), a position/int value and
 * up to two payload objects.
 */
public class HnLiveEvent {

    private int pos;
    private String type;
    private Object obj;
    private Object otherObj;

    /**
     * Leaves otherObj null, so receivers of three-argument events must not expect a second
     * payload.
     */
    public HnLiveEvent(int pos, String type, Object obj) {
        this.pos = pos;
        this.type = type;
        this.obj = obj;
    }

    public HnLiveEvent(int pos, String type, Object obj, Object otherObj) {
        // Delegates to the three-argument constructor so that pos, type and obj are set in one
        // place.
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
