/*
 * Shows a centred popup with another user's profile outside a live room: nickname, avatar, sex,
 * levels, VIP badge, intro, follow/fan/gift counts and UID. The popup is built from arguments
 * saved by newInstance; onCreateDialog then inflates the layout and starts one user-detail request
 * through HnUserDetailBiz. This class is the listener for that request, so the reply comes back to
 * requestSuccess or requestFail, and a successful reply fills the views through updateUI. The
 * follow button sends a follow or unfollow request and flips isCared when it succeeds. onDismiss
 * sets flags that make any late network reply be ignored.
 */
package com.selvitec.livelibrary.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Display;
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
import com.selvitec.livelibrary.util.HnLiveUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户详情弹窗（非直播间）
 */
public class HnNotLiveUserDetailDialog extends DialogFragment implements View.OnClickListener, BaseRequestStateListener {

    private TextView tvNick;
    private TextView tvCareNumber;
    private TextView tvFansNuumber;
    private TextView tvCare;
    private TextView tvChat;
    private TextView tvUserLevel;
    private TextView tvLiveLevel;
    private TextView tvIntro;//个人简介
    private TextView tvUNumber;
    private FrescoImageView ivHeaderIcon;
    private ImageView ivClose;
    private ImageView ivSex;
    private ImageView ivVip;

    private BaseActivity baseActivity;
    private HnUserDetailBiz mHnUserDetailBiz;
    private String TAG = "HnUserDetailDialog";
    private Activity mActivity;
    private RelativeLayout rlBg;
    private LinearLayout llBg1;
    private String uid;
    private TextView tvReceiverGiftNumber;
    private TextView tvSendGiftNumber;
    /**
     * Holds the last profile that was loaded. It stays null until updateUI runs, so the chat, UID
     * and avatar clicks do nothing before the data arrives.
     */
    private HnUserInfoDetailBean.UserInfoBean result;
    /**
     * Stays -1 only when there are no arguments. With arguments but no "from" key, Bundle.getInt
     * returns 0, and only the value 1 makes chat open a private conversation.
     */
    private int from = -1;
    private String myUid;
    private View viewLine;
    /**
     * Records whether the viewer follows this user. It is passed to requestToFollow to choose
     * between follow and unfollow, and it flips only after the server confirms.
     */
    private boolean isCared = false;
    /**
     * Set in onDismiss so that replies arriving after the popup is gone do not touch its views.
     */
    private boolean isonDismiss = false;

    /**
     * The values go into the fragment arguments so they are still there when the system recreates
     * the fragment; onCreate reads them back.
     */
    public static HnNotLiveUserDetailDialog newInstance(int from, String uid, String myUid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("my_uid", myUid);
        args.putInt("from", from);

        HnNotLiveUserDetailDialog fragment = new HnNotLiveUserDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This captured activity is used for inflating and toasts. It is cleared in onDismiss, and
        // that clearing is what the request callbacks check.
        mActivity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getString("uid");
            myUid = bundle.getString("my_uid");
            from = bundle.getInt("from");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layoutView = View.inflate(mActivity, R.layout.live_dialog_user_detail_1_layout, null);
        Dialog dialog = new Dialog(mActivity, R.style.live_Dialog_Style);
        dialog.setContentView(layoutView);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        win.setGravity(Gravity.CENTER);
        // The popup is 80% of the display width, so a 1080 px wide screen gives 864 px; the height
        // comes from the layout.
        params.width = (int) (d.getWidth() * 0.8f);
        win.setAttributes(params);
        initView(layoutView);
        initData();
        return dialog;
    }

    private void initView(View layoutView) {
        rlBg = (RelativeLayout) layoutView.findViewById(R.id.rl_bo);
        HnLiveDrawableSelectorUtil.getInstance().setGray6RediuBg(rlBg);
        ivHeaderIcon = (FrescoImageView) layoutView.findViewById(R.id.anchor_head_img);
        ivHeaderIcon.setOnClickListener(this);
        viewLine = layoutView.findViewById(R.id.view_line);
        ivVip = (ImageView) layoutView.findViewById(R.id.iv_withdrawalsuccessful);
        ivClose = (ImageView) layoutView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        tvNick = (TextView) layoutView.findViewById(R.id.tv_nick);
        ivSex = (ImageView) layoutView.findViewById(R.id.iv_sex);
        tvUserLevel = (TextView) layoutView.findViewById(R.id.tv_level);
        tvLiveLevel = (TextView) layoutView.findViewById(R.id.tv_live_level);
        tvUNumber = (TextView) layoutView.findViewById(R.id.tv_uid);
        tvUNumber.setOnClickListener(this);
        tvIntro = (TextView) layoutView.findViewById(R.id.tv_intro);
        tvCareNumber = (TextView) layoutView.findViewById(R.id.tv_care_numer);
        tvFansNuumber = (TextView) layoutView.findViewById(R.id.tv_fan_number);
        tvReceiverGiftNumber = (TextView) layoutView.findViewById(R.id.tv_receiver_gift_number);
        tvSendGiftNumber = (TextView) layoutView.findViewById(R.id.tv_send_gift_number);
        llBg1 = (LinearLayout) layoutView.findViewById(R.id.ll_bg_3);

        tvCare = (TextView) layoutView.findViewById(R.id.tv_care1);
        tvCare.setOnClickListener(this);
        // Follow and chat stay disabled until updateUI confirms the profile belongs to someone
        // other than the viewer. On the viewer's own profile they are never enabled.
        tvCare.setEnabled(false);
        tvChat = (TextView) layoutView.findViewById(R.id.tv_chat1);
        tvChat.setOnClickListener(this);
        tvChat.setEnabled(false);
    }

