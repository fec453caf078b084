/*
 * Response wrapper for an HnMyLivePlaybackBean payload; d is public, so the accessors are
 * optional.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyLivePlaybackBean;

/**
 * 描述：我的回放
 */

public class HnMyLivePlaybackMode extends BaseResponseModel {

    public HnMyLivePlaybackBean d;

    public HnMyLivePlaybackBean getD() {
        return d;
    }

    public void setD(HnMyLivePlaybackBean d) {
        this.d = d;
    }
}
