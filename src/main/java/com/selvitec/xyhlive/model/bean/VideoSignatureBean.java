/*
 * Holds a single signature string, null until setSignature runs; nothing here checks or builds it.
 */
package com.selvitec.xyhlive.model.bean;

/** 短视频上传签名 */
public class VideoSignatureBean {

    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
