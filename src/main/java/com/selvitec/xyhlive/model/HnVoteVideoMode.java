/*
 * Wraps the video vote response; per the sample, d reports the love flag and the total_vote count,
 * both as strings.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnVoteVideoBean;

public class HnVoteVideoMode extends BaseResponseModel{


    /**
     * d : {"love":"1","total_vote":"4"}
     */

    public HnVoteVideoBean d;

    public HnVoteVideoBean getD() {
        return d;
    }

    public void setD(HnVoteVideoBean d) {
        this.d = d;
    }
}
