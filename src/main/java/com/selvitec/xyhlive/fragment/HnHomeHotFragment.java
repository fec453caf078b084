/*
 * Shows a paged list of live rooms under a banner header, fetched through HnHomeBiz and drawn by
 * one of two swappable adapters. initView builds the adapter and header, then wires the pull and
 * mode handlers. onResume and onReload call initPage to request page 1. HnHomeBiz answers through
 * requestSuccess or requestFail with a tag, and "hot_list" data goes to updateUI, which fills the
 * banner and either replaces or appends rows. mPage, mDatas and mAdapter are shared state: mDatas
 * mirrors the loaded rows so that a mode switch can refill a new adapter.
 */
package com.selvitec.xyhlive.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.banner.HnBannerLayout;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnWebPageActivity1;
import com.selvitec.xyhlive.adapter.HnHomeHotExtAdapter;
import com.selvitec.xyhlive.adapter.HnHomeHotLittleAdapter;
import com.selvitec.xyhlive.biz.home.HnHomeBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnHomeHotModel;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;
import com.selvitec.xyhlive.widget.HnSimpleGridDecoration;

import java.util.ArrayList;
import java.util.List;

public class HnHomeHotFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    /**
     * Next page to request. It is reset to 1 for a fresh load and raised in updateUI only after a
     * non-empty page, so the callbacks use mPage == 1 to tell a first load from load-more.
     */
    private int mPage = 1;
    /**
     * Every row loaded so far, kept apart from the adapter so that a new adapter can be filled
     * with a copy after a mode switch.
     */
    private List<HnHomeHotBean.LiveListBean.ItemsBean> mDatas = new ArrayList<>();
    /**
     * Last banner entries received; the banner click listener indexes into this list by clicked
     * position.
     */
    private List<HnHomeHotBean.BannerBean> bannerList = new ArrayList<>();
    private HnHomeBiz mHnHomeBiz;
    private HnSimpleGridDecoration mItemDecoration;
    /**
     * true selects the two-column HnHomeHotLittleAdapter grid, false the single-column
     * HnHomeHotExtAdapter list.
     */
    private boolean mIsLittleMode = true;
    /**
     * Replaced on each mode switch, so its item listeners must be attached again every time
     * through setReceiverViewListener.
     */
    private BaseQuickAdapter mAdapter;
    private HnBannerLayout mHotBanner;
    private View mHeaderView;
    private RelativeLayout mRlEmpty;
    private TextView mTvMode;
    private TextView mTvTitle;
    /**
     * Read from the "type" argument, sent with every list request, and used to pick the header
     * title.
     */
    private int type = 0;   //热门=0  最新=1
    private DayNightHelper mDayNightHelper;
    private RelativeLayout mRl_mode;
    private TextView mTvHot;
    private View mView;
    /**
     * 加载布局
     */
    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }

    /**
     * Passes type through the arguments bundle; initView reads it back, and type stays 0 if no
     * arguments exist.
     */
    public static HnHomeHotFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HnHomeHotFragment fragment = new HnHomeHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        // The biz object makes the requests and reports back to this fragment as its
        // BaseRequestStateListener.
        mHnHomeBiz = new HnHomeBiz(mActivity);
        mHnHomeBiz.setBaseRequestStateListener(this);
        Bundle bundle = getArguments();
        if (bundle != null){
            type = bundle.getInt("type");
        }
        // initAdapter must run before initEvent, because initEvent sets a listener on mTvMode,
        // which initAdapter looks up in the header.
        initAdapter();
        initEvent();
        mDayNightHelper = new DayNightHelper();
    }

    /**
     * Restarts paging at 1 and reapplies theme colours. Old rows stay on screen until updateUI
     * replaces them when the page-1 result arrives.
     */
    private void initPage() {
        mPage = 1;
        mHnHomeBiz.requestToHotList(mPage,type);
        refreshUI();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The decoration belongs to the RecyclerView, so it stays in place when adapters are
        // swapped.
        mItemDecoration = new HnSimpleGridDecoration(1, 1);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapter = new HnHomeHotLittleAdapter();
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as its header.
        mHeaderView = mActivity.getLayoutInflater().inflate(R.layout.bannerview_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
        mHotBanner = (HnBannerLayout) mHeaderView.findViewById(R.id.hot_banner);

        mView = mHeaderView.findViewById(R.id.v_in);
        mTvHot = (TextView) mHeaderView.findViewById(R.id.tv_title);
        mRl_mode = (RelativeLayout) mHeaderView.findViewById(R.id.rl_mode);
        int parentWidth = (int) HnUtils.getWidthInPx(mActivity);

        // Keeps a 345:1125 height-to-width ratio. For a 1080 px width, 1080*345 = 372600 and
        // integer division by 1125 gives 331, so the banner is 331 px tall.
        int heightPx = (int) (parentWidth * 345 / 1125 + 0.5f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHotBanner.getLayoutParams();
        params.height = heightPx;
        mHotBanner.setLayoutParams(params);

        mRlEmpty = (RelativeLayout) mHeaderView.findViewById(R.id.rl_empty);
        mTvMode = (TextView) mHeaderView.findViewById(R.id.tv_image_type);
        // Same id as mTvHot, so both fields point to one view.
        mTvTitle = (TextView) mHeaderView.findViewById(R.id.tv_title);

        if (type == 0){
            mTvTitle.setText(getString(R.string.hot_live));
        }else {
            mTvTitle.setText(getString(R.string.new_live));
        }

        // The single header view is moved between adapters on each mode switch.
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);

        mPtr.disableWhenHorizontalMove(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        mPtr.disableWhenHorizontalMove(true);
        // Pull-up load-more requests the current mPage, which updateUI has already moved past the
        // last loaded page. Pull-down refresh goes back to page 1.
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mHnHomeBiz.requestToHotList(mPage,type);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnHomeBiz.requestToHotList(mPage,type);
            }
        });
        // Attaches item listeners to the first adapter; the mode toggle repeats this for each new
        // one.
        setReceiverViewListener();

        mTvMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsLittleMode = !mIsLittleMode;
                // The header is taken off the old adapter before it is added to the new one, since
                // a view can have only one parent.
                mAdapter.removeHeaderView(mHeaderView);
                // The label names the mode that the next tap switches to.
                mTvMode.setText(mIsLittleMode ? "大图模式" : "小图模式");
                if (mIsLittleMode) {
                    mAdapter = new HnHomeHotLittleAdapter();
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                } else {
                    mAdapter = new HnHomeHotExtAdapter();
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                }
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.addHeaderView(mHeaderView);
                // A fresh copy keeps the new adapter's list separate from mDatas, so updateUI's
                // addData and mDatas.addAll act on different lists.
                mAdapter.setNewData(new ArrayList<>(mDatas));
                // A new adapter starts without listeners.
                setReceiverViewListener();
            }
        });
    }

    /**
     * Must be called after every assignment to mAdapter, or taps on the new adapter do nothing.
     */
    private void setReceiverViewListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HnHomeHotBean.LiveListBean.ItemsBean item = (HnHomeHotBean.LiveListBean.ItemsBean) adapter.getItem(position);
                mHnHomeBiz.showUserDetailDialog(item);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the current adapter's data. An empty list means the tap is ignored.
                List data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    HnLiveListModel listModel = new HnLiveListModel();
                    // The audience screen receives every loaded room (stream URL, uid, avatar) in
                    // list order, together with the index of the tapped one.
                    listModel.setPos(position);
                    List<HnLiveListModel.LiveListBean> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        String downUrl = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getDown_url();
                        String uid = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getUid();
                        String avatar = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getAvatar();
                        HnLiveListModel.LiveListBean bean = new HnLiveListModel.LiveListBean(downUrl, uid, avatar);
                        list.add(bean);
                    }
                    listModel.setList(list);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", listModel);
                    ARouter.getInstance().build("/live/HnAudienceActivity")
                            .with(bundle)
                            .withTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onReload(View view) {
        // Retrying from the loading layout reloads from page 1.
        initPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests page 1 again and reapplies theme colours.
        initPage();
    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        // mLoading is null once the view bindings are cleared, so callbacks that arrive after that
        // are dropped.
        if (mLoading == null) {
            return;
        }
        if ("hot_list".equals(tag)) {
            HnHomeHotModel hotModel = (HnHomeHotModel) obj;
            mActivity.setLoadViewState(0, mLoading);
            // The pull indicator is closed whether or not data came back.
            mActivity.closeRefresh(mPtr);
            if (hotModel != null && hotModel.getD() != null) {
                updateUI(hotModel.getD());
            } else {
                // A null payload on a later page leaves the loaded rows as they are.
                if (mPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }
            }
        } else if ("join_live_room".equals(tag)) {
            // Room info from a join request opens the audience screen directly, without the
            // list-and-position bundle that item taps build.
            HnLiveRoomInfoModel roomInfoModel = (HnLiveRoomInfoModel) obj;
            if (roomInfoModel != null && roomInfoModel.getD() != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", roomInfoModel.getD());
                ARouter.getInstance().build("/live/HnAudienceActivity")
                        .with(bundle)
                        .navigation();
            }
        }
    }

    @Override
    public void requestFail(String tag, int errorCode, String msg) {
        if (mLoading == null) {
            return;
        }
        if ("hot_list".equals(tag)) {
            mActivity.closeRefresh(mPtr);
            // Failure on the first page replaces the content with the loading layout's failure
            // state, which onReload can retry. A later page keeps its rows and only shows a toast.
            if (mPage == 1) {
                mActivity.setLoadViewState(3, mLoading);
            } else {
                HnToastUtils.showToastShort(msg);
            }
        } else if ("join_live_room".equals(tag)) {
            HnToastUtils.showToastShort(msg);
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * 刷新界面
     */
    private void updateUI(HnHomeHotBean data) {
        //更新轮播图
        List<HnHomeHotBean.BannerBean> bannerList = data.getBanner();
        // A null banner list leaves the current banner unchanged; an empty list still rebuilds it.
        if (bannerList != null) {
            // The local variable hides the field, hence the this prefix; the click listener reads
            // the field.
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
            initViewpager(bannerList);
        }
        List<HnHomeHotBean.LiveListBean.ItemsBean> items = data.getLive_list().getItems();
        if (items != null && items.size() > 0) {
            showSuccessView();
            // On page 1 the old rows are dropped. Mode.BOTH turns pull-up back on after an earlier
            // empty page set REFRESH.
            if (mPage == 1) {
                mDatas.clear();
                mAdapter.setNewData(items);
                mPtr.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                mAdapter.addData(items);
            }
            // Example: page 1 returns 20 items, so mPage becomes 2 and mDatas holds 20 rows; the
            // next pull-up requests page 2.
            mPage++;
            mDatas.addAll(items);
        } else {
            // An empty first page clears the list and shows the empty area. An empty later page
            // keeps its rows. Both cases set REFRESH mode, which turns off pull-up until a later
            // non-empty page 1.
            if (mPage == 1) {
                mDatas.clear();
                mAdapter.setNewData(mDatas);
                showEmptyView();
            }
            mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    /**
     * 初始化viewpager
     */
    private void initViewpager(List<HnHomeHotBean.BannerBean> list) {
        List<String> imgUrl = new ArrayList<String>();
        // With no banners, one fixed placeholder entry is shown. Clicks then do nothing, because
        // bannerList is empty.
        if (list.size() == 0) {
            imgUrl.add("content_test");
        } else {
            for (int i = 0; i < list.size(); i++) {
                imgUrl.add(list.get(i).getSrc());
            }
        }
        HnLogUtils.d("imgUrl.size=" + imgUrl.size());
        mHotBanner.setViewUrls(imgUrl);
        mHotBanner.setOnBannerItemClickListener(new HnBannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HnLogUtils.d("banner position=" + position);
                if (bannerList.size() > 0) {
                    HnHomeHotBean.BannerBean bannerBean = bannerList.get(position);
                    if (bannerBean != null) {
                        String target_type = bannerBean.getTarget_type();
                        // Only target_type "0" opens a web page; any other type is ignored.
                        if ("0".equals(target_type)) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString(HnConstants.Intent.Title, getString(R.string.app_name_title));
                            bundle1.putString(HnConstants.Intent.Target_Info, bannerBean.getTarget_info());

                            // The stored "TOKEN" preference is appended to target_info as an
                            // authorization query parameter.
                            bundle1.putString(HnConstants.Intent.Url, bannerBean.getTarget_info()+"?authorization="+HnPrefUtils.getString("TOKEN",""));
                            mActivity.openActivity(HnWebPageActivity1.class, bundle1);
                        }
                    }
                }
            }
        });
    }

    /**
     * 隐藏空布局
     */
    public void showSuccessView() {
        mRlEmpty.setVisibility(View.GONE);
    }

    /**
     * 显示空布局
     */
    public void showEmptyView() {
        mRlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新ui
     */
    public void refreshUI() {
        // Theme attributes are resolved to resource ids so that backgrounds and text follow the
        // active theme.
        TypedValue bodyColor = new TypedValue();
        TypedValue txColorColor = new TypedValue();
        TypedValue itemBgColor = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(R.attr.pageBg_color, bodyColor, true);
        theme.resolveAttribute(R.attr.item_bg_color, itemBgColor, true);
        theme.resolveAttribute(R.attr.text_color_333, txColorColor, true);

        mLoading.setBackgroundResource(bodyColor.resourceId);

        Resources resource = getResources();

        mHeaderView.setBackgroundResource(bodyColor.resourceId);
        mRl_mode.setBackgroundResource(itemBgColor.resourceId);
        mTvHot.setTextColor(resource.getColor(txColorColor.resourceId));

        boolean isNight = mDayNightHelper.isDay();      //白天
        mView.setBackgroundColor(resource.getColor(isNight ? R.color.main_color : R.color.white));
    }
    /**
     * Rebuilds the adapter and layout manager for the current mIsLittleMode without toggling it,
     * using the same steps as the mode button.
     */
    public void recreateRecyclerView(){
        mAdapter.removeHeaderView(mHeaderView);
        mTvMode.setText(mIsLittleMode ? "大图模式" : "小图模式");
        if (mIsLittleMode) {
            mAdapter = new HnHomeHotLittleAdapter();
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        } else {
            mAdapter = new HnHomeHotExtAdapter();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.setNewData(new ArrayList<>(mDatas));
        setReceiverViewListener();
    }
}
