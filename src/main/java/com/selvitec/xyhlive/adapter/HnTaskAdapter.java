/*
 * Shows ticket tasks, one row per time slot, each with a claim button whose look and clickability
 * follow the task status. Status "0" greys the button and removes its click handling. Any other
 * status gives it the active background and registers it as a child click view, so the adapter's
 * child click listener receives its clicks.
 */
package com.selvitec.xyhlive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnTaskBean;

public class HnTaskAdapter extends BaseQuickAdapter<HnTaskBean.HnTask, BaseViewHolder> {

    public HnTaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnTaskBean.HnTask item) {
        TextView content = (TextView) helper.getView(R.id.tv);
        content.setText(item.getTimeValue() + "时间段可以领取票");
        // getStatus must not return null, or equals throws. The id is removed from the child click
        // views because a recycled holder may have registered it for an earlier, claimable task.
        if (item.getStatus().equals("0")) {
            helper.getView(R.id.btnIntroduction).setBackgroundResource(R.drawable.ticket_get_right_grey);
            helper.getView(R.id.btnIntroduction).setOnClickListener(null);
            helper.getChildClickViewIds().remove(R.id.btnIntroduction);
        } else {
            helper.getView(R.id.btnIntroduction).setBackgroundResource(R.drawable.ticket_get_right);
            helper.addOnClickListener(R.id.btnIntroduction);
        }
    }


}
