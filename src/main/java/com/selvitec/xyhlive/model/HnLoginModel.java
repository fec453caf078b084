/*
 * Wraps a login reply: d is a HnLoginBean, and the status code comes from BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnLoginBean;

/** 登录/自动登录/三方登录返回 */
public class HnLoginModel extends BaseResponseModel {

    private HnLoginBean d;

    public HnLoginBean getD() {
        return d;
    }

    public void setD(HnLoginBean d) {
        this.d = d;
    }
}
