/*
 * Turns a list of messages received over the live-room socket into chat rows for a RecyclerView.
 * getItemViewType maps each message's type string to an int constant. onCreateViewHolder inflates
 * one of four layouts and wraps it in the holder class for that type. onBindViewHolder casts the
 * holder back and writes coloured spannable text from the message's user, robot, gift or notice
 * fields, mostly through tipTemplate and inflateContent. Gift icons arrive later through a
 * URLImageParser callback, which checks that the holder still shows the same message; row clicks
 * go to an optional MsgListener.
 */
package com.selvitec.livelibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.selvitec.livelibrary.adapter.holder.HnSendGiftHolder1;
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
 * The adapter is declared raw, so every holder arrives as a plain RecyclerView.ViewHolder and
 * binding has to cast it by view type.
 */
public class HnLiveMessageAdapter1 extends RecyclerView.Adapter {

    /**
     * Equals the number of view-type constants declared below, whose values run from 0 through 20
     * without gaps.
     */
    private static final int TYPE_COUNT = 21;

    /**
     * 公告
     */
    private static final int NOTIFY_TYPE = 0;
    /**
     * Chosen for "public_msg"; binding handles it the same way as DANMU_TYPE, each on its own
     * holder class.
     */
    private static final int MSG_TYPE = 1;
    /**
     * 礼物
     */
    private static final int SENDGIFT_TYPE = 2;
    /**
     * 红包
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
     * 喜欢
     */
    private static final int PRISE_TYPE = 6;
    /**
     * 添加管理员
     */
    private static final int ADDADMIN_TYPE = 7;
    /**
     * 欢迎加入直播间
     */
    private static final int WELCOME_TYPE = 8;
    /**
     * 关注
     */
    private static final int FOLLOW_TYPE = 9;
    /**
     * 主播暂时离开
     */
    private static final int TEMPLEAVE_TYPE = 10;
    /**
     * From here on each constant is returned by getItemViewType for one type string; for example,
     * "anchortoenter" gives BACKROOM_TYPE and "barrage" gives DANMU_TYPE.
     */
    private static final int BACKROOM_TYPE = 11;
    private static final int ANCHOR_LUCKY_TYPE = 12;
    private static final int CANCEL_ADMIN_TYPE = 13;
    private static final int SHARE_SUC_TYPE = 14;
    private static final int RICH_LV_TYPE = 15;
    private static final int ANCHOR_LV_TYPE = 16;
    private static final int DANMU_TYPE = 17;
    private static final int LOOK_TYPE = 18;
    private static final int LEAVE_TYPE = 19;
    /**
     * Robot joins have their own type so that tipTemplate can read the robot bean, yet
     * onCreateViewHolder gives them the same HnWelcomeHolder1 as ordinary joins.
     */
    private static final int Rebot_Join = 20;


    /**
     * Used to inflate rows and for every string and colour lookup during binding.
     */
    private final Context context;
    /**
     * Stored by reference rather than copied, so the caller adds messages to this same list and
     * must notify the adapter; every position in this class indexes into it.
     */
    private final ArrayList<ReceivedSockedBean> dataList;
    /**
     * Optional; while it is null, clicks on rows do nothing.
     */
    private MsgListener listener;

