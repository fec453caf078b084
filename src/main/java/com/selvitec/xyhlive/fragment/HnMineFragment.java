/*
 * Shows the signed-in user's profile page: avatar, nick, levels, follow and fan counts, balances,
 * VIP expiry and verification state, plus rows that open other screens. initView connects
 * HnMineFragmentBiz with this fragment as its listener and sets up pull-to-refresh. onResume and
 * each pull request the user info, and requestSuccess passes the account info to updateUi, which
 * caches it in result and fills the views. Many click handlers read result and return early until
 * the first load has stored it. initData collects the themed views into lists, and refreshUI
 * recolors them from the current theme, also after the skin icon switches between day and night
 * mode.
 */
package com.selvitec.xyhlive.fragment;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.daynight.DayNight;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler2;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;
import com.selvitec.xyhlive.HnMainActivity;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.activity.HnAuthStateActivity;
import com.selvitec.xyhlive.activity.HnEditInfoActivity;
import com.selvitec.xyhlive.activity.HnExchangePrizeActivity;
import com.selvitec.xyhlive.activity.HnFansContributionActivity;
import com.selvitec.xyhlive.activity.HnFeedBackActivity;
import com.selvitec.xyhlive.activity.HnMyAccountActivity;
import com.selvitec.xyhlive.activity.HnMyArticleActivity;
import com.selvitec.xyhlive.activity.HnMyFansActivity;
import com.selvitec.xyhlive.activity.HnMyFollowActivity;
import com.selvitec.xyhlive.activity.HnMyLivePlaybackActivity;
import com.selvitec.xyhlive.activity.HnMyProfitActivity;
import com.selvitec.xyhlive.activity.HnMyVIPActivity;
import com.selvitec.xyhlive.activity.HnMyVideoActivity;
import com.selvitec.xyhlive.activity.HnPromotionActivity;
import com.selvitec.xyhlive.activity.HnSettingActivity;
import com.selvitec.xyhlive.activity.HnTaskCenterActivity;
import com.selvitec.xyhlive.activity.HnUserBillActivity;
import com.selvitec.xyhlive.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnUserInfoModel;
import com.selvitec.xyhlive.model.bean.HnUserInfoBean;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.widget.HnSkinTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the request listener for its own HnMineFragmentBiz, so network results come back through
 * requestSuccess, requestFail and requesting.
 */
