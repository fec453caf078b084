/*
 * A horizontal scroller holding one LinearLayout row. initDatas clears the row and creates every
 * item view at once from either a list-style Adapter or a RecyclerView.Adapter, with no view
 * recycling.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向排列全部模板缩略图的滚动条；条目视图由适配器生成（列表适配器或 RecyclerView 适配器均可）
 */
public class ArticleTempletHorizontalScrollview extends HorizontalScrollView {
    private final LinearLayout mContainer;

    public ArticleTempletHorizontalScrollview(Context context) {
        this(context, null);
    }

    public ArticleTempletHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // This is the scroller's one child; its wrapped width lets the row extend past the screen
        // so it can scroll.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** 用适配器生成全部条目 */
    @SuppressWarnings("unchecked")
    public void initDatas(Object adapter) {
        // Old items are removed first, so each call replaces the row; an adapter of neither type
        // leaves the row empty.
        mContainer.removeAllViews();
        if (adapter instanceof Adapter) {
            Adapter a = (Adapter) adapter;
            for (int i = 0; i < a.getCount(); i++) mContainer.addView(a.getView(i, null, mContainer));
        } else if (adapter instanceof RecyclerView.Adapter) {
            RecyclerView.Adapter a = (RecyclerView.Adapter) adapter;
            for (int i = 0; i < a.getItemCount(); i++) {
                // Creates and binds one holder per position, then adds only its itemView to the
                // row.
                RecyclerView.ViewHolder holder = a.createViewHolder(mContainer, a.getItemViewType(i));
                a.bindViewHolder(holder, i);
                mContainer.addView(holder.itemView);
            }
        }
    }
}
