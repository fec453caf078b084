/*
 * Makes a ViewPager page up and down by feeding it swapped touch coordinates and moving every page
 * vertically. Each event's x and y are swapped and rescaled to the other axis before ViewPager
 * sees them, so a vertical drag reads as a horizontal one. The installed transformer cancels the
 * horizontal page offset, adds a vertical one, then runs any caller transformer. When a drag is
 * intercepted, the soft keyboard of the set Activity is hidden.
 */
package com.selvitec.livelibrary.widget.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 上下滑动翻页的 ViewPager：触摸事件交换 x/y，页面变换把横向位移改成纵向。
 * 外部设置的 PageTransformer 在纵向变换之后执行
 */
public class HnVerticalScrollViewPager extends ViewPager {
    private Activity mActivity;

    public HnVerticalScrollViewPager(Context context) {
        this(context, null);
    }

    public HnVerticalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Installs the vertical transform even when no caller transformer is ever set; true
        // reverses the drawing order.
        setPageTransformer(true, null);
    }

    /** 所在页面；开始滑动时收起它的软键盘 */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels ViewPager's own horizontal placement: position 1, the next page, gets
                // -width on x and +height on y, so it sits directly below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
                // The caller transformer runs last, so it can build on the vertical placement.
                if (transformer != null) transformer.transformPage(page, position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Mutates the event in place. Example: in a 1080x1920 view, a touch at (270, 1440) becomes
        // (810, 480), so a downward drag turns into a rightward one.
        if (w > 0 && h > 0) ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back so children get the original coordinates when the pager does not intercept.
        swapXY(ev);
        // Interception means a page drag has begun.
        if (intercepted) hideKeyboard();
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private void hideKeyboard() {
        if (mActivity == null || mActivity.getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
    }
}
