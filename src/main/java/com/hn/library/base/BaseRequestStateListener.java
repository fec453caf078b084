/*
 * Callbacks for one request: an optional start notice, then success with a parsed object, or
 * failure with a code.
 */
package com.hn.library.base;

/**
 * 业务请求状态回调。
 */
public interface BaseRequestStateListener {
    default void requesting() {
    }

    void requestSuccess(String type, String response, Object obj);

    void requestFail(String type, int code, String msg);
}
