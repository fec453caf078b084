/*
 * Empty subclass of the async HTTP library's RequestParams that only calls the parent constructor.
 */
package com.hn.library.http;

import com.loopj.android.http.RequestParams;

/**
 * GET 请求参数，拼到地址的查询串里。
 */
public class RequestParam extends RequestParams {
    public RequestParam() {
        super();
    }
}
