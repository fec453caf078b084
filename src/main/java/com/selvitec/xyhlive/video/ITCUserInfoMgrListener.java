/*
 * Callback interface reporting the outcome of setting or querying user info as a code and a
 * message.
 */
package com.selvitec.xyhlive.video;

/**
 * TCUserInfoMgr 的结果回调，error_code 为 0 表示成功
 */
public interface ITCUserInfoMgrListener {
    void OnSetUserInfo(int error_code, String error_message);

    void OnQueryUserInfo(int error_code, String error_message);
}
