/*
 * Wraps the video upload signature response, holding a VideoSignatureBean with its signature
 * string in a private d field.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.VideoSignatureBean;

/**
 * 视频上传签名
 */
public class VideoSignatureModel extends BaseResponseModel {

    /**
     * d : {"signature":"<SIGNATURE>"}
     */

    private VideoSignatureBean d;

    public VideoSignatureBean getD() {
        return d;
    }

    public void setD(VideoSignatureBean d) {
        this.d = d;
    }
}
