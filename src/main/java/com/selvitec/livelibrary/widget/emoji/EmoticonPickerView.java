/*
 * Builds the emoticon panel as a vertical LinearLayout holding one 7-column GridView. The adapter
 * shows every key from MoonUtil in table order, followed by one delete cell. A tap forwards the
 * cell's key, or IEmoticonSelectedListener.DELETE, to the listener given to show. Taps before show
 * are ignored because no listener is set.
 */
package com.selvitec.livelibrary.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 表情选择面板：网格显示全部表情，末尾一格是删除键
 */
public class EmoticonPickerView extends LinearLayout {
    private final GridView mGrid;
    /**
     * A copy of the keys taken at construction. It keeps MoonUtil's table order, which sets the
     * grid order.
     */
    private final List<String> mKeys = MoonUtil.getEmoticonKeys();
    private IEmoticonSelectedListener mListener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGrid = new GridView(context);
        mGrid.setNumColumns(7);
        mGrid.setGravity(Gravity.CENTER);
        mGrid.setSelector(android.R.color.transparent);
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for delete. With the 40 codes in MoonUtil that makes 41 cells:
                // five full rows of 7 and 6 cells in the last row.
                return mKeys.size() + 1;
            }

            @Override
            public String getItem(int position) {
                // Every position past the last key maps to the DELETE marker.
                return position < mKeys.size() ? mKeys.get(position) : IEmoticonSelectedListener.DELETE;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled TextView when one is passed in, otherwise creates a new one.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(24);
                int pad = (int) (6 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
                String key = getItem(position);
                // The delete cell shows a fixed glyph. Any other key shows its emoji, and an
                // unknown key leaves the cell blank because getEmoji returns null.
                tv.setText(IEmoticonSelectedListener.DELETE.equals(key) ? "\u232B" : MoonUtil.getEmoji(key));
                return tv;
            }
        });
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the adapter item, which is the code text or DELETE, not the emoji.
                if (mListener != null) mListener.onEmojiSelected((String) parent.getItemAtPosition(position));
            }
        });
        addView(mGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 显示面板并设置选择回调 */
    public void show(IEmoticonSelectedListener listener) {
        mListener = listener;
        setVisibility(VISIBLE);
    }
}
