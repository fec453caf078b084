/*
 * Shows a bottom dialog with one user's profile card in a live room, and lets the viewer follow,
 * chat, mute or grant field control. newInstance stores the ids and role flags as arguments.
 * onCreate reads them and builds the HnUserDetailBiz through setActvity, which has to happen
 * before onCreateDialog because initData sends the detail request through it. Each request result
 * comes back to requestSuccess or requestFail, keyed by a tag string, and those methods update the
 * toggle flags and button text. An action button is disabled when clicked and enabled again when
 * its result arrives; after onDismiss, late results are ignored.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.biz.HnUserDetailBiz;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.model.HnUserInfoDetailModel;
import com.selvitec.livelibrary.model.bean.HnUserInfoDetailBean;
import com.selvitec.livelibrary.model.event.HnFollowEvent;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveDrawableSelectorUtil;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.livelibrary.widget.dialog.privateLetter.HnPrivateLetterDetailDialog1;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:主播，用户点击头像弹出框
 */
public class HnLiveUserDetailDialog extends DialogFragment implements View.OnClickListener, BaseRequestStateListener {
    private String TAG = "HnUserDetailDialog";

    /**
     * Id of the user shown on the card, first read from the arguments and later replaced by
     * updateUI with the id in the response; follow, control and mute requests all target it.
     */
    private String uid;
    //主播ID
    private String mAnchor_id;
    /**
     * True when the viewer is the room's anchor; in updateUI it decides that both mute and control
     * are shown.
     */
    private boolean isAnchor = false;
    /**
     * True when the viewer is a field controller; it lets mute show when the shown user is not a
     * controller too.
     */
    private boolean isOwnControl = false;

    private Activity mActivity;
    private ImageView ivClose;
    private TextView tvCare, tvControl, tvMute;
    private HnUserDetailBiz mHnUserDetailBiz;
    /**
     * Mirror the shown user's server state: set from the response in updateUI, passed to the biz
     * as the current state on each toggle request, and flipped in requestSuccess when that request
     * succeeds.
     */
    private boolean isCared = false, isControl = false, isMute = false;
    private FrescoImageView ivHeaderIcon;
    private TextView tvNick, tvUserLevel, tvLiveLevel, tvUNumber, tvCareNumber1, tvFansNuumber1, tvReceiverGiftNumber1, tvSendGiftNumber1;
    private ImageView ivSex, ivVip;
    private RelativeLayout rlBg;
    private LinearLayout llBg, llBg2;
    private View viewLine,viewLine2;
    private TextView tvIntro;
    private BaseActivity baseActivity;
    private TextView tvChat;
    /**
     * Last loaded user info, null until the detail arrives; the avatar, chat and id-copy handlers
     * return early while it is null.
     */
    private HnUserInfoDetailBean.UserInfoBean result;
    /**
     * Set in onDismiss so that requests still in flight do not touch the views.
     */
    private boolean isonDismiss = false;
    /**
     * Viewer's own id; when it equals the shown user's id, the action row is hidden and the intro
     * placeholder differs.
     */
    private String myUid;

