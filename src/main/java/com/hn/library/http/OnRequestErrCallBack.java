package com.hn.library.http;

/**
 * 由发起请求的 Context 实现：接口返回登录失效（403）时回调。
 */
public interface OnRequestErrCallBack {
    void loginErr(int errorNo, String msg);
}
