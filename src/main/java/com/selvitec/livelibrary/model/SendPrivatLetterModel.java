/*
 * Response wrapper whose payload d is a SendPrivateLetter object, stored and returned as the same
 * reference.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.SendPrivateLetter;

public class SendPrivatLetterModel extends BaseResponseModel {

    private SendPrivateLetter d;

    public SendPrivateLetter getD() {
        return d;
    }

    public void setD(SendPrivateLetter d) {
        this.d = d;
    }
}
