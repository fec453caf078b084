/*
 * Stacks a horizontal ProgressBar over a full-size WebView in a FrameLayout and drives it from the
 * WebView's chrome client. Progress values from 0 to 100 are copied to the bar. The bar hides at
 * 100 and shows again when a later load reports less.
 */
package com.selvitec.xyhlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView
 */
public class HnWebViewWithProgress extends FrameLayout {
    private final WebView mWebView;
    private final ProgressBar mProgressBar;

    public HnWebViewWithProgress(Context context) {
        this(context, null);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        // Added first, so the progress bar added next draws on top of the page.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Bar height is 3dp converted to pixels and truncated.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        // Setting another WebChromeClient through getWebView() replaces this one, and the bar
        // stops updating.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }
}
