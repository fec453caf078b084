/*
 * Shows the chat list as a square bottom dialog. onCreate reads the arguments and registers for
 * EventBus. onCreateDialog builds the views and starts the first request. Every response goes
 * through showList, which on the viewer side moves or inserts the anchor at row 0. Deleting a chat
 * and clearing unread counts both go to the server first. Reset_Data events and new private
 * messages trigger a reload. onDestroy unregisters, sets mAdapter to null so late responses are
 * dropped, and announces the close.
 */
package com.selvitec.livelibrary.widget.dialog.privateLetter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.loopj.android.http.RequestParams;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.adapter.HnLivePrivLetterListAdapter;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.model.HnPrivateLetterListModel;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.event.HnPrivateMsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间里的私信会话列表（/msg/getChat）。观众端把主播放在最前面（还没有会话时也在），
 * 点一行打开和对方的私信对话框，长按删除会话，“忽略未读”清空所有未读。
 */
public class HnPrivateLetterListDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "HnPrivateLetterListDialog";
    /**
     * The host activity must be a BaseActivity, otherwise this cast throws.
     */
    private BaseActivity mActivity;
    /**
     * When true, the current user is the anchor, and showList does not pin anyone.
     */
    private boolean isAnchor;
    /**
     * Filled from the arguments. Avatar, level and gender are set only through the six-argument
     * factory, and they are used only for the placeholder anchor row.
     */
    private String mAnchorId, mAnchorNick, mAnchorAvatar, mAnchorLevel, mAnchorGender;
    private HnLivePrivLetterListAdapter mAdapter;
    private TextView tvEmpty;

    /** 只有 uid 和昵称（主播端用；主播自己不会补进列表） */
    public static HnPrivateLetterListDialog newInstance(boolean isAnchor, String anchorId, String nick) {
        // Avatar, level and gender stay null, so a placeholder row built from this instance has no
        // avatar or level.
        return newInstance(isAnchor, anchorId, nick, null, null, null);
    }

    public static HnPrivateLetterListDialog newInstance(boolean isAnchor, String anchorId, String nick, String avatar, String level, String gender) {
        HnPrivateLetterListDialog dialog = new HnPrivateLetterListDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("uid", anchorId);
        bundle.putString("nick", nick);
        bundle.putString("avatar", avatar);
        bundle.putString("level", level);
        bundle.putString("gender", gender);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAnchor = bundle.getBoolean("isAnchor");
            mAnchorId = bundle.getString("uid");
            mAnchorNick = bundle.getString("nick");
            mAnchorAvatar = bundle.getString("avatar");
            mAnchorLevel = bundle.getString("level");
            mAnchorGender = bundle.getString("gender");
        }
        // Registered here and unregistered in onDestroy, so events can arrive before
        // onCreateDialog. The handlers check mAdapter for that reason.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.live_dialog_aud_letter_list, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_bottom_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the full display width and the height is set to the same value, which
            // gives a square panel at the bottom.
            lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
            lp.height = lp.width;
            window.setAttributes(lp);
        }
        tvEmpty = (TextView) view.findViewById(R.id.tv_aud_letter_empty);
        view.findViewById(R.id.tv_aud_letter_ignore).setOnClickListener(this);
        view.findViewById(R.id.tv_aud_letter_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_aud_letter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HnLivePrivLetterListAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // getItem returns null for an out-of-range position, and openChat returns on null.
                openChat(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View v, int position) {
                confirmRemove(mAdapter.getItem(position));
                return true;
            }
        });
        requestChatList();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_aud_letter_ignore) {
            clearUnread();
        } else if (v.getId() == R.id.tv_aud_letter_close) {
            // Allows dismissal even after the host has saved its state, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss();
        }
    }

    private void openChat(HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item) {
        // Needs a uid and a live activity. Rows without a uid do nothing when tapped.
        if (item == null || TextUtils.isEmpty(item.getUid()) || mActivity == null) return;
        String unread = TextUtils.isEmpty(item.getUnread_num()) ? "0" : item.getUnread_num();
        HnPrivateLetterDetailDialog1 dialog = HnPrivateLetterDetailDialog1.getInstance(item.getUid(), item.getNick(), unread);
        dialog.show(mActivity.getSupportFragmentManager(), "HnPrivateLetterDetailDialog");
        // Tells other listeners which uid is now being chatted with.
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Chatting_Uid, item.getUid()));
        // The row's unread count is cleared locally only; no request is sent here.
        item.setUnread_num("0");
        mAdapter.notifyDataSetChanged();
    }

    /** 会话列表；观众端没有和主播的会话时在最前面补上主播 */
    private void requestChatList() {
        RequestParam param = new RequestParam();
        // Only page 1 is requested, so the list shows just the first page the server returns.
        param.put("page", "1");
        HnHttpUtils.getRequest(HnLiveUrl.PRIVATE_LETTER_LIST, param, TAG, new HnResponseHandler<HnPrivateLetterListModel>(mActivity, HnPrivateLetterListModel.class) {
            @Override
            public void hnSuccess(String response) {
                // mAdapter is null after onDestroy, so a response that arrives late is dropped.
                if (mAdapter == null) return;
                // A non-200 code shows the message and an empty list. On the viewer side that list
                // still gets the pinned anchor.
                if (model.getC() != 200) {
                    HnToastUtils.showToastShort(model.getM());
                    showList(new ArrayList<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean>());
                    return;
                }
                List<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean> items = null;
                if (model.getD() != null && model.getD().getChat_list() != null) items = model.getD().getChat_list().getItems();
                // Copied into a new ArrayList because showList removes and inserts rows. This
                // keeps the model's list untouched and makes sure add is supported.
                showList(items == null ? new ArrayList<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean>() : new ArrayList<>(items));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
                if (mAdapter != null) showList(new ArrayList<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean>());
            }
        });
    }

    private void showList(List<HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean> items) {
        // The viewer's own uid. When it equals the anchor uid, nobody is pinned, so users never
        // see themselves as a chat partner.
        String own = HnPrefUtils.getString("UID", "");
        if (!isAnchor && !TextUtils.isEmpty(mAnchorId) && !mAnchorId.equals(own)) {
            HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean anchor = null;
            // If the uid appears more than once, the last match wins, and only that one is moved.
            for (HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item : items) {
                if (mAnchorId.equals(item.getUid())) anchor = item;
            }
            // With no existing chat, a placeholder row is built with a hint as its last message, 0
            // unread and an empty update_time. The empty update_time later marks it as a
            // placeholder in confirmRemove.
            if (anchor == null) {
                anchor = new HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean();
                anchor.setUid(mAnchorId);
                anchor.setNick(mAnchorNick);
                anchor.setAvatar(mAnchorAvatar);
                anchor.setLevel(mAnchorLevel);
                anchor.setGender(mAnchorGender);
                anchor.setLast_msg(getString(R.string.live_aud_letter_to_anchor));
                anchor.setUnread_num("0");
                anchor.setUpdate_time("");
            } else {
                // An existing chat with the anchor is removed here and re-added at index 0, so it
                // moves to the top.
                items.remove(anchor);
            }
            // The flag is set on both the placeholder and a real anchor row.
            anchor.setShowPriLetterStr(true);
            items.add(0, anchor);
        }
        mAdapter.setNewData(items);
        // The empty text shows only when there are no rows. On the viewer side with a pinned
        // anchor the list is never empty.
        if (tvEmpty != null) tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 忽略未读：清空所有会话的未读数和直播间的角标 */
    private void clearUnread() {
        HnHttpUtils.postRequest(HnLiveUrl.IGNORE_NOTREAD, new RequestParams(), TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() != 200) {
                    HnToastUtils.showToastShort(model.getM());
                    return;
                }
                if (mAdapter != null) {
                    // After the server accepts, every loaded row is reset to 0 unread without
                    // reloading the list.
                    for (HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item : mAdapter.getData()) item.setUnread_num("0");
                    mAdapter.notifyDataSetChanged();
                }
                // Asks other listeners to clear the unread badge. The payload is 0.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Clear_Unread_Count, 0));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    private void confirmRemove(final HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item) {
        // && binds tighter than ||, so this returns for a null item, an empty uid, or a
        // placeholder (flagged and with an empty update_time). A real anchor chat that has an
        // update_time can still be deleted.
        if (item == null || TextUtils.isEmpty(item.getUid()) || item.isShowPriLetterStr() && TextUtils.isEmpty(item.getUpdate_time())) return;
        // Shows a delete confirmation whose listener calls removeChat.
        HnUtils.dialog(mActivity, getString(R.string.live_aud_delete), getString(R.string.live_cancel), 0, 0,
                null, getString(R.string.live_aud_delete_chat), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeChat(item);
                    }
                }).show();
    }

    /** 删除和某人的会话 */
    private void removeChat(final HnPrivateLetterListModel.HnPrivateLetterListBean.ChatListBean.ItemsBean item) {
        RequestParams params = new RequestParams();
        params.put("uid", item.getUid());
        HnHttpUtils.postRequest(HnLiveUrl.DESTORY_MSG, params, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() != 200) {
                    HnToastUtils.showToastShort(model.getM());
                    return;
                }
                // Reads the unread count from the row captured at long-press time. If openChat
                // already set it to "0", no event is posted.
                String unread = item.getUnread_num();
                if (!TextUtils.isEmpty(unread) && !"0".equals(unread)) {
                    // Posts the deleted chat's unread count so other listeners can update their
                    // unread state.
                    EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Clear_Unread, unread));
                }
                // Reloads from the server instead of removing the row locally, so showList can
                // rebuild the pinned anchor placeholder.
                requestChatList();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** 私信对话框关闭后刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallBack(HnLiveEvent event) {
        // Only Reset_Data triggers a reload, and only while the dialog's adapter exists.
        if (event != null && HnLiveConstants.EventBus.Reset_Data.equals(event.getType()) && mAdapter != null) {
            requestChatList();
        }
    }

    /** 收到新私信时刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivateMsg(HnPrivateMsgEvent event) {
        if (mAdapter != null) requestChatList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops further event reloads, and the null adapter makes pending HTTP
        // callbacks skip their work.
        EventBus.getDefault().unregister(this);
        mAdapter = null;
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Close_Private_Letter_Dialog, 0));
    }
}
