/*
 * Asks /activity/uploadCount whether works may be uploaded for an activity and reports the reply
 * under "upload_work_status". A body code of 200 is success; what the reply allows is left to the
 * listener reading the HnGetVoteMode.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnGetVoteMode;

/**
 * 功能： 作品上传状态网络请求
 */
public class HnUploadWorksBiz {
    private BaseActivity context;
    private String TAG = HnUploadWorksBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnUploadWorksBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取作品上传状态
     */
    public void getUploadWorksStatus(String actId) {
        RequestParam param = new RequestParam();
        // Concatenating with "" turns a null actId into the text "null" instead of failing, so the
        // request is sent either way.
        param.put("actId", actId + "");
        HnHttpUtils.getRequest("/activity/uploadCount", param, "是否可上传作品", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                // Other codes go to requestFail with the server's own code and message.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("upload_work_status", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("upload_work_status", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // Handler errors are passed on without a toast.
                if (listener != null) {
                    listener.requestFail("upload_work_status", errCode, errMsg);
                }
            }
        });
    }
}
