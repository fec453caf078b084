/*
 * Fetches one page of comments for a video from the server and passes the outcome to a registered
 * listener. requestComment builds the query and sends a GET through HnHttpUtils. The anonymous
 * handler then reports the result, tagged "comment_list", to whatever listener is set when the
 * response arrives.
 */
package com.selvitec.xyhlive.biz.comment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnCommentModel;

/**
 * Function:评论
 */

public class HnCommentBiz {
    private String TAG = HnCommentBiz.class.getSimpleName();
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnCommentBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * The listener is read when the response comes back, not when the request is sent. It must be
     * set before the reply arrives, or the result is dropped.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取评论列表
     *
     * @param page
     */
    public void requestComment(int page, String videoId) {
        RequestParam params = new RequestParam();
        // The page number is sent as text, so page 3 becomes "3".
        params.put("page", page + "");
        params.put("videoId", videoId);
        HnHttpUtils.getRequest("/video/commentList", params, "获取评论列表", new HnResponseHandler<HnCommentModel>(context, HnCommentModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Only a reply code of 200 counts as success. Any other code is forwarded as a
                // failure with the server's code and message.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("comment_list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("comment_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Transport errors share the "comment_list" tag with server-side failures, so the
                // listener can tell them apart only by the code and message it receives.
                if (listener != null) {
                    listener.requestFail("comment_list", errorNo, strMsg);
                }
            }
        });
    }
}
