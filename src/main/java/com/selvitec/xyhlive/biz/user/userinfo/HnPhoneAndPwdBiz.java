/*
 * Checks phone, code and password input locally, then posts bind-phone, reset-password,
 * change-password or SMS requests, reporting to one listener under the type named for each call. A
 * failed local check goes to requestFail with code 0 and a localized message, and nothing is sent.
 * The two SMS calls share sendSms and differ only by the server "type" value. The three form calls
 * share post, which treats code 200 as success and any other code or transport error as failure.
 */
package com.selvitec.xyhlive.biz.user.userinfo;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnRegexUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnRegisterCodeModel;

/**
 * 手机号与密码：绑定手机、找回（重置）密码、修改密码，以及它们用的短信验证码。
 * 结果回调类型："change_mobile_sms"、"bind_new_phone"、"forget_pwd_sms"、"forget_pwd"、"change_pwd"。
 */
public class HnPhoneAndPwdBiz {
    private static final String TAG = "HnPhoneAndPwdBiz";
    private final BaseActivity context;
    private BaseRequestStateListener listener;

    public HnPhoneAndPwdBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定手机的验证码
     */
    public void requestToSendSms(String phone) {
        sendSms("change_mobile_sms", phone, "bind");
    }

    /**
     * 找回密码的验证码（手机号须已注册）
     */
    public void requestToSendForgetSms(String phone) {
        sendSms("forget_pwd_sms", phone, "forget");
    }

    public void requestToBindNewPhone(String phone, String code) {
        String type = "bind_new_phone";
        String err = checkPhone(phone);
        // Checks run in order and stop at the first error: the phone first, then a non-empty code,
        // so an invalid phone is reported even when the code is also missing.
        if (err == null && TextUtils.isEmpty(code)) err = context.getString(R.string.login_code_empty);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        // Phone and code are sent exactly as given; unlike registration, nothing here trims them.
        params.put("phone", phone);
        params.put("code", code);
        post(type, "/user/bindPhone", params);
    }

    /**
     * 找回密码：手机号 + 短信验证码 + 新密码
     */
    public void requestToResetPwd(String phone, String code, String pwd) {
        String type = "forget_pwd";
        String err = checkPhone(phone);
        if (err == null && TextUtils.isEmpty(code)) err = context.getString(R.string.login_code_empty);
        // The new password must pass the same 6-to-20-character rule as at registration; an empty
        // one is reported with R.string.pwd.
        if (err == null) err = checkPwd(pwd, R.string.pwd);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        post(type, "/index/forgetPassword", params);
    }

    /**
     * 修改密码：原密码由服务端核对
     */
    public void requestToChangePwd(String oldPwd, String newPwd, String newPwdAgain) {
        String type = "change_pwd";
        // Checks run in this order: the old password is present, the new one is present and 6 to
        // 20 characters long, both new entries match, and the new one differs from the old.
        // Because checkPwd rejects an empty newPwd first, the later equals calls never run on
        // null.
        String err = TextUtils.isEmpty(oldPwd) ? context.getString(R.string.login_old_pwd_empty) : null;
        if (err == null) err = checkPwd(newPwd, R.string.login_new_pwd_empty);
        if (err == null && !newPwd.equals(newPwdAgain)) err = context.getString(R.string.login_pwd_not_same);
        // Example: with old "abc123" and new and repeat both "abc123", the first three checks pass
        // and this one fails.
        if (err == null && newPwd.equals(oldPwd)) err = context.getString(R.string.login_pwd_same_as_old);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
        post(type, "/user/changePassword", params);
    }

    private void sendSms(final String type, String phone, String smsType) {
        String err = checkPhone(phone);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", smsType);
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest("/index/sendSmsCode", params, TAG, new HnResponseHandler<HnRegisterCodeModel>(context, HnRegisterCodeModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Success needs only code 200; unlike registration, a reply with no data is still
                // reported as success.
                if (model.getC() == 200) {
                    HnLogUtils.i(TAG, "sms sent, test code: " + (model.getD() == null ? null : model.getD().getTest()));
                    if (listener != null) listener.requestSuccess(type, response, model);
                } else {
                    fail(type, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail(type, errCode, msg);
            }
        });
    }

    /**
     * Sends requesting() just before the post, so callers of the three form methods get it only
     * after the local checks pass.
     */
    private void post(final String type, String path, RequestParams params) {
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest(path, params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    if (listener != null) listener.requestSuccess(type, response, model);
                } else {
                    fail(type, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail(type, errCode, msg);
            }
        });
    }

    private String checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return context.getString(R.string.phone_account);
        if (!HnRegexUtils.isMobileExact(phone)) return context.getString(R.string.error_phone_account);
        return null;
    }

    private String checkPwd(String pwd, int emptyMsg) {
        if (TextUtils.isEmpty(pwd)) return context.getString(emptyMsg);
        // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (pwd.length() < 6 || pwd.length() > 20) return context.getString(R.string.login_pwd_length);
        return null;
    }

    /**
     * Every failure, local or remote, passes through here and is dropped when no listener is set.
     */
    private void fail(String type, int code, String msg) {
        if (listener != null) listener.requestFail(type, code, msg);
    }
}
