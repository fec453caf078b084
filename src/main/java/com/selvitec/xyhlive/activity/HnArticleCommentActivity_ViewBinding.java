/*
 * Finds the seven annotated views of the comment activity by id, assigns them to its fields, and
 * clears them again. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any root it is given. Each lookup throws if the id is missing or the
 * view has the wrong type. unbind may run only once.
 */
package com.selvitec.xyhlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnArticleCommentActivity_ViewBinding implements Unbinder {
    private HnArticleCommentActivity target;

    @UiThread
    public HnArticleCommentActivity_ViewBinding(HnArticleCommentActivity target) {
        // The decor view is the root of the whole window, so every view set by the activity's
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnArticleCommentActivity_ViewBinding(HnArticleCommentActivity target, View source) {
        this.target = target;
        // The quoted field description is used only in the message of the exception thrown when a
        // lookup fails.
        target.fiv_header = Utils.findRequiredViewAsType(source, R.id.fiv_header, "field 'fiv_header'", FrescoImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.buttonSendMessage = Utils.findRequiredViewAsType(source, R.id.buttonSendMessage, "field 'buttonSendMessage'", TextView.class);
        target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", RelativeLayout.class);
        target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HnArticleCommentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fiv_header = null;
        target.tvTime = null;
        target.tv_des = null;
        target.tv_name = null;
        target.buttonSendMessage = null;
        target.rl_msg = null;
        target.tv_del = null;
    }
}
