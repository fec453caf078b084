/*
 * Lazily created singleton that keeps the current user id both in memory and in preferences under
 * PREF_USER_ID.
 */
package com.selvitec.xyhlive.video;

import android.text.TextUtils;

import com.hn.library.utils.HnPrefUtils;

/**
 * 短视频模块的当前用户：保存登录后的用户标识（存入偏好设置，重启后仍可读取）
 */
public class TCUserInfoMgr {
    public static final String PREF_USER_ID = "TC_USER_ID";
    private static TCUserInfoMgr sInstance;
    /**
     * In-memory copy; null until set or first read from preferences.
     */
    private String mUserId;

    private TCUserInfoMgr() {
    }

    public static synchronized TCUserInfoMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCUserInfoMgr();
        }
        return sInstance;
    }

    /**
     * 设置当前用户；为空时不改动已保存的用户并回调错误 -1
     */
    public void setUserId(String userId, ITCUserInfoMgrListener listener) {
        if (TextUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.OnSetUserInfo(-1, "userId is empty");
            }
            return;
        }
        // Stored in memory and in preferences before the listener hears code 0.
        mUserId = userId;
        HnPrefUtils.setString(PREF_USER_ID, userId);
        if (listener != null) {
            listener.OnSetUserInfo(0, "");
        }
    }

    public String getUserId() {
        // Only the first read goes to preferences; later calls return the cached value. A missing
        // preference caches an empty string.
        if (mUserId == null) {
            mUserId = HnPrefUtils.getString(PREF_USER_ID, "");
        }
        return mUserId;
    }
}
