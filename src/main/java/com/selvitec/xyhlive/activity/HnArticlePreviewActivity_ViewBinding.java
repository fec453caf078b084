/*
 * Binds the preview screen's views from a root view and sends clicks on the four buttons to
 * onViewClicked. Each clicked view is kept so that unbind can detach its listener and clear the
 * activity's fields.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvitec.xyhlive.R;

public class HnArticlePreviewActivity_ViewBinding implements Unbinder {
  private HnArticlePreviewActivity target;

  /**
   * Kept only so that unbind can remove the click listeners attached in the constructor.
   */
  private View selectTempletView;
  private View selectBgMusicView;
  private View setView;
  private View playMusicView;

  @UiThread
  public HnArticlePreviewActivity_ViewBinding(HnArticlePreviewActivity target) {
    // Without a given source, lookups run over the window's decor view, covering the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnArticlePreviewActivity_ViewBinding(final HnArticlePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type; the message names
    // the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnSelectTemplet, "field 'btnSelectTemplet' and method 'onViewClicked'");
    target.btnSelectTemplet = Utils.castView(view, R.id.btnSelectTemplet, "field 'btnSelectTemplet'", TextView.class);
    selectTempletView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled and the listener re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectBgMusic, "field 'btnSelectBgMusic' and method 'onViewClicked'");
    target.btnSelectBgMusic = Utils.castView(view, R.id.btnSelectBgMusic, "field 'btnSelectBgMusic'", TextView.class);
    selectBgMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tvSet, "field 'tvSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayMusic, "field 'btnPlayMusic' and method 'onViewClicked'");
    target.btnPlayMusic = Utils.castView(view, R.id.btnPlayMusic, "field 'btnPlayMusic'", FloatingActionButton.class);
    playMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HnArticlePreviewActivity target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.webView = null;
    target.btnSelectTemplet = null;
    target.btnSelectBgMusic = null;
    target.tvSet = null;
    target.btnPlayMusic = null;

    selectTempletView.setOnClickListener(null);
    selectTempletView = null;
    selectBgMusicView.setOnClickListener(null);
    selectBgMusicView = null;
    setView.setOnClickListener(null);
    setView = null;
    playMusicView.setOnClickListener(null);
    playMusicView = null;
  }
}
