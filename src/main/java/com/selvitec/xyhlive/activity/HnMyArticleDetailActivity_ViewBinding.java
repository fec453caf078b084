/*
 * Binds the article detail screen's web view, loading layout and four clickable views to fields of
 * HnMyArticleDetailActivity. Each clickable view gets a DebouncingOnClickListener that forwards
 * the tapped view to the activity's single OnClick(View) method, so that method must tell the
 * views apart, by id or by reference. The clickable views are also kept in fields of this binding,
 * because unbind must detach their listeners after the activity's own fields are nulled. Calling
 * unbind twice throws IllegalStateException.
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

public class HnMyArticleDetailActivity_ViewBinding implements Unbinder {
  private HnMyArticleDetailActivity target;

  /**
   * Held only so unbind can remove the listener; the target's own field is nulled before that
   * step.
   */
  private View tvCommentView;
  private View tvSupportView;
  private View tvShareAccountView;
  private View etCommentView;

  @UiThread
  public HnMyArticleDetailActivity_ViewBinding(HnMyArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnMyArticleDetailActivity_ViewBinding(final HnMyArticleDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_hn_web_page, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    // Reused for each clickable view: found once, cast into the target field, stored here and
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'OnClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // Debouncing drops rapid repeat taps, so a double tap reaches OnClick once.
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
    // The comment input is wired to the same click handler as the three text buttons.
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'OnClick'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EditText.class);
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyArticleDetailActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mHnLoadingLayout = null;
    target.tvComment = null;
    target.tvSupport = null;
    target.tvShareAccount = null;
    target.etComment = null;

    // Listeners are removed through the fields held here, which still point at the views after the
    // target's fields are nulled.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvSupportView.setOnClickListener(null);
    tvSupportView = null;
    tvShareAccountView.setOnClickListener(null);
    tvShareAccountView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
  }
}
