/*
 * Wraps five promotion endpoints: profile info, profit, recommendation letter, and paged lists of
 * promoted anchors and settlements. Each request method fires an asynchronous call through
 * HnHttpUtils and passes a response handler built on the stored activity. Every outcome goes to
 * the single listener set by setRegisterListener, tagged with a string key that tells the listener
 * which request finished. A reply counts as success only when its code is 200; any other code, and
 * any transport error, is reported through requestFail.
 */
package com.selvitec.xyhlive.biz.user.promotion;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnMyPromotionAnchorModel;
import com.selvitec.xyhlive.model.HnMyPromotionInfoModel;
import com.selvitec.xyhlive.model.HnMyPromotionProfitModel;
import com.selvitec.xyhlive.model.HnMyPromotionSettleModel;
import com.loopj.android.http.RequestParams;

public class HnMyPromotionBiz {

    private String TAG = "HnMyPromotionBiz";

    /**
     * Activity given to every response handler this object creates, held for the object's
     * lifetime.
     */
    private BaseActivity context;
    /**
     * One callback shared by all five requests; while it is null every result and failure is
     * silently dropped.
     */
    private BaseRequestStateListener listener;

    public HnMyPromotionBiz(BaseActivity context) {

        this.context = context;

    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public void setRegisterListener(BaseRequestStateListener listener) {

        // The handlers read this field when a response arrives, so replacing it also redirects
        // requests already in flight.
        this.listener = listener;

    }

    /**
     * 请求推广员信息
     */
    public void requestMyPromotionInfo() {

        // GET with no parameters; the key "my_promotion_info" is how the shared listener tells
        // this result apart from the other four.
        HnHttpUtils.getRequest("/account/myExtendAct", new RequestParam(), "推广员页面", new HnResponseHandler<HnMyPromotionInfoModel>(context, HnMyPromotionInfoModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                // A parsed reply carrying any code other than 200 is passed on as a failure with
                // the server's own code and message.
                if (model.getC() == 200) {

                    if (listener != null) {

                        listener.requestSuccess("my_promotion_info", responseString, model);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("my_promotion_info", model.getC(), model.getM());

                    }

                }

            }

            // Transport failures reuse the same key, so the listener handles both kinds of failure
            // in one branch per request.
            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {
                    listener.requestFail("my_promotion_info", statusCode, msg);
                }

            }
        });

    }

    /**
     * 请求推广员收益
     */
    public void requestMyPromotionProfit() {

        // Same flow as the info request, but the reply is parsed into the profit model.
        HnHttpUtils.getRequest("/account/myExtendPro", new RequestParam(), "推广员收益", new HnResponseHandler<HnMyPromotionProfitModel>(context, HnMyPromotionProfitModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        listener.requestSuccess("my_promotion_profit", responseString, model);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("my_promotion_profit", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {
                    listener.requestFail("my_promotion_profit", statusCode, msg);
                }

            }
        });

    }

    /**
     * 请求推广员推荐信
     */
    public void requestMyPromotionRecommendLetter() {

        // Unlike the others this is a POST with an empty loopj RequestParams body, and the reply
        // is parsed into HnGetVoteMode.
        HnHttpUtils.postRequest("/account/extendShare", new RequestParams(), "推广员-我的推荐书", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        listener.requestSuccess("my_promotion_recommend_letter", responseString, model);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("my_promotion_recommend_letter", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {
                    listener.requestFail("my_promotion_recommend_letter", statusCode, msg);
                }

            }
        });

    }

    /**
     * 请求推广的主播列表
     */
    public void requestMyPromotionAnchor(int page) {

        /**
         * page	页数	数字
         */

        RequestParam params = new RequestParam();
        // The page is sent as text, so page 2 becomes "2"; zero or negative values pass through
        // unchecked.
        params.put("page", page + "");

        // Each page is a separate request reported under the same key, so the caller must track
        // which page it asked for.
        HnHttpUtils.getRequest("/account/myExtendLive", params, "推广的主播列表", new HnResponseHandler<HnMyPromotionAnchorModel>(context, HnMyPromotionAnchorModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        listener.requestSuccess("my_promotion_anchor", responseString, model);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("my_promotion_anchor", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {
                    listener.requestFail("my_promotion_anchor", statusCode, msg);
                }

            }
        });

    }

    /**
     * 请求推广员页面-我的结算
     */
    public void requestMyPromotionSettle(int page) {

        RequestParam params = new RequestParam();
        // Same paging as the anchor list: the page number goes out as a decimal string with no
        // range check.
        params.put("page", page + "");

        // Settlement pages come back under "my_promotion_settle" with the whole parsed model as
        // data.
        HnHttpUtils.getRequest("/account/mySettlement", params, "推广员页面-我的结算", new HnResponseHandler<HnMyPromotionSettleModel>(context, HnMyPromotionSettleModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        listener.requestSuccess("my_promotion_settle", responseString, model);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("my_promotion_settle", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {
                    listener.requestFail("my_promotion_settle", statusCode, msg);
                }

            }
        });

    }

}
