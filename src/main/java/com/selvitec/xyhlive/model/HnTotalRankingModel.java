/*
 * Wraps the in-room total fan ranking response, keeping the HnTotalRankingbean payload in a
 * private d field exposed through a getter and setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnTotalRankingbean;

/**
 * 直播房间内 粉丝总排行榜
 */

public class HnTotalRankingModel  extends BaseResponseModel {

    private HnTotalRankingbean d;

    public HnTotalRankingbean getD() {
        return d;
    }

    public void setD(HnTotalRankingbean d) {
        this.d = d;
    }
}