    private void initData() {
        // mHnUserDetailBiz is created in setActvity; when the fragment is recreated by the system,
        // it is created here from the host activity instead.
        if (mHnUserDetailBiz == null && mActivity instanceof BaseActivity) {
            setActvity((BaseActivity) mActivity);
        }
        // If no biz could be created (the host is not a BaseActivity and setActvity was never
        // called), no request goes out and the popup keeps its layout placeholders.
        if (mHnUserDetailBiz != null) {
            mHnUserDetailBiz.requestToUserDetail(uid,"0");
        }
    }

    /**
     * Call this before the dialog is created so initData can use the biz. It also registers this
     * dialog as the request listener, so all results come back to requestSuccess and requestFail.
     */
    public void setActvity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        mHnUserDetailBiz = new HnUserDetailBiz(this.baseActivity);
        mHnUserDetailBiz.setBaseRequestStateListener(this);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String interfaceType, String message, Object result) {
        // Drops the reply if the views were never built (ivHeaderIcon is null) or the popup was
        // dismissed (mActivity is null, isonDismiss is true).
        if (mActivity == null || ivHeaderIcon == null || isonDismiss) {
            return;
        }

        if ("user_info_detail".equals(interfaceType)) {//用户详情信息
            HnUserInfoDetailModel model = (HnUserInfoDetailModel) result;
            if (model!=null&&model.getD()!=null&&model.getD().getUser_info()!=null) {
                updateUI(model.getD().getUser_info());
            }
        } else if ("follow".equals(interfaceType)) {//关注 || 取消关注
            // The button was disabled in onClick while the request was running, and it is
            // re-enabled here whether the result was follow or unfollow.
            tvCare.setEnabled(true);
            // The toggle uses the state from before the request. For example, isCared true means
            // the request was an unfollow, so the state becomes false and a HnLiveEvent with code
            // 1 is posted; a follow posts code 0.
            if (isCared){
                isCared = false;
                tvCare.setText(R.string.live_add_care);
                EventBus.getDefault().post(new HnLiveEvent(1, HnLiveConstants.EventBus.Follow, uid));
            }else {
                isCared = true;
                tvCare.setText(R.string.live_cancle_care);
                EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Follow, uid));
            }
            // Posts the new follow state for this uid, after the flag has been flipped above.
            EventBus.getDefault().post(new HnFollowEvent(uid,isCared));
        }
    }

    @Override
    public void requestFail(String interfaceType, int returnCode, String message) {
        if (mActivity == null || ivHeaderIcon == null || isonDismiss) {
            return;
        }
        if ("user_info_detail".equals(interfaceType)) {//用户详情信息
            HnToastUtils.showToastShort(message);
        } else if ("follow".equals(interfaceType)) {//关注 || 取消关注
            // On a failed follow, only the button is re-enabled and isCared is left unchanged, so
            // the label still matches the server state.
            tvCare.setEnabled(true);
            HnToastUtils.showToastShort(message);
        }
    }

    /**
     * 更新用户UI
     */
    private void updateUI(HnUserInfoDetailBean.UserInfoBean result) {
        if (mActivity == null) {
            return;
        }
        // Kept for the click handlers, which read the uid, nickname and avatar from it.
        this.result = result;
        /**
         * 头像
         */
        String uidSelf = result.getUid();
        // When the profile is the viewer's own, the divider is hidden and follow and chat stay
        // disabled.
        if (myUid.equals(uidSelf)){
            viewLine.setVisibility(View.INVISIBLE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
            tvCare.setEnabled(true);
            tvChat.setEnabled(true);
        }
        String avatar = result.getAvatar();
        ivHeaderIcon.setImageURI(Uri.parse(avatar));
        /**
         * 昵称
         */
        String nick = result.getNick();
        tvNick.setText(nick);
        /**
         * 性别
         */
        if ("1".equals(result.getGender())) {
            ivSex.setImageResource(R.drawable.man);
        } else {
            ivSex.setImageResource(R.drawable.girl);
        }
        /**
         * 用户等级
         */
        String level = result.getLevel();
        HnLiveLevelUtil.setAudienceLevBg(tvUserLevel,level,true);
        /**
         * 主播等级
         */
        String live_level = result.getLive_level();
        // A missing level or "0" hides the host-level badge instead of showing 0.
        if (TextUtils.isEmpty(live_level) || "0".equals(live_level)) {
            tvLiveLevel.setVisibility(View.GONE);
        }else {
            tvLiveLevel.setVisibility(View.VISIBLE);
            tvLiveLevel.setText(live_level);
        }
        /**
         * VIP等级
         */
        String is_vip = result.getIs_vip();
        if (TextUtils.isEmpty(is_vip) || "0".contains(is_vip)) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
        /**
         *个人简介
         */
        String intro = result.getIntro();
        if (!TextUtils.isEmpty(intro)) {
            tvIntro.setText(intro);
        } else {
            // An empty intro gets a different placeholder for the viewer's own profile than for
            // another user's.
            if (myUid.equals(uidSelf)) {
                tvIntro.setText(getString(R.string.live_owner_no_intro));
            }else {
                tvIntro.setText(getString(R.string.live_user_no_intro));
            }
        }
        /**
         *关注数
         */
        String follow_count = result.getFollow_count();
        if (!TextUtils.isEmpty(follow_count)){
            long followCount = Long.valueOf(follow_count);
            // The check is strictly greater than, so 10000 is shown as "10000", while 10001 is
            // formatted by HnUtils.setDataDigit with "万" appended. The three counts below follow
            // the same rule.
            if (followCount > 10000){
                String s = HnUtils.setDataDigit(followCount);
                tvCareNumber.setText(s+"万");
            }else {
                tvCareNumber.setText(follow_count);
            }
        }
        /**
         *粉丝数
         */
        String fans_count = result.getFans_count();
        if (!TextUtils.isEmpty(fans_count)){
            long fansCount = Long.valueOf(fans_count);
            if (fansCount > 10000){
                String s = HnUtils.setDataDigit(fansCount);
                tvFansNuumber.setText(s+"万");
            }else {
                tvFansNuumber.setText(fans_count);
            }
        }
        /**
         *收礼数
         */
        String get_dot = result.getGet_dot();
        if (!TextUtils.isEmpty(get_dot)){
            long getDot = Long.valueOf(get_dot);
            if (getDot >10000){
                String s = HnUtils.setDataDigit(getDot);
                tvReceiverGiftNumber.setText(s+"万");
            }else {
                tvReceiverGiftNumber.setText(""+get_dot);
            }
        }
        /**
         *送礼数
         */
        String send_coin = result.getSend_coin();
        if (!TextUtils.isEmpty(send_coin)){
            long sendCoin = Long.valueOf(send_coin);
            if (sendCoin >10000){
                String s = HnUtils.setDataDigit(sendCoin);
                tvSendGiftNumber.setText(s+"万");
            }else {
                tvSendGiftNumber.setText(send_coin);
            }
        }
        /**
         * UID
         */
        uid = result.getUid();
        if (tvUNumber == null) {
            return;
        }
        tvUNumber.setText(HnUtils.getAccountName()+":"+uid);

        /**
         * 是否关注过该用户
         */
        String is_follow = result.getIs_follow();
        // A viewer who is not logged in always sees the follow label and isCared is left as it
        // was. Tapping the button then goes to login instead of sending a request.
        if (HnLiveUtils.ifNeedLogin()) {
            tvCare.setText(R.string.live_add_care);
        } else {
            // Only the exact value "0" means not followed; any other value, including null, is
            // treated as followed.
            if ("0".equals(is_follow)) {//没关注过
                isCared = false;
                tvCare.setText(R.string.live_add_care);
            } else {
                isCared = true;
                tvCare.setText(R.string.live_cancle_care);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_care1) {
            if (HnLiveUtils.ifNeedLogin()) {
                dismiss();
                ARouter.getInstance().build("/main/HnLoginActivity", "app").navigation();
            }else {
                // Disabling the button first blocks a second request until requestSuccess or
                // requestFail re-enables it.
                tvCare.setEnabled(false);
                mHnUserDetailBiz.requestToFollow(isCared,uid);
            }
        } else if (id == R.id.tv_chat1) {
            if (result == null) {
                return;
            }
            // Only from == 1 opens a private chat, and in that case the popup stays open; any
            // other origin just closes it.
            if (from == 1){
                Bundle bundle = new Bundle();
                bundle.putString(HnLiveConstants.Intent.DATA, result.getUid());
                bundle.putString(HnLiveConstants.Intent.Name, result.getNick());
                ARouter.getInstance().build("/app/HnPrivateChatActivity").with(bundle).navigation();
            }else {
                dismiss();
            }
        } else if (id == R.id.tv_uid) {//拷贝UID
            if (result == null) {
                return;
            }
            // Copies the server uid from the loaded profile, not the uid argument passed to
            // newInstance.
            ClipBoardUtil.to(result.getUid());
            HnToastUtils.showCenterToast(getResources().getString(R.string.live_id_clip));
        } else if (id == R.id.anchor_head_img) {//头像
            if (result == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("uid", result.getUid());
            // The personal page is opened with "0" as the host id because this popup is not inside
            // a live room.
            bundle.putString("mAnchor_id", "0");
            bundle.putString("avatar", result.getAvatar());
            bundle.putString("nick", result.getNick());
            ARouter.getInstance().build("/app/HnPersonalMainPageActivity2").with(bundle).navigation();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both flags are set so that a request still in flight is discarded by the guards in the
        // callbacks.
        isonDismiss = true;
        mActivity = null;
    }


}
