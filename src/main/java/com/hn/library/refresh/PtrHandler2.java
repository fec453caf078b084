package com.hn.library.refresh;

import android.view.View;

/**
 * 下拉刷新 + 上拉加载更多回调。
 */
public interface PtrHandler2 extends PtrHandler {
    /**
     * 内容是否已到底部，可以开始上拉加载。
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
