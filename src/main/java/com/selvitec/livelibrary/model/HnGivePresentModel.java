/*
 * Response wrapper whose payload d is typed as HnGivePresentBean; getD and setD pass the same
 * reference through.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.HnGivePresentBean;

/**
 * 送礼之后数据
 */

public class HnGivePresentModel extends BaseResponseModel {


    private HnGivePresentBean d;

    public HnGivePresentBean getD() {
        return d;
    }

    public void setD(HnGivePresentBean d) {
        this.d = d;
    }

}
