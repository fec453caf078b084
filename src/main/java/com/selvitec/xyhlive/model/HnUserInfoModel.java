/*
 * Wraps the basic user info response, keeping the HnUserInfoBean payload in a private d field
 * exposed through a getter and setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnUserInfoBean;

/**
 * 基础用户的model
 */

public class HnUserInfoModel extends BaseResponseModel {

    private HnUserInfoBean d;

    public HnUserInfoBean getD() {
        return d;
    }

    public void setD(HnUserInfoBean d) {
        this.d = d;
    }
}
