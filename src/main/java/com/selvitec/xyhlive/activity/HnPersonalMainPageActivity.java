/*
 * Shows another user's personal main page: a header with avatar, nickname and counters, plus a
 * data tab and a video tab that swap two fragments in one frame. The activity reads uid and
 * mAnchor_id from the intent extras and creates two request helpers. Both helpers report back to
 * this activity's requesting, requestSuccess and requestFail callbacks, which tell requests apart
 * by a type string. Tab switches share the fragmentTransaction field, which a caller must begin
 * before an init*Fragment method adds or shows a fragment and commits. Scrolling fades the title
 * bar in over the height of the header view, which is measured after layout.
 */
package com.selvitec.xyhlive.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.biz.user.mainpage.HnPersonalMainPageBiz;
import com.selvitec.xyhlive.fragment.HnPersonalDataFragment;
import com.selvitec.xyhlive.fragment.HnPersonalVideoFragment;
import com.selvitec.xyhlive.model.HnPersonalMainPageInfoModel;
import com.selvitec.xyhlive.model.HnReportUserMode;
import com.selvitec.xyhlive.widget.GradationScrollView;

/**
 * Describe:个人主页
 */
@Route(path = "/app/HnPersonalMainPageActivity")
public class HnPersonalMainPageActivity extends BaseActivity implements View.OnClickListener, GradationScrollView.ScrollViewListener, BaseRequestStateListener {

