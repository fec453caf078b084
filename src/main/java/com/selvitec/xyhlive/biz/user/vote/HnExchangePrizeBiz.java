/*
 * Fetches the prize list from /activity/exchangelist with an empty parameter set and passes the
 * outcome to the listener under "exchange_prize_list". Server code 200 gives requestSuccess with
 * the HnExchangePrizeModel; other codes and handler errors give requestFail.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnExchangePrizeModel;

/**
 * 功能： 兑换奖品列表
 */
public class HnExchangePrizeBiz {

    private BaseActivity context;
    private String TAG = HnExchangePrizeBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnExchangePrizeBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * With no listener set, both results are dropped and nothing is shown to the user.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 请求兑换奖品列表
     */
    public void getExchangePrizes() {
        HnHttpUtils.getRequest("/activity/exchangelist", new RequestParam(), "兑换奖品", new HnResponseHandler<HnExchangePrizeModel>(context, HnExchangePrizeModel.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                // The check is on the code in the reply body, so a delivered reply carrying
                // another code still goes to requestFail with the server's message.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("exchange_prize_list", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("exchange_prize_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // No toast here; showing the error is left to the listener.
                if (listener != null) {
                    listener.requestFail("exchange_prize_list", errCode, errMsg);
                }
            }
        });
    }


}
