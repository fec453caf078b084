/*
 * Caches the views of one total-ranking row that shows a logo image, three description texts and a
 * follow icon, so an adapter can bind them without repeated lookups. The constructor resolves
 * every view once from the inflated row. Getters return the cached references and setters replace
 * them. A setter changes only the field, not the view tree under itemView, so a view passed in is
 * displayed only if it already belongs to that tree.
 */
package com.selvitec.xyhlive.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;

public class HnTotalRankingLevel1Holder extends RecyclerView.ViewHolder {
        private RelativeLayout rlBg;
        private ImageView ivLogo;
        private FrescoImageView ivHeader;
        private ImageView ivVip;
        private TextView tvNick;
        private ImageView ivSex;
        private TextView tvUserlevel;
        private TextView tvLiveLevel;
        private TextView tvAccount1;
        private TextView tvAccount2;
        private TextView tvAccount3;
        private ImageView ivFollow;

        /**
         * Each cast is fixed, so the row layout must hold these ids with these widget types or
         * construction throws ClassCastException. An absent id leaves the field null until a
         * setter fills it.
         */
        public HnTotalRankingLevel1Holder(View itemView) {
        super(itemView);

        rlBg = (RelativeLayout) itemView.findViewById(R.id.rl_msg);
        // The logo is read as a plain ImageView even though its id is fiv_logo; only the header
        // below is taken as a FrescoImageView.
        ivLogo = (ImageView) itemView.findViewById(R.id.fiv_logo);
        ivHeader = (FrescoImageView) itemView.findViewById(R.id.fiv_header);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        tvNick = (TextView) itemView.findViewById(R.id.tv_name);
        ivSex = (ImageView) itemView.findViewById(R.id.iv_sex);
        tvUserlevel = (TextView) itemView.findViewById(R.id.tv_user_level);
        tvLiveLevel = (TextView) itemView.findViewById(R.id.tv_level);
        // The three tvAccount fields come from ids tv_des1 to tv_des3 in order, so tvAccount1 maps
        // to tv_des1.
        tvAccount1 = (TextView) itemView.findViewById(R.id.tv_des1);
        tvAccount2 = (TextView) itemView.findViewById(R.id.tv_des2);
        tvAccount3 = (TextView) itemView.findViewById(R.id.tv_des3);
        ivFollow = (ImageView) itemView.findViewById(R.id.iv_follow);
}

    public ImageView getIvFollow() {
        return ivFollow;
    }

    /**
     * Replacing ivFollow here does not touch the follow icon already inside itemView; later
     * getIvFollow calls simply return the new reference.
     */
    public void setIvFollow(ImageView ivFollow) {
        this.ivFollow = ivFollow;
    }

    public RelativeLayout getRlBg() {

        return rlBg;
    }

    public void setRlBg(RelativeLayout rlBg) {
        this.rlBg = rlBg;
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public void setIvLogo(ImageView ivLogo) {
        this.ivLogo = ivLogo;
    }

    public FrescoImageView getIvHeader() {
        return ivHeader;
    }

    public void setIvHeader(FrescoImageView ivHeader) {
        this.ivHeader = ivHeader;
    }

    public ImageView getIvVip() {
        return ivVip;
    }

    public void setIvVip(ImageView ivVip) {
        this.ivVip = ivVip;
    }

    public TextView getTvNick() {
        return tvNick;
    }

    public void setTvNick(TextView tvNick) {
        this.tvNick = tvNick;
    }

    public ImageView getIvSex() {
        return ivSex;
    }

    public void setIvSex(ImageView ivSex) {
        this.ivSex = ivSex;
    }

    public TextView getTvUserlevel() {
        return tvUserlevel;
    }

    public void setTvUserlevel(TextView tvUserlevel) {
        this.tvUserlevel = tvUserlevel;
    }

    public TextView getTvLiveLevel() {
        return tvLiveLevel;
    }

    public void setTvLiveLevel(TextView tvLiveLevel) {
        this.tvLiveLevel = tvLiveLevel;
    }

    public TextView getTvAccount1() {
        return tvAccount1;
    }

    public void setTvAccount1(TextView tvAccount1) {
        this.tvAccount1 = tvAccount1;
    }

    public TextView getTvAccount2() {
        return tvAccount2;
    }

    public void setTvAccount2(TextView tvAccount2) {
        this.tvAccount2 = tvAccount2;
    }

    public TextView getTvAccount3() {
        return tvAccount3;
    }

    public void setTvAccount3(TextView tvAccount3) {
        this.tvAccount3 = tvAccount3;
    }
}
