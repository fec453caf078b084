/*
 * A horizontal row holding a small spinner and a status label, implementing PtrUIHandler so
 * PtrFrameLayout's notifications set its text. The same class serves as header or footer: mFooter,
 * fixed at construction, picks the pull-up and load strings instead of the pull-down and refresh
 * ones. The spinner shows from onUIRefreshBegin until onUIRefreshComplete or onUIReset hides it.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 经典头部 / 底部：转圈 + 状态文字。isFooter 为 true 时用上拉加载的文字。
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {
    private final boolean mFooter;
    private final TextView mTitle;
    private final ProgressBar mProgress;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * Header and footer get different ids so both can sit in one PtrFrameLayout. Padding is 16dp
     * top and bottom, which is 48 px at density 3.0, and the label sits pad/2, that is 8dp, to the
     * right of the spinner.
     */
    public PtrClassicDefaultHeader(Context context, AttributeSet attrs, boolean isFooter) {
        super(context, attrs);
        mFooter = isFooter;
        setId(isFooter ? R.id.hn_lib_ptr_footer : R.id.hn_lib_ptr_header);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#999999"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad / 2;
        addView(mTitle, lp);
        // Called with a null frame to set the idle text. None of these callbacks read the frame
        // argument.
        onUIReset(null);
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public String getText() {
        return mTitle.getText().toString();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mTitle.setText(mFooter ? R.string.hn_lib_ptr_pull_up : R.string.hn_lib_ptr_pull_down);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean overThreshold) {
        // Runs on every drag step. The text switches to the release wording once the offset
        // reaches the trigger height and switches back if the drag goes under it again.
        if (overThreshold) {
            mTitle.setText(mFooter ? R.string.hn_lib_ptr_release_load : R.string.hn_lib_ptr_release_refresh);
        } else {
            mTitle.setText(mFooter ? R.string.hn_lib_ptr_pull_up : R.string.hn_lib_ptr_pull_down);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText(mFooter ? R.string.hn_lib_ptr_loading : R.string.hn_lib_ptr_refreshing);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mTitle.setText(mFooter ? R.string.hn_lib_ptr_load_complete : R.string.hn_lib_ptr_refresh_complete);
    }
}
