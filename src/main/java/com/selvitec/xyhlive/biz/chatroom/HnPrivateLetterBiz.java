/*
 * Sends the private-message HTTP requests and reports each result to one BaseRequestStateListener,
 * keyed by the public tag constants. Most calls build RequestParams and go through post. post
 * calls requestSuccess with the raw response and either the model or a fixed result object when
 * the reply code is 200, and requestFail with the code and message otherwise. requestToFollow uses
 * its own handler: it also calls requesting first and posts an HnFollowEvent on success.
 * requestToExitMsgDetail discards the reply. Calls that need a uid return silently when it is
 * empty.
 */
package com.selvitec.xyhlive.biz.chatroom;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.model.PrivateLetterDetailModel;
import com.selvitec.livelibrary.model.SendPrivatLetterModel;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.GetSystemMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 私信业务：会话列表、忽略未读、删除会话、系统消息、聊天详情、发私信、关注、离开详情。
 * 结果按 tag 回调给监听者（只有 c == 200 算成功）。
 */
public class HnPrivateLetterBiz {
    public static final String LETTER_LIST = "Private_Letter_List";
    public static final String IGNORE_UNREAD = "Ignore_Unread";
    public static final String REMOVE_CHAT = "Remove_Chat";
    public static final String SYSTEM_MSG_LIST = "System_Msg_List";
    public static final String DETAIL_LIST = "Private_Msg_Detail_List";
    public static final String ADD_FOLLOW = "add_follow";
    public static final String SEND_MSG = "send_msg";

    /**
     * Passed as the request tag on every call made here.
     */
    private String TAG = "HnPrivateLetterBiz";
    private BaseActivity context;
    /**
     * Read only when a reply arrives, so a listener set after a request was sent still receives
     * its result. With none set, results are dropped.
     */
    private BaseRequestStateListener listener;

    public HnPrivateLetterBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 会话列表（uid "0" 的一行是系统消息）
     */
    public void requestToLetterList(int page) {
        RequestParams params = new RequestParams();
        // The page number is sent as a string form field.
        params.put("page", page + "");
        post("/msg/getChat", params, LETTER_LIST, HnPrivateLetterListModel.class, null);
    }

    /**
     * 忽略全部未读
     */
    public void requestToIgnoreUnread() {
        post("/msg/clearUnread", new RequestParams(), IGNORE_UNREAD, BaseResponseModel.class, null);
    }

    /**
     * 删除与某人的会话；成功时回调的对象是这个 uid
     */
    public void requestToRemoveChat(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The uid is passed as the success result, so the listener learns which conversation to
        // remove without parsing the reply.
        post("/msg/removeUserChat", params, REMOVE_CHAT, BaseResponseModel.class, uid);
    }

    /**
     * 系统消息列表（读取后服务端把系统消息记为已读）
     */
    public void requestToSystemMsgList(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page + "");
        post("/msg/getSystemMsg", params, SYSTEM_MSG_LIST, SystemMsgModel.class, null);
    }

    /**
     * 私信详情（打开详情即已读）
     */
    public void requestToPrivateLetterDetail(String toUid, int page) {
        if (TextUtils.isEmpty(toUid)) return;
        RequestParams params = new RequestParams();
        params.put("uid", toUid);
        params.put("page", page + "");
        post("/msg/getMsgDetail", params, DETAIL_LIST, PrivateLetterDetailModel.class, null);
    }

    /**
     * 关注对方；成功后广播 HnFollowEvent
     */
    public void requestToFollow(final String toUid) {
        if (TextUtils.isEmpty(toUid)) return;
        // Only this call signals requesting. Listeners that show progress for other tags must do
        // it themselves.
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("uid", toUid);
        params.put("type", "add");
        HnHttpUtils.postRequest("/account/changeFollow", params, TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The handler's model carries the server code c; only 200 counts as success, and
                // any other code goes to requestFail with the server message.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess(ADD_FOLLOW, response, model);
                    }
                    // Posted after the listener is called, and only on success.
                    EventBus.getDefault().post(new HnFollowEvent(toUid, true));
                } else if (listener != null) {
                    listener.requestFail(ADD_FOLLOW, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(ADD_FOLLOW, errCode, msg);
                }
            }
        });
    }

    /**
     * 发私信；空内容只提示，不发送
     */
    public void requestToSendPrivateLetter(String message, String toUid) {
        // Trimming makes whitespace-only text count as empty, and null is handled. This check runs
        // before the uid check, so an empty message always shows the toast.
        if (TextUtils.isEmpty(message == null ? null : message.trim())) {
            HnToastUtils.showToastShort(context.getString(R.string.live_letter_not_empty));
            return;
        }
        if (TextUtils.isEmpty(toUid)) return;
        RequestParams params = new RequestParams();
        params.put("uid", toUid);
        // The untrimmed message is sent.
        params.put("word", message);
        post("/msg/sendMsg", params, SEND_MSG, SendPrivatLetterModel.class, null);
    }

    /**
     * 离开私信详情，告诉后台（结果不回调）
     */
    public void requestToExitMsgDetail(String toUid) {
        if (TextUtils.isEmpty(toUid)) return;
        RequestParams params = new RequestParams();
        params.put("uid", toUid);
        // This handler is built without the activity, unlike those in post and requestToFollow.
        HnHttpUtils.postRequest("/msg/quitMessageDetail", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    /**
     * 发请求并按 tag 回调；result 不为 null 时成功回调它而不是 model
     */
    private <T extends BaseResponseModel> void post(String path, RequestParams params, final String code,
                                                    Class<T> clazz, final Object result) {
        HnHttpUtils.postRequest(path, params, TAG, new HnResponseHandler<T>(context, clazz) {
            @Override
            public void hnSuccess(String response) {
                if (listener == null) return;
                if (model.getC() == 200) {
                    // A non-null result replaces the model in the success callback; the raw
                    // response string is passed either way.
                    listener.requestSuccess(code, response, result != null ? result : model);
                } else {
                    listener.requestFail(code, model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (listener != null) {
                    listener.requestFail(code, errCode, msg);
                }
            }
        });
    }

    /**
     * /msg/getSystemMsg 的回复
     */
    public static class SystemMsgModel extends BaseResponseModel {
        /**
         * The reply body's d field, holding the system-message payload.
         */
        private GetSystemMsg d;

        public GetSystemMsg getD() {
            return d;
        }

        public void setD(GetSystemMsg d) {
            this.d = d;
        }
    }
}
