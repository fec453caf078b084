package com.selvitec.livelibrary.biz.anchor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.model.webscoket.HnLiveWarmModel;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.livelibrary.widget.danmu.DanmakuActionManager;
import com.selvitec.livelibrary.widget.dialog.HnLiveModeSwitchDialog;
import com.selvitec.livelibrary.widget.dialog.HnLiveUserDetailDialog;
import com.selvitec.livelibrary.widget.dialog.privateLetter.HnPrivateLetterListDialog;
import com.selvitec.livelibrary.widget.gift.GiftModel;
import com.selvitec.livelibrary.widget.gift.LeftGiftControlLayout;
import com.selvitec.livelibrary.widget.gift.bigGift.BigGiftActionManager;
import com.lqr.emoji.EmotionLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 主播直播间的界面逻辑：输入层和表情键盘、礼物和弹幕的显示、各种对话框、离开直播间
 */
public class HnAnchorViewBiz {
    /** 输入层（输入框或表情键盘）是否打开 */
    private boolean mInputShowing = false;

    /**
     * 被禁播：提示解禁时间，确定后离开直播间
     *
     * @param till 解禁时间（秒级时间戳或已格式化的文字）
     */
    public void showLiveForbidenDialog(final BaseActivity activity, String till) {
        if (activity == null || activity.isFinishing()) return;
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Stop_Push_Live, null));
        String time = HnDateUtils.dateFormat(till, "yyyy-MM-dd HH:mm");
        if (TextUtils.isEmpty(time)) time = till == null ? "" : till;
        String msg = TextUtils.isEmpty(time) ? activity.getString(R.string.live_anc_forbidden)
                : activity.getString(R.string.live_anc_forbidden_till, time);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_anc_tip)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.live_anc_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, null));
                    }
                })
                .show();
    }

    /**
     * 直播被服务端结束：确定后离开直播间
     */
    public void showLiveFinishDialog(Object data, String uid, final BaseActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_anc_tip)
                .setMessage(R.string.live_anc_live_finished)
                .setCancelable(false)
                .setPositiveButton(R.string.live_anc_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, null));
                    }
                })
                .show();
    }

    /**
     * 直播警告：只显示发给自己（uid 为空或等于自己）的警告内容
     */
    public void showLiveWarmDialog(Object data, String uid, BaseActivity activity) {
        if (activity == null || activity.isFinishing() || !(data instanceof HnLiveWarmModel.DataBean)) return;
        HnLiveWarmModel.DataBean bean = (HnLiveWarmModel.DataBean) data;
        if (!TextUtils.isEmpty(bean.getUid()) && !TextUtils.isEmpty(uid) && !uid.equals(bean.getUid())) return;
        String content = TextUtils.isEmpty(bean.getContent()) ? activity.getString(R.string.live_anc_warning_default) : bean.getContent();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_anc_warning)
                .setMessage(content)
                .setPositiveButton(R.string.live_anc_know, null)
                .show();
    }

    /**
     * 点击公屏消息：显示发言用户的资料（系统公告、机器人和自己的消息不处理）
     */
    public void dealMessageListClick(ArrayList<ReceivedSockedBean> list, int pos, String myUid, BaseActivity activity,
                                     boolean isAnchor, boolean isOwnControl, String anchorId) {
        if (list == null || pos < 0 || pos >= list.size()) return;
        ReceivedSockedBean bean = list.get(pos);
        if (bean == null || bean.getData() == null || "notice".equals(bean.getType())) return;
        String uid = null;
        if (bean.getData().getUser_info() != null) {
            uid = bean.getData().getUser_info().getUid();
        } else if (bean.getData().getFuser() != null) {
            uid = bean.getData().getFuser().getUid();
        }
        if (TextUtils.isEmpty(uid) || uid.equals(myUid)) return;
        showUserInfoDialog(uid, myUid, activity, isAnchor, isOwnControl, anchorId);
    }

    /**
     * 直播间用户资料卡
     */
    public void showUserInfoDialog(String uid, String myUid, BaseActivity activity, boolean isAnchor, boolean isOwnControl, String anchorId) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(uid)) return;
        HnLiveUserDetailDialog dialog = HnLiveUserDetailDialog.newInstance(uid, myUid, isAnchor, isOwnControl, anchorId);
        dialog.setActvity(activity);
        dialog.show(activity.getSupportFragmentManager(), "HnLiveUserDetailDialog");
    }

    /**
     * 表情键盘：点表情按钮在表情面板和软键盘之间切换，点输入框收起表情面板
     */
    public void initEmotionKeyboard(final BaseActivity activity, FrameLayout content, final ImageView ivEmoji,
                                    final EditText editText, final EmotionLayout emotionLayout) {
        emotionLayout.setVisibility(View.GONE);
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionLayout.getVisibility() == View.VISIBLE) {
                    emotionLayout.setVisibility(View.GONE);
                    showKeyboard(activity, editText);
                } else {
                    HnLiveUtils.hideSoftKeyBoard(editText, activity);
                    emotionLayout.setVisibility(View.VISIBLE);
                    mInputShowing = true;
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionLayout.getVisibility() == View.VISIBLE) {
                    emotionLayout.setVisibility(View.GONE);
                    showKeyboard(activity, editText);
                }
            }
        });
    }

    /**
     * 打开发言输入层：隐藏底部按钮栏，输入框获得焦点并弹出软键盘
     */
    public void showMessageSendLayout(RelativeLayout rlMessage, LinearLayout llBottom, EditText editText, BaseActivity activity) {
        rlMessage.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
        mInputShowing = true;
        showKeyboard(activity, editText);
    }

    /**
     * 点直播间空白处：关闭输入层
     */
    public void onTouch(View v, EmotionLayout emotionLayout, RelativeLayout rlMessage, LinearLayout llBottom,
                        RelativeLayout topContainer, BaseActivity activity) {
        if (!mInputShowing) return;
        hideInput(emotionLayout, rlMessage, llBottom, activity);
        topContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 根布局高度变化：变化超过 keyHeight 视为软键盘弹出或收起。弹出时让出顶部和礼物区，
     * 收起时恢复；没有表情面板时一并关闭输入层
     */
    public void onLayoutChnage(int bottom, int oldBottom, RelativeLayout topContainer, EmotionLayout emotionLayout,
                               LeftGiftControlLayout giftLayout, RelativeLayout rlMessage, LinearLayout llBottom,
                               BaseActivity activity, int keyHeight) {
        if (oldBottom == 0 || bottom == 0) return;
        if (oldBottom - bottom > keyHeight) {// 软键盘弹出
            topContainer.setVisibility(View.GONE);
            giftLayout.setVisibility(View.INVISIBLE);
        } else if (bottom - oldBottom > keyHeight) {// 软键盘收起
            topContainer.setVisibility(View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            if (emotionLayout.getVisibility() != View.VISIBLE && mInputShowing) {
                rlMessage.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                mInputShowing = false;
            }
        }
    }

    /**
     * 返回或点关闭：输入层打开时先关闭输入层，否则确认后结束直播，进入直播结束页
     *
     * @param type     0 主播
     * @param liveType 当前直播类型
     */
    public void onBack(RelativeLayout rlMessage, LinearLayout llBottom, EmotionLayout emotionLayout, long onlineNumber,
                       int type, String liveType, final BaseActivity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (mInputShowing) {
            hideInput(emotionLayout, rlMessage, llBottom, activity);
            return;
        }
        String msg = onlineNumber > 0 ? activity.getString(R.string.live_anc_exit_msg_people, onlineNumber)
                : activity.getString(R.string.live_anc_exit_msg);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_anc_tip)
                .setMessage(msg)
                .setNegativeButton(R.string.live_anc_cancel, null)
                .setPositiveButton(R.string.live_anc_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopLive(activity);
                    }
                })
                .show();
    }

    /**
     * 结束直播：打开直播结束页（由它请求 /live/stopLive 并显示本场数据），再通知离开直播间
     */
    public void stopLive(BaseActivity activity) {
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Stop_Push_Live, null));
        ARouter.getInstance().build("/app/HnAnchorStopLiveActivity").navigation(activity);
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Leave_Live_Room, 0));
    }

    /**
     * 弹幕消息交给弹幕管理器排队显示
     */
    public void setDanmu(DanmakuActionManager manager, Object data) {
        if (manager != null && data instanceof ReceivedSockedBean) {
            manager.addDanmu((ReceivedSockedBean) data);
        }
    }

    /**
     * 显示礼物动画：有大礼物动画（已下载到本地）的进大礼物队列，其余在左侧礼物条显示并连击
     */
    public void loadGift(ReceivedSockedBean bean, BigGiftActionManager bigManager, LeftGiftControlLayout leftLayout,
                         ArrayList<GiftListBean> gifts) {
        if (bean == null || bean.getData() == null || bean.getData().getGift() == null) return;
        ReceivedSockedBean.DataBean data = bean.getData();
        ReceivedSockedBean.DataBean.GiftIdBean gift = data.getGift();
        GiftListBean local = null;
        if (gifts != null) {
            for (GiftListBean g : gifts) {
                if (g.getGift_id() != null && g.getGift_id().equals(gift.getId())) {
                    local = g;
                    break;
                }
            }
        }
        if (local != null && !TextUtils.isEmpty(local.getZipDownUrl()) && bigManager != null) {
            String anim = !TextUtils.isEmpty(local.getZipDownLocalUrl()) ? local.getZipDownLocalUrl()
                    : !TextUtils.isEmpty(local.getDynamicGiftLocalUrl()) ? local.getDynamicGiftLocalUrl() : local.getStaticGiftLocalUrl();
            bigManager.addGift(data, anim);
            return;
        }
        if (leftLayout == null) return;
        String name = !TextUtils.isEmpty(gift.getName()) ? gift.getName() : local != null ? local.getGiftName() : "";
        String pic = local != null && !TextUtils.isEmpty(local.getStaticGiftLocalUrl()) ? local.getStaticGiftLocalUrl()
                : local != null && !TextUtils.isEmpty(local.getStaticGiftUrl()) ? local.getStaticGiftUrl() : gift.getIcon();
        int count = 1;
        try {
            if (!TextUtils.isEmpty(gift.getNumber())) count = Math.max(1, Integer.parseInt(gift.getNumber().trim()));
        } catch (NumberFormatException ignored) {
        }
        ReceivedSockedBean.DataBean.UserInfoBean user = data.getUser_info();
        leftLayout.loadGift(new GiftModel(gift.getId(), name, pic, count,
                user != null ? user.getUid() : "", user != null ? user.getNick() : "", user != null ? user.getAvatar() : ""));
    }

    /**
     * 切换直播模式
     */
    public void showLiveModeSwitchDialog(int liveType, BaseActivity activity, ArrayList<String> onlineIds) {
        if (activity == null || activity.isFinishing()) return;
        HnLiveModeSwitchDialog.getInstance(liveType, onlineIds).show(activity.getSupportFragmentManager(), "HnLiveModeSwitchDialog");
    }

    /**
     * 私信会话列表
     */
    public void showPriveteLetterListDialog(BaseActivity activity, boolean isAnchor, String anchorId, String nick,
                                            String avatar, String level, String isVip) {
        if (activity == null || activity.isFinishing()) return;
        HnPrivateLetterListDialog.newInstance(isAnchor, anchorId, nick).show(activity.getSupportFragmentManager(), "HnPrivateLetterListDialog");
    }

    /**
     * 打开粉丝贡献榜
     */
    public void joinToFansContributeActivity(String anchorUid) {
        Bundle bundle = new Bundle();
        bundle.putString("data", anchorUid);
        ARouter.getInstance().build("/app/HnFansContributionActivity").with(bundle).navigation();
    }

    /**
     * 收到私信或系统消息后的未读数：正在和该用户聊天时不计入，否则加一并显示角标、保存
     *
     * @return 新的未读数
     */
    public long updateUnreadMsgAmount(String chattingUid, String uid, TextView tvUnread, long count) {
        if (chattingUid != null && chattingUid.equals(uid)) return count;
        count += 1;
        tvUnread.setVisibility(View.VISIBLE);
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        HnPrefUtils.setString("Unread_Count", String.valueOf(count));
        return count;
    }

    private void hideInput(EmotionLayout emotionLayout, RelativeLayout rlMessage, LinearLayout llBottom, BaseActivity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        emotionLayout.setVisibility(View.GONE);
        rlMessage.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        mInputShowing = false;
    }

    private void showKeyboard(BaseActivity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
