/*
 * Posts a prize exchange to /activity/exchangelog and reports the result to the registered
 * listener under the tag "exchange_prize". A reply code of 200 counts as success; any other code,
 * or a handler error, is a failure.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.loopj.android.http.RequestParams;

/**
 * 功能：兑换网络请求
 */
public class HnExchangeBiz {
    private BaseActivity context;
    private String TAG = HnExchangeBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnExchangeBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Replaces the listener; the callbacks read the field when the reply arrives, so whichever
     * listener is set then gets the result.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 兑换奖品
     */
    public void exChangePrize(String id) {
        RequestParams param = new RequestParams();
        // The id is sent under the key exchangeId.
        param.put("exchangeId", id);
        HnHttpUtils.postRequest("/activity/exchangelog", param, "兑换", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("exchange_prize", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("exchange_prize", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("exchange_prize", errCode, errMsg);
                }
                // The error text is toasted even when no listener is set, and in addition to
                // requestFail when one is.
                HnToastUtils.showCenterToast(errMsg);
            }
        });
    }

}
