/*
 * Loads the VIP offers from /account/VipList and buys one through /account/buyVip, reporting each
 * outcome to an optional BaseRequestStateListener under the tag "vip_list" or "buy_vip". It also
 * opens the dialogs for confirming a purchase, reporting a successful one and topping up a short
 * balance. The listener is read when each reply arrives, so it should be set before a request is
 * sent; with none set, results are dropped. Dialogs are shown on the activity given to the
 * constructor and are skipped when it is null.
 */
package com.selvitec.xyhlive.biz.user.vip;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.xyhlive.model.HnBuyVipModel;
import com.selvitec.xyhlive.model.HnVipModel;
import com.selvitec.xyhlive.model.bean.HnVipBean;
import com.selvitec.xyhlive.widget.dialog.HnBalanceDeficiencyDialog;
import com.selvitec.xyhlive.widget.dialog.HnBuyVipSuccessDialog;
import com.selvitec.xyhlive.widget.dialog.HnBuyVipSureDialog;
import com.loopj.android.http.RequestParams;

public class HnVipBiz {

    /**
     * Activity used both as the response handler's context and as the host whose fragment manager
     * shows the dialogs.
     */
    private BaseActivity context;
    /**
     * Passed to HnHttpUtils as the tag of each request.
     */
    private String TAG = HnVipBiz.class.getSimpleName();
    private BaseRequestStateListener listener;

    public HnVipBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 请求获取VIP列表
     */
    public void requestToVipList() {
        // GET with no parameters; model in the callbacks is typed as HnVipModel, the class handed
        // to the handler.
        HnHttpUtils.getRequest("/account/VipList", null, TAG, new HnResponseHandler<HnVipModel>(context, HnVipModel.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                // Any code other than 200 in the reply body is a failure, reported with the
                // server's own code and message.
                if (model.getC() != 200) {
                    if (listener != null) {
                        listener.requestFail("vip_list", model.getC(), model.getM());
                    }
                } else {
                    // A 200 reply whose data is null is passed to requestFail with the
                    // server's own code and message.
                    if (listener != null && model.getD() != null) {
                        listener.requestSuccess("vip_list", sucMsg, model);
                    } else if (listener != null) {
                        listener.requestFail("vip_list", model.getC(), model.getM());
                    }
                }

            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // Errors the handler reports through hnErr arrive here with their own code and
                // text under the same tag, so the listener handles both kinds of failure in one
                // place.
                if (listener != null) {
                    listener.requestFail("vip_list", errCode, errMsg);
                }
            }
        });
    }

    /**
     * Only the id of the chosen entry is used, sent as config_id; data must be non-null.
     */
    public void buyVip(HnVipBean.VipListBean data) {
        requestToBuyVip(data.getId());
    }


    /**
     * 显示余额不足对话框
     */
    public void showRechargeDialog() {
        if (context == null) return;
        HnBalanceDeficiencyDialog.newInstance().show(context.getSupportFragmentManager(), "HnBalanceDeficiencyDialog");
    }

    /**
     * 请求购买VIP
     */
    private void requestToBuyVip(String configID) {
        // Signals the listener before the POST is queued so it can show progress; the matching
        // requestSuccess or requestFail comes from the callbacks below.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("config_id", configID);
        HnHttpUtils.postRequest("/account/buyVip", params, TAG, new HnResponseHandler<HnBuyVipModel>(context, HnBuyVipModel.class) {
            @Override
            public void hnSuccess(String sucMsg) {
                if (model.getC() != 200) {
                    if (listener != null) {
                        listener.requestFail("buy_vip", model.getC(), model.getM());
                    }
                } else {
                    // Unlike the list request, a 200 reply is reported as success without checking
                    // its data.
                    if (listener != null) {
                        listener.requestSuccess("buy_vip", sucMsg, model);
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("buy_vip", errCode, errMsg);
                }

            }
        });
    }

    /**
     * msg is handed to the dialog as is; the tag lets the fragment manager find this dialog later.
     */
    public void showBuyVipSuccessDialog(String msg) {
        if (context == null) return;
        HnBuyVipSuccessDialog.getInstance(msg).show(context.getSupportFragmentManager(), "HnBuyVipSuccessDialog");
    }

    /**
     * Showing the confirm dialog sends no request; buying goes through buyVip.
     */
    public void showSureBuyVipDailog(HnVipBean.VipListBean mData) {
        if (context == null) return;
        HnBuyVipSureDialog.getInstance(mData).show(context.getSupportFragmentManager(), "HnBuyVipSureDialog");
    }
}
