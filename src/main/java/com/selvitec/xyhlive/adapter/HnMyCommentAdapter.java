/*
 * Binds comments: nickname, comment text with emoji spans, a "回复 parentNick:" prefix for replies,
 * a time made from a seconds value, and the avatar. No child click listeners are registered.
 */
package com.selvitec.xyhlive.adapter;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnCommentBean;
import com.selvitec.xyhlive.utils.HnUserUtil;

/**
 *  @描述： 评论适配器
 */

public class HnMyCommentAdapter extends BaseQuickAdapter<HnCommentBean.CommentList.CommentItem, BaseViewHolder> {

    public HnMyCommentAdapter() {
        super(R.layout.item_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnCommentBean.CommentList.CommentItem item) {
        helper.setText(R.id.tv_name, item.getNick());
        SpannableString innerFetchComment = MoonUtil.identifyFaceExpression(HnApplication.getContext(), null, item.getComment(), 0, null, false);
        // A parentId of "0" marks a top-level comment, so the text is shown alone. A positive
        // parentId shows "回复 parentNick:comment" instead. Both parses throw NumberFormatException
        // on non-numeric ids.
        if (Integer.parseInt(item.getParentId()) == 0) {
            helper.setText(R.id.tv_des, innerFetchComment);
        } else if (Long.parseLong(item.getParentId()) > 0) {
            SpannableString spannable = MoonUtil.identifyFaceExpression(HnApplication.getContext(), null, item.getParentNick(), 0, null, false);
            helper.setText(R.id.tv_des, TextUtils.concat("回复 ", spannable, ":", innerFetchComment));
        }
        // The time is treated as seconds and multiplied by 1000 before stampToDate; for example,
        // "60" becomes "60000". A non-numeric value makes Long.valueOf throw.
        helper.setText(R.id.tvTime, HnUserUtil.stampToDate(String.valueOf(Long.valueOf(item.getTime()) * 1000)));
        FrescoImageView mFivHeader = helper.getView(R.id.fiv_header);
        mFivHeader.setImageURI(item.getAvatar());
    }
}
