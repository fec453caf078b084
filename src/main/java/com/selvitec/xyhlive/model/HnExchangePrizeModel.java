/*
 * Response wrapper for an HnExchangePrizeBean payload kept in private field d; getD is null until
 * setD is called.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnExchangePrizeBean;

/**
 * 描述：兑换奖品
 */

public class HnExchangePrizeModel extends BaseResponseModel {

    private HnExchangePrizeBean d;

    public HnExchangePrizeBean getD() {
        return d;
    }

    public void setD(HnExchangePrizeBean d) {
        this.d = d;
    }
}
