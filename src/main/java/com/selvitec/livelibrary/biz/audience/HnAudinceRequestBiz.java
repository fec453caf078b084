/*
 * Each public method builds a small form and passes it, with a fixed tag, to the shared post
 * helper, which sends it through HnHttpUtils and turns the reply into one listener callback. A
 * server code of 200 becomes requestSuccess with the raw response and the parsed model. Any other
 * code, or a transport error, becomes requestFail under the same tag, so one listener can serve
 * every request by switching on the tag. Nothing changes between calls.
 */
package com.selvitec.livelibrary.biz.audience;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnPrefUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.livelibrary.config.HnLiveUrl;

/**
 * 连麦请求：观众申请/取消申请、主播接受、开始混流、下麦。结果按 tag 回调给监听者：
 * user_to_connect、cancel_connect、anchor_accept_connect、mix_flow_request、mix_flow_cancel。
 */
public class HnAudinceRequestBiz {
    /**
     * Handed to HnHttpUtils.postRequest as the tag of every request sent from here.
     */
    private static final String TAG = "HnAudinceRequestBiz";
    private final HnAudienceInfoListener listener;
    private final BaseActivity activity;

    /**
     * activity may be null (the co-host applicant adapter has no context yet when it builds this).
     */
    public HnAudinceRequestBiz(HnAudienceInfoListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /** 观众申请和主播连麦 */
    public void applyConnect(String anchorId) {
        post(HnLiveUrl.applayConnect, params("uid", anchorId), "user_to_connect");
    }

    /** 观众取消连麦申请（也用于拒绝主播的连麦邀请） */
    public void cancelConnect(String anchorId) {
        post(HnLiveUrl.cancelConnect, params("uid", anchorId), "cancel_connect");
    }

    /** 主播接受某个观众的申请 */
    public void anchorAcceptConnect(String uid) {
        post(HnLiveUrl.anchorAcceptConnect, params("uid", uid), "anchor_accept_connect");
    }

    /** 观众推流成功后请求主播混流 */
    public void requestMixFlow(String anchorId) {
        post(HnLiveUrl.mixFlow, params("uid", anchorId), "mix_flow_request");
    }

    /** 下麦：观众自己或主播让某个观众下麦 */
    public void cancelMixFlow(String anchorId, String userId) {
        RequestParams params = params("anchor_uid", anchorId);
        // A null or empty userId sends the signed-in user's own id from prefs key "UID" ("" if
        // absent), so someone leaving the mic passes no id, while an anchor removing someone
        // passes theirs.
        params.put("user_uid", TextUtils.isEmpty(userId) ? HnPrefUtils.getString("UID", "") : userId);
        post(HnLiveUrl.cancelMixFlow, params, "mix_flow_cancel");
    }

    private static RequestParams params(String key, String value) {
        RequestParams params = new RequestParams();
        // A null value is sent as "", so the key is always present in the form.
        params.put(key, value == null ? "" : value);
        return params;
    }

    private void post(String url, RequestParams params, final String tag) {
        HnHttpUtils.postRequest(url, params, TAG, new HnResponseHandler<BaseResponseModel>(activity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // With no listener the reply is dropped.
                if (listener == null) return;
                // model is the BaseResponseModel the handler parsed from the reply; for example c
                // = 500 with message m reaches requestFail(tag, 500, m).
                if (model.getC() == 200) {
                    listener.requestSuccess(tag, response, model);
                } else {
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
