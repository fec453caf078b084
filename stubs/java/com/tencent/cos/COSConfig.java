// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos;

/**
 * 客户端配置：地域
 */
public class COSConfig {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
