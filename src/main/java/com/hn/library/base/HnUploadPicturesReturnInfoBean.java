/*
 * Gson target for an upload reply: the shared c and m fields plus d.path. d is null when the reply
 * has no d, or an empty one that HnResponseHandler dropped.
 */
package com.hn.library.base;

import com.hn.library.http.BaseResponseModel;

/**
 * 文件上传接口的返回：d.path 是保存后的文件地址。
 */
public class HnUploadPicturesReturnInfoBean extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
