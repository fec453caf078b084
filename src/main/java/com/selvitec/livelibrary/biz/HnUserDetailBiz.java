/*
 * Sends the user-detail, follow, room-manager and mute requests for a live room and reports each
 * outcome to one shared listener. Each call builds its parameters and issues the request
 * asynchronously. When the reply arrives, the code in the model decides the path: 200 goes to
 * requestSuccess, while any other code or a transport error goes to requestFail. Every callback
 * carries a tag string, so a single listener can tell the four requests apart. The listener is
 * read only when a response arrives, so it must be set before then or results are dropped.
 */
package com.selvitec.livelibrary.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.loopj.android.http.RequestParams;

/**
 * 功能:用户详情的业务逻辑
 * 详细描述:用户个人详情信息,关注,取消关注<br/>场控,添加场控
 */
public class HnUserDetailBiz {

    /**
     * Passed as the request tag on every call this class makes.
     */
    private String TAG = "HnUserDetailBiz";
    private BaseActivity context;
    /**
     * Null until setBaseRequestStateListener is called; every callback checks it, so without a
     * listener responses are silently ignored.
     */
    private BaseRequestStateListener listener;

    public HnUserDetailBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    //获取用户的详细信息
    public void requestToUserDetail(String uid, String roomId) {
        // An empty or null uid returns at once with no request and no callback, so the listener
        // never hears about it.
        if (TextUtils.isEmpty(uid)) return;
        RequestParam param=new RequestParam();
        param.put("uid",uid);
        // roomId is sent as given, with no emptiness check.
        param.put("rid",roomId);
        // GET request; the handler fills its model field from the response before hnSuccess runs.
        HnHttpUtils.getRequest("/live/getUserInfo",param, TAG, new HnResponseHandler<HnUserInfoDetailModel>(context, HnUserInfoDetailModel.class) {
            @Override
            public void hnSuccess(String dataStr) {
                // The server reports its status in the body, so a delivered response can still
                // fail; only code 200 counts as success, and any other code is forwarded with the
                // server's message.
                if (model.getC() == 200) {
                    if (null != listener) {
                        listener.requestSuccess("user_info_detail", dataStr, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("user_info_detail", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                // Failures reported by the HTTP layer arrive here with its own code and text
                // rather than a body status.
                if (null != listener) {
                    listener.requestFail("user_info_detail", errCode, errString);
                }
            }
        });
    }

    //请求关注或取关
    public void requestToFollow(boolean follow, String uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // follow describes the current state: true sends "cancel" and false sends "add", so
        // passing true for a followed user unfollows them.
        if (follow) {
            params.put("type", "cancel");
        } else {
            params.put("type", "add");
        }
        HnHttpUtils.postRequest("/account/changeFollow", params, this.TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseStr) {
                if (model.getC() == 200) {
                    if (null != listener) {
                        listener.requestSuccess("follow", responseStr, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail("follow", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                if (null != listener) {
                    listener.requestFail("follow", errCode, errString);
                }
            }
        });
    }

    /**
     * Tag the listener receives for results of requestToControl.
     */
    public static final String FIELD_CONTROL = "FIELD_CONTROL";

    //请求添加或者删除场控
    public void requestToControl(boolean fieldControl, String uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // fieldControl true sends is_field_control "0" and false sends "1", so the flag gives the
        // user's present status and the request asks for the opposite.
        if (fieldControl) {
            params.put("is_field_control", "0");
        } else {
            params.put("is_field_control", "1");
        }
        HnHttpUtils.postRequest("/live/setFieldControl", params, this.TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseStr) {
                if (model.getC() == 200) {
                    if (null != listener) {
                        listener.requestSuccess(FIELD_CONTROL, responseStr, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail(FIELD_CONTROL, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                if (null != listener) {
                    listener.requestFail(FIELD_CONTROL, errCode, errString);
                }
            }
        });
    }

    /**
     * Tag the listener receives for results of requestToMute.
     */
    public static final String MUTE = "MUTE";

    //请求禁言或者解禁，0--允许发言；1--禁言
    public void requestToMute(String rid, boolean sayNo, String bannedSayUid) {
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("banned_say_uid", bannedSayUid);
        // sayNo true sends is_banned_say "0" and false sends "1"; by the meanings noted above,
        // true allows speaking.
        if (sayNo) {
            params.put("is_banned_say", "0");
        } else {
            params.put("is_banned_say", "1");
        }
        HnHttpUtils.postRequest("/live/setBannedSay", params, this.TAG, new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseStr) {
                if (model.getC() == 200) {
                    if (null != listener) {
                        listener.requestSuccess(MUTE, responseStr, model);
                    }
                } else {
                    if (null != listener) {
                        listener.requestFail(MUTE, model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                if (null != listener) {
                    listener.requestFail(MUTE, errCode, errString);
                }
            }
        });
    }
}
