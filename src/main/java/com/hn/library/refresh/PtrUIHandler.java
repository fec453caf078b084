package com.hn.library.refresh;

/**
 * 头部 / 底部视图跟随刷新状态变化。
 */
public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    /**
     * 拖动中：overThreshold 表示松手即可触发。
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean overThreshold);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
