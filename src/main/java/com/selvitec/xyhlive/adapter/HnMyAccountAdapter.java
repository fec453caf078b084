/*
 * Lists recharge packages, each showing a coin amount and a price, and highlights the package
 * whose isChoose is true. Colors and backgrounds depend on the host activity's mIsDay, which is
 * read on every bind. After the host changes the choice or the day mode, rows must be rebound to
 * change their look. Taps on a package's ll_bg reach the host through the item-child click
 * listener.
 */
package com.selvitec.xyhlive.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnMyAccountActivity;
import com.selvitec.xyhlive.model.bean.HnProfileBean;

import java.util.List;

public class HnMyAccountAdapter extends BaseQuickAdapter<HnProfileBean.RechargeListBean, BaseViewHolder> {

    /**
     * The host activity, which supplies mIsDay and the resources for colors. Only the one-argument
     * constructor sets it, and convert uses it on every bind.
     */
    private HnMyAccountActivity context;

    public HnMyAccountAdapter(HnMyAccountActivity context) {
        // Delegates with null data, so the base adapter starts from its own default list.
        this(R.layout.item_my_account_layout, null);
        this.context = context;
    }

    public HnMyAccountAdapter(@LayoutRes int layoutResId, @Nullable List<HnProfileBean.RechargeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnProfileBean.RechargeListBean item) {
        LinearLayout ll_bg = (LinearLayout) helper.getView(R.id.ll_bg);
        String bi = item.getCoin();
        TextView tv_bi = helper.getView(R.id.tv_bi);
        // The coin amount is followed by the currency label from HnUtils.getCoin.
        tv_bi.setText(bi + HnUtils.getCoin());

        String money = item.getMoney();
        TextView tv_money = helper.getView(R.id.tv_money);
        // The price gets a "¥ " prefix; for example, "6" shows as "¥ 6".
        tv_money.setText("¥ " + money);

        // A selected package gets a violet-bordered background (a dark variant when mIsDay is
        // false) and main_color text. Unselected packages use black_tran and color_666666 text by
        // day, or white and color_999999 text otherwise.
        if (item.isChoose()) {

            if (context.mIsDay) {
                ll_bg.setBackgroundResource(R.drawable.shape_violet_bg_violet_stroke_recentage);
            } else {
                ll_bg.setBackgroundResource(R.drawable.shape_violet_bg_violet_stroke_recentage_dark);

            }
            tv_bi.setTextColor(context.getResources().getColor(R.color.main_color));
            tv_money.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            if (context.mIsDay) {
                ll_bg.setBackgroundResource(R.drawable.shape_white_bg_black_stroke_recentage);
                tv_bi.setTextColor(context.getResources().getColor(R.color.black_tran));
                tv_money.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                ll_bg.setBackgroundResource(R.drawable.shape_white_bg_black_stroke_recentage_dark);
                tv_bi.setTextColor(context.getResources().getColor(R.color.white));
                tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
            }

        }
        helper.addOnClickListener(R.id.ll_bg);
    }
}
