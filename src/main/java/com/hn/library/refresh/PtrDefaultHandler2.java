/*
 * Adds the load-more check. A pull-up is allowed when no visible view in the content can scroll
 * further down, found by the same search the refresh check uses.
 */
package com.hn.library.refresh;

import android.view.View;

/**
 * 默认规则：顶部可下拉刷新，底部（不能再向下滚动）可上拉加载更多。
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !canChildScrollDown(content);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }
}
