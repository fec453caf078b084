// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.model;

/**
 * 请求结果：HTTP 状态与对象访问地址
 */
public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;

    public String printResult() {
        return httpCode + " " + httpMessage + "\n" + accessUrl;
    }
}
