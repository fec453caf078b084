/*
 * A reply wrapper whose payload d is a HnLiveNoticeBean; the status code is read from
 * BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnLiveNoticeBean;

/** 开播提醒列表 */
public class HnLiveNoticeModel extends BaseResponseModel {

    private HnLiveNoticeBean d;

    public HnLiveNoticeBean getD() {
        return d;
    }

    public void setD(HnLiveNoticeBean d) {
        this.d = d;
    }
}
