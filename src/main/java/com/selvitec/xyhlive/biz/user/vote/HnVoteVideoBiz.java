/*
 * Loads one page of vote videos from /activity/videolist for an activity and a list type,
 * reporting under "vote_video_list". Body code 200 gives requestSuccess with the HnVoteVideoMode;
 * other codes and handler errors give requestFail.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnVoteVideoMode;

/**
 * 功能： 投票视频列表
 */
public class HnVoteVideoBiz {
    private BaseActivity context;
    private String TAG = HnVoteVideoBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnVoteVideoBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 请求投票视频
     */
    public void requestVoteVideoList(String actid, String type, int page) {
        // actid and page become text, for example page 1 is sent as "1"; a null actid becomes
        // "null", while type is put as given.
        RequestParam param = new RequestParam();
        param.put("actId", actid + "");
        param.put("type", type);
        param.put("page", page + "");
        HnHttpUtils.getRequest("/activity/videolist", param, "获取投票视频列表", new HnResponseHandler<HnVoteVideoMode>(context, HnVoteVideoMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                // The fixed tag lets a listener that serves several requests tell this reply
                // apart.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("vote_video_list", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("vote_video_list", model.getC(), model.getM());
                    }
                }

            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    // No toast is shown; errors reach the user only through the listener.
                    listener.requestFail("vote_video_list", errCode, errMsg);
                }
            }
        });
    }
}
