/*
 * Binds a live room's message list to rows of an Android BaseAdapter. Each ReceivedSockedBean
 * carries a type string. getItemViewType maps that string, ignoring case, to one of 21 row kinds
 * or to -1. getView then inflates a row or recycles one whose tag holds a matching holder, and
 * fills in its text. Most rows are built by tipTemplate or inflateContent as a two-color span of a
 * name or prefix followed by a tip or notice. Chat, barrage and gift rows build their spans
 * inline, and gift rows add an icon once URLImageParser delivers it. getImageDrawable separately
 * loads a local image file into a drawable.
 */
package com.selvitec.livelibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.adapter.holder.HnAddAdminHolder1;
import com.selvitec.livelibrary.adapter.holder.HnAnchorLuckyHolder1;
import com.selvitec.livelibrary.adapter.holder.HnAnchorLvHolder1;
import com.selvitec.livelibrary.adapter.holder.HnBackToRoomHolder1;
import com.selvitec.livelibrary.adapter.holder.HnBaseHolder1;
import com.selvitec.livelibrary.adapter.holder.HnCancelAdminHolder1;
import com.selvitec.livelibrary.adapter.holder.HnDanmuHolder1;
import com.selvitec.livelibrary.adapter.holder.HnFollowHolder1;
import com.selvitec.livelibrary.adapter.holder.HnGagHolder1;
import com.selvitec.livelibrary.adapter.holder.HnGroupLuckyHolder1;
import com.selvitec.livelibrary.adapter.holder.HnKlickHolder1;
import com.selvitec.livelibrary.adapter.holder.HnLookNumHolder1;
import com.selvitec.livelibrary.adapter.holder.HnMessageHolder1;
import com.selvitec.livelibrary.adapter.holder.HnNotifyHolder1;
import com.selvitec.livelibrary.adapter.holder.HnPriseHolder1;
import com.selvitec.livelibrary.adapter.holder.HnRichLvHolder1;
import com.selvitec.livelibrary.adapter.holder.HnSendGiftHolder;
import com.selvitec.livelibrary.adapter.holder.HnShareSucHolder1;
import com.selvitec.livelibrary.adapter.holder.HnTempLeaveHolder1;
import com.selvitec.livelibrary.adapter.holder.HnWelcomeHolder1;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.util.EmojiUtil;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.livelibrary.widget.textview.URLImageParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Keeps no per-row state in fields. Each row's holder lives in its view's tag, so the same holder
 * object travels with a row view as the list recycles it.
 */
public class HnLiveMessageAdapter extends BaseAdapter {

    /**
     * Used by getView and both helpers to inflate row layouts and to read strings and colors.
     */
    private final Context context;
    /**
     * Log tag for the chat-row catch in getView and for tipTemplate.
     */
    private String TAG = "HnLiveMessageAdapter";
    /**
     * Must be larger than the largest type constant, Rebot_Join = 20. AdapterView expects
     * getItemViewType to return 0 to getViewTypeCount() - 1, or the ignore value. Adding a new
     * type means raising this count.
     */
    private static final int TYPE_COUNT = 21;
    /**
     * 公告
     */
    private static final int NOTIFY_TYPE = 0;
    /**
     * 普通文字消息
     */
    private static final int MSG_TYPE = 1;
    /**
     * 赠送礼物
     */
    private static final int SENDGIFT_TYPE = 2;
    /**
     * 口令红包
     */
    private static final int GROUP_LUCKY_TYPE = 3;
    /**
     * 踢人
     */
    private static final int KLICK_TYPE = 4;
    /**
     * 禁言
     */
    private static final int GAG_TYPE = 5;
    /**
     * 一键点赞
     */
    private static final int PRISE_TYPE = 6;
    /**
     * 设置管理员
     */
    private static final int ADDADMIN_TYPE = 7;
    /**
     * 欢迎加入房间
     */
    private static final int WELCOME_TYPE = 8;
    /**
     * 加关注
     */
    private static final int FOLLOW_TYPE = 9;
    /**
     * 主播暂时离开
     */
    private static final int TEMPLEAVE_TYPE = 10;

    /**
     * 主播返回
     */
    private static final int BACKROOM_TYPE = 11;

    /**
     * 主播送福袋
     */
    private static final int ANCHOR_LUCKY_TYPE = 12;

    /**
     * 取消管理员
     */
    private static final int CANCEL_ADMIN_TYPE = 13;
    /**
     * 分享成功
     */

    private static final int SHARE_SUC_TYPE = 14;
    /**
     * 富豪等级
     */

    private static final int RICH_LV_TYPE = 15;
    /**
     * 主播等级
     */

