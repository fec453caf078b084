/*
 * Sets up a live broadcast before it starts: free or paid viewing, a cover upload, a title, two
 * price fields and the user's city. Clicks, radio changes, location callbacks and EventBus events
 * write the shared fields choose_type, imgUrl, cityAddress and isUserClick. The start button hands
 * these to HnBeforeLiveSettingBiz. Request and upload results come back through this activity's
 * listener methods, and each of them first returns if rlTopCon is null. A successful start-live
 * response is routed to the anchor screen, and then this activity finishes.
 */
package com.selvitec.xyhlive.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.manager.HnAppManager;
import com.hn.library.tx.HnFileUploadClicent;
import com.hn.library.tx.HnFileUploadStateListener;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.model.HnStartLiveModel;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.live.HnBeforeLiveSettingBiz;
import com.selvitec.xyhlive.utils.HnLocationBiz;
import com.selvitec.xyhlive.widget.dialog.HnLocationSwitchDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 开播界面
 */
public class HnBeforeLiveSettingActivity extends BaseActivity implements HnLocationBiz.OnLocationListener, RadioGroup.OnCheckedChangeListener, BaseRequestStateListener, HnFileUploadStateListener {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_top_con)
    RelativeLayout rlTopCon;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.fiv_add_cover)
    FrescoImageView fivAddCover;
    @BindView(R.id.ll_midd)
    LinearLayout llMidd;
    @BindView(R.id.rb_fres)
    RadioButton rbFres;
    @BindView(R.id.rb_money)
    RadioButton rbMoney;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_type_choose_bg)
    LinearLayout llTypeChooseBg;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.et_moeny_1)
    EditText etMoeny1;
    @BindView(R.id.et_moeny_2)
    EditText etMoeny2;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.tv_ticket_hint)
    TextView tvTicketHint;
    @BindView(R.id.tv_vip_hint)
    TextView tvVipHint;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.checkBoxRecord)
    CheckBox checkBoxRecord;


    private String TAG = "HnBeforeLiveSettingActivity";
    private static final int REQUEST_LOCATION = 1;
    private HnLocationBiz mHnLocationBiz;
    private String cityAddress;
    private HnBeforeLiveSettingBiz mHnBeforeLiveSettingBiz;
    /**
     * Viewing mode sent with the start request and as the live_type extra. It is 0 while the free
     * radio is checked, otherwise 1, 2 or 3 from whichever of the three option images was tapped
     * last.
     */
    private int choose_type = 0;//0.免费直播1.付费观看直播
    HnStartLiveModel hnStartLiveModel;
    /**
     * Stays null until an upload succeeds. It is sent with the start request and is also written
     * onto the returned live model as its cover.
     */
    private String imgUrl; //封面上传成功后图片的链接
    private HnFileUploadClicent mHnFileUploadClicent;
    /**
     * True only while a user-started relocation is pending. It makes onLocationSuccess show the
     * switch dialog instead of applying the result, and it is cleared on failure or on a "Resset"
     * event.
     */
    private boolean isUserClick = false;

    @OnClick({R.id.tv_city, R.id.iv_close, R.id.tv_start, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.fiv_add_cover})
    public void onClick(View view) {
        // The keyboard is hidden for all three inputs first, whatever view was clicked.
        HnUtils.hideSoftInputFrom(this, etMoeny1, etMoeny2, tvTitle);
        switch (view.getId()) {
            case R.id.fiv_add_cover:
                mHnBeforeLiveSettingBiz.uploadPicFile(mHnFileUploadClicent, this);
                break;
            case R.id.tv_city:
                //切换城市
                isUserClick = true;
                // Marks the coming location result as user-initiated, so it is confirmed through
                // the switch dialog rather than applied directly.
                mHnLocationBiz.startLocation(this);
                break;
            case R.id.iv_close:
                //关闭界面
                HnAppManager.getInstance().finishActivity();
                break;
            // Each option image sets choose_type to its own number and gives only itself
            // select_confirm, so exactly one option looks selected.
            case R.id.iv_pic1:
                choose_type = 1;
                ivPic1.setBackgroundResource(R.drawable.select_confirm);
                ivPic2.setBackgroundResource(R.drawable.select_def);
                ivPic3.setBackgroundResource(R.drawable.select_def);
                break;
            case R.id.iv_pic2:
                choose_type = 2;
                ivPic1.setBackgroundResource(R.drawable.select_def);
                ivPic2.setBackgroundResource(R.drawable.select_confirm);
                ivPic3.setBackgroundResource(R.drawable.select_def);
                break;
            case R.id.iv_pic3:
                choose_type = 3;
                ivPic1.setBackgroundResource(R.drawable.select_def);
                ivPic2.setBackgroundResource(R.drawable.select_def);
                ivPic3.setBackgroundResource(R.drawable.select_confirm);
                break;
            case R.id.tv_start:
                // Title and both prices are read untrimmed, and all checking is left to
                // requestToStartLive. cityAddress is still null if no location has been applied
                // yet.
                String title = tvTitle.getText().toString();
                String money1 = etMoeny1.getText().toString();
                String money2 = etMoeny2.getText().toString();
                mHnBeforeLiveSettingBiz.requestToStartLive(imgUrl, title, choose_type, money1, money2, cityAddress);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_before_live;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
        initLocation();
    }

    /**
     * Registers on EventBus (undone in onDestroy) and starts in free mode with the paid panel
     * hidden. It also wires the biz to report back through this activity's request listener
     * methods.
     */
    private void initView() {
        setShowTitleBar(false);
        EventBus.getDefault().register(this);
        choose_type = 0;
        llTypeChooseBg.setVisibility(View.GONE);
        rgType.setOnCheckedChangeListener(this);
        mHnBeforeLiveSettingBiz = new HnBeforeLiveSettingBiz(this);
        mHnBeforeLiveSettingBiz.setBaseRequestStateListener(this);
        mHnFileUploadClicent = new HnFileUploadClicent(this);
        // Viewing time comes from preferences, with "10" as the default, and the same value fills
        // the placeholder of all three hint templates.
        String viewingTime = HnPrefUtils.getString("Ree_Viewing_Time", "10");
        String timeHint = String.format(getResources().getString(R.string.time_hint), viewingTime);
        tvTimeHint.setText(timeHint);
        String ticketHint = String.format(getResources().getString(R.string.tickets_hinr), viewingTime);
        tvTicketHint.setText(ticketHint);
        String vipHint = String.format(getResources().getString(R.string.vip_hint1), viewingTime);
        tvVipHint.setText(vipHint);
        textView5.setText(HnUtils.getCoin());
        textView6.setText(HnUtils.getCoin());
        // The global record flag on HnLiveUrl is reset so each visit starts unrecorded. From then
        // on the checkbox mirrors its checked state into that flag.
        HnLiveUrl.ifRecordLive = false;
        checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                HnLiveUrl.ifRecordLive = b;
            }
        });
    }

    private void initLocation() {
        //定位：没有定位权限时先申请，允许后在 onRequestPermissionsResult 里定位
        mHnLocationBiz = new HnLocationBiz(getApplicationContext());
        // The location helper is created before the permission check because
        // onRequestPermissionsResult also calls startLocation on it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mHnLocationBiz.startLocation(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 未允许时 startLocation 按没有定位权限回调失败
        if (requestCode == REQUEST_LOCATION) mHnLocationBiz.startLocation(this);
    }

    /**
     * Choosing paid always resets to the first option (choose_type 1, first image highlighted) and
     * clears both price fields, so old prices never carry over. Choosing free only hides the paid
     * panel and leaves any typed prices in place.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_fres) {
            choose_type = 0;
            llTypeChooseBg.setVisibility(View.GONE);
        } else if (i == R.id.rb_money) {
            choose_type = 1;
            ivPic1.setBackgroundResource(R.drawable.select_confirm);
            ivPic2.setBackgroundResource(R.drawable.select_def);
            ivPic3.setBackgroundResource(R.drawable.select_def);
            llTypeChooseBg.setVisibility(View.VISIBLE);
            etMoeny1.setText("");
            etMoeny2.setText("");
        }
    }

    /**
     * Drops the last character of the province if it contains 省, and of the city if it contains 市,
     * so X省 and Y市 become X and Y. A user-started lookup then asks through HnLocationSwitchDialog,
     * while the automatic lookup from initLocation is applied at once.
     */
    @Override
    public void onLocationSuccess(String province, String city, String district, String street,String address) {
        if (province.contains("省")) {
            province = province.substring(0, province.length() - 1);
        }
        if (city.contains("市")) {
            city = city.substring(0, city.length() - 1);
        }
        if (isUserClick) {
            HnLocationSwitchDialog.getInstance(province, city).show(getSupportFragmentManager(), "HnLocationSwitchDialog");
        } else {
            updateLocation(province, city);
        }
    }

    @Override
    public void onLocationFail(String errorMsg, int errorCode) {
        // Logs and toasts the failure, and clears isUserClick so the next successful result is
        // applied directly.
        HnLogUtils.i(TAG, "定位错误码：" + errorCode + "错误信息：" + errorMsg);
        HnToastUtils.showToastShort(getResources().getString(R.string.loca_fail));
        isUserClick = false;
    }

    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String requestName, String tag, Object response) {
        // rlTopCon is null once unbind has cleared the views, so this return keeps a late response
        // from touching dialogs or views.
        if (rlTopCon == null) return;
        done();
        // For start_live, the cover URL and trimmed title are set on the returned live model,
        // which is then parcelled with choose_type and routed to /live/HnAnchorActivity. If the
        // response or its payload is null, the screen stays open with only the loading dialog
        // dismissed.
        if ("start_live".equals(requestName)) {
            hnStartLiveModel = (HnStartLiveModel) response;
            if (hnStartLiveModel != null && hnStartLiveModel.getD() != null) {
                hnStartLiveModel.getD().getLive().setLive_cover(imgUrl);
                hnStartLiveModel.getD().getLive().setLive_title(tvTitle.getText().toString().trim());
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", hnStartLiveModel.getD());
                bundle.putInt("live_type", choose_type);
                ARouter.getInstance().build("/live/HnAnchorActivity").with(bundle).navigation();
                finish();
            }
        } else if ("start_record_live".equals(requestName)) {

        }
    }

    @Override
    public void requestFail(String requestName, int status, String error) {
        if (rlTopCon == null) return;
        done();
        if ("start_live".equals(requestName)) {
            // Status 201 on start_live opens the ban dialog with the server message, and any other
            // status just toasts it. Failures of other requests only dismiss the loading dialog.
            if (status == 201) {
                mHnBeforeLiveSettingBiz.showBanDialog(error);
            } else {
                HnToastUtils.showToastShort(error);
            }

        }
    }

    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        // Switch_Location carries the province in getObj and the city in getOtherObj, and both are
        // cast to String. Resset only clears isUserClick. Null beans and other event types are
        // ignored.
        if (bean != null) {
            if ("Switch_Location".equals(bean.getType())) {
                updateLocation((String) bean.getObj(), (String) bean.getOtherObj());
            } else if ("Resset".equals(bean.getType())) {
                isUserClick = false;
            }
        }
    }

    /**
     * cityAddress is the plain concatenation sent with the start request, while the label re-adds
     * 市. For example, province X and city Y give cityAddress "XY" and the label "Y市".
     */
    private void updateLocation(String province, String city) {
        cityAddress = province + city;
        tvCity.setText(city + "市");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initView and stops location updates. The null
        // check covers the case where the helper was never created.
        EventBus.getDefault().unregister(this);
        if (mHnLocationBiz != null) {
            mHnLocationBiz.closeLocation();
        }
    }

    @Override
    public void onUploading() {
        // Uploads reuse the same loading dialog as network requests, and the upload failure and
        // success callbacks dismiss it.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void onUpoloadFail(int errCode, String errMsg, String imageId) {
        if (rlTopCon == null) return;
        done();
        // A failed upload only reports the error. imgUrl keeps any earlier successful value, so
        // the last good cover is still sent.
        HnToastUtils.showToastShort(errMsg);
    }

    @Override
    public void onUploadSuccess(int requestCode, String imageUrl, Object responseContent, String tag) {
        if (rlTopCon == null) return;
        done();
        // The returned URL is stored for the start request even if empty, but it is previewed in
        // the cover view only when non-empty.
        this.imgUrl = imageUrl;
        if (!TextUtils.isEmpty(this.imgUrl)) {
            fivAddCover.setImageURI(Uri.parse(this.imgUrl));
        }

    }
}
