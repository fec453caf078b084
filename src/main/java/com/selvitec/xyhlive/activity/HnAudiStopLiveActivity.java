/*
 * Audience-side "live ended" screen. getInitData reads the anchor uid from "data", or from "uid"
 * if that is empty, and finishes at once if neither is set. It then requests that user's details
 * through HnUserDetailBiz. requestSuccess fills in the avatar, nick, gender icon and both level
 * badges, and works out the follow state that sets the follow button text. A follow click sends
 * the current state to requestToFollow. On that request's success the state is flipped, a toast is
 * shown and a HnFollowEvent is posted. The go-home button opens the main activity and closes this
 * page.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.biz.HnUserDetailBiz;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.selvitec.livelibrary.model.bean.HnUserInfoDetailBean;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 观众端“直播已结束”页：bundle 的 "data" 为主播 uid，显示主播头像、昵称、性别和等级，
 * 可以关注主播或回首页。
 */
@Route(path = "/app/HnAudiStopLiveActivity")
public class HnAudiStopLiveActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.iv_icon)
    FrescoImageView ivIcon;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_live_level)
    TextView tvLiveLevel;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;

    private HnUserDetailBiz mHnUserDetailBiz;
    private String mAnchorId;
    /** null 表示主播资料还没加载 */
    private Boolean isFollow;

    @Override
    public int getContentViewId() {
        return R.layout.activity_audi_stop_live;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAnchorId = bundle.getString("data");
            if (TextUtils.isEmpty(mAnchorId)) mAnchorId = bundle.getString("uid");
        }
        if (TextUtils.isEmpty(mAnchorId)) {
            finish();
            return;
        }
        mHnUserDetailBiz = new HnUserDetailBiz(this);
        mHnUserDetailBiz.setBaseRequestStateListener(this);
        mHnUserDetailBiz.requestToUserDetail(mAnchorId, mAnchorId);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_start) {
            // Ignores clicks until the detail response has set isFollow, so requestToFollow never
            // receives null.
            if (isFollow == null || mHnUserDetailBiz == null) return;
            // Passes the state from before the click. The local flip happens only in
            // requestSuccess.
            mHnUserDetailBiz.requestToFollow(isFollow, mAnchorId);
        } else if (view.getId() == R.id.tv_go_home) {
            ARouter.getInstance().build("/app/HnMainActivity").navigation();
            finish();
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Drops responses that arrive while the page is finishing or before the views are bound.
        if (isFinishing() || tvNick == null) return;
        if ("user_info_detail".equals(type)) {
            HnUserInfoDetailModel model = (HnUserInfoDetailModel) obj;
            if (model == null || model.getD() == null || model.getD().getUser_info() == null) return;
            HnUserInfoDetailBean.UserInfoBean info = model.getD().getUser_info();
            ivIcon.setImageURI(info.getAvatar());
            tvNick.setText(info.getNick());
            // Gender "1" shows the male icon; any other value, including null, shows the female
            // icon.
            ivSex.setImageResource("1".equals(info.getGender()) ? R.mipmap.man : R.mipmap.girl);
            HnLiveLevelUtil.setAudienceLevBg(tvLevel, info.getLevel(), true);
            HnLiveLevelUtil.setAnchorLevBg(tvLiveLevel, info.getLive_level(), true);
            String follow = info.getIs_follow();
            // A null, empty or "0" value means not following; any other value, for example "1",
            // means following.
            setFollow(!TextUtils.isEmpty(follow) && !"0".equals(follow));
        } else if ("follow".equals(type)) {
            // Treats the response as a toggle: true becomes false, while false or null becomes
            // true.
            boolean now = !Boolean.TRUE.equals(isFollow);
            setFollow(now);
            HnToastUtils.showToastShort(getString(now ? R.string.live_follow_succeed : R.string.live_aud_unfollowed));
            // Broadcasts the anchor id and the new state on the default EventBus.
            EventBus.getDefault().post(new HnFollowEvent(mAnchorId, now));
        }
    }

    private void setFollow(boolean follow) {
        isFollow = follow;
        tvStart.setText(follow ? R.string.live_cancle_care : R.string.live_add_care);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Failures only toast the message; isFollow is left as it was.
        if (isFinishing()) return;
        HnToastUtils.showToastShort(msg);
    }
}
