/*
 * A reply wrapper whose payload d is a HnHomeHotBean; the status code is read from
 * BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;

/** 首页热门/最新直播列表 */
public class HnHomeHotModel extends BaseResponseModel {

    private HnHomeHotBean d;

    public HnHomeHotBean getD() {
        return d;
    }

    public void setD(HnHomeHotBean d) {
        this.d = d;
    }
}
