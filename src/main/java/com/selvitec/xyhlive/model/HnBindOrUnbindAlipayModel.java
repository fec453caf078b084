/*
 * Response wrapper for the HnBindOrUnbindAlipayBean payload, kept in private field d, read through
 * getD and written through setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnBindOrUnbindAlipayBean;

/**
 * 描述：绑定/解绑支付宝回调
 */

public class HnBindOrUnbindAlipayModel extends BaseResponseModel {

    private HnBindOrUnbindAlipayBean d;

    public HnBindOrUnbindAlipayBean getD() {
        return d;
    }

    public void setD(HnBindOrUnbindAlipayBean d) {
        this.d = d;
    }
}
