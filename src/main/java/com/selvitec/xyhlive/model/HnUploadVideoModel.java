/*
 * Wraps the video upload response, holding its payload as an HnUploadVideosBean in a public d
 * field with matching accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnUploadVideosBean;

/**
 * 上传视频的model
 */

public class HnUploadVideoModel extends BaseResponseModel {

    /**
     * d : {"url":"...","id":"1281","vurl":"...","vurl2":"...","vurl3":"优酷"}
     */

    public HnUploadVideosBean d;

    public HnUploadVideosBean getD() {
        return d;
    }

    public void setD(HnUploadVideosBean d) {
        this.d = d;
    }
}
