/*
 * A FrameLayout that shows either its content children or one of four generated status pages,
 * chosen by an integer status. The pages are built in the constructor but only become children the
 * first time their status is shown. applyStatus hides every content child unless the status is
 * Success. Content is collected from inflated children in onFinishInflate and from later additions
 * in onViewAdded, and isStatePage keeps the status pages out of that list. Clicks on the empty,
 * error and no-network pages go to the reload listener.
 */
package com.hn.library.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载状态布局。XML 里的子 View 是内容，另有 空 / 出错 / 无网络 / 加载中 四个状态页盖在上面。
 * 状态：0 成功（显示内容）、1 空数据、2 出错、3 无网络、4 加载中。
 * 空、出错、无网络页点击后回调 {@link OnReloadListener#onReload(View)}。
 */
public class HnLoadingLayout extends FrameLayout {
    /**
     * Values for setStatus. Any other value shows no status page and also hides all content.
     */
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private int mStatus = Success;
    /**
     * Children treated as content. Status pages never enter this list, so only show() controls
     * their visibility.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mEmptyPage, mErrorPage, mNetworkPage, mLoadingPage;
    private TextView mEmptyText, mErrorText, mNetworkText, mLoadingText;
    private OnReloadListener mListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public HnLoadingLayout(Context context) {
        this(context, null);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The TextViews are created first because newPage places each one inside its page. Only the
     * loading page gets a ProgressBar above its text, and it has no reload click.
     */
    public HnLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyText = newText(context.getString(R.string.hn_lib_loading_empty));
        mErrorText = newText(context.getString(R.string.hn_lib_loading_error));
        mNetworkText = newText(context.getString(R.string.hn_lib_loading_no_network));
        mLoadingText = newText(context.getString(R.string.hn_lib_loading));
        mEmptyPage = newPage(R.id.hn_lib_loading_empty, null, mEmptyText, true);
        mErrorPage = newPage(R.id.hn_lib_loading_error, null, mErrorText, true);
        mNetworkPage = newPage(R.id.hn_lib_loading_no_network, null, mNetworkText, true);
        ProgressBar progress = new ProgressBar(context);
        mLoadingPage = newPage(R.id.hn_lib_loading_progress, progress, mLoadingText, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Rebuilds the list from the children that exist after inflation, then applies the current
        // status to them.
        mContentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStatePage(child)) {
                mContentViews.add(child);
            }
        }
        applyStatus();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 代码里后加的内容也算内容
        if (!isStatePage(child) && !mContentViews.contains(child)) {
            mContentViews.add(child);
            child.setVisibility(mStatus == Success ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mContentViews.remove(child);
    }

    /**
     * The value is stored without a range check, and applyStatus shows at most one page for it.
     */
    public void setStatus(int status) {
        mStatus = status;
        applyStatus();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mListener = listener;
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }

    public void setErrorText(String text) {
        mErrorText.setText(text);
    }

    public void setNoNetworkText(String text) {
        mNetworkText.setText(text);
    }

    public void setLoadingText(String text) {
        mLoadingText.setText(text);
    }

    public String getEmptyText() {
        return mEmptyText.getText().toString();
    }

    /**
     * Every page is set on each call. Switching from Error to Loading therefore hides the error
     * page and shows the loading page in one step.
     */
    private void applyStatus() {
        show(mEmptyPage, mStatus == Empty);
        show(mErrorPage, mStatus == Error);
        show(mNetworkPage, mStatus == No_Network);
        show(mLoadingPage, mStatus == Loading);
        for (View v : mContentViews) {
            v.setVisibility(mStatus == Success ? VISIBLE : GONE);
        }
    }

    /**
     * 状态页只在需要时加到最上层。
     */
    private void show(View page, boolean visible) {
        // A page is added the first time it is needed, at MATCH_PARENT size, and brought to the
        // front so it covers the content and any page added earlier. A page that was never added
        // is simply left out when hidden.
        if (visible) {
            if (page.getParent() == null) {
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            page.setVisibility(VISIBLE);
            page.bringToFront();
        } else if (page.getParent() != null) {
            page.setVisibility(GONE);
        }
    }

    private boolean isStatePage(View v) {
        return v == mEmptyPage || v == mErrorPage || v == mNetworkPage || v == mLoadingPage;
    }

    private TextView newText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Builds a centered, clickable, vertical LinearLayout. Being clickable, the page takes touches
     * over the area it covers. The 8dp gap above the text applies only when a view sits on top; at
     * density 2.0 that is 16 px.
     */
    private View newPage(int id, View top, TextView text, boolean reload) {
        LinearLayout page = new LinearLayout(getContext());
        page.setId(id);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setClickable(true);
        if (top != null) {
            page.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = top != null ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
        page.addView(text, lp);
        if (reload) {
            // The listener is read at click time, so setOnReloadListener can be called at any
            // point after construction.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onReload(v);
                    }
                }
            });
        }
        return page;
    }
}
