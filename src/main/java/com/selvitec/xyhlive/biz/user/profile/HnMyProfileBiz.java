/*
 * Backs the assets screen by fetching the account's income and checking whether withdrawal is
 * currently allowed. Each result goes to one BaseRequestStateListener, tagged "my_profile" or
 * "check_withdraw_status". Both requests treat a body code of 200 as success, while other codes
 * and hnErr transport errors go to requestFail. The listener must be set through
 * setBaseRequestStateListener before a reply arrives, or that result is dropped. The two dialog
 * methods use the activity passed to them rather than the stored context.
 */
package com.selvitec.xyhlive.biz.user.profile;

import android.support.v7.app.AppCompatActivity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnCheckWithdrawStatusModel;
import com.selvitec.xyhlive.model.MyProfitMode;
import com.selvitec.xyhlive.widget.dialog.HnNotExchangeUBiDialog;
import com.selvitec.xyhlive.widget.dialog.HnNotWithdrawDialog;

/**
 * 描述：我的资产
 */
public class HnMyProfileBiz {
    private String TAG = HnMyProfileBiz.class.getSimpleName();

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnMyProfileBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; since callbacks read this field when a reply arrives,
     * requests already in flight report to the newest listener.
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取我的收益
     */
    public void requestToGetMyProfileInfo() {
        RequestParam params = new RequestParam();
        HnHttpUtils.getRequest("/account/myIncome", params, "我的收益",
                new HnResponseHandler<MyProfitMode>(context, MyProfitMode.class) {

                    @Override
                    public void hnSuccess(String responseInfo) {
                        // Code 200 marks success; any other code is passed to requestFail along
                        // with the server message.
                        if (model.getC() == 200) {
                            if (listener != null) {
                                listener.requestSuccess("my_profile", responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail("my_profile", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("my_profile", code, msg);
                        }
                    }
                });
    }


    /**
     * 提现状态检测
     */
    public void requestToCheckWithdrawStatus() {
        RequestParam params = new RequestParam();

        // The call takes no parameters and only queries the withdrawal state; the screen decides
        // what to do with the answer.
        HnHttpUtils.getRequest("/account/checkWithdrawStatus", params, "提现状态检测",
                new HnResponseHandler<HnCheckWithdrawStatusModel>(context, HnCheckWithdrawStatusModel.class) {

                    @Override
                    public void hnSuccess(String responseInfo) {
                        // A 200 only means the check itself succeeded; whether withdrawal is
                        // allowed lies in the HnCheckWithdrawStatusModel handed to the listener.
                        if (model.getC() == 200) {
                            if (listener != null) {
                                listener.requestSuccess("check_withdraw_status", responseInfo, model);
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail("check_withdraw_status", model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void hnErr(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("check_withdraw_status", code, msg);
                        }
                    }
                });
    }

    /**
     * Shows the notice through the given activity's fragment manager, so the activity must be
     * non-null and able to commit fragments.
     */
    public void showNotWithdrawDialog(AppCompatActivity activity) {
        HnNotWithdrawDialog dialog = HnNotWithdrawDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "HnNotWithdrawDialog");
    }

    public void showNotExchargeUbiDialog(AppCompatActivity activity) {
        HnNotExchangeUBiDialog dialog = HnNotExchangeUBiDialog.newInstance();
        // Uses the same fragment tag as showNotWithdrawDialog, so a lookup by
        // "HnNotWithdrawDialog" may return either dialog.
        dialog.show(activity.getSupportFragmentManager(), "HnNotWithdrawDialog");
    }
}
