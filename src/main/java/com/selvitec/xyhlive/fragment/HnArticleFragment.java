/*
 * Shows a paged, pull-to-refresh list of articles fetched through HnSelectArticleTempletBiz, which
 * reports back to this fragment as its request listener. curPage is the next page to request:
 * refresh, reload and bus events reset it to 1, and a successful first page or a non-empty later
 * page advances it. Page 1 replaces the adapter's rows while later pages append to them. Events
 * for deleting, setting or publishing an article restart from page 1. Tapping a row opens one of
 * two detail screens depending on whether its uid matches the stored one.
 */
package com.selvitec.xyhlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyArticleDetailActivity;
import com.selvitec.xyhlive.activity.HnOthersArticleDetailActivity;
import com.selvitec.xyhlive.adapter.HnAllArticleAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.model.HnAllArticleModel;
import com.selvitec.xyhlive.model.bean.HnAllArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnArticleFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    private int curPage = 1;
    private String uid = "0";
    private HnAllArticleAdapter hnAllArticleAdapter;
    /**
     * Static, so it is shared by every instance of this fragment; it is assigned only when a first
     * page arrives and holds that page's items, not rows appended by load-more.
     */
    public static List<HnAllArticleBean.HnAllArticle> myVideoDetailList;
    private HnSelectArticleTempletBiz hnSelectArticleTempletBiz;

    /**
     * Stores the given type under the key "type" in the arguments bundle.
     */
    public static HnArticleFragment getInstance(int type) {
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        HnArticleFragment articleFragment = new HnArticleFragment();
        articleFragment.setArguments(arg);
        return articleFragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so bus events reach the fragment between
        // those two callbacks.
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
    }

    @Override
    protected void initData() {

        // The biz calls requestSuccess or requestFail on this fragment; the first-page request is
        // issued before the adapter below is created and attached.
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz((BaseActivity) getActivity());
        hnSelectArticleTempletBiz.setRegisterListener(this);
        hnSelectArticleTempletBiz.requestAllArticle(curPage);

        hnAllArticleAdapter = new HnAllArticleAdapter(R.layout.item_all_article);
        recyclerViewMyVideo.setAdapter(hnAllArticleAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewMyVideo.setLayoutManager(manager);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1, and the response then replaces all rows.
                curPage = 1;
                hnSelectArticleTempletBiz.requestAllArticle(curPage);
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // curPage already points at the next unloaded page; e.g. after page 1 loads it is
                // 2, so this asks for page 2.
                hnSelectArticleTempletBiz.requestAllArticle(curPage);
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_article;
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String response, Object result) {
        // The view binding nulls mLoading when it unbinds, so a response arriving after the view
        // is gone returns here before touching any view.
        if (mLoading == null) return;
        Log.i("TAG", "-------------response:------------" + response.toString());
        HnAllArticleModel model = (HnAllArticleModel) result;
        // State 0 is set on every response first, and the list is made visible again because a
        // first-page failure in requestFail hides it.
        mActivity.setLoadViewState(0, mLoading);
        refreshLayout.setVisibility(View.VISIBLE);
        // Only a code of 200 updates the list; any other code shows the model's message as a toast
        // and leaves curPage unchanged.
        if (model.getC() == 200) {
            if (model != null && model.getD() != null) {
                if (curPage == 1) {
                    // An empty first page switches the loading layout to state 1, yet replaceData
                    // still runs with the empty list and clears any old rows.
                    if (model.getD().getItems().size() == 0) {
                        mActivity.setLoadViewState(1, mLoading);
                    }
                    myVideoDetailList = model.getD().getItems();
                    hnAllArticleAdapter.replaceData(myVideoDetailList);
                    refreshLayout.finishRefresh();
                    // Clears a no-more-data flag set by an earlier load-more, so scrolling can
                    // load again after a refresh.
                    refreshLayout.setLoadmoreFinished(false);
                    // Advances even when page 1 was empty, so the next load-more asks for page 2.
                    curPage++;
                } else {
                    // A non-empty later page is appended and curPage moves on; an empty one stops
                    // load-more until a first page arrives again and keeps curPage as it was.
                    if (model != null && model.getD() != null && model.getD().getItems().size() > 0) {
                        hnAllArticleAdapter.addData(model.getD().getItems());
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                if (curPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
            }
            // Set again on every 200 response; it reads the row at the tapped position from the
            // adapter's current data, so it follows refreshes and appended pages.
            hnAllArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", hnAllArticleAdapter.getData().get(position).getTitle());
                    bundle.putString("content", hnAllArticleAdapter.getData().get(position).getContent());
                    // The row's avatar is passed under the key "picture".
                    bundle.putString("picture", hnAllArticleAdapter.getData().get(position).getAvatar());
                    bundle.putSerializable("id", hnAllArticleAdapter.getData().get(position).getId());
                    bundle.putSerializable("uid", hnAllArticleAdapter.getData().get(position).getUid());
                    Intent intent;
                    // When the row's uid equals the value saved in preferences under "UID",
                    // HnMyArticleDetailActivity opens; otherwise HnOthersArticleDetailActivity
                    // does.
                    if (HnPrefUtils.getString("UID", "").equals(hnAllArticleAdapter.getData().get(position).getUid())) {
                        intent = new Intent(getActivity(),HnMyArticleDetailActivity.class);

                    } else {
                        intent = new Intent(getActivity(),HnOthersArticleDetailActivity.class);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            HnToastUtils.showToastShort(model.getMsg());
        }
    }

    @Override
    public void requestFail(String tag, int errorType, String errorMsg) {
        if (mLoading == null) return;
        Log.i("TAG", "-------------response:------------" + errorMsg);
        // On a first-page failure, the full error view replaces the list only when the adapter is
        // null or holds no rows. Otherwise only a toast is shown.
        if (curPage == 1) {
            if (hnAllArticleAdapter != null && !hnAllArticleAdapter.getData().isEmpty()) {
                HnToastUtils.showToastShort(errorMsg);
            } else {
                mActivity.setLoadViewState(3, mLoading);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A failed later page keeps curPage, so the next load-more retries the same page.
            HnToastUtils.showToastShort(errorMsg);
        }
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            // All three event types do the same thing: restart from page 1 so the list reflects
            // the change.
            if ("Delete_Article".equals(eventBusBean.getType())) {
                curPage = 1;
                hnSelectArticleTempletBiz.requestAllArticle(curPage);
            } else if ("Article_Setting".equals(eventBusBean.getType())) {
                curPage = 1;
                hnSelectArticleTempletBiz.requestAllArticle(curPage);
            } else if ("Article_Publish".equals(eventBusBean.getType())) {
                curPage = 1;
                hnSelectArticleTempletBiz.requestAllArticle(curPage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReload(View view) {
        // Called by the loading layout through the listener set in initView; starts over from page
        // 1.
        curPage = 1;
        hnSelectArticleTempletBiz.requestAllArticle(curPage);
    }
}
