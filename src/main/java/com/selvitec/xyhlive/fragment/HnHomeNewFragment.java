/*
 * Shows a paged list of live rooms under a banner header, either as one column or as a two-column
 * grid. Requests go through HnHomeBiz, and its results come back to requestSuccess and requestFail
 * keyed by action strings. "hot_list" results go to updateUI, which fills both the adapter and
 * mDatas. mDatas is the copy used to refill a freshly built adapter when the layout mode changes.
 * initAdapter must run before initEvent and refreshUI, because both use the header views it
 * inflates.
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
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnHomeHotExtAdapter;
import com.selvitec.xyhlive.adapter.HnHomeHotLittleAdapter;
import com.selvitec.xyhlive.biz.home.HnHomeBiz;
import com.selvitec.xyhlive.model.HnHomeHotModel;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;
import com.selvitec.xyhlive.widget.HnSimpleGridDecoration;

import java.util.ArrayList;
import java.util.List;

public class HnHomeNewFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mPtr;

    /**
     * Page sent with each list request. requestSuccess, requestFail and updateUI each branch on
     * whether it equals 1, and every assignment in this class sets it to 1.
     */
    private int mPage = 1;
    private HnHomeBiz mHnHomeBiz;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    /**
     * Kept apart from the adapter's own list so that a new adapter built on a mode switch can be
     * filled with the rows already shown.
     */
    private List<HnHomeHotBean.LiveListBean.ItemsBean> mDatas = new ArrayList<>();
    private View mHeaderView, mView;
    private RelativeLayout mRl_mode, mRlEmpty;
    private TextView mTvHot, mTvMode, mTvTitle;
    private List<HnHomeHotBean.BannerBean> bannerList = new ArrayList<>();
    /**
     * False means the single-column HnHomeHotExtAdapter, true the two-column
     * HnHomeHotLittleAdapter. The mode label text is also chosen from this flag.
     */
    private boolean mIsLittleMode = false;
    /**
     * Read from the "type" argument. 0 selects the hot title and any other value the new title,
     * and the value is passed unchanged with every list request.
     */
    private int type = 0;
    private HnSimpleGridDecoration mItemDecoration;
    private DayNightHelper mDayNightHelper;
    private BaseQuickAdapter mAdapter;

    /**
     * Stores type in the arguments bundle under "type", the key initView reads back, so the value
     * is kept when the system recreates the fragment.
     */
    public static HnHomeNewFragment getInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HnHomeNewFragment hnHomeNewFragment = new HnHomeNewFragment();
        hnHomeNewFragment.setArguments(bundle);

        return hnHomeNewFragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoading.setStatus(4);
        mLoading.setOnReloadListener(this);
        mHnHomeBiz = new HnHomeBiz(mActivity);
        mHnHomeBiz.setBaseRequestStateListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        initAdapter();
        initEvent();
        mDayNightHelper = new DayNightHelper();
    }

    @Override
    protected void initData() {
        mPage = 1;
        mHnHomeBiz.requestToHotList(mPage, type);
        refreshUI();
    }

    private void initAdapter() {
        mItemDecoration = new HnSimpleGridDecoration(1, 1);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HnHomeHotExtAdapter();
        // The RecyclerView's parent is passed only to supply layout params, and attachToRoot is
        // false because the adapter places this view as its header.
        mHeaderView = mActivity.getLayoutInflater().inflate(R.layout.bannerview_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mView = mHeaderView.findViewById(R.id.v_in);
        mTvHot = (TextView) mHeaderView.findViewById(R.id.tv_title);
        mRl_mode = (RelativeLayout) mHeaderView.findViewById(R.id.rl_mode);
        int i = (int) HnUtils.getWidthInPx(mActivity) * 345 / 1125;
        mRlEmpty = (RelativeLayout) mHeaderView.findViewById(R.id.rl_empty);
        mTvMode = (TextView) mHeaderView.findViewById(R.id.tv_image_type);
        mTvMode.setText(mIsLittleMode ? "大图模式" : "小图模式");
        mTvTitle = (TextView) mHeaderView.findViewById(R.id.tv_title);
        if (type == 0) {
            mTvTitle.setText(getString(R.string.hot_live));
        } else {
            mTvTitle.setText(getString(R.string.new_live));
        }
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {
        mPtr.disableWhenHorizontalMove(true);
        // Both pull directions reset to page 1, so each result takes the replace path in updateUI.
        mPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnHomeBiz.requestToHotList(mPage, type);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mHnHomeBiz.requestToHotList(mPage, type);
            }
        });
        setReceiverViewListener();
        mTvMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is removed from the old adapter before the new one adds it, because
                // an Android view can have only one parent. The rows come back from mDatas, and
                // the listeners are attached again because they belonged to the old adapter
                // instance.
                mIsLittleMode = !mIsLittleMode;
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
                mAdapter.setNewData(mDatas);

                setReceiverViewListener();
            }
        });
    }

    /**
     * Called after every adapter replacement, because the listeners are held by the adapter
     * instance. A child click opens the user dialog for that row, and a row click opens the
     * audience screen.
     */
    private void setReceiverViewListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HnHomeHotBean.LiveListBean.ItemsBean itemsBean = (HnHomeHotBean.LiveListBean.ItemsBean) adapter.getItem(position);
                mHnHomeBiz.showUserDetailDialog(itemsBean);
            }
        });
        //跳转三级界面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row in the adapter is converted, together with the tapped position. For
                // three rows and position 1, the model holds three entries of stream URL, uid and
                // avatar, with pos 1.
                List data = adapter.getData();
                if (data != null && data.size() > 0) {
                    HnLiveListModel hnLiveListModel = new HnLiveListModel();
                    hnLiveListModel.setPos(position);
                    List<HnLiveListModel.LiveListBean> _data = new ArrayList<HnLiveListModel.LiveListBean>();
                    for (int i = 0; i < data.size(); i++) {
                        String down_url = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getDown_url();
                        String uid = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getUid();
                        String avatar = ((HnHomeHotBean.LiveListBean.ItemsBean) data.get(i)).getAvatar();
                        _data.add(new HnLiveListModel.LiveListBean(down_url, uid, avatar));
                    }
                    hnLiveListModel.setList(_data);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", hnLiveListModel);
                    ARouter.getInstance().build("/live/HnAudienceActivity").with(bundle).navigation();
                }
            }
        });
    }

    @Override
    public void onReload(View v) {
        initData();
    }

    @Override
    public void requesting() {

    }

    /**
     * unbind sets mLoading to null, so a null here means the view is gone and the result is
     * dropped. For hot_list, the loading state and refresh are cleared first, and a missing body
     * on page 1 switches to state 1. join_live_room sends the room info to the same audience route
     * that row clicks use.
     */
    @Override
    public void requestSuccess(String action, String msg, Object obj) {
        if (mLoading == null) {
            return;
        }

        if ("hot_list".equals(action)) {
            HnHomeHotModel hnHomeHot = (HnHomeHotModel) obj;

            mActivity.setLoadViewState(0, mLoading);
            mActivity.closeRefresh(mPtr);
            if (hnHomeHot == null || hnHomeHot.getD() == null) {
                if (mPage == 1) {
                    mActivity.setLoadViewState(1, mLoading);
                }

            } else {
                updateUI(hnHomeHot.getD());
            }
        } else if ("join_live_room".equals(action)) {
            HnLiveRoomInfoModel info = (HnLiveRoomInfoModel) obj;
            if (info == null || info.getD() == null) return;

            Bundle bundle = new Bundle();
            bundle.putParcelable("data", info.getD());
            ARouter.getInstance().build("/live/HnAudienceActivity").with(bundle).navigation();
        }
    }

    /**
     * On page 1, error type 2 shows state 3 and any other type shows state 1. Later pages keep
     * their rows and only show a toast.
     */
    @Override
    public void requestFail(String action, int type, String msg) {
        if (mLoading == null) {
            return;
        }
        if ("hot_list".equals(action)) {
            mActivity.closeRefresh(mPtr);
            if (mPage == 1) {
                if (2 == type) {
                    mActivity.setLoadViewState(3, mLoading);
                } else {
                    mActivity.setLoadViewState(1, mLoading);
                }
            } else {
                HnToastUtils.showToastShort(msg);
            }
        } else if ("join_live_room".equals(action)) {
            HnToastUtils.showToastShort(msg);
        }
    }

    /**
     * A null banner list leaves the previous banners in place. Rows on page 1 replace the adapter
     * data, and mDatas is rebuilt as a separate list from them; other pages append to both. An
     * empty list on page 1 clears everything and shows the empty view.
     */
    private void updateUI(HnHomeHotBean hnHomeHot) {
        List<HnHomeHotBean.BannerBean> banner = hnHomeHot.getBanner();
        if (banner != null) {
            bannerList.clear();
            bannerList.addAll(banner);
            initViewpager(banner);
        }

        //填充数据

        List<HnHomeHotBean.LiveListBean.ItemsBean> items = hnHomeHot.getLive_list().getItems();
        if (items != null && items.size() > 0) {
            showSuccessView();
            if (mPage == 1) {
                mDatas.clear();
                mAdapter.setNewData(items);
            } else {
                mAdapter.addData(items);
            }
            mDatas.addAll(items);
        } else {
            if (mPage == 1) {
                mDatas.clear();
                mAdapter.setNewData(mDatas);

                showEmptyView();
            }
        }
    }

    /**
     * Gathers each banner's src, or one fixed entry when the list is empty, and logs the count.
     */
    private void initViewpager(List<HnHomeHotBean.BannerBean> bannerBeanList) {
        List<String> imgUrl = new ArrayList<String>();

        if (bannerBeanList.size() == 0) {
            imgUrl.add("content_test");
        } else {
            for (int i = 0; i < bannerBeanList.size(); i++) {
                String url = bannerBeanList.get(i).getSrc();
                imgUrl.add(url);
            }
        }

        HnLogUtils.d("imgUrl.size=" + imgUrl.size());
    }

    /**
     * mRlEmpty is part of the header view, so the empty message stays above the rows and scrolls
     * with the banner.
     */
    public void showSuccessView() {
        mRlEmpty.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        mRlEmpty.setVisibility(View.VISIBLE);
    }

    //刷新UI
    public void refreshUI() {
        // Resolves the theme's page, item and text attributes to resource ids and applies them to
        // the loading layout and the header. mView takes its colour from the day/night flag
        // instead of from an attribute.
        TypedValue typedValue = new TypedValue();
        TypedValue typedValueTxt = new TypedValue();
        TypedValue typedValueBack = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();

        theme.resolveAttribute(R.attr.pageBg_color, typedValue, true);
        theme.resolveAttribute(R.attr.item_bg_color, typedValueBack, true);
        theme.resolveAttribute(R.attr.text_color_333, typedValueTxt, true);
        mLoading.setBackgroundResource(typedValue.resourceId);
        Resources resource = getResources();
        mHeaderView.setBackgroundResource(typedValue.resourceId);
        mRl_mode.setBackgroundResource(typedValueBack.resourceId);
        mTvHot.setTextColor(resource.getColor(typedValueTxt.resourceId));
        boolean isDay = mDayNightHelper.isDay();
        mView.setBackgroundColor(resource.getColor(isDay ? R.color.main_color : R.color.white));
    }

    /**
     * Rebuilds the list for the current mode without toggling it. It uses the same header move,
     * data refill and listener reattachment as the mode button.
     */
    public void recreateRecyclerView() {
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
        mAdapter.setNewData(mDatas);

        setReceiverViewListener();
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_loading_layout;
    }
}
