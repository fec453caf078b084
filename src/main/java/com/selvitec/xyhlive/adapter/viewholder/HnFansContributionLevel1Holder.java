/*
 * Holds the views of one fans-contribution list row so an adapter can fill them without searching
 * the layout on every bind. The constructor finds each view once in the inflated row and stores
 * it. The getters only return those stored references, and nothing here writes data into them.
 */
package com.selvitec.xyhlive.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnFansContributionLevel1Holder extends RecyclerView.ViewHolder {
    private LinearLayout llBg;
    private FrescoImageView ivHeader;
    private TextView tvNick;
    private ImageView ivSex, ivVip;
    private TextView tvUserlevel;
    private TextView tvLiveLevel;
    private TextView tvAccount;
    private TextView tvDot;

    /**
     * Each lookup casts to a fixed widget type, so the row layout must use these ids with matching
     * types or this throws ClassCastException. An id absent from the layout leaves its field null,
     * and the matching getter then returns null.
     */
    public HnFansContributionLevel1Holder(View itemView) {
        super(itemView);

        llBg = (LinearLayout) itemView.findViewById(R.id.ll_fans_contribution);
        ivHeader = (FrescoImageView) itemView.findViewById(R.id.fiv_header);
        tvNick = (TextView) itemView.findViewById(R.id.tv_name);
        ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        tvUserlevel = (TextView) itemView.findViewById(R.id.tv_user_level);
        tvLiveLevel = (TextView) itemView.findViewById(R.id.tv_level);
        tvAccount = (TextView) itemView.findViewById(R.id.tv_account);
        tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
    }

    public LinearLayout getLlBg() {

        return llBg;
    }

    public FrescoImageView getIvHeader() {
        return ivHeader;
    }

    public TextView getTvNick() {
        return tvNick;
    }

    public ImageView getIvVip() {
        return ivVip;
    }

    public ImageView getIvSex() {
        return ivSex;
    }

    public TextView getTvUserlevel() {
        return tvUserlevel;
    }

    public TextView getTvLiveLevel() {
        return tvLiveLevel;
    }

    public TextView getTvAccount() {
        return tvAccount;
    }

    public TextView getTvDot() {
        return tvDot;
    }
}
