/*
 * Shows a list of videos, passed in through the launching intent, as vertically swiped pages, and
 * fetches more from the server when the last one is reached. getInitData reads the list, the start
 * index, the page number, and either a user id or (when uid is "-1") an activity id and type, then
 * builds the pager. The page transformer notices when a page has settled and moves the single
 * shared room container, which holds one detail fragment, onto that page. Reaching the last item
 * fires either the vote-video request or the user-video request, and requestSuccess appends the
 * results. EventBus messages for likes, shares and votes update the shared list and post it back
 * out.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.base.HnStatisticsBaseActivity;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.widget.viewpager.HnVerticalScrollViewPager;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnVideosViewpager;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.biz.user.vote.HnVoteVideoBiz;
import com.selvitec.xyhlive.fragment.HnVideoDetailFragment;
import com.selvitec.xyhlive.model.HnMyVideoMode;
import com.selvitec.xyhlive.model.HnVoteVideoMode;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives results from both request helpers through requestSuccess, which tells them apart by the
 * type string.
 */
public class HnMyVideoActivityDetail extends HnStatisticsBaseActivity implements BaseRequestStateListener {

    @BindView(R.id.view_pager)
     HnVerticalScrollViewPager mVerticalViewPager;
    /**
     * Backing list for the pages; the same reference is posted in every EventBus message this
     * class sends.
     */
    private List<HnMyVideoBean.MyVideos.MyVideoDetail> myVideoDetailList;
    private HnVideosViewpager mPagerAdapter;

    /**
     * Page number sent with the next load-more request; it only goes up after a non-empty page
     * arrives.
     */
    private int curPage;
    /**
     * "-1" selects the vote-video source with actId/actType; any other value is sent as the user
     * id for the user's video list.
     */
    private String uid;
    private String actId;
    private String actType;
    /**
     * Starts as the index from the intent, then holds the index of the page the room container was
     * last loaded onto.
     */
    private int curPosition;

    private FragmentManager mFragmentManager;
    /**
     * Index last reported by onPageSelected; the transformer loads a page only when that page's id
     * equals this value.
     */
    private int mCurrentItem = 0;
    /**
     * Index whose page currently holds the room container; -1 means none, so the first settled
     * page always passes the check.
     */
    private int mRoomUid = -1;
    /**
     * False until the detail fragment has been added; after that, page changes reuse it through an
     * Update_Room_Info event.
     */
    private boolean mInit = false;
    /**
     * One inflated view that moves from page to page, so it has to be detached before it is added
     * elsewhere, or addView throws.
     */
    private FrameLayout mRoomContainer;
    private FrameLayout mFragmentContainer;
    private HnVideoDetailBiz hnVideoDetailBiz;
    private HnVoteVideoBiz hnVoteVideoBiz;
    private HnVideoDetailFragment hnVideoDetailFragment;

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_audience_layout1;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void getInitData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the caller must put a Serializable List of video details under
            // "returnData".
            myVideoDetailList = (List<HnMyVideoBean.MyVideos.MyVideoDetail>) bundle.getSerializable("returnData");
            curPosition = bundle.getInt("position");
            curPage = bundle.getInt("curPage");
            uid = bundle.getString("uid");
            // actId and actType are only read in the "-1" case because only the vote-video request
            // uses them.
            if (uid.equals("-1")) {
                actId = bundle.getString("actId");
                actType = bundle.getString("actType");
            }

