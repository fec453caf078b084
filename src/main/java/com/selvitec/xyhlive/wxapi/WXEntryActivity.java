/*
 * Receives WeChat SDK callbacks for login and share: intents from onCreate, onNewIntent and
 * onActivityResult go to handleIntent, which calls onResp. A successful login exchanges the
 * authorization code for an access token and openid in one OkHttp request, then fetches user info
 * with a second request on the same client and posts it on EventBus as "GET_WEIXIN_AUTH_INFO". A
 * successful share posts "WEIXIN_SHARE_SUCCESS" at most once per activity instance, and cancel,
 * denial and request failures finish the activity.
 */
package com.selvitec.xyhlive.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.model.bean.WXUserInfoBean;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity {
    private IWXAPI api;

    /**
     * Compared with resp.getType() in onResp to tell login responses from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    Gson gson;
    /**
     * Assigned in the login branch of onResp and reused by getWXUserInfo, so that method only
     * works after the token request has run.
     */
    OkHttpClient mOkHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // The first intent goes through the application-wide HnApplication.mWxApi; later intents
        // go through api.
        HnApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent.
        this.setIntent(intent);
        api.handleIntent(intent, this);

        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("TAG", "onResp:------>");
        Log.i("TAG", "error_code:---->" + resp.errCode);
        int type = resp.getType();
        // Only cancel, denial and success are handled; any other error code leaves the activity
        // open.
        switch (resp.errCode) {
            // The toast appears only for login; a cancelled share finishes silently.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    HnToastUtils.showCenterToast("取消了微信登录");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                HnToastUtils.showCenterToast("拒绝授权微信登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    // The cast relies on the login type check above.
                    final SendAuth.Resp myResp = (SendAuth.Resp) resp;

                    String PATH = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID" +
                            "&secret=YOUR_WX_APP_SECRET&code=" + myResp.code + "&grant_type=authorization_code";
                    final Request request = new Request.Builder().url(PATH).build();
                    mOkHttpClient = new OkHttpClient();
                    // enqueue runs the request asynchronously, so the callbacks below run off the
                    // main thread.
                    mOkHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("TAG", "access_token request failed", e);
                            finish();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                // the response carries tokens, so only its presence is logged
                                Log.i("TAG", "json1:" + json.has("access_token"));
                                // A response without "access_token" stops the flow here and the
                                // activity is not finished.
                                if (json.has("access_token")) {
                                    String access_token = json.getString("access_token");
                                    // If "openid" is absent, getString throws JSONException, which
                                    // the catch below only prints.
                                    String openId = json.getString("openid");
                                    getWXUserInfo(access_token, openId);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    //分享回调
                    if(firstExecuteShare){
                        EventBus.getDefault().post(new HnLiveEvent(0,"WEIXIN_SHARE_SUCCESS",null));
                        firstExecuteShare=false;
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * An instance field, so each new activity instance starts able to post one share event.
     */
    private boolean firstExecuteShare =true;

    private void getWXUserInfo(String access_token, String openId) {
        gson = new Gson();
        String PATH = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        final Request request = new Request.Builder().url(PATH).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "userinfo request failed", e);
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WXUserInfoBean data = gson.fromJson(response.body().string(), WXUserInfoBean.class);
                Log.i("TAG", "json2:" + data.getOpenid());
                // The event and finish happen only for a non-empty openid; otherwise the activity
                // stays open.
                if (!TextUtils.isEmpty(data.getOpenid())) {
                    EventBus.getDefault().post(new EventBusBean(0, "GET_WEIXIN_AUTH_INFO", data));
                    finish();
                }
            }
        });
    }
}
