package com.selvitec.livelibrary.model.event;

import com.selvitec.livelibrary.model.webscoket.HnSysMsgModel;

/**
 * A system message pushed over the notify socket (type "system_msg").
 */
public class HnReceiverSysMsgEvent {

    private String type;
    private HnSysMsgModel data;

    public HnReceiverSysMsgEvent(String type, HnSysMsgModel data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public HnSysMsgModel getData() {
        return data;
    }
}
