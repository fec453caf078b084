/*
 * Lets a viewer watch one live room at a time while paging vertically through rooms read from the
 * intent. One room container, holding the player view and the avatar mask, and one TXLivePlayer
 * are shared by every page. When a page is chosen, showRoom moves the container onto that page,
 * stops the old stream, adds the info fragment for the first room or posts Update_Room_Info for
 * later ones, and then starts the new pull. Page positions map to rooms by modulo the list size,
 * and mRoomPosition records which position owns the room right now. Playback results and fragment
 * requests travel both ways over EventBus.
 */
package com.selvitec.livelibrary.ui.audience.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.adapter.HnAudienceRoomViewpager;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.bean.HnLiveRoomInfoBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.ui.audience.fragment.HnAudienceInfoFragment;
import com.selvitec.livelibrary.widget.dialog.HnAudPullFailDialog;
import com.selvitec.livelibrary.widget.viewpager.HnVerticalScrollViewPager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众看直播：bundle 里 "data" 给出直播间列表（HnLiveListModel，pos 为要进的房间；
 * 也接受单个 HnLiveRoomInfoBean）。上下滑动在房间之间切换：每页是主播头像遮罩，
 * 当前页放入同一个房间容器（播放画面 + HnAudienceInfoFragment），换房时发 Update_Room_Info。
 */
