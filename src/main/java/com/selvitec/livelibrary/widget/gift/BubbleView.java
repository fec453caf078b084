/*
 * Draws floating icons directly on this view's canvas instead of adding child views. Each
 * startAnimation call appends a five-float record to mBubbles, and a ValueAnimator rewrites that
 * record every frame and invalidates. onDraw paints every live record with the shared drawables,
 * and the record is removed when its animation ends, so getBubbleCount reports how many are still
 * in flight. With no drawables supplied, one heart per PeriscopeLayout color is used.
 */
package com.selvitec.livelibrary.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selvitec.livelibrary.widget.periscope.PeriscopeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 双击点赞的冒泡：每次 startAnimation 从底部中间冒出一个图标，沿曲线上升并淡出
 */
public class BubbleView extends View {
    private final List<Drawable> mDrawables = new ArrayList<>();
    /**
     * Index 4 holds the drawable index as a float; onDraw casts it back to int.
     */
    private final List<float[]> mBubbles = new ArrayList<>(); // x, y, alpha, scale, drawableIndex
    private final Random mRandom = new Random();
    private int mSize;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Base icon size of 30dp, in pixels; each bubble's scale multiplies it.
        mSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void setDrawableList(List<Drawable> drawables) {
        mDrawables.clear();
        if (drawables != null) mDrawables.addAll(drawables);
    }

    public void setDefaultDrawableList() {
        mDrawables.clear();
        for (int color : PeriscopeLayout.COLORS) mDrawables.add(new PeriscopeLayout.HeartDrawable(color));
    }

    public void startAnimation(final int width, final int height) {
        if (mDrawables.isEmpty()) setDefaultDrawableList();
        // Alpha starts at 1 and scale at 0; the drawable is picked at random once and kept for the
        // whole flight.
        final float[] b = {0, 0, 1, 0, mRandom.nextInt(mDrawables.size())};
        // width and height come from the caller, not from this view's measured size; the start
        // point is bottom center.
        final float x0 = (width - mSize) / 2f, y0 = height - mSize;
        // Math.max(1, ...) keeps the Random bound positive when width is not larger than the icon,
        // since nextInt rejects a bound of zero or less.
        final float cx1 = mRandom.nextInt(Math.max(1, width - mSize)), cx2 = mRandom.nextInt(Math.max(1, width - mSize));
        final float x3 = mRandom.nextInt(Math.max(1, width - mSize));
        mBubbles.add(b);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(3000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (float) a.getAnimatedValue(), u = 1 - t;
                // Cubic Bezier on x only, from the center start through two random control x
                // values to a random end x; y falls linearly from y0 at t=0 to 0 at t=1.
                b[0] = u * u * u * x0 + 3 * u * u * t * cx1 + 3 * u * t * t * cx2 + t * t * t * x3;
                b[1] = y0 * u;
                b[2] = 1 - t;
                // Scale grows from 0.2 to 1 early on: t=0.1 gives 0.7, and from t=0.16 on it stays
                // 1.
                b[3] = Math.min(1f, 0.2f + t * 5);
                invalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBubbles.remove(b);
                invalidate();
            }
        });
        anim.start();
    }

    public int getBubbleCount() {
        return mBubbles.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Iterator<float[]> it = mBubbles.iterator(); it.hasNext(); ) {
            float[] b = it.next();
            // Modulo keeps the stored index valid if setDrawableList later installed a shorter
            // list.
            Drawable d = mDrawables.get((int) b[4] % mDrawables.size());
            int s = (int) (mSize * b[3]);
            // Each bubble is anchored at its top-left corner, so it grows toward the lower right
            // while scaling up.
            d.setBounds((int) b[0], (int) b[1], (int) b[0] + s, (int) b[1] + s);
            // Drawables are shared between bubbles, so alpha is set again right before each draw.
            d.setAlpha((int) (255 * b[2]));
            d.draw(canvas);
        }
    }
}
