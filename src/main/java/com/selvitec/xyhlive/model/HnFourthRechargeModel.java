/*
 * A fourth-party recharge reply, reduced to one pay_url string reached through d and pay_info.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

/** 第四方充值：返回支付页地址 */
public class HnFourthRechargeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private PayInfoBean pay_info;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public void setPay_info(PayInfoBean pay_info) {
            this.pay_info = pay_info;
        }

        public static class PayInfoBean {

            /**
             * Callers reach this through getD().getPay_info(), and either step can be null when
             * the reply omits that level.
             */
            private String pay_url;

            public String getPay_url() {
                return pay_url;
            }

            public void setPay_url(String pay_url) {
                this.pay_url = pay_url;
            }
        }
    }
}
