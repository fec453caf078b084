/*
 * Binds each audience member who asked to join the anchor's voice link to a button whose text and
 * enabled flag follow the member's apply state. Tapping the button stores that member in
 * currentItem and sends an accept request through HnAudinceRequestBiz, which reports back to this
 * adapter as its listener. A successful accept reply marks the stored member as waiting (state 1)
 * and redraws the list. The number of active links is set from outside and limits new accepts.
 */
package com.selvitec.livelibrary.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.audience.HnAudienceInfoListener;
import com.selvitec.livelibrary.biz.audience.HnAudinceRequestBiz;
import com.selvitec.livelibrary.model.webscoket.HnUserToConnectModel;

import java.util.List;

/**
 * 申请连麦的观众列表适配器
 */

public class ConnectApplyAudiencesAdapter extends BaseQuickAdapter<HnUserToConnectModel.DataBean, BaseViewHolder> implements HnAudienceInfoListener {

    private int connectSuccessNumber = 0;

    private Intent mIntent;

    private HnUserToConnectModel.DataBean currentItem;


    public ConnectApplyAudiencesAdapter(int layoutResId) {
        super(layoutResId);
        // The biz field has no initializer, so this check always passes here; the adapter passes
        // itself as the result listener along with the context cast to BaseActivity.
        if (mHnAudinceRequestBiz == null) {
            mHnAudinceRequestBiz = new HnAudinceRequestBiz(this, (BaseActivity) mContext);
        }
    }

    private HnAudinceRequestBiz mHnAudinceRequestBiz;


    @Override
    protected void convert(BaseViewHolder holder, final HnUserToConnectModel.DataBean item) {
        final View connectView = holder.itemView.findViewById(R.id.tvApplyConnect);
        FrescoImageView userHead = (FrescoImageView) holder.itemView.findViewById(R.id.imgAudience);
        // States other than 0, 1 and 2 leave the button text and enabled flag as a reused holder
        // last had them.
        if (item.getApplyState() == 2) {
            ((TextView) connectView).setEnabled(false);
            ((TextView) connectView).setText("-连麦中-");
        } else if (item.getApplyState() == 1) {
            ((TextView) connectView).setEnabled(false);
            ((TextView) connectView).setText("等待中");
        } else if (item.getApplyState() == 0) {
            ((TextView) connectView).setEnabled(true);
            ((TextView) connectView).setText("接受连麦");
        }
        ((TextView) connectView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only while fewer than 4 links are active: a count of 3 sends the request,
                // a count of 4 shows the toast.
                if (connectSuccessNumber < 4) {
                    currentItem = item;
                    mHnAudinceRequestBiz.anchorAcceptConnect(item.getUid());
                } else {
                    HnToastUtils.showCenterToast("对不起，您最多可同时和3个观众连麦");
                }


            }
        });
        holder.setText(R.id.tvName, item.getNick());
        // With an empty avatar the image is left unset, so a reused holder keeps its previous
        // picture.
        if (!TextUtils.isEmpty(item.getAvatar()))
            userHead.setImageURI(Uri.parse(item.getAvatar()));
    }

    public void setConnectSuccessNumber(int connectSuccessNumber) {
        this.connectSuccessNumber = connectSuccessNumber;
    }

    @Override
    public void requestFail(String method, int code, String msg) {

    }

    @Override
    public void requestSuccess(String method, String des, Object obj) {
        // indexOf relies on DataBean equality; if the stored member is no longer in the data,
        // nothing changes.
        if (method.equals("anchor_accept_connect")) {
            List<HnUserToConnectModel.DataBean> list = getData();
            int index = list.indexOf(currentItem);
            if (index >= 0) {
                list.get(index).setApplyState(1);
                replaceData(list);
            }
        }

    }

    @Override
    public void vipComeDue() {

    }

    @Override
    public void freeLookFinish(long runTime) {

    }
}
