/*
 * Wraps the fans-related HTTP calls (the caller's fan list, follow and unfollow, and a room's
 * contribution ranking) and opens a user detail dialog for a ranking entry. Each request method
 * builds its parameters, sends them through HnHttpUtils and reports back through the single
 * BaseRequestStateListener given to setBaseRequestStateListener. Each report carries a string key
 * so one listener can tell the calls apart. A reply counts as success only when the parsed model's
 * code is 200; any other code and any transport error both go to requestFail. Set the listener
 * before issuing requests, since results that arrive while it is null are dropped.
 */
package com.selvitec.xyhlive.biz.user.fans;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.model.HnFansContributionModel;
import com.selvitec.xyhlive.model.HnMyFansModel;
import com.selvitec.xyhlive.model.bean.HnFansContributionbean;
import com.loopj.android.http.RequestParams;

public class HnFansBiz {
    /**
     * Key handed to the listener for contribution ranking results; it is public so callers can
     * match it in their callbacks.
     */
    public static final String Fans_Contribution = "Fans_Contribution";//贡献慧

    /**
     * Shared by every request method; each callback checks it for null, so it may be replaced or
     * cleared between calls.
     */
    private BaseRequestStateListener listener;//监听器
    private String TAG = "HnFansBiz";
    /**
     * Passed to every response handler and to nothing else here; it is set once in the
     * constructor.
     */
    private BaseActivity context;

    public HnFansBiz(BaseActivity mContext) {
        this.context = mContext;
    }


    public void setBaseRequestStateListener(BaseRequestStateListener baseRequestStateListener) {
        this.listener = baseRequestStateListener;
    }

    /** 获取我的粉丝列表 **/
    public void requestFans(int page) {
        // page is sent as its decimal text, so page 3 becomes "3"; unlike the follow calls, this
        // method does not call requesting() before sending.
        RequestParam params = new RequestParam();
        params.put("page", "" + page);
        HnHttpUtils.getRequest("/account/myFans", params, "获取粉丝列表", new HnResponseHandler<HnMyFansModel>(context, HnMyFansModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                // A delivered reply can still carry a non-200 code; that code and its message are
                // forwarded as a failure under the same "fans_list" key.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("fans_list", responseBody, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("fans_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Transport-level failures reuse requestFail with the handler's error number, so
                // the listener gets the same callback for both kinds of failure.
                if (listener != null) {
                    listener.requestFail("fans_list", errorNo, strMsg);
                }
            }
        });
    }

    /*取消关注*/
    public void cancelFollow(final String uid, final int position) {
        // Signals the start before the request so the listener can show progress; the matching
        // requestSuccess or requestFail arrives later from the handler.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        // Uses the same endpoint as addFollow; only the type value, cancel versus add, selects the
        // action.
        params.put("type", "cancel");
        params.put("uid", uid);
        HnHttpUtils.postRequest("/account/changeFollow", params, "取消关注", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // Returns the caller's list position rather than the model, so the
                        // listener can update that row; position is final so the handler can
                        // capture it.
                        listener.requestSuccess("cancelFollow", responseBody, position);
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
    public void addFollow(final String attentionId, final int position) {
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
                        // As in cancelFollow, the position is echoed back, here under the
                        // addFollow key.
                        listener.requestSuccess("addFollow", responseBody, position);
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

    /*获取贡献慧列表请求*/
    public void requestToGetFansContribution(int mPage, int mTime, String roomId) {
        RequestParams params = new RequestParams();
        // mTime goes out under the name type, and all three values are sent as text.
        params.put("type", "" + mTime);
        params.put("page", "" + mPage);
        params.put("rid", "" + roomId);
        // TAG serves as the request's label here, where the other methods pass a description.
        HnHttpUtils.postRequest("/account/userDotRankingList", params, TAG, new HnResponseHandler<HnFansContributionModel>(context, HnFansContributionModel.class) {
            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess(Fans_Contribution, responseBody, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail(Fans_Contribution, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail(Fans_Contribution, errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 用户详情弹框
     */
    public void showUserDetailDialog(final BaseActivity mActivity, final HnFansContributionbean.UserListBean.ItemsBean mUser) {
        if (mActivity == null) {
            return;
        }
        // The stored UID, empty if none is saved, is given to the dialog together with the entry's
        // uid; unlike HnTotalRankingBiz, nothing here skips the caller's own entry.
        String anchor = HnPrefUtils.getString("UID", "");
        HnNotLiveUserDetailDialog mHnNotLiveUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, mUser.getUid(), anchor);
        mHnNotLiveUserDetailDialog.setActvity(mActivity);
        mHnNotLiveUserDetailDialog.show(mActivity.getSupportFragmentManager(), "HnUserDetailDialog");
    }


}