            // The pager is only built when the start index falls inside the list; otherwise no
            // page is shown.
            if (myVideoDetailList != null && curPosition < myVideoDetailList.size()) {
                initViewPager();
            }

        }
        // Both helpers report back to this activity, so requestSuccess must handle both response
        // types.
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        hnVideoDetailBiz.setRegisterListener(this);

        hnVoteVideoBiz = new HnVoteVideoBiz(this);
        hnVoteVideoBiz.setRegisterListener(this);


        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

    }

    private boolean ifFirstPerform = true;

    private void initViewPager() {
        // Only records the selected index; the actual loading waits for the transformer to see the
        // page settle.
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                HnLogUtils.i(TAG, "onPageSelected:" + position);
                mCurrentItem = position;
            }
        });
        // The transformer runs for each visible page while it scrolls, and position 0 means the
        // page is fully in view. For example, after a swipe from index 2 to 3, onPageSelected sets
        // mCurrentItem to 3; when the page with id 3 reaches 0 and mRoomUid is 2, the container
        // leaves page 2 and is loaded onto page 3. The check treats a page's view id as its list
        // index.
        mVerticalViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                ViewGroup page = (ViewGroup) view;
                HnLogUtils.i(TAG, "page.id == " + view.getId() + ", position == " + position);
                int id = page.getId();
                if (id == mCurrentItem && position == 0 && mCurrentItem != mRoomUid) {
                    if (mRoomContainer.getParent() != null && mRoomContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mRoomContainer.getParent()).removeView(mRoomContainer);
                    }
                    // On the first load only, the intent's start index replaces mCurrentItem.
                    if (ifFirstPerform) {
                        mCurrentItem = curPosition;
                        ifFirstPerform = false;
                    }
                    loadVideoAndChatRoom(page, mCurrentItem);
                }
            }
        });

        mPagerAdapter = new HnVideosViewpager(myVideoDetailList);
        mVerticalViewPager.setAdapter(mPagerAdapter);
        if (ifFirstPerform) {
            // Jumps to the start index before any page settles, so the first load happens there.
            mVerticalViewPager.setCurrentItem(curPosition);
        }
    }

    /**
     * 加载视频和聊天室
     */
    private void loadVideoAndChatRoom(ViewGroup page, int position) {
        // curPosition now tracks the loaded page, which decides the load-more check below.
        curPosition = position;
        HnLogUtils.i(TAG, "当前加载的位置:" + curPosition + "--->" + position);
        // Keeps the pager on the loaded index, which matters when the first-load override changed
        // it.
        mVerticalViewPager.setCurrentItem(curPosition);

        HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail = myVideoDetailList.get(curPosition);
        // Prefetch when the final item is shown. With 10 items, loading index 9 requests page
        // curPage from whichever source uid selects.
        if (curPosition == myVideoDetailList.size() - 1) {
            if (uid.equals("-1")) {
                hnVoteVideoBiz.requestVoteVideoList(actId, actType, curPage);
            } else {
                hnVideoDetailBiz.getVideoList(curPage, uid);
            }
        }

        // The first load adds the fragment to the container inside the room view;
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        if (!mInit) {
            hnVideoDetailFragment = new HnVideoDetailFragment(myVideoDetailList.get(position));
            mFragmentManager.beginTransaction().add(mFragmentContainer.getId(), hnVideoDetailFragment).commitAllowingStateLoss();
            mInit = true;
        } else {
            // Later loads keep the same fragment and send it the new item through the event
            // instead.
            HnLiveEvent event = new HnLiveEvent(0, HnLiveConstants.EventBus.Update_Room_Info, myVideoDetailList.get(position));
            EventBus.getDefault().post(event);
        }
        // onEventBusCallBack looks items up by the event's pos, which has to be a list index like
        // this one.
        hnVideoDetailFragment.setCurPosition(curPosition);
        // Safe to add only because the transformer detached the container from its old parent
        // first.
        page.addView(mRoomContainer);
        // Recording the index stops the transformer from loading the same page again while it
        // stays at 0.
        mRoomUid = position;
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        // For each of the three types, the item at index getPos gets the String in obj, and the
        // whole list is posted back under the matching Update_ type. A pos outside the list
        // changes nothing, but the update is still posted.
        if (eventBusBean != null) {

            if ("Support_Video".equals(eventBusBean.getType())) {
                for (int i = 0; i < myVideoDetailList.size(); i++) {
                    if (i == eventBusBean.getPos()) {
                        myVideoDetailList.get(i).setAdmirableCount((String) eventBusBean.getObj());
                    }
                }
                EventBus.getDefault().post(new EventBusBean(0, "Update_Support_Video_Number", myVideoDetailList));

            } else if ("Share_Video".equals(eventBusBean.getType())) {
                for (int i = 0; i < myVideoDetailList.size(); i++) {
                    if (i == eventBusBean.getPos()) {
                        myVideoDetailList.get(i).setShareCount((String) eventBusBean.getObj());
                    }
                }
                EventBus.getDefault().post(new EventBusBean(0, "Update_Share_Video_Number", myVideoDetailList));

            } else if ("Send_Vote_Success".equals(eventBusBean.getType())) {
                for (int i = 0; i < myVideoDetailList.size(); i++) {
                    if (i == eventBusBean.getPos()) {
                        myVideoDetailList.get(i).setVotes((String) eventBusBean.getObj());
                    }
                }
                EventBus.getDefault().post(new EventBusBean(0, "Update_Vote_Number", myVideoDetailList));
            }
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String type, String successMsg, Object obj) {
        // Both branches work the same way. A code of 200 with items appends them, refreshes the
        // adapter, increments curPage and posts Load_More_Video. For example, 10 items from page 1
        // grow the list by 10 and post page 2. An empty page shows a "no more" toast, and any
        // other code shows the server's message.
        if (type.equals("video_list")) {
            HnMyVideoMode hnMyVideoMode = (HnMyVideoMode) obj;
            if (hnMyVideoMode.getC() == 200) {
                if (hnMyVideoMode.getD().getVideo_list().getItems().size() > 0) {
                    for (HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail : hnMyVideoMode.getD().getVideo_list().getItems()) {
                        myVideoDetailList.add(myVideoDetail);
                    }
                    mPagerAdapter.notifyDataSetChanged();
                    // Not incremented on an empty page, so the next request at the end asks for
                    // the same page again.
                    curPage++;
                    EventBus.getDefault().post(new EventBusBean(curPage, "Load_More_Video", myVideoDetailList));
                } else {
                    HnToastUtils.showCenterToast("没有更多视频了");
                }
            } else {
                HnToastUtils.showToastShort(hnMyVideoMode.getMsg());
            }
        } else if (type.equals("vote_video_list")) {
            HnVoteVideoMode hnVoteVideoMode = (HnVoteVideoMode) obj;
            if (hnVoteVideoMode.getC() == 200) {
                if (hnVoteVideoMode.getD().getItems().size() > 0) {
                    for (HnMyVideoBean.MyVideos.MyVideoDetail myVideoDetail : hnVoteVideoMode.getD().getItems()) {
                        myVideoDetailList.add(myVideoDetail);
                    }
                    mPagerAdapter.notifyDataSetChanged();
                    curPage++;
                    EventBus.getDefault().post(new EventBusBean(curPage, "Load_More_Video", myVideoDetailList));
                } else {
                    HnToastUtils.showCenterToast("没有更多视频了");
                }
            } else {
                HnToastUtils.showToastShort(hnVoteVideoMode.getMsg());
            }
        }
    }

    @Override
    public void requestFail(String type, int errorCode, String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in getInitData so this activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setShowBack(false);
        setShowTitleBar(false);
        // Passes the activity to the pager before any pages are built.
        mVerticalViewPager.setActivity(this);
        mFragmentManager = getSupportFragmentManager();
        // Inflated without a parent, so the container starts detached and can be added to
        // whichever page loads first.
        mRoomContainer = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.live_view_audience_room_layout, null);
        // The detail fragment goes into this inner container, so it travels with the room view
        // from page to page.
        mFragmentContainer = (FrameLayout) mRoomContainer.findViewById(R.id.fragment_container);

    }
}
