/*
 * Wraps a response carrying temporary upload credentials, with bucket, region, start time and
 * expiry time, kept in a private d field behind a getter and setter.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnTencentColoudUploadTempKeyBean;

/**
 * 获取临时上传的秘钥
 */

public class HnTencentCloudUploadTempKeyModel extends BaseResponseModel {

    /**
     * d : {"expiredTime":1554191970,"credentials":{"sessionToken":"","tmpSecretId":"<TMP_SECRET_ID>","tmpSecretKey":"<TMP_SECRET_KEY>"},"bucket":"<BUCKET>","region":"ap-shanghai","startTime":1554190170}
     */

    private HnTencentColoudUploadTempKeyBean d;

    public HnTencentColoudUploadTempKeyBean getD() {
        return d;
    }

    public void setD(HnTencentColoudUploadTempKeyBean d) {
        this.d = d;
    }
}
