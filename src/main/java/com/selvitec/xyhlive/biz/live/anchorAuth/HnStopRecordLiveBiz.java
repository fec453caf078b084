/*
 * Ends a live recording task on the server and reports the outcome to an optional listener with
 * the tag "stop_record_live". The static HnLiveUrl.recordLiveId is reset to an empty string on
 * every reply path, whether success, a non-200 code or a transport error, so the next recording
 * starts without the old id.
 */
package com.selvitec.xyhlive.biz.live.anchorAuth;

import android.util.Log;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.loopj.android.http.RequestParams;

public class HnStopRecordLiveBiz  {

    private BaseActivity context;
    private String TAG = "HnStopRecordLiveBiz";
    private BaseRequestStateListener listener;

    public HnStopRecordLiveBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 请求结束启动录制
     */
    public void stopRecordLive(String taskId) {
        RequestParams params = new RequestParams();
        params.put("taskId", taskId);
        // taskId is posted exactly as given. The reply is parsed as HnGetVoteMode, and only its
        // code and message are read here.
        HnHttpUtils.postRequest("/live/tapeStop", params, "结束录制直播", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("stop_record_live", responseString, model);
                        // The log line is written only when a listener is set.
                        Log.i("TAG", "--------------结束了录制");
                    }

                }else {
                    if (listener != null) {
                        listener.requestFail("stop_record_live", model.getC(), model.getM());
                    }
                }
                // This runs after both the success branch and the non-200 branch.
                HnLiveUrl.recordLiveId = "";
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (listener != null) {
                    listener.requestFail("stop_record_live", statusCode, content);
                }
                // A transport error is also shown to the user as a centred toast, whether or not a
                // listener is set.
                HnToastUtils.showCenterToast(content);
                HnLiveUrl.recordLiveId = "";

            }
        });
    }

}
