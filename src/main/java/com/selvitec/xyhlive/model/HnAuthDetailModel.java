/*
 * Response wrapper whose public payload d carries status, rejection message and rule URL as
 * Strings.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;

/**
 * 描述：实名认证
 */

public class HnAuthDetailModel extends BaseResponseModel implements Serializable {

    public HnAuthDetail d;

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing model, is
     * built with outer.new HnAuthDetail(), and serializes that model too.
     */
    public class HnAuthDetail implements Serializable  {
        private String status;
        private String reject_msg;
        private String rule_url;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReject_msg() {
            return reject_msg;
        }

        public void setReject_msg(String reject_msg) {
            this.reject_msg = reject_msg;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }
    }

}
