/*
 * Handles the daily login-check broadcast by sending the stored uid and device id to the
 * auto-login endpoint. The request runs only when both a uid and a token are stored. Its own
 * success and error callbacks are empty.
 */
package com.selvitec.xyhlive.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 登录有效性检测：收到 {@link SystemUtils#setAlarmTime} 的闹钟广播后，用闪屏的自动登录接口向服务端核对本地登录，
 * 被拒（403）时由网络层清掉登录信息并打开登录页
 */
public class HnLoginCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action delivered to this receiver.
        if (!SystemUtils.ACTION_CHECK_LOGIN.equals(intent.getAction())) return;
        String uid = HnUserUtil.getUid();
        // Skips the check when no uid is stored or no token exists, since there is then no login
        // to verify.
        if (TextUtils.isEmpty(uid) || HnUserUtil.ifNeedLogin()) return;
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("uniqueid", HnUserUtil.getUniqueid());
        HnHttpUtils.postRequest("/index/autoLogin", params, "HnLoginCheckReceiver", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }
}
