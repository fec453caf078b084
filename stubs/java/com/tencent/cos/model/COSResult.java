// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos.model;

/**
 * 结果：code 0 为成功
 */
public class COSResult {
    public int code;
    public String msg;
}
