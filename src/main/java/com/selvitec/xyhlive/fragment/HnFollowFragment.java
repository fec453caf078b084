/*
 * Shows the paged list of live rooms from followed users, with pull-to-refresh and load-more, and
 * routes taps to a live room or a personal page. initView creates HnFollowBiz with this fragment
 * as its listener and prepares the divider and the empty view. initData and the refresh handler
 * ask the biz for a page, and its callbacks requestSuccess and requestFail update the loading
 * layout, the adapter and mPage. mPage is shared by the handler and the callbacks, which read it
 * to decide whether a result replaces the list or extends it.
 */
package com.selvitec.xyhlive.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.model.HnLiveRoomInfoModel;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnFollowBigAdapter;
import com.selvitec.xyhlive.adapter.HnFollowLittleAdapter;
import com.selvitec.xyhlive.biz.home.HnFollowBiz;
import com.selvitec.xyhlive.model.HnFollowLiveModel;
import com.selvitec.xyhlive.model.bean.HnFollowLiveBean;
import com.selvitec.xyhlive.utils.HnDrawableSelectorUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnFollowFragment extends BaseFragment implements BaseRequestStateListener
    , HnLoadingLayout.OnReloadListener {

  @BindView(R.id.loading)
  HnLoadingLayout mLoading;
  @BindView(R.id.tv_title)
  TextView mLoginTitleTv;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.ptr_refresh)
  PtrClassicFrameLayout mPtr;
  /**
   * Null until the first list response. It is set once in updateUI and reused for every later page
   * and refresh, so a later change in item count never switches between the big and little
   * layouts.
   */
  private BaseQuickAdapter mAdapter;
  private DividerItemDecoration mItemDecoration;
  private HnFollowBiz mHnFollowBiz;
  /**
   * One-based page of the latest request; refresh, reload and refreshUI reset it to 1.
   */
  private int mPage = 1;
  /**
   * Empty-state view, inflated once in initAdapter and reattached to the adapter whenever page 1
   * comes back empty.
   */
  private RelativeLayout notDataView;
  private TextView tvGoNew;

  @Override
  public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mLoading.setStatus(4);
    mLoading.setOnReloadListener(this);
    mHnFollowBiz = new HnFollowBiz(mActivity);
    mHnFollowBiz.setBaseRequestStateListener(this);
    // initAdapter inflates the empty view against mRecyclerView's parent. The adapter itself is
    // created later, in updateUI.
    initAdapter();

  }


  @Override
  public int getContentViewId() {
    return R.layout.fragment_follow;
  }

  @Override
  protected void initData() {
    mPage = 1;
    mHnFollowBiz.requestToFollowList(mPage);
  }

  @Override
  protected void initEvent() {
    mPtr.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The page is advanced before the response arrives; a failure on a later page shows a
        // toast and steps the page back.
        mPage++;
        mHnFollowBiz.requestToFollowList(mPage);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        mPage = 1;
        mHnFollowBiz.requestToFollowList(mPage);
      }
    });

  }

  @Override
  public void requestSuccess(String requestCode, String msg, Object o) {
    // mLoading is nulled when the views are unbound, so a response that arrives after that is
    // dropped instead of touching released views.
    if (mLoading == null) {
      return;
    }
    if ("follow_live_list".equals(requestCode)) {
      HnFollowLiveModel model = (HnFollowLiveModel) o;
      mActivity.setLoadViewState(0, mLoading);
      mActivity.closeRefresh(mPtr);
      // A missing data, live_list or items object goes to setEmpty. An items list that is present
      // but empty goes to updateUI.
      if (model.getD() != null && model.getD().getLive_list() != null
          && model.getD().getLive_list().getItems() != null) {
        updateUI(model.getD().getLive_list().getItems());
      } else {
        setEmpty();
      }

    } else if ("join_live_room".equals(requestCode)) {
      HnLiveRoomInfoModel model = (HnLiveRoomInfoModel) o;
      // A null model or null room data opens nothing. Otherwise the audience screen gets the room
      // data under the key data.
      if (model != null && model.getD() != null) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", model.getD());
        ARouter.getInstance().build("/live/HnAudienceActivity").with(bundle).navigation();
      }
    }
  }

  @Override
  public void requestFail(String requestCode, int errorCode, String msg) {
    if (mLoading == null) {
      return;
    }
    if ("follow_live_list".equals(requestCode)) {
      mActivity.closeRefresh(mPtr);
      // On page 1 the whole screen shows a load state: state 3 for error code 2 and state 1 for
      // any other code. On a later page the rooms already shown stay.
      if (mPage == 1) {
        if (2 == errorCode) {
          mActivity.setLoadViewState(3, mLoading);
        } else {
          mActivity.setLoadViewState(1, mLoading);
        }
      } else {
        mPage--;
        HnToastUtils.showToastShort(msg);
      }

    } else if ("join_live_room".equals(requestCode)) {
      HnToastUtils.showToastShort(msg);
    }
  }

  @Override
  public void requesting() {

  }

  @Override
  public void onReload(View v) {
    // The reload button of the loading layout starts again from page 1.
    initData();
  }


  /**
   * function: 更新Ui
   */
  private void updateUI(final List<HnFollowLiveBean.LiveListBean.ItemsBean> items) {
    // The layout is chosen once, from the first non-null list. Exactly one item gives a full-width
    // single column with no divider; any other count, zero included, gives a two-column grid with
    // the divider. Example: a first response with 3 rooms fixes the grid, even if a later refresh
    // returns 1.
    if (items != null && mAdapter == null) {
      if (items.size() == 1) {
        mAdapter = new HnFollowBigAdapter();
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
      } else {
        mAdapter = new HnFollowLittleAdapter();
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
      }
    }

    if (items != null && items.size() > 0) {
      // Page 1 replaces the data and registers both click listeners again; later pages only
      // append.
      if (mPage == 1) {
        mAdapter.setNewData(items);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The click packs every loaded room, not just the tapped one, together with the tapped
            // position. Example: tapping position 2 of 5 loaded rooms sends five entries with pos
            // 2.
            List<HnFollowLiveBean.LiveListBean.ItemsBean> list = adapter.getData();
            if (null != list && list.size() > 0) {
              HnLiveListModel hnLiveListModel = new HnLiveListModel();
              hnLiveListModel.setPos(position);
              int len = list.size();
              List<HnLiveListModel.LiveListBean> hnLiveBeanlist = new ArrayList<>();
              for (int i = 0; i < len; i++) {
                // The first value of each entry is the item's download URL, stored in a local
                // named live_id.
                String live_id = list.get(i).getDown_url();
                String uid = list.get(i).getUid();
                String avatar = list.get(i).getAvatar();
                hnLiveBeanlist.add(new HnLiveListModel.LiveListBean(live_id, uid, avatar));
              }
              hnLiveListModel.setList(hnLiveBeanlist);
              Bundle bundle = new Bundle();
              bundle.putParcelable("data", hnLiveListModel);
              // An anchor whose live status is 1 opens the live room. An anchor who is not live
              // and a user who is not an anchor both open the personal page, with avatar, nick,
              // uid and an mAnchor_id of 0 added to the same bundle.
              if (list.get(position).getIs_anchor().equals("1")) {
                if (list.get(position).getLive_status().equals("1")) {
                  //正在直播，进入直播间
                  ARouter.getInstance().build("/live/HnAudienceActivity").with(bundle).navigation();
                } else {
                  //没有直播，跳转主播个人首页
                  bundle.putString("avatar", list.get(position).getAvatar());
                  bundle.putString("nick", list.get(position).getNick());
                  bundle.putString("uid", list.get(position).getUid());
                  bundle.putString("mAnchor_id", "0");
                  ARouter.getInstance().build("/app/HnPersonalMainPageActivity2").with(bundle).navigation();
                }
              } else {
                //不是主播，跳转个人首页
                bundle.putString("avatar", list.get(position).getAvatar());
                bundle.putString("nick", list.get(position).getNick());
                bundle.putString("uid", list.get(position).getUid());
                bundle.putString("mAnchor_id", "0");
                ARouter.getInstance().build("/app/HnPersonalMainPageActivity2").with(bundle).navigation();

              }


            }
          }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // A tap on a child view inside an item opens the user detail dialog through the biz
            // instead of navigating.
            HnFollowLiveBean.LiveListBean.ItemsBean itemsBean = (HnFollowLiveBean.LiveListBean.ItemsBean) adapter.getItem(position);
            mHnFollowBiz.showUserDetailDialog(itemsBean);

          }
        });
        // A non-empty page 1 turns on both refresh and load-more.
        mPtr.setMode(PtrFrameLayout.Mode.BOTH);
      } else {
        mAdapter.addData(items);
      }
    } else {
      if (mPage == 1) {
        mAdapter.setNewData(null);
        // The empty view is first detached from any earlier parent, because a view can have only
        // one parent and setEmptyView adds it again.
        if (((ViewGroup) notDataView.getParent()) != null) {
          ((ViewGroup) notDataView.getParent()).removeView(notDataView);
        }
        mAdapter.setEmptyView(notDataView);
      }
      // An empty result turns off load-more and leaves only refresh; the earlier items are kept
      // unless this was page 1. A later non-empty page 1 sets BOTH again.
      mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
    }

  }

  /**
   * function:初始化RecyclerView
   */
  private void initAdapter() {
    // The divider is built here but attached only when the grid layout is chosen.
    mItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
    HnDrawableSelectorUtil.getIntance().setItemDecorationBg(mItemDecoration);
    // Inflated with attachToRoot false, so the view only takes layout params from the recycler's
    // parent and is added later as the adapter's empty view.
    notDataView = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.layout_empty_follow_fragment, (ViewGroup) mRecyclerView.getParent(), false);
    tvGoNew = (TextView) notDataView.findViewById(R.id.tv_go_hot);
    tvGoNew.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button on the empty view posts a Switch_Fragment event on the default EventBus and
        // does no navigation itself.
        EventBus.getDefault().post(new EventBusBean(0, "Switch_Fragment", 0));
      }
    });
  }

  /**
   * Reads the theme attributes for the page background, the title bar background and the title
   * text color, applies them, and then reloads page 1.
   */
  public void refreshUI() {

    TypedValue indicatorBg = new TypedValue();
    TypedValue pageBg = new TypedValue();
    TypedValue indicatorBgColor = new TypedValue();
    Resources.Theme theme = mActivity.getTheme();
    Resources r = getResources();

    theme.resolveAttribute(R.attr.tabbar_color, indicatorBg, true);
    theme.resolveAttribute(R.attr.pageBg_color, pageBg, true);
    theme.resolveAttribute(R.attr.text_color_333, indicatorBgColor, true);
    mLoading.setBackgroundResource(pageBg.resourceId);
    mLoginTitleTv.setBackgroundResource(indicatorBg.resourceId);
    // getColor takes the resource id that text_color_333 resolves to, so that attribute must point
    // to a color resource.
    mLoginTitleTv.setTextColor(r.getColor(indicatorBgColor.resourceId));

    initData();
  }

  private void setEmpty() {
    // Before the first successful list the adapter is null and nothing here runs. An adapter that
    // already shows rooms also keeps them.
    if (mAdapter != null && mAdapter.getItemCount() < 1) {
      mActivity.setLoadViewState(0, mLoading);
      mAdapter.setNewData(null);

      if (((ViewGroup) notDataView.getParent()) != null) {
        ((ViewGroup) notDataView.getParent()).removeView(notDataView);
      }
      mAdapter.setEmptyView(notDataView);
    }
  }
}
