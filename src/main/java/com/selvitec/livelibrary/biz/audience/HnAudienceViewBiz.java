/*
 * Drives the viewer side of a live room's screen without owning any views: each method receives
 * the widgets it touches, so callers must keep passing the same layout pieces. Paid-look and VIP
 * prompts post mask/buy events on EventBus, then show a dialog through a fragment helper that
 * falls back to a state-loss commit. Gift events go either to a full-screen queue or to a side
 * strip, chosen from the local gift catalog. Input-bar methods keep keyboard, emoji panel, input
 * bar and bottom bar visibility in step, and the clear methods reset views on a room switch. The
 * only state is mAnimTag, which loadGift sets and setAnimTAG overwrites.
 */
package com.selvitec.livelibrary.biz.audience;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.lqr.emoji.EmotionLayout;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.livebase.HnLiveBaseBiz;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.bean.HnUserInfoDetailBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.livelibrary.widget.danmu.DanmakuActionManager;
import com.selvitec.livelibrary.widget.dialog.HnBuyHintDialog;
import com.selvitec.livelibrary.widget.dialog.HnLiveUserDetailDialog;
import com.selvitec.livelibrary.widget.dialog.HnTimePayLookFinishDialog;
import com.selvitec.livelibrary.widget.dialog.HnTimeSwitchFreeDialog;
import com.selvitec.livelibrary.widget.dialog.privateLetter.HnPrivateLetterListDialog;
import com.selvitec.livelibrary.widget.gift.GiftModel;
import com.selvitec.livelibrary.widget.gift.LeftGiftControlLayout;
import com.selvitec.livelibrary.widget.gift.bigGift.BigGiftActionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 观众端直播间的界面逻辑：输入栏/表情面板、各种弹窗（付费提示、VIP 到期、用户卡片、私信列表）、
 * 礼物与弹幕的显示、主播离开页和切换房间时的清理。
 */
public class HnAudienceViewBiz {
    /** 当前房间是否已经开始显示过礼物动画，切换房间时重置 */
    private boolean mAnimTag = false;

    // ------------------------------------------------------------------ dialogs