    /**
     * zoomView is the header whose measured height sets the scroll distance over which the title
     * fades in.
     */
    @BindView(R.id.lay_header)
    View zoomView;
    @BindView(R.id.translucentScrollView)
    GradationScrollView translucentScrollView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.v_statusbar)
    ImageView v_statusbar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.imgBackGround)
    ImageView imgBackGround;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    @BindView(R.id.tvFollowCount)
    TextView tvFollowCount;
    @BindView(R.id.tvFansCount)
    TextView tvFansCount;
    @BindView(R.id.tvSendUpiao)
    TextView tvSendUpiao;
    @BindView(R.id.tvUpiao)
    TextView tvUpiao;


    /**
     * A transaction is begun in onClick or onResume and then committed by initPersonDataFragment
     * or initPersonVideoFragment.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Stays 0 until the first global layout, and the scroll listener is attached only after it is
     * set.
     */
    private int titleBarHeight;
    private HnPersonalDataFragment personalDataFragment;
    private HnPersonalVideoFragment personalVideoFragment;
    private String uid;
    private String mAnchor_id;
    private HnVideoDetailBiz hnVideoDetailBiz;
    private HnPersonalMainPageBiz personalMainPageBiz;

    /**
     * Sets up the fields that getInitData and the click handlers depend on: uid, mAnchor_id and
     * both request helpers.
     */
    private void initView() {
        uid = getIntent().getExtras().getString("uid");
        mAnchor_id = getIntent().getExtras().getString("mAnchor_id");
        setShowTitleBar(false);
        hnVideoDetailBiz = new HnVideoDetailBiz(HnPersonalMainPageActivity.this);
        hnVideoDetailBiz.setRegisterListener(this);
        personalMainPageBiz = new HnPersonalMainPageBiz(this);
        personalMainPageBiz.setRegisterListener(this);
        // Height is read in a global layout callback because views have no measured size before
        // layout.
        zoomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleBarHeight = zoomView.getHeight();
                // Attaching the scroll listener here stops onScrollChanged from dividing by a
                // titleBarHeight that is still 0.
                translucentScrollView.setScrollViewListener(HnPersonalMainPageActivity.this);
            }
        });
        tvData.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        v_statusbar.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
    }

    /**
     * Relies on initView having already set uid, mAnchor_id and personalMainPageBiz, and the
     * result arrives in requestSuccess with type "personal_mainpage".
     */
    @Override
    public void getInitData() {
        //请求个人资料接口
        personalMainPageBiz.requestPersonalInfo(uid, mAnchor_id);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_main_page;
    }

    @Override
    public void onClick(final View v) {
        // A fresh transaction is begun on every click, and only the two tab branches commit it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.tvData://个人资料
                tvData.setTextColor(getResources().getColor(R.color.main_color));
                tvVideo.setTextColor(getResources().getColor(R.color.black));
                initPersonDataFragment();
                break;
            case R.id.tvVideo:
                tvVideo.setTextColor(getResources().getColor(R.color.main_color));
                tvData.setTextColor(getResources().getColor(R.color.black));
                initPersonVideoFragment();
                break;
            case R.id.imgMore: {//主页面更多按钮  举报用户
                // The sheet has one item, so the position 0 check below matches only the report
                // action.
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(HnPersonalMainPageActivity.this, new String[]{"举报该用户"}, null);
                actionSheetDialog.isTitleShow(false);
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view1, int position, long id) {
                        if (position == 0) {
                            // The result comes back through requestSuccess with type
                            // "report_user".
                            hnVideoDetailBiz.reportUser(uid, "jubao");
                            actionSheetDialog.dismiss();
                        }
                    }
                });
                actionSheetDialog.show();
                break;
            }
            case R.id.v_statusbar:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Hides both fragments, then adds the data fragment on first use or shows it afterwards, so
     * only one fragment is visible in mainFrameLayout.
     */
    private void initPersonDataFragment() {
        hideFragment(fragmentTransaction);
        if (personalDataFragment == null) {
            personalDataFragment = new HnPersonalDataFragment();
            fragmentTransaction.add(R.id.mainFrameLayout, personalDataFragment);
        } else {
            fragmentTransaction.show(personalDataFragment);
        }
        fragmentTransaction.commit();
    }

    private void initPersonVideoFragment() {
        hideFragment(fragmentTransaction);
        if (personalVideoFragment == null) {
            personalVideoFragment = new HnPersonalVideoFragment();
            fragmentTransaction.add(R.id.mainFrameLayout, personalVideoFragment);
        } else {
            fragmentTransaction.show(personalVideoFragment);
        }
        // The uid is passed again on every switch, after the fragment has been added or shown.
        personalVideoFragment.setUid(uid);
        fragmentTransaction.commit();
    }

    /**
     * Hides only the fragments that have already been created, since a null fragment has never
     * been added.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (null != personalDataFragment) {
            fragmentTransaction.hide(personalDataFragment);
        }

        if (null != personalVideoFragment) {
            fragmentTransaction.hide(personalVideoFragment);
        }
    }

    /**
     * Every resume resets the view to the data tab, so coming back to this screen always shows the
     * data fragment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvData.setTextColor(getResources().getColor(R.color.main_color));
        tvVideo.setTextColor(getResources().getColor(R.color.black));
        // Begins the transaction that initPersonDataFragment commits, because that method does not
        // begin one itself.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        initPersonDataFragment();
    }


    /**
     * Maps the scroll offset y to title opacity: fully transparent at the top, linear up to
     * titleBarHeight, and opaque past it.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            tvTitle.setBackgroundColor(Color.argb((int) 0, 0, 0, 0));
            tvTitle.setTextColor(Color.argb((int) 0, 0, 0, 0));
        } else if (y > 0 && y <= titleBarHeight) {
            // Example: titleBarHeight 200 and y 50 give scale 0.25 and alpha 63.75, which is cast
            // down to 63.
            float scale = (float) y / titleBarHeight;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            tvTitle.setBackgroundColor(Color.argb((int) alpha, 0x90, 0x97, 0XA6));
        } else {
            // Past the header, both the background and the text are forced opaque.
            tvTitle.setBackgroundColor(Color.argb((int) 255, 0x90, 0x97, 0XA6));
            tvTitle.setTextColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    /**
     * Shows one loading indicator for requests from either helper, and requestSuccess and
     * requestFail both clear it with done().
     */
    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    /**
     * Dispatches on type: "personal_mainpage" fills the header and data fragment, and
     * "report_user" shows the server message.
     */
    @Override
    public void requestSuccess(String type, String msg, Object o) {
        done();
        if ("personal_mainpage".equals(type)) {
            HnPersonalMainPageInfoModel personalMainPageInfoModel = (HnPersonalMainPageInfoModel) o;
            // The header is filled only when the payload, its data object, user_handel and
            // user_info are all present, and otherwise nothing changes.
            if (null != personalMainPageInfoModel && null != personalMainPageInfoModel.getD() &&
                    null != personalMainPageInfoModel.getD().getUser_handel() &&
                    null != personalMainPageInfoModel.getD().getUser_info()) {
                Glide.with(HnPersonalMainPageActivity.this).load(personalMainPageInfoModel.getD()
                        .getUser_info().getAvatar()).into(imgBackGround);
                tvNickName.setText(personalMainPageInfoModel.getD().getUser_info().getNick());
                tvUserId.setText("直播号 " + personalMainPageInfoModel.getD().getUser_info().getUid());
                tvFollowCount.setText("关注 " + personalMainPageInfoModel.getD().getUser_info().getFollow_count());
                tvFansCount.setText("粉丝 " + personalMainPageInfoModel.getD().getUser_info().getFans_count());
                String sendCoin = personalMainPageInfoModel.getD().getUser_info().getSend_coin();
                //送出
                if (!TextUtils.isEmpty(sendCoin)) {
                    // The empty check above means Long.valueOf never receives an empty or null
                    // string here.
                    long send_dot = Long.valueOf(sendCoin);
                    // The test is strictly greater than, so exactly 10000 is shown as the raw
                    // string, while 25000 takes the 万 branch with HnUtils.setDataDigit formatting
                    // the number.
                    if (send_dot > 10000) {
                        String data = HnUtils.setDataDigit(send_dot);

                        tvSendUpiao.setText("送出 " + data + "万");
                    } else {
                        tvSendUpiao.setText("送出 " + sendCoin);
                    }
                }
                String get_dot = personalMainPageInfoModel.getD().getUser_info().getGet_dot();
                if (!TextUtils.isEmpty(get_dot)) {
                    long getDot = Long.valueOf(get_dot);
                    // Uses the same 10000 threshold and formatting as the sent-coin count above.
                    if (getDot > 10000) {
                        String data = HnUtils.setDataDigit(getDot);
                        tvUpiao.setText("红豆 " + data + "万");
                    } else {
                        tvUpiao.setText("红豆 " + get_dot);
                    }
                }
                // personalDataFragment is created by initPersonDataFragment, which onResume calls
                // on every resume.
                personalDataFragment.setData(personalMainPageInfoModel.getD());
            }
        } else if ("report_user".equals(type)) {
            //举报用户
            HnReportUserMode reportUserMode = (HnReportUserMode) o;
            HnToastUtils.showCenterToast(reportUserMode.getM());
        }


    }

    /**
     * Every failure clears the loading indicator and shows the message, whichever request it came
     * from.
     */
    @Override
    public void requestFail(String type, int errId, String msg) {
        done();
        HnToastUtils.showCenterToast(msg);
    }
}
