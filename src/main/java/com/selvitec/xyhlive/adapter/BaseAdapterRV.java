/*
 * Base RecyclerView adapter that owns its item list and leaves layout choice and binding to
 * subclasses. onCreateViewHolder inflates the layout from getLayoutId. onBindViewHolder calls
 * convert and then attaches a whole-item click listener. That listener reports the holder's
 * current adapter position and item to the registered listener. ViewHolder caches findViewById
 * results per id so that repeated binds skip the view lookup.
 */
package com.selvitec.xyhlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的 RecyclerView 适配器基类：持有数据、按布局建条目、整条点击回调 onItemClick(位置, 视图, 数据)
 */
public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter<BaseAdapterRV.ViewHolder> {

    /**
     * The item is passed as Object, so receivers cast it back to the adapter's element type.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, Object object);
    }

    /**
     * The adapter owns this list. addData and setData copy elements in and never keep the caller's
     * list.
     */
    protected final List<T> mData = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;

    /** 条目布局 */
    protected abstract int getLayoutId(int viewType);

    /** 绑定一条数据 */
    protected abstract void convert(ViewHolder holder, int position, T item);

    public void setItemOnClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Appends and announces only the new range, so existing rows are not rebound. For example, 10
     * items plus 5 gives notifyItemRangeInserted(10, 5). A null or empty list does nothing.
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) return;
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Replaces everything; a null list just empties the adapter.
     */
    public void setData(List<T> list) {
        mData.clear();
        if (list != null) mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Callers who change it must notify the adapter themselves.
     */
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Subclasses receive the bound position and item. The click handler looks the position up
        // again at click time.
        convert(holder, position, mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so moves and inserts after binding still
                // report the right item. Clicks during a pending layout change are ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mItemClickListener != null) mItemClickListener.onItemClick(pos, v, mData.get(pos));
            }
        });
    }

    /**
     * Caches views by id in a SparseArray so each id is looked up once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // A null result from findViewById is stored as well, so it is looked up again next
            // time.
            View v = mViews.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                mViews.put(id, v);
            }
            return (V) v;
        }
    }
}
