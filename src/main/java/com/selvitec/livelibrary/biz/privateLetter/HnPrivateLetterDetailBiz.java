/*
 * Runs the server calls behind a private-message conversation screen and switches the gift and
 * emoji panels under its input box. The calls load a page of messages, follow the other user, send
 * a message and report leaving the conversation. Each request puts the other user's uid in
 * RequestParams and posts through HnHttpUtils with a response handler bound to the activity.
 * Results go to the single BaseRequestStateListener set beforehand, tagged with a string key so
 * one listener can tell the calls apart. Code 200 counts as success; any other code or a transport
 * error goes to requestFail.
 */
package com.selvitec.livelibrary.biz.privateLetter;

import android.animation.LayoutTransition;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.PrivateLetterDetailModel;
import com.selvitec.livelibrary.model.SendPrivatLetterModel;
import com.selvitec.livelibrary.util.HnLiveScreentUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.loopj.android.http.RequestParams;

public class HnPrivateLetterDetailBiz {
    /**
     * Passed as the request tag to every postRequest call in this class.
     */
    private String TAG = "HnPrivateLetterListBiz";
    private BaseRequestStateListener listener;
    /**
     * Used to build response handlers and to read strings, the window and screen sizes.
     */
    private BaseActivity context;

    public HnPrivateLetterDetailBiz(BaseActivity mContext) {
        this.context = mContext;
    }


    //设置状态监听
    public void setBaseRequestStateListener(BaseRequestStateListener baseRequestStateListener) {
        // Replaces any earlier listener. While none is set, request outcomes are dropped without
        // notice.
        this.listener = baseRequestStateListener;
    }

