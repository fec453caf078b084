/*
 * Holds the server's echo of one sent message as strings. It has the same uid, msg_content and
 * add_time fields as a PrivateLetterDetail item, so copying them across gives such an item, minus
 * the item's id, which this class lacks.
 */
package com.selvitec.livelibrary.model.bean;

/**
 * Reply of sending a private letter; add_time in seconds.
 */
public class SendPrivateLetter {
    private String uid;
    private String msg_content;
    private String add_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
