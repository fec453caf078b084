/*
 * Binds the article detail activity's views and click handlers using ButterKnife. The constructor
 * looks up each required view under the given root and stores it in the activity's fields. It
 * sends clicks on the comment, support and share views to the activity's single OnClick method.
 * unbind() reverses this by clearing those fields and removing the listeners, and it may run only
 * once per binding.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;

public class HnOthersArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null, so a null value means the bindings
   * are already cleared.
   */
  private HnOthersArticleDetailActivity target;

  /**
   * These three views are kept only so that unbind() can remove the click listeners attached to
   * them.
   */
  private View tvCommentView;
  private View tvSupportView;
  private View tvShareAccountView;

  @UiThread
  public HnOthersArticleDetailActivity_ViewBinding(HnOthersArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnOthersArticleDetailActivity_ViewBinding(final HnOthersArticleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // WebView, so a layout mismatch fails here at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_web_page, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    // The view is looked up once and used for both the field and the listener, and the description
    // string names both for error messages.
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'OnClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // The debouncing listener ignores a rapid second click, so a double tap calls OnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport' and method 'OnClick'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    tvSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareAccount, "field 'tvShareAccount' and method 'OnClick'");
    target.tvShareAccount = Utils.castView(view, R.id.tvShareAccount, "field 'tvShareAccount'", TextView.class);
    tvShareAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnOthersArticleDetailActivity target = this.target;
    // Calling unbind() a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mHnLoadingLayout = null;
    target.tvComment = null;
    target.tvSupport = null;
    target.tvShareAccount = null;
    target.etComment = null;

    // Removing each listener drops the anonymous instance that holds the activity, so these views
    // no longer keep it reachable.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvSupportView.setOnClickListener(null);
    tvSupportView = null;
    tvShareAccountView.setOnClickListener(null);
    tvShareAccountView = null;
  }
}
