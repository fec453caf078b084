/*
 * Wraps the earnings response; d holds a MyProfitBean with balance, withdraw rate, money and ali
 * account fields, all sent as strings as in the sample.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.MyProfitBean;

/**
 * 我的收益
 */

public class MyProfitMode extends BaseResponseModel {


    /**
     * d : {"dot":"0.00","withdraw_rate":"1","money":"0.00","ali_account":"","ali_real_name":""}
     */

    public MyProfitBean d;

    public MyProfitBean getD() {
        return d;
    }

    public void setD(MyProfitBean d) {
        this.d = d;
    }
}
