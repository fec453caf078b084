/*
 * Insets each RecyclerView item by the same space on its left and right, so neighbours in a row
 * sit twice that apart: a space of 10 leaves a 20 gap between items and 10 at the outer edges.
 */
package com.selvitec.xyhlive.adapter.Decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecorationForTemplet extends RecyclerView.ItemDecoration {


    /**
     * Used directly as the outRect offsets, which RecyclerView reads as pixels.
     */
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //只设置左右偏移，不设置上下偏移
        outRect.left = mSpace;
        outRect.right = mSpace;
    }


    public SpaceItemDecorationForTemplet(int space) {
        mSpace = space;
    }
}
