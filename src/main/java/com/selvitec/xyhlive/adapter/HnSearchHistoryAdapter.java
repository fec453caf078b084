/*
 * Binds each search-history string into the text view of its row.
 */
package com.selvitec.xyhlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.xyhlive.R;

//搜索历史记录
public class HnSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HnSearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history, item);
    }
}
