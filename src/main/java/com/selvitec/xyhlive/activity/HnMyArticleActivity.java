/*
 * Shows the signed-in user's articles as a paged list with pull-to-refresh and load-more.
 * onCreateNew registers with EventBus, makes this activity the request listener and asks for page
 * 1 using the UID stored in preferences; requestSuccess and requestFail then update the adapter,
 * the refresh layout and the loading layout. curPage is shared by every request path: refresh,
 * reload and a "Delete_Article" event reset it to 1, while a successful first page and each
 * non-empty later page advance it, so load-more asks for the following page. Tapping an item opens
 * the detail screen with that item's id, and onDestroy undoes the EventBus registration.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnAllArticleAdapter;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAllArticleModel;
import com.selvitec.xyhlive.model.bean.HnAllArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文章。我的文章
 */
public class HnMyArticleActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMyVideo)
    RecyclerView recyclerViewMyVideo;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    /**
     * Page number the next request uses; it starts at 1 and is moved only by the success callback
     * and the reset paths.
     */
    private int curPage = 1;
    private HnAllArticleAdapter hnAllArticleAdapter;
    HnSelectArticleTempletBiz hnSelectArticleTempletBiz;
    /**
     * Static, so it outlives this activity; it is replaced by each first-page response and is not
     * extended by load-more pages.
     */
    public static List<HnAllArticleBean.HnAllArticle> myVideoDetailList;


    @Override
    public int getContentViewId() {
        return R.layout.activity_article;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Registering here lets onEventBusCallBack receive the delete event; onDestroy must
        // unregister to match.
        EventBus.getDefault().register(this);
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("我的文章");
        setSubTitle(R.string.article_write_new); mSubtitle.setOnClickListener(v -> openActivity(HnWriteArticleActivity.class));
        //初始化网络请求接口
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        // The listener is set before the first request so that its result reaches requestSuccess
        // or requestFail.
        hnSelectArticleTempletBiz.setRegisterListener(this);
        hnSelectArticleTempletBiz.requestMyArticle(curPage, HnPrefUtils.getString("UID", ""));
        hnAllArticleAdapter = new HnAllArticleAdapter(R.layout.item_all_article);
        recyclerViewMyVideo.setAdapter(hnAllArticleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewMyVideo.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes requestSuccess replace the adapter data instead of
                // appending to it.
                curPage = 1;
                hnSelectArticleTempletBiz.requestMyArticle(curPage, HnPrefUtils.getString("UID", ""));
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // curPage is left as it is: requestSuccess has already advanced it, so after page
                // 1 loads curPage is 2 and this asks for page 2.
                hnSelectArticleTempletBiz.requestMyArticle(curPage, HnPrefUtils.getString("UID", ""));
            }
        });

    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String biz, String url, Object params) {
        // A null mLoading means the bound views have been cleared, so a late response is ignored.
        if (mLoading == null) return;
        Log.i("TAG", "-------------response:------------" + url.toString());
        // The request object must deliver an HnAllArticleModel here; any other type would fail
        // this cast.
        final HnAllArticleModel model = (HnAllArticleModel) params;
        setLoadViewState(0, mLoading);
        refreshLayout.setVisibility(View.VISIBLE);
        // Only code 200 takes the data path; any other code just shows the model's message in a
        // toast.
        if (model.getC() == 200) {
            if (model != null && model.getD() != null) {
                // A page-1 response always replaces the list, even when empty (it then also sets
                // load state 1), re-enables load-more and moves curPage to 2.
                if (curPage == 1) {
                    if (model.getD().getItems().size() == 0) {
                        setLoadViewState(1, mLoading);
                    }
                    myVideoDetailList = model.getD().getItems();
                    hnAllArticleAdapter.replaceData(myVideoDetailList);
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                    curPage++;
                } else {
                    // Later pages are appended; an empty page marks no more data and leaves
                    // curPage unchanged, so another load-more would ask for the same page.
                    if (model != null && model.getD() != null && model.getD().getItems().size() > 0) {
                        hnAllArticleAdapter.addData((model.getD().getItems()));
                        refreshLayout.finishLoadmore();
                        curPage++;
                    } else {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            } else {
                //第一页且数据为空
                if (curPage == 1) {
                    setLoadViewState(1, mLoading);
                }
            }
            // Set again on every 200 response; the id is read from the adapter data at click time,
            // so it matches the item as currently shown.
            hnAllArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.Title, "文章详情");
                    bundle.putSerializable("id", hnAllArticleAdapter.getData().get(position).getId());
                    Intent intent = new Intent(HnMyArticleActivity.this, HnMyArticleDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        } else {
            //错误
            HnToastUtils.showToastShort(model.getMsg());
        }
    }

    @Override
    public void requestFail(String biz, int errorNo, String url) {
        if (mLoading == null) return;
        Log.i("TAG", "-------------response:------------" + url);
        // On page 1 with nothing yet shown, load state 3 is set and the refresh layout hidden;
        // otherwise the list stays and the url string is shown in a toast.
        if (curPage == 1) {
            if (hnAllArticleAdapter == null || hnAllArticleAdapter.getData() == null || hnAllArticleAdapter.getData().isEmpty()) {
                setLoadViewState(3, mLoading);
                refreshLayout.setVisibility(View.GONE);
            } else {
                HnToastUtils.showToastShort(url);
            }
        } else {
            HnToastUtils.showToastShort(url);
        }
        // Both are called because this callback cannot tell whether a refresh or a load-more is
        // pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * 删除文章
     *
     * @param hnUpDataUserInfoBean
     */
    @Subscribe
    public void onEventBusCallBack(EventBusBean hnUpDataUserInfoBean) {
        // Only events of type "Delete_Article" reload the list from page 1; all others are
        // ignored.
        if (hnUpDataUserInfoBean != null && "Delete_Article".equals(hnUpDataUserInfoBean.getType())) {
            curPage = 1;
            hnSelectArticleTempletBiz.requestMyArticle(curPage, HnPrefUtils.getString("UID", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onReload(View v) {
        // The loading layout's reload action starts over at page 1, like a pull-to-refresh.
        curPage = 1;
        hnSelectArticleTempletBiz.requestMyArticle(curPage, HnPrefUtils.getString("UID", ""));
    }
}
