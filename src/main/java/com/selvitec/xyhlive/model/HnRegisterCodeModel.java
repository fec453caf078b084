/*
 * The reply to a code request. Its d carries a single string field.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

/** 发送短信验证码返回（test 为测试环境下发的验证码） */
public class HnRegisterCodeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null when the reply leaves it out, so check it before use.
         */
        private String test;

        public String getTest() {
            return test;
        }

        public void setTest(String test) {
            this.test = test;
        }
    }
}
