/*
 * Response wrapper for an HnMyVideoBean payload in public field d, with plain accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;

public class HnMyVideoMode extends BaseResponseModel {

    public HnMyVideoBean d;

    public HnMyVideoBean getD() {
        return d;
    }

    public void setD(HnMyVideoBean d) {
        this.d = d;
    }
}
