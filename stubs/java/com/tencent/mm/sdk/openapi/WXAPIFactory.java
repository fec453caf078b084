// Stand-in for the WeChat SDK (com.tencent.mm.sdk): sign-in and pay need the WeChat app; only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建 IWXAPI。没有微信客户端：sendReq 记录请求，并像微信一样把回应交给应用的
 * wxapi.WXEntryActivity（登录：拒绝授权）或 wxapi.WXPayEntryActivity（支付：用户取消，未付款）
 */
public final class WXAPIFactory {
    /** 所有发出的请求，按顺序 */
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, while the SDK uses it to verify the WeChat client's
     * signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static final class Api implements IWXAPI {
        private static final String TAG = "WXApi";
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.appId = appId;
        }

        /**
         * Only stores the id, and a null argument keeps the one given to createWXAPI; unlike the
         * SDK, nothing is registered with WeChat.
         */
        @Override
        public boolean registerApp(String appId) {
            if (appId != null) {
                this.appId = appId;
            }
            return this.appId != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || appId == null || !req.checkArgs()) {
                Log.w(TAG, "sendReq rejected: app not registered or bad arguments");
                return false;
            }
            if (req.transaction == null) {
                req.transaction = String.valueOf(System.currentTimeMillis());
            }
            sentRequests.add(req);
            final BaseResp resp;
            final String entry;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp r = new SendAuth.Resp();
                r.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                r.errStr = "auth denied";
                r.state = ((SendAuth.Req) req).state;
                resp = r;
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                PayResp r = new PayResp();
                r.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                r.errStr = "user cancel";
                r.prepayId = ((PayReq) req).prepayId;
                r.extData = ((PayReq) req).extData;
                resp = r;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return true;
            }
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            extras.putString("_mmessage_appPackage", "com.tencent.mm");
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                        Log.w(TAG, "no " + intent.getComponent().getClassName() + " declared, answer dropped");
                        return;
                    }
                    context.startActivity(intent);
                }
            });
            return true;
        }

        /**
         * Only auth or pay responses that carry an errcode extra are dispatched; unlike the SDK,
         * requests coming from WeChat never reach onReq.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                return false;
            }
            Bundle extras = intent.getExtras();
            int type = extras.getInt("_wxapi_command_type");
            BaseResp resp;
            if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                resp = new SendAuth.Resp(extras);
            } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                resp = new PayResp(extras);
            } else {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
