/*
 * Shows an anchor's summary after a live broadcast ends. getInitData creates HnStopRecordLiveBiz
 * and then sends a GET request to /live/stopLive. On code 200 with a live_result, the screen fills
 * in the duration, viewer count, likes and earnings, and if HnLiveUrl.recordLiveId is non-empty it
 * asks the biz to stop recording. Other codes and request errors show a toast. The title bar is
 * hidden, and the close icon finishes the screen.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.util.HnLiveDateUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.live.anchorAuth.HnStopRecordLiveBiz;
import com.selvitec.xyhlive.model.HnStopLiveModel;
import com.selvitec.xyhlive.model.bean.HnStopLiveBean;

/**
 * Registers this screen under the route path, so ARouter can open it by that path.
 */
@Route(path = "/app/HnAnchorStopLiveActivity")
public class HnAnchorStopLiveActivity extends BaseActivity {
    @BindView(R.id.iv_close1)
    ImageView ivClose;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_people_number)
    TextView tvPeopleNumber;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_u_piao)
    TextView tvUPiao;
    private HnStopRecordLiveBiz mHnStopRecordLiveBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_stop_live;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
    }

    @Override
    public void getInitData() {
        // Created before the request is sent, because the success callback uses it.
        mHnStopRecordLiveBiz = new HnStopRecordLiveBiz(this);
        requestToExitAnchotLive();
    }

    /**
     * 获取主播退出直播结果
     */

    public void requestToExitAnchotLive() {
        HnHttpUtils.getRequest("/live/stopLive", null, TAG, new HnResponseHandler<HnStopLiveModel>(HnAnchorStopLiveActivity.this, HnStopLiveModel.class) {

            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    // When the data is missing, the method returns without a message: the views
                    // keep their layout text and no request is made to stop recording.
                    if (model.getD() == null || model.getD().getLive_result() == null) {
                        return;
                    }

                    updateUI(model.getD().getLive_result());
                    // recordLiveId is a static shared value; when it is empty, no stop-recording
                    // request is made.
                    if(!TextUtils.isEmpty(HnLiveUrl.recordLiveId)){
                        // 停止录制直播
                        mHnStopRecordLiveBiz.stopRecordLive(HnLiveUrl.recordLiveId);
                    }
                } else {
                    HnToastUtils.showToastShort(model.getMsg());
                }
            }

            @Override
            public void hnErr(int code, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 赋值
     *
     * @param liveResultBean
     */

    private void updateUI(HnStopLiveBean.LiveResultBean liveResultBean) {
        String liveTime1 = liveResultBean.getLive_time();

        if (!TextUtils.isEmpty(liveTime1)) {
            // live_time is parsed as a long and formatted by HnLiveDateUtils.getLiveTime; when it
            // is empty, the time view is left unchanged.
            String liveTime2 = HnLiveDateUtils.getLiveTime(Long.valueOf(liveTime1));
            tvLiveTime.setText(liveTime2);
        }

        int peopleCount = liveResultBean.getWatch_num();
        // Appending "" turns the int into a string; without it, setText(int) would treat the count
        // as a string resource id.
        tvPeopleNumber.setText(peopleCount + "");
        String zan = liveResultBean.getLike_num();
        tvZan.setText(zan);
        String uPiao = liveResultBean.getGet_dot();
        tvUPiao.setText(uPiao);
    }

    @OnClick(R.id.iv_close1)
    public void onClick() {
        HnAppManager.getInstance().finishActivity();

    }
}
