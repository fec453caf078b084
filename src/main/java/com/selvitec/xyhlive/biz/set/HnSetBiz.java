/*
 * Backs the settings page. It reads and clears the app cache through HnCacheDealUtils on the
 * calling thread, and it logs out through a server request. Results go to the listener under
 * "app_cache", "app_cache_cear_success" or "logout".
 */
package com.selvitec.xyhlive.biz.set;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 设置页业务：缓存大小 / 清除缓存（"app_cache"、"app_cache_cear_success"）和退出登录（"logout"）。
 */
public class HnSetBiz {
    private String TAG = "HnSetBiz";
    private BaseActivity context;
    private BaseRequestStateListener listener;
    private HnCacheDealUtils mCacheDealUtils;

    public HnSetBiz(BaseActivity context) {
        this.context = context;
        this.mCacheDealUtils = new HnCacheDealUtils(context);
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 计算缓存大小，结果（如 "1.25MB"）作为 data 回传
     */
    public void getAppCache() {
        String size = mCacheDealUtils.getCacheSize();
        if (listener != null) {
            listener.requestSuccess("app_cache", size, size);
        }
    }

    /**
     * 清除缓存
     */
    public void cleanCache() {
        if (listener != null) {
            listener.requesting();
        }
        // The clear runs synchronously, so both requesting() and the result are delivered before
        // cleanCache returns.
        boolean ok = mCacheDealUtils.clearCache();
        if (listener != null) {
            if (ok) {
                // Success reports the size measured again after clearing, so the page can show
                // what is left.
                listener.requestSuccess("app_cache_cear_success", mCacheDealUtils.getCacheSize(), null);
            } else {
                listener.requestFail("app_cache_cear_success", 0, "");
            }
        }
    }

    /**
     * 退出登录：服务端注销 token 成功后清掉本地登录信息并关闭长连接
     */
    public void executeExit() {
        if (listener != null) {
            listener.requesting();
        }
        HnHttpUtils.postRequest("/index/logout", new RequestParams(), TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // 403 表示登录已失效，本地同样按已退出处理
                if (model.getC() == 200 || model.getC() == NetConstant.REQUEST_CODE_LOGIN_ERR) {
                    // Login info is cleared only when the server confirms the logout or reports
                    // the login already expired; any other code keeps the user logged in locally.
                    HnHttpUtils.clearLoginInfo();
                    if (listener != null) {
                        listener.requestSuccess("logout", response, model);
                    }
                } else if (listener != null) {
                    listener.requestFail("logout", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // The same expired-login code arriving as a transport error also counts as a
                // finished logout. In that case the callback carries msg as the response and null
                // as the data, so listeners must not rely on a model here.
                if (errCode == NetConstant.REQUEST_CODE_LOGIN_ERR) {
                    HnHttpUtils.clearLoginInfo();
                    if (listener != null) {
                        listener.requestSuccess("logout", msg, null);
                    }
                } else if (listener != null) {
                    listener.requestFail("logout", errCode, msg);
                }
            }
        });
    }
}
