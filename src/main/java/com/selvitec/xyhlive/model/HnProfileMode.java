/*
 * A reply wrapper whose payload d is a HnProfileBean; the status code is read from
 * BaseResponseModel.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnProfileBean;

/** 我的钱包（/account/myWallet） */
public class HnProfileMode extends BaseResponseModel {

    private HnProfileBean d;

    public HnProfileBean getD() {
        return d;
    }

    public void setD(HnProfileBean d) {
        this.d = d;
    }
}
