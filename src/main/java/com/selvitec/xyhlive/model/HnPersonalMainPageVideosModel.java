/*
 * Response wrapper for an HnPersonalMainPageVideosBean payload; public d can be read directly or
 * via getD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnPersonalMainPageVideosBean;

/**
 * 描述：个人主页视屏
 */

public class HnPersonalMainPageVideosModel extends BaseResponseModel {

    public HnPersonalMainPageVideosBean d;

    public HnPersonalMainPageVideosBean getD() {
        return d;
    }

    public void setD(HnPersonalMainPageVideosBean d) {
        this.d = d;
    }
}
