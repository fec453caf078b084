/*
 * Response wrapper for an HnRegisterFirstStepBean payload kept in private field d, accessible
 * through getD and setD.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnRegisterFirstStepBean;

/**
 * 描述：注册第一步回调
 */

public class HnRegisterFirstStepModel extends BaseResponseModel {

    private HnRegisterFirstStepBean d;

    public HnRegisterFirstStepBean getD() {
        return d;
    }

    public void setD(HnRegisterFirstStepBean d) {
        this.d = d;
    }
}
