/*
 * Shows a row of article-template thumbnails and broadcasts the one the user taps. getView reuses
 * or inflates an item, shows the X picture or falls back to the D picture, and marks the item
 * whose id equals sSelectedId. A tap stores the template id in that static field and unmarks every
 * sibling in the parent row. It then marks the tapped view and posts an EventBusBean with the
 * bound position, the tag string and the template. Because the selected id is static, every
 * instance of this adapter shares it.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.library.base.EventBusBean;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.HnArticleTempletModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 一组文章模板的缩略图（给 ArticleTempletHorizontalScrollview）。点选后发出 "Select_Article_Templet"（obj 为模板）
 */
public class ArticleTempletHorizontalScrollViewAdapter extends BaseAdapter {

    /**
     * Eight hex digits, so Color.parseColor reads the first pair as alpha, which makes the
     * highlight a translucent tint rather than an opaque fill.
     */
    private static final int SELECTED_BG = Color.parseColor("#338E44AD");
    /** 最近选中的模板 id，切换分组后仍能标出 */
    private static String sSelectedId;

    private final Context mContext;
    private final List<HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet> mList;

    public ArticleTempletHorizontalScrollViewAdapter(Context context, List<HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled item keeps its old listener and mark, so both are set again below on every
        // call.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_article_templet, parent, false);
        final HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet templet = getItem(position);
        FrescoImageView pic = (FrescoImageView) view.findViewById(R.id.fiv_templet_pic);
        // An empty or null X picture falls back to the D picture.
        pic.setImageURI(TextUtils.isEmpty(templet.getTplPicX()) ? templet.getTplPicD() : templet.getTplPicX());
        ((TextView) view.findViewById(R.id.tv_templet_name)).setText(templet.getTplName());
        // A template with a null id is never marked, even while sSelectedId is still null.
        mark(view, templet.getId() != null && templet.getId().equals(sSelectedId));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sSelectedId = templet.getId();
                ViewGroup row = (ViewGroup) v.getParent();
                // Any sibling in the row may hold the old mark, so all are cleared first. Recycled
                // views outside the row get corrected when getView calls mark again.
                if (row != null) for (int i = 0; i < row.getChildCount(); i++) mark(row.getChildAt(i), false);
                mark(v, true);
                // The position is the one captured when this view was bound.
                EventBus.getDefault().post(new EventBusBean(position, "Select_Article_Templet", templet));
            }
        });
        return view;
    }

    /**
     * Sets both the selected state and an explicit background. The tint shows even if the layout
     * has no selector drawable.
     */
    private static void mark(View v, boolean selected) {
        v.setSelected(selected);
        v.setBackgroundColor(selected ? SELECTED_BG : Color.TRANSPARENT);
    }
}
