/*
 * Response wrapper for an HnMidAutumnBean payload in private field d, with plain getter and
 * setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMidAutumnBean;

/**
 * 描述：中秋活动
 */

public class HnMidAutumnModel extends BaseResponseModel {

    private HnMidAutumnBean d;

    public HnMidAutumnBean getD() {
        return d;
    }

    public void setD(HnMidAutumnBean d) {
        this.d = d;
    }
}
