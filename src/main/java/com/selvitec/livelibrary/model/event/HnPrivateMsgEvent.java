package com.selvitec.livelibrary.model.event;

import com.selvitec.livelibrary.model.webscoket.HnPrivateMsgModel;

/**
 * A private message pushed over the notify socket (type "send_pri_msg").
 */
public class HnPrivateMsgEvent {

    private String type;
    private HnPrivateMsgModel data;

    public HnPrivateMsgEvent(String type, HnPrivateMsgModel data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public HnPrivateMsgModel getData() {
        return data;
    }
}
