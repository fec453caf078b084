/*
 * Fetches the current user's field-control list and revokes one user's field-control right,
 * reporting each result to a BaseRequestStateListener under the tag Field_Control_List or
 * Cancle_Field_Control. For both requests, a body code of 200 counts as success, while any other
 * code and any transport error from hnErr go to requestFail. The two adapter-based methods read
 * the HnFieldControlBean.UserListBean at a clicked position. One opens a user detail dialog for
 * it; the other passes its id and position to the revoke request, so the caller gets that position
 * back on success. With a null listener, results are dropped.
 */
package com.selvitec.xyhlive.biz.user.fieldcontrol;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.model.HnFieldControlModel;
import com.selvitec.xyhlive.model.bean.HnFieldControlBean;
import com.loopj.android.http.RequestParams;

/**
 * 描述：场控列表
 * 作用：请求网络，获取场控列表
 */
public class HnFieldControlBiz {
    private final String TAG = HnFieldControlBiz.class.getSimpleName();
    /**
     * Tag handed to the listener with list results, letting one listener tell this request apart
     * from the revoke request.
     */
    public static final String Field_Control_List = "Field_Control_List";
    /**
     * Tag for revoke results, whose success payload is the list position rather than the response
     * model.
     */
    public static final String Cancle_Field_Control = "Cancle_Field_Control";
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public HnFieldControlBiz(BaseActivity context, BaseRequestStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 场控列表接口
     */
    public void requestToGetFieldControl() {
        HnHttpUtils.getRequest("/account/myFieldControl", null, "获取场控列表", new HnResponseHandler<HnFieldControlModel>(context, HnFieldControlModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // A reply can arrive without a transport error yet carry a non-200 code; that code
                // and its message are forwarded to requestFail instead.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess(Field_Control_List, responseInfo, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail(Field_Control_List, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (listener != null) {
                    listener.requestFail(Field_Control_List, code, msg);
                }
            }
        });
    }

    /**
     * 取消场控权限
     */
    public void requestToCancleFieldControl(String uid, final int position) {

        // With an empty uid or no activity, nothing is sent and the listener gets no callback at
        // all, not even requesting.
        if (TextUtils.isEmpty(uid) || context == null) {
            return;
        }

        // Only the revoke request signals requesting; the list request goes straight to its
        // result.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // Setting is_field_control to "0" for the given uid is what removes that user's
        // field-control right.
        params.put("is_field_control", "0");
        HnHttpUtils.postRequest("/live/setFieldControl", params, "获取粉丝列表", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // The position captured when the call was made is returned, so the caller
                        // can locate the row it started from.
                        listener.requestSuccess(Cancle_Field_Control, responseInfo, position);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail(Cancle_Field_Control, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                if (listener != null) {
                    listener.requestFail(Cancle_Field_Control, code, msg);
                }
            }
        });
    }

    /**
     * 展示用户信息弹窗
     */
    public void showUserDetailDialog(BaseQuickAdapter adapter, int position) {
        if (context == null) {
            return;
        }

        // The cast assumes the adapter holds UserListBean items; a null item ends the method
        // without opening anything.
        HnFieldControlBean.UserListBean item = (HnFieldControlBean.UserListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The viewer's own uid comes from preferences, defaulting to an empty string when none is
        // stored.
        String uid = HnPrefUtils.getString("UID", "");

        // The dialog receives the clicked item's id as the user to show, plus the viewer's uid.
        HnNotLiveUserDetailDialog dialog = HnNotLiveUserDetailDialog.newInstance(1, item.getId(), uid);
        dialog.setActvity(context);
        dialog.show(context.getSupportFragmentManager(), "HnUserDetailDialog");
    }

    /**
     * 取消用户场控
     */
    public void cancleFieldControl(BaseQuickAdapter adapter, int position) {
        HnFieldControlBean.UserListBean item = (HnFieldControlBean.UserListBean) adapter.getItem(position);
        if (item == null) {
            return;
        }

        // Delegating here means the empty-uid and null-context checks of the request method still
        // apply.
        requestToCancleFieldControl(item.getId(), position);
    }
}
