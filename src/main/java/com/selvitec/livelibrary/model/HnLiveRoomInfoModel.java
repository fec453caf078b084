/*
 * Response wrapper that adds one payload field d, an HnLiveRoomInfoBean, to the BaseResponseModel
 * fields; d stays null until set.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.HnLiveRoomInfoBean;

/**
 * Reply of /live/enterRoom.
 */
public class HnLiveRoomInfoModel extends BaseResponseModel {
    private HnLiveRoomInfoBean d;

    public HnLiveRoomInfoBean getD() {
        return d;
    }

    public void setD(HnLiveRoomInfoBean d) {
        this.d = d;
    }
}
