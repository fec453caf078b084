// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.model;

/**
 * 一次请求：bucket 与对象路径
 */
public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
