/*
 * Response wrapper with public HnRecordListBean payload d and a getter but no setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnRecordListBean;

/**
 * 描述：记录列表回调
 */

public class HnRecordListMode extends BaseResponseModel {

    public HnRecordListBean d;

    public HnRecordListBean getD() {
        return d;
    }

}
