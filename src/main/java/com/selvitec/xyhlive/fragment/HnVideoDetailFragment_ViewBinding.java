/*
 * Binds twenty-one views of HnVideoDetailFragment by layout id and gives imgBtnBack, imgBtnMore
 * and llLove debounced click listeners that all call target.setImgBtnBack with the clicked view.
 * Those three views are kept in fields so unbind can detach their listeners. unbind also sets
 * every bound field to null and can run only once.
 */
package com.selvitec.xyhlive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.widget.CustomVideoView;

public class HnVideoDetailFragment_ViewBinding implements Unbinder {
  private HnVideoDetailFragment target;

  /**
   * These views hold click listeners and are kept only so unbind can remove them.
   */
  private View view2131296762;

  private View view2131296763;

  private View view2131296934;

  @UiThread
  public HnVideoDetailFragment_ViewBinding(final HnVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same reference can serve both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.imgBtnBack, "field 'imgBtnBack' and method 'setImgBtnBack'");
    target.imgBtnBack = Utils.castView(view, R.id.imgBtnBack, "field 'imgBtnBack'", ImageButton.class);
    view2131296762 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap calls setImgBtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBtnBack(p0);
      }
    });
    // imgBtnMore calls the same setImgBtnBack method. Only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.imgBtnMore, "field 'imgBtnMore' and method 'setImgBtnBack'");
    target.imgBtnMore = Utils.castView(view, R.id.imgBtnMore, "field 'imgBtnMore'", ImageButton.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBtnBack(p0);
      }
    });
    target.superVideoPlayer = Utils.findRequiredViewAsType(source, R.id.superVideoPlayer, "field 'superVideoPlayer'", CustomVideoView.class);
    target.mPlayBtnView = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayBtnView'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // llLove also calls setImgBtnBack. It is the third and last view with a listener.
    view = Utils.findRequiredView(source, R.id.llLove, "field 'llLove' and method 'setImgBtnBack'");
    target.llLove = Utils.castView(view, R.id.llLove, "field 'llLove'", LinearLayout.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBtnBack(p0);
      }
    });
    target.tvAdmireAccount = Utils.findRequiredViewAsType(source, R.id.tvAdmireAccount, "field 'tvAdmireAccount'", TextView.class);
    target.imgLoveType = Utils.findRequiredViewAsType(source, R.id.imgLoveType, "field 'imgLoveType'", ImageView.class);
    target.tvShareAccount = Utils.findRequiredViewAsType(source, R.id.tvShareAccount, "field 'tvShareAccount'", TextView.class);
    target.fiv_header = Utils.findRequiredViewAsType(source, R.id.fiv_header, "field 'fiv_header'", FrescoImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", FrescoImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tvTopic, "field 'tvTopic'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", HnEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Bound as a LinearLayout. The class given here must match the layout, or the lookup throws.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rlVote = Utils.findRequiredViewAsType(source, R.id.rlVote, "field 'rlVote'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvVoteNumber = Utils.findRequiredViewAsType(source, R.id.tvVoteNumber, "field 'tvVoteNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnVideoDetailFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBtnBack = null;
    target.imgBtnMore = null;
    target.superVideoPlayer = null;
    target.mPlayBtnView = null;
    target.tvCommentCount = null;
    target.llLove = null;
    target.tvAdmireAccount = null;
    target.imgLoveType = null;
    target.tvShareAccount = null;
    target.fiv_header = null;
    target.imgBackground = null;
    target.tvAuthorName = null;
    target.tvFollow = null;
    target.tvTopic = null;
    target.etComment = null;
    target.tvTitle = null;
    target.rlBottom = null;
    target.rlContent = null;
    target.rlVote = null;
    target.progressBar = null;
    target.tvVoteNumber = null;

    // Removing the listeners drops their captured reference to the fragment.
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
