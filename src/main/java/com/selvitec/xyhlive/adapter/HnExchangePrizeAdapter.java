/*
 * Binds each exchangeable prize with its picture, name and vote cost text. It registers two views
 * for child clicks handled by the host, and it opens a dialog with the prize's info when the vote
 * text is tapped.
 */
package com.selvitec.xyhlive.adapter;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.HnExchangePrizeBean;

public class HnExchangePrizeAdapter extends BaseQuickAdapter<HnExchangePrizeBean.ExchangePrize, BaseViewHolder> {
    public HnExchangePrizeAdapter() {
        super(R.layout.item_exchange_prize);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HnExchangePrizeBean.ExchangePrize item) {

        ((FrescoImageView) helper.getView(R.id.fiv_avatar)).setImageURI(item.getShowPic());
        // The child-click view registered here is fiv_header, which is a different id from
        // fiv_avatar, the view that holds the picture.
        helper.addOnClickListener(R.id.fiv_header);
        TextView name = helper.getView(R.id.tvName);
        name.setText(item.getName());

        TextView piaoNumber = helper.getView(R.id.tvPiaoNumber);
        // For example, votes "20" renders as 需要20票兑换.
        piaoNumber.setText("需要" + item.getVotes() + "票兑换");
        helper.addOnClickListener(R.id.btnExchange);

        // A new listener is set on each bind and captures this item, so the dialog shows the info
        // of the row's current item; mContext is the base adapter's context.
        piaoNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("兑换说明")
                        .content(item.getInfo())
                        .positiveText("确定")
                        .show();
            }
        });
    }
}
