/*
 * Receives WeChat Pay results. onCreate and onNewIntent hand the launching intent to the WeChat
 * API, which calls onResp back. A successful payment shows a toast and posts "WxPaySuccess" on the
 * default EventBus, and any other error code shows a failure toast. The activity finishes after
 * every response, or at once when the API does not handle the intent.
 */
package com.selvitec.xyhlive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.base.EventBusBean;
import com.hn.library.utils.HnToastUtils;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信把 PayReq 的结果交给这里。成功时通知 "WxPaySuccess"（我的账户刷新余额），
 * 其它结果提示支付失败；到账以服务端为准。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest intent when the running activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing, but they still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                HnToastUtils.showToastShort("支付成功");
                EventBus.getDefault().post(new EventBusBean(0, "WxPaySuccess", null));
            } else {
                HnToastUtils.showToastShort("支付失败");
            }
        }
        finish();
    }
}
