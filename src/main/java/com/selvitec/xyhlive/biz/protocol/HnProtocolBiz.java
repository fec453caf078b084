/*
 * Fetches a protocol page of the given type from the server and passes the outcome to one
 * registered listener. requestProtocol sends a GET to "/index/page", and the handler parses the
 * reply into EditNickMode before calling hnSuccess or hnErr. Every result is tagged
 * "request_protocol". If no listener is set with setRegisterListener by the time a reply arrives,
 * the result is dropped.
 */
package com.selvitec.xyhlive.biz.protocol;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.EditNickMode;

public class HnProtocolBiz {
    private String TAG = HnProtocolBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    private BaseActivity context;

    public HnProtocolBiz(BaseActivity context) {
        this.context = context;
    }

    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取用户协议
     *
     * @param cid 协议类型
     */
    public void requestProtocol(String cid) {
        RequestParam param = new RequestParam();
        param.put("type", cid + "");
        HnHttpUtils.getRequest("/index/page", param, "获取用户协议", new HnResponseHandler<EditNickMode>(context, EditNickMode.class) {
            @Override
            public void hnSuccess(String response) {
                // A reply can arrive yet carry a failure code in its body. Any value other than
                // 200 goes to requestFail with the body's own code and message.
                if (model.getC() == 200) {
                    if (null != listener) {
                        listener.requestSuccess("request_protocol", response, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("request_protocol", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String error) {
                // Errors reported by the handler are forwarded with their code and text unchanged.
                if (null != listener) {
                    listener.requestFail("request_protocol", code, error);
                }
            }
        });
    }
}
