/*
 * Response wrapper for an HnPersonalMainPageInfoBean payload in public field d, also exposed by
 * getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnPersonalMainPageInfoBean;

/**
 * 描述：个人主页信息
 */

public class HnPersonalMainPageInfoModel extends BaseResponseModel {

    public HnPersonalMainPageInfoBean d;

    public HnPersonalMainPageInfoBean getD() {
        return d;
    }

    public void setD(HnPersonalMainPageInfoBean d) {
        this.d = d;
    }
}
