/*
 * Supports the feedback screen: it lets the user pick an image to upload and posts the feedback
 * form. addUploadPic turns the chosen bitmap into a file and hands it to the caller's upload
 * client, whose results do not pass through this class. requestToCommitData checks the text, joins
 * up to three photo strings into one comma-separated field and posts to /account/feedback. It
 * reports through the listener under "commit_feed_back".
 */
package com.selvitec.xyhlive.biz.user.feedback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.picker.photo_picker.HnPhotoUtils;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.utils.EncryptUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.dialog.HnEditHeaderDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class HnFeedBackBiz {
    private BaseRequestStateListener listener;//监听器
    private String TAG = "HnFeedBackBiz";
    private BaseActivity context;

    public HnFeedBackBiz(BaseActivity context) {
        this.context = context;
    }

    public void setBaseRequestStateListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 添加图片
     */
    public void addUploadPic(final HnFileUploadClicent mHnFileUploadClicent, final BaseActivity mContext) {
        // The dialog is attached to the fragment manager of the stored context, while the upload
        // uses the mContext argument.
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(context.getSupportFragmentManager(), "header");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri imageUri) {
                if (bitmap != null) {
                    // The file is named by the MD5 string of a fresh random value; a null bitmap
                    // or a file that was not created skips the upload without any callback.
                    File phoneFile = HnPhotoUtils.bitmapToFile(bitmap, EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)));
                    if (phoneFile != null && phoneFile.exists()) {
                        mHnFileUploadClicent.startUploadFile(mContext, phoneFile, null, "/common/0/proposal/upload");
                    }
                }

            }
        });
    }

    /**
     * 上传意见反馈数据
     */
    public void requestToCommitData(String content, String contact, String photo1, String photo2, String photo3) {
        // Empty content fails locally with code 0 and a localized prompt, before requesting() is
        // called and before any network call.
        if (TextUtils.isEmpty(content)) {
            if (listener != null) {
                listener.requestFail("commit_feed_back", 0, context.getResources().getString(R.string.please_input_feedback));
            }
            return;
        }
        if (listener != null) {
            listener.requesting();
        }
        RequestParams params = new RequestParams();
        params.put("content", content);
        // Optional values are added only when non-empty, so blank contact or photos keys are not
        // sent.
        if (!TextUtils.isEmpty(contact)) {
            params.put("contact", contact);
        }
        params.put("os", "Android");
        StringBuffer photosStr = new StringBuffer();
        if (!TextUtils.isEmpty(photo1)) {
            photosStr.append(photo1);
        }
        if (!TextUtils.isEmpty(photo2)) {
            // A comma is added only when something precedes it, so empty slots leave no gaps:
            // photo1 empty, photo2 "a" and photo3 "b" give "a,b".
            photosStr.append(photosStr.length() > 0 ? "," + photo2 : photo2);
        }
        if (!TextUtils.isEmpty(photo3)) {
            photosStr.append(photosStr.length() > 0 ? "," + photo3 : photo3);
        }
        if (!TextUtils.isEmpty(photosStr.toString())) {
            params.put("photos", photosStr.toString());
        }


        // This handler is built without the activity, unlike the other requests here, and it
        // reports success with the base model.
        HnHttpUtils.postRequest("/account/feedback", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

            @Override
            public void hnSuccess(String responseBody) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("commit_feed_back", responseBody, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("commit_feed_back", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("commit_feed_back", errorNo, strMsg);
                }
            }
        });
    }
}
