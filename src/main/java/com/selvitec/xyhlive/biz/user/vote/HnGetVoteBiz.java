/*
 * Posts an empty request to /activity/getvotes to obtain votes and reports the reply, typed as
 * HnVoteVideoMode, to the listener under "getvotes". Only body code 200 counts as success.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.xyhlive.model.HnVoteVideoMode;
import com.loopj.android.http.RequestParams;

/**
 * 功能： 获得选票
 */
public class HnGetVoteBiz {
    private BaseActivity context;
    private String TAG = HnGetVoteBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnGetVoteBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * The field is read when the reply arrives, so a listener set or cleared after getVotes still
     * changes who hears the result.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 获取选票
     */
    public void getVotes() {
        // The body is an empty RequestParams; the endpoint alone selects the action.
        HnHttpUtils.postRequest("/activity/getvotes", new RequestParams(), "获取选票", new HnResponseHandler<HnVoteVideoMode>(context, HnVoteVideoMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("getvotes", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("getvotes", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    // Handler errors go to the listener alone; with none set they are dropped.
                    listener.requestFail("getvotes", errCode, errMsg);
                }
            }
        });
    }

}
