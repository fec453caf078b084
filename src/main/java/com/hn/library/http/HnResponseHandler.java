/*
 * Turns a reply body into a model of the class given at construction and routes the result to
 * hnSuccess, hnErr or the context's loginErr. HnHttpUtils calls handleResponse for 2xx replies and
 * handleError for everything else, both on the request's Looper. model is set before hnSuccess
 * runs.
 */
package com.hn.library.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnLogUtils;

/**
 * 接口回调。回复体按构造时给的类解析到 {@link #model}，然后：
 * <ul>
 * <li>c == 403（登录失效）且 context 实现了 {@link OnRequestErrCallBack}：调用其 loginErr，不再回调本对象；</li>
 * <li>其余能解析的回复（包括 c != 200）：hnSuccess(原始回复)，由调用方判断 model.getC()；</li>
 * <li>解析失败：hnErr(RESPONSE_CODE_ERR)；网络不通 / 连接失败：hnErr(REQUEST_NET_ERROR)；
 * 超时：hnErr(RESPONSE_CODE_TIME_OUT)；HTTP 错误状态：hnErr(RESPONSE_CODE_BAD)。</li>
 * </ul>
 * 回调都在发起请求的线程的 Looper 上执行（没有 Looper 时在主线程）。
 */
public abstract class HnResponseHandler<T extends BaseResponseModel> {
    // 成员名避开调用方常用的局部变量名（匿名子类里继承的成员会遮住外层变量）
    private static final String LOG_TAG_HANDLER = "HnResponseHandler";
    /**
     * One Gson instance shared by all handlers.
     */
    private static final Gson GSON_PARSER = new Gson();

    /**
     * Optional; when it implements OnRequestErrCallBack it receives login errors, and HnHttpUtils
     * also passes it to the HTTP client.
     */
    private final Context mHnContext;
    private final Class<?> mHnModelClass;
    /**
     * 解析后的回复，hnSuccess 里可用。
     */
    public T model;

    public HnResponseHandler(Class<?> clazz) {
        this(null, clazz);
    }

    public HnResponseHandler(Context context, Class<?> clazz) {
        this.mHnContext = context;
        this.mHnModelClass = clazz;
    }

    public abstract void hnSuccess(String response);

    public abstract void hnErr(int errCode, String msg);

    Context hnContext() {
        return mHnContext;
    }

    /**
     * 收到 2xx 回复。
     */
    @SuppressWarnings("unchecked")
    void handleResponse(String body) {
        HnLogUtils.i(LOG_TAG_HANDLER, "response:" + body);
        T parsed;
        try {
            // Any exception from parse, including one rethrown by its fallback, ends with parsed
            // set to null.
            parsed = (T) parse(body);
        } catch (Exception e) {
            HnLogUtils.e(LOG_TAG_HANDLER, "parse error:" + e.getMessage());
            parsed = null;
        }
        if (parsed == null) {
            hnErr(NetConstant.RESPONSE_CODE_ERR, "数据解析失败");
            return;
        }
        // model is replaced only by a successful parse.
        model = parsed;
        // In this case neither hnSuccess nor hnErr runs.
        if (model.getC() == NetConstant.REQUEST_CODE_LOGIN_ERR && mHnContext instanceof OnRequestErrCallBack) {
            ((OnRequestErrCallBack) mHnContext).loginErr(model.getC(), model.getM());
            return;
        }
        hnSuccess(body);
    }

    /**
     * 请求失败（网络、超时、HTTP 状态）。HTTP 403 与 c == 403 同样处理。
     */
    void handleError(int code, String msg) {
        HnLogUtils.e(LOG_TAG_HANDLER, "error " + code + ":" + msg);
        if (code == NetConstant.REQUEST_CODE_LOGIN_ERR && mHnContext instanceof OnRequestErrCallBack) {
            ((OnRequestErrCallBack) mHnContext).loginErr(code, msg);
            return;
        }
        hnErr(code, msg);
    }

    private Object parse(String body) {
        // A blank body or a missing class returns null, which handleResponse reports as a parse
        // error.
        if (body == null || body.trim().isEmpty() || mHnModelClass == null) {
            return null;
        }
        try {
            return GSON_PARSER.fromJson(body, mHnModelClass);
        } catch (RuntimeException e) {
            // 服务端常把空的 d 写成 [] 或 ""，去掉后再试一次
            JsonElement root = new JsonParser().parse(body);
            if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                JsonElement d = obj.get("d");
                if (d != null && (d.isJsonNull() || (d.isJsonArray() && d.getAsJsonArray().size() == 0)
                        || (d.isJsonPrimitive() && d.getAsString().isEmpty()))) {
                    obj.remove("d");
                    return GSON_PARSER.fromJson(obj, mHnModelClass);
                }
            }
            throw e;
        }
    }
}