    /**
     * 付费提示：余额不足时提示充值；点了购买按钮时是购买提示；否则是试看结束 / 模式切换的提示，
     * 并盖上遮罩。充值按房间的充值类型 rechargeType 去充值页。
     */
    public void showHintDialog(BaseActivity activity, String liveType, boolean isBalanceNotEnough, String price, boolean isClickBuy, boolean isSwitchMode, final String rechargeType) {
        // Returns early for a null or finishing activity so no dialog is attached to a dying
        // window; the mask event is posted before branching, so every dialog path also covers the
        // video.
        if (!usable(activity)) return;
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Mask, 0));
        // Insufficient balance wins over the other flags: it also posts Show_Buy, shows a
        // two-button recharge dialog and returns, so isClickBuy and isSwitchMode are ignored in
        // that case.
        if (isBalanceNotEnough) {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Buy, 0));
            HnUtils.dialog(activity, activity.getString(R.string.live_recharge), activity.getString(R.string.live_cancel),
                    R.color.main_color, R.color.black_tran, activity.getString(R.string.live_aud_balance_short_title),
                    activity.getString(R.string.live_balance_not_enough), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new HnLiveBaseBiz is created per click; rechargeType is final so
                            // the anonymous listener can capture it.
                            new HnLiveBaseBiz().goRecharge(rechargeType);
                        }
                    }).show();
            return;
        }
        // Without a balance problem, isClickBuy picks the purchase prompt; otherwise the
        // free-look-finished dialog is shown, and only that dialog receives isSwitchMode.
        if (isClickBuy) {
            show(activity, HnBuyHintDialog.newInstance(price, liveType), "HnBuyHintDialog");
        } else {
            show(activity, HnTimePayLookFinishDialog.newInstance(price, liveType, isSwitchMode), "HnTimePayLookFinishDialog");
        }
    }

    /** VIP 在观看中到期：遮住画面，提示去开通 VIP */
    public void showVIPOoutTimeDialog(BaseActivity activity) {
        if (!usable(activity)) return;
        // Posts both the mask and buy events, like the balance branch of showHintDialog, before
        // offering the VIP page.
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Mask, 0));
        EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Show_Buy, 0));
        HnUtils.dialog(activity, activity.getString(R.string.live_pay_vip), activity.getString(R.string.live_cancel),
                R.color.main_color, R.color.black_tran, activity.getString(R.string.live_aud_vip_expired_title),
                activity.getString(R.string.live_aud_vip_expired), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation is by path string, so a mismatched route is not caught at
                        // compile time.
                        ARouter.getInstance().build("/app/HnMyVIPActivity").navigation();
                    }
                }).show();
    }

    /** 主播把计时付费切换成免费 */
    public void showTimeSwitchToFreeDialog(BaseActivity activity) {
        if (!usable(activity)) return;
        show(activity, HnTimeSwitchFreeDialog.newInstance(), "HnTimeSwitchFreeDialog");
    }

    /** 用户卡片（关注、场控、禁言、私信） */
    public void showUserInfoDialog(String uid, String ownId, BaseActivity activity, boolean isAnchor, boolean isOwnControl, String anchorId) {
        // An empty uid opens nothing; null ownId and anchorId are turned into empty strings before
        // reaching the dialog.
        if (!usable(activity) || TextUtils.isEmpty(uid)) return;
        HnLiveUserDetailDialog dialog = HnLiveUserDetailDialog.newInstance(uid, ownId == null ? "" : ownId, isAnchor, isOwnControl, anchorId == null ? "" : anchorId);
        dialog.setActvity(activity);
        show(activity, dialog, "HnLiveUserDetailDialog");
    }

    /** 点聊天列表的一条：打开说话人的卡片（自己、系统消息和机器人除外） */
    public void dealMessageListClick(ArrayList<ReceivedSockedBean> list, int position, String ownId, BaseActivity activity, boolean isAnchor, boolean isOwnControl, String anchorId) {
        // Out-of-range positions and entries without data are ignored silently.
        if (list == null || position < 0 || position >= list.size()) return;
        ReceivedSockedBean bean = list.get(position);
        if (bean == null || bean.getData() == null) return;
        String uid = null;
        // The speaker id comes from user_info first and falls back to fuser when that is missing
        // or empty; e.g. a message with no user_info but a fuser uid "12" opens user 12's card.
        if (bean.getData().getUser_info() != null) uid = bean.getData().getUser_info().getUid();
        if (TextUtils.isEmpty(uid) && bean.getData().getFuser() != null) uid = bean.getData().getFuser().getUid();
        // Messages with no uid at all and the viewer's own messages are skipped;
        // showUserInfoDialog repeats the activity check.
        if (TextUtils.isEmpty(uid) || uid.equals(ownId)) return;
        showUserInfoDialog(uid, ownId, activity, isAnchor, isOwnControl, anchorId);
    }

    /** 直播间私信列表；观众端带上主播资料，方便直接给主播发私信 */
    public void showPriveteLetterListDialog(BaseActivity activity, boolean isAnchor, String anchorId, String nick, String avatar, String level, String gender) {
        if (!usable(activity)) return;
        show(activity, HnPrivateLetterListDialog.newInstance(isAnchor, anchorId, nick, avatar, level, gender), "HnPrivateLetterListDialog");
    }

    /** 主播的粉丝贡献榜 */
    public void joinToFansContributeActivity(String anchorId) {
        // The anchor id travels in the Bundle under the key "data".
        Bundle bundle = new Bundle();
        bundle.putString("data", anchorId);
        ARouter.getInstance().build("/app/HnFansContributionActivity").with(bundle).navigation();
    }

    // ------------------------------------------------------------------ free look / unread

    /** 免费试看倒计时显示，0 时收起 */
    public void showCountDown(long lifeTime, String liveType, TextView tvCountDown, BaseActivity activity, String freeLookTime) {
        // A null label or activity skips the update entirely.
        if (tvCountDown == null || activity == null) return;
        // Reaching zero, or a liveType of "0", hides the label instead of formatting it.
        if (lifeTime <= 0 || "0".equals(liveType)) {
            endAnimtionToTranslate(activity, tvCountDown);
            return;
        }
        // Seconds become mm:ss with Locale.US so the digits stay ASCII on any device locale; e.g.
        // lifeTime 125 gives 125/60 = 2 and 125%60 = 5, shown as "02:05". Minutes are not capped,
        // so 3600 shows "60:00".
        tvCountDown.setText(String.format(activity.getString(R.string.live_aud_free_look), String.format(Locale.US, "%02d:%02d", lifeTime / 60, lifeTime % 60)));
        tvCountDown.setVisibility(View.VISIBLE);
    }

    /** 收起倒计时 */
    public void endAnimtionToTranslate(BaseActivity activity, final TextView tvCountDown) {
        // Only acts on a visible label; any view animation is cancelled before hiding so it does
        // not keep running on a hidden view.
        if (tvCountDown == null || tvCountDown.getVisibility() != View.VISIBLE) return;
        tvCountDown.animate().cancel();
        tvCountDown.setVisibility(View.GONE);
    }

    /**
     * 收到私信 / 系统消息：不是正在聊天的对象时未读数加一，保存并显示角标，返回新的未读数。
     */
    public long updateUnreadMsgAmount(String chattingUid, String fromUid, final TextView tvUnread, long count) {
        // A message from the user currently being chatted with leaves the count unchanged; an
        // empty fromUid always counts as unread.
        if (!TextUtils.isEmpty(fromUid) && fromUid.equals(chattingUid)) return count;
        final long now = count + 1;
        // The new total is stored as a string under "Unread_Count" on the calling thread, before
        // the badge updates.
        HnPrefUtils.setString("Unread_Count", String.valueOf(now));
        if (tvUnread != null) {
            // The badge is changed through post so this method may be called from a background
            // thread.
            tvUnread.post(new Runnable() {
                @Override
                public void run() {
                    // Values above 99 collapse to "99+"; e.g. count 99 gives now = 100, shown as
                    // "99+", while the returned value stays 100.
                    tvUnread.setText(now > 99 ? "99+" : String.valueOf(now));
                    tvUnread.setVisibility(View.VISIBLE);
                }
            });
        }
        return now;
    }

    // ------------------------------------------------------------------ gifts / barrage

    /**
     * 显示一个礼物：有动画 zip 的是大礼物（排队全屏播放），其它进左侧礼物条（同人同礼物连击）。
     * 图片优先用本地目录里的礼物资料。
     */
    public void loadGift(ReceivedSockedBean bean, BigGiftActionManager bigGiftManager, LeftGiftControlLayout leftGiftLayout, ArrayList<GiftListBean> gifts) {
        // Events without a gift object are dropped before mAnimTag is set.
        if (bean == null || bean.getData() == null || bean.getData().getGift() == null) return;
        mAnimTag = true;
        ReceivedSockedBean.DataBean data = bean.getData();
        ReceivedSockedBean.DataBean.GiftIdBean gift = data.getGift();
        GiftListBean local = null;
        // Linear search of the local catalog by id; the first match wins, and a null list or id
        // leaves local null so the event's own name and icon are used.
        if (gifts != null && gift.getId() != null) {
            for (GiftListBean g : gifts) {
                if (gift.getId().equals(g.getGift_id())) {
                    local = g;
                    break;
                }
            }
        }
        // A non-empty zip download URL marks a big gift; such a gift never reaches the side strip,
        // and with no bigGiftManager it is simply dropped.
        if (local != null && !TextUtils.isEmpty(local.getZipDownUrl())) {
            if (bigGiftManager == null) return;
            // The first non-empty source wins, in order: downloaded zip, local dynamic, remote
            // dynamic, local static, remote static; if all are empty the path is null.
            String path = first(local.getZipDownLocalUrl(), local.getDynamicGiftLocalUrl(), local.getDynamicGiftUrl(),
                    local.getStaticGiftLocalUrl(), local.getStaticGiftUrl());
            bigGiftManager.addGift(data, path);
            return;
        }
        if (leftGiftLayout == null) return;
        // The name prefers the catalog's name; the picture prefers the local, then remote, static
        // catalog image, then the event's icon.
        String name = local != null && !TextUtils.isEmpty(local.getGiftName()) ? local.getGiftName() : gift.getName();
        String pic = local != null ? first(local.getStaticGiftLocalUrl(), local.getStaticGiftUrl(), gift.getIcon()) : gift.getIcon();
        // The parsed count is clamped to at least 1 before narrowing to int, so a zero or negative
        // result still shows one gift.
        int count = (int) Math.max(1, HnAudienceBiz.parseLong(gift.getNumber(), 1));
        // A missing user_info gives empty sender fields rather than null.
        ReceivedSockedBean.DataBean.UserInfoBean user = data.getUser_info();
        leftGiftLayout.loadGift(new GiftModel(gift.getId(), name, pic, count,
                user == null ? "" : user.getUid(), user == null ? "" : user.getNick(), user == null ? "" : user.getAvatar()));
    }

    /** 滚动弹幕 */
    public void setDanmu(DanmakuActionManager danmakuActionManager, Object data, boolean isOwnMute) {
        // Payloads that are not ReceivedSockedBean are ignored; a matching bean is queued as is.
        if (danmakuActionManager == null || !(data instanceof ReceivedSockedBean)) return;
        danmakuActionManager.addDanmu((ReceivedSockedBean) data);
    }

    /**
     * Overwrites the flag that loadGift sets to true.
     */
    public void setAnimTAG(boolean animTag) {
        mAnimTag = animTag;
    }

    /** 切换房间：清掉礼物条、大礼物和弹幕 */
    public void clearAnimtionView(LeftGiftControlLayout leftGiftLayout, BigGiftActionManager bigGiftManager, DanmakuActionManager danmakuActionManager) {
        // Each part is cleared on its own, so one null argument does not stop the others.
        if (leftGiftLayout != null) leftGiftLayout.cleanAll();
        if (bigGiftManager != null) bigGiftManager.clear();
        if (danmakuActionManager != null) danmakuActionManager.clear();
    }

    // ------------------------------------------------------------------ input bar / keyboard

    /** 打开输入栏（底部按钮栏换成输入框）并弹出键盘 */
    public void showMessageSendLayout(RelativeLayout rlMessage, LinearLayout llBottom, EditText etSend, BaseActivity activity) {
        // The input bar is shown and the bottom bar hidden first; focusable flags are set
        // explicitly because requestFocus fails on a non-focusable view.
        if (rlMessage != null) rlMessage.setVisibility(View.VISIBLE);
        if (llBottom != null) llBottom.setVisibility(View.GONE);
        if (etSend != null) {
            etSend.setFocusable(true);
            etSend.setFocusableInTouchMode(true);
            etSend.requestFocus();
            // showKeyboard uses SHOW_IMPLICIT, so the system may decline to raise the keyboard.
            showKeyboard(activity, etSend);
        }
    }

    /** 表情按钮：在键盘和表情面板之间切换 */
    public void initEmotionKeyboard(final BaseActivity activity, FrameLayout content, ImageView ivEmoji, final EditText etSend, final EmotionLayout elEmotion) {
        // The emoji panel starts hidden; each call replaces the two click listeners, so this setup
        // belongs once per screen.
        if (elEmotion != null) elEmotion.setVisibility(View.GONE);
        if (ivEmoji != null) {
            ivEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (elEmotion == null) return;
                    // Toggle: a visible panel is hidden and the keyboard raised; otherwise the
                    // keyboard is hidden before the panel shows, so both never appear together.
                    if (elEmotion.getVisibility() == View.VISIBLE) {
                        elEmotion.setVisibility(View.GONE);
                        showKeyboard(activity, etSend);
                    } else {
                        hideKeyboard(activity, etSend);
                        elEmotion.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (etSend != null) {
            etSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the text field hides the panel, leaving the space to the keyboard.
                    if (elEmotion != null) elEmotion.setVisibility(View.GONE);
                }
            });
        }
    }

    /** 键盘弹出时收起顶部和礼物条，收起时恢复（输入栏没有表情面板时一起收起） */
    public void onLayoutChnage(int bottom, int oldBottom, RelativeLayout roomTop, EmotionLayout elEmotion, LeftGiftControlLayout leftGiftLayout,
                               RelativeLayout rlMessage, LinearLayout llBottom, BaseActivity activity, int keyHeight) {
        // Compares the old and new bottom edge of the watched view; a shrink larger than keyHeight
        // means the keyboard opened, and zero values are skipped. E.g. keyHeight 300, oldBottom
        // 1920, bottom 1100 gives 820 > 300, hiding the top bar and gift strip.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            // INVISIBLE rather than GONE keeps their space, so the rest of the layout does not
            // shift while typing.
            if (roomTop != null) roomTop.setVisibility(View.INVISIBLE);
            if (leftGiftLayout != null) leftGiftLayout.setVisibility(View.INVISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            if (roomTop != null) roomTop.setVisibility(View.VISIBLE);
            if (leftGiftLayout != null) leftGiftLayout.setVisibility(View.VISIBLE);
            // When the emoji panel is showing, the keyboard closed because the panel replaced it,
            // so the input bar stays open.
            if (elEmotion == null || elEmotion.getVisibility() != View.VISIBLE) {
                if (rlMessage != null) rlMessage.setVisibility(View.GONE);
                if (llBottom != null) llBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 点输入栏以外：收起键盘、表情和输入栏 */
    public void onTouch(View v, EmotionLayout elEmotion, RelativeLayout rlMessage, LinearLayout llBottom, RelativeLayout roomTop, BaseActivity activity) {
        if (rlMessage == null || rlMessage.getVisibility() != View.VISIBLE) return;
        // Passing null for the field makes hideKeyboard use the activity's current focus.
        closeInput(activity, null, rlMessage, llBottom, elEmotion, roomTop);
    }

    /**
     * 返回：输入栏或表情面板开着时先收起它们，否则离开直播间。
     */
    public void onBack(RelativeLayout rlMessage, LinearLayout llBottom, EmotionLayout elEmotion, long onlineNumber, int type, String liveType, BaseActivity activity) {
        // The input counts as open when either the input bar or the emoji panel is visible.
        boolean inputOpen = (rlMessage != null && rlMessage.getVisibility() == View.VISIBLE)
                || (elEmotion != null && elEmotion.getVisibility() == View.VISIBLE);
        if (inputOpen) {
            // roomTop is passed as null, so back leaves the top bar as it is.
            closeInput(activity, null, rlMessage, llBottom, elEmotion, null);
            return;
        }
        // Finishing is skipped when the activity is already finishing.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    /** 切换房间：清空输入并收起输入栏 */
    public void clearInputView(BaseActivity activity, EditText etSend, RelativeLayout rlMessage, LinearLayout llBottom, EmotionLayout elEmotion,
                               ToggleButton toggleButton, RelativeLayout roomTop) {
        // Text and toggle are reset before closing so the next room starts with an empty,
        // unchecked input.
        if (etSend != null) etSend.setText("");
        if (toggleButton != null) toggleButton.setChecked(false);
        closeInput(activity, etSend, rlMessage, llBottom, elEmotion, roomTop);
    }

    private void closeInput(BaseActivity activity, EditText etSend, RelativeLayout rlMessage, LinearLayout llBottom, EmotionLayout elEmotion, RelativeLayout roomTop) {
        // The keyboard is hidden first, then panel and input bar are hidden and the bottom and top
        // bars restored.
        hideKeyboard(activity, etSend);
        if (elEmotion != null) elEmotion.setVisibility(View.GONE);
        if (rlMessage != null) rlMessage.setVisibility(View.GONE);
        if (llBottom != null) llBottom.setVisibility(View.VISIBLE);
        if (roomTop != null) roomTop.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------------ top bar / anchor left

    /** 切换房间：清空左上角主播信息 */
    public void clearLeftTopViewData(BaseActivity activity, FrescoImageView header, TextView tvName, TextView tvOnline, TextView tvFollow, TextView tvId) {
        // An empty URI clears the avatar; the follow label is hidden rather than reset.
        if (header != null) header.setImageURI("");
        if (tvName != null) tvName.setText("");
        if (tvOnline != null) tvOnline.setText("");
        if (tvFollow != null) tvFollow.setVisibility(View.GONE);
        if (tvId != null) tvId.setText("");
    }

    /**
     * 主播离开页：显示主播头像、昵称、性别、等级和关注按钮，返回主播的关注状态。
     */
    public String setAnchorLeaveRoomViewData(BaseActivity activity, HnUserInfoDetailBean.UserInfoBean bean, View viewBg, FrescoImageView header,
                                             TextView tvNick, TextView tvStart, ImageView ivSex, TextView tvLevel, TextView tvLiveLevel) {
        // A null bean returns "0" and leaves the page untouched.
        if (bean == null) return "0";
        // All leave-page views are made visible before being filled.
        setVisible(View.VISIBLE, viewBg, header, tvNick, tvStart, ivSex, tvLevel, tvLiveLevel);
        if (header != null) header.setImageURI(bean.getAvatar());
        if (tvNick != null) tvNick.setText(bean.getNick());
        // Gender "1" picks the man icon; any other value, null included, picks the girl icon.
        if (ivSex != null) ivSex.setImageResource("1".equals(bean.getGender()) ? R.mipmap.man : R.mipmap.girl);
        if (tvLevel != null) HnLiveLevelUtil.setAudienceLevBg(tvLevel, bean.getLevel(), true);
        if (tvLiveLevel != null) HnLiveLevelUtil.setAnchorLevBg(tvLiveLevel, bean.getLive_level(), true);
        String isFollow = bean.getIs_follow();
        // Any non-empty is_follow other than "0" counts as followed.
        boolean followed = !TextUtils.isEmpty(isFollow) && !"0".equals(isFollow);
        if (tvStart != null) tvStart.setText(followed ? R.string.live_cancle_care : R.string.live_add_care);
        // Returns the anchor uid when followed, otherwise "0"; e.g. is_follow "1" with uid "88"
        // returns "88".
        return followed ? bean.getUid() : "0";
    }

    /** 切换房间：收起主播离开页 */
    public void clearAnchorLeaveRoomView(BaseActivity activity, View viewBg, FrescoImageView header, TextView tvNick, TextView tvStart,
                                         ImageView ivSex, TextView tvLevel, TextView tvLiveLevel) {
        // Text is cleared before hiding so the next anchor's page does not start with old values.
        if (header != null) header.setImageURI("");
        if (tvNick != null) tvNick.setText("");
        if (tvLevel != null) tvLevel.setText("");
        if (tvLiveLevel != null) tvLiveLevel.setText("");
        setVisible(View.GONE, viewBg, header, tvNick, tvStart, ivSex, tvLevel, tvLiveLevel);
    }

    // ------------------------------------------------------------------ helpers

    private static void setVisible(int visibility, View... views) {
        // Null entries are skipped, so callers may pass views absent from their layout.
        for (View v : views) if (v != null) v.setVisibility(visibility);
    }

    /**
     * Returns the first non-empty value, or null when all are null or empty.
     */
    private static String first(String... values) {
        for (String v : values) if (!TextUtils.isEmpty(v)) return v;
        return null;
    }

    /**
     * Guard shared by the dialog methods.
     */
    private static boolean usable(BaseActivity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** 显示对话框；状态已保存时也照样加上 */
    private static void show(BaseActivity activity, DialogFragment dialog, String tag) {
        // A plain show() throws IllegalStateException once the activity has saved its state; the
        // fallback commits with state loss allowed, so the dialog still appears but may not
        // survive a state restore.
        FragmentManager fm = activity.getSupportFragmentManager();
        try {
            dialog.show(fm, tag);
        } catch (IllegalStateException e) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    private static void showKeyboard(Context context, EditText editText) {
        // A null context or field does nothing; a missing InputMethodManager also skips.
        if (context == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static void hideKeyboard(BaseActivity activity, EditText editText) {
        if (activity == null) return;
        // Uses the given field's window token, or the activity's focused view when none is given;
        // with no focus there is nothing to hide.
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
