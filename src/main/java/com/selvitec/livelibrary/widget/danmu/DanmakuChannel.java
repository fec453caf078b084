/*
 * Plays one danmaku at a time as a styled TextView that slides from the right edge to past the
 * left edge at a fixed speed. startAnimation can be called from any thread and reposts itself onto
 * the main thread. When an animation ends normally, the view is removed, the running flag is reset
 * and the manager's looper is asked for the next item. stop cancels everything without asking for
 * more.
 */
package com.selvitec.livelibrary.widget.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvitec.livelibrary.util.EmojiUtil;

/**
 * 一条弹幕通道：把弹幕从右边滚到左边，滚完通知 DanmakuActionManager 取下一条
 */
public class DanmakuChannel extends FrameLayout {
    private DanmakuActionManager mAction;
    /**
     * Set at the very start of startAnimation, before any repost, so looper cannot give this
     * channel a second item while the first is still waiting in the handler.
     */
    private boolean mRunning;
    private TextView mCurrent;
    private ObjectAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DanmakuChannel(Context context) {
        this(context, null);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setDanAction(DanmakuActionManager action) {
        mAction = action;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void startAnimation(final DanmakuActionManager.Danmaku danmaku) {
        mRunning = true;
        // Off the main thread the call is posted to the main looper and returns. stop clears these
        // pending posts.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(danmaku);
                }
            });
            return;
        }
        setVisibility(VISIBLE);
        // The full-width colon is added only when nick is non-null. A null nick gives "", so the
        // colour span below covers nothing.
        String nick = danmaku.nick == null ? "" : danmaku.nick + "：";
        String content = danmaku.content == null ? "" : danmaku.content;
        SpannableStringBuilder text = EmojiUtil.handlerEmojiText(nick, nick + content, getContext());
        // Colours only the nick prefix, positions 0 to nick.length().
        text.setSpan(new ForegroundColorSpan(0xFFF49A0B), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setSingleLine(true);
        float d = getResources().getDisplayMetrics().density;
        tv.setPadding((int) (10 * d), (int) (3 * d), (int) (10 * d), (int) (3 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(15 * d);
        tv.setBackground(bg);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        mCurrent = tv;
        // Measures with no limits to get the natural single-line width before the view has been
        // laid out.
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Falls back to the screen width when this channel has not been laid out yet, where
        // getWidth() is 0.
        int parentWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int textWidth = tv.getMeasuredWidth();
        // 速度固定：距离越长时间越长
        long duration = (long) ((parentWidth + textWidth) / (120 * d) * 1000);
        // Starts just past the right edge at translationX = parentWidth and ends when the text's
        // right edge reaches x = 0.
        mAnimator = ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, parentWidth, -textWidth);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel. This flag lets the end handler still remove
            // the view but skip looper when stop cancelled the animation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(tv);
                // Clears mCurrent only if it still points at this view, so a newer danmaku's
                // reference is kept.
                if (mCurrent == tv) mCurrent = null;
                mRunning = false;
                if (!cancelled && mAction != null) mAction.looper();
            }
        });
        mAnimator.start();
    }

    /** 停止当前弹幕 */
    public void stop() {
        // Drops any startAnimation runnables still waiting to be posted from other threads.
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimator != null) mAnimator.cancel();
        if (mCurrent != null) removeView(mCurrent);
        mCurrent = null;
        mRunning = false;
    }
}
