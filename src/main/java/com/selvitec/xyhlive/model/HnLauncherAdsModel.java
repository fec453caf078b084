/*
 * Response wrapper for an HnLauncherAdsBean payload in public field d, also reachable through getD
 * and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnLauncherAdsBean;

/**
 * 描述：获取开机广告回调
 */

public class HnLauncherAdsModel extends BaseResponseModel {

    public HnLauncherAdsBean d;

    public HnLauncherAdsBean getD() {
        return d;
    }

    public void setD(HnLauncherAdsBean d) {
        this.d = d;
    }
}
