/*
 * Loads one page of exchange records from /activity/exchangeloglist and reports it to the listener
 * under "exchange_record", with body code 200 as the only success.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnExchangeRecordModel;

/**
 * 功能：兑换记录网络请求
 */
public class HnExchangeRecordBiz {
    private BaseActivity context;
    private String TAG = HnExchangeRecordBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnExchangeRecordBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * page is sent as decimal text, for example 2 becomes "2"; it is passed through without
     * checks, so the caller chooses the first page number and the paging.
     */
    public void getExchangeRecord(int page) {
        RequestParam param = new RequestParam();
        param.put("page", page + "");
        HnHttpUtils.getRequest("/activity/exchangeloglist", param, "兑换记录", new HnResponseHandler<HnExchangeRecordModel>(context, HnExchangeRecordModel.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                // Other codes pass the server's code and message to requestFail, as handler errors
                // do with theirs.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("exchange_record", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("exchange_record", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // Errors are not toasted here, unlike in the exchange and task requests.
                if (listener != null) {
                    listener.requestFail("exchange_record", errCode, errMsg);
                }
            }
        });
    }
}
