/*
 * Shows each payment-method key as an icon and a label. "alipay" and "wxpay" map to their own
 * drawable and string, and any other key gets the dot icon and a composed label.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

import java.util.List;

//支付方式
public class HnPayListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public HnPayListAdapter(List<String> data, Context context) {
        super(R.layout.item_pay_list_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrescoImageView iv_icon = helper.getView(R.id.iv_icon);
        // The icon URI is this prefix plus the drawable chosen by the item key.
        String path = "res://" + context.getPackageName() + "/";
        String s;
        if ("alipay".equals(item)) {
            s = path + R.drawable.icon_pay_alipay;
        } else if ("wxpay".equals(item)) {
            s = path + R.drawable.icon_pay_wxpay;
        } else {
            s = path + R.drawable.icon_pay_dot;
        }
        iv_icon.setImageURI(s);

        TextView tv_pay_name = helper.getView(R.id.tv_pay_name);
        if ("alipay".equals(item)) {
            tv_pay_name.setText(context.getString(R.string.ali_pay));
        } else if ("wxpay".equals(item)) {
            tv_pay_name.setText(context.getString(R.string.weixin_pay));
        } else {
            // The fallback label joins the yong string, HnUtils.getDot() and the withdraw string,
            // in that order.
            tv_pay_name.setText(context.getString(R.string.yong) + HnUtils.getDot() + context.getString(R.string.withdraw));
        }
    }
}
