package com.hn.library.tx;

import com.hn.library.http.BaseResponseModel;

/**
 * 上传配置接口的返回：d.data 是 HnTokenBean 的 JSON 字符串。
 */
public class HnTokenModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
