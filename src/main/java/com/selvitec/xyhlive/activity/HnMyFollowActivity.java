/*
 * Shows the accounts the signed-in user follows as a paged pull-to-refresh list, with a follow
 * toggle on each row. mPage tracks which page to fetch: getInitData, onReload and pull-down set it
 * to 1, and pull-up raises it. HnFollowBiz returns list and toggle results to requestSuccess and
 * requestFail by request code. The follow icon either follows directly or opens a confirmation
 * dialog, and a "Cancle_Follow" EventBusBean starts the unfollow. HnFollowEvent broadcasts update
 * matching rows, and EventBus registration runs from onCreateNew until onDestroy.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyFollowAdapter;
import com.selvitec.xyhlive.biz.user.follow.HnFollowBiz;
import com.selvitec.xyhlive.model.HnMyFocusModel;
import com.selvitec.xyhlive.model.bean.HnMyFocusBean;
import com.selvitec.xyhlive.widget.dialog.HnCancleFollowDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作用：我的关注
 */
public class HnMyFollowActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    /**
     * These views are assigned by HnMyFollowActivity_ViewBinding and nulled by its unbind. That is
     * why the callbacks check loading for null before touching any view.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;

    @BindView(R.id.loading)
    HnLoadingLayout loading;

    private HnNotLiveUserDetailDialog mHnUserDetailDialog;
    private HnFollowBiz mHnFollowBiz;
    private HnMyFollowAdapter mAdapter;
    /**
     * The 1-based page last requested. A value of 1 makes a response replace the rows, and higher
     * values append. A failed later page lowers it by one.
     */
    private int mPage = 1;
    private HnCancleFollowDialog mHnCancleFollowDialog;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.my_follow));
        EventBus.getDefault().register(this);
        loading.setStatus(4);
        loading.setOnReloadListener(this);
        // Created before initRefreshView, whose handlers call it. setRegisterListener sends all
        // responses back to this activity's callbacks.
        mHnFollowBiz = new HnFollowBiz(this);
        mHnFollowBiz.setRegisterListener(this);
        initRefreshView();
    }

    @Override
    public void getInitData() {
        // Restarting at page 1 makes the next response replace the list. onReload also goes
        // through here.
        mPage = 1;
        mHnFollowBiz.requestFollow(mPage);
    }


    private void initRefreshView() {
        mAdapter = new HnMyFollowAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised first so requestSuccess appends. For example, after pages 1 to 3, pull-up
                // asks for 4, and a failure returns mPage to 3.
                mPage++;
                mHnFollowBiz.requestFollow(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnFollowBiz.requestFollow(mPage);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HnMyFocusBean.UserListBean.ItemsBean itemsBean = (HnMyFocusBean.UserListBean.ItemsBean) adapter.getItem(position);
                // The current user's id is read from preferences, defaulting to an empty string,
                // and passed to the detail dialog with the followed account's id.
                String uid = HnPrefUtils.getString("UID", "");
                mHnUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, itemsBean.getId(), uid);
                mHnUserDetailDialog.setActvity(HnMyFollowActivity.this);
                mHnUserDetailDialog.show(getSupportFragmentManager(), "HnUserDetailDialog");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HnMyFocusBean.UserListBean.ItemsBean itemsBean = (HnMyFocusBean.UserListBean.ItemsBean) adapter.getItem(position);
                // Skips the tap when the adapter has no item for this position.
                if (itemsBean == null) {
                    return;
                }

                final String id = itemsBean.getId();
                switch (view.getId()) {
                    case R.id.iv_follow:
                        // The flag is compared as a string. "1" asks for confirmation before
                        // unfollowing, and "0" calls addFollow with the row id and position. Other
                        // values are ignored.
                        if ("1".equals(itemsBean.getIs_follow())) {
                            mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(id, position);
                            mHnCancleFollowDialog.show(getSupportFragmentManager(), "mHnCancleFollowDialog");
                        } else if ("0".equals(itemsBean.getIs_follow())) {
                            mHnFollowBiz.addFollow(id, position);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void requesting() {
        // Shows a progress message during each request. done() in the callbacks closes it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestCode, String msg, Object object) {
        if (loading == null) {
            return;
        }
        done();
        // On any success, the loading layout goes to state 0 before the request code is checked.
        setLoadViewState(0, loading);
        if ("follow_list".equals(requestCode)) {
            closeRefresh(mRefreshView);
            HnMyFocusModel model = (HnMyFocusModel) object;
            // A null model, d, or user_list, or no items, counts as an empty page. On page 1 this
            // shows state 1, and on later pages the existing rows remain.
            if (model == null || model.getD() == null || (model.getD().getUser_list() == null || (model.getD().getUser_list().getItems().size() <= 0))) {
                if (mPage == 1) {
                    setLoadViewState(1, loading);
                }
            } else {
                List<HnMyFocusBean.UserListBean.ItemsBean> items = model.getD().getUser_list().getItems();
                if (mPage == 1) {
                    mAdapter.setNewData(items);
                } else {
                    mAdapter.addData(items);
                }

            }
        } else if ("cancelFollow".equals(requestCode)) {
            // object is the row position unboxed to an int. Only that row's flag becomes "0" and
            // only that row is redrawn.
            int position = (int) object;
            mAdapter.getItem(position).setIs_follow("0");
            mAdapter.notifyItemChanged(position);
        } else if ("addFollow".equals(requestCode)) {
            int position = (int) object;
            mAdapter.getItem(position).setIs_follow("1");
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void requestFail(String code, int netcode, String msg) {
        if (loading == null) {
            return;
        }
        // A list failure on page 1 is shown in the loading layout, and netcode 2 picks a different
        // state there. Later pages show a toast and step mPage back so the page is requested again.
        if ("follow_list".equals(code)) {
            done();
            closeRefresh(mRefreshView);
            if (mPage == 1) {
                if (netcode == 2) {
                    setLoadViewState(3, loading);
                } else {
                    setLoadViewState(1, loading);
                }
            } else {
                mPage--;
                HnToastUtils.showToastShort(msg);

            }
        } else {
            // Failed follow or unfollow calls just hide the progress and show the message, without
            // changing any row.
            done();
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void onReload(View v) {
        // A retry from the loading layout reloads from page 1.
        getInitData();
    }

    /***************************************************************************************************************
     * EventBus回调
     **************************************************************************************************************/

    @Subscribe
    public void onEventBusCallBack(HnFollowEvent event) {
        if (event == null) return;
        String uid = event.getUid();
        boolean isFollow = event.isFollow();
        // Ignores events with no uid, or events that arrive before the adapter is created.
        if (TextUtils.isEmpty(uid) || mAdapter == null) return;
        List<HnMyFocusBean.UserListBean.ItemsBean> ListFollow = mAdapter.getData();
        for (int i = 0; i < ListFollow.size(); i++) {
            // The loop stops at the first row whose id equals uid. For example, an event for "7"
            // with isFollow true sets that row's flag to "1", and setNewData with the same list
            // redraws it.
            if (uid.equals(ListFollow.get(i).getId())) {
                if (isFollow) {
                    ListFollow.get(i).setIs_follow("1");
                } else {
                    ListFollow.get(i).setIs_follow("0");
                }
                mAdapter.setNewData(ListFollow);
                break;
            }
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean == null) return;
        // Only events typed "Cancle_Follow" act here. Their pos and their String obj id are passed
        // to cancelFollow, and the answer returns as "cancelFollow" in requestSuccess.
        if ("Cancle_Follow".equals(eventBusBean.getType())) {
            int position = eventBusBean.getPos();
            String id = (String) eventBusBean.getObj();
            mHnFollowBiz.cancelFollow(id, position);
        }
    }

    /**
     * 清除绑定事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateNew, so no further events are delivered once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
