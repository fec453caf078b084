/*
 * Fetches one page of the withdrawal log and reports it under "withdraw_list". The listener gets
 * requesting() first, then success with the model on code 200, otherwise requestFail with the
 * server or transport code and message.
 */
package com.selvitec.xyhlive.biz.user.account;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.WithdrawLogModel;

/**
 * 提现记录，结果标签 "withdraw_list"（data 为 WithdrawLogModel）。
 */
public class HnRechargeWithdrawBiz {
    private String TAG = "HnRechargeWithdrawBiz";
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnRechargeWithdrawBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * The page is sent as a decimal string; each callback checks the listener again, because it
     * can be cleared or replaced while the request runs.
     */
    public void requestToWithdrawList(int page) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParam param = new RequestParam();
        param.put("page", page + "");
        HnHttpUtils.getRequest("/account/withdrawLog", param, TAG, new HnResponseHandler<WithdrawLogModel>(context, WithdrawLogModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) return;
                if (model.getC() == 200) {
                    listener.requestSuccess("withdraw_list", response, model);
                } else {
                    listener.requestFail("withdraw_list", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail("withdraw_list", errCode, msg);
                }
            }
        });
    }
}
