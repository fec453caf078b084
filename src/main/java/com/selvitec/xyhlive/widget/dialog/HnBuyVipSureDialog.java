/*
 * Confirmation for buying a VIP plan passed as a Parcelable argument. The message shows the plan's
 * coin price and month count, and OK posts "Buy_Vip" with the plan.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.os.Bundle;

import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.model.bean.HnVipBean;

/**
 * 确认开通 VIP：确定后通知界面 "Buy_Vip"（obj 为套餐）
 */
public class HnBuyVipSureDialog extends HnTipDialog {
    public static HnBuyVipSureDialog getInstance(HnVipBean.VipListBean bean) {
        HnBuyVipSureDialog dialog = new HnBuyVipSureDialog();
        Bundle args = new Bundle();
        args.putParcelable("vip", bean);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns null when the dialog was created without arguments.
     */
    private HnVipBean.VipListBean bean() {
        return getArguments() == null ? null : (HnVipBean.VipListBean) getArguments().getParcelable("vip");
    }

    @Override
    protected String message() {
        HnVipBean.VipListBean bean = bean();
        if (bean == null) return "";
        // For example, coin 300 and 3 months reads as the price 300, the currency text from
        // HnUtils.getCoin(), then 3 months.
        return "确定花费" + bean.getCoin() + HnUtils.getCoin() + "开通" + bean.getVip_month() + "个月VIP吗？";
    }

    @Override
    protected void onOk() {
        // Nothing is posted when the plan is missing.
        if (bean() != null) post(0, "Buy_Vip", bean());
    }
}
