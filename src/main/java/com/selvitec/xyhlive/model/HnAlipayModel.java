/*
 * Response wrapper carrying an HnAlipayBean payload in d; getD returns null until d is assigned.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnAlipayBean;

/**
 * 描述：充值支付宝回调
 */

public class HnAlipayModel extends BaseResponseModel {

    private HnAlipayBean d;

    public HnAlipayBean getD() {
        return d;
    }

    public void setD(HnAlipayBean d) {
        this.d = d;
    }
}
