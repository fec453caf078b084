/*
 * Routes incoming small gifts onto a set of LeftGiftsItemLayout rows. loadGift tries these steps
 * in order: add to a showing row with the same combo, fill a free row, merge into a queued gift
 * with the same combo, and finally append to a FIFO queue. Each row calls back onGiftHide after
 * its fade-out, which hands it the next queued gift. loadGift, onGiftHide and cleanAll synchronize
 * on this layout.
 */
package com.selvitec.livelibrary.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 左侧礼物条容器：管理若干行 LeftGiftsItemLayout（布局里的子 View，没有时自建两行），
 * 同一礼物在显示中则连击，没有空行时排队
 */
public class LeftGiftControlLayout extends LinearLayout implements LeftGiftsItemLayout.OnGiftHideListener {
    /**
     * Rows in the order they were found or created; earlier rows are filled first.
     */
    private final List<LeftGiftsItemLayout> mItems = new ArrayList<>();
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();

    public LeftGiftControlLayout(Context context) {
        this(context, null);
    }

    public LeftGiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        // Runs once; later calls from loadGift return here after rows exist.
        if (!mItems.isEmpty()) return;
        findItems(this);
        if (mItems.isEmpty()) {
            // With no row views found among the inflated children, two rows are added, 6dp apart.
            for (int i = 0; i < 2; i++) {
                LeftGiftsItemLayout item = new LeftGiftsItemLayout(getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) (6 * getResources().getDisplayMetrics().density);
                addView(item, lp);
                mItems.add(item);
            }
        }
        // Registers this layout as the hide listener on every row so queued gifts advance.
        for (LeftGiftsItemLayout item : mItems) item.setOnGiftHideListener(this);
    }

    /**
     * Depth-first search in child order, so rows nested inside other ViewGroups are found too.
     */
    private void findItems(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LeftGiftsItemLayout) mItems.add((LeftGiftsItemLayout) child);
            else if (child instanceof ViewGroup) findItems((ViewGroup) child);
        }
    }

    /** 收到一个小礼物 */
    public synchronized void loadGift(GiftModel gift) {
        if (gift == null) return;
        // Covers a layout built in code, where onFinishInflate is not called.
        collectItems();
        for (LeftGiftsItemLayout item : mItems) {
            if (item.isShowing() && gift.isSameCombo(item.getGift())) {
                item.addCombo(gift.getGiftCount());
                return;
            }
        }
        for (LeftGiftsItemLayout item : mItems) {
            if (!item.isShowing()) {
                item.showGift(gift);
                return;
            }
        }
        for (GiftModel queued : mQueue) {
            if (queued.isSameCombo(gift)) {
                // Merges into the queued model object itself; a count of 0 or less still adds one,
                // matching LeftGiftsItemLayout.addCombo.
                queued.setGiftCount(queued.getGiftCount() + Math.max(1, gift.getGiftCount()));
                return;
            }
        }
        mQueue.add(gift);
    }

    @Override
    public synchronized void onGiftHide(LeftGiftsItemLayout item) {
        // Runs only after an animated hide completes, so the freed row takes the oldest queued
        // gift.
        GiftModel next = mQueue.poll();
        if (next != null) item.showGift(next);
    }

    public int getQueueSize() {
        return mQueue.size();
    }

    /** 清空排队与正在显示的礼物（切换房间/退出时） */
    public synchronized void cleanAll() {
        mQueue.clear();
        // Passing false hides without calling onGiftHide, so nothing is pulled from the queue.
        for (LeftGiftsItemLayout item : mItems) item.hideGift(false);
    }
}
