/*
 * Fetches the list of followed users and follows or unfollows one user, reporting to the listener
 * set by setRegisterListener. Follow and unfollow share changeFollow, which posts to one endpoint
 * and differs only by the server "type" value and by the tag used in callbacks. Code 200 means
 * success; any other code, or a transport error, goes to requestFail under the same tag.
 */
package com.selvitec.xyhlive.biz.user.follow;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnMyFocusModel;

/**
 * 我的关注列表与关注/取关请求。结果以标签回调给监听器："follow_list"（对象为 HnMyFocusModel），
 * "addFollow" / "cancelFollow"（对象为调用时传入的列表位置）。
 */
public class HnFollowBiz {

    private String TAG = "HnFollowBiz";
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnFollowBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 我的关注列表（分页，从 1 开始）
     */
    public void requestFollow(int page) {
        // No requesting() callback is sent for the list, only for follow changes.
        RequestParam params = new RequestParam();
        params.put("page", "" + page);
        HnHttpUtils.getRequest("/account/myFollow", params, TAG, new HnResponseHandler<HnMyFocusModel>(context, HnMyFocusModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    if (listener != null) listener.requestSuccess("follow_list", response, model);
                } else if (listener != null) {
                    listener.requestFail("follow_list", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) listener.requestFail("follow_list", errCode, msg);
            }
        });
    }

    /**
     * 添加关注
     */
    public void addFollow(String uid, int position) {
        changeFollow("add", "addFollow", uid, position);
    }

    /**
     * 取消关注
     */
    public void cancelFollow(String uid, int position) {
        changeFollow("cancel", "cancelFollow", uid, position);
    }

    /**
     * type is the server value "add" or "cancel", and tag is the callback type, so the caller can
     * tell which of the two calls finished. position is never sent to the server; it is only
     * handed back on success.
     */
    private void changeFollow(String type, final String tag, String uid, final int position) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParam params = new RequestParam();
        params.put("type", type);
        params.put("uid", uid);
        HnHttpUtils.postRequest("/account/changeFollow", params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 200) {
                    // 回传列表位置，调用方据此刷新那一行
                    if (listener != null) listener.requestSuccess(tag, response, position);
                } else if (listener != null) {
                    listener.requestFail(tag, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) listener.requestFail(tag, errCode, msg);
            }
        });
    }
}
