/*
 * Response wrapper that adds one payload field d, an HnUserInfoDetailBean, to the
 * BaseResponseModel fields; d stays null until set.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.HnUserInfoDetailBean;

/**
 * Reply of /live/getUserInfo.
 */
public class HnUserInfoDetailModel extends BaseResponseModel {
    private HnUserInfoDetailBean d;

    public HnUserInfoDetailBean getD() {
        return d;
    }

    public void setD(HnUserInfoDetailBean d) {
        this.d = d;
    }
}
