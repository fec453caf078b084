/*
 * Response wrapper for an HnFansContributionbean payload; d is private, so getD and setD are its
 * only access.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnFansContributionbean;

public class HnFansContributionModel extends BaseResponseModel {

    private HnFansContributionbean d;

    public HnFansContributionbean getD() {
        return d;
    }

    public void setD(HnFansContributionbean d) {
        this.d = d;
    }
}
