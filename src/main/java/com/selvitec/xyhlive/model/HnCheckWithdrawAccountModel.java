/*
 * Response wrapper for an HnCheckWithdrawAccountBean payload, stored in private field d and
 * exposed only via getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnCheckWithdrawAccountBean;

/**
 * 描述：检测提现账号
 */

public class HnCheckWithdrawAccountModel extends BaseResponseModel {

    private HnCheckWithdrawAccountBean d;

    public HnCheckWithdrawAccountBean getD() {
        return d;
    }

    public void setD(HnCheckWithdrawAccountBean d) {
        this.d = d;
    }
}
