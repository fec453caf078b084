/*
 * Response model whose payload d is a bare string, exposed through a plain getter and setter.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;

    public class HnGetVoteMode extends BaseResponseModel {

    public String  d;

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }
    }
