/*
 * Renders each topic row by putting the topic's activity name into its text view; the caller
 * supplies the row layout, which must contain a view with id tv.
 */
package com.selvitec.xyhlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnTopicBean;

public class HnTopicAdapter extends BaseQuickAdapter<HnTopicBean.Topic, BaseViewHolder> {

    public HnTopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnTopicBean.Topic item) {
        helper.setText(R.id.tv, item.getActName());
    }
}
