/*
 * Casts a vote for one user's video by posting uid and videoId to /activity/sendvotes, reporting
 * under "send_vote". Body code 200 is success and any other code is a failure.
 */
package com.selvitec.xyhlive.biz.user.vote;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.loopj.android.http.RequestParams;

public class HnVoteBiz {

    private BaseActivity context;
    private String TAG = HnVoteBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnVoteBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 投票
     */
    public void vote(String uid, String videoId) {
        // A null uid is sent as the text "null" because of the concatenation below, while videoId
        // is put as given.
        RequestParams params = new RequestParams();
        params.put("uid", uid + "");
        params.put("videoId", videoId);
        HnHttpUtils.postRequest("/activity/sendvotes", params, "投票", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("send_vote", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("send_vote", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    // With a listener set, the error is passed on and not toasted; only when none
                    // is set and errMsg has text is it toasted, so a null or empty message shows
                    // nothing.
                    listener.requestFail("send_vote", errCode, errMsg);
                }else if(!TextUtils.isEmpty(errMsg)) {
                    HnToastUtils.showCenterToast(errMsg);
                }
            }
        });
    }

}
