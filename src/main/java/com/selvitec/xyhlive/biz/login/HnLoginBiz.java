/*
 * Runs login, auto login and logout against the server, keeping the session in HnPrefUtils. A
 * successful login stores UID, TOKEN, avatar, websocket URL, unread count and two flags. autoLogin
 * refreshes only UID, TOKEN and the websocket URL, and executeExit blanks those same three keys.
 * One optional listener gets requesting, success and failure callbacks tagged "login" or
 * "autoLogin". After a successful login, the video user manager is given the last stored user
 * identifier, and the login manager's callback is removed.
 */
package com.selvitec.xyhlive.biz.login;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnRegexUtils;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.bean.HnLoginBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.video.ITCUserInfoMgrListener;
import com.selvitec.xyhlive.video.TCLoginMgr;
import com.selvitec.xyhlive.video.TCUserInfoMgr;
import com.selvitec.xyhlive.widget.dialog.HnMultiLoginDialog;
import com.loopj.android.http.RequestParams;

import tencent.tls.platform.TLSUserInfo;

/**
 * Describe: 登录接口处理类
 */
public class HnLoginBiz {

    /**
     * Used for string resources, for the response handlers and for the fragment manager in
     * executeExit.
     */
    private BaseActivity context;
    private String TAG = "HnLoginBiz";

    private BaseRequestStateListener listener;

    public HnLoginBiz(BaseActivity context) {
        this.context = context;
    }

    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 请求登录
     *
     * @param phone
     * @param pwd
     * @param authtype
     */
    public void executeLogin(final String phone, String pwd, final String nick, final String image, final String authtype, final String uniqueid) {

        // Only an authtype of exactly "phone" is checked before sending. Any other type goes
        // straight to the request. These failures reach the listener with code 0, not as a toast.
        // For example, authtype "phone" with phone "" gives requestFail("login", 0, phone_account)
        // and returns.
        if ("phone".equals(authtype)) {
            if (TextUtils.isEmpty(phone)) {
                if (listener != null) {
                    listener.requestFail("login", 0, context.getResources().getString(R.string.phone_account));
                }
                return;
            }
            if (!HnRegexUtils.isMobileExact(phone)) {
                if (listener != null) {
                    listener.requestFail("login", 0, context.getResources().getString(R.string.error_phone_account));
                }
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                if (listener != null) {
                    listener.requestFail("login", 0, context.getResources().getString(R.string.pwd));
                }
                return;
            }

        }

        // phone and uniqueid are always put, even when empty, while password, nick and icon are
        // added only when non-empty.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("uniqueid", uniqueid);
        if (!TextUtils.isEmpty(pwd)) {
            params.put("password", pwd);
        }
        if (!TextUtils.isEmpty(nick)) {
            params.put("nick", nick);
        }
        if (!TextUtils.isEmpty(image)) {
            params.put("icon", image);
        }
        // requesting fires only after validation passes, so a rejected input never shows a loading
        // state.
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/index/login", params, "HnLoginActivity", new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                HnLogUtils.i("请求数据：" + model.getC());
                if (model.getC() == 200) {
                    HnLoginBean bean = model.getD();
                    // Preferences are written only when both the bean and its account_info are
                    // present. The listener still gets success either way.
                    if (bean != null && bean.getAccount_info() != null) {
                        // The in-memory flag and the stored flag are both cleared, which keeps
                        // them in step.
                        HnApplication.ifAuthLogin = false;
                        HnPrefUtils.setBoolean("If_AuthLogin", false);
                        HnPrefUtils.setString("UID", bean.getAccount_info().getUid());
                        HnPrefUtils.setString("TOKEN", bean.getToken());
                        HnPrefUtils.setString("USER_PORTRAIT", bean.getAccount_info().getAvatar());
                        HnPrefUtils.setString("Webscket_Url", bean.getNotify_url());
                        HnPrefUtils.setString("Unread_Count", bean.getUnread_count());
                        HnPrefUtils.setBoolean("User_Forbidden", false);
                    }
                    // The listener is told before the video-side bookkeeping below.
                    if (listener != null) {
                        listener.requestSuccess("login", responseString, model);
                    }
                    TCLoginMgr loginMgr = TCLoginMgr.getInstance();
                    TLSUserInfo lastUser = loginMgr.getLastUserInfo();

                    // This stays null when the login manager has no last user, and null is what
                    // gets passed to setUserId.
                    String userID = null;
                    if (lastUser != null) userID = lastUser.identifier;

                    TCUserInfoMgr userInfoMgr = TCUserInfoMgr.getInstance();
                    // Both callbacks are empty, so the result of setting the user id is ignored.
                    userInfoMgr.setUserId(userID, new ITCUserInfoMgrListener() {
                        @Override
                        public void OnSetUserInfo(int error_code, String error_message) {

                        }

                        @Override
                        public void OnQueryUserInfo(int error_code, String error_message) {
                        }

                    });

                    loginMgr.removeTCLoginCallback();
                } else {
                    // The comparison here is case-insensitive. A non-200 reply for any other
                    // authtype is reported to the listener as well.
                    if (("phone").equalsIgnoreCase(authtype)) {
                        if (listener != null) {
                            listener.requestFail("login", model.getC(), model.getM());
                        }
                    } else if (listener != null) {
                        listener.requestFail("login", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (listener != null) {
                    listener.requestFail("login", statusCode, content);
                }
            }
        });
    }


    /**
     * 自动登录
     */
    public void autoLogin(String uid) {
        // Like the login call, the auto login request carries the device's unique id.
        final String uniqueid = HnUserUtil.getUniqueid();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("uniqueid", uniqueid);
        HnHttpUtils.postRequest("/index/autoLogin", params, this.TAG, new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {

                    HnLoginBean bean = model.getD();
                    // Only UID, TOKEN and the websocket URL are refreshed here. Avatar, unread
                    // count and the flags keep the values from the last full login.
                    if (bean != null && bean.getAccount_info() != null) {
                        HnPrefUtils.setString("UID", bean.getAccount_info().getUid());
                        HnPrefUtils.setString("TOKEN", bean.getToken());
                        HnPrefUtils.setString("Webscket_Url", bean.getNotify_url());
                    }
                    if (listener != null) {
                        listener.requestSuccess("autoLogin", responseString, model);
                    }

                } else {
                    if (listener != null) {
                        listener.requestFail("autoLogin", model.getC(), model.getM());
                    }


                }
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (listener != null) {
                    listener.requestFail("autoLogin", statusCode, content);
                }
            }
        });
    }

    /**
     * Runs locally with no server request. The three session keys are set to empty strings rather
     * than removed, and then the multi-login dialog is shown. USER_PORTRAIT, Unread_Count and the
     * flags are left as they are.
     */
    public void executeExit() {
        HnPrefUtils.setString("UID", "");
        HnPrefUtils.setString("Webscket_Url", "");
        HnPrefUtils.setString("TOKEN", "");
        HnMultiLoginDialog.newInstance().show(context.getSupportFragmentManager(), "multi");

    }


}
