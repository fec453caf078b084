/*
 * Caches the views of a fans-contribution row whose layout also has a logo container, letting an
 * adapter bind fields without repeated findViewById calls. Views are resolved once in the
 * constructor and are only read back through the getters afterwards.
 */
package com.selvitec.xyhlive.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnFansContributionLevel2Holder extends RecyclerView.ViewHolder {
    private LinearLayout llBg;
    private RelativeLayout rlLogoBg;
    private FrescoImageView ivHeader;
    private TextView tvNick;
    private ImageView ivSex,ivVip;
    private TextView tvUserlevel;
    private TextView tvLiveLevel;
    private TextView tvAccount;
    private TextView tvDot;

    /**
     * Every cast is fixed, so itemView must come from a layout whose ids have these widget types,
     * or construction throws ClassCastException. An id missing from the layout yields a null
     * field.
     */
    public HnFansContributionLevel2Holder(View itemView) {
        super(itemView);

        llBg = (LinearLayout) itemView.findViewById(R.id.ll_fans_contribution);
        // Unlike the level-1 and level-3 holders, this one also resolves R.id.rl_logo as a
        // RelativeLayout and exposes it through getRlLogoBg.
        rlLogoBg = (RelativeLayout) itemView.findViewById(R.id.rl_logo);
        ivHeader = (FrescoImageView) itemView.findViewById(R.id.fiv_header);
        tvNick = (TextView) itemView.findViewById(R.id.tv_name);
        ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        tvUserlevel = (TextView) itemView.findViewById(R.id.tv_user_level);
        tvLiveLevel = (TextView) itemView.findViewById(R.id.tv_level);
        tvAccount = (TextView) itemView.findViewById(R.id.tv_account);
        tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
    }

    public ImageView getIvVip() {
        return ivVip;
    }

    /**
     * Returns the LinearLayout found under R.id.ll_fans_contribution, the same id the other
     * fans-contribution holders look up.
     */
    public LinearLayout getLlBg() {

        return llBg;
    }

    public RelativeLayout getRlLogoBg() {
        return rlLogoBg;
    }

    public FrescoImageView getIvHeader() {
        return ivHeader;
    }

    public TextView getTvNick() {
        return tvNick;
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
