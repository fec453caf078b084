/*
 * Shows the user's avatar, nickname, gender and intro, and lets each be changed. The account data
 * comes either from the intent extras or from a user-info request, and it is kept in result for
 * updateUi() to render. Edits begin in onClick: a dialog opens, or for the avatar an upload
 * starts. Outcomes come back three ways: request callbacks keyed by a request-type string,
 * EventBus events that are registered in onCreateNew and unregistered in onDestroy, and upload
 * callbacks. The loading layout reflects request state, and when it is null after the views are
 * unbound, every callback returns early.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.userinfo.HnMineFragmentBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnUserInfoModel;
import com.selvitec.xyhlive.model.bean.HnUserInfoBean;
import com.selvitec.xyhlive.utils.HnUiUtils;
import com.selvitec.xyhlive.widget.dialog.EditIntroDialog;
import com.selvitec.xyhlive.widget.dialog.EditNickDialog;
import com.selvitec.xyhlive.widget.dialog.HnEditSexDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the biz's request results, reload taps from the loading layout, and file-upload
 * progress, all through the listener interfaces implemented here.
 */
public class HnEditInfoActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, HnFileUploadStateListener {
    @BindView(R.id.loading)
    HnLoadingLayout loading;
    @BindView(R.id.fiv_header)
    FrescoImageView fivHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.next_1)
    ImageView next1;
    @BindView(R.id.rl_nick)
    RelativeLayout rlNick;
    @BindView(R.id.tv_sex_f)
    TextView tvSexF;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.next_2)
    ImageView next2;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sig_f)
    TextView tvSigF;
    @BindView(R.id.tv_sig)
    TextView tvSig;
    @BindView(R.id.next_5)
    ImageView next5;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    //个人资料
    private HnMineFragmentBiz mHnMineFragmentBiz;
    /**
     * Must be non-null before updateUi() runs; it is set from the intent extras or from a
     * successful user_info response.
     */
    private HnUserInfoBean.AccountInfoBean result;
    //修改昵称弹窗
    private EditNickDialog mEditNickDialog;
    private HnEditSexDialog mSexDialog;
    //修改签名弹窗
    private EditIntroDialog mEditIntroDialog;

    /**
     * Created in onCreateNew and handed to the biz when the avatar is clicked.
     */
    private HnFileUploadClicent mHnFileUploadClicent;

    @OnClick({R.id.fiv_header, R.id.rl_nick, R.id.rl_sex, R.id.rl_signature})
    public void onClick(View view) {
        switch (view.getId()) {
            //修改头像
            case R.id.fiv_header:
                // The upload outcome is handled in onUploading, onUpoloadFail and onUploadSuccess
                // below.
                mHnMineFragmentBiz.updateHeader(mHnFileUploadClicent, this);
                break;
            //修改昵称
            case R.id.rl_nick:
                // The dialog is prefilled with the nickname currently displayed, so it opens with
                // what the user sees.
                mEditNickDialog = EditNickDialog.getInstance(tvNick.getText().toString());
                mEditNickDialog.show(getSupportFragmentManager(), "EditNickDialog");
                break;
            //修改性别
            case R.id.rl_sex:
                mSexDialog = HnEditSexDialog.newInstance();
                mSexDialog.show(getSupportFragmentManager(), "sex");
                break;
            //修改签名
            case R.id.rl_signature:
                // Prefilled with the displayed intro text.
                mEditIntroDialog = EditIntroDialog.getInstance(tvSig.getText().toString());
                mEditIntroDialog.show(getSupportFragmentManager(), "EditNickDialog");
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Status 4 holds until data arrives; it becomes 0 once the account is shown.
        loading.setStatus(4);
        loading.setOnReloadListener(this);
        setShowBack(true);
        setTitle(R.string.edit_user_info);

        // Pairs with the unregister in onDestroy; onEventBusCallBack is the subscriber method.
        EventBus.getDefault().register(this);

        mHnMineFragmentBiz = new HnMineFragmentBiz(this);
        // Routes this biz's requests to requesting, requestSuccess and requestFail on this
        // activity.
        mHnMineFragmentBiz.setBaseRequestStateListener(this);
        mHnFileUploadClicent = new HnFileUploadClicent(this);
    }

    @Override
    public void getInitData() {
        // Without extras, or without an account in them, the user info is requested.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An account passed in the extras is rendered directly, with no network request.
            result = extras.getParcelable(HnConstants.Intent.DATA);
            if (result != null) {
                loading.setStatus(0);
                updateUi();
            } else {
                mHnMineFragmentBiz.requestToUserInfo();
            }
        } else {
            mHnMineFragmentBiz.requestToUserInfo();
        }
    }

    @Override
    public void requesting() {
        // The progress display is closed by done() in both requestSuccess and requestFail.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requesType, String msg, Object listBean) {
        // The view binder's unbind() nulls loading, so a response that arrives after the views are
        // cleared is ignored here.
        if (loading == null) {
            return;
        }
        done();
        // Any successful response, including the save requests, resets the layout to status 0.
        if (loading.getStatus() != 0) {
            loading.setStatus(0);
        }
        if ("save_avator".equals(requesType)) {
            HnLogUtils.i(TAG, "头像成功上传到自己服务器");
        } else if ("user_info".equals(requesType)) {
            HnUserInfoModel model = (HnUserInfoModel) listBean;
            // A response without an account shows status 1 instead of rendering, so updateUi()
            // never sees a null result.
            if (model != null && model.getD() != null && model.getD().getAccount_info() != null) {
                result = model.getD().getAccount_info();
                updateUi();
            } else {
                loading.setStatus(1);
            }
        } else if ("save_nick".equals(requesType)) {
            String nickName = (String) listBean;
            tvNick.setText(nickName);
            // Other subscribers learn of the new nickname through the "Update_User_Nick" event;
            // the payload of save_nick is the nickname String.
            EventBus.getDefault().post(new EventBusBean(0, "Update_User_Nick", nickName));
        } else if ("save_intro".equals(requesType)) {
            String sig = (String) listBean;
            // An empty intro is neither shown nor broadcast, so the old text stays.
            if (!TextUtils.isEmpty(sig)) {
                tvSig.setText(sig);
                EventBus.getDefault().post(new EventBusBean(0, "Update_User_Intro", sig));
            }
        }
    }

    @Override
    public void requestFail(String requestType, int resultCode, String msg) {
        if (loading == null) {
            return;
        }
        done();
        if ("save_avator".equals(requestType)) {
            HnLogUtils.i(TAG, "头像上传到自己服务器失败");
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_fail));
        } else if ("user_info".equals(requestType)) {
            // A result code of 2 gives status 3, and any other failure gives status 2; a reload
            // from that layout comes back through onReload.
            if (2 == resultCode) {
                loading.setStatus(3);
            } else {
                loading.setStatus(2);
            }
        } else if ("save_nick".equals(requestType) || "save_intro".equals(requestType)) {
            // A failed save only shows the server's message, and the displayed value is left
            // unchanged.
            HnToastUtils.showToastShort(msg);
        }

    }

    /**
     * 设置界面
     */
    private void updateUi() {
        // Relies on result being non-null, which getInitData and requestSuccess ensure before
        // calling.
        String ava = result.getAvatar();
        fivHeader.setImageURI(ava);

        String nickName = result.getNick();
        tvNick.setText(nickName);

        String sex = result.getGender();
        // Any gender other than "1", including null or "0", shows "女".
        if ("1".equals(sex)) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        String sig = result.getIntro();
        // An empty intro leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(sig)) {
            tvSig.setText(sig);
        }
    }

    @Override
    public void onReload(View view) {
        // Repeats the same request that getInitData makes when no account was passed in.
        mHnMineFragmentBiz.requestToUserInfo();
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            //更新昵称
            if ("Sava_Nick".equals(eventBusBean.getType())) {
                String nickName = (String) eventBusBean.getObj();
                // An empty nickname is dropped without a request, whereas an intro below is sent
                // even when empty.
                if (TextUtils.isEmpty(nickName)) {
                    return;
                }
                mHnMineFragmentBiz.requestToSavaNick(nickName);
            } else if ("Sava_Intro".equals(eventBusBean.getType())) {
                //更新简介
                String intro = (String) eventBusBean.getObj();
                mHnMineFragmentBiz.requestToSavaIntro(intro);
            } else if ("Update_User_Sex".equals(eventBusBean.getType())) {
                //更新性别
                String sex = (String) eventBusBean.getObj();
                if ("1".equals(sex)) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUploading() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void onUpoloadFail(int clientRequesType, String msg, String errCode) {
        if (loading == null) {
            return;
        }
        done();
        HnToastUtils.showToastShort(msg);
    }

    @Override
    public void onUploadSuccess(int clientRequesType, String result, Object obj, String filePath) {
        // Same guard as in the request callbacks, for uploads that finish after the views are
        // unbound.
        if (loading == null) {
            return;
        }
        done();
        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
        // Shows the uploaded image address at once, then asks the biz to store it as the new
        // avatar.
        fivHeader.setImageURI(result);
        mHnMineFragmentBiz.requestToSavaHeader(result);
    }

}
