/*
 * Loads the wallet data for an activity and places recharge orders, reporting each result to one
 * optional listener under a string tag. Every response handler is built with the activity given to
 * the constructor. Callbacks are skipped while no listener is set. requestToFourRecharge chooses
 * between two payment channels from payMethod, and the dialog method is independent of both
 * requests.
 */
package com.selvitec.xyhlive.biz.user.account;

import android.support.v7.app.AppCompatActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.selvitec.xyhlive.model.HnAlipayModel;
import com.selvitec.xyhlive.model.HnProfileMode;
import com.selvitec.xyhlive.model.HnWxPayModel;
import com.selvitec.xyhlive.model.bean.HnProfileBean;
import com.selvitec.xyhlive.widget.dialog.HnNotExchangeUBiDialog;

import java.util.List;

public class HnMyAccountBiz {

    private String TAG = HnMyAccountBiz.class.getSimpleName();
    private BaseActivity context;
    /**
     * May stay null, because each callback checks it before use.
     */
    private BaseRequestStateListener listener;

    public HnMyAccountBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 请求获取我的账户
     */
    public void requestToMyAccount() {
        // Sends no query parameters, and every result carries the tag my_account.
        HnHttpUtils.getRequest("/account/myWallet", null, TAG, new HnResponseHandler<HnProfileMode>(context, HnProfileMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Success needs both code 200 and non-null data. A 200 with null data produces no
                // callback at all, while any other code forwards the server's code and message.
                if (model.getC() == 200) {
                    if (listener != null && model.getD() != null) {
                        listener.requestSuccess("my_account", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("my_account", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errStatus, String message) {
                // Network or handler errors reach the listener under the same tag, my_account.
                if (listener != null) {
                    listener.requestFail("my_account", errStatus, message);
                }
            }
        });
    }

    /**
     * 请求充值订单
     */
    public void requestToFourRecharge(long id, long categoryId, String buyType, List<HnProfileBean.RechargeListBean> rechargeList,
                                      String rechargeType, String payMethod, String other, String money, String code) {
        // Of all the arguments, only payMethod, money and code shape the request. money becomes
        // coin and code becomes price, so money "100" with code "10" sends coin=100 and price=10.
        HnLogUtils.i("TAG", money + "币:" + code + "元");
        // Calling equals on payMethod needs it non-null. An unmatched value returns without a
        // request or any callback.
        if (payMethod.equals("alipay")) {
            RequestParam param = new RequestParam();
            param.put("price", code);
            param.put("coin", money);
            param.put("paymentMethod", "zhifubao");
            HnHttpUtils.getRequest("/pay/pay", param, TAG, new HnResponseHandler<HnAlipayModel>(context, HnAlipayModel.class) {
                @Override
                public void hnSuccess(String responseString) {
                    if (model.getC() == 200) {
                        // A 200 reply whose data is null is not reported to the listener at all.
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
            // Results of this branch are tagged wxpay, while the method argument that selects it
            // is wechat.
            param.put("paymentMethod", "weixin");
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
        // Each call creates a fresh dialog and shows it with the fragment tag HnNotWithdrawDialog.
        HnNotExchangeUBiDialog dialog = HnNotExchangeUBiDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "HnNotWithdrawDialog");
    }

}
