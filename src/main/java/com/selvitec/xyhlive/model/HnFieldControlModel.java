/*
 * Response wrapper for an HnFieldControlBean payload in private d, which reads null until setD
 * assigns it.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnFieldControlBean;

/**
 * 描述：字段控制model
 */

public class HnFieldControlModel extends BaseResponseModel {

    private HnFieldControlBean d;

    public HnFieldControlBean getD() {
        return d;
    }

    public void setD(HnFieldControlBean d) {
        this.d = d;
    }
}
