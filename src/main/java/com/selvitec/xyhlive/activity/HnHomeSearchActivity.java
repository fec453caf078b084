/*
 * Drives a user search screen: while the query box is empty it shows locally stored search
 * history, and once text is entered it pages through results from the /account/search endpoint.
 * Each debounced text change either reloads history or resets mPage to 1 and fetches page one.
 * Pulling to load more increments mPage and fetches the next page; that increment is rolled back
 * when the page is empty or fails. Follow and unfollow taps go through HnFollowBiz, whose results
 * come back to requestSuccess and update the tapped row. EventBus events keep follow flags in sync
 * and start unfollow requests.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.dialog.HnNotLiveUserDetailDialog;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnSearchAdapter;
import com.selvitec.xyhlive.adapter.HnSearchHistoryAdapter;
import com.selvitec.xyhlive.biz.user.follow.HnFollowBiz;
import com.selvitec.xyhlive.db.HnSearchHistoryHelper;
import com.selvitec.xyhlive.model.HnHomeSearchModel;
import com.selvitec.xyhlive.utils.HnDrawableSelectorUtil;
import com.selvitec.xyhlive.widget.dialog.HnCancleFollowDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as HnFollowBiz's request listener, so follow results arrive in requestSuccess
 * and requestFail.
 */
