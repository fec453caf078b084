/*
 * Binds replies under an article: sender name, content with emoji codes turned into spans by
 * MoonUtil, an optional reply-target prefix, a short time, the avatar, and a delete button. The
 * delete button is shown only on the current user's own replies, and its taps go to the host's
 * item-child click listener.
 */
package com.selvitec.xyhlive.adapter;

import android.text.SpannableString;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnArticleCommentsBean;
import com.selvitec.xyhlive.utils.HnUserUtil;

public class HnMyArticleCommentsAdapter extends BaseQuickAdapter<HnArticleCommentsBean.ArticleCommentReply, BaseViewHolder> {

    public HnMyArticleCommentsAdapter() {
        super(R.layout.item_article_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnArticleCommentsBean.ArticleCommentReply data) {
        helper.setText(R.id.tv_name, data.getFromNick());
        // The content is converted once and used in both branches below.
        SpannableString innerFetchComment = MoonUtil.identifyFaceExpression(HnApplication.getContext(), null, data.getContent(), 0, null, false);
        if (!TextUtils.isEmpty(data.getToNick())) {
            SpannableString spannable = MoonUtil.identifyFaceExpression(HnApplication.getContext(), null, data.getToNick(), 0, null, false);
            // A reply to someone reads "回复 nick:content", joined with TextUtils.concat so spans are kept.
            helper.setText(R.id.tv_des, TextUtils.concat("回复 ", spannable, ":", innerFetchComment));
        } else {
            helper.setText(R.id.tv_des, innerFetchComment);
        }
        // createTime must be a decimal string, because Long.valueOf throws NumberFormatException
        // otherwise.
        helper.setText(R.id.tvTime, HnUserUtil.getShortTime(Long.valueOf(data.getCreateTime())));
        FrescoImageView mFivHeader = helper.getView(R.id.fiv_header);
        mFivHeader.setImageURI(data.getFromAvatar());

        String uid = HnPrefUtils.getString("UID", "");
        // The stored UID defaults to "". setVisible(..., true) makes the button VISIBLE on the
        // user's own replies; setGone(..., false) makes it GONE on every other row.
        if (uid.equals(data.getFromUid())) {
            helper.setVisible(R.id.tv_del, true);
        } else {
            helper.setGone(R.id.tv_del, false);
        }
        // The listener is registered on every row, but only rows where the button is visible can
        // be tapped.
        helper.addOnClickListener(R.id.tv_del);
    }
}
