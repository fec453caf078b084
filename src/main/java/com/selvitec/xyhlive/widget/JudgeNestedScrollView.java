/*
 * Scroll view that lets horizontal swipes pass to its children. It only considers taking over a
 * gesture while the movement so far is mostly vertical. The down point is stored on ACTION_DOWN
 * and each move is compared against it.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只在纵向滑动时拦截触摸的 NestedScrollView，横向滑动交给内部的 ViewPager
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private float mDownX, mDownY;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Passed to the parent so its own drag tracking starts from this touch, while
                // returning false leaves the gesture with the children for now.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // For example, a move of 30px sideways and 10px down is not intercepted; when
                // vertical movement is larger, NestedScrollView decides.
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
