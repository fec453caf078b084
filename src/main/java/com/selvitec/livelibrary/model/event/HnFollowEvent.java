package com.selvitec.livelibrary.model.event;

/**
 * Posted when the follow state of a user changes.
 */
public class HnFollowEvent {

    private String uid;
    private boolean isFollow;

    public HnFollowEvent(String uid, boolean isFollow) {
        this.uid = uid;
        this.isFollow = isFollow;
    }

    public String getUid() {
        return uid;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
