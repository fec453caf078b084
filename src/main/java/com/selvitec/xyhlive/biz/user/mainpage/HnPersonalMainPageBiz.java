/*
 * Fetches a user's profile page data for a uid and room rid from /live/getUserInfo. It passes the
 * parsed HnPersonalMainPageInfoModel, or a failure code and message, to a listener under the
 * "personal_mainpage" tag. The listener is attached after construction through
 * setRegisterListener; a request whose reply arrives while none is set completes silently.
 */
package com.selvitec.xyhlive.biz.user.mainpage;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnPersonalMainPageInfoModel;

/**
 * 描述：个人主页的逻辑处理
 * 作用：提供个人主页的网络请求、逻辑处理的数据等操作
 */
public class HnPersonalMainPageBiz {
    /**
     * Stays null until setRegisterListener is called; every callback checks it before use.
     */
    private BaseRequestStateListener listener;
    private String TAG = HnPersonalMainPageBiz.class.getSimpleName();

    private BaseActivity context;

    public HnPersonalMainPageBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * 设置请求结果的监听
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取个人主页信息接口
     * 参数uid：要请求的用户信息的uid,
     * 参数rid：房间rid
     */
    public void requestPersonalInfo(String uid, String rid) {
        RequestParam pararms = new RequestParam();
        // Appending "" turns a null uid into the string "null" rather than a null parameter.
        pararms.put("uid", uid + "");
        pararms.put("rid", rid);

        HnHttpUtils.getRequest("/live/getUserInfo", pararms, "获取个人主页信息列表", new HnResponseHandler<HnPersonalMainPageInfoModel>(context, HnPersonalMainPageInfoModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // Body code 200 is success; other codes and hnErr errors both go to
                        // requestFail with the same tag.
                        listener.requestSuccess("personal_mainpage", responseInfo, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("personal_mainpage", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (listener != null) {
                    listener.requestFail("personal_mainpage", code, msg);
                }
            }
        });
    }
}