@Route(path = "/live/HnAudienceActivity")
public class HnAudienceActivity extends BaseActivity implements ITXLivePlayListener {
    private HnVerticalScrollViewPager mViewPager;
    private FrameLayout mRoot;
    private FrameLayout mRoomContainer;
    private FrescoImageView mMask;
    private TXLivePlayer mLivePlayer;
    private HnAudienceInfoFragment mFragment;
    /**
     * Main-thread handler used to defer container moves out of a layout pass; onDestroy clears its
     * pending work.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds only entries with a non-empty uid. It is filled once by readRooms and never changes
     * afterwards.
     */
    private final List<HnLiveListModel.LiveListBean> mList = new ArrayList<>();
    /** 放着房间容器的那一页（ViewPager 的位置），-1 表示还没有 */
    private int mRoomPosition = -1;
    /** 当前房间的流是否已经拉起来 */
    private boolean mPullSuccess = false;

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_audience;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRoot = (FrameLayout) findViewById(R.id.aud_root);
        mViewPager = (HnVerticalScrollViewPager) findViewById(R.id.view_pager);
        mViewPager.setActivity(this);
        // The container is inflated with mRoot only for layout params and is not attached here;
        // placeContainer attaches it later.
        mRoomContainer = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.live_view_audience_room, mRoot, false);
        mMask = (FrescoImageView) mRoomContainer.findViewById(R.id.aud_mask);
        mLivePlayer = new TXLivePlayer(this);
        // The player draws into the container's own video view, so moving the container carries
        // the picture with it.
        mLivePlayer.setPlayerView((TXCloudVideoView) mRoomContainer.findViewById(R.id.aud_video_view));
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setPlayListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void getInitData() {
        int pos = readRooms();
        // An empty list means missing or unusable intent data. The activity finishes here, before
        // any adapter is set.
        if (mList.isEmpty()) {
            HnToastUtils.showToastShort(getString(R.string.live_aud_no_room));
            finish();
            return;
        }
        int size = mList.size();
        int start = pos;
        // With a single room, start stays at pos, which is 0, and the pager is not offset.
        if (size > 1) {
            // 页数是无限的，从中间开始才能上下都滑
            int middle = Integer.MAX_VALUE / 2;
            // Subtracting middle % size lands on a multiple of size, so start % size equals pos.
            // For example, with 3 rooms and pos 1, middle is 1073741823, middle % 3 is 0, start is
            // 1073741824, and roomAt(start) returns room 1.
            start = middle - middle % size + pos;
        }
        mViewPager.setAdapter(new HnAudienceRoomViewpager(mList));
        // The listener is added only after this jump, so onPageSelected does not fire for it; that
        // is why showRoom(start) is called explicitly at the end.
        mViewPager.setCurrentItem(start, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showRoom(position);
            }
        });
        // 页面停稳时把房间容器挪进当前页（第一次布局后页面才存在）
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Matches only the settled room page, and only when that page is the current item.
                // The parent check stops further posts once the container is inside it. This
                // covers the first showRoom, which can run before the pager has built pages and so
                // parks the container on mRoot.
                if (position == 0 && page.getId() == mViewPager.getCurrentItem() && page.getId() == mRoomPosition
                        && mRoomContainer.getParent() != page) {
                    // 这里在布局过程中，挪动 View 放到下一轮
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            placeContainer(mRoomPosition);
                        }
                    });
                }
            }
        });
        showRoom(start);
    }

    /** 读出房间列表，返回要进入的下标 */
    private int readRooms() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle gives null data, which leaves mList empty.
        Parcelable data = bundle == null ? null : bundle.getParcelable("data");
        int pos = 0;
        if (data instanceof HnLiveListModel) {
            HnLiveListModel model = (HnLiveListModel) data;
            if (model.getList() != null) {
                int index = 0;
                for (HnLiveListModel.LiveListBean bean : model.getList()) {
                    // Maps the caller's pos onto the filtered list. The entry at that raw index
                    // gets the count of beans kept so far. With [A, null, C] and pos 2, A is kept,
                    // null is skipped, and pos becomes 1, which is C. If the entry at pos is
                    // itself dropped, pos points at the next kept bean or falls out of range.
                    if (index++ == model.getPos()) pos = mList.size();
                    if (bean != null && !TextUtils.isEmpty(bean.getUid())) mList.add(bean);
                }
            }
        } else if (data instanceof HnLiveRoomInfoBean) {
            HnLiveRoomInfoBean room = (HnLiveRoomInfoBean) data;
            if (room.getAnchor() != null && !TextUtils.isEmpty(room.getAnchor().getUid())) {
                // A room without live data gets a null down URL; startPlay then only logs, and
                // nothing plays.
                mList.add(new HnLiveListModel.LiveListBean(room.getLive() == null ? null : room.getLive().getDown_url(),
                        room.getAnchor().getUid(), room.getAnchor().getAvatar()));
            }
        }
        // Out-of-range positions fall back to the first room.
        return pos < 0 || pos >= mList.size() ? 0 : pos;
    }

    private HnLiveListModel.LiveListBean roomAt(int position) {
        // Requires a non-empty list and a non-negative position; showRoom checks the first before
        // calling.
        return mList.get(position % mList.size());
    }

    /** 进入 position 页的房间（同一页只进一次） */
    private void showRoom(int position) {
        if (isFinishing() || mList.isEmpty()) return;
        // Placement runs before the same-position check, so selecting the current page again still
        // re-attaches the container when needed.
        placeContainer(position);
        // Reselecting the page already owned does not restart the stream.
        if (position == mRoomPosition) return;
        mRoomPosition = position;
        HnLiveListModel.LiveListBean bean = roomAt(position);
        HnLogUtils.i(TAG, "进入直播间:" + bean.getUid());
        // The old stream is stopped before the new one starts, and the mask is hidden and given
        // the new anchor's avatar.
        stopPlay();
        mMask.setVisibility(View.GONE);
        mMask.setImageURI(bean.getAvator());
        if (mFragment == null) {
            mFragment = HnAudienceInfoFragment.newInstance(bean);
            // State loss is allowed because the fragment is never restored (see
            // onSaveInstanceState), and page selection may come after state is saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commitAllowingStateLoss();
        } else {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Update_Room_Info, bean));
        }
        startPlay(bean.getDown_url());
    }

    /** 房间容器放进 position 页（盖在该页的遮罩上）；页面还没建出来时先盖在整个界面上 */
    private void placeContainer(int position) {
        ViewGroup target = mRoot;
        // The code assumes each page view's id equals its adapter position. When that page has not
        // been created yet, the container covers the whole screen on mRoot instead.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View child = mViewPager.getChildAt(i);
            if (child.getId() == position && child instanceof ViewGroup) {
                target = (ViewGroup) child;
                break;
            }
        }
        if (mRoomContainer.getParent() == target) return;
        // A view may have only one parent, so it must be removed from its old one before addView,
        // which otherwise throws.
        if (mRoomContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        target.addView(mRoomContainer, lp);
    }

    private void startPlay(String url) {
        // Cleared up front so Pull_Live_Success can follow only from PLAY_BEGIN of the new stream.
        mPullSuccess = false;
        if (TextUtils.isEmpty(url)) {
            HnLogUtils.i(TAG, "没有拉流地址");
            return;
        }
        String u = url.trim();
        int type = u.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        if (mLivePlayer.startPlay(u, type) != 0) showPullFail();
    }

    /** 停止播放（换房、主播下播、离开） */
    public void stopPlay() {
        mPullSuccess = false;
        if (mLivePlayer != null) mLivePlayer.stopPlay(true);
    }

    private void showPullFail() {
        if (isFinishing()) return;
        // show() can throw IllegalStateException after state has been saved. Here it is only
        // logged, and no dialog appears.
        try {
            HnAudPullFailDialog.newInstance().show(getSupportFragmentManager(), "HnAudPullFailDialog");
        } catch (IllegalStateException e) {
            HnLogUtils.i(TAG, "拉流失败提示未显示:" + e.getMessage());
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            mPullSuccess = true;
            // The payload 0 is used on both posts of Pull_Live_Success in this class.
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Pull_Live_Success, 0));
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            mPullSuccess = false;
            showPullFail();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * MAIN thread mode lets the mask and the player be touched safely from events posted on any
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnLiveEvent event) {
        if (event == null || isFinishing()) return;
        String type = event.getType();
        if (HnLiveConstants.EventBus.Show_Mask.equals(type)) {
            mMask.setVisibility(View.VISIBLE);
        } else if (HnLiveConstants.EventBus.Hide_Mask.equals(type)) {
            mMask.setVisibility(View.GONE);
        } else if (HnLiveConstants.EventBus.Scroll_viewPager.equals(type)) {
            if (Boolean.TRUE.equals(event.getObj())) {
                // 房间信息到了：流早已拉起时再通知一次，直播间据此处理付费模式
                if (mPullSuccess) {
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Pull_Live_Success, 0));
                }
            } else {
                // 进不了房间（主播已离开等）
                stopPlay();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Once the fragment is added, the back key is handed to it and this activity does not
        // finish here.
        if (mFragment != null && mFragment.isAdded()) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Live_Back, 0));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The room fragment is not restored: its container is only attached once a page is chosen,
     * so getInitData builds the room again from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.remove("android:support:fragments");
    }

    @Override
    protected void onDestroy() {
        // Unregistering unconditionally matches onCreateNew, which always registers.
        EventBus.getDefault().unregister(this);
        // Drops any placeContainer run still waiting, so none touches views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mLivePlayer != null) {
            // The listener is cleared before stopping so no play event reaches the destroyed
            // activity.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
