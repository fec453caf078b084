/*
 * Response wrapper carrying one String payload in public field d, also exposed through accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

public class HnGetVoteMode extends BaseResponseModel {

    public String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

}
