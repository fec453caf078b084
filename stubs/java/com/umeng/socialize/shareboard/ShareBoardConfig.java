// Stand-in for Umeng Share (com.umeng.socialize): sharing needs the WeChat/QQ apps and Umeng servers; only the members this app calls.
package com.umeng.socialize.shareboard;

/**
 * 分享面板外观
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private int menuItemShape = BG_SHAPE_NONE;
    private boolean indicatorVisible = true;

    /**
     * Setters only store values; nothing in this stub lays out a board from them.
     */
    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.menuItemShape = shape;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public int getShareboardPosition() {
        return position;
    }

    public int getMenuItemBackgroundShape() {
        return menuItemShape;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }
}
