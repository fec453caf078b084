/*
 * Handles the anchor identity check: it fetches the current review status, validates and submits
 * an application, and lets the user pick a photo for upload. Both network calls report back
 * through one BaseRequestStateListener, set with setLoginListener. Each result carries a tag
 * string, either "AnchorAuthStatusInfo" or "Commit_Anchor_Apply", so one listener can handle both.
 * If no listener is set, replies are dropped. The submit call needs three non-empty image values.
 * uploadPicFile only passes a chosen photo to an upload client, and it does not handle the upload
 * result itself.
 */
package com.selvitec.xyhlive.biz.live.anchorAuth;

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
import com.hn.library.utils.HnRegexUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnAuthDetailModel;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.widget.dialog.HnEditHeaderDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class HnAnchorAuthenticationBiz {
    /**
     * Only the status request gives this to its response handler. uploadPicFile uses its own
     * context parameter instead.
     */
    private BaseActivity context;
    private String TAG = "HnAnchorAuthenticationBiz";
    private BaseRequestStateListener listener;

    public HnAnchorAuthenticationBiz(BaseActivity context) {
        this.context = context;
    }

    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    /**
     * 获取主播认证信息
     */
    public void reuqestToAnchorAuthStatusInfo() {
        // This is a GET with no parameters, and the class TAG is used as the request tag.
        HnHttpUtils.getRequest("/account/authStatus", null, TAG, new HnResponseHandler<HnAuthDetailModel>(context, HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        // On code 200 the listener gets the rejection message as the second
                        // argument and the review status as the third, both read from model.d.
                        listener.requestSuccess("AnchorAuthStatusInfo", model.d.getReject_msg(), model.d.getStatus());
                    }
                } else {
                    if (listener != null) {
                        // A reply with a non-200 code is reported with the server's code and
                        // message. A transport failure, in hnErr below, is reported with the HTTP
                        // status and body instead.
                        listener.requestFail("AnchorAuthStatusInfo", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (listener != null) {
                    listener.requestFail("AnchorAuthStatusInfo", statusCode, content);
                }
            }
        });
    }

    /**
     * 主播申请提交
     *
     * @param real_name
     * @param phone
     * @param id_number
     * @param front_img
     * @param back_img
     * @param hold_img
     * @param is_check
     */
    public void requestToCommitAnchorApply(String real_name, String phone, String id_number, String front_img, String back_img, String hold_img, boolean is_check) {
        // The checks run in this order, and the first one that fails shows a short toast and
        // returns. In that case no request is sent and the listener is never called. For example,
        // a valid name with an empty phone stops here at the phone check.
        if (TextUtils.isEmpty(real_name)) {
            HnToastUtils.showToastShort("姓名不允许为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort("手机号不能为空");
            return;
        }
        if (!HnRegexUtils.isMobileExact(phone)) {
            HnToastUtils.showToastShort("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(id_number)) {
            HnToastUtils.showToastShort("身份证号不能为空");
            return;
        }
        // The ID number must pass HnRegexUtils.isIDCard18, and the message for this check comes
        // from a string resource.
        if (!HnRegexUtils.isIDCard18(id_number)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.incorr_idcard));
            return;
        }
        // All three image values must be non-empty, so one missing image stops the whole
        // submission.
        if (TextUtils.isEmpty(front_img) || TextUtils.isEmpty(back_img) || TextUtils.isEmpty(hold_img)) {
            HnToastUtils.showToastShort("请检查身份证三张是否全部上传成功");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("real_name", real_name);
        params.put("id_number", id_number);
        params.put("phone", phone);
        params.put("front_img", front_img);
        params.put("back_img", back_img);
        params.put("hold_img", hold_img);
        // The boolean is sent as the string "1" for true or "0" for false.
        if (is_check) {
            params.put("is_check", "1");
        } else {
            params.put("is_check", "0");
        }
        // Unlike the status request, this handler is built without the activity context, and the
        // request tag is a literal string.
        HnHttpUtils.postRequest("/account/anchorApply", params, "主播认证", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("Commit_Anchor_Apply", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("Commit_Anchor_Apply", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int statusCode, String content) {
                if (listener != null) {
                    listener.requestFail("Commit_Anchor_Apply", statusCode, content);
                }
            }
        });
    }

    /**
     * Shows the header dialog through the given activity's fragment manager. When that dialog
     * returns a bitmap, the bitmap is written to a file and handed to the upload client.
     */
    public void uploadPicFile(final String select, final HnFileUploadClicent mHnFileUploadClicent, final BaseActivity context) {
        HnEditHeaderDialog dialog = HnEditHeaderDialog.newInstance();
        dialog.show(context.getSupportFragmentManager(), "header");
        dialog.setOnImageCallBack(new HnEditHeaderDialog.OnImageCallBack() {
            @Override
            public void onImage(Bitmap bitmap, Uri fileUri) {
                // A null bitmap is ignored, so nothing is uploaded and no callback fires.
                if (bitmap != null) {
                    // The file name is the MD5 hex of HnUtils.createRandom(false, 5), which gives
                    // each pick a new name.
                    File file1 = HnPhotoUtils.bitmapToFile(bitmap, EncryptUtils.encryptMD5ToString(HnUtils.createRandom(false, 5)));
                    if (file1 != null && file1.exists()) {
                        // The upload only starts if the file was actually written. select is
                        // passed through unchanged along with the upload path.
                        mHnFileUploadClicent.startUploadFile(context, file1, select, "/common/0/authentication/upload");
                    }
                }
            }
        });
    }
}
