/*
 * Sends API calls through one shared AsyncHttpClient. getRequest and postRequest both go to
 * request, which checks connectivity, adds version and sign to the params and attaches the stored
 * token as a header. It then wraps the caller's HnResponseHandler in a loopj handler bound to the
 * calling thread's Looper. That wrapper maps each outcome to handleResponse or handleError, and on
 * a login rejection calls loginRefused, which compares tokens, calls clearLoginInfo and opens the
 * login screen once.
 */
package com.hn.library.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.HnBaseApplication;
import com.hn.library.base.EventBusBean;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnNetworkUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.message.BasicHeader;
import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求：地址为 NetConstant.SERVER + path，带 authorization 头（已登录时）以及 version、sign 参数。
 * GET 的参数放在查询串，POST 的参数放在表单里。
 * 带着本地登录信息的请求回复 403（登录已失效）时，清掉登录信息并打开一次登录页，再照常回调。
 */
public class HnHttpUtils {
    private static final String TAG = "HnHttpUtils";
    /**
     * Static and shared, so the settings below apply to every request, downloads included.
     */
    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    static {
        // 不自动重试：POST 重发会重复执行业务
        sClient.setMaxRetriesAndTimeout(0, 1000);
        // 15 × 1000 = 15000 ms.
        sClient.setTimeout(15 * 1000);
    }

    public static AsyncHttpClient getClient() {
        return sClient;
    }

    public static <T extends BaseResponseModel> void getRequest(String url, RequestParams params, String tag, HnResponseHandler<T> handler) {
        request(false, url, params, tag, handler);
    }

    public static <T extends BaseResponseModel> void postRequest(String url, RequestParams params, String tag, HnResponseHandler<T> handler) {
        request(true, url, params, tag, handler);
    }

    /**
     * 下载文件。isFullUrl 为 false 时 url 是相对 NetConstant.SERVER 的路径。
     */
    public static void downloadFile(boolean isFullUrl, String url, FileAsyncHttpResponseHandler handler) {
        // The file handler is passed straight through: no headers, version or sign are added,
        // unlike API calls.
        sClient.get(isFullUrl ? url : getUrl(url), handler);
    }

    /**
     * 取消以 tag 发起的请求（之后不会再回调）。
     */
    public static void cancelRequest(String tag) {
        if (tag != null) {
            // The true flag also interrupts requests already running.
            sClient.cancelRequestsByTAG(tag, true);
        }
    }

    public static String getUrl(String path) {
        // A null path becomes "", giving NetConstant.SERVER itself.
        if (path == null) {
            path = "";
        }
        // Absolute URLs pass through unchanged; anything else is appended with no separator added,
        // so "user/info" becomes NetConstant.SERVER + "user/info".
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return NetConstant.SERVER + path;
    }

