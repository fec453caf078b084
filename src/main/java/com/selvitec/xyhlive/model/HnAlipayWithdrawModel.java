/*
 * Response wrapper carrying an HnAlipayWithdrawBean payload in private field d, reachable only
 * through getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnAlipayWithdrawBean;

/**
 * 描述：提现
 */

public class HnAlipayWithdrawModel extends BaseResponseModel {

    private HnAlipayWithdrawBean d;

    public HnAlipayWithdrawBean getD() {
        return d;
    }

    public void setD(HnAlipayWithdrawBean d) {
        this.d = d;
    }
}
