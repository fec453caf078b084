/*
 * Common Gson base for replies: c is the status code and m the message; a reply without c leaves
 * it at 0.
 */
package com.hn.library.http;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分：c 为状态码（200 成功），m 为提示信息。
 */
public class BaseResponseModel implements Serializable {
    private int c;
    private String m;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    /**
     * Alias of getM.
     */
    public String getMsg() {
        return m;
    }
}
