/*
 * Adds pixel gaps between RecyclerView items from dp values, converting with the screen density on
 * each call. In a GridLayoutManager it splits the column gap across the columns and puts the row
 * gap below each item. Full-width items get no gap at all, and other layouts get only the bottom
 * gap.
 */
package com.selvitec.xyhlive.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目间距（dp）：列之间 horizontalSpace，行之间 verticalSpace；占满整行的条目（如头部）不加间距
 */
public class HnSimpleGridDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal, mVertical;

    public HnSimpleGridDecoration(int horizontalSpaceDp, int verticalSpaceDp) {
        mHorizontal = horizontalSpaceDp;
        mVertical = verticalSpaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Rounded to whole pixels; for example 10dp at density 3 gives 30px.
        int h = Math.round(mHorizontal * density), v = Math.round(mVertical * density);
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, v);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = lp.getSpanIndex();
        // 每列分摊间距，保证各列宽度一致
        outRect.left = column * h / spanCount;
        outRect.right = h - (column + 1) * h / spanCount;
        outRect.bottom = v;
    }
}
