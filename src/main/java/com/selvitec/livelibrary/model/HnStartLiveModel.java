/*
 * Response wrapper whose payload d is an HnStartLiveBean; getD returns the stored reference and
 * setD replaces it directly.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.HnStartLiveBean;

/**
 * Function:开播信息
 */

public class HnStartLiveModel extends BaseResponseModel {


    private HnStartLiveBean d;

    public HnStartLiveBean getD() {
        return d;
    }

    public void setD(HnStartLiveBean d) {
        this.d = d;
    }
}
