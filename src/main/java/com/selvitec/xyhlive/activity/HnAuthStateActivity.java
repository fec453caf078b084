/*
 * Shows the anchor certification state from HnAnchorAuthenticationBiz and requests it again on
 * every onResume and on reload from the loading layout. A successful "AnchorAuthStatusInfo"
 * response passes the status from obj (null becomes "0") and the response string to showState.
 * showState sets the icon, the text and the button. While mStatus is null the loading layout
 * covers the page and errors replace it; once a status is known, later failures only toast. The
 * button opens the application form in every state except 1 and 2.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.global.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.live.anchorAuth.HnAnchorAuthenticationBiz;

/**
 * 主播认证状态：0 未认证、1 审核中、2 已认证、3 认证失败（显示原因）。未认证和失败时可去（重新）认证。
 * 每次回到本页都重新查询状态。
 */
public class HnAuthStateActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_reauth)
    TextView mTvReauth;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    private HnAnchorAuthenticationBiz mBiz;
    /**
     * 最近一次查到的状态，查到之前为 null
     */
    String mStatus;

    @Override
    public int getContentViewId() {
        return R.layout.activity_auth_state;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.me_auth_title);
        setShowBack(true);
        mLoading.setOnReloadListener(this);
        mBiz = new HnAnchorAuthenticationBiz(this);
        mBiz.setLoginListener(this);
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestState();
    }

    private void requestState() {
        // The full-page loader appears only before the first result. Refreshes after returning to
        // the page keep the current state visible.
        if (mStatus == null) {
            mLoading.setStatus(HnLoadingLayout.Loading);
        }
        mBiz.reuqestToAnchorAuthStatusInfo();
    }

    @OnClick(R.id.tv_reauth)
    public void onClick() {
        // 审核中和已认证时按钮隐藏，这里再挡一次
        if ("1".equals(mStatus) || "2".equals(mStatus)) {
            return;
        }
        openActivity(HnAuthenticationActivity.class);
    }

    @Override
    public void onReload(View v) {
        requestState();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (mLoading == null || !"AnchorAuthStatusInfo".equals(type)) {
            return;
        }
        mLoading.setStatus(HnLoadingLayout.Success);
        // The response string becomes the rejection reason that showState displays for status "3".
        showState(obj == null ? "0" : obj.toString(), response);
    }

    void showState(String status, String rejectMsg) {
        mStatus = status;
        if ("1".equals(status)) {
            mIvState.setImageResource(R.mipmap.live_icon_authentication_circle_nor);
            mTvDetail.setText(R.string.me_auth_reviewing);
            mTvReauth.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            mIvState.setImageResource(R.mipmap.live_icon_authentication_circle_sel);
            mTvDetail.setText(R.string.me_auth_passed);
            mTvReauth.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            mIvState.setImageResource(R.mipmap.live_icon_authentication_circle_nor);
            String reason = TextUtils.isEmpty(rejectMsg) ? "" : rejectMsg;
            // Example: a reason "blurry photo" produces the failure line, then the reason label
            // followed by "blurry photo"; a null or empty reason leaves the label alone.
            mTvDetail.setText(getString(R.string.examine_fai) + "\n" + getString(R.string.examine_fai_reason) + reason);
            mTvReauth.setText(R.string.reapply);
            mTvReauth.setVisibility(View.VISIBLE);
        } else {
            mIvState.setImageResource(R.mipmap.icon_renzheng);
            mTvDetail.setText(R.string.me_auth_none);
            mTvReauth.setText(R.string.me_auth_go);
            mTvReauth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (mLoading == null || !"AnchorAuthStatusInfo".equals(type)) {
            return;
        }
        // 已有状态时只提示，不盖掉页面
        if (mStatus != null) {
            HnToastUtils.showToastShort(msg);
            return;
        }
        // A network error shows the no-network state. Any other error shows msg, or a fallback
        // text when msg is empty.
        if (code == NetConstant.REQUEST_NET_ERROR) {
            mLoading.setStatus(HnLoadingLayout.No_Network);
        } else {
            mLoading.setErrorText(TextUtils.isEmpty(msg) ? getString(R.string.me_load_fail) : msg);
            mLoading.setStatus(HnLoadingLayout.Error);
        }
    }
}
