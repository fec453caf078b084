/*
 * Wraps LinearLayoutManager so that a layout pass interrupted by an index error is logged instead
 * of crashing. All other behaviour comes unchanged from the base class.
 */
package com.selvitec.livelibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在布局过程中被替换时，RecyclerView 可能抛 IndexOutOfBoundsException（Inconsistency detected），这里吞掉该异常
 */
public class HnWrapContentLinearLayoutManager extends LinearLayoutManager {
    public HnWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public HnWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, the rest of this layout pass is skipped, so rows can
            // stay stale until the next layout request.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("HnWrapContentLLM", "onLayoutChildren: " + e.getMessage());
        }
    }
}
