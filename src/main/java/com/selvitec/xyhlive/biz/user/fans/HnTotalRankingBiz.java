/*
 * Serves the total coin ranking screens: it fetches ranking pages, follows or unfollows a listed
 * user and opens the detail dialog for an entry. Requests go through HnHttpUtils to
 * /account/changeFollow or /account/rankingListCoin. Every result is reported through the one
 * BaseRequestStateListener set by setBaseRequestStateListener, keyed by "cancelFollow",
 * "addFollow" or Total_Ranking. A reply is a success only when the parsed model's code is 200;
 * other codes and transport errors go to requestFail. The follow calls echo the user id back
 * instead of a list position, so the listener must locate the row itself.
 */
package com.selvitec.xyhlive.biz.user.fans;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.model.HnTotalRankingModel;
import com.selvitec.xyhlive.model.bean.HnTotalRankingbean;
import com.loopj.android.http.RequestParams;

public class HnTotalRankingBiz {
    /**
     * Key for both ranking requests, so the listener gets revenue and consumption results under
     * the same name and must track which one it asked for.
     */
    public static final String Total_Ranking = "Total_Ranking";
    /**
     * Null-checked in every callback; without a listener the requests still run, but their
     * outcomes are discarded.
     */
    private BaseRequestStateListener listener;//监听器
    private String TAG = "HnFansBiz";
    private BaseActivity context;

    public HnTotalRankingBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener baseRequestStateListener) {
        this.listener = baseRequestStateListener;
    }


    /*取消关注*/
    public void cancelFollow(final String uid) {
        // requesting() fires before the post so a progress indicator can appear; only the follow
        // calls do this, not the ranking fetches.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", "cancel");
        params.put("uid", uid);
        HnHttpUtils.postRequest("/account/changeFollow", params, "取消关注", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // The uid given to this method is passed back, letting the listener match
                        // the reply to the user whose follow state changed.
                        listener.requestSuccess("cancelFollow", responseBody, uid);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("cancelFollow", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("cancelFollow", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 添加关注
     */
    public void addFollow(final String attentionId) {
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("type", "add");
        params.put("uid", attentionId);
        HnHttpUtils.postRequest("/account/changeFollow", params, "添加关注", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // attentionId is returned as the extra value, mirroring cancelFollow.
                        listener.requestSuccess("addFollow", responseBody, attentionId);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("addFollow", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("addFollow", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 用户详情弹框
     */
    public void showUserDetailDialog(final BaseActivity mActivity, final HnTotalRankingbean.UserListBean.ItemsBean mMutual, int position) {
        if (mActivity == null) {
            return;
        }
        // Stored UID with an empty default; it serves both as the value to compare against and as
        // the dialog's third argument.
        String anchor = HnPrefUtils.getString("UID", "");
        // Entries with an empty uid or the caller's own uid open nothing: with UID "42" stored,
        // tapping an entry whose uid is "42" returns silently.
        String broadUId = mMutual.getUid();
        // 不为自己时才显示用户详情
        if (!TextUtils.isEmpty(broadUId) && !broadUId.equals(anchor)) {
            //用户详情显示
            HnNotLiveUserDetailDialog mHnNotLiveUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, broadUId, anchor);
            mHnNotLiveUserDetailDialog.setActvity(mActivity);
            mHnNotLiveUserDetailDialog.show(mActivity.getSupportFragmentManager(), "HnUserDetailDialog");
        }
    }


    /**
     * Posts time as dateType, type as exType and page as page, each converted to text; for page 1,
     * time 0 and type 2 the body holds dateType=0, exType=2, page=1.
     */
    public void requestToGetRevenueTotalRanking(int page, int time, int type) {
        RequestParams params = new RequestParams();
        params.put("dateType", "" + time);
        params.put("exType", "" + type);
        params.put("page", "" + page);
        HnHttpUtils.postRequest("/account/rankingListCoin", params, TAG, new HnResponseHandler<HnTotalRankingModel>(context, HnTotalRankingModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                // Success passes the parsed HnTotalRankingModel, so the listener can read the
                // ranking from the model instead of reparsing responseBody.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess(Total_Ranking, responseBody, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail(Total_Ranking, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Transport errors arrive as errorNo and strMsg under the same key as non-200
                // replies.
                if (listener != null) {
                    listener.requestFail(Total_Ranking, errorNo, strMsg);
                }
            }
        });
    }

    /**
     * Endpoint, parameters and handling match requestToGetRevenueTotalRanking, so for the same
     * arguments both methods send the same request and report under Total_Ranking.
     */
    public void requestToGetConsumptionTotalRanking(int page, int time, int type) {
        RequestParams params = new RequestParams();
        params.put("dateType", "" + time);
        params.put("exType", "" + type);
        params.put("page", "" + page);
        HnHttpUtils.postRequest("/account/rankingListCoin", params, TAG, new HnResponseHandler<HnTotalRankingModel>(context, HnTotalRankingModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess(Total_Ranking, responseBody, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail(Total_Ranking, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail(Total_Ranking, errorNo, strMsg);
                }
            }
        });
    }


}
