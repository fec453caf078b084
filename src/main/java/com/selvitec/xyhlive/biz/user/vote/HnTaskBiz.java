/*
 * Fetches the task list from /activity/getvotestimelist with no parameters and reports it under
 * "task_list". Body code 200 yields requestSuccess with the HnTaskMode; other codes yield
 * requestFail with the server's code and message.
 */
package com.selvitec.xyhlive.biz.user.vote;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.model.HnTaskMode;

/**
 * 功能：任务网络请求
 */
public class HnTaskBiz {

    private BaseActivity context;
    private String TAG = HnTaskBiz.class.getSimpleName();
    private BaseRequestStateListener listener;


    public HnTaskBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Optional; without it a successful list is discarded.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 获取任务列表
     */
    public void getTaskList() {
        HnHttpUtils.getRequest("/activity/getvotestimelist", new RequestParam(), "获取任务列表", new HnResponseHandler<HnTaskMode>(context, HnTaskMode.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("task_list", sucMsg, model);
                    }
                } else {
                    if (listener != null) {
                        // No toast for codes in the reply body; only handler errors are shown
                        // directly.
                        listener.requestFail("task_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("task_list", errCode, errMsg);
                }
                // Runs after the listener call and whether or not one is set, so every handler
                // error is toasted.
                HnToastUtils.showCenterToast(errMsg);
            }
        });


    }
}
