/*
 * Wraps the end-of-stream settlement result and exposes the HnStopLiveBean payload through a
 * getter and setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnStopLiveBean;

/**
 * 结算界面
 */

public class HnStopLiveModel extends BaseResponseModel{

    private HnStopLiveBean d;

    public HnStopLiveBean getD() {
        return d;
    }

    public void setD(HnStopLiveBean d) {
        this.d = d;
    }
}
