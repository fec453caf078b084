// Stand-in for PopupMenu (me.kareluo.ui:popmenu:1.1.0): not served by a Maven registry in a fitting form; only the members this app calls.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup showing menu entries next to an anchor view. The side is the first of the sites that
 * fits on screen (SITE_TOP 0, SITE_LEFT 1, SITE_RIGHT 2, SITE_BOTTOM 3), else the first site.
 */
public class PopupMenuView extends PopupWindow {

    public static final int SITE_TOP = 0;
    public static final int SITE_LEFT = 1;
    public static final int SITE_RIGHT = 2;
    public static final int SITE_BOTTOM = 3;

    private final OptionMenuView mOptionMenuView;
    private int[] mSites = {SITE_BOTTOM, SITE_TOP, SITE_RIGHT, SITE_LEFT};
    private OptionMenuView.OnOptionMenuClickListener mListener;

    public PopupMenuView(Context context) {
        super(context);
        mOptionMenuView = new OptionMenuView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xe6222222);
        bg.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        mOptionMenuView.setBackground(bg);
        mOptionMenuView.setOnOptionMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
            @Override
            public boolean onOptionMenuClick(int position, OptionMenu menu) {
                boolean close = mListener != null && mListener.onOptionMenuClick(position, menu);
                if (close) {
                    dismiss();
                }
                return close;
            }
        });
        setContentView(mOptionMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOrientation(int orientation) {
        mOptionMenuView.setOrientation(orientation);
        mOptionMenuView.setOptionMenus(mOptionMenuView.getOptionMenus());
    }

    public void setMenuItems(List<OptionMenu> optionMenus) {
        mOptionMenuView.setOptionMenus(optionMenus);
    }

    public List<OptionMenu> getMenuItems() {
        return mOptionMenuView.getOptionMenus();
    }

    public void setSites(int... sites) {
        if (sites != null && sites.length > 0) {
            mSites = sites;
        }
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mOptionMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mOptionMenuView.getMeasuredWidth();
        int h = mOptionMenuView.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        Rect frame = new Rect();
        anchor.getRootView().getWindowVisibleDisplayFrame(frame);
        if (frame.isEmpty()) {
            frame.set(0, 0, anchor.getRootView().getWidth(), anchor.getRootView().getHeight());
        }
        int[] chosen = null;
        for (int site : mSites) {
            int[] xy = place(site, loc, anchor, w, h);
            if (chosen == null) {
                chosen = xy;
            }
            if (xy[0] >= frame.left && xy[1] >= frame.top && xy[0] + w <= frame.right && xy[1] + h <= frame.bottom) {
                chosen = xy;
                break;
            }
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, chosen[0], chosen[1]);
    }

    private static int[] place(int site, int[] loc, View anchor, int w, int h) {
        int centerX = loc[0] + anchor.getWidth() / 2 - w / 2;
        int centerY = loc[1] + anchor.getHeight() / 2 - h / 2;
        switch (site) {
            case SITE_TOP:
                return new int[]{centerX, loc[1] - h};
            case SITE_LEFT:
                return new int[]{loc[0] - w, centerY};
            case SITE_RIGHT:
                return new int[]{loc[0] + anchor.getWidth(), centerY};
            default:
                return new int[]{centerX, loc[1] + anchor.getHeight()};
        }
    }
}
