/*
 * Obtains the votes for one time slot by posting its timeId to /activity/getvotestimeslot and
 * reports the outcome under "get_votes_on_firm_time". Body code 200 is success; other codes and
 * handler errors are failures.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.loopj.android.http.RequestParams;

public class HnGetVotesBiz {
    private BaseActivity context;
    private String TAG = HnGetVotesBiz.class.getSimpleName();
    private BaseRequestStateListener listener;


    public HnGetVotesBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 获得固定时间段的投票
     */
    public void getVotesOnFirmTime(String timeId) {
        RequestParams params = new RequestParams();
        // timeId is sent as given, with no check for null or empty.
        params.put("timeId", timeId);
        HnHttpUtils.postRequest("/activity/getvotestimeslot", params, "获取固定时间段的投票", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("get_votes_on_firm_time", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        // Refusals carried in the reply body reach the listener only and are not
                        // toasted.
                        listener.requestFail("get_votes_on_firm_time", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("get_votes_on_firm_time", errCode, errMsg);
                    // The toast sits inside the listener check, so with no listener a handler
                    // error shows nothing at all.
                    HnToastUtils.showCenterToast(errMsg);
                }
            }
        });
    }
}
