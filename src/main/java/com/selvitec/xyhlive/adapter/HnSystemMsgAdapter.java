/*
 * Lists system messages in a ListView, each row showing a formatted time, the message text and the
 * app's own icon as the avatar. getView reuses rows through a ViewHolder kept as the row's tag and
 * filled by ButterKnife binding. Every view's state is set again on each call, because a recycled
 * row may carry state from an earlier item.
 */
package com.selvitec.xyhlive.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.utils.DateUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.model.bean.GetSystemMsg;

import java.util.List;

public class HnSystemMsgAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetSystemMsg.MsgListBean.ItemsBean> items;

    public HnSystemMsgAdapter(Context context, List<GetSystemMsg.MsgListBean.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        GetSystemMsg.MsgListBean.ItemsBean itemsBean = items.get(position);
        // The first use inflates the row and stores its holder as the tag; a recycled convertView
        // returns that same holder, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_system_msg, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The time view is made visible before binding in case a recycled row left it hidden.
        if (viewHolder.mUserTime.getVisibility() == View.GONE) {
            viewHolder.mUserTime.setVisibility(View.VISIBLE);
        }
        // add_time is parsed as a long timestamp; a null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        String date = HnUtils.getDateToString_4(Long.parseLong(itemsBean.getAdd_time()));//时间格式的转换
        DateUtils.setTimeShow(date, viewHolder.mUserTime, context); //设置时间显示的规则
        viewHolder.mUserContent.setText(itemsBean.getContent());
        viewHolder.mUserHeader.setImageURI(Uri.parse("res:///" + R.mipmap.icon));
        // Both of these views are hidden on every bind.
        viewHolder.mView.setVisibility(View.GONE);
        viewHolder.mTvDes.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The fields are filled by the generated ViewBinding in the constructor; they are
     * package-private so that class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.user_time)
        TextView mUserTime;
        @BindView(R.id.user_header)
        FrescoImageView mUserHeader;
        @BindView(R.id.user_content)
        TextView mUserContent;
        @BindView(R.id.view)
        View mView;
        @BindView(R.id.tv_des)
        TextView mTvDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