    private static final int ANCHOR_LV_TYPE = 16;
    /**
     * 弹幕
     */

    private static final int DANMU_TYPE = 17;
    /**
     * 观看人数
     */

    private static final int LOOK_TYPE = 18;
    /**
     * 离开房间
     */

    private static final int LEAVE_TYPE = 19;

    /**
     * 机器人进入房间
     */

    private static final int Rebot_Join = 20;

    /**
     * The caller's own list, not a copy, so entries the caller adds or changes appear on the next
     * getCount or getView call. getView reads entries by position with no bounds check of its own.
     */
    private final ArrayList<ReceivedSockedBean> dataList;
    private final String uid;

    /**
     * No argument is checked. A null dataList is handled only by getCount and getItem, which
     * report an empty list.
     */
    public HnLiveMessageAdapter(Context context, ArrayList<ReceivedSockedBean> dataList, String uid) {
        this.context = context;
        this.dataList = dataList;
        this.uid = uid;
    }

    @Override
    public int getViewTypeCount() {
        // Fixed at 21 whatever the list holds; several row kinds share a layout but still count as
        // separate types.
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Every test uses equalsIgnoreCase, so "Join" and "JOIN" also match, and a null type fails
        // all tests. The strings are all distinct and are compared whole, so "leave" never matches
        // "leaveanchor" and the order of the tests does not change the result.
        String msgType = dataList.get(position).getType();
        //公告消息
        if ("notice".equalsIgnoreCase(msgType)) {
            return NOTIFY_TYPE;
        }
        //文字消息
        if ("public_msg".equalsIgnoreCase(msgType)) {
            return MSG_TYPE;
        }
        //赠送礼物
        if ("send_gift".equalsIgnoreCase(msgType)) {
            return SENDGIFT_TYPE;
        }
        //口令红包
        if ("sendluckmoney".equalsIgnoreCase(msgType)) {
            return GROUP_LUCKY_TYPE;
        }
        //踢人
        if ("addkick".equalsIgnoreCase(msgType)) {
            return KLICK_TYPE;
        }
        //禁言
        if ("setBannedSay".equalsIgnoreCase(msgType)) {
            return GAG_TYPE;
        }
        //点赞
        if ("attitude".equalsIgnoreCase(msgType)) {
            return PRISE_TYPE;
        }
        //设置管理员
        if ("addadmin".equalsIgnoreCase(msgType)) {
            return ADDADMIN_TYPE;
        }
        //加入房间
        if ("join".equalsIgnoreCase(msgType)) {
            return WELCOME_TYPE;
        }

        // 机器人加入
        if ("robot_join".equalsIgnoreCase(msgType)){
            return Rebot_Join;
        }

        //加关注
        if ("addfollow".equalsIgnoreCase(msgType)) {
            return FOLLOW_TYPE;
        }
        //主播离开
        if ("leaveanchor".equalsIgnoreCase(msgType)) {
            return TEMPLEAVE_TYPE;
        }
        //主播返回
        if ("anchortoenter".equalsIgnoreCase(msgType)) {
            return BACKROOM_TYPE;
        }
        //主播送福袋
        if ("sendandmoney".equalsIgnoreCase(msgType)) {
            return ANCHOR_LUCKY_TYPE;
        }

        //设置场控管理员
        if ("setFieldControl".equalsIgnoreCase(msgType)) {
            // setFieldControl messages reuse the CANCEL_ADMIN_TYPE row; getView writes text for
            // them only when is_field_control is "1".
            return CANCEL_ADMIN_TYPE;
        }
        //分享成功
        if ("share_success".equalsIgnoreCase(msgType)) {
            return SHARE_SUC_TYPE;
        }


        //富豪等级变化
        if ("level_up".equalsIgnoreCase(msgType)) {
            return RICH_LV_TYPE;
        }
        //主播等级变化
        if ("anchorlvlup".equalsIgnoreCase(msgType)) {
            return ANCHOR_LV_TYPE;
        }
        //弹幕
        if ("barrage".equalsIgnoreCase(msgType)) {
            return DANMU_TYPE;
        }
        //看的人数
        if ("looknum".equalsIgnoreCase(msgType)) {
            return LOOK_TYPE;
        }
        //退出房间
        if ("leave".equalsIgnoreCase(msgType)) {
            return LEAVE_TYPE;
        }
        // Any type not listed above, including a null type, maps to -1. The AdapterView constant
        // ITEM_VIEW_TYPE_IGNORE is -1, so such rows are kept out of view recycling. In getView
        // they get an empty placeholder view.
        return -1;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the framework asks for no views in
        // either case.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Only a null or empty list yields null here; a position outside a non-empty list still
        // throws from ArrayList.get.
        if (dataList != null && dataList.size() > 0) {
            return dataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when messages are inserted or
        // removed before it.
        return position;
    }

    /**
     * Works in two passes. The first pass gets a holder, either by inflating a new row for the
     * type or by reading it from the recycled view's tag. The second pass fills that holder from
     * the message. If the first pass leaves the needed holder null, the second pass inflates a
     * fresh row, so the returned view may differ from convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Computed once and used by both passes, so the holder picked and the binding applied
        // always agree on the row kind.
        int type = getItemViewType(position);

        // In any one call, at most the local that matches this row's type is set; all others stay
        // null.
        HnMessageHolder1 messageHolder = null;
        //赠送礼物
        HnSendGiftHolder sendGiftholder = null;
        // 踢人
        HnKlickHolder1 klickHolderHn = null;
        //设置取消禁言

        HnGagHolder1 gagHolder = null;

        //点赞
        HnPriseHolder1 priseHolder = null;

        // 加欢迎信息 加入 和 离开
        HnWelcomeHolder1 welcomeHolder = null;

        // Leave and robot-join rows use the welcome holder class but have their own view types, so
        // the framework never hands one kind's recycled view to another.
        HnWelcomeHolder1 leaveHolder = null;

        // 关注
        HnFollowHolder1 followHolder = null;

        // 口令红包
        HnGroupLuckyHolder1 groupLuckyHolder = null;

        // 公告
        HnNotifyHolder1 notifyHolder = null;

        // 设置管理员
        HnAddAdminHolder1 addAdminHolder = null;

        // 取消系统管理员
        HnCancelAdminHolder1 cancelAdminHolder = null;
        //主播暂时离开
        HnTempLeaveHolder1 tempLeaveHolder = null;
        //主播回来
        HnBackToRoomHolder1 backToRoomHolder = null;

        HnAnchorLuckyHolder1 anchorLuckyHolder = null;

        // 分享成功
        HnShareSucHolder1 shareSucHolder = null;
        // 富豪等级
        HnRichLvHolder1 richLvHolder = null;
        // 主播等级
        HnAnchorLvHolder1 anchorLvHolder = null;
        //弹幕
        HnDanmuHolder1 danmuHolder = null;
        //观看人数
        HnLookNumHolder1 lookNumHolder = null;

        // 机器人到来
        HnWelcomeHolder1 robotJoinHolder = null;

        // Starts as the recycled view; the branches below replace it whenever they inflate a new
        // row.
        View view = convertView;
        // No recycled view, so inflate a layout by type and store the new holder in the view's tag
        // for the reuse branch to read later. Many types share live_item_live_message or
        // live_item_anchor_room_notify and differ only in holder class.
        if (convertView == null) {
            switch (type) {
                case MSG_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    messageHolder = new HnMessageHolder1(view);
                    view.setTag(messageHolder);
                    break;
                case KLICK_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    klickHolderHn = new HnKlickHolder1(view);
                    view.setTag(klickHolderHn);
                    break;
                case ADDADMIN_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    addAdminHolder = new HnAddAdminHolder1(view);
                    view.setTag(addAdminHolder);
                    break;
                case CANCEL_ADMIN_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    cancelAdminHolder = new HnCancelAdminHolder1(view);
                    view.setTag(cancelAdminHolder);
                    break;
                case SENDGIFT_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    sendGiftholder = new HnSendGiftHolder(view);
                    view.setTag(sendGiftholder);
                    break;
                case GAG_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    gagHolder = new HnGagHolder1(view);
                    view.setTag(gagHolder);
                    break;
                case PRISE_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    priseHolder = new HnPriseHolder1(view);
                    view.setTag(priseHolder);
                    break;
                case WELCOME_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    welcomeHolder = new HnWelcomeHolder1(view);
                    view.setTag(welcomeHolder);
                    break;
                case LEAVE_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    leaveHolder = new HnWelcomeHolder1(view);
                    view.setTag(leaveHolder);
                    break;
                case FOLLOW_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    followHolder = new HnFollowHolder1(view);
                    view.setTag(followHolder);
                    break;
                case GROUP_LUCKY_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_group_lucky, null);
                    groupLuckyHolder = new HnGroupLuckyHolder1(view);
                    view.setTag(groupLuckyHolder);
                    break;
                case NOTIFY_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    notifyHolder = new HnNotifyHolder1(view);
                    view.setTag(notifyHolder);
                    break;
                case TEMPLEAVE_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    tempLeaveHolder = new HnTempLeaveHolder1(view);
                    view.setTag(tempLeaveHolder);
                    break;
                case BACKROOM_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    backToRoomHolder = new HnBackToRoomHolder1(view);
                    view.setTag(backToRoomHolder);
                    break;
                case ANCHOR_LUCKY_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_anchor_lucky, null);
                    anchorLuckyHolder = new HnAnchorLuckyHolder1(view);
                    view.setTag(anchorLuckyHolder);
                    break;

                case SHARE_SUC_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    shareSucHolder = new HnShareSucHolder1(view);
                    view.setTag(shareSucHolder);
                    break;
                case RICH_LV_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    richLvHolder = new HnRichLvHolder1(view);
                    view.setTag(richLvHolder);
                    break;
                case ANCHOR_LV_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    anchorLvHolder = new HnAnchorLvHolder1(view);
                    view.setTag(anchorLvHolder);
                    break;
                case DANMU_TYPE:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    danmuHolder = new HnDanmuHolder1(view);
                    view.setTag(danmuHolder);
                    break;
                case LOOK_TYPE:
                    view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                    lookNumHolder = new HnLookNumHolder1(view);
                    view.setTag(lookNumHolder);
                    break;
                case Rebot_Join:
                    view = View.inflate(context, R.layout.live_item_live_message, null);
                    robotJoinHolder = new HnWelcomeHolder1(view);
                    view.setTag(robotJoinHolder);
                    break;
                default:
                    // Types that map to -1 get a bare View with no tag, so nothing is drawn for
                    // them.
                    view = new View(context);
                    break;
            }

        } else {
            // Recycled view, so take its holder from the tag. Where an instanceof check guards the
            // cast and the tag is another class, the holder stays null. The bind pass then
            // inflates a new row.
            switch (type) {
                case KLICK_TYPE:
                    klickHolderHn = (HnKlickHolder1) convertView.getTag();
                    break;
                case MSG_TYPE:
                    if (convertView.getTag() instanceof HnMessageHolder1) {
                        messageHolder = (HnMessageHolder1) convertView.getTag();
                    }
                    break;

                case ADDADMIN_TYPE:
                    addAdminHolder = (HnAddAdminHolder1) convertView.getTag();
                    break;
                case CANCEL_ADMIN_TYPE:
                    if (convertView.getTag() instanceof HnCancelAdminHolder1) {
                        cancelAdminHolder = (HnCancelAdminHolder1) convertView.getTag();
                    }
                    break;
                case SENDGIFT_TYPE:
                    if (convertView.getTag() instanceof HnSendGiftHolder) {
                        sendGiftholder = (HnSendGiftHolder) convertView.getTag();
                    }
                    break;
                case WELCOME_TYPE:
                    if (convertView.getTag() instanceof HnWelcomeHolder1) {
                        welcomeHolder = (HnWelcomeHolder1) convertView.getTag();
                    }
                    break;
                case LEAVE_TYPE:
                    if (convertView.getTag() instanceof HnWelcomeHolder1) {
                        leaveHolder = (HnWelcomeHolder1) convertView.getTag();
                    }
                    break;
                case FOLLOW_TYPE:
                    if (convertView.getTag() instanceof HnFollowHolder1) {
                        followHolder = (HnFollowHolder1) convertView.getTag();
                    }
                    break;

                case PRISE_TYPE:
                    if (convertView.getTag() instanceof HnPriseHolder1) {
                        priseHolder = (HnPriseHolder1) convertView.getTag();
                    }
                    break;
                case GAG_TYPE:
                    if (convertView.getTag() instanceof HnGagHolder1) {
                        gagHolder = (HnGagHolder1) convertView.getTag();
                    }
                    break;
                case GROUP_LUCKY_TYPE:
                    groupLuckyHolder = (HnGroupLuckyHolder1) convertView.getTag();
                    break;
                case NOTIFY_TYPE:
                    if (convertView.getTag() instanceof HnNotifyHolder1) {
                        notifyHolder = (HnNotifyHolder1) convertView.getTag();
                    }
                    break;
                case TEMPLEAVE_TYPE:
                    tempLeaveHolder = (HnTempLeaveHolder1) convertView.getTag();
                    break;
                case BACKROOM_TYPE:
                    backToRoomHolder = (HnBackToRoomHolder1) convertView.getTag();
                    break;

                case ANCHOR_LUCKY_TYPE:
                    anchorLuckyHolder = (HnAnchorLuckyHolder1) convertView.getTag();
                    break;
                case RICH_LV_TYPE:
                    if (convertView.getTag() instanceof HnRichLvHolder1) {
                        richLvHolder = (HnRichLvHolder1) convertView.getTag();
                    }
                    break;
                case ANCHOR_LV_TYPE:
                    anchorLvHolder = (HnAnchorLvHolder1) convertView.getTag();
                    break;
                case DANMU_TYPE:
                    if (convertView.getTag() instanceof HnDanmuHolder1) {
                        danmuHolder = (HnDanmuHolder1) convertView.getTag();
                    }
                    break;

                case SHARE_SUC_TYPE:
                    shareSucHolder = (HnShareSucHolder1) convertView.getTag();
                    break;
                case LOOK_TYPE:
                    lookNumHolder = (HnLookNumHolder1) convertView.getTag();
                    break;
                case Rebot_Join:
                    if (convertView.getTag() instanceof HnWelcomeHolder1) {
                        robotJoinHolder = (HnWelcomeHolder1) convertView.getTag();
                    }
                    break;

            }

        }

        // A null bean skips the bind pass and returns the row as inflated or recycled.
        ReceivedSockedBean bean = dataList.get(position);
        if (bean != null) {

            // Bind pass. KLICK_TYPE, ADDADMIN_TYPE, GROUP_LUCKY_TYPE, TEMPLEAVE_TYPE,
            // BACKROOM_TYPE, ANCHOR_LUCKY_TYPE, SHARE_SUC_TYPE, ANCHOR_LV_TYPE and LOOK_TYPE have
            // no case here. Their view is returned without any text set by this method.
            switch (type) {

                case RICH_LV_TYPE:
                    // Fallback for a recycled view whose tag was not an HnRichLvHolder1; the same
                    // guard opens the other cases below.
                    if (richLvHolder == null) {
                        view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                        richLvHolder = new HnRichLvHolder1(view);
                        view.setTag(richLvHolder);
                    }
                    // Without data nothing is written, and a recycled row keeps its previous text.
                    if (bean.getData() == null) {
                        break;
                    }
                    ReceivedSockedBean.DataBean.UserInfoBean user_info = bean.getData().getUser_info();

                    if (user_info != null) {
                        String nick = user_info.getNick();
                        String level = user_info.getLevel();
                        // Used as a format string filled with the nick first and the level second.
                        String riseLvStr = context.getString(R.string.live_congri_user_lv);
                        // Prefix and body are both white here, while the notice row colors them
                        // differently.
                        inflateContent(richLvHolder.mMsg,
                                context.getString(R.string.live_sys_info)
                                , String.format(riseLvStr, nick, level)
                                , context.getResources().getColor(R.color.white)
                                , context.getResources().getColor(R.color.white));
                    }

                    break;
                case LEAVE_TYPE:
                    if (leaveHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        leaveHolder = new HnWelcomeHolder1(view);
                        view.setTag(leaveHolder);
                    }
                    // With isWellcom true, tipTemplate reads the leaving user's name and level
                    // from fuser rather than user_info.
                    tipTemplate(leaveHolder, bean,
                            context.getString(R.string.live_levae_room),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.live_color_ffffff), true, false);
                    break;
                case DANMU_TYPE:
                    // A null data object fails on the first getter below. The catch turns that
                    // into a printed stack trace and an unbound row instead of a crash.
                    try {
                        if (danmuHolder == null) {
                            view = View.inflate(context, R.layout.live_item_live_message, null);
                            danmuHolder = new HnDanmuHolder1(view);
                            view.setTag(danmuHolder);
                        }
                        if (bean.getData().getContent() == null || bean.getData().getUser_info() == null) {
                            break;
                        }
                        String wordx = bean.getData().getContent().getWordX();
                        // A null or empty barrage text leaves the row unchanged.
                        if (TextUtils.isEmpty(wordx)) {
                            break;
                        }
                        ReceivedSockedBean.DataBean.UserInfoBean userinfo = bean.getData().getUser_info();
                        String lv = userinfo.getLevel();
                        // Appending ":" means nick is never empty, so the check below in effect
                        // tests only the level. A null nick becomes "null:".
                        String nick = userinfo.getNick() + ":";
                        // The holder records its message before the level check, whether or not
                        // the text is then drawn.
                        danmuHolder.setData(bean);

                        if (!TextUtils.isEmpty(lv) && !TextUtils.isEmpty(nick)) {

                            HnLiveLevelUtil.setAudienceLevBg(danmuHolder.mLevel, lv, true);

                            String text = nick + wordx;

                            // The emoji helper returns the builder the name span is applied to.
                            // Example: nick "Ann:" and word "hi" give "Ann:hi", and the orange
                            // span covers indices 0 to 4, the name and colon.
                            SpannableStringBuilder stringBuilder = EmojiUtil.handlerEmojiText(nick, text, context);

                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b));
                            stringBuilder.setSpan(foregroundColorSpan1, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            danmuHolder.mContent.setText(stringBuilder);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case NOTIFY_TYPE:

                    if (notifyHolder == null) {
                        view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
                        notifyHolder = new HnNotifyHolder1(view);
                        view.setTag(notifyHolder);
                    }

                    // The notice prefix is orange and the body uses main_color. An empty notice
                    // makes inflateContent return without changing the text.
                    inflateContent(notifyHolder.mMsg,
                            context.getString(R.string.live_sys_notice)
                            , bean.getNotice()
                            , context.getResources().getColor(R.color.live_color_f49a0b)
                            , context.getResources().getColor(R.color.main_color));

                    break;
                case CANCEL_ADMIN_TYPE:

                    if (cancelAdminHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        cancelAdminHolder = new HnCancelAdminHolder1(view);
                        view.setTag(cancelAdminHolder);
                    }
                    // Only the exact string "1" shows the line; any other flag value, null
                    // included, writes nothing.
                    if (!"1".equals(bean.getData().getUser_info().getIs_field_control())) {
                        break;

                    }
                    // With isWellcom false, name and level come from user_info.
                    tipTemplate(cancelAdminHolder, bean,
                            context.getString(R.string.live_set_manager),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    break;
                case SENDGIFT_TYPE:
                    // Any exception while building the gift line is caught without logging, and
                    // the row is returned as it stands.
                    try {
                        if (sendGiftholder == null) {
                            view = View.inflate(context, R.layout.live_item_live_message, null);
                            sendGiftholder = new HnSendGiftHolder(view);
                            view.setTag(sendGiftholder);
                        }
                        ReceivedSockedBean.DataBean.GiftIdBean gift = bean.getData().getGift();
                        ReceivedSockedBean.DataBean.UserInfoBean userInfo = bean.getData().getUser_info();
                        if (gift == null || userInfo == null) {
                            break;
                        }
                        // Recording the bean on the holder lets the icon callback tell whether the
                        // row has since been rebound.
                        sendGiftholder.setData(bean);
                        String icon = gift.getIcon();
                        String giftName = gift.getName();
                        String giftNum = gift.getNumber();

                        String nick = userInfo.getNick() + ":";
                        String lv = userInfo.getLevel();
                        // the trailing three placeholder characters are replaced by the gift icon
                        String text = "赠送" + giftNum + "个" + giftName + "占位符";
                        // Example: nick "Ann:" (4 chars), count "2" and gift "Rose" make text 11
                        // chars and name 15. Orange covers 0 to 4, main_color covers 4 to 15, and
                        // the icon later covers 12 to 15.
                        String name = nick + text;
                        // Unlike the chat and barrage rows, the level badge is set here without
                        // first checking that lv is non-empty.
                        HnLiveLevelUtil.setAudienceLevBg(sendGiftholder.mLv, lv, true);
                        final SpannableStringBuilder msgbuilder = new SpannableStringBuilder(name);

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b));
                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                        msgbuilder.setSpan(foregroundColorSpan, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msgbuilder.setSpan(foregroundColorSpan1, nick.length(), name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // getTextSize returns pixels as a float; the parser receives it truncated
                        // to int.
                        float textSize = sendGiftholder.mContent.getTextSize();
                        HnLogUtils.i("URLImageParser", " 111111111");
                        // Final copy so the anonymous listener can capture the holder.
                        final HnSendGiftHolder finalSendGiftholder = sendGiftholder;
                        URLImageParser URLImageParser = new URLImageParser(sendGiftholder.mContent, context, (int) textSize);
                        URLImageParser.setListener(new URLImageParser.UpdateGiftTextViewListener() {
                            @Override
                            public void load(Drawable drawable) {
                                // Identity comparison: if the holder has been given another bean
                                // since this load began, the drawable is dropped.
                                if (finalSendGiftholder.getData() != bean) return;
                                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                HnLogUtils.i("URLImageParser", " 22222222");
                                // Covers exactly the last three characters, so these indices stay
                                // correct only while the text ends with the three-character
                                // placeholder built above.
                                msgbuilder.setSpan(imageSpan, name.length() - 3, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The text is set at once with its placeholder, and again here
                                // with the icon, unless the row now shows another message.
                                finalSendGiftholder.mContent.setText(msgbuilder);
                                HnLogUtils.i("URLImageParser", " 3333333333");
                            }
                        });
                        // Sets the same msgbuilder object that the callback later adds the image
                        // span to, so the name colors set above carry over into the icon version.
                        sendGiftholder.mContent.setText(msgbuilder);
                        // The listener is registered before this call, so it is in place whenever
                        // the drawable is delivered.
                        URLImageParser.getDrawable(icon);
                    } catch (Exception e) {
                        // a gift message that cannot be shown is skipped
                    }
                    break;

                case FOLLOW_TYPE:
                    if (followHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        followHolder = new HnFollowHolder1(view);
                        view.setTag(followHolder);
                    }
                    // Skips the row when data or its getFuserX() value is missing.
                    if (bean.getData() == null || bean.getData().getFuserX() == null) {
                        break;
                    }
                    tipTemplate(followHolder, bean,
                            context.getString(R.string.live_add_follow),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.main_color), true, false);
                    break;
                case PRISE_TYPE:
                    if (priseHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        priseHolder = new HnPriseHolder1(view);
                        view.setTag(priseHolder);
                    }
                    // Name and level come from user_info, and the tip is drawn in white.
                    tipTemplate(priseHolder, bean,
                            context.getString(R.string.live_liked_anchor),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    break;

                case WELCOME_TYPE:
                    if (welcomeHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        welcomeHolder = new HnWelcomeHolder1(view);
                        view.setTag(welcomeHolder);
                    }
                    // Joining users are read from fuser, the same source as leave rows.
                    tipTemplate(welcomeHolder, bean,
                            context.getString(R.string.live_welcome),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.live_color_ffffff), true, false);
                    break;
                case Rebot_Join:
                    if (robotJoinHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        robotJoinHolder = new HnWelcomeHolder1(view);
                        view.setTag(robotJoinHolder);
                    }
                    // With isRobot true, name and level come from the robot object and isWellcom
                    // is not consulted.
                    tipTemplate(robotJoinHolder, bean,
                            context.getString(R.string.live_welcome),
                            context.getResources().getColor(R.color.live_color_f49a0b),
                            context.getResources().getColor(R.color.live_color_ffffff), true, true);
                    break;

                case GAG_TYPE:
                    if (gagHolder == null) {
                        view = View.inflate(context, R.layout.live_item_live_message, null);
                        gagHolder = new HnGagHolder1(view);
                        view.setTag(gagHolder);
                    }
                    // A banned-say flag of "1" picks the not-speak tip; any other value, null
                    // included, picks the speak tip.
                    if ("1".equals(bean.getData().getUser_info().getIs_banned_say())) {
                        tipTemplate(gagHolder, bean,
                                context.getString(R.string.live_anchor_not_speak),
                                context.getResources().getColor(R.color.live_color_f49a0b),
                                context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    } else {
                        tipTemplate(gagHolder, bean,
                                context.getString(R.string.live_anchor_speak),
                                context.getResources().getColor(R.color.live_color_f49a0b),
                                context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    }

                    break;

                case MSG_TYPE:

                    try {
                        //文字消息
                        if (messageHolder == null) {
                            view = View.inflate(context, R.layout.live_item_live_message, null);
                            messageHolder = new HnMessageHolder1(view);
                            view.setTag(messageHolder);
                        }
                        // Same steps as the barrage case; only the holder class and the logging in
                        // the catch differ.
                        if (bean.getData().getContent() == null || bean.getData().getUser_info() == null) {
                            break;
                        }
                        String wordx = bean.getData().getContent().getWordX();
                        if (TextUtils.isEmpty(wordx)) {
                            break;
                        }
                        ReceivedSockedBean.DataBean.UserInfoBean userinfo = bean.getData().getUser_info();

                        String lv = userinfo.getLevel();
                        // Never empty after the colon is appended, so only an empty level keeps
                        // the text from being drawn.
                        String nick = userinfo.getNick() + ":";
                        messageHolder.setData(bean);

                        if (!TextUtils.isEmpty(lv) && !TextUtils.isEmpty(nick)) {

                            HnLiveLevelUtil.setAudienceLevBg(messageHolder.mLevel, lv, true);

                            String text = nick + wordx;

                            SpannableStringBuilder stringBuilder = EmojiUtil.handlerEmojiText(nick, text, context);

                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b));
                            stringBuilder.setSpan(foregroundColorSpan1, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            messageHolder.mContent.setText(stringBuilder);

                        }
                    } catch (Exception e) {
                        // Failures, including a null data object, are logged at error level and
                        // the row is returned unbound.
                        HnLogUtils.e(TAG, "异常：" + e.getMessage());
                    }

                    break;
            }
        }

        // May be a newly inflated view rather than convertView when a fallback above replaced it.
        return view;
    }


    /**
     * Writes "nick:tip" to the holder's content view, with the name in startColor and the tip in
     * endColor, and sets the level badge. isRobot picks the robot object as the source of name and
     * level. Otherwise isWellcom true picks fuser and false picks user_info. Example: nick "Bo"
     * and tip "joined" give "Bo:joined", with 0 to 3 in startColor and 3 to 9 in endColor.
     */
    private void tipTemplate(HnBaseHolder1 holder, ReceivedSockedBean bean, String tip, int startColor, int endColor, boolean isWellcom, boolean isRobot) {
        if (bean != null) {
            try {


                // An empty tip, a missing data object or a missing chosen source returns before
                // the holder is touched.
                if (TextUtils.isEmpty(tip)) {
                    return;
                }


                ReceivedSockedBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }

                String nick;
                String lv;
                // The robot source takes priority, so isWellcom matters only when isRobot is
                // false.
                if (isRobot) {

                    ReceivedSockedBean.DataBean.RoBotInfoBean robot = data.getRobot();
                    if (robot == null) {
                        return;
                    }

                    lv = robot.getLevel();
                    nick = robot.getNick();

                } else {


                    ReceivedSockedBean.DataBean.UserJoinLeaveBean fuser = data.getFuser();
                    ReceivedSockedBean.DataBean.UserInfoBean userinfo = data.getUser_info();
                    if (isWellcom) {
                        if (fuser == null) {
                            return;
                        }

                        lv = fuser.getLevel();
                        nick = fuser.getNick();
                    } else {
                        if (userinfo == null) {
                            return;
                        }
                        lv = userinfo.getLevel();
                        nick = userinfo.getNick();

                    }

                }
                // Never empty after this, so the check below depends only on lv. A null nick reads
                // "null:".
                nick += ":";
                // Set before the level check, so the holder records the bean even when no text is
                // drawn.
                holder.setData(bean);
                if (!TextUtils.isEmpty(lv) && !TextUtils.isEmpty(nick)) {

                    HnLiveLevelUtil.setAudienceLevBg(holder.mLevel, lv, true);

                    final SpannableStringBuilder style = new SpannableStringBuilder(nick + tip);
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(startColor);
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(endColor);
                    style.setSpan(foregroundColorSpan1, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span ends at nick.length() + tip.length(), the full length of the
                    // string.
                    style.setSpan(foregroundColorSpan2, nick.length(), nick.length() + tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mContent.setText(style);
                }
            } catch (Exception e) {
                // Failures are logged at info level only, and the holder keeps whatever it showed
                // before.
                HnLogUtils.i(TAG, "异常:" + e.getMessage());
            }
        }
    }


    /**
     * Writes pre followed by content into txtMsg, coloring pre with preColor and content with
     * contentColor, then sets the view's base text color. Example: a 5-char pre and 10-char
     * content give spans 0 to 5 and 5 to 15.
     */
    private void inflateContent(TextView txtMsg, String pre
            , String content
            , int preColor
            , int contentColor) {

        try {
            // A null or empty content returns without touching the view, so a recycled row keeps
            // its old text.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String sysNotice = pre + content;
            SpannableStringBuilder notifyStr = new SpannableStringBuilder(sysNotice);
            ForegroundColorSpan noticeSpan1 = new ForegroundColorSpan(preColor);
            ForegroundColorSpan noticeSpan2 = new ForegroundColorSpan(contentColor);
            notifyStr.setSpan(noticeSpan1, 0, pre.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            notifyStr.setSpan(noticeSpan2, pre.length(), sysNotice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMsg.setText(notifyStr);
            // Applied after the spans are built; ForegroundColorSpan colors take precedence over
            // this base color for every character they cover.
            txtMsg.setTextColor(context.getResources().getColor(R.color.live_colors_9f2ce7));
        } catch (Exception e) {
            // Errors are only printed; the view keeps whatever state it reached.
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file at path into memory and decodes it into a BitmapDrawable. Returns null
     * when the file does not exist or when any exception occurs, such as a null path or a failed
     * read.
     */
    public BitmapDrawable getImageDrawable(String path) {
        try {
            File file = new File(path);
            if (file.exists() == false) {
                return null;
            }
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            byte[] buffer = new byte[1024];
            int len = 0;
            InputStream inStream = new FileInputStream(file);
            // The finally closes the input stream even when a read throws; the exception then
            // reaches the outer catch.
            try {
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
            } finally {
                inStream.close();
            }
            byte[] data = outStream.toByteArray();
            // decodeByteArray returns null for bytes it cannot decode, and that null is passed
            // straight to the BitmapDrawable constructor.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            // Logs only the exception message under the "adapter" tag before returning null.
            HnLogUtils.i("adapter", e.getMessage());
            return null;
        }
    }
}
