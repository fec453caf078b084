package com.hn.library.tab.listener;

/**
 * 一个标签的数据：标题、选中 / 未选中图标（0 表示无图标）。
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
