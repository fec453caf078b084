/*
 * A ScrollView that forwards each scroll position change to one optional listener and passes
 * itself, so a shared listener can tell the views apart.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 对外回调滚动位置的 ScrollView（用于标题栏随滚动渐变）
 */
public class GradationScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mListener;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after the superclass call; x and y are the new offsets and oldx and oldy the
        // previous ones.
        if (mListener != null) mListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
