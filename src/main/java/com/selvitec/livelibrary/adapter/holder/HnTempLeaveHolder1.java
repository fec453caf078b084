/*
 * Holder whose constructor caches the userMsg TextView from the row view, and which keeps the
 * SocketFuserBean for that row; getData returns null until setData is first called.
 */
package com.selvitec.livelibrary.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.model.bean.SocketFuserBean;

public class HnTempLeaveHolder1 extends RecyclerView.ViewHolder {
    public TextView mMsg;
    private SocketFuserBean mData;

    public HnTempLeaveHolder1(View containerView) {
        super(containerView);
        mMsg = containerView.findViewById(R.id.userMsg);
    }

    public void setData(SocketFuserBean data) {
        mData = data;
    }

    public SocketFuserBean getData() {
        return mData;
    }
}
