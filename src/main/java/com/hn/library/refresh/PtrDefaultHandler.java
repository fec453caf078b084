/*
 * Supplies the refresh check for PtrHandler. A pull-down is allowed only when canScroll finds no
 * visible view in the content tree that can still scroll up. Subclasses still supply the begin
 * callback.
 */
package com.hn.library.refresh;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 默认规则：内容（或其中可见的可滚动子 View）不能再向上滚动时才可以下拉刷新。
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean canChildScrollUp(View view) {
        return canScroll(view, -1);
    }

    public static boolean canChildScrollDown(View view) {
        return canScroll(view, 1);
    }

    /**
     * direction -1 asks about scrolling up and 1 about scrolling down. A view that is not VISIBLE
     * counts as unable to scroll. A plain ViewGroup is searched depth-first and returns true at
     * the first descendant that can scroll, while scroll containers end the search at themselves.
     * For example, a LinearLayout holding a RecyclerView scrolled halfway gives true, so no
     * refresh starts.
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !isScrollContainer(view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 本身就是滚动容器的 View 只看它自己，不再看它的子 View。
     */
    private static boolean isScrollContainer(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