    /**
     * Values go into the arguments Bundle so they survive fragment re-creation; the keys must
     * match those read in onCreate and in the avatar click handler.
     */
    public static HnLiveUserDetailDialog newInstance( String uid,String myUid,boolean isAnchor, boolean isOwnControl,String mAnchor_id) {

        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("isOwnControl", isOwnControl);
        args.putString("my_uid",myUid );
        args.putString("mAnchor_id",mAnchor_id );
        HnLiveUserDetailDialog fragment = new HnLiveUserDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The biz is built here only if none was set before and the host is a BaseActivity;
        // setActvity is public and can also be called from outside.
        if (mHnUserDetailBiz == null && mActivity instanceof BaseActivity) {
            setActvity((BaseActivity) mActivity);
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            uid = bundle.getString("uid");
            isAnchor = bundle.getBoolean("isAnchor");
            isOwnControl = bundle.getBoolean("isOwnControl");
            myUid=bundle.getString("my_uid");
            mAnchor_id=bundle.getString("mAnchor_id");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.live_dialog_user_detail_2_layout, null);
        final Dialog dialog = new Dialog(mActivity, R.style.live_Dialog_Style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();


        // Sticks the dialog to the bottom edge and stretches it to the default display's full
        // width in pixels.
        window.setGravity(Gravity.BOTTOM);
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        //初始化控件
        initView(view);
        //初始化数据
        initData();


        return dialog;
    }



    /**
     * 初始化控件
     */
    private void initView(View view) {

        rlBg = (RelativeLayout) view.findViewById(R.id.rl_bo);
        // Gives the card area its grey rounded background.
        HnLiveDrawableSelectorUtil.getInstance().setGray6RediuBg(rlBg);

        ivHeaderIcon = (FrescoImageView) view.findViewById(R.id.anchor_head_img);
        llBg = (LinearLayout) view.findViewById(R.id.ll_btn_bg2);
        viewLine = view.findViewById(R.id.view_line);
        viewLine2 = view.findViewById(R.id.view_2_line);

        ivVip = (ImageView) view.findViewById(R.id.iv_withdrawalsuccessful);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvNick = (TextView) view.findViewById(R.id.tv_nick);
        ivSex = (ImageView) view.findViewById(R.id.iv_sex);
        tvUserLevel = (TextView) view.findViewById(R.id.tv_level);
        tvLiveLevel = (TextView) view.findViewById(R.id.tv_live_level);
        tvUNumber = (TextView) view.findViewById(R.id.tv_uid);
        tvUNumber.setOnClickListener(this);
        tvIntro = (TextView) view.findViewById(R.id.tv_intro);

        llBg2 = (LinearLayout) view.findViewById(R.id.ll_bg_5);

        tvCareNumber1 = (TextView) view.findViewById(R.id.tv_care_numer1);
        tvCareNumber1 = (TextView) view.findViewById(R.id.tv_care_numer1);
        tvFansNuumber1 = (TextView) view.findViewById(R.id.tv_fan_number1);
        tvReceiverGiftNumber1 = (TextView) view.findViewById(R.id.tv_receiver_gift_number1);
        tvSendGiftNumber1 = (TextView) view.findViewById(R.id.tv_send_gift_number1);

        tvMute = (TextView) view.findViewById(R.id.tv_jinyan);
        tvMute.setOnClickListener(this);
        tvCare = (TextView) view.findViewById(R.id.tv_care2);
        tvCare.setOnClickListener(this);
        tvControl = (TextView) view.findViewById(R.id.tv_control2);
        tvControl.setOnClickListener(this);
        tvCare.setOnClickListener(this);
        // Care and chat start disabled; updateUI enables them only for a user other than the
        // viewer, so no click can fire before isCared and uid come from the server.
        tvCare.setEnabled(false);

        tvChat = (TextView) view.findViewById(R.id.tv_chat2);
        tvChat.setOnClickListener(this);
        tvChat.setEnabled(false);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Sends the detail request asynchronously; the answer lands in requestSuccess with tag
        // "user_info_detail".
        mHnUserDetailBiz.requestToUserDetail(uid, mAnchor_id);
        ivHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户详情未加载完成时不跳转
                if (result == null) {
                    return;
                }

                // Reads uid and anchor id back from the arguments, then writes them into the same
                // Bundle along with avatar and nick, so the arguments themselves are passed to the
                // personal page route.
                Bundle mBundle = getArguments();
                if (mBundle != null) {
                    uid = mBundle.getString("uid");
                    mAnchor_id = mBundle.getString("mAnchor_id");
                }

                mBundle.putString("uid", uid);
                mBundle.putString("mAnchor_id", mAnchor_id);
                mBundle.putString("avatar", result.getAvatar());
                mBundle.putString("nick", result.getNick());


                ARouter.getInstance().build("/app/HnPersonalMainPageActivity2").with(mBundle).navigation();
            }
        });
    }

    /**
     * Keeps the activity for showing the chat dialog and creates the biz bound to it, registering
     * this dialog so results arrive in requestSuccess and requestFail.
     */
    public void setActvity(BaseActivity activity) {
        this.baseActivity = activity;
        mHnUserDetailBiz = new HnUserDetailBiz(baseActivity);
        //设置监听
        mHnUserDetailBiz.setBaseRequestStateListener(this);
    }

    /**
     * 申请成功
     */
    @Override
    public void requestSuccess(String requestTag, String detail, Object data) {
        // Drops results that arrive after dismiss, or before initView has bound the views
        // (ivHeaderIcon is still null then).
        if (mActivity == null || ivHeaderIcon == null || isonDismiss) {
            return;
        }

        if ("user_info_detail".equals(requestTag)) {
            HnUserInfoDetailModel model = (HnUserInfoDetailModel) data;
            // Updates the UI only when the model, its data and the user info are all present; the
            // handling part may still be null.
            if (model != null&&model.getD()!=null
                    &&model.getD().getUser_info()!=null) {
                updateUI(model.getD().getUser_info(), model.getD().getUser_handel());
            }

        } else if ("follow".equals(requestTag)) {
            tvCare.setEnabled(true);
            // isCared still holds the state from before the request, so success flips it. Example:
            // following, tap, success, isCared becomes false, the text goes back to "add", and
            // HnLiveEvent is posted with 1 (0 is posted for a new follow).
            if (isCared) {
                isCared = false;
                tvCare.setText(R.string.live_add_care);
                EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Follow, uid));
            } else {
                isCared = true;
                tvCare.setText(R.string.live_cancle_care);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Follow, uid));
            }

            // Also broadcasts the new follow state with the user id, so other screens can sync.
            EventBus.getDefault().post(new HnFollowEvent(uid, isCared));

        } else if ("FIELD_CONTROL".equals(requestTag)) {
            tvControl.setEnabled(true);
            // Same flip on success as for follow, using the state held before the request.
            if (isControl) {
                isControl = false;
                tvControl.setText(R.string.live__field_control);
            } else {
                isControl = true;
                tvControl.setText(R.string.live__cancle_field_control);
            }
        } else if ("MUTE".equals(requestTag)) {
            tvMute.setEnabled(true);
            // Same flip on success for mute.
            if (isMute) {
                isMute = false;
                tvMute.setText(R.string.live_mute);
            } else {
                isMute = true;
                tvMute.setText(R.string.live_cancle_mute);
            }
        }

    }


    @Override
    public void requesting() {

    }

    /**
     * 申请失败
     */
    @Override
    public void requestFail(String requestTag, int code, String msg) {
        if (mActivity == null || ivHeaderIcon == null || isonDismiss) {
            return;
        }

        // On failure the flags stay unchanged; only the button is enabled again and the server
        // message is shown.
        if ("user_info_detail".equals(requestTag)) {
            HnToastUtils.showToastShort(msg);
        } else if ("follow".equals(requestTag)) {
            tvCare.setEnabled(true);
            HnToastUtils.showToastShort(msg);
        } else if ("FIELD_CONTROL".equals(requestTag)) {
            tvControl.setEnabled(true);
            HnToastUtils.showToastShort(msg);
        } else if ("MUTE".equals(requestTag)) {
            tvMute.setEnabled(true);
            HnToastUtils.showToastShort(msg);
        }

    }


    /**
     * 更新UI
     */
    private void updateUI(HnUserInfoDetailBean.UserInfoBean result, HnUserInfoDetailBean.UserHandelBean userHandelBean) {
        if (mActivity == null) {
            return;
        }
        // Kept for the click handlers, which check it before acting.
        this.result = result;
        // This local shadows the field and holds the response's id.
        String uid = result.getUid();
        // Viewing yourself hides the action row (INVISIBLE keeps its space) and leaves care and
        // chat disabled.
        if (myUid.equals(uid)) {
            llBg.setVisibility(View.INVISIBLE);
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            llBg.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);

            tvCare.setEnabled(true);
            tvChat.setEnabled(true);
        }
        // With no handling data, the mute and control text and visibility stay as the layout set
        // them.
        if (userHandelBean != null) {
            String is_banned_say = userHandelBean.getIs_banned_say();//是否禁言
            String is_field_control = userHandelBean.getIs_field_control();//场控
            // Only "1" means banned; any other value, null included, counts as not banned. The
            // same rule applies to field control below.
            if ("1".equals(is_banned_say)) {
                isMute = true;
                tvMute.setText(R.string.live_cancle_mute);
            } else {
                isMute = false;
                tvMute.setText(R.string.live_mute);
            }
            if ("1".equals(is_field_control)) {
                isControl = true;
                tvControl.setText(R.string.live__cancle_field_control);
            } else {
                isControl = false;
                tvControl.setText(R.string.live__field_control);
            }
            /**
             * 主播 显示场控  禁言
             *      查看对象是主播，隐藏禁言和场控
             *      场控（对象不是场控），显示禁言,隐藏场控
             *      普通用户，隐藏
             *
             */
            if (isAnchor) {
                // An anchor viewer sees both buttons, whoever the target is.
                tvMute.setVisibility(View.VISIBLE);
                tvControl.setVisibility(View.VISIBLE);
               viewLine2.setVisibility(View.VISIBLE);
            } else if(mAnchor_id.equals(uid)){
                // The target is this room's anchor: mute is hidden but keeps its slot, while
                // control and its divider take no space.
                tvMute.setVisibility(View.INVISIBLE);
                tvControl.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }  else if (isOwnControl&&!isControl) {
                // A controller viewing a non-controller gets only mute; isControl here is the
                // target's state, just set above.
                tvMute.setVisibility(View.VISIBLE);
                tvControl.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);

            } else {
                // Any other viewer sees neither button.
                tvMute.setVisibility(View.INVISIBLE);
                tvControl.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }

        }
        //头像
        String url = result.getAvatar();
        ivHeaderIcon.setImageURI(Uri.parse(url));
        //用户名
        String nick = result.getNick();
        tvNick.setText(nick);
        //性别
        if ("1".equals(result.getGender())) {
            // Gender "1" picks the man icon; any other value, null included, picks the girl icon.
            ivSex.setImageResource(R.drawable.man);
        } else {
            ivSex.setImageResource(R.drawable.girl);
        }
        //等级
        String level = result.getLevel();
        HnLiveLevelUtil.setAudienceLevBg(tvUserLevel, level, true);

        String liveLevel = result.getLive_level();
        // The live level is shown only when it is non-empty and not "0".
        if (!TextUtils.isEmpty(liveLevel) && !"0".equals(liveLevel)) {
            tvLiveLevel.setVisibility(View.VISIBLE);
            tvLiveLevel.setText(liveLevel);
        } else {
            tvLiveLevel.setVisibility(View.GONE);
        }
        String is_vip = result.getIs_vip();
        // For non-empty text, "0".contains(is_vip) holds only when is_vip is "0", so the badge
        // shows for any non-empty value other than "0".
        if (!TextUtils.isEmpty(is_vip) && !"0".contains(is_vip)) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        String intro = result.getIntro();
        if (!TextUtils.isEmpty(intro)) {
            tvIntro.setText(intro);
        } else {
            if (myUid.equals(uid)) {
                tvIntro.setText(getString(R.string.live_owner_no_intro));
            } else {
                tvIntro.setText(getString(R.string.live_user_no_intro));
            }

        }


        // Counts above 10000 are formatted by HnUtils.setDataDigit and given the "万"
        // (ten-thousand) suffix; 10000 itself shows as-is. The text must be a plain integer, since
        // Long.valueOf throws NumberFormatException otherwise.
        String careNumber = result.getFollow_count();
        if (!TextUtils.isEmpty(careNumber)) {
            long follow_count = Long.valueOf(careNumber);
            if (follow_count > 10000) {
                String str = HnUtils.setDataDigit(follow_count);
                tvCareNumber1.setText(str + "万");
            } else {
                tvCareNumber1.setText(careNumber);
            }
        }
        // Fans count follows the same rule as the follow count.
        String fansCount = result.getFans_count();
        if (!TextUtils.isEmpty(fansCount)) {
            long fans_count = Long.valueOf(fansCount);
            if (fans_count > 10000) {
                String str = HnUtils.setDataDigit(fans_count);
                tvFansNuumber1.setText(str + "万");
            } else {
                tvFansNuumber1.setText(fansCount);
            }
        }
        // Received gift value follows the same rule.
        String getDot = result.getGet_dot();
        if (!TextUtils.isEmpty(getDot)) {
            long get_dot = Long.valueOf(getDot);
            if (get_dot > 10000) {
                String str = HnUtils.setDataDigit(get_dot);
                tvReceiverGiftNumber1.setText(str + "万");
            } else {
                tvReceiverGiftNumber1.setText("" + getDot);
            }
        }
        // Sent coin value follows the same rule.
        String sendGiftStr = result.getSend_coin();
        if (!TextUtils.isEmpty(sendGiftStr)) {
            long send_coin = Long.valueOf(sendGiftStr);
            if (send_coin > 10000) {
                String str = HnUtils.setDataDigit(send_coin);
                tvSendGiftNumber1.setText(str + "万");
            } else {
                tvSendGiftNumber1.setText(sendGiftStr);
            }
        }
        // From here on the field holds the loaded user's id, so later follow, control and mute
        // requests target that user.
        this.uid = result.getUid();
        if (tvUNumber == null) {
            return;
        }
        // Shows the account label and the id; tapping this view copies the id.
        tvUNumber.setText(HnUtils.getAccountName() + ":" + this.uid);

        String isFlow = result.getIs_follow();
        // Only "0" means not following; any other value, null included, is treated as following.
        if ("0".equals(isFlow)) {
            isCared = false;
            tvCare.setText(R.string.live_add_care);
        } else {
            isCared = true;
            tvCare.setText(R.string.live_cancle_care);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_care2) {
            // Disabled until requestSuccess or requestFail for "follow" enables it again, which
            // blocks double requests.
            tvCare.setEnabled(false);
            mHnUserDetailBiz.requestToFollow(isCared, uid);
        } else if (id == R.id.tv_control2) {
            tvControl.setEnabled(false);
            mHnUserDetailBiz.requestToControl(isControl, uid);
        } else if (id == R.id.tv_jinyan) {
            tvMute.setEnabled(false);
            // Mute also passes the anchor id, unlike follow and control.
            mHnUserDetailBiz.requestToMute(mAnchor_id, isMute, uid);
        } else if (id == R.id.tv_chat2) {
            // Chat needs the loaded user and the host activity's fragment manager.
            if (result == null || baseActivity == null) {
                return;
            }
            if (!TextUtils.isEmpty(result.getUid())) {
                HnPrivateLetterDetailDialog1 dialog = HnPrivateLetterDetailDialog1.getInstance(result.getUid(), result.getNick(), "0");
                dialog.show(baseActivity.getSupportFragmentManager(), "HnPrivateLetterDetailDialog");
                // Announces which user is being chatted with.
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Chatting_Uid, result.getUid()));
            }
            // Closes this dialog even when the uid is empty and no chat opened.
            dismiss();
        } else if (id == R.id.tv_uid) {
            if (result == null) {
                return;
            }
            // Copies the user's id to the clipboard and confirms with a toast.
            ClipBoardUtil.to(result.getUid());
            HnToastUtils.showCenterToast(getResources().getString(R.string.live_id_clip));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Together with clearing mActivity, this makes requestSuccess and requestFail return early
        // for requests still in flight.
        isonDismiss = true;
        mActivity = null;
    }
}
