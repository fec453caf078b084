package com.hn.library.tab.listener;

public interface OnTabSelectListener {
    /**
     * 点击了另一个标签。
     */
    void onTabSelect(int position);

    /**
     * 点击了当前已选中的标签。
     */
    void onTabReselect(int position);
}
