package com.hn.library.refresh;

import android.view.View;

/**
 * 下拉刷新回调。
 */
public interface PtrHandler {
    /**
     * 内容是否已在顶部，可以开始下拉刷新。
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
