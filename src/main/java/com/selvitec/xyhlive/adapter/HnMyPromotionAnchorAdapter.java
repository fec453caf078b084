/*
 * Binds one promoted-anchor row from the item's nickname, its extenPro value shown in the money
 * text, and its avatar shown as the cover, using the layout given by the caller. Nothing is parsed
 * or converted, so each field appears as the item holds it.
 */
package com.selvitec.xyhlive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnMyPromotionAnchorBean;

//我的推广主播
public class HnMyPromotionAnchorAdapter extends BaseQuickAdapter<HnMyPromotionAnchorBean.HnMyPromotionAnchor
        , BaseViewHolder> {
    public HnMyPromotionAnchorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnMyPromotionAnchorBean.HnMyPromotionAnchor item) {
        helper.setText(R.id.tvAnchorName, item.getNick());
        helper.setText(R.id.tvMoney, item.getExtenPro());
        ((FrescoImageView) helper.getView(R.id.fivCover)).setImageURI(item.getAvatar());
    }
}
