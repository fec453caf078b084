/*
 * Binds the search activity's views to its fields through ButterKnife's Utils, failing at once
 * when a required view is missing. Clicks on the cancel, search and delete views are routed to the
 * activity's onClick. The constructor does every lookup against the given root view. unbind
 * reverses this by clearing the fields and detaching the listeners, and it works only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;

public class HnHomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private HnHomeSearchActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297374;

  private View view2131297375;

  private View view2131297602;

  @UiThread
  public HnHomeSearchActivity_ViewBinding(HnHomeSearchActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnHomeSearchActivity_ViewBinding(final HnHomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the view is absent; castView does the same if the type does
    // not match.
    view = Utils.findRequiredView(source, R.id.search_tv_cancel, "field 'mSearchCancel' and method 'onClick'");
    target.mSearchCancel = Utils.castView(view, R.id.search_tv_cancel, "field 'mSearchCancel'", TextView.class);
    view2131297375 = view;
    // ButterKnife's debouncing listener drops repeat clicks on bound views until the current click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search box has no click handler, so it is only looked up and cast.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", HnEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'mRecyclerSearch'", RecyclerView.class);
    target.mPtrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mPtrRefresh'", PtrClassicFrameLayout.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete_history, "field 'mRlDelete'", RelativeLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.rlTi = Utils.findRequiredViewAsType(source, R.id.rl_ti, "field 'rlTi'", RelativeLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnHomeSearchActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchCancel = null;
    target.mSearchTv = null;
    target.mSearchEt = null;
    target.mTvDelete = null;
    target.mRecyclerSearch = null;
    target.mPtrRefresh = null;
    target.mRlDelete = null;
    target.flSearch = null;
    target.rlTi = null;
    target.mHnLoadingLayout = null;

    // Detaching the listeners keeps the views from calling back into an activity whose fields are
    // now null.
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
  }
}
