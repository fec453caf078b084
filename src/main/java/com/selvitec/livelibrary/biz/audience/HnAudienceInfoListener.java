package com.selvitec.livelibrary.biz.audience;

/**
 * Callbacks of the room request helpers (HnAudienceBiz, HnAudinceRequestBiz). requestName is the
 * tag of the request, e.g. "join_live_room", "send_Messaqge", "pay_room_price", "user_to_connect".
 */
public interface HnAudienceInfoListener {

    void requestSuccess(String requestName, String msg, Object data);

    void requestFail(String requestName, int state, String msg);

    /**
     * The viewer's VIP has expired while watching a VIP room.
     */
    void vipComeDue();

    /**
     * Free-look countdown tick: lifeTime is the remaining seconds, 0 at the end.
     */
    void freeLookFinish(long lifeTime);
}