    public HnLiveMessageAdapter1(Context context, ArrayList<ReceivedSockedBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // The type may be null; each constant-first equalsIgnoreCase call then returns false, and
        // the row gets -1.
        String type = dataList.get(position).getType();

        // Matching ignores case and the first match wins, so "JOIN" and "join" both give
        // WELCOME_TYPE. A new type needs a branch here, a holder in onCreateViewHolder and, if it
        // shows text, a case in onBindViewHolder.
        if ("notice".equalsIgnoreCase(type)) {
            return NOTIFY_TYPE;
        } else if ("public_msg".equalsIgnoreCase(type)) {
            //普通消息
            return MSG_TYPE;
        } else if ("send_gift".equalsIgnoreCase(type)) {//送礼物
            return SENDGIFT_TYPE;
        } else if ("sendluckmoney".equalsIgnoreCase(type)) {//发红包
            return GROUP_LUCKY_TYPE;
        } else if ("addkick".equalsIgnoreCase(type)) {//踢人
            return KLICK_TYPE;
        } else if ("setBannedSay".equalsIgnoreCase(type)) {//禁言
            return GAG_TYPE;
        } else if ("attitude".equalsIgnoreCase(type)) {//赞
            return PRISE_TYPE;
        } else if ("addadmin".equalsIgnoreCase(type)) {//添加管理员
            return ADDADMIN_TYPE;
        } else if ("join".equalsIgnoreCase(type)) {//欢迎加入直播间
            return WELCOME_TYPE;
        } else if ("robot_join".equalsIgnoreCase(type)) {//机器人加入直播间
            return Rebot_Join;
        } else if ("addfollow".equalsIgnoreCase(type)) {//关注
            return FOLLOW_TYPE;
        } else if ("leaveanchor".equalsIgnoreCase(type)) {//主播暂时离开
            return TEMPLEAVE_TYPE;
        } else if ("anchortoenter".equalsIgnoreCase(type)) {//主播回到直播间
            return BACKROOM_TYPE;
        } else if ("sendandmoney".equalsIgnoreCase(type)) {//主播红包
            return ANCHOR_LUCKY_TYPE;
        } else if ("setFieldControl".equalsIgnoreCase(type)) {//场控设置
            return CANCEL_ADMIN_TYPE;
        } else if ("share_success".equalsIgnoreCase(type)) {//分享成功
            return SHARE_SUC_TYPE;
        } else if ("level_up".equalsIgnoreCase(type)) {//富豪升级
            return RICH_LV_TYPE;
        } else if ("anchorlvlup".equalsIgnoreCase(type)) {//主播升级
            return ANCHOR_LV_TYPE;
        } else if ("barrage".equalsIgnoreCase(type)) {//弹幕
            return DANMU_TYPE;
        } else if ("looknum".equalsIgnoreCase(type)) {//观看人数
            return LOOK_TYPE;
        } else if ("leave".equalsIgnoreCase(type)) {//离开
            return LEAVE_TYPE;
        }
        // -1 is not one of the constants: onCreateViewHolder gives it an empty View, and
        // onBindViewHolder has no case for it.
        return -1;//未知类型
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch picks a layout and a holder class, and onBindViewHolder casts to exactly
        // that class for the same type. The two methods must change together, or the cast throws
        // ClassCastException.
        RecyclerView.ViewHolder holder = null;

        if (viewType == MSG_TYPE) {
            // With a null root, View.inflate does not apply the layout root's layout_ attributes
            // from any parent; the RecyclerView assigns the row's params when it adds the view.
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnMessageHolder1(view);
        } else if (viewType == DANMU_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnDanmuHolder1(view);
        } else if (viewType == NOTIFY_TYPE) {
            // Notice-style rows share live_item_anchor_room_notify, chat-style rows share
            // live_item_live_message, and the two lucky-money types each have their own layout.
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnNotifyHolder1(view);

        } else if (viewType == GROUP_LUCKY_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_group_lucky, null);
            holder = new HnGroupLuckyHolder1(view);

        } else if (viewType == ANCHOR_LUCKY_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_anchor_lucky, null);
            holder = new HnAnchorLuckyHolder1(view);

        } else if (viewType == SENDGIFT_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnSendGiftHolder1(view);

        } else if (viewType == KLICK_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnKlickHolder1(view);

        } else if (viewType == GAG_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnGagHolder1(view);

        } else if (viewType == PRISE_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnPriseHolder1(view);

        } else if (viewType == ADDADMIN_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnAddAdminHolder1(view);
        } else if (viewType == CANCEL_ADMIN_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnCancelAdminHolder1(view);
        } else if (viewType == WELCOME_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnWelcomeHolder1(view);
        } else if (viewType == FOLLOW_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnFollowHolder1(view);
        } else if (viewType == TEMPLEAVE_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnTempLeaveHolder1(view);
        } else if (viewType == BACKROOM_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnBackToRoomHolder1(view);
        } else if (viewType == SHARE_SUC_TYPE) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnShareSucHolder1(view);
        } else if (viewType == RICH_LV_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnRichLvHolder1(view);
        } else if (viewType == ANCHOR_LV_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnAnchorLvHolder1(view);
        } else if (viewType == LOOK_TYPE) {
            View view = View.inflate(context, R.layout.live_item_anchor_room_notify, null);
            holder = new HnLookNumHolder1(view);
        } else if (viewType == LEAVE_TYPE) {
            // Leave rows reuse HnWelcomeHolder1, which is why the LEAVE_TYPE case in binding casts
            // to that class.
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnWelcomeHolder1(view);
        } else if (viewType == Rebot_Join) {
            View view = View.inflate(context, R.layout.live_item_live_message, null);
            holder = new HnWelcomeHolder1(view);
        }
        // An unknown type (-1) gets an empty row.
        if (holder == null) holder = new RecyclerView.ViewHolder(new View(context)) {};
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // When the position is past the end of the list, the holder is left as it was, without
        // even a click listener.
        if (position < dataList.size()) {

            final ReceivedSockedBean messageBean = dataList.get(position);
            // Types with no case below, such as KLICK_TYPE or SHARE_SUC_TYPE, get no text written
            // here, only the click listener after the switch.
            switch (holder.getItemViewType()) {
                case MSG_TYPE:
                    HnMessageHolder1 msgHolder = (HnMessageHolder1) holder;

                    // The try also catches a NullPointerException when getData() is null, so a
                    // malformed message leaves the row unchanged instead of crashing the list.
                    try {
                        if (messageBean.getData().getContent() != null && messageBean.getData().getUser_info() != null) {
                            String contentX = messageBean.getData().getContent().getWordX();

                            if (!TextUtils.isEmpty(contentX)) {
                                ReceivedSockedBean.DataBean.UserInfoBean fuser = messageBean.getData().getUser_info();
                                String levelX = fuser.getLevel();
                                String nickX = fuser.getNick();
                                // A null nick becomes "null:" through string concatenation.
                                // Because the colon is always appended, only an empty level can
                                // skip the text below.
                                nickX += ":";

                                // setData runs before the level check, so the holder keeps the
                                // message even when no text is written.
                                msgHolder.setData(messageBean);

                                if (!TextUtils.isEmpty(levelX) && !TextUtils.isEmpty(nickX)) {
                                    HnLiveLevelUtil.setAudienceLevBg(msgHolder.mLevel, levelX, true);

                                    // Example: nick "Ann" and content "hi" give "Ann:hi". The
                                    // colour span then covers 0 to 4, exactly "Ann:", and the rest
                                    // keeps whatever styling EmojiUtil produced.
                                    SpannableStringBuilder builder = EmojiUtil.handlerEmojiText(nickX, nickX + contentX, context);
                                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b)), 0, nickX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    msgHolder.mContent.setText(builder);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case SENDGIFT_TYPE://送礼物

                    final HnSendGiftHolder1 sendGiftholder = (HnSendGiftHolder1) holder;

                    final ReceivedSockedBean.DataBean.GiftIdBean giftIdX = messageBean.getData().getGift();
                    final ReceivedSockedBean.DataBean.UserInfoBean fuser = messageBean.getData().getUser_info();

                    // Both the gift and the sender must be present, otherwise this row's text is
                    // not touched.
                    if (giftIdX != null && fuser != null) {
                        sendGiftholder.setData(messageBean);

                        String giftIcon = giftIdX.getIcon();
                        final String giftName = giftIdX.getName();
                        String num = giftIdX.getNumber();
                        String nickX = fuser.getNick();
                        String levelX = fuser.getLevel();

                        nickX += ":";
                        // 末尾三个字符是占位符，图标加载后替换为礼物图片
                        final String text = nickX + "赠送" + num + "个" + giftName + "占位符";
                        HnLiveLevelUtil.setAudienceLevBg(sendGiftholder.mLv, levelX, true);

                        // 前边字体颜色，后边字体颜色
                        final SpannableStringBuilder msgbuilder = new SpannableStringBuilder(text);
                        // Example: nick "Ann", number "3" and gift "Rose" give nickX "Ann:" of
                        // length 4. The first colour covers 0 to 4, the second covers 4 to the end
                        // including the placeholder, and the icon later covers the last three
                        // characters.
                        final ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b));
                        final ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                        msgbuilder.setSpan(span, 0, nickX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msgbuilder.setSpan(span1, nickX.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // getTextSize returns pixels; the parser receives that value truncated to
                        // an int.
                        float textSize = sendGiftholder.mContent.getTextSize();
                        HnLogUtils.i("URLImageParser", " 111111111");
                        URLImageParser urlImageParser = new URLImageParser(sendGiftholder.mContent, context, (int) textSize);
                        urlImageParser.setListener(new URLImageParser.UpdateGiftTextViewListener() {
                            @Override
                            public void load(Drawable drawable) {
                                // The callback can run after this holder has been recycled for
                                // another row. getAdapterPosition, the bounds check and the
                                // identity check against the captured message together drop an
                                // icon that no longer belongs to this line.
                                int pos = sendGiftholder.getAdapterPosition();
                                if (pos == RecyclerView.NO_POSITION || pos >= dataList.size() || dataList.get(pos) != messageBean) {
                                    return;
                                }
                                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

                                HnLogUtils.i("URLImageParser", " 22222222");
                                // The image span goes onto the same builder that is already
                                // displayed. setText is then called again so the TextView shows
                                // the span over the three placeholder characters.
                                msgbuilder.setSpan(imageSpan, text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sendGiftholder.mContent.setText(msgbuilder);
                                HnLogUtils.i("URLImageParser", " 3333333333");
                            }
                        });

                        // The gift line is shown at once with its placeholder, and the listener
                        // above adds the icon once it has a drawable.
                        sendGiftholder.mContent.setText(msgbuilder);
                        urlImageParser.getDrawable(giftIcon);
                    }

                    break;
                case WELCOME_TYPE://欢迎加入直播间
                    HnWelcomeHolder1 welHolder = (HnWelcomeHolder1) holder;
                    // usefuser is true, so tipTemplate takes the nick and level from getFuser();
                    // the nick is orange and the welcome text white.
                    tipTemplate(welHolder, messageBean, context.getString(R.string.live_welcome), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), true, false);
                    break;
                case FOLLOW_TYPE://关注
                    HnFollowHolder1 holder1 = (HnFollowHolder1) holder;

                    // Text is written only when getFuserX() is non-null, while tipTemplate itself
                    // reads getFuser().
                    if (messageBean.getData() != null && messageBean.getData().getFuserX() != null) {
                        tipTemplate(holder1, messageBean, context.getString(R.string.live_add_follow), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.main_color), true, false);
                    }
                    break;
                case NOTIFY_TYPE://广播信息
                    // When the notice is null or empty, inflateContent leaves the TextView
                    // unchanged.
                    String notifyText = messageBean.getNotice();
                    inflateContent(((HnNotifyHolder1) holder).mMsg, context.getString(R.string.live_sys_notice), notifyText, context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.main_color));
                    break;
                case GAG_TYPE://禁言
                    HnGagHolder1 gagHolder = (HnGagHolder1) holder;
                    String isBanner = messageBean.getData().getUser_info().getIs_banned_say();
                    // "1" selects the not-speak text; any other value, null included, selects the
                    // speak text. Both read the nick from user_info because usefuser is false.
                    if ("1".equals(isBanner)) {
                        tipTemplate(gagHolder, messageBean, context.getString(R.string.live_anchor_not_speak), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    } else {
                        tipTemplate(gagHolder, messageBean, context.getString(R.string.live_anchor_speak), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    }
                    break;
                case PRISE_TYPE://赞
                    tipTemplate((HnPriseHolder1) holder, messageBean, context.getString(R.string.live_liked_anchor), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    break;
                case CANCEL_ADMIN_TYPE://设置管理员
                    String isAdmin = messageBean.getData().getUser_info().getIs_field_control();

                    // Only "1" writes text; any other value leaves the row's text untouched.
                    if ("1".equals(isAdmin)) { //管理员
                        tipTemplate((HnCancelAdminHolder1) holder, messageBean, context.getString(R.string.live_set_manager), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), false, false);
                    }

                    break;
                case RICH_LV_TYPE://富豪升级
                    HnRichLvHolder1 richLvHolder1 = (HnRichLvHolder1) holder;
                    if (messageBean.getData() != null) {
                        ReceivedSockedBean.DataBean.UserInfoBean user_info = messageBean.getData().getUser_info();
                        if (user_info != null) {
                            String name = user_info.getNick();
                            String lv = user_info.getLevel();
                            // String.format fills the template with the nick first and the level
                            // second. Both spans are white, so the title and the message show in
                            // one colour.
                            inflateContent(richLvHolder1.mMsg, context.getString(R.string.live_sys_info), String.format(context.getString(R.string.live_congri_user_lv), name, lv), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white));
                        }
                    }
                    break;
                case DANMU_TYPE://弹幕
                    // Same steps as MSG_TYPE but on an HnDanmuHolder1; here the cast sits inside
                    // the try as well.
                    try {
                        HnDanmuHolder1 danmuholder = (HnDanmuHolder1) holder;
                        if (messageBean.getData().getContent() != null && messageBean.getData().getUser_info() != null) {


                            String contentX = messageBean.getData().getContent().getWordX();

                            if (!TextUtils.isEmpty(contentX)) {
                                ReceivedSockedBean.DataBean.UserInfoBean fuserx = messageBean.getData().getUser_info();
                                String levelX = fuserx.getLevel();
                                String nickX = fuserx.getNick();
                                nickX += ":";
                                danmuholder.setData(messageBean);
                                if (!TextUtils.isEmpty(levelX) && !TextUtils.isEmpty(nickX)) {
                                    HnLiveLevelUtil.setAudienceLevBg(danmuholder.mLevel, levelX, true);

                                    SpannableStringBuilder builder = EmojiUtil.handlerEmojiText(nickX, nickX + contentX, context);
                                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_f49a0b)), 0, nickX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    danmuholder.mContent.setText(builder);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case LEAVE_TYPE://离开

                    HnWelcomeHolder1 leaveholder = (HnWelcomeHolder1) holder;

                    // Leave rows take the nick and level from getFuser(), like joins, and use the
                    // leave string.
                    tipTemplate(leaveholder, messageBean, context.getString(R.string.live_levae_room), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), true, false);
                    break;
                case Rebot_Join:
                    HnWelcomeHolder1 robotjoinHolder = (HnWelcomeHolder1) holder;


                    // robot is true, so tipTemplate reads getRobot() and ignores the usefuser
                    // flag.
                    tipTemplate(robotjoinHolder, messageBean, context.getString(R.string.live_welcome), context.getResources().getColor(R.color.live_color_f49a0b), context.getResources().getColor(R.color.live_color_ffffff), true, true);

                    break;

            }

            // Each bind replaces the row's click listener. The listener reports the position given
            // to this bind and reads the listener field only at click time, so setMsgListener also
            // works for rows already shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.onClickMsg(position);
                }
            });
        }

    }

    /**
     * Writes "nick:" followed by opreatText into the holder's content view, colours the nick with
     * color and the text with color1, and sets the level badge. It returns without changes when
     * opreatText is empty, the data is null or the chosen source bean is null. Any exception is
     * printed and swallowed, leaving whatever was already set.
     */
    private void tipTemplate(HnBaseHolder1 holder, ReceivedSockedBean messageBean, String opreatText, int color, int color1, boolean usefuser, boolean robot) {
        try {
            if (messageBean != null) {
                if (TextUtils.isEmpty(opreatText)) {
                    return;
                }
                ReceivedSockedBean.DataBean dataBean = messageBean.getData();

                if (dataBean == null) return;
                String level;
                String nick;

                // The robot flag takes precedence: when it is set, usefuser is not consulted.
                if (robot) {
                    ReceivedSockedBean.DataBean.RoBotInfoBean robotBean = dataBean.getRobot();
                    if (robotBean == null) return;
                    level = robotBean.getLevel();
                    nick = robotBean.getNick();

                } else {
                    ReceivedSockedBean.DataBean.UserJoinLeaveBean fuserBean = dataBean.getFuser();
                    ReceivedSockedBean.DataBean.UserInfoBean userInfoBean = dataBean.getUser_info();

                    // usefuser chooses between the joining or leaving user (getFuser) and the
                    // acting user (getUser_info).
                    if (usefuser) {
                        if (fuserBean == null) return;
                        level = fuserBean.getLevel();
                        nick = fuserBean.getNick();
                    } else {
                        if (userInfoBean == null) return;
                        level = userInfoBean.getLevel();
                        nick = userInfoBean.getNick();

                    }
                }

                // Example: nick "Ann" and opreatText "joined" give "Ann:joined". color covers 0 to
                // 4, and color1 covers 4 to 10, which ends exactly at the builder's length.
                nick = nick + ":";
                holder.setData(messageBean);

                // nick can no longer be empty after the colon, so only an empty level skips the
                // text, after setData has already run.
                if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(nick)) {
                    HnLiveLevelUtil.setAudienceLevBg(holder.mLevel, level, true);

                    SpannableStringBuilder builder = new SpannableStringBuilder(nick + opreatText);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
                    builder.setSpan(colorSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(colorSpan1, nick.length(), nick.length() + opreatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mContent.setText(builder);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接文字，前缀和内容分别着色
     *
     * @param textView
     * @param title
     * @param content
     * @param color
     * @param color1
     */
    private void inflateContent(TextView textView, String title, String content, int color, int color1) {
        try {
            // With null or empty content nothing is written, and the TextView keeps its previous
            // text.
            if (!TextUtils.isEmpty(content)) {

                String contentX = title + content;
                SpannableStringBuilder builder = new SpannableStringBuilder(contentX);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
                // Example: a title of length 5 and content of length 10 give color over 0 to 5 and
                // color1 over 5 to 15.
                builder.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(colorSpan1, title.length(), contentX.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
                // This sets the view's base colour; the two spans cover every character and take
                // precedence over it.
                textView.setTextColor(context.getResources().getColor(R.color.live_colors_9f2ce7));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 rows.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a message gets a different id whenever rows before it are
        // inserted or removed.
        return position;
    }

    /**
     * Receives the index, captured at bind time, of the clicked row in the adapter's list.
     */
    public interface MsgListener {
        void onClickMsg(int position);
    }

    /**
     * Can be set or replaced at any time; passing null turns row clicks off.
     */
    public void setMsgListener(MsgListener listener) {
        this.listener = listener;
    }


    /**
     * 获取指定路径的图像Drawable
     */
    public BitmapDrawable getImageDrawable(String imgPath) {
        BitmapDrawable drawable = null;
        try {
            // new File(null) throws NullPointerException; the outer catch turns that into a null
            // result.
            File file = new File(imgPath);
            if (file.exists()) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole file is copied into memory in 1024-byte chunks before decoding.
                byte[] b = new byte[1024];
                int len = -1;
                InputStream is = new FileInputStream(file);
                try {
                    while ((len = is.read(b)) != -1) {
                        baos.write(b, 0, len);
                    }
                } finally {
                    // The stream is closed even when a read throws; that exception then reaches
                    // the outer catch and the method returns null.
                    is.close();
                }
                byte[] bytes = baos.toByteArray();
                // The drawable is built from the Bitmap that decodeByteArray returns for the bytes
                // read.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                drawable = new BitmapDrawable(bitmap);

            } else
                drawable = null;
        } catch (Exception e) {
            // Any failure is logged with its message, and the method returns null, the same as for
            // a missing file.
            HnLogUtils.i("adapter", e.getMessage());
            drawable = null;
        }
        return drawable;
    }
}