    private static <T extends BaseResponseModel> void request(boolean post, String path, RequestParams params, String tag,
                                                              final HnResponseHandler<T> handler) {
        // Callbacks run on the caller's Looper when it has one; a thread without a Looper gets the
        // main thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Context context = handler != null && handler.hnContext() != null ? handler.hnContext() : HnBaseApplication.getContext();
        if (!HnNetworkUtils.isConnected()) {
            if (handler != null) {
                // The offline error is posted, not called directly, so it arrives after request
                // returns, on the same Looper a real reply would use.
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.handleError(NetConstant.REQUEST_NET_ERROR, "网络未连接");
                    }
                });
            }
            return;
        }
        // A params object passed in is changed in place.
        RequestParams p = params == null ? new RequestParams() : params;
        p.put("version", HnUtils.getVersionName(context));
        // Removing an earlier sign first keeps it out of the signature input when the same params
        // are sent again. The sign covers the string form of all other params, version included.
        p.remove("sign");
        p.put("sign", ParamsUtil.getEncryptedStr(ParamsUtil.getParamsMap(p.toString()), NetConstant.SIGN_KEY));
        // Read once and captured, so loginRefused can tell whether the rejected token is still the
        // one stored.
        final String token = HnPrefUtils.getString(NetConstant.User.TOKEN, "");
        // No authorization header is sent when no token is stored.
        Header[] headers = TextUtils.isEmpty(token) ? new Header[0] : new Header[]{new BasicHeader("authorization", token)};
        String url = getUrl(path);
        HnLogUtils.i(TAG, (post ? "POST " : "GET ") + url + "?" + p);
        AsyncHttpResponseHandler responder = new AsyncHttpResponseHandler(looper) {
            @Override
            public void onSuccess(int statusCode, Header[] h, byte[] body) {
                if (handler != null) {
                    handler.handleResponse(decode(body));
                    // A 2xx reply whose body carries c == 403 also counts as a rejected login;
                    // handleResponse runs first, so the caller is notified before the login data
                    // is cleared.
                    if (handler.model != null && handler.model.getC() == NetConstant.REQUEST_CODE_LOGIN_ERR) {
                        loginRefused(token);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] h, byte[] body, Throwable error) {
                if (handler == null) {
                    return;
                }
                HnLogUtils.e(TAG, "request failed " + statusCode + ":" + error);
                // Checked in order: HTTP 403, then any other status of 300 or above, then a
                // timeout. Any remaining failure, such as no reply at all, is reported as a
                // network error.
                if (statusCode == NetConstant.REQUEST_CODE_LOGIN_ERR) {
                    handler.handleError(NetConstant.REQUEST_CODE_LOGIN_ERR, "登录已失效，请重新登录");
                    loginRefused(token);
                } else if (statusCode >= 300) {
                    handler.handleError(NetConstant.RESPONSE_CODE_BAD, "服务器异常(" + statusCode + ")");
                } else if (error instanceof SocketTimeoutException || error instanceof ConnectTimeoutException) {
                    handler.handleError(NetConstant.RESPONSE_CODE_TIME_OUT, "请求超时");
                } else {
                    handler.handleError(NetConstant.REQUEST_NET_ERROR, "网络连接失败");
                }
            }
        };
        // cancelRequest matches on this tag.
        responder.setTag(tag);
        if (post) {
            // The null content type leaves loopj to take it from the form built from p.
            sClient.post(context, url, headers, p, null, responder);
        } else {
            sClient.get(context, url, headers, p, responder);
        }
    }

    /**
     * 服务端拒绝了本地保存的登录（token）：清掉登录信息（同设置里的退出登录），停止长连接，
     * 打开登录页；ifHasPerformLogin 保证再次登录前只打开一次
     */
    private static void loginRefused(String token) {
        // Returns when the request carried no token, or when the stored token has changed since it
        // was sent, so a late 403 from an old session does not log out a newer one.
        if (TextUtils.isEmpty(token) || !token.equals(HnPrefUtils.getString(NetConstant.User.TOKEN, ""))) {
            return;
        }
        clearLoginInfo();
        if (!NetConstant.ifHasPerformLogin) {
            // The flag is set before navigating, so further rejections do not open the login page
            // again.
            NetConstant.ifHasPerformLogin = true;
            ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
        }
    }

    /** 清掉本地登录信息并停止长连接（退出登录、登录被拒时） */
    public static void clearLoginInfo() {
        HnPrefUtils.remove(NetConstant.User.TOKEN);
        HnPrefUtils.remove(NetConstant.User.UID);
        HnPrefUtils.remove(NetConstant.User.USER_PORTRAIT);
        HnPrefUtils.remove(NetConstant.User.Webscket_Url);
        HnPrefUtils.remove(NetConstant.User.Unread_Count);
        HnPrefUtils.remove(NetConstant.User.If_AuthLogin);
        HnPrefUtils.remove(NetConstant.User.User_Forbidden);
        // Sent on the default EventBus so a subscriber elsewhere can stop the long connection.
        EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", 0));
    }

    private static String decode(byte[] body) {
        if (body == null) {
            // A null body becomes "", which HnResponseHandler then reports as a parse failure.
            return "";
        }
        try {
            String s = new String(body, "UTF-8");
            // Drops a leading byte-order mark (U+FEFF) so Gson sees the JSON from its first
            // character.
            return s.startsWith("\uFEFF") ? s.substring(1) : s;
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }
}
