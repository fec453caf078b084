/*
 * Response wrapper for an HnAppVersionBean payload; d is public, so callers may bypass getD and
 * setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnAppVersionBean;

/**
 * 描述：检测app版本
 */

public class HnAppVersionMode extends BaseResponseModel {

    public HnAppVersionBean d;

    public HnAppVersionBean getD() {
        return d;
    }

    public void setD(HnAppVersionBean d) {
        this.d = d;
    }

}
