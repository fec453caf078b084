/*
 * Backs the personal page: it fetches the account, saves nickname, intro or avatar, and lets the
 * user pick and upload a new avatar image. Requests report to one listener with a string key per
 * operation. A successful account fetch also stores the uid and token in preferences. All three
 * save methods post a single field to the same endpoint. On success they hand back the submitted
 * value instead of the reply model. updateHeader shows a picker dialog, writes the chosen bitmap
 * to a file and passes it to the upload client, whose results bypass the listener.
 */
package com.selvitec.xyhlive.biz.user.userinfo;

import android.graphics.Bitmap;
import android.net.Uri;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnUserInfoModel;
import com.selvitec.xyhlive.model.bean.HnUserInfoBean;
import com.selvitec.xyhlive.widget.dialog.HnEditHeaderDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * 我的页面数据请求层
 */

public class HnMineFragmentBiz {

    private String TAG = "HnMineFragmentBiz";
    /**
     * Until setBaseRequestStateListener is called this is null, and every outcome is discarded.
     */
    private BaseRequestStateListener listener;
    /**
     * Used by the response handlers; updateHeader takes its own activity parameter instead.
     */
    private BaseActivity context;


    public HnMineFragmentBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        // Replaces any earlier listener, including for requests still in flight.
        this.listener = listener;
    }

    /**
     * 请求用户的信息
     */
    public void requestToUserInfo() {

        HnHttpUtils.getRequest("/account/getAccount", new RequestParam(), TAG, new HnResponseHandler<HnUserInfoModel>(context, HnUserInfoModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        // The listener runs before the preferences are written, so code inside
                        // requestSuccess that reads UID or TOKEN still sees the old values.
                        listener.requestSuccess("user_info", responseString, model);

                    }


                    HnUserInfoBean mHnUserInfoBean = model.getD();
                    // Preferences change only when both the bean and its account info are present;
                    // the token goes under the literal key "TOKEN", the uid under a constant.
                    if (mHnUserInfoBean != null && mHnUserInfoBean.getAccount_info() != null) {
                        HnPrefUtils.setString(HnConstants.LogInfo.UID, mHnUserInfoBean.getAccount_info().getUid());
                        HnPrefUtils.setString("TOKEN", mHnUserInfoBean.getToken());
                    }


                } else {

                    if (listener != null) {

                        listener.requestFail("user_info", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {

                    listener.requestFail("user_info", statusCode, msg);

                }

            }
        });

    }

    /**
     * 请求修改昵称
     */
    public void requestToSavaNick(final String nick) {

        RequestParams params = new RequestParams();
        // Only this one field is posted; the intro and avatar saves post to the same endpoint with
        // their own single field.
        params.put("nick", nick);

        HnHttpUtils.postRequest("/account/saveAccount", params, "编辑昵称", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        // The success data is the nickname that was sent, not the reply model.
                        listener.requestSuccess("save_nick", responseString, nick);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("save_nick", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {

                    listener.requestFail("save_nick", statusCode, msg);

                }

            }
        });

    }

    /**
     * 请求修改简介
     */
    public void requestToSavaIntro(final String intro) {

        RequestParams params = new RequestParams();
        params.put("intro", intro);

        // Same endpoint and request tag as the nickname save; only the field name and listener key
        // differ.
        HnHttpUtils.postRequest("/account/saveAccount", params, "编辑昵称", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        // Hands back the submitted intro so the caller can show it without a
                        // refetch.
                        listener.requestSuccess("save_intro", responseString, intro);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("save_intro", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {

                    listener.requestFail("save_intro", statusCode, msg);

                }

            }
        });

    }

    /**
     * 请求修改头像
     */
    public void requestToSavaHeader(final String avatar) {

        RequestParams params = new RequestParams();
        params.put("avatar", avatar);

        // The avatar string is posted exactly as given; no upload happens here.
        HnHttpUtils.postRequest("/account/saveAccount", params, "编辑昵称", new HnResponseHandler<BaseResponseModel>(context, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {

                if (model.getC() == 200) {

                    if (listener != null) {

                        // Listeners must match this exact key spelling to receive the avatar
                        // result.
                        listener.requestSuccess("save_avator", responseString, avatar);

                    }

                } else {

                    if (listener != null) {

                        listener.requestFail("save_avator", model.getC(), model.getM());

                    }

                }

            }

            @Override
            public void hnErr(int statusCode, String msg) {

                if (listener != null) {

                    listener.requestFail("save_avator", statusCode, msg);

                }

            }
        });

    }

    /**
     * 上传文件部分
     */

    //上传头像
    public void updateHeader(final HnFileUploadClicent mHnFileUploadClicent, final BaseActivity context) {

        // A new dialog is created and shown under the tag "header" on each call.
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(context.getSupportFragmentManager(), "header");

        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri uri) {

                // With no bitmap nothing is uploaded; the uri argument is never used.
                if (bitmap != null) {

                    // The file name is an MD5 hex string of a random value, so each pick gets a
                    // fresh name.
                    File file = HnPhotoUtils.bitmapToFile(bitmap, EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)));

                    // If the file could not be written, nothing is uploaded and no listener is
                    // told.
                    if (file != null && file.exists()) {

                        // Upload results go to the upload client's own callbacks, not to this
                        // object's listener.
                        mHnFileUploadClicent.startUploadFile(context, file, null, "/common/0/user/upload");

                    }

                }

            }
        });


    }

    /**
     * 上传图片
     *
     * @param clicent
     * @param context
     */
    public void uploadPicure(HnFileUploadClicent clicent, BaseActivity context) {

    }

}
