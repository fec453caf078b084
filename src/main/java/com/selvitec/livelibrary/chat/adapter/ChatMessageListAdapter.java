/*
 * Shows each message in one of two row layouts by sender side, and binds a time header, avatar and
 * emoji-parsed text per row. The caller owns the list. The adapter reads it at bind time and
 * returns the same list, with the row's current position, in the avatar-click callback. Headers
 * appear only for messages whose show-time flag was set beforehand, such as by
 * TimeShowUtil.updateShowTime.
 */
package com.selvitec.livelibrary.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.chat.TimeUtil;
import com.selvitec.livelibrary.chat.impl.ChatMessageClickLListener;
import com.selvitec.livelibrary.chat.impl.MessageObject;
import com.selvitec.livelibrary.chat.model.ChatMsgModel;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;

import java.util.List;

/**
 * 私信聊天列表：对方的消息在左，自己的在右（按 getMessageObj），需要时在上方显示时间。
 * 直接使用调用方的列表，调用方改完列表后自己 notify。
 */
public class ChatMessageListAdapter<T extends ChatMsgModel> extends RecyclerView.Adapter<ChatMessageListAdapter.MessageHolder> {
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    private final List<T> datas;
    private final Context context;
    private final ChatMessageClickLListener<T> listener;

    /**
     * @param listener 点头像的回调，可为 null
     */
    public ChatMessageListAdapter(List<T> datas, Context context, ChatMessageClickLListener<T> listener) {
        this.datas = datas;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only rightType uses the right layout; any other value, including null, falls to the left
        // one.
        return datas.get(position).getMessageObj() == MessageObject.rightType ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_RIGHT ? R.layout.live_item_chat_right : R.layout.live_item_chat_left;
        return new MessageHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        T model = datas.get(position);
        // A flagged message with time 0 still hides the header, so an unset time never prints.
        if (model.isShowTime() && model.getShowTime() > 0) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(TimeUtil.getChatTimeString(model.getShowTime()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        holder.fivHeader.setImageURI(model.getHeaderIcon());
        String text = model.getTextData();
        // Null or empty text is passed on as "", so MoonUtil always gets a non-null string.
        holder.tvContent.setText(MoonUtil.identifyFaceExpression(context, holder.tvContent, TextUtils.isEmpty(text) ? "" : text,
                ImageSpan.ALIGN_BOTTOM, null, true));
        // Lets clickable spans produced in the text respond to taps.
        holder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.fivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because rows can shift
                // without being rebound. NO_POSITION (a row being removed) is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onClickHeaderLogo(pos, datas);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so the other methods that index datas are never reached.
        return datas == null ? 0 : datas.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final FrescoImageView fivHeader;
        final TextView tvContent;

        MessageHolder(View itemView) {
            super(itemView);
            // Both row layouts must contain all three ids; a missing one leaves its field null and
            // the first bind throws.
            tvTime = (TextView) itemView.findViewById(R.id.tv_chat_time);
            fivHeader = (FrescoImageView) itemView.findViewById(R.id.fiv_chat_header);
            tvContent = (TextView) itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
