/*
 * Shows a QR code made from a string passed in the intent and lets the user save it to the system
 * album. onCreateNew sets up the title bar and the BmpUtil helper, getInitData encodes the string
 * under HnConstants.Intent.DATA into a bitmap and shows it, and the save button's click writes
 * that bitmap as a PNG. The bitmap field links the two steps: it stays null when no extras or an
 * empty string arrive, or when encoding fails, and then the save button does nothing.
 */
package com.selvitec.xyhlive.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.utils.BmpUtil;

/**
 * 文章。 二维码
 */
public class HnMyBitmapShowActivity extends BaseActivity {
    @BindView(R.id.iv_er_wei_ma)
    ImageView ivErWeiMa;
    @BindView(R.id.reg_longin_btn)
    TextView regLonginBtn;
    @BindView(R.id.activity_hn_my_bitmap_show)
    LinearLayout activityHnMyBitmapShow;
    private BmpUtil mBmpUtil;
    /**
     * The encoded QR bitmap, shared between getInitData, which creates it, and onClick, which
     * saves it; null until encoding succeeds.
     */
    private Bitmap bitmap;
    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_my_bitmap_show;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(true);
        setShowBack(true);
        setTitle(R.string.pay_er_wei_ma);
        mBmpUtil = new BmpUtil();
    }

    @Override
    public void getInitData() {
        // With no extras or an empty DATA string, no code is made and the image view is left as
        // the layout sets it.
        Bundle bundle = getIntent().getExtras();
        //生成二维码
        if (bundle != null) {
            String path = bundle.getString(HnConstants.Intent.DATA);
            if (!TextUtils.isEmpty(path)) {
                // The result is checked for null before use, so a failed encode leaves the view
                // unchanged.
                bitmap = mBmpUtil.encodeAsBitmap(HnMyBitmapShowActivity.this, path);
                if (bitmap != null) {
                    ivErWeiMa.setImageBitmap(bitmap);
                }
            }
        }
    }





    @OnClick(R.id.reg_longin_btn)
    public void onClick() {
        // Without a bitmap the click is ignored, with no message to the user.
        if (bitmap != null) {
            // Name from the MM_dd_HH_mm pattern: a save at 02:07 on 5 March gives 03_05_02_07.png.
            // Two saves in the same minute produce the same name.
            String url = mBmpUtil.saveImageToSystemAlbum(HnMyBitmapShowActivity.this, bitmap, "QRCode", HnDateUtils.getFormatDate("MM_dd_HH_mm") + ".png");
            // Success is judged only by a non-empty returned path; an empty result shows no
            // message at all.
            if (!TextUtils.isEmpty(url)) {
                HnToastUtils.showToastShort("保存成功");
            }
        }
    }

}
