/*
 * Wraps the VIP plan response: d holds an HnVipBean with an expiry string and a list of plans,
 * each pairing a vip_month count with a coin price.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnVipBean;

/**
 * vip
 */

public class HnVipModel extends BaseResponseModel {



    /**
     * d : {"expire":"2018-09-06","vip_list":[{"id":"1","vip_month":"3","coin":"4599"},{"id":"2","vip_month":"6","coin":"7501"},{"id":"3","vip_month":"12","coin":"9999"}]}
     */

    private HnVipBean d;

    public HnVipBean getD() {
        return d;
    }

    public void setD(HnVipBean d) {
        this.d = d;
    }
}
