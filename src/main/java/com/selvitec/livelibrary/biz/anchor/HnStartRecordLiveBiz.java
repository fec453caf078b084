/*
 * Tells the server a live recording is starting and keeps the returned recording id in the static
 * HnLiveUrl.recordLiveId for other code to read. Nothing is returned to the caller. A non-200
 * reply or an HTTP error resets the id to an empty string, so readers should treat empty as no
 * recording.
 */
package com.selvitec.livelibrary.biz.anchor;

import android.util.Log;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.model.HnGetVoteMode;
import com.loopj.android.http.RequestParams;

/**
 * 功能:开始直播录制接口
 */
public class HnStartRecordLiveBiz {
    private BaseActivity context;

    public HnStartRecordLiveBiz(BaseActivity context) {
        this.context = context;
    }

    public void startRecordLive(final String liveLogo, final String liveTitle) {

        RequestParams params = new RequestParams();
        params.put("liveLogo", liveLogo);
        params.put("liveTitle", liveTitle);

        // The Chinese label is only the request tag.
        HnHttpUtils.postRequest("/live/tapeStart", params, "开始录制直播", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseStr) {
                if (model.getC() == 200) {
                    // Overwrites any earlier id, so only the latest recording is kept.
                    HnLiveUrl.recordLiveId = model.getD();
                    Log.i("TAG", "--------------录制id:" + HnLiveUrl.recordLiveId);
                } else {
                    // A non-200 reply clears the id without any toast, unlike the error path
                    // below.
                    HnLiveUrl.recordLiveId = "";
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                // Cleared so that a stale id from an earlier recording is not reused.
                HnLiveUrl.recordLiveId = "";
                HnToastUtils.showCenterToast(errString);
            }
        });

    }

}
