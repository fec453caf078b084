/*
 * A ViewGroup that moves its content, header and footer by one shared vertical offset.
 * dispatchTouchEvent sees each gesture first and uses Mode and the PtrHandler to decide whether a
 * vertical drag belongs to the header or the footer side. It then cancels the content's touch and
 * moves everything through moveTo with resistance. onRelease either starts loading, held at the
 * trigger offset, or animates back. refreshComplete ends loading and animates to zero. mStatus,
 * mHeaderSide and mOffset are shared by all of this, and notifyUI reports to whichever side view
 * mHeaderSide selects.
 */
package com.hn.library.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * 下拉刷新 / 上拉加载更多容器。XML 中唯一的子 View 是内容；头部、底部由 {@link #setHeaderView(View)} /
 * {@link #setFooterView(View)} 设置（见 PtrClassicFrameLayout）。
 * <p>
 * 内容在顶部（PtrHandler.checkCanDoRefresh）时下拉、在底部（PtrHandler2.checkCanDoLoadMore）时上拉，
 * 拖过头部 / 底部高度后松手即开始刷新 / 加载，回调 onRefreshBegin / onLoadMoreBegin；
 * 业务结束后调用 {@link #refreshComplete()} 收起。{@link Mode} 决定允许哪个方向。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * NONE stops any drag from starting. autoRefresh and autoLoadMore also check the mode.
     */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        public boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        public boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    /**
     * INIT means idle, PREPARE means a drag owns the gesture, and LOADING runs from startLoading
     * until refreshComplete.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger travel is divided by this before the content moves, so a 34 px finger move shifts the
     * content 20 px.
     */
    private static final float RESISTANCE = 1.7f;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private byte mStatus = PTR_STATUS_INIT;
    /**
     * 内容的位移：大于 0 露出头部，小于 0 露出底部。
     */
    private int mOffset;
    /**
     * 当前（或最近一次）操作的是头部还是底部。
     */
    private boolean mHeaderSide = true;
    private boolean mDisableWhenHorizontalMove;
    /**
     * Set once a gesture is judged horizontal. It stays set until the next ACTION_DOWN, so that
     * gesture never starts a pull.
     */
    private boolean mPreventForHorizontal;
    private boolean mDragging;
    private float mDownX, mDownY, mLastY;
    /**
     * The fractional part of each resisted step is carried into the next MOVE so slow drags still
     * add up. With 1 px steps, 1/1.7 = 0.588 moves nothing, then 1.176 moves 1 px and keeps 0.176.
     */
    private float mOffsetRemainder;
    private final int mTouchSlop;
    /**
     * mDurationToClose is used for falling back without loading, for moving to the loading
     * position and for closing the footer. mDurationToCloseHeader is used only when
     * refreshComplete closes the header.
     */
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 300;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Minimum travel in pixels before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- 对外方法

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public PtrHandler getPtrHandler() {
        return mPtrHandler;
    }

    public void setMode(Mode mode) {
        // null becomes NONE, so mMode is never null where the other methods dereference it.
        mMode = mode == null ? Mode.NONE : mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isPullToRefreshEnabled() {
        return mMode.canRefresh();
    }

    public boolean isLoadMoreEnabled() {
        return mMode.canLoadMore();
    }

    /**
     * 横向滑动时不触发下拉（内容里有横向滑动的 ViewPager 等时使用）。
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * 正在刷新（头部）时为 true，正在加载更多（底部）时为 false。
     */
    public boolean isRefreshingHeader() {
        return mStatus == PTR_STATUS_LOADING && mHeaderSide;
    }

    public boolean isLoadingMore() {
        return mStatus == PTR_STATUS_LOADING && !mHeaderSide;
    }

    public byte getStatus() {
        return mStatus;
    }

    public int getOffset() {
        return mOffset;
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * The old header is removed first. mHeaderView is assigned before addView, so onViewAdded does
     * not take the header as content. The new view is added at full width and WRAP_CONTENT height
     * only if it has no parent yet.
     */
    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header != null && header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFooterView(View footer) {
        if (mFooterView != null && mFooterView != footer) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer != null && footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 程序触发下拉刷新（模式允许刷新且当前空闲时）。
     */
    public void autoRefresh() {
        // Works only from idle. The side is set first because startLoading, threshold and notifyUI
        // all read mHeaderSide.
        if (mStatus != PTR_STATUS_INIT || !mMode.canRefresh()) {
            return;
        }
        mHeaderSide = true;
        startLoading();
    }

    /**
     * 程序触发加载更多（模式允许且当前空闲时）。
     */
    public void autoLoadMore() {
        if (mStatus != PTR_STATUS_INIT || !mMode.canLoadMore()) {
            return;
        }
        mHeaderSide = false;
        startLoading();
    }

    /**
     * 刷新 / 加载结束，收起头部或底部。
     */
    public void refreshComplete() {
        // The completion callback fires only while loading, but the status returns to INIT in
        // every case. While the user is dragging, no close animation starts and the offset stays
        // with the finger until release. Otherwise animateTo reports onUIReset once the offset
        // reaches zero.
        if (mStatus == PTR_STATUS_LOADING) {
            notifyUI(UI_COMPLETE, false);
        }
        mStatus = PTR_STATUS_INIT;
        if (!mDragging) {
            animateTo(0, mHeaderSide ? mDurationToCloseHeader : mDurationToClose);
        }
    }

    /**
     * 同 {@link #refreshComplete()}。
     */
    public void loadMoreComplete() {
        refreshComplete();
    }

    // ---------------------------------------------------------------- 布局

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first added child that is neither header nor footer becomes the content. Later
        // children do not replace it.
        if (mContent == null && child != mHeaderView && child != mFooterView) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // When the content is removed, findContent picks the next child that is not header or
        // footer, or leaves the content null if there is none.
        if (child == mContent) {
            mContent = null;
            findContent();
        }
    }

    /**
     * Takes the first child that is not header or footer. Bringing header and footer to the front
     * moves them to the end of the child order, so they draw above the content.
     */
    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                if (mHeaderView != null) {
                    mHeaderView.bringToFront();
                }
                if (mFooterView != null) {
                    mFooterView.bringToFront();
                }
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an EXACTLY height the given size is kept, and with AT_MOST the spec size is used.
        // Only with UNSPECIFIED does the height become the content's measured height plus vertical
        // padding.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (mContent != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        // Each visible child gets the exact inner width minus its margins. Header and footer
        // measure their own height (UNSPECIFIED), while the content gets the exact inner height
        // minus its margins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast holds because checkLayoutParams and the generate methods give every child
            // this class's LayoutParams, which extends MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = MeasureSpec.makeMeasureSpec(Math.max(0, innerW - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            int ch;
            if (child == mHeaderView || child == mFooterView) {
                ch = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                ch = MeasureSpec.makeMeasureSpec(Math.max(0, innerH - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            }
            child.measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int innerH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct;
            // The header's bottom sits at top + mOffset. With a 120 px header and offset 0 it
            // spans -120..0 and is hidden; at offset 120 it spans 0..120 and the content starts at
            // 120. The footer's top sits at the inner bottom + mOffset, so an offset of -120
            // reveals 120 px of footer.
            if (child == mHeaderView) {
                ct = top + mOffset - child.getMeasuredHeight();
            } else if (child == mFooterView) {
                ct = top + innerH + mOffset;
            } else {
                ct = top + lp.topMargin + mOffset;
            }
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Plain margin params. This type is what checkLayoutParams requires.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---------------------------------------------------------------- 触摸

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When disabled or without content, events pass straight through to the children.
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                mPreventForHorizontal = false;
                mDragging = false;
                mOffsetRemainder = 0;
                // A touch during a closing animation (not while loading) stops the animation. The
                // drag then continues from the current offset, on the side given by its sign.
                if (mStatus != PTR_STATUS_LOADING && mOffset != 0 && mAnimator != null && mAnimator.isRunning()) {
                    // 正在收起时按下：停住并接着拖动
                    mAnimator.cancel();
                    mHeaderSide = mOffset > 0;
                    mDragging = true;
                    mStatus = PTR_STATUS_PREPARE;
                }
                // The DOWN still reaches the children so they see the gesture start, and a cancel
                // follows at once if the drag was taken over. Returning true keeps the rest of the
                // gesture coming here.
                super.dispatchTouchEvent(e);
                if (mDragging) {
                    sendCancelEvent(e);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float stepY = y - mLastY;
                mLastY = y;
                if (!mDragging) {
                    // While not idle, for example during loading, or when the mode is NONE, moves
                    // go to the content, so a list can scroll while a refresh runs.
                    if (mStatus != PTR_STATUS_INIT || mMode == Mode.NONE) {
                        return super.dispatchTouchEvent(e);
                    }
                    float dx = e.getX() - mDownX;
                    float dy = y - mDownY;
                    // A gesture is judged horizontal once dx passes the slop and exceeds dy. The
                    // flag sticks for the rest of the gesture.
                    if (mDisableWhenHorizontalMove && !mPreventForHorizontal && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mPreventForHorizontal = true;
                    }
                    // dx and dy are measured from the down point. With a slop of 16, dy 10 passes
                    // to the content, while dy 30 with dx 5 goes on to the side checks.
                    if (mPreventForHorizontal || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
                        return super.dispatchTouchEvent(e);
                    }
                    // A finger moving down asks the handler whether refresh is possible, and a
                    // finger moving up asks a PtrHandler2 about load more. If neither side
                    // accepts, the content keeps the gesture and the check runs again on the next
                    // move.
                    if (dy > 0 && mMode.canRefresh() && mPtrHandler != null
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mHeaderSide = true;
                    } else if (dy < 0 && mMode.canLoadMore() && mPtrHandler instanceof PtrHandler2
                            && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                        mHeaderSide = false;
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                    mDragging = true;
                    mStatus = PTR_STATUS_PREPARE;
                    // The chosen side's UI is reset before position updates begin. The synthetic
                    // cancel makes the content drop its own handling of this gesture.
                    notifyUI(UI_RESET, false);
                    sendCancelEvent(e);
                    // 从越过 touchSlop 的位置开始算
                    stepY = dy > 0 ? dy - mTouchSlop : dy + mTouchSlop;
                    mOffsetRemainder = 0;
                }
                int before = mOffset;
                float move = stepY / RESISTANCE + mOffsetRemainder;
                int step = (int) move;
                mOffsetRemainder = move - step;
                int target = mOffset + step;
                // The clamp keeps the offset on the chosen side. Pushing the header back up stops
                // at 0 instead of revealing the footer.
                target = mHeaderSide ? Math.max(0, target) : Math.min(0, target);
                moveTo(target);
                // overThreshold is true while the offset's size is at least the side's view
                // height.
                notifyUI(UI_POSITION, Math.abs(mOffset) >= threshold());
                // When a drag returns the offset to zero, the gesture goes back to the content.
                // The status becomes idle, the down point resets to the current position, and a
                // synthetic DOWN starts a fresh gesture for the children; a later move past the
                // slop can begin a new pull.
                if (mOffset == 0 && before != 0) {
                    // 推回原位：把手势还给内容
                    mDragging = false;
                    mStatus = PTR_STATUS_INIT;
                    mDownX = e.getX();
                    mDownY = y;
                    sendDownEvent(e);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL are both treated as a release of the drag.
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void onRelease() {
        // With a 120 px header, releasing at 130 starts loading, while releasing at 90 animates
        // back and returns to idle.
        if (mOffset != 0 && Math.abs(mOffset) >= threshold()) {
            startLoading();
        } else {
            mStatus = PTR_STATUS_INIT;
            animateTo(0, mDurationToClose);
        }
    }

    /**
     * 触发距离：头部 / 底部的高度（未测量时 60dp）。
     */
    private int threshold() {
        // Uses the measured height of the side's view. It falls back to 60dp when that view is
        // null or not yet measured, which is 180 px at density 3.
        View v = mHeaderSide ? mHeaderView : mFooterView;
        int h = v == null ? 0 : v.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * The status is set before notifyUI so the UI sees a loading state. The offset animates to
     * exactly +threshold for the header or -threshold for the footer. Load-more begin is reported
     * only to a PtrHandler2.
     */
    private void startLoading() {
        mStatus = PTR_STATUS_LOADING;
        notifyUI(UI_BEGIN, true);
        animateTo(mHeaderSide ? threshold() : -threshold(), mDurationToClose);
        if (mPtrHandler != null) {
            if (mHeaderSide) {
                mPtrHandler.onRefreshBegin(this);
            } else if (mPtrHandler instanceof PtrHandler2) {
                ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
            }
        }
    }

    private void sendCancelEvent(MotionEvent e) {
        // Synthetic events go through super so they skip this class's own drag handling. They
        // reuse the original down time and coordinates, and the obtained event is recycled
        // afterward.
        MotionEvent cancel = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), MotionEvent.ACTION_CANCEL, e.getX(), e.getY(), e.getMetaState());
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void sendDownEvent(MotionEvent e) {
        MotionEvent down = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), MotionEvent.ACTION_DOWN, e.getX(), e.getY(), e.getMetaState());
        super.dispatchTouchEvent(down);
        down.recycle();
    }

    // ---------------------------------------------------------------- 位移与动画

    private void moveTo(int offset) {
        // Every child is shifted by the delta instead of requesting a layout. onLayout also
        // applies mOffset, so a later layout pass gives the same positions.
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void animateTo(int target, int duration) {
        // Only one animator runs at a time. Cancelling the previous one marks it canceled, so its
        // end handler sends no reset.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Already at the target means no animation. At zero and idle, the reset callback still
        // fires at once so the UI returns to its idle text.
        if (mOffset == target) {
            if (target == 0 && mStatus == PTR_STATUS_INIT) {
                notifyUI(UI_RESET, false);
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                moveTo((Integer) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel. The identity check keeps it from
                // clearing a newer animator started after this one.
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                // A reset fires only when the animation ran to completion at zero while idle. An
                // animation ending at the loading offset does not reset.
                if (!canceled && mOffset == 0 && mStatus == PTR_STATUS_INIT) {
                    notifyUI(UI_RESET, false);
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // On detach the animation stops, and the offset snaps back to zero unless loading is in
        // progress.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset != 0 && mStatus != PTR_STATUS_LOADING) {
            moveTo(0);
        }
    }

    private static final int UI_RESET = 0;
    private static final int UI_POSITION = 1;
    private static final int UI_BEGIN = 2;
    private static final int UI_COMPLETE = 3;

    /**
     * Each event goes to the header or footer chosen by mHeaderSide, and only if that view is a
     * PtrUIHandler. UI_COMPLETE is handled by the default branch.
     */
    private void notifyUI(int what, boolean overThreshold) {
        View v = mHeaderSide ? mHeaderView : mFooterView;
        if (!(v instanceof PtrUIHandler)) {
            return;
        }
        PtrUIHandler ui = (PtrUIHandler) v;
        switch (what) {
            case UI_RESET:
                ui.onUIReset(this);
                break;
            case UI_POSITION:
                ui.onUIPositionChange(this, overThreshold);
                break;
            case UI_BEGIN:
                ui.onUIRefreshBegin(this);
                break;
            default:
                ui.onUIRefreshComplete(this);
                break;
        }
    }
}
