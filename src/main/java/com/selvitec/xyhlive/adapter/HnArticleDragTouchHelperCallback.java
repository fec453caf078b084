/*
 * ItemTouchHelper callback for reordering the write-article list. Items can only be dragged up or
 * down, and dragging starts on long press. Each step of a drag is forwarded to
 * HnWriteArticleAdapter.onItemMove, which swaps the data and calls notifyItemMoved. When the drag
 * ends, the whole adapter is refreshed so that each row's up and down buttons match its new
 * position. The dragged row is dimmed while held.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 撰写文章时长按条目上下拖动排序；不支持侧滑删除
 */
public class HnArticleDragTouchHelperCallback extends ItemTouchHelper.Callback {

    private final HnWriteArticleAdapter mAdapter;
    private final RecyclerView mRecyclerView;

    public HnArticleDragTouchHelperCallback(HnWriteArticleAdapter adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, which together with isItemViewSwipeEnabled makes onSwiped
        // unreachable.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true lets ItemTouchHelper treat the step as done and keep dragging from the
        // new slot.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The dimmed look holds for the whole drag and is reset in clearView.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) viewHolder.itemView.setAlpha(0.7f);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The view is recycled, so the alpha has to be restored or it would leak into other rows.
        viewHolder.itemView.setAlpha(1f);
        // 拖动结束后重绑，使每条的上移/下移按钮与新位置相符
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post, and skipped if a layout pass is still running, because
                // notifying during layout makes RecyclerView throw.
                if (!mRecyclerView.isComputingLayout()) mAdapter.notifyDataSetChanged();
            }
        });
    }
}
