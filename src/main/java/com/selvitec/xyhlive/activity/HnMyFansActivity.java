/*
 * Shows the signed-in user's fans as a paged list in a pull-to-refresh RecyclerView and lets each
 * row be followed back or unfollowed. mPage is the shared page cursor: initial load, reload and
 * pull-to-refresh set it to 1, and load-more raises it. HnFansBiz sends every result back through
 * requestSuccess or requestFail, keyed by a request code. Tapping a row's follow icon calls
 * addFollow directly or opens a confirmation dialog, while a "Cancle_Follow" EventBusBean triggers
 * cancelFollow. EventBus registration in onCreateNew is paired with unregistration in onDestroy.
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
import com.selvitec.xyhlive.adapter.HnMyFansAdapter;
import com.selvitec.xyhlive.biz.user.fans.HnFansBiz;
import com.selvitec.xyhlive.model.HnMyFansBean;
import com.selvitec.xyhlive.model.HnMyFansModel;
import com.selvitec.xyhlive.widget.dialog.HnCancleFollowDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作用：我的粉丝
 */
public class HnMyFansActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener {


    /**
     * These three views are filled in by HnMyFansActivity_ViewBinding, and its unbind sets them
     * back to null, so the request callbacks return early when loading is null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    HnLoadingLayout loading;


    private HnNotLiveUserDetailDialog mHnUserDetailDialog;
    private HnFansBiz mHnFansBiz;
    private HnMyFansAdapter mAdapter;
    private HnCancleFollowDialog mHnCancleFollowDialog;
    /**
     * A 1-based page of the list request. Page 1 replaces the adapter data, and a higher page
     * appends to it. Refresh and getInitData reset it to 1, load-more raises it before the
     * request, and a failed later page lowers it again.
     */
    private int mPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.my_fans));
        EventBus.getDefault().register(this);
        loading.setStatus(4);
        loading.setOnReloadListener(this);
        // The biz has to exist before initRefreshView installs handlers that call it. Setting this
        // as the listener routes every response to requestSuccess or requestFail.
        mHnFansBiz = new HnFansBiz(this);
        mHnFansBiz.setBaseRequestStateListener(this);
        initRefreshView();
    }

    @Override
    public void getInitData() {
        // Resetting to 1 makes requestSuccess replace the list instead of appending. onReload uses
        // this same path.
        mPage = 1;
        mHnFansBiz.requestFans(mPage);
    }


    private void initRefreshView() {
        mAdapter = new HnMyFansAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request so the response sees mPage > 1 and appends. For
                // example, with pages 1 and 2 shown, this requests page 3. If that request fails,
                // requestFail puts mPage back to 2.
                mPage++;
                mHnFansBiz.requestFans(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnFansBiz.requestFans(mPage);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HnMyFansBean.UserListBean.ItemsBean itemsBean = (HnMyFansBean.UserListBean.ItemsBean) adapter.getItem(position);
                // The current user's id comes from preferences and defaults to an empty string. It
                // is passed to the detail dialog with the tapped fan's id.
                String uid = HnPrefUtils.getString("UID", "");
                mHnUserDetailDialog = HnNotLiveUserDetailDialog.newInstance(1, itemsBean.getId(), uid);
                mHnUserDetailDialog.setActvity(HnMyFansActivity.this);
                mHnUserDetailDialog.show(getSupportFragmentManager(), "HnUserDetailDialog");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HnMyFansBean.UserListBean.ItemsBean itemsBean = (HnMyFansBean.UserListBean.ItemsBean) adapter.getItem(position);
                // Guards against a null item for the tapped position before its id and follow flag
                // are read.
                if (itemsBean == null) {
                    return;
                }
                final String id = itemsBean.getId();
                switch (view.getId()) {
                    case R.id.iv_follow:
                        // is_follow is a string flag. "1" opens the unfollow confirmation with the
                        // row's id and position, and "0" follows straight away. Any other value
                        // does nothing.
                        if ("1".equals(itemsBean.getIs_follow())) {
                            mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(id, position);
                            mHnCancleFollowDialog.show(getSupportFragmentManager(), "mHnCancleFollowDialog");
                        } else if ("0".equals(itemsBean.getIs_follow())) {
                            mHnFansBiz.addFollow(id, position);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void requesting() {
        // Shows the progress text while a request runs. Each callback below calls done() to pair
        // with it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestCode, String msg, Object object) {
        if (loading == null) {
            return;
        }
        done();
        // Every successful response first puts the loading layout into state 0, whatever its
        // request code.
        setLoadViewState(0, loading);
        if ("fans_list".equals(requestCode)) {
            closeRefresh(mRefreshView);
            HnMyFansModel model = (HnMyFansModel) object;
            // The page counts as empty if the model, its d, its user_list, or the item list has
            // nothing. An empty first page puts the loading layout into state 1, and an empty
            // later page leaves the shown list unchanged.
            if (model == null || model.getD() == null || (model.getD().getUser_list() == null || (model.getD().getUser_list().getItems().size() <= 0))) {
                if (mPage == 1) {
                    setLoadViewState(1, loading);
                }
            } else {
                List<HnMyFansBean.UserListBean.ItemsBean> items = model.getD().getUser_list().getItems();
                if (mPage == 1) {
                    mAdapter.setNewData(items);
                } else {
                    mAdapter.addData(items);
                }

            }
        } else if ("cancelFollow".equals(requestCode)) {
            // object is unboxed as the row position. Only that row's flag is set to "0", and only
            // that row is redrawn.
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
        // A list failure on page 1 is shown in the loading layout, and netcode 2 selects a
        // different state there. Failures on later pages show a toast and step the page back.
        if ("fans_list".equals(code)) {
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
            // Any other failed request, such as follow or unfollow, only hides the progress and
            // shows the message. The rows stay as they were.
            done();
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void onReload(View v) {
        // Retrying from the loading layout starts again at page 1.
        getInitData();
    }

    /**************************************************
     * EventBus回调
     **************************************************/

    @Subscribe
    public void onEventBusCallBack(HnFollowEvent event) {
        if (event == null) return;
        String uid = event.getUid();
        boolean isFollow = event.isFollow();
        // Needs a non-empty uid and an adapter that exists, because the adapter is created in
        // onCreateNew.
        if (TextUtils.isEmpty(uid) || mAdapter == null) return;
        List<HnMyFansBean.UserListBean.ItemsBean> ListFollow = mAdapter.getData();
        for (int i = 0; i < ListFollow.size(); i++) {
            // Only the first row whose id matches is updated. For example, for uid "42" with
            // isFollow false, the row with id "42" gets flag "0". Passing the same list back to
            // setNewData redraws it.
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
        // Only the "Cancle_Follow" type is handled. Its pos and its obj, cast to the String id, go
        // to cancelFollow, and the result comes back through requestSuccess as "cancelFollow".
        if ("Cancle_Follow".equals(eventBusBean.getType())) {
            int position = eventBusBean.getPos();
            String id = (String) eventBusBean.getObj();
            mHnFansBiz.cancelFollow(id, position);
        }
    }

    /**
     * 清除绑定事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, paired with the register in onCreateNew, stops events from reaching
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
