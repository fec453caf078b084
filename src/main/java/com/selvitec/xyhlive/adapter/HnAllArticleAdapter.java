/*
 * Binds one article row for a BaseQuickAdapter, with title, author nick, formatted creation time,
 * author avatar and an optional cover. The row layout is passed in by the caller, and it must
 * contain every view id used here.
 */
package com.selvitec.xyhlive.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnAllArticleBean;

//文章列表（首页文章、我的文章、个人主页文章）
public class HnAllArticleAdapter extends BaseQuickAdapter<HnAllArticleBean.HnAllArticle, BaseViewHolder> {

    public HnAllArticleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnAllArticleBean.HnAllArticle item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getNick());
        // The creation time goes through HnDateUtils with this pattern, for example a day shown as
        // 2020-01-31 08:05.
        helper.setText(R.id.tv_time, HnDateUtils.dateFormat(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        FrescoImageView header = helper.getView(R.id.fiv_header);
        header.setImageURI(item.getAvatar());
        // 没有封面时不占位
        FrescoImageView cover = helper.getView(R.id.fivCover);
        // Visibility is set in both branches because recycled rows may carry the previous
        // article's state.
        if (TextUtils.isEmpty(item.getPic())) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            cover.setImageURI(item.getPic());
        }
    }
}
