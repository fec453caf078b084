/*
 * Collects data for anchor certification. Tapping one of three photo areas starts an upload
 * through the biz, tagged FRONT, BACK or HOLD. onUploadSuccess uses that tag to store the returned
 * address in the matching hidden EditText, show the image and hide its hint label. Submit needs
 * the agreement box checked, then passes the trimmed fields and the three addresses to
 * requestToCommitAnchorApply; its success toasts and finishes. Request and upload callbacks share
 * the showDoing/done progress dialog. The protocol link fetches "/account/authStatus" and opens
 * its rule_url in a web page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.live.anchorAuth.HnAnchorAuthenticationBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAuthDetailModel;

/**
 * 主播认证申请：姓名、手机号、身份证号，身份证正面 / 反面 / 手持三张照片（上传后地址存在隐藏的
 * et_img_1..3 里），勾选同意《主播协议》后提交。
 */
public class HnAuthenticationActivity extends BaseActivity implements BaseRequestStateListener, HnFileUploadStateListener {
    /**
     * Passed to uploadPicFile and returned as the flag in the upload callbacks, where they choose
     * the slot that gets the address.
     */
    static final String FRONT = "front";
    static final String BACK = "back";
    static final String HOLD = "hold";

    @BindView(R.id.apply_name_tv)
    EditText mApplyNameTv;
    @BindView(R.id.apply_idcard_tv)
    EditText mApplyIdcardTv;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_check)
    EditText mEtCheck;
    /**
     * These hidden fields hold the uploaded addresses that submit reads, so an unfilled slot is
     * sent as an empty string.
     */
    @BindView(R.id.et_img_1)
    EditText mEtImg1;
    @BindView(R.id.et_img_2)
    EditText mEtImg2;
    @BindView(R.id.et_img_3)
    EditText mEtImg3;
    @BindView(R.id.apply_imgone_img)
    FrescoImageView mApplyImgoneImg;
    @BindView(R.id.apply_imgtwo_img)
    FrescoImageView mApplyImgtwoImg;
    @BindView(R.id.apply_imgthree_img)
    FrescoImageView mApplyImgThreeImg;
    @BindView(R.id.apply_ensure_btn)
    TextView mApplyEnsureBtn;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_zheng)
    TextView mTvZheng;
    @BindView(R.id.tv_fan)
    TextView mTvFan;
    @BindView(R.id.tv_handle_zheng)
    TextView mTvHandleZheng;
    @BindView(R.id.rl_id_card_bg_3)
    RelativeLayout rlIdCardBg3;
    @BindView(R.id.rl_id_card_bg_2)
    RelativeLayout rlIdCardBg2;
    @BindView(R.id.rl_id_card_bg_1)
    RelativeLayout rlIdCardBg1;
    @BindView(R.id.tv_live_pro)
    TextView tvLivePro;

    private HnAnchorAuthenticationBiz mBiz;
    private HnFileUploadClicent mHnFileUploadClicent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.me_auth_apply_title);
        setShowBack(true);
        mBiz = new HnAnchorAuthenticationBiz(this);
        mBiz.setLoginListener(this);
        mHnFileUploadClicent = new HnFileUploadClicent(this);
    }

    @Override
    public void getInitData() {
    }

    @OnClick({R.id.apply_imgone_img, R.id.apply_imgtwo_img, R.id.apply_imgthree_img, R.id.apply_ensure_btn, R.id.tv_live_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_imgone_img:
                // All three slots share one upload client and this activity as listener; only the
                // tag tells the results apart.
                mBiz.uploadPicFile(FRONT, mHnFileUploadClicent, this);
                break;
            case R.id.apply_imgtwo_img:
                mBiz.uploadPicFile(BACK, mHnFileUploadClicent, this);
                break;
            case R.id.apply_imgthree_img:
                mBiz.uploadPicFile(HOLD, mHnFileUploadClicent, this);
                break;
            case R.id.apply_ensure_btn:
                if (!mCheckBox.isChecked()) {
                    HnToastUtils.showToastShort(getString(R.string.me_auth_agree_first));
                    return;
                }
                // 逐项校验由 biz 完成（失败时它只弹提示，不回调）
                mBiz.requestToCommitAnchorApply(text(mApplyNameTv), text(mEtPhone), text(mApplyIdcardTv),
                        text(mEtImg1), text(mEtImg2), text(mEtImg3), mCheckBox.isChecked());
                break;
            case R.id.tv_live_pro:
                openProtocol();
                break;
        }
    }

    private static String text(EditText et) {
        // Trims leading and trailing spaces, so a field of only spaces is sent as "".
        return et.getText().toString().trim();
    }

    /**
     * 协议地址由认证状态接口的 rule_url 给出
     */
    private void openProtocol() {
        HnHttpUtils.getRequest("/account/authStatus", null, TAG, new HnResponseHandler<HnAuthDetailModel>(this, HnAuthDetailModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (isFinishing()) return;
                // Opens the page only when the code is 200, data is present and rule_url is
                // non-empty. Otherwise it toasts the server message, or a fallback when that is
                // empty.
                if (model.getC() == 200 && model.d != null && !TextUtils.isEmpty(model.d.getRule_url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.Title, getString(R.string.me_auth_protocol));
                    bundle.putString(HnConstants.Intent.Url, model.d.getRule_url());
                    openActivity(HnWebPageActivity1.class, bundle);
                } else {
                    HnToastUtils.showToastShort(TextUtils.isEmpty(model.getM()) ? getString(R.string.me_load_fail) : model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // No progress dialog is opened for this request, so only the message is shown.
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    @Override
    public void requesting() {
        // The same dialog serves submit requests and uploads, and done() closes it in every result
        // callback.
        showDoing(getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        done();
        // Results of any other type only close the dialog.
        if ("Commit_Anchor_Apply".equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.me_auth_submitted));
            finish();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        done();
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onUploading() {
        showDoing(getString(R.string.uploading), null);
    }

    @Override
    public void onUpoloadFail(int code, String msg, String flag) {
        // Returns without touching the views once the bound fields are null.
        if (mApplyNameTv == null) return;
        done();
        HnToastUtils.showToastShort(TextUtils.isEmpty(msg) ? getString(R.string.upload_fail) : msg);
    }

    @Override
    public void onUploadSuccess(int code, String filePath, Object result, String flag) {
        if (mApplyNameTv == null) return;
        done();
        // 不是 200 或没有文件地址的结果按失败处理
        if (code != 200 || TextUtils.isEmpty(filePath)) {
            HnToastUtils.showToastShort(getString(R.string.upload_fail));
            return;
        }
        // A flag matching none of the three tags stores nothing, but the success toast below is
        // still shown.
        if (FRONT.equals(flag)) {
            setPicture(mEtImg1, mApplyImgoneImg, mTvZheng, filePath);
        } else if (BACK.equals(flag)) {
            setPicture(mEtImg2, mApplyImgtwoImg, mTvFan, filePath);
        } else if (HOLD.equals(flag)) {
            setPicture(mEtImg3, mApplyImgThreeImg, mTvHandleZheng, filePath);
        }
        HnToastUtils.showToastShort(getString(R.string.upload_succeed));
    }

    private void setPicture(EditText holder, FrescoImageView image, TextView label, String url) {
        // Setting the holder text is what submit reads; the image and the hidden label only change
        // what is displayed.
        holder.setText(url);
        image.setImageURI(url);
        label.setVisibility(View.GONE);
    }
}
