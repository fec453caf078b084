/*
 * Adds child ImageViews at the bottom center, each holding a HeartDrawable in a random color from
 * COLORS, and moves each along its own random path until it is removed. addHeart reads the
 * layout's current size, so paths only spread across the view once it has been laid out. Each
 * heart gets its own ValueAnimator that positions, fades and scales it and removes it at the end,
 * so hearts from repeated calls fly independently. HeartDrawable fits a heart outline of two
 * mirrored curves to its bounds, and BubbleView uses it too.
 */
package com.selvitec.livelibrary.widget.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：addHeart() 在底部中间加一颗心，沿随机曲线向上飘并淡出
 */
public class PeriscopeLayout extends RelativeLayout {
    /**
     * Shared palette; BubbleView.setDefaultDrawableList makes one heart per entry, six in all.
     */
    public static final int[] COLORS = {0xFFFF4081, 0xFFFF9800, 0xFF8BC34A, 0xFF03A9F4, 0xFFE040FB, 0xFFFFEB3B};
    private final Random mRandom = new Random();
    /**
     * Heart size of 28dp, in pixels.
     */
    private int mHeartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeartSize = (int) (28 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        // The rules only set the starting place; the animator then sets X and Y directly.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // Measured size at call time; before layout both are 0, the Math.max guard then gives
        // Random a bound of 1, and every random x is 0.
        final int w = getWidth(), h = getHeight();
        final float x0 = (w - mHeartSize) / 2f, y0 = h - mHeartSize;
        // Math.max(1, ...) keeps the bound positive, since nextInt rejects zero or negative
        // bounds.
        final float x1 = mRandom.nextInt(Math.max(1, w - mHeartSize)), x2 = mRandom.nextInt(Math.max(1, w - mHeartSize));
        final float x3 = mRandom.nextInt(Math.max(1, w - mHeartSize));
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        // A random duration of 2500 to 3299ms makes hearts added together drift apart.
        anim.setDuration(2500 + mRandom.nextInt(800));
        // The interpolator eases t, so each heart starts slowly, speeds up, then slows near the
        // top.
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (float) a.getAnimatedValue(), u = 1 - t;
                // 三次贝塞尔曲线：底部中间 → 顶部随机位置
                float x = u * u * u * x0 + 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x3;
                // Linear in the eased t, from the bottom start to the top edge at t=1.
                float y = y0 * u;
                heart.setX(x);
                heart.setY(y);
                heart.setAlpha(1 - t);
                // Grows from 0.3 to 1 over the first tenth: t=0.05 gives 0.65, and t=0.1 reaches
                // 1, where it stays.
                float s = t < 0.1f ? 0.3f + 7 * t : 1f;
                heart.setScaleX(s);
                heart.setScaleY(s);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the child at the end keeps finished hearts from piling up.
                removeView(heart);
            }
        });
        anim.start();
    }

    /** 用路径画的心形 */
    public static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        public HeartDrawable(int color) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onBoundsChange(Rect b) {
            float w = b.width(), h = b.height(), l = b.left, t = b.top;
            mPath.reset();
            mPath.moveTo(l + w / 2, t + h * 0.3f);
            // Left half, from the top notch at 30% of the height to the bottom tip at 95%; the
            // control points lie outside the bounds to round the lobe.
            mPath.cubicTo(l + w * 0.1f, t - h * 0.1f, l - w * 0.25f, t + h * 0.6f, l + w / 2, t + h * 0.95f);
            mPath.moveTo(l + w / 2, t + h * 0.3f);
            // Mirror image of the left half about the vertical center.
            mPath.cubicTo(l + w * 0.9f, t - h * 0.1f, l + w * 1.25f, t + h * 0.6f, l + w / 2, t + h * 0.95f);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            mPaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area around the heart is not painted.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            // 64 px intrinsic square when nothing else sets the size.
            return 64;
        }

        @Override
        public int getIntrinsicHeight() {
            return 64;
        }
    }
}