public class HnHomeSearchActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.search_tv_cancel)
    TextView mSearchCancel;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    @BindView(R.id.search_et)
    HnEditText mSearchEt;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.recycler_search)
    RecyclerView mRecyclerSearch;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mPtrRefresh;
    @BindView(R.id.rl_delete_history)
    RelativeLayout mRlDelete;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.rl_ti)
    RelativeLayout rlTi;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;
    /**
     * Last query taken from the text watcher or the search button; load-more sends it again with
     * the next page number.
     */
    private String mSearchContent;
    private HnSearchAdapter mSearchAdapter;
    private HnSearchHistoryAdapter mHistoryAdapter;
    /**
     * 1-based page last requested. Page 1 results replace the list and higher pages append. It is
     * stepped back when a later page returns nothing or fails, so the next pull asks for the same
     * page again.
     */
    private int mPage = 1;
    /**
     * Read once here and passed to the detail dialog, while the click handlers re-read UID on
     * every tap.
     */
    private String mOwnUid;
    //取关弹窗
    private HnCancleFollowDialog mHnCancleFollowDialog;
    private HnFollowBiz mHnFollowBiz;
    /**
     * Disposed in onDestroy so debounced callbacks stop touching views after the activity is gone.
     */
    private Disposable mTextDisposable;

    @Override
    public int getContentViewId() {
        return R.layout.activity_homesearch;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);

        HnDrawableSelectorUtil.getIntance().setPageColcor15RadioBg(mSearchEt);
        String name = HnUtils.getAccountName();
        mSearchEt.setHint(getString(R.string.search_hint) + name);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        HnSearchHistoryHelper.getInstance();
        mRecyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new HnSearchAdapter();
        mHistoryAdapter = new HnSearchHistoryAdapter();
        mHnFollowBiz = new HnFollowBiz(this);
        mHnFollowBiz.setRegisterListener(this);
        mOwnUid = HnPrefUtils.getString("UID", "");
        // Must run after both adapters are created, because it attaches click listeners to them.
        setListener();
    }

    private void setListener() {
        //刷新监听
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Advances the page before requesting; onFuzzySearch's callbacks undo this if the
                // page comes back empty or fails.
                mPage++;
                onFuzzySearch(mSearchContent);
            }
        });

        //搜索框监听
        mTextDisposable = RxTextView.textChanges(mSearchEt).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                mSearchContent = charSequence.toString();
                HnLogUtils.d("mSearchContent= " + mSearchContent);
                boolean isEmpty = TextUtils.isEmpty(mSearchContent);

                // An empty query shows the cancel button and history header with load-more off; a
                // non-empty one shows the search button with load-more on.
                mSearchCancel.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                mSearchTv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                mRlDelete.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                mPtrRefresh.setMode(isEmpty ? PtrFrameLayout.Mode.NONE : PtrFrameLayout.Mode.LOAD_MORE);

                if (isEmpty) {
                    //内容为空时展示搜索历史记录
                    getInitData();
                } else {
                    //搜索网络数据
                    mRecyclerSearch.setAdapter(mSearchAdapter);
                    // Each new query restarts at page 1, so its results replace the list. For
                    // example, typing "ab" after three pages of "a" were loaded sets mPage back
                    // from 3 to 1.
                    mPage = 1;
                    onFuzzySearch(mSearchContent);
                }
            }
        });

        //搜索历史记录item点击监听
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text triggers the debounced watcher, which runs the search. The term
                // is also written to history again.
                String nick = (String) adapter.getItem(position);
                mSearchEt.setText(nick);
                HnSearchHistoryHelper.getInstance().insert(nick);
            }
        });

        //搜索结果item点击监听
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean bean = (HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean) adapter.getItem(position);
                // Tapping a result records that user's nick in search history.
                HnSearchHistoryHelper.getInstance().insert(bean.nick);
                String uid = bean.id;
                String currentUid = HnPrefUtils.getString("UID", "");
                // Rows with no id, or the signed-in user's own row, open nothing.
                if (!TextUtils.isEmpty(uid) && !currentUid.equals(uid)) {
                    HnNotLiveUserDetailDialog dialog = HnNotLiveUserDetailDialog.newInstance(1, bean.id, mOwnUid);
                    dialog.setActvity(HnHomeSearchActivity.this);
                    dialog.show(getSupportFragmentManager(), "HnUserDetailDialog");
                }
            }
        });

        //关注点击事件
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Follow actions need a logged-in user; otherwise the login route opens instead.
                if (!HnLiveUtils.ifNeedLogin()) {
                    HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean bean = (HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean) adapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    String uid = bean.id;
                    String currentUid = HnPrefUtils.getString("UID", "");
                    if (!TextUtils.isEmpty(uid) && !currentUid.equals(uid)) {
                        switch (view.getId()) {
                            case R.id.iv_follow:
                                //点击关注、取关
                                if ("1".equals(bean.isFollow)) {

                                    mHnCancleFollowDialog = HnCancleFollowDialog.newInstance(uid, position);
                                    mHnCancleFollowDialog.show(getSupportFragmentManager(), "mHnCancleFollowDialog");
                                } else if ("0".equals(bean.isFollow)) {
                                    // The position travels with the request and comes back as pos
                                    // in requestSuccess, which uses it to find the row.
                                    mHnFollowBiz.addFollow(uid, position);
                                }
                                break;
                        }
                    }
                } else {
                    ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
                }
            }
        });
    }

    @Override
    public void requesting() {

    }

    @Override
    public void getInitData() {
        // This always switches to the history adapter. With history, the loading layout shows the
        // list (status 0); with none, status 1 with the not-found text.
        mRecyclerSearch.setAdapter(mHistoryAdapter);
        // Runs each time the watcher sees an empty query, so history is reread from storage on
        // every clear.
        ArrayList<String> historyLists = HnSearchHistoryHelper.getInstance().getHistoryLists();
        if (historyLists != null && historyLists.size() > 0) {
            mHistoryAdapter.setNewData(historyLists);
            mRlDelete.setVisibility(View.VISIBLE);
            mHnLoadingLayout.setStatus(0);
        } else {
            mRlDelete.setVisibility(View.GONE);
            mHnLoadingLayout.setStatus(1);
            mHnLoadingLayout.setEmptyText(getString(R.string.not_search_user));
        }
        HnLogUtils.d("historyLists=" + historyLists.toString());
    }

    @OnClick({R.id.search_tv_cancel, R.id.search_tv, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv_cancel:
                finish();
                break;
            case R.id.search_tv:
                HnUtils.hideSoftInputFrom(mSearchEt, HnHomeSearchActivity.this);
                // Unlike the watcher, this path trims the text, and it stores the term in history
                // after starting the request.
                mSearchContent = mSearchEt.getText().toString().trim();
                mPage = 1;
                onFuzzySearch(mSearchContent);
                HnSearchHistoryHelper.getInstance().insert(mSearchContent);
                break;
            case R.id.tv_delete:
                //删除搜索历史记录
                HnSearchHistoryHelper.getInstance().clearDataBase();
                mHistoryAdapter.setNewData(null);
                mRlDelete.setVisibility(View.GONE);
                mHnLoadingLayout.setStatus(1);
                mHnLoadingLayout.setEmptyText(getString(R.string.not_search_user));
                break;
        }
    }

    private void onFuzzySearch(String str) {

        // An empty query makes no request.
        if (TextUtils.isEmpty(str)) return;
        RequestParam param = new RequestParam();
        param.put("key", str);
        param.put("page", mPage + "");

        // TAG ties the request to this activity; the response is parsed into HnHomeSearchModel and
        // read through model.
        HnHttpUtils.getRequest("/account/search", param, TAG, new HnResponseHandler<HnHomeSearchModel>(this, HnHomeSearchModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                try {
                    // Stops the load-more indicator first, so it stops even if reading the nested
                    // model fields throws below.
                    closeRefresh(mPtrRefresh);
                    List<HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean> items = model.d.user_list.items;
                    if (items != null && items.size() > 0) {
                        if (mHnLoadingLayout.getStatus() != 0) {
                            mHnLoadingLayout.setStatus(0);
                        }

                        // Page 1 replaces the rows; later pages add theirs below the rows already
                        // shown.
                        if (mPage == 1) {
                            mSearchAdapter.setNewData(items);
                        } else {
                            mSearchAdapter.addData(items);
                        }
                    } else {
                        if (mPage == 1) {
                            mHnLoadingLayout.setStatus(1);
                            mHnLoadingLayout.setEmptyText(getString(R.string.not_search_user));
                        } else {
                            // An empty later page means no more results; mPage goes back so a
                            // further pull asks for the same page again.
                            mPage--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                closeRefresh(mPtrRefresh);
                // Error code 2 sets loading status 2 on any page. Other errors show the not-found
                // text only on page 1, so rows already loaded stay visible.
                if (errCode == 2) {
                    mHnLoadingLayout.setStatus(2);
                } else {
                    if (mPage == 1) {
                        mHnLoadingLayout.setStatus(1);
                        mHnLoadingLayout.setEmptyText(getString(R.string.not_search_user));
                    }
                }
                // Rolls back the load-more increment; for example, a failed page 3 leaves mPage at
                // 2.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    @Override
    public void requestSuccess(String type, String result, Object pos) {
        HnLogUtils.d("type=" + type + " response=" + result);
        if ("cancelFollow".equals(type)) {
            //取消关注成功
            int position = (int) pos;
            HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean bean
                    = mSearchAdapter.getItem(position);
            bean.isFollow = "0";
            mSearchAdapter.notifyItemChanged(position);
        } else if ("addFollow".equals(type)) {
            //点击关注成功
            int position = (int) pos;
            HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean bean
                    = mSearchAdapter.getItem(position);
            bean.isFollow = "1";
            mSearchAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        HnLogUtils.d("type=" + type + " code=" + code);
    }

    @Subscribe
    public void onEventBusCallBack(HnFollowEvent event) {
        // Updates the first row whose id matches the event's uid, redraws the list and stops. An
        // event with no uid, or one that matches no row, changes nothing.
        if (event != null) {
            String followUid = event.getUid();
            boolean isFollow = event.isFollow();
            if (!TextUtils.isEmpty(followUid) && mSearchAdapter != null) {
                List<HnHomeSearchModel.HnHomeSearchBean.UserListBean.ItemsBean> lists
                        = mSearchAdapter.getData();
                for (int i = 0; i < lists.size(); i++) {
                    if (followUid.equals(lists.get(i).id)) {
                        if (isFollow) {
                            lists.get(i).isFollow = "1";
                        } else {
                            lists.get(i).isFollow = "0";
                        }
                        mSearchAdapter.setNewData(lists);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean == null) {
            return;
        }
        // The event carries the row position in pos and the uid in obj; the unfollow result is
        // handled in requestSuccess.
        if ("Cancle_Follow".equals(bean.getType())) {
            //点击取消关注了
            int position = bean.getPos();
            String uid = (String) bean.getObj();
            mHnFollowBiz.cancelFollow(uid, position);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering and disposing here stop EventBus and text callbacks from reaching a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTextDisposable != null) {
            mTextDisposable.dispose();
        }
    }
}
