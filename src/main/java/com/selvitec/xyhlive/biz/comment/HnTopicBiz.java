/*
 * Fetches the topic list from the server and passes the result to a registered listener under the
 * tag "topic_list". A parsed reply with code 200 goes to requestSuccess with the raw text and the
 * model. Other codes and request errors go to requestFail.
 */
package com.selvitec.xyhlive.biz.comment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnTopicModel;

public class HnTopicBiz {
    private String TAG = HnTopicBiz.class.getSimpleName();
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnTopicBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * The listener is read at callback time. If none is set, both success and failure are silently
     * ignored.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取话题列表
     *
     */
    public void requestTopic() {
        // An empty parameter object is passed because getRequest takes one; no query fields are
        // added.
        RequestParam params = new RequestParam();
        HnHttpUtils.getRequest("/activity/list", params, "获取话题列表", new HnResponseHandler<HnTopicModel>(context, HnTopicModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // The code and message come from the model field, which the handler fills from the
                // reply as an HnTopicModel.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("topic_list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("topic_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("topic_list", errorNo, strMsg);
                }
            }
        });
    }
}
