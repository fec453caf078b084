// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout:1.0.5.1): not served by a Maven registry in a fitting form; only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content view. Pulling down past the header height while the content is at its top
 * calls onRefresh; pulling up past the footer height at its bottom calls onLoadmore, as does
 * scrolling a RecyclerView content to its end while auto load-more is on. The layout stays open
 * until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3,
            PULL_UP = 4, RELEASE_TO_LOAD = 5, LOADING = 6;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;
    private View mScrollTarget;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoadmoreFinished = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private int mState = IDLE;
    private int mSpinner;
    private float mDownY;
    private int mDragDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private ValueAnimator mAnimator;

    /**
     * Only a RecyclerView scroll target gets this listener in this stub, so list views and other
     * content never auto load more; the library also watches AbsListView content for reaching its
     * end.
     */
    private final RecyclerView.OnScrollListener mAutoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadmore && canLoadmoreNow() && !recyclerView.canScrollVertically(1)) {
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeIndicator(context);
        mFooter = makeIndicator(context);
        addView(mHeader);
        addView(mFooter);
        updateText();
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        view.setTextSize(14);
        return view;
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Closes the header at once, unlike the library, whose finishRefresh() waits briefly after
        // the refresh began and shows a finished message before closing.
        if (mState == REFRESHING) {
            mState = IDLE;
            updateText();
            animateSpinner(0);
        }
        return this;
    }

    /**
     * Closes the footer at once, with no delay or finished message as in the library.
     */
    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == LOADING) {
            mState = IDLE;
            updateText();
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        return setLoadmoreFinished(true);
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        updateText();
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on unless setEnableLoadmore was called. */
    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    /**
     * Starts refreshing right away, unlike the library's autoRefresh(), which waits a short delay
     * and animates the header open before calling the listener.
     */
    @Override
    public boolean autoRefresh() {
        if (!canRefreshNow()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == LOADING;
    }

    @Override
    public boolean isLoadmoreFinished() {
        return mLoadmoreFinished;
    }

    private boolean canRefreshNow() {
        return mEnableRefresh && (mState == IDLE || mState == PULL_DOWN || mState == RELEASE_TO_REFRESH);
    }

    private boolean canLoadmoreNow() {
        return mEnableLoadmore && !mLoadmoreFinished && (mState == IDLE || mState == PULL_UP || mState == RELEASE_TO_LOAD);
    }

    private void startRefresh() {
        mState = REFRESHING;
        updateText();
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        mState = LOADING;
        updateText();
        animateSpinner(-mHeaderHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
    }

    private void updateText() {
        switch (mState) {
            case RELEASE_TO_REFRESH:
                mHeader.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeader.setText("正在刷新...");
                break;
            default:
                mHeader.setText("下拉可以刷新");
                break;
        }
        if (mLoadmoreFinished) {
            mFooter.setText("没有更多数据了");
        } else if (mState == RELEASE_TO_LOAD) {
            mFooter.setText("释放立即加载");
        } else if (mState == LOADING) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText("上拉加载更多");
        }
    }

    // ---- spinner (how far the content is pulled) ----

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        final int end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                moveSpinner(end);
            }
        });
        mAnimator.start();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pulls are detected only from intercepted touches in this stub; the library also takes
        // part in nested scrolling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkDragStart(ev.getY());
                }
                if (mDragDirection != 0) {
                    onDrag((ev.getY() - mDownY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void checkDragStart(float y) {
        float dy = y - mDownY;
        View target = scrollTarget();
        if (dy > mTouchSlop && canRefreshNow() && (target == null || !target.canScrollVertically(-1))) {
            mDragDirection = 1;
            mDownY = y;
        } else if (dy < -mTouchSlop && canLoadmoreNow() && (target == null || !target.canScrollVertically(1))) {
            mDragDirection = -1;
            mDownY = y;
        }
    }

    private void onDrag(float offset) {
        if (mDragDirection > 0) {
            int spinner = (int) Math.max(0, offset);
            mState = spinner >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_DOWN;
            moveSpinner(spinner);
        } else {
            int spinner = (int) Math.min(0, offset);
            mState = -spinner >= mHeaderHeight ? RELEASE_TO_LOAD : PULL_UP;
            moveSpinner(spinner);
        }
        updateText();
    }

    private void onRelease() {
        if (mDragDirection == 0) {
            return;
        }
        mDragDirection = 0;
        if (mState == RELEASE_TO_REFRESH) {
            startRefresh();
        } else if (mState == RELEASE_TO_LOAD) {
            startLoadmore();
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            mState = IDLE;
            updateText();
            animateSpinner(0);
        }
    }

    // ---- content ----

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
            mScrollTarget = null;
        }
        return mContent;
    }

    /** The view whose scroll position decides whether a pull may start. */
    private View scrollTarget() {
        View content = content();
        if (mScrollTarget == null && content != null) {
            ArrayDeque<View> queue = new ArrayDeque<>();
            queue.add(content);
            while (!queue.isEmpty() && mScrollTarget == null) {
                View view = queue.poll();
                if (isScrollable(view)) {
                    mScrollTarget = view;
                } else if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        queue.add(group.getChildAt(i));
                    }
                }
            }
            if (mScrollTarget == null) {
                mScrollTarget = content;
            }
            if (mScrollTarget instanceof RecyclerView) {
                ((RecyclerView) mScrollTarget).removeOnScrollListener(mAutoLoadListener);
                ((RecyclerView) mScrollTarget).addOnScrollListener(mAutoLoadListener);
            }
        }
        return mScrollTarget;
    }

    private static boolean isScrollable(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof android.support.v4.widget.NestedScrollView || view instanceof WebView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollTarget();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int barH = MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY);
        mHeader.measure(innerW, barH);
        mFooter.measure(innerW, barH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        mHeader.layout(left, top - mHeaderHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mHeaderHeight);
        moveSpinner(mSpinner);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
