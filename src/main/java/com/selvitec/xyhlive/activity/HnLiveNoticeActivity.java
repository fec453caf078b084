/*
 * Shows a paged list of users, each with its own live-notification flag, under a header checkbox
 * that turns every notification on or off. All requests go through HnStartLiveRemindBiz. Their
 * results come back to requestSuccess or requestFail, which tell the two kinds apart by the tags
 * "live_notice_list" and "set_live_notice". A row click is posted over EventBus to
 * onEventBusCallBack, which sends the single-user request with the row position; that position
 * returns as obj so the matching row can be updated. The handlers share mPage, list and isOpen,
 * and list is what the adapter is handed after every change.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnLiveNoticeAdapter;
import com.selvitec.xyhlive.biz.live.startLiveRemind.HnStartLiveRemindBiz;
import com.selvitec.xyhlive.model.HnLiveNoticeModel;
import com.selvitec.xyhlive.model.bean.HnLiveNoticeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * onReload comes from the loading layout's retry, and requesting, requestSuccess and requestFail
 * come from the biz object once this activity is set as its listener.
 */
public class HnLiveNoticeActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    private HnLiveNoticeAdapter mAdapter;
    private HnStartLiveRemindBiz mHnStartLiveRemindBiz;
    private TextView tvIfAllOpen;
    private TextView tvNoticeHint;
    private CheckBox mTbNotice;
    /**
     * Holds every row loaded so far across pages; it is reset only when page 1 arrives.
     */
    private List<HnLiveNoticeBean.UserListBean.ItemsBean> list = new ArrayList<>();
    private List<HnLiveNoticeBean.UserListBean.ItemsBean> emptyList = new ArrayList<>();
    /**
     * Next page to ask for; it starts at 1 and moves on only after a page that brought rows.
     */
    private int mPage = 1;
    /**
     * Mirrors the header checkbox, and is the state the header click acts on and the state a
     * failed set request restores.
     */
    private boolean isOpen = false;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mLoading.setStatus(4);
        setTitle(R.string.str_live_notice);
        // Needed so the Set_Live_Notify events posted by row clicks reach onEventBusCallBack; it
        // is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setShowBack(true);
        initRefreshView();
        mHnStartLiveRemindBiz = new HnStartLiveRemindBiz(this);
        // Routes every result of this biz object to requestSuccess and requestFail below.
        mHnStartLiveRemindBiz.setBaseRequestStateListener(this);
    }

    @Override
    public void getInitData() {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        mPage = 1;
        mHnStartLiveRemindBiz.requestToLiveNoticeList(mPage);
    }

    private void initRefreshView() {
        mAdapter = new HnLiveNoticeAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        // The header is inflated by hand, so its views are looked up from it here rather than
        // bound with @BindView.
        View view = View.inflate(this, R.layout.header_live_notice, null);
        mAdapter.setHeaderView(view);
        tvNoticeHint = (TextView) view.findViewById(R.id.tv_notice_hint);
        tvIfAllOpen = (TextView) view.findViewById(R.id.tvIfAllOpen);
        mTbNotice = (CheckBox) view.findViewById(R.id.tb_notice);
        mRecyclerview.setAdapter(mAdapter);
        mTbNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is chosen from isOpen, not from the checkbox's own toggled state. A
                // null id with position -1 marks a bulk request, and the -1 comes back as obj in
                // requestSuccess.
                if (isOpen) {
                    // 已经是全部开启，点击全关
                    mHnStartLiveRemindBiz.requestToSetLiveNoticeWay(null, 1, "close", -1);
                } else {
                    mHnStartLiveRemindBiz.requestToSetLiveNoticeWay(null, 1, "open", -1);
                }
            }
        });

        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // mPage already points past the last non-empty page, so load-more asks for the
                // next one.
                mHnStartLiveRemindBiz.requestToLiveNoticeList(mPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnStartLiveRemindBiz.requestToLiveNoticeList(mPage);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An is_notify of "1" means the row is on, so the click asks to close it; for
                // example, row 3 with "1" posts (3, "Set_Live_Notify", "close").
                if ("1".equalsIgnoreCase(((HnLiveNoticeBean.UserListBean.ItemsBean) adapter.getItem(position)).getIs_notify())) {
                    EventBus.getDefault().post(new EventBusBean(position, "Set_Live_Notify", "close"));
                } else {
                    EventBus.getDefault().post(new EventBusBean(position, "Set_Live_Notify", "open"));
                }
            }
        });
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String tag, String flag, Object obj) {
        // mLoading is null once the bindings are cleared, so a response arriving after that is
        // ignored.
        if (mLoading == null) {
            return;
        }
        done();
        setLoadViewState(0, mLoading);
        if ("live_notice_list".equals(tag)) {//直播间通知列表
            closeRefresh(mRefreshView);
            HnLiveNoticeModel model = (HnLiveNoticeModel) obj;
            if (model != null && model.getD() != null) {
                HnLiveNoticeBean d = model.getD();
                HnLiveNoticeBean.UserListBean user_list = d.getUser_list();
                if (user_list != null && user_list.getItems() != null) {
                    List<HnLiveNoticeBean.UserListBean.ItemsBean> tempList = user_list.getItems();
                    // Clearing on page 1 makes a refresh replace the rows instead of adding to
                    // them.
                    if (mPage == 1) {
                        list.clear();
                    }
                    // An empty page leaves mPage unchanged, so the next load-more asks for it
                    // again; for example, page 1 with 10 rows sets mPage to 2, and an empty page 2
                    // leaves it at 2.
                    if (tempList != null && tempList.size() > 0) {
                        mPage++;
                    }
                    list.addAll(tempList);
                }
                // A server live_notify of "1" checks the header and shows the hint.
                if ("1".equalsIgnoreCase(d.getLive_notify())) {
                    mTbNotice.setChecked(true);
                    isOpen = true;
                    mAdapter.setNewData(list);
                    tvNoticeHint.setVisibility(View.VISIBLE);
                } else {
                    // mPage can still be 1 here only when the first page brought no rows. On later
                    // pages the header is unchecked only if this response carried rows, so an
                    // empty page leaves it as it was.
                    if (mPage == 1) {
                        isOpen = false;
                        mTbNotice.setChecked(false);
                    } else {
                        if (user_list != null && user_list.getItems() != null && user_list.getItems().size() > 0) {
                            isOpen = false;
                            mTbNotice.setChecked(false);
                        }
                    }
                    mAdapter.setNewData(list);
                }
            } else {
                // Only a first-page response without data switches the loading layout; later pages
                // keep the rows already shown.
                if (mPage == 1) {
                    setLoadViewState(1, mLoading);
                }
            }
        } else if ("set_live_notice".equals(tag)) {//设置直播间通知
            // obj is the position given to requestToSetLiveNoticeWay: -1 for the bulk request or a
            // row index for a single user.
            int pos = (int) obj;
            if (pos == -1) {//pos=-1代表全关或全开
                if ("close".equals(flag)) {
                    isOpen = false;
                    mTbNotice.setChecked(false);
                    // A bulk close marks every loaded row off locally instead of reloading the
                    // list.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIs_notify("0");
                    }
                    mAdapter.setNewData(list);
                } else {
                    isOpen = true;
                    mTbNotice.setChecked(true);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIs_notify("1");
                    }
                    mAdapter.setNewData(list);
                    tvNoticeHint.setVisibility(View.VISIBLE);
                }

            } else if (pos >= 0) {
                // Closing one row means not every row is on, so the header is always unchecked in
                // this branch.
                HnLiveNoticeBean.UserListBean.ItemsBean bean = mAdapter.getItem(pos);
                //设置指定用户的通知开启或关闭
                if ("close".equals(flag)) {
                    //  设置指定用户为关闭
                    bean.setIs_notify("0");
                    list.get(pos).setIs_notify("0");
                    mTbNotice.setChecked(false);
                    isOpen = false;
                } else {
                    //  设置指定用户为开启
                    bean.setIs_notify("1");
                    list.get(pos).setIs_notify("1");
                    // After one row opens, the header is checked only if no loaded row still reads
                    // "0"; for example, rows "1","0","1" with row 1 opened give all "1", so the
                    // header is checked.
                    boolean isAllopen = true;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIs_notify().equals("0")) {
                            isAllopen = false;
                        }
                    }
                    if (isAllopen) {
                        mTbNotice.setChecked(true);
                        isOpen = true;
                    } else {
                        mTbNotice.setChecked(false);
                        isOpen = false;
                    }
                }
                mAdapter.setNewData(list);
            }
        }
    }

    @Override
    public void requestFail(String tag, int type, String msg) {
        if (mLoading == null) {
            return;
        }
        done();
        if ("live_notice_list".equals(tag)) {//直播间通知列表
            // On page 1 a failure puts the loading layout into a state picked by type. Later pages
            // only show a toast, so the rows already loaded stay visible.
            if (mPage == 1) {   //刷新时弹出异常
                if (type == 2) {
                    setLoadViewState(3, mLoading);
                } else {
                    setLoadViewState(1, mLoading);
                }
            } else {
                HnToastUtils.showToastShort(msg);
            }
        } else if ("set_live_notice".equals(tag)) {//设置直播间通知
            HnToastUtils.showToastShort(msg);
            // Puts the header back to isOpen, undoing the toggle the click made by itself, and
            // redraws the rows so each one shows its stored flag again.
            mTbNotice.setChecked(isOpen);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReload(View v) {
        // A retry starts again from page 1.
        getInitData();
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            if ("Set_Live_Notify".equals(eventBusBean.getType())) {
                //设置单个用户直播通知
                int position = eventBusBean.getPos();
                String action = (String) eventBusBean.getObj();
                // Skips positions that no longer fall inside the adapter data.
                if (position < mAdapter.getData().size()) {
                    String id = mAdapter.getItem(position).getId();
                    // Type 0 with the user id and the row position; the position comes back as obj
                    // in requestSuccess.
                    mHnStartLiveRemindBiz.requestToSetLiveNoticeWay(id, 0, action, position);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus deliveries to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
