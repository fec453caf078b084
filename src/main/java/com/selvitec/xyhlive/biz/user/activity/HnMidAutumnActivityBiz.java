/*
 * Reports the outcome of sharing a card in the mid-autumn activity to the server, with one POST
 * for a failed share and one for a successful share. Both send a single id and relay the response
 * to the shared BaseRequestStateListener under a per-request tag. The listener is read only when
 * the response arrives, so results are dropped while it is unset.
 */
package com.selvitec.xyhlive.biz.user.activity;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.selvitec.xyhlive.model.HnMidAutumnModel;
import com.selvitec.xyhlive.model.HnMyFansModel;
import com.loopj.android.http.RequestParams;

public class HnMidAutumnActivityBiz {
    public static final String Fans_Contribution = "Fans_Contribution";
    private String TAG = HnMidAutumnActivityBiz.class.getSimpleName();
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnMidAutumnActivityBiz(BaseActivity baseActivity) {
        this.context = baseActivity;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }
    /*中秋活动分享出错*/
    public void midAutumnShareError(String cardLogId) {
        RequestParams params = new RequestParams();
        // String concatenation turns a null id into the text "null" instead of leaving the
        // parameter out.
        params.put("cardLogId", "" + cardLogId);
        // The response is parsed as HnMyFansModel; only its code and message are read here before
        // the model is passed on.
        HnHttpUtils.postRequest("/activity/sharefail", params, "中秋活动分享出错", new HnResponseHandler<HnMyFansModel>(context, HnMyFansModel.class) {
            @Override
            public void hnSuccess(String msg) {
                // Only the code is checked, so a 200 with a null payload still counts as success,
                // unlike the exchange requests.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("mid_autumn_share_error", msg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("mid_autumn_share_error", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String hnErrMsg) {
                if (listener != null) {
                    listener.requestFail("mid_autumn_share_error", errCode, hnErrMsg);
                }
            }
        });
    }
    /*中秋活动分享成功*/
    public void midAutumnShare(String cardLogId) {
        RequestParams params = new RequestParams();
        // The argument is sent under the key cardType, not under cardLogId as in the failure
        // report.
        params.put("cardType", "" + cardLogId);
        HnHttpUtils.postRequest("/activity/cardshare", params, "中秋活动分享成功", new HnResponseHandler<HnMidAutumnModel>(context, HnMidAutumnModel.class) {
            @Override
            public void hnSuccess(String msg) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // The whole HnMidAutumnModel goes to the listener, which reads any result
                        // fields from it.
                        listener.requestSuccess("mid_autumn_share_success", msg, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("mid_autumn_share_success", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String hnErrMsg) {
                if (listener != null) {
                    listener.requestFail("mid_autumn_share_success", errCode, hnErrMsg);
                }
            }
        });
    }

}
