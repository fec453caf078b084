/*
 * Sends the two live-start reminder requests and reports each outcome to the listener set by
 * setBaseRequestStateListener, using "live_notice_list" or "set_live_notice" as the type. Both
 * requests use TAG as their request tag. Each response callback checks the listener again, because
 * it may be null or replaced by the time the answer arrives. Only code 200 counts as success; any
 * other code, or a transport error, goes to requestFail with that code and message.
 */
package com.selvitec.xyhlive.biz.live.startLiveRemind;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.loopj.android.http.RequestParams;
import com.selvitec.xyhlive.model.HnLiveNoticeModel;

/**
 * 开播提醒：关注的主播列表（"live_notice_list"）和开关设置（"set_live_notice"，flag 为 open/close，
 * data 为调用时给的位置，-1 表示总开关）。
 */
public class HnStartLiveRemindBiz {
    private String TAG = "HnStartLiveRemindBiz";
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnStartLiveRemindBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 开播提醒列表
     */
    public void requestToLiveNoticeList(int page) {
        RequestParam param = new RequestParam();
        param.put("page", page + "");
        // A GET of the given page; no requesting() callback is sent first, so the caller sees only
        // the final success or failure.
        HnHttpUtils.getRequest("/account/liveNoticeList", param, TAG, new HnResponseHandler<HnLiveNoticeModel>(context, HnLiveNoticeModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) return;
                if (model.getC() == 200) {
                    listener.requestSuccess("live_notice_list", response, model);
                } else {
                    listener.requestFail("live_notice_list", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail("live_notice_list", errCode, msg);
                }
            }
        });
    }

    /**
     * 设置开播提醒
     *
     * @param id     主播 id（type 为 1 时不用）
     * @param type   1 总开关，0 单个主播
     * @param action "open" / "close"
     * @param pos    原样回传的列表位置
     */
    public void requestToSetLiveNoticeWay(String id, int type, final String action, final int pos) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("status", action);
        // An empty id also falls back to the all-anchors switch, so a call with type 0 and a blank
        // id changes every reminder rather than one.
        if (type == 1 || TextUtils.isEmpty(id)) {
            params.put("all", "1");
        } else {
            params.put("uid", id);
        }
        HnHttpUtils.postRequest("/account/setLiveNotice", params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) return;
                if (model.getC() == 200) {
                    // Success passes back the action and pos the caller gave, not the response
                    // body, so the page can set the row at pos to "open" or "close" without
                    // parsing anything.
                    listener.requestSuccess("set_live_notice", action, pos);
                } else {
                    listener.requestFail("set_live_notice", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail("set_live_notice", errCode, msg);
                }
            }
        });
    }
}
