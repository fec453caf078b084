/*
 * A reply wrapper whose only payload d is a HnFollowLiveBean; the status code comes from
 * BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnFollowLiveBean;

/** 关注的直播列表 */
public class HnFollowLiveModel extends BaseResponseModel {

    private HnFollowLiveBean d;

    public HnFollowLiveBean getD() {
        return d;
    }

    public void setD(HnFollowLiveBean d) {
        this.d = d;
    }
}
