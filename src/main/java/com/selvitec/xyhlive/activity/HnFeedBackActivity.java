/*
 * Collects feedback text, an optional contact and up to MAX_PIC uploaded images. mPics is the
 * single list of image addresses. Uploads append to it, tapping slot i removes entry i, and
 * refreshPics redraws the three slots and the add button from it after each change. Submit passes
 * the trimmed text and contact, plus the three slot addresses (null for empty slots), to
 * HnFeedBackBiz. Request and upload callbacks share one progress dialog, and a "commit_feed_back"
 * success toasts and finishes.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.feedback.HnFeedBackBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：内容（必填）、联系方式（选填）和最多三张图片。点已添加的图片把它移除。
 */
public class HnFeedBackActivity extends BaseActivity implements BaseRequestStateListener, HnFileUploadStateListener {
    /**
     * Must match the three FrescoImageView slots that refreshPics walks.
     */
    static final int MAX_PIC = 3;

    @BindView(R.id.et_data)
    EditText etData;
    @BindView(R.id.iv_pic1)
    FrescoImageView ivPic1;
    @BindView(R.id.iv_pic2)
    FrescoImageView ivPic2;
    @BindView(R.id.iv_pic3)
    FrescoImageView ivPic3;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.et_way)
    HnEditText etWay;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    private HnFeedBackBiz mBiz;
    private HnFileUploadClicent mHnFileUploadClicent;
    /**
     * 已上传图片的地址，按显示顺序
     */
    final List<String> mPics = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.me_feedback_title);
        setShowBack(true);
        mBiz = new HnFeedBackBiz(this);
        mBiz.setBaseRequestStateListener(this);
        mHnFileUploadClicent = new HnFileUploadClicent(this);
        // With mPics empty this hides all three slots and shows the add button.
        refreshPics();
    }

    @Override
    public void getInitData() {
    }

    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_add, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic1:
                // Removing shifts later pictures forward. For example, with three pictures,
                // tapping slot 1 removes the second, and the third moves into slot 1's place.
                removePic(0);
                break;
            case R.id.iv_pic2:
                removePic(1);
                break;
            case R.id.iv_pic3:
                removePic(2);
                break;
            case R.id.iv_add:
                // The add button is already hidden at three pictures; this check also stops any
                // click that still gets through.
                if (mPics.size() >= MAX_PIC) {
                    HnToastUtils.showToastShort(getString(R.string.me_feedback_pic_max));
                    return;
                }
                mBiz.addUploadPic(mHnFileUploadClicent, this);
                break;
            case R.id.tv_commit:
                mBiz.requestToCommitData(etData.getText().toString().trim(), etWay.getText().toString().trim(),
                        pic(0), pic(1), pic(2));
                break;
        }
    }

    private String pic(int i) {
        // An index past the end gives null. For example, with one picture, pic(1) and pic(2) are
        // null.
        return i < mPics.size() ? mPics.get(i) : null;
    }

    private void removePic(int i) {
        // Taps on slots with no picture change nothing.
        if (i < mPics.size()) {
            mPics.remove(i);
            refreshPics();
        }
    }

    /**
     * 按 mPics 显示图片位，满三张时隐藏添加按钮
     */
    private void refreshPics() {
        FrescoImageView[] views = {ivPic1, ivPic2, ivPic3};
        for (int i = 0; i < views.length; i++) {
            if (i < mPics.size()) {
                views[i].setImageURI(mPics.get(i));
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
        // The add button is hidden at MAX_PIC pictures and shown again after a removal.
        ivAdd.setVisibility(mPics.size() >= MAX_PIC ? View.GONE : View.VISIBLE);
    }

    @Override
    public void requesting() {
        showDoing(getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        done();
        if ("commit_feed_back".equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.me_feedback_success));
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
        if (etData == null) return;
        done();
        HnToastUtils.showToastShort(TextUtils.isEmpty(msg) ? getString(R.string.upload_fail) : msg);
    }

    @Override
    public void onUploadSuccess(int code, String filePath, Object result, String flag) {
        // Returns without touching the views once the bound fields are null.
        if (etData == null) return;
        done();
        // 不是 200 或没有文件地址的结果按失败处理
        if (code != 200 || TextUtils.isEmpty(filePath)) {
            HnToastUtils.showToastShort(getString(R.string.upload_fail));
            return;
        }
        // A result that arrives when three pictures are already stored is dropped, and no message
        // is shown.
        if (mPics.size() < MAX_PIC) {
            mPics.add(filePath);
            refreshPics();
        }
    }
}
