/*
 * Application subclass that runs the base class startup, then stores itself in a static field,
 * creates and registers the WeChat API object and gets the push agent. Other code reaches all
 * three through the public static fields.
 */
package com.selvitec.xyhlive;

import android.content.Context;

import com.hn.library.HnBaseApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

/**
 * 应用入口：注册微信、推送，并保存全局上下文
 */
public class HnApplication extends HnBaseApplication {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static HnApplication mApplication;
    /** 是否通过第三方授权登录 */
    public static boolean ifAuthLogin;
    public static IWXAPI mWxApi;
    public static PushAgent mPushAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so getApplication returns null to anything that calls it
        // before this line.
        mApplication = this;
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        mPushAgent = PushAgent.getInstance(this);
    }

    public static HnApplication getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return HnBaseApplication.getContext();
    }
}