public class HnMineFragment extends BaseFragment implements BaseRequestStateListener {
    @BindView(R.id.rl_my_playback)
    RelativeLayout rlMyPlayback;
    /**
     * Only updateUi sets this, to true when auth is "2"; while it is true, tapping the
     * verification row does nothing.
     */
    private boolean isAuthSuccess = false;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.ll_edit_user_info)
    RelativeLayout llEditUserInfo;

    @BindView(R.id.iv_icon)
    FrescoImageView ivIcon;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_live_level)
    TextView tvLiveLevel;

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.view_line)
    View viewLine;

    //    关注
    @BindView(R.id.ll_care)
    LinearLayout llCare;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.textView)
    TextView textView;
    //    粉丝
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.iv_skin)
    ImageView ivSkin;

    //    我的收益
    @BindView(R.id.rl_my_profile)
    RelativeLayout rlMyProfile;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_my_profile)
    HnSkinTextView tvMyProfile;
    @BindView(R.id.tv_youbi)
    TextView tvYoubi;
    //    我的账号
    @BindView(R.id.rl_my_account)
    RelativeLayout rlMyAccount;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_my_account)
    HnSkinTextView tvMyAccount;
    @BindView(R.id.tv_youpiao)
    TextView tvYoupiao;
    //	我的VIP
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_my_vip)
    HnSkinTextView tvMyVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    //    账户明细

    @BindView(R.id.rl_account_detail)
    RelativeLayout rlAccountDetail;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_account_detail)
    HnSkinTextView tvAccountDetail;
    //    我的视频
    @BindView(R.id.rl_my_video)
    RelativeLayout rlMyVideo;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.tv_my_video)
    HnSkinTextView tvMyVideo;

    //    我的回播
    @BindView(R.id.tv_my_playback)
    HnSkinTextView tvMyPlayback;
    //    我的认证
    @BindView(R.id.rl_authentication)
    RelativeLayout rlAuthentication;

    @BindView(R.id.iv_8)
    ImageView iv8;
    @BindView(R.id.tv_my_authentication)
    HnSkinTextView tvMyAuthentication;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.tv_help)
    HnSkinTextView tvHelp;
    //    推广
    @BindView(R.id.rl_my_promotion)
    RelativeLayout rl_my_promotion;

    //    设置
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_setting)
    HnSkinTextView tvSetting;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.iv_withdrawalsuccessful)
    ImageView ivWithdrawalsuccessful;
    //    粉丝贡献榜
    @BindView(R.id.rl_fans_contribution)
    RelativeLayout rlFansContribution;
    @BindView(R.id.tv_fans_contribution)
    HnSkinTextView tvFansContribution;
    /**
     * Copied from result.getUid() in updateUi and handed to the settings screen; it stays null
     * until the first successful load.
     */
    private String uid;
    private HnMineFragmentBiz mHnMineFragmentBiz;

    /**
     * The latest account info from updateUi. It is null until the first successful request, which
     * is why several click cases stop early when it is null.
     */
    private HnUserInfoBean.AccountInfoBean result;
    /**
     * Shared across click cases; most cases that pass extras put a fresh Bundle here before
     * opening a screen.
     */
    private Bundle bundle;
    private DayNightHelper mDayNightHelper;

    /**
     * Row containers whose background follows the theme's item color; initData fills the list and
     * refreshUI walks it.
     */
    private List<RelativeLayout> mRlItemList;
    /**
     * Text views recolored by refreshUI with the theme's text_color_333 attribute.
     */
    private List<TextView> mText333List;//原色 #333
    /**
     * Text views recolored by refreshUI with the theme's text_color_666 attribute.
     */
    private List<TextView> mText666List;//原色 #666


    /**
     * Routes every bound click by view id. Most cases open an activity, some first need a loaded
     * result, and iv_skin switches the theme instead.
     */
    @OnClick({R.id.rl_my_profile, R.id.rl_my_video, R.id.rl_my_article, R.id.rl_my_playback, R.id.rl_my_task, R.id.rl_my_prize, R.id.rl_authentication,
            R.id.rl_vip, R.id.rl_my_account, R.id.rl_account_detail, R.id.iv_edit, R.id.iv_icon, R.id.tv_uid, R.id.ll_care, R.id.ll_fans,
            R.id.rl_set, R.id.rl_help, R.id.iv_skin, R.id.rl_my_promotion, R.id.rl_fans_contribution})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_profile:
                // Without loaded account info the profit screen is not opened and no message is
                // shown.
                if (result == null){
                    return;
                }
                mActivity.openActivity(HnMyProfitActivity.class);
                break;
            case R.id.rl_my_task:
                bundle = new Bundle();
                mActivity.openActivity(HnTaskCenterActivity.class, bundle);
                break;
            case R.id.rl_my_account:
                mActivity.openActivity(HnMyAccountActivity.class);
                break;
            case R.id.rl_account_detail:
                bundle = new Bundle();
                // Opens the bill screen with DATA set to 0.
                bundle.putInt(HnConstants.Intent.DATA, 0);
                mActivity.openActivity(HnUserBillActivity.class, bundle);
                break;
            case R.id.rl_my_video:
                //我的视频
                if (result == null || TextUtils.isEmpty(result.getUid())) {
                    // Without a loaded uid there is no user to list videos for, so only a centered
                    // toast is shown.
                    HnToastUtils.showCenterToast("对不起，加载失败");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("uid", result.getUid().toString());
                mActivity.openActivity(HnMyVideoActivity.class, bundle);
                break;
            case R.id.rl_my_playback:
                //我的回播
                if (result == null || TextUtils.isEmpty(result.getUid())) {
                    HnToastUtils.showCenterToast("对不起，加载失败");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("uid", result.getUid().toString());
                mActivity.openActivity(HnMyLivePlaybackActivity.class, bundle);
                break;
            case R.id.rl_my_article:
                bundle = new Bundle();
                mActivity.openActivity(HnMyArticleActivity.class, bundle);
                break;
            case R.id.iv_edit:
                if (result == null) {
                    HnToastUtils.showCenterToast("对不起，加载失败");
                    return;
                }
                bundle = new Bundle();
                // Attaches the whole cached account info as a Parcelable so the edit screen starts
                // from the current values.
                if (result != null)
                    bundle.putParcelable(HnConstants.Intent.DATA, result);
                mActivity.openActivity(HnEditInfoActivity.class, bundle);
                break;
            case R.id.rl_vip:
                if (result == null) {
                    return;
                }
                bundle = new Bundle();
                // Passes the coin balance as a String to the VIP screen.
                bundle.putString(HnConstants.Intent.DATA, result.getCoin());
                mActivity.openActivity(HnMyVIPActivity.class, bundle);
                break;
            case R.id.rl_my_prize:
                //我的奖品,兑换记录
                bundle = new Bundle();
                mActivity.openActivity(HnExchangePrizeActivity.class, bundle);
                break;
            case R.id.rl_authentication:
                {
                    if (null == result){
                        return;
                    }
                    // Runs only while not yet verified. An is_extend value of "1" gets a toast
                    // instead of the verification screen.
                    if (!isAuthSuccess) {
                        if (result.getIs_extend().equals("1")) {
                            HnToastUtils.showCenterToast("对不起，您当前是推广员，不能进行主播实名认证");
                        } else {
                            mActivity.openActivity(HnAuthStateActivity.class);
                        }
                    }
                }
                break;
            case R.id.ll_fans:
                mActivity.openActivity(HnMyFansActivity.class);
                break;
            case R.id.ll_care:
                mActivity.openActivity(HnMyFollowActivity.class);
                break;
            case R.id.rl_fans_contribution:
                if (result != null) {
                    Bundle bundle = new Bundle();
                    // Here the uid goes under the literal key "data", not under
                    // HnConstants.Intent.DATA.
                    bundle.putString("data", result.getUid());
                    mActivity.openActivity(HnFansContributionActivity.class, bundle);
                }
                break;
            case R.id.tv_uid:
                if (result == null)
                    return;
                // Copies the uid itself, not the prefixed text shown in tvUid, and then confirms
                // with a toast.
                ClipBoardUtil.to(result.getUid());
                HnToastUtils.showCenterToast(HnUtils.getAccountName() + HnUiUtils.getString(R.string.id_clip));
                break;
            case R.id.rl_help://意见反馈
                mActivity.openActivity(HnFeedBackActivity.class);
                break;
            case R.id.rl_set:
                // 设置
                bundle = new Bundle();
                // uid is the copy cached by updateUi, so it is null if no load has finished yet.
                bundle.putString(HnConstants.Intent.DATA, uid);
                mActivity.openActivity(HnSettingActivity.class,bundle);
                break;
            case R.id.rl_my_promotion:
                // 推广
                bundle = new Bundle();
                mActivity.openActivity(HnPromotionActivity.class, bundle);
                break;
            case R.id.iv_skin:
                mActivity.showAnimation();

                // Reads the mode before switching it, so day becomes night and night becomes day.
                boolean day = mDayNightHelper.isDay();
                mDayNightHelper.setMode(day ? DayNight.NIGHT : DayNight.DAY);
                // The activity theme must change before refreshUI, because refreshUI resolves its
                // colors from mActivity.getTheme().
                mActivity.setTheme(day ? R.style.NightTheme : R.style.DayTheme);

                // Recolors this fragment; the cast call below then asks HnMainActivity to update
                // its other fragments.
                refreshUI();

                ((HnMainActivity) mActivity).updateFragmentUI();

                break;
            case R.id.iv_icon:
            {
                // Without result there is no uid for the profile page, so only a toast is shown.
                if (result == null) {
                    HnToastUtils.showCenterToast("对不起，加载失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", result.getUid());
                bundle.putString("mAnchor_id", "0");
                bundle.putString("avatar",result.getAvatar());
                bundle.putString("nick",result.getNick());
                // Opens the personal page through an ARouter path string with uid, mAnchor_id "0",
                // avatar and nick as extras.
                ARouter.getInstance().build("/app/HnPersonalMainPageActivity2").with(bundle).navigation();
            }
            break;
        }
    }

    @Override
    public int getContentViewId() {
        // Layout whose ids the @BindView fields and the @OnClick list below refer to.
        return R.layout.mine_framgnet;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here, so the request in onResume is skipped if that runs before initView.
        mHnMineFragmentBiz = new HnMineFragmentBiz(mActivity);
        mHnMineFragmentBiz.setBaseRequestStateListener(this);

        mDayNightHelper = new DayNightHelper();

        // Only pull-down refresh does anything; it re-requests the user info, and load-more is
        // left empty.
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHnMineFragmentBiz.requestToUserInfo();
            }
        });

    }

    @Override
    protected void initData() {
        // Fills the theme lists from the bound views and then applies the current theme once. It
        // needs the views already bound, and refreshUI needs the lists filled.
        mRlItemList = new ArrayList<>();
        mText333List = new ArrayList<>();
        mText666List = new ArrayList<>();

        mRlItemList.add(rlMyProfile);//我的收益
        mRlItemList.add(rlMyAccount);//我的账号
        mRlItemList.add(rlVip);//我的vip
        mRlItemList.add(rlAccountDetail);//账户明细
        mRlItemList.add(rlMyVideo);//我的视频
        mRlItemList.add(rlMyPlayback);//我的回播
        mRlItemList.add(rlAuthentication);//我的认证
        mRlItemList.add(rlSet);//设置
        mRlItemList.add(rlHelp);//意见反馈
        mRlItemList.add(rlFansContribution);//粉丝贡献

        mText333List.add(tvNick);
        mText333List.add(tvCarNumber);
        mText333List.add(tvFansNumber);
        mText333List.add(tvMyProfile);//我的收益
        mText333List.add(tvMyAccount);//我的账号
        mText333List.add(tvMyVip);//我的vip
        mText333List.add(tvAccountDetail);//账户明细
        mText333List.add(tvMyVideo);//我的视频
        mText333List.add(tvMyPlayback);//我的回播
        mText333List.add(tvMyAuthentication);//我的认证
        mText333List.add(tvHelp);//意见反馈
        mText333List.add(tvSetting);//设置
        mText333List.add(tvFansContribution);//粉丝贡献
        mText666List.add(tvUid);
        mText666List.add(tvIntro);
        mText666List.add(tvYoupiao);
        mText666List.add(tvYoubi);
        mText666List.add(tvVip);
        // Applies the day or night colors at first display, before any user info has arrived.
        refreshUI();

    }

    @Override
    public void requestSuccess(String url, String tag, Object response) {
        // Stops the refresh indicator first, then stops if mHnLoadingLayout is null, which treats
        // the fragment's views as no longer bound.
        mActivity.closeRefresh(mRefreshView);
        if (mHnLoadingLayout == null) {
            return;
        }
        HnUserInfoModel data = (HnUserInfoModel) response;
        // Each level of the response may be null; updateUi runs only when the account info itself
        // is present.
        if (data != null) {
            if (data.getD() != null) {
                if (data.getD().getAccount_info() != null) {
                    updateUi(data.getD().getAccount_info());
                }
            }
        }
    }

    @Override
    public void requestFail(String url, int errorNo, String strMsg) {
        // Skips the toast and the refresh reset when the views are no longer bound.
        if (mHnLoadingLayout == null) {
            return;
        }
        mActivity.closeRefresh(mRefreshView);
        HnToastUtils.showToastShort(strMsg);
    }

    @Override
    public void requesting() {

    }

    /**
     * Caches the account info, saves the extend flag and nick in preferences, and updates each
     * view from the matching field.
     */
    private void updateUi(HnUserInfoBean.AccountInfoBean result) {
        this.result = result;

        HnPrefUtils.setString("EXTEND_FLAG", result.getIs_extend());
        // Appending "" stores the text "null" when the nick is null, instead of passing null.
        HnPrefUtils.setString(HnConstants.Intent.USER_NAME, result.getNick() + "");

        // A live_level of, for example, "3" shows the ticket balance and the playback row; "0" or
        // an empty value hides both.
        if (!TextUtils.isEmpty(result.getLive_level()) && !"0".equals(result.getLive_level())) {
            tvYoupiao.setVisibility(View.VISIBLE);
            rlMyPlayback.setVisibility(View.VISIBLE);
        } else {
            tvYoupiao.setVisibility(View.GONE);
            rlMyPlayback.setVisibility(View.GONE);
        }
        //  头像
        String avatar = result.getAvatar();
        ivIcon.setImageURI(Uri.parse(avatar));
//        昵称
        String nick = result.getNick();
        tvNick.setText(nick);

        //  性别
        if ("1".equals(result.getGender())) {
            ivSex.setImageResource(R.mipmap.man);
        } else {
            ivSex.setImageResource(R.mipmap.girl);
        }


        String level = result.getLevel();

        //用户等级
        HnLiveLevelUtil.setAudienceLevBg(tvLevel, level, true);
        String live_level = result.getLive_level();
        // The same rule as above: the live-level badge shows only for a non-empty value other than
        // "0".
        if (!TextUtils.isEmpty(live_level) && !"0".equals(live_level)) {
            tvLiveLevel.setVisibility(View.VISIBLE);
            tvLiveLevel.setText(live_level);
        } else {
            tvLiveLevel.setVisibility(View.GONE);
        }
        //  简介
        String intro = result.getIntro();
        // An empty intro leaves whatever text the view already had.
        if (!TextUtils.isEmpty(intro)) {
            tvIntro.setText(intro);
        }
        uid = result.getUid();
        // The shown text is a string resource, then ":" and the uid; tapping it copies only the
        // uid.
        tvUid.setText(getResources().getString(R.string.live__u_hao_1) + ":" + uid);


        //关注
        String follow = result.getFollow();
        tvCarNumber.setText(follow);
        //粉丝
        String followed = result.getFollowed();
        tvFansNumber.setText(followed);
        //   优票
        String dot = result.getDot();
        // Each balance is the raw server value followed by the unit name from HnUtils.
        tvYoupiao.setText(dot + HnUtils.getDot());
        //   优币
        String coin = result.getCoin();
        tvYoubi.setText(coin + HnUtils.getCoin());

//        Vip有效期
        String vip_expire = result.getVip_expire();
        // An empty value or "0" means no VIP and hides the badge.
        if (TextUtils.isEmpty(vip_expire) || "0".equals(vip_expire)) {
            ivWithdrawalsuccessful.setVisibility(View.GONE);
        } else {
            Date date = new Date();
            long mCurrentTime = date.getTime();
            // vip_expire is in seconds and getTime() in milliseconds, so the value is scaled by
            // 1000; for example "100" is compared as 100000 ms. A past expiry hides the badge and
            // leaves tvVip unchanged.
            if (mCurrentTime < Long.valueOf(vip_expire) * 1000) {
                String time = HnDateUtils.dateFormat(vip_expire, "yyyy-MM-dd");
                tvVip.setText(time + "到期");
                ivWithdrawalsuccessful.setVisibility(View.VISIBLE);
            } else {
                ivWithdrawalsuccessful.setVisibility(View.GONE);
            }
        }
//   认证状态
        //   0 未审核 1 审核中 2审核通过 3认证失败
        String auth = result.getAuth();
        // Any auth value other than "0" to "3" leaves both isAuthSuccess and the label as they
        // were.
        if ("0".equals(auth)) {
            isAuthSuccess = false;
            tvAuthentication.setText(getResources().getString(R.string.not_audit));
        } else if ("1".equals(auth)) {
            isAuthSuccess = false;
            tvAuthentication.setText(getResources().getString(R.string.under_review));
        } else if ("2".equals(auth)) {
            isAuthSuccess = true;
            tvAuthentication.setText(R.string.certified);
        } else if ("3".equals(auth)) {
            isAuthSuccess = false;
            tvAuthentication.setText(getResources().getString(R.string.certified_fail));
        }

        // The promotion row shows only when is_extend is "1", the same value that blocks
        // verification in onClick.
        if (result.getIs_extend().equals("1")) {
            rl_my_promotion.setVisibility(View.VISIBLE);
        } else {
            rl_my_promotion.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user info every time the fragment resumes, so changes made on other screens
        // appear when the user comes back.
        if (mHnMineFragmentBiz != null){
            mHnMineFragmentBiz.requestToUserInfo();
        }
    }

    /**
     * Resolves the page, item and text color attributes of the activity's current theme to
     * resource ids and applies them to the views and lists from initData. It then picks day or
     * night icons from mDayNightHelper and sets the status bar color.
     */
    private void refreshUI() {
        TypedValue pageBg = new TypedValue();
        TypedValue color333 = new TypedValue();
        TypedValue color666 = new TypedValue();
        TypedValue itemBg = new TypedValue();


        Resources.Theme theme = mActivity.getTheme();

        // Passing true resolves attribute references down to the final resource, so resourceId can
        // be used for backgrounds and colors.
        theme.resolveAttribute(R.attr.pageBg_color, pageBg, true);
        theme.resolveAttribute(R.attr.item_bg_color, itemBg, true);
        theme.resolveAttribute(R.attr.text_color_333, color333, true);
        theme.resolveAttribute(R.attr.text_color_666, color666, true);

        mHnLoadingLayout.setBackgroundResource(pageBg.resourceId);

        llEditUserInfo.setBackgroundResource(itemBg.resourceId);

        for (RelativeLayout rl : mRlItemList) {
            rl.setBackgroundResource(itemBg.resourceId);
        }


        Resources resources = getResources();
        for (TextView textView : mText333List) {
            textView.setTextColor(resources.getColor(color333.resourceId));
        }

        for (TextView textView : mText666List) {
            textView.setTextColor(resources.getColor(color666.resourceId));
        }

        // The divider takes the 666 text color as its background, so it follows the theme too.
        viewLine.setBackgroundResource(color666.resourceId);

        boolean day = mDayNightHelper.isDay();

        ivSkin.setImageResource(day ? R.mipmap.skin : R.mipmap.skin_dark);
        ivEdit.setImageResource(day ? R.mipmap.data_compile : R.mipmap.data_compile_dark);
        tvMyProfile.setLeftDrawable(day ? R.mipmap.icon_allearnings : R.mipmap.icon_allearnings_dark);
        tvMyAccount.setLeftDrawable(day ? R.mipmap.icon_account : R.mipmap.icon_account_dark);
        tvMyVip.setLeftDrawable(day ? R.mipmap.icon_vip : R.mipmap.icon_vip_dark);
        tvAccountDetail.setLeftDrawable(day ? R.mipmap.icon_bill : R.mipmap.icon_bill_dark);
        // The video and playback icons are the same in both modes; the other rows switch to a dark
        // icon at night.
        tvMyVideo.setLeftDrawable(R.mipmap.icon_videos);
        tvMyPlayback.setLeftDrawable(R.mipmap.live_playback);
        tvMyAuthentication.setLeftDrawable(day ? R.mipmap.icon_renzheng : R.mipmap.icon_renzheng_dark);
        tvHelp.setLeftDrawable(day ? R.mipmap.couple_back : R.mipmap.couple_back_dark);
        tvSetting.setLeftDrawable(day ? R.mipmap.icon_set : R.mipmap.icon_set_dark);
        tvFansContribution.setLeftDrawable(day ? R.mipmap.icon_fans_contribution : R.mipmap.icon_fans_contributions_dark);

        /////////////////////////////////修改状态栏颜色///////////////////////////////
        TypedValue primaryDarkColor = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimaryDark, primaryDarkColor, true);
        // Only Lollipop and later versions have setStatusBarColor, so older devices keep their
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上才有效
            mActivity.getWindow().setStatusBarColor(getResources().getColor(primaryDarkColor.resourceId));
        }

    }

}
