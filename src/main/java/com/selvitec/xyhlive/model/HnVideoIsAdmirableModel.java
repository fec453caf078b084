/*
 * Wraps the video like-status response; per the sample, d carries a love flag sent as the string
 * "1" rather than as a boolean.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnVideoIsAdmirableBean;

/**
 * 视频是否点赞的接口
 */

public class HnVideoIsAdmirableModel extends BaseResponseModel {

    /**
     * d : {"love":"1"}
     */

    public HnVideoIsAdmirableBean d;

    public HnVideoIsAdmirableBean getD() {
        return d;
    }

    public void setD(HnVideoIsAdmirableBean d) {
        this.d = d;
    }
}
