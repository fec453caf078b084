/*
 * Does the same view binding for HnPrivateChatActivity, filling the same fifteen fields from the
 * same layout ids. Construction looks up every view under the given root, by default the window's
 * decor view, and assigns it with a type-checked cast. unbind may run only once: it forgets the
 * target and then sets each bound field to null.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.selvitec.livelibrary.widget.emoji.EmoticonPickerView;
import com.selvitec.xyhlive.R;

public class HnPrivateChatActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind. Null marks the bindings as released.
   */
  private HnPrivateChatActivity target;

  @UiThread
  public HnPrivateChatActivity_ViewBinding(HnPrivateChatActivity target) {
    // Delegates with the decor view as root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnPrivateChatActivity_ViewBinding(HnPrivateChatActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an absent id or an unexpected view class stops binding with an
    // error that names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSwiperefresh'", PtrClassicFrameLayout.class);
    target.buttonAudioMessage = Utils.findRequiredViewAsType(source, R.id.buttonAudioMessage, "field 'buttonAudioMessage'", ImageView.class);
    target.buttonTextMessage = Utils.findRequiredViewAsType(source, R.id.buttonTextMessage, "field 'buttonTextMessage'", ImageView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", FrameLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'etText'", EditText.class);
    target.buttonMoreFuntionInText = Utils.findRequiredViewAsType(source, R.id.buttonMoreFuntionInText, "field 'buttonMoreFuntionInText'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.buttonSendMessage, "field 'tvSend'", TextView.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'sendLayout'", FrameLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.emoji_button, "field 'ivEmoji'", ImageView.class);
    target.mEmoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'mEmoticonPickerView'", EmoticonPickerView.class);
    target.mKPSwitchPanelLinearLayout = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mKPSwitchPanelLinearLayout'", KPSwitchPanelLinearLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.activity_chat, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.ivAddFollow = Utils.findRequiredViewAsType(source, R.id.iv_add_follow, "field 'ivAddFollow'", TextView.class);
    target.mRlFollow = Utils.findRequiredViewAsType(source, R.id.rl_add_follow, "field 'mRlFollow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnPrivateChatActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard above catches any later call.
    this.target = null;

    // All fifteen fields bound above are reset to null here.
    target.mRecyclerView = null;
    target.mSwiperefresh = null;
    target.buttonAudioMessage = null;
    target.buttonTextMessage = null;
    target.switchLayout = null;
    target.etText = null;
    target.buttonMoreFuntionInText = null;
    target.tvSend = null;
    target.sendLayout = null;
    target.ivEmoji = null;
    target.mEmoticonPickerView = null;
    target.mKPSwitchPanelLinearLayout = null;
    target.mHnLoadingLayout = null;
    target.ivAddFollow = null;
    target.mRlFollow = null;
  }
}
