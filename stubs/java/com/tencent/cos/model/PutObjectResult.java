// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos.model;

/**
 * 上传结果：访问地址等
 */
public class PutObjectResult extends COSResult {
    public String access_url;
    public String resource_path;
    public String url;
}
