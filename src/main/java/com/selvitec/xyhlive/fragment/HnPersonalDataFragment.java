/*
 * Shows a user's profile details on a personal page: id, intro, gender, follow and fan counts, and
 * coins sent and received. The host calls setParam to store the user id and anchor id. initData
 * then builds an HnPersonalMainPageBiz, registers this fragment as its listener and requests the
 * profile with those ids. The response arrives in requestSuccess, which fills the bound text
 * views, while requestFail only shows a centred toast. setData stores a supplied bean and sends
 * the whole request again.
 */
package com.selvitec.xyhlive.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.mainpage.HnPersonalMainPageBiz;
import com.selvitec.xyhlive.model.HnPersonalMainPageInfoModel;
import com.selvitec.xyhlive.model.bean.HnPersonalMainPageInfoBean;

/**
 * 个人信息主页--资料页
 */
public class HnPersonalDataFragment extends BaseFragment implements BaseRequestStateListener {
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvFocusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.tvFansNumber)
    TextView tvFansNumber;
    @BindView(R.id.tvGetCoinNumber)
    TextView tvGetCoinNumber;
    @BindView(R.id.tvSendCoinNumber)
    TextView tvSendCoinNumber;
    /**
     * Created anew on every initData call, so each setData call replaces it with a fresh instance
     * that has this fragment as its listener.
     */
    private HnPersonalMainPageBiz personalMainPageBiz;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    /**
     * Both ids are read only by initData, so setParam has to run before initData or the request is
     * sent with null ids.
     */
    private String uid;
    private String mAnchorId;
    /**
     * Holds the latest profile: set by setData, then overwritten by the response payload on each
     * successful request.
     */
    HnPersonalMainPageInfoBean personalMainPageInfoBean;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Casts the host to BaseActivity; a host of any other type fails here with
        // ClassCastException.
        personalMainPageBiz = new HnPersonalMainPageBiz((BaseActivity) getActivity());
        personalMainPageBiz.setRegisterListener(this);
        personalMainPageBiz.requestPersonalInfo(uid, mAnchorId);
    }

    @Override
    public void requesting() {

    }


    /**
     * A null bean is ignored. A non-null one is kept and starts a new request, whose response then
     * replaces the stored bean.
     */
    public void setData(HnPersonalMainPageInfoBean infoBean){
        if (null!=infoBean){
            this.personalMainPageInfoBean=infoBean;
            initData();
        }
    }

    public void setParam(String id, String anchorId) {
        this.uid=id;
        this.mAnchorId=anchorId;
    }

    @Override
    public void requestSuccess(String controller, String method, Object t) {
        // The cast expects the biz to deliver an HnPersonalMainPageInfoModel; getD may give null,
        // which the checks below handle.
        HnPersonalMainPageInfoModel hnPersonalMainPageInfoModel = (HnPersonalMainPageInfoModel) t;
        personalMainPageInfoBean = hnPersonalMainPageInfoModel.getD();
        // Uid, follow, fans and both coin counts are filled whenever the response has user info; the
        // intro only when it is non-empty, otherwise the intro view keeps its previous text.
        if (null!=personalMainPageInfoBean&&null!=personalMainPageInfoBean.getUser_info()){
            if (!TextUtils.isEmpty(personalMainPageInfoBean.getUser_info().getIntro()))
                tvIntroduction.setText(personalMainPageInfoBean.getUser_info().getIntro()+"");
            tvUserId.setText(personalMainPageInfoBean.getUser_info().getUid());
            tvFocusNumber.setText(personalMainPageInfoBean.getUser_info().getFollow_count());
            tvFansNumber.setText(personalMainPageInfoBean.getUser_info().getFans_count());
            String sendCoin = personalMainPageInfoBean.getUser_info().getSend_coin();

            // Counts above 10000 go through HnUtils.setDataDigit and get the 万 suffix. A count of
            // 10000 or less is shown as is, so "9500" stays "9500". An empty string leaves the
            // view untouched, and a non-numeric one makes Long.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(sendCoin)){
                long sendCoinLong=Long.valueOf(sendCoin);
                if (sendCoinLong>10000){
                    sendCoin = HnUtils.setDataDigit(sendCoinLong);
                    tvSendCoinNumber.setText(sendCoin + "万");
                }else {
                    tvSendCoinNumber.setText(sendCoin);
                }
            }
            // The received count comes from get_dot and goes into the received-coin view, using
            // the same 10000 threshold and suffix rule as the sent count.
            String getDot = personalMainPageInfoBean.getUser_info().getGet_dot();
            if (!TextUtils.isEmpty(getDot)){
                long getDotLong=Long.valueOf(getDot);
                if (getDotLong>10000){
                    getDot=HnUtils.setDataDigit(getDotLong);
                    tvGetCoinNumber.setText(getDot+"万");
                }else {
                    tvGetCoinNumber.setText(getDot+"");
                }

            }

        }
        // Gender "1" shows 男 and "2" shows 女; any other or empty value leaves the view as it was.
        if (null!=personalMainPageInfoBean&&null!=personalMainPageInfoBean.getUser_info()&&!TextUtils.isEmpty(personalMainPageInfoBean.getUser_info().getGender())){
            if (personalMainPageInfoBean.getUser_info().getGender().equals("1")){
                tvGender.setText("男");
            }else if (personalMainPageInfoBean.getUser_info().getGender().equals("2")){
                tvGender.setText("女");
            }
        }
    }

    @Override
    public void requestFail(String controller, int code, String msg) {
        // Every failure shows the same network message, whatever the code or msg.
        HnToastUtils.showCenterToast("连接失败，请检查网络是否正常");
    }
}