    /**
     * 私信详情列表
     *
     * @param toUid 用户id
     * @param page  页码
     */
    public void requestToPrivateLetterDetail(String toUid, int page) {
        // A null or empty uid returns without a request or any listener callback.
        if (TextUtils.isEmpty(toUid)) return;

        RequestParams params = new RequestParams();
        params.put("uid", toUid);//用户id
        // The page number is sent as a decimal string, e.g. 2 becomes "2".
        params.put("page", page + "");//页码

        // Unlike requestToFollow, this call does not fire requesting() first, so the listener only
        // hears the final outcome.
        HnHttpUtils.postRequest("/msg/getMsgDetail", params, TAG, new HnResponseHandler<PrivateLetterDetailModel>(context, PrivateLetterDetailModel.class) {
            @Override
            public void hnSuccess(String responseResult) {
                // The handler fills model from the parsed response. For example, code 500 goes to
                // requestFail with the server's message instead of requestSuccess.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("Private_Msg_Detail_List", responseResult, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Private_Msg_Detail_List", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("Private_Msg_Detail_List", errCode, errMsg);
                }
            }
        });
    }


    //关注
    public void requestToFollow(String toUid) {

        if (TextUtils.isEmpty(toUid)) return;

        // Fired before the post so the screen can show progress; requestSuccess or requestFail
        // follows later.
        if (listener != null) {
            listener.requesting();
        }

        RequestParams params = new RequestParams();
        params.put("uid", toUid);//用户id
        // The type is always "add", so this method can only add a follow.
        params.put("type", "add");//add:加关注

        HnHttpUtils.postRequest("/account/changeFollow", params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseResult) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("add_follow", responseResult, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("add_follow", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("add_follow", errCode, errMsg);
                }
            }
        });
    }
    //发送私信
    public void requestToSendPrivateLetter(String message, String toUid) {

        // An empty message shows a toast and returns with no listener callback; toUid is not
        // checked here, unlike the other requests.
        if (TextUtils.isEmpty(message)) {
            HnToastUtils.showToastShort(context.getString(R.string.live_letter_not_empty));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", toUid);//用户id
        params.put("word", message);//发送内容

        HnHttpUtils.postRequest("/msg/sendMsg", params, TAG, new HnResponseHandler<SendPrivatLetterModel>(context, SendPrivatLetterModel.class) {
            @Override
            public void hnSuccess(String responseResult) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("send_msg", responseResult, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("send_msg", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null) {
                    listener.requestFail("send_msg", errCode, errMsg);
                }
            }
        });
    }

    //显示礼物面板
    public void showGiftView(boolean isShow, LayoutTransition layoutTransition, RelativeLayout giftLayoutView, RelativeLayout giftOtherView, LinearLayout otherInputView, EditText mody_text_private_chat, LinearLayout living_tv_ly) {
        if (isShow) {
            // A 500 ms transition animates the panel when isShow is true; 0 makes the switch
            // instant.
            layoutTransition.setDuration(500);
        } else {
            layoutTransition.setDuration(0);
        }
        //隐藏软键盘
        HnLiveUtils.hideSoftKeyBoard(mody_text_private_chat, context);
        //设置底部高度
        giftLayoutView.getLayoutParams().height = HnLiveScreentUtils.dp2px(context, 278);
        //显示
        giftOtherView.setVisibility(View.VISIBLE);
        giftLayoutView.setVisibility(View.VISIBLE);
        // The normal input row is hidden while the gift panel takes its place.
        otherInputView.setVisibility(View.GONE);
        //软键盘保持隐藏
        context.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //设置键盘弹出位置或则其他布局或则键盘显示的时候，布局不被卡死
        lockContainerHeight(HnLiveScreentUtils.getAppContentHeight(context), living_tv_ly);
    }

    //显示表情面板
    public void showEmotionView(boolean isShow, LayoutTransition layoutTransition, LinearLayout layout_emotion, RelativeLayout emotion_other_btn, RelativeLayout input_layout, LinearLayout living_tv_ly, EditText mody_text_private_chat) {
        // Works the same way as showGiftView but for the emoji panel and its own views.
        if (isShow) {
            layoutTransition.setDuration(500);
        } else {
            layoutTransition.setDuration(0);
        }
        //隐藏软键盘
        HnLiveUtils.hideSoftKeyBoard(mody_text_private_chat, context);
        //设置底部高度
        layout_emotion.getLayoutParams().height = HnLiveScreentUtils.dp2px(context, 278);
        //显示
        emotion_other_btn.setVisibility(View.VISIBLE);
        layout_emotion.setVisibility(View.VISIBLE);
        // The input layout is hidden while the emoji panel is open.
        input_layout.setVisibility(View.GONE);
        //软键盘保持隐藏
        context.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //设置键盘弹出位置或则其他布局或则键盘显示的时候，布局不被卡死
        lockContainerHeight(HnLiveScreentUtils.getAppContentHeight(context), living_tv_ly);
    }

    /****
     * 设置键盘弹出位置或则其他布局或则键盘显示的时候，布局不被卡死
     * @param appHeight
     */
    private void lockContainerHeight(int appHeight, LinearLayout living_tv_ly) {
        // The cast needs living_tv_ly to sit in a LinearLayout parent; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) living_tv_ly.getLayoutParams();
        // Fixes the container at the app content height and drops its weight, so it stops
        // stretching by weight and keeps its size when the keyboard or panel changes. The params
        // are changed in place with no requestLayout here, so they take effect on the next layout
        // pass, such as one caused by the visibility changes just before.
        params.height = appHeight;
        params.weight = 0.0F;
    }


    /**
     * Tells the server the user has left this conversation. Both handlers are empty, so the result
     * and any error are ignored and the listener is never told.
     */
    public void requestToExitMsgDetail(String toUid) {
        if (TextUtils.isEmpty(toUid)) return;
        RequestParams params = new RequestParams();
        params.put("uid", toUid);//用户id

        HnHttpUtils.postRequest("/msg/quitMessageDetail", params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseResult) {

            }

            @Override
            public void hnErr(int errCode, String errMsg) {

            }
        });
    }
}
