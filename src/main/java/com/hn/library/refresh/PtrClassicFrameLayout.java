/*
 * A PtrFrameLayout whose constructor creates two PtrClassicDefaultHeader instances, one for each
 * side, and installs them as header and footer so they receive the frame's UI callbacks.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带经典头部（下拉刷新）和底部（上拉加载）的 PtrFrameLayout。
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private PtrClassicDefaultHeader mPtrClassicHeader;
    private PtrClassicDefaultHeader mPtrClassicFooter;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing null attrs keeps this layout's XML attributes from being applied to the header
        // and footer views.
        mPtrClassicHeader = new PtrClassicDefaultHeader(context, null, false);
        mPtrClassicFooter = new PtrClassicDefaultHeader(context, null, true);
        setHeaderView(mPtrClassicHeader);
        setFooterView(mPtrClassicFooter);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public PtrClassicDefaultHeader getFooter() {
        return mPtrClassicFooter;
    }
}
