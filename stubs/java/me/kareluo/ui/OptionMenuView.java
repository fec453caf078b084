// Stand-in for PopupMenu (me.kareluo.ui:popmenu:1.1.0): not served by a Maven registry in a fitting form; only the members this app calls.
package me.kareluo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Row or column of menu entries; a tap reports the entry's position and OptionMenu. */
public class OptionMenuView extends LinearLayout {

    public interface OnOptionMenuClickListener {
        /** Returns true when the menu should close. */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }

    private final List<OptionMenu> mOptionMenus = new ArrayList<>();
    private OnOptionMenuClickListener mListener;

    public OptionMenuView(Context context) {
        this(context, null);
    }

    public OptionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOptionMenus(List<OptionMenu> optionMenus) {
        mOptionMenus.clear();
        if (optionMenus != null) {
            mOptionMenus.addAll(optionMenus);
        }
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mOptionMenus.size(); i++) {
            final int position = i;
            final OptionMenu menu = mOptionMenus.get(i);
            TextView item = new TextView(getContext());
            item.setText(menu.getTitle());
            item.setTextColor(0xffffffff);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setEnabled(menu.isEnable());
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onOptionMenuClick(position, menu);
                    }
                }
            });
            addView(item, new LayoutParams(getOrientation() == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public List<OptionMenu> getOptionMenus() {
        return mOptionMenus;
    }

    public void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        mListener = listener;
    }
}
