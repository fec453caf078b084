/*
 * Requests the current account's income from /account/myIncome and hands the parsed MyProfitMode,
 * or a failure code and message, to a listener under the "my_profile" tag. The listener is
 * attached with setRegisterListener after construction, and results are dropped while none is set.
 * HnMyProfileBiz sends the same request under the same tag, so a listener shared by both cannot
 * tell them apart.
 */
package com.selvitec.xyhlive.biz.user.profile;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.MyProfitMode;

/**
 * 描述：支付宝提现
 */
public class HnAlipayWithdrawBiz {
    private String TAG = HnAlipayWithdrawBiz.class.getSimpleName();

    private BaseActivity context;
    /**
     * Null until setRegisterListener is called; every callback checks it.
     */
    private BaseRequestStateListener listener;

    public HnAlipayWithdrawBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * 设置请求结果的监听
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取我的收益
     */
    public void requestToGetMyProfileInfo() {
        // The parameter set stays empty, so the endpoint is called with no arguments.
        RequestParam params = new RequestParam();
        HnHttpUtils.getRequest("/account/myIncome", params, "我的收益",
                new HnResponseHandler<MyProfitMode>(context, MyProfitMode.class) {

                    @Override
                    public void hnSuccess(String responseInfo) {
                        // Body code 200 is success; other codes and hnErr errors both reach
                        // requestFail under the same tag.
                        if (model.getC() == 200) {
                            if (listener != null) {
                                listener.requestSuccess("my_profile", responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail("my_profile", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("my_profile", code, msg);
                        }
                    }
                });
    }
}
