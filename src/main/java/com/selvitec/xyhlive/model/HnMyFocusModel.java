/*
 * A reply wrapper whose payload d is a HnMyFocusBean; the status code is read from
 * BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnMyFocusBean;

/** 我的关注列表 */
public class HnMyFocusModel extends BaseResponseModel {

    private HnMyFocusBean d;

    public HnMyFocusBean getD() {
        return d;
    }

    public void setD(HnMyFocusBean d) {
        this.d = d;
    }
}
