/*
 * Lazily created singleton that holds an optional login callback and reports the last logged-in
 * user from the stored uid.
 */
package com.selvitec.xyhlive.video;

import android.text.TextUtils;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.config.HnConstants;

import tencent.tls.platform.TLSUserInfo;

/**
 * 短视频模块的登录管理：账号体系就是 App 自己的登录，最近登录的用户即偏好里保存的 UID
 */
public class TCLoginMgr {
    private static TCLoginMgr sInstance;
    /**
     * Set by callers and cleared by removeTCLoginCallback.
     */
    private TCLoginCallback mTCLoginCallback;

    public interface TCLoginCallback {
        void onSuccess(String identifier);

        void onFailure(int code, String msg);
    }

    private TCLoginMgr() {
    }

    public static synchronized TCLoginMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCLoginMgr();
        }
        return sInstance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        mTCLoginCallback = callback;
    }

    public void removeTCLoginCallback() {
        mTCLoginCallback = null;
    }

    /**
     * 最近登录的用户；没有登录过（或已退出）时为 null
     */
    public TLSUserInfo getLastUserInfo() {
        // Reads the uid on every call, so clearing it on logout is seen at once; an empty uid
        // gives null.
        String uid = HnPrefUtils.getString(HnConstants.LogInfo.UID, "");
        return TextUtils.isEmpty(uid) ? null : new TLSUserInfo(uid);
    }
}
