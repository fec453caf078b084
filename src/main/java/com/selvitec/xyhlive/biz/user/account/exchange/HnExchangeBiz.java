/*
 * Wraps the account exchange endpoints: fetching the exchange options, performing one exchange,
 * and paging the exchange log. Each request goes through HnHttpUtils with a response handler bound
 * to the activity passed to the constructor. Every outcome is reported through one shared
 * BaseRequestStateListener, told apart by a string tag per request. setData marks which options
 * the current balance can cover, and a helper shows a dialog for the case where it cannot.
 */
package com.selvitec.xyhlive.biz.user.account.exchange;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnConvertMode;
import com.selvitec.xyhlive.model.HnExchangeListModel;
import com.selvitec.xyhlive.model.HnRecordListMode;
import com.selvitec.xyhlive.model.bean.HnCoinListBean;
import com.selvitec.xyhlive.widget.dialog.HnNotExchangeUBiDialog;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HnExchangeBiz {
    private String TAG = HnExchangeBiz.class.getSimpleName();
    private BaseActivity context;
    /**
     * Read when each response arrives, not when the request is sent, so while it is null every
     * result and error is silently dropped.
     */
    private BaseRequestStateListener listener;

    public HnExchangeBiz(BaseActivity baseActivity) {
        this.context = baseActivity;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void requestToExchangeList() {
        // A GET with no parameters; on success the whole HnExchangeListModel is handed to the
        // listener as the result object.
        HnHttpUtils.getRequest("/account/exchangeList", null, "兑换", new HnResponseHandler<HnExchangeListModel>(context, HnExchangeListModel.class) {
            @Override
            public void hnSuccess(String msg) {
                // A code of 200 with a null payload goes to requestFail.
                if (model.getC() == 200 && model.getD() != null) {
                    if (listener != null) {
                        listener.requestSuccess("Exchange_List", msg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Exchange_List", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String hnErrMsg) {
                if (listener != null) {
                    listener.requestFail("Exchange_List", errCode, hnErrMsg);
                }
            }
        });
    }

    /**
     * pos is never sent to the server; it is echoed back as a string in the success callback so
     * the caller can tell which row the exchange was for.
     */
    public void requestToExcharge(String exchangeId, final int pos) {
        // A null or empty id returns before requesting() fires, so no loading state starts and no
        // callback follows.
        if (TextUtils.isEmpty(exchangeId)) return;
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("exchange_id", exchangeId);
        HnHttpUtils.postRequest("/account/exchangeDot", params, TAG, new HnResponseHandler<HnConvertMode>(context, HnConvertMode.class) {
            @Override
            public void hnSuccess(String msg) {
                if (model.getC() == 200 && model.getD() != null) {
                    if (listener != null) {
                        // Unlike the list requests, only the dot value from the payload is passed
                        // on, not the whole model.
                        listener.requestSuccess("excharge", pos + "", model.getD().getDot());
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("excharge", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String hnErrMsg) {
                if (listener != null) {
                    listener.requestFail("excharge", errCode, hnErrMsg);
                }
            }
        });
    }

    /**
     * Updates canExcharge on the given entries in place and returns the same list. An entry is
     * exchangeable when its dot cost does not exceed ubi: dot 100 with ubi 80 gives cha 20, so
     * false; dot 80 with ubi 80 gives 0, so true.
     */
    public List<HnCoinListBean.ExchangeListBean> setData(List<HnCoinListBean.ExchangeListBean> list, String ubi) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String dot = list.get(i).getDot();
                // Entries with an empty dot, or every entry when ubi is empty, keep whatever flag
                // they already had.
                if (!TextUtils.isEmpty(dot) && !TextUtils.isEmpty(ubi)) {
                    // Both strings are parsed as longs, so a non-numeric value throws
                    // NumberFormatException out of this method.
                    long cha = Long.valueOf(dot) - Long.valueOf(ubi);
                    if (cha > 0) {
                        list.get(i).setCanExcharge(false);
                    } else {
                        list.get(i).setCanExcharge(true);
                    }
                }
            }
        }
        return list;
    }

    public void requestToExchargeRecordList(int page) {
        RequestParam param = new RequestParam();
        param.put("page", page + "");
        // Uses the library's own RequestParam type, not the loopj RequestParams used by the
        // exchange POST.
        HnHttpUtils.getRequest("/log/exchangeLog", param, "兑换列表", new HnResponseHandler<HnRecordListMode>(context, HnRecordListMode.class) {
            @Override
            public void hnSuccess(String msg) {
                if (model.getC() == 200 && model.getD() != null) {
                    if (listener != null) {
                        // Every page reports under the same Exchange_Record_List tag, so the tag
                        // alone does not tell pages apart.
                        listener.requestSuccess("Exchange_Record_List", msg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Exchange_Record_List", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String hnErrMsg) {
                if (listener != null) {
                    listener.requestFail("Exchange_Record_List", errCode, hnErrMsg);
                }
            }
        });
    }

    /*展示不可兑换*/
    public void showNotExchargeUbiDialog(AppCompatActivity activity) {
        HnNotExchangeUBiDialog dialog = HnNotExchangeUBiDialog.newInstance();
        // Shown through the given activity's support fragment manager rather than the stored
        // context, under the tag HnNotWithdrawDialog.
        dialog.show(activity.getSupportFragmentManager(), "HnNotWithdrawDialog");
    }
}
