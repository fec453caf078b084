/*
 * Sends the third-party login and recharge-order requests for an activity, and reports each
 * outcome to one optional listener under a string tag. The constructor stores the activity, and
 * every response handler is built with it. Callbacks are skipped while no listener is set, so
 * setBaseRequestStateListener must be called before a request whose result matters. On a 200 code,
 * authLogin stores session values in preferences, notifies the listener, and then hands the last
 * TLS user identifier to TCUserInfoMgr. requestToFourRecharge picks one of two payment channels
 * from payMethod.
 */
package com.selvitec.xyhlive.biz.user.account;

import android.support.v7.app.AppCompatActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.model.HnAlipayModel;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.HnWxPayModel;
import com.selvitec.xyhlive.model.bean.HnLoginBean;
import com.selvitec.xyhlive.model.bean.HnProfileBean;
import com.selvitec.xyhlive.video.ITCUserInfoMgrListener;
import com.selvitec.xyhlive.video.TCLoginMgr;
import com.selvitec.xyhlive.video.TCUserInfoMgr;
import com.selvitec.xyhlive.widget.dialog.HnNotExchangeUBiDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;

import tencent.tls.platform.TLSUserInfo;

public class HnAuthLoginBiz {

    /**
     * Passed as the request tag on every HTTP call made by this class.
     */
    private String TAG = HnAuthLoginBiz.class.getSimpleName();
    private BaseActivity context;
    /**
     * Optional: every callback site checks it for null, so with no listener set, results are
     * dropped without notice.
     */
    private BaseRequestStateListener listener;

