/*
 * Response wrapper for an HnExchangeRecordBean payload kept in private field d, accessible only
 * through getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnExchangeRecordBean;

/**
 * 描述：兑换记录
 */

public class HnExchangeRecordModel extends BaseResponseModel {

    private HnExchangeRecordBean d;

    public HnExchangeRecordBean getD() {
        return d;
    }

    public void setD(HnExchangeRecordBean d) {
        this.d = d;
    }
}
