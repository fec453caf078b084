/*
 * Drives phone registration in two steps, with an SMS resend between them, and reports each
 * outcome to one listener under "register_first_step", "sms" or "register_second_step". Input is
 * checked locally first; a failed check goes to requestFail with code 0 and a localized message,
 * and nothing is sent. The first step must return a non-empty key, which the caller then passes to
 * requestToSendSms and requestToRegisterSecondStep; the second step stores the login info. All
 * requests carry this instance's tag, so closeObservable can cancel them, stop the resend
 * countdown and drop the listener.
 */
package com.selvitec.xyhlive.biz.register;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnRegexUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.HnRegisterCodeModel;
import com.selvitec.xyhlive.model.HnRegisterFirstStepModel;
import com.selvitec.xyhlive.model.bean.HnLoginBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.video.TCUserInfoMgr;

/**
 * 注册：第一步提交手机号、密码（和邀请码），服务端下发短信并返回 key；第二步用 key + 短信验证码完成注册并登录。
 * 结果回调类型："register_first_step"、"sms"、"register_second_step"。
 */
public class HnRegisterBiz {
    private static final String TAG = "HnRegisterBiz";
    private final BaseActivity context;
    /** 每个实例自己的请求标签，closeObservable 只取消自己的请求 */
    private final String mTag = TAG + "@" + System.identityHashCode(this);
    private BaseRequestStateListener listener;
    /**
     * Holds the running resend countdown, or null when none runs; cancelTimer and onFinish both
     * reset it, and sendSmstimerTask cancels the old timer before starting a new one.
     */
    private CountDownTimer mTimer;

    public HnRegisterBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 注册第一步：code 为邀请码，可为空
     */
    public void requestToRegisterFirstStep(String phone, String code, String pwd) {
        final String type = "register_first_step";
        // The phone is trimmed before it is checked and sent, but the password is sent exactly as
        // typed.
        phone = phone == null ? "" : phone.trim();
        String err = checkPhone(phone);
        if (err == null) err = checkPwd(pwd);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", pwd);
        // The invite code is sent only when it has non-blank text, and then trimmed; a blank code
        // leaves the field out of the request.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(code.trim())) {
            params.put("code", code.trim());
        }
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest("/index/register", params, mTag, new HnResponseHandler<HnRegisterFirstStepModel>(context, HnRegisterFirstStepModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A 200 reply with no data or an empty key is still reported as a failure, with
                // the server's code and message, because step two cannot run without the key.
                if (model.getC() == 200 && model.getD() != null && !TextUtils.isEmpty(model.getD().getKey())) {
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
     * 注册第二步：key 为第一步返回的注册凭证，code 为短信验证码；成功即登录
     */
    public void requestToRegisterSecondStep(String code, String key) {
        final String type = "register_second_step";
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(code.trim())) {
            fail(type, 0, context.getString(R.string.login_code_empty));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("key", key);
        params.put("code", code.trim());
        params.put("uniqueid", HnUserUtil.getUniqueid());
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest("/index/registerSecondStep", params, mTag, new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() != 200) {
                    fail(type, model.getC(), model.getM());
                    return;
                }
                HnLoginBean bean = model.getD();
                // The login info is written only when the reply carries account_info; a 200 reply
                // without it still reaches requestSuccess but leaves the stored login unchanged.
                if (bean != null && bean.getAccount_info() != null) {
                    // Resets the auth-login flag both in memory and in prefs and clears
                    // User_Forbidden, so state left by an earlier account does not carry over.
                    HnApplication.ifAuthLogin = false;
                    HnPrefUtils.setBoolean("If_AuthLogin", false);
                    HnPrefUtils.setString("UID", bean.getAccount_info().getUid());
                    HnPrefUtils.setString("TOKEN", bean.getToken());
                    HnPrefUtils.setString("USER_PORTRAIT", bean.getAccount_info().getAvatar());
                    HnPrefUtils.setString("Webscket_Url", bean.getNotify_url());
                    HnPrefUtils.setString("Unread_Count", bean.getUnread_count());
                    HnPrefUtils.setBoolean("User_Forbidden", false);
                    TCUserInfoMgr.getInstance().setUserId(bean.getAccount_info().getUid(), null);
                }
                if (listener != null) listener.requestSuccess(type, response, model);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                fail(type, errCode, msg);
            }
        });
    }

    /**
     * 重新发送注册短信；成功后重新开始倒计时
     */
    public void requestToSendSms(String phone, String key) {
        final String type = "sms";
        phone = phone == null ? "" : phone.trim();
        String err = checkPhone(phone);
        if (err != null) {
            fail(type, 0, err);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("key", key);
        params.put("type", "register");
        if (listener != null) listener.requesting();
        HnHttpUtils.postRequest("/index/sendSmsCode", params, mTag, new HnResponseHandler<HnRegisterCodeModel>(context, HnRegisterCodeModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200 && model.getD() != null) {
                    HnLogUtils.i(TAG, "sms sent, test code: " + model.getD().getTest());
                    // The countdown restarts only after the server accepts the resend; on failure
                    // any running countdown simply continues.
                    sendSmstimerTask();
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
     * 短信已发出：“重新发送”按钮（页面里的 tv_send_code_again）倒计时期间不可点
     */
    public void sendSmstimerTask() {
        cancelTimer();
        // The button is looked up in the activity passed to the constructor; if the layout has no
        // TextView with that id, the method returns and no timer starts.
        final View v = context.findViewById(R.id.tv_send_code_again);
        if (!(v instanceof TextView)) return;
        final TextView tv = (TextView) v;
        tv.setEnabled(false);
        // Runs for HnConstants.Time.COUNTDOWN ms with one tick per second; each tick shows the
        // whole seconds left, so 42500 ms left shows 42 because the division truncates.
        mTimer = new CountDownTimer(HnConstants.Time.COUNTDOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv.setEnabled(false);
                tv.setText(context.getString(R.string.login_resend_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                tv.setEnabled(true);
                tv.setText(R.string.rgst_retrieved_send);
                // Clears the field so that a later cancelTimer does not cancel a timer that has
                // already ended.
                mTimer = null;
            }
        }.start();
    }

    /**
     * 页面销毁时调用：停止倒计时，取消未完成的请求并不再回调
     */
    public void closeObservable() {
        cancelTimer();
        // Cancels only requests tagged with mTag, so other instances' requests keep running; with
        // listener set to null, fail and the null checks drop any answer that still arrives.
        HnHttpUtils.cancelRequest(mTag);
        listener = null;
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private String checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return context.getString(R.string.phone_account);
        if (!HnRegexUtils.isMobileExact(phone)) return context.getString(R.string.error_phone_account);
        return null;
    }

    private String checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) return context.getString(R.string.pwd);
        // The length must be 6 to 20 characters inclusive: "12345" fails, while "123456" and a
        // 20-character password pass.
        if (pwd.length() < 6 || pwd.length() > 20) return context.getString(R.string.login_pwd_length);
        return null;
    }

    /**
     * Every local and remote failure path ends here, and it stays silent when no listener is set,
     * for example after closeObservable.
     */
    private void fail(String type, int code, String msg) {
        if (listener != null) listener.requestFail(type, code, msg);
    }
}
