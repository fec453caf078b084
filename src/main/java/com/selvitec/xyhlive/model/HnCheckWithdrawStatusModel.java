/*
 * Response wrapper for an HnCheckWithdrawStatusBean payload; d is private and null until setD
 * assigns it.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnCheckWithdrawStatusBean;

/**
 * 描述：检测提现状态
 */

public class HnCheckWithdrawStatusModel extends BaseResponseModel {

    private HnCheckWithdrawStatusBean d;

    public HnCheckWithdrawStatusBean getD() {
        return d;
    }

    public void setD(HnCheckWithdrawStatusBean d) {
        this.d = d;
    }
}