    public HnAuthLoginBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * Results reach the listener under the tag auth_login. Transport errors arrive through hnErr,
     * and non-200 codes arrive with the server's code and message. uniqueId is sent under the
     * lowercase key uniqueid.
     */
    public void authLogin(String openId, String nick, String gender, String uniqueId, String avatar) {
        RequestParams params = new RequestParams();
        params.put("openId", openId);
        params.put("nick", nick);
        params.put("gender", gender);
        params.put("uniqueid", uniqueId);
        params.put("avatar", avatar);

        HnHttpUtils.postRequest("/index/wechatLogin", params, TAG, new HnResponseHandler<HnLoginModel>(context, HnLoginModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                HnLogUtils.i("请求数据：" + responseString);
                // Only code 200 counts as success. Any other code goes to requestFail with the
                // model's own code and message.
                if (model.getC() == 200) {
                    final HnLoginBean loginBean = model.getD();
                    // Session values are written only when both the data and its account info are
                    // present. A 200 response without them still notifies the listener below, and
                    // the earlier preference values stay as they were.
                    if (loginBean != null && loginBean.getAccount_info() != null) {
                        // The login flag is set both in the static field and in preferences, so
                        // the in-memory flag and the persisted flag agree.
                        HnApplication.ifAuthLogin = true;
                        HnPrefUtils.setBoolean("If_AuthLogin", true);
                        HnPrefUtils.setString("UID", loginBean.getAccount_info().getUid());
                        HnPrefUtils.setString("TOKEN", loginBean.getToken());
                        HnPrefUtils.setString("USER_PORTRAIT", loginBean.getAccount_info().getAvatar());
                        String webscketUrl = loginBean.getNotify_url();
                        HnPrefUtils.setString("Webscket_Url", webscketUrl);
                        String unReadCount = loginBean.getUnread_count();
                        HnPrefUtils.setString("Unread_Count", unReadCount);
                        //用户未封禁
                        HnPrefUtils.setBoolean("User_Forbidden", false);
                    }
                    // The listener is called before the TLS user step below, so it has already
                    // been notified by the time that step runs.
                    if (listener != null) {
                        listener.requestSuccess("auth_login", responseString, model);
                    }

                    final TCLoginMgr mLoginMgr = TCLoginMgr.getInstance();
                    TLSUserInfo userInfo = mLoginMgr.getLastUserInfo();
                    // getLastUserInfo may return null. In that case setUserId receives a null
                    // identifier instead of the code failing here.
                    String userID = userInfo == null ? null : userInfo.identifier;
                    // Both callbacks are empty, so the outcome of setting the user is never
                    // observed.
                    TCUserInfoMgr.getInstance().setUserId(userID, new ITCUserInfoMgrListener() {
                        @Override
                        public void OnSetUserInfo(int i, String s) {

                        }

                        @Override
                        public void OnQueryUserInfo(int i, String s) {

                        }
                    });
                    // Runs after setUserId has been called, and detaches the login callback from
                    // the shared TCLoginMgr instance.
                    mLoginMgr.removeTCLoginCallback();
                } else {
                    if (listener != null) {
                        listener.requestFail("auth_login", model.getC(), model.getM());
                    }
                }

            }

            @Override
            public void hnErr(int errStatus, String message) {
                if (listener != null) {
                    listener.requestFail("auth_login", errStatus, message);
                }
            }
        });
    }

    /**
     * 请求充值订单
     */
    public void requestToFourRecharge(long id, long categoryId, String buyType, List<HnProfileBean.RechargeListBean> rechargeList,
                                      String rechargeType, String payMethod, String other, String money, String code) {
        // Only money and code go into the request. code is sent as price and money as coin, so
        // money "60" with code "6" sends coin=60 and price=6.
        HnLogUtils.i("TAG", money + "币:" + code + "元");
        // payMethod must not be null, because equals is called on it. Any value other than alipay
        // or wechat sends nothing and triggers no callback.
        if (payMethod.equals("alipay")) {
            RequestParam param = new RequestParam();
            param.put("price", code);
            param.put("coin", money);
            param.put("paymentMethod", "zhifubao");
            // Both channels use the same /pay/pay GET request. They differ only in paymentMethod,
            // the model class and the listener tag.
            HnHttpUtils.getRequest("/pay/pay", param, TAG, new HnResponseHandler<HnAlipayModel>(context, HnAlipayModel.class) {
                @Override
                public void hnSuccess(String responseString) {
                    if (model.getC() == 200) {
                        // A 200 response with null data calls neither requestSuccess nor
                        // requestFail.
                        if (listener != null && model.getD() != null) {
                            listener.requestSuccess("alipay", responseString, model);
                        }
                    } else {
                        if (listener != null) {
                            listener.requestFail("alipay", model.getC(), model.getM());
                        }
                    }

                }

                @Override
                public void hnErr(int errStatus, String message) {
                    if (listener != null) {
                        listener.requestFail("alipay", errStatus, message);
                    }
                }
            });
        } else if (payMethod.equals("wechat")) {
            RequestParam param = new RequestParam();
            param.put("price", code);
            param.put("coin", money);
            param.put("paymentMethod", "weixin");
            // Results are reported under the tag wxpay, not wechat, so listeners must match on
            // that string.
            HnHttpUtils.getRequest("/pay/pay", param, TAG, new HnResponseHandler<HnWxPayModel>(context, HnWxPayModel.class) {
                @Override
                public void hnSuccess(String responseString) {
                    if (model.getC() == 200) {
                        if (listener != null && model.getD() != null) {
                            listener.requestSuccess("wxpay", responseString, model);
                        }
                    } else {
                        if (listener != null) {
                            listener.requestFail("wxpay", model.getC(), model.getM());
                        }
                    }
                }

                @Override
                public void hnErr(int errStatus, String message) {
                    if (listener != null) {
                        listener.requestFail("wxpay", errStatus, message);
                    }
                }
            });
        }
    }

    /**
     * 提示无法兑换U币
     */
    public void showNotExchargeUbiDialog(AppCompatActivity activity) {
        // Each call builds a new dialog and shows it under the fragment tag HnNotWithdrawDialog.
        HnNotExchangeUBiDialog dialog = HnNotExchangeUBiDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "HnNotWithdrawDialog");
    }

}
