/*
 * Response wrapper for an HnMyFansBean payload, a type resolved from this same package.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

public class HnMyFansModel extends BaseResponseModel {

    private HnMyFansBean d;

    public HnMyFansBean getD() {
        return d;
    }

    public void setD(HnMyFansBean d) {
        this.d = d;
    }
}
