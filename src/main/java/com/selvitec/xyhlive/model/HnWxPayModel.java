/*
 * Wraps a payment order response whose d fields, per the sample, carry partner and app ids, a
 * prepay id, nonce, timestamp, package value and sign, all as strings.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnWxPayBean;

public class HnWxPayModel extends BaseResponseModel {

    /**
     * d : {"partnerid":"<PARTNER_ID>","appid":"<WX_APP_ID>","package":"Sign=WXPay","timestamp":"1533363541","prepayid":"<PREPAY_ID>","noncestr":"<NONCE_STR>","sign":"<SIGN>"}
     */

    private HnWxPayBean d;

    public HnWxPayBean getD() {
        return d;
    }

    public void setD(HnWxPayBean d) {
        this.d = d;
    }
}
