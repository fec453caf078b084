/*
 * Response wrapper that adds one payload field d, a PrivateLetterDetail, to the BaseResponseModel
 * fields; d stays null until set.
 */
package com.selvitec.livelibrary.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.livelibrary.model.bean.PrivateLetterDetail;

/**
 * Reply of the private letter detail list.
 */
public class PrivateLetterDetailModel extends BaseResponseModel {
    private PrivateLetterDetail d;

    public PrivateLetterDetail getD() {
        return d;
    }

    public void setD(PrivateLetterDetail d) {
        this.d = d;
    }
}
