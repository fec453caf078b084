/*
 * Shows a centered app-update prompt whose settings travel through fragment arguments: newInstance
 * packs the download URL, update flag, change text and force flag into a Bundle, onCreate reads
 * them back, and onCreateDialog inflates the layout, fills it through initView and sizes the
 * window. When the force flag is "1" the dialog ignores outside touches and the back key and hides
 * the close icon. Clicking update shows a toast, sets a preference flag and starts a download
 * whose result is reported by toasts on the UI thread.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.utils.DownloadUtil;
import com.selvitec.xyhlive.utils.HnUiUtils;

/**
 * 更新
 */
@SuppressLint("NewApi")
public class HnUpGradeDialog extends DialogFragment implements View.OnClickListener {
    private TextView tvUpdate, tvContent;
    private Activity mActivity;
    private ImageView ivClose;
    private String mDownUrl;
    private boolean mShouldUpdata;
    private String updateContent;
    /**
     * Only the exact string "1" means forced; any other value, including null, leaves the dialog
     * dismissible.
     */
    private String isForceUpdate = "0";
    /**
     * Captured from getShowsDialog() in onCreateDialog; onClick calls dismiss() only when this is
     * true.
     */
    private boolean mShowsDialog;

    /**
     * Values go into the arguments Bundle rather than fields so onCreate can read them back when
     * the fragment is recreated.
     */
    public static HnUpGradeDialog newInstance(String downurl, boolean shouldUpdata, String updateContent, String isForceUpdate) {
        Bundle bundle = new Bundle();
        bundle.putString("downurl", downurl);
        bundle.putBoolean("shouldUpdata", shouldUpdata);
        bundle.putString("updateContent", updateContent);
        bundle.putString("isForceUpdate", isForceUpdate);
        HnUpGradeDialog dialog = new HnUpGradeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflating the view, reading the display width and posting download results with
        // runOnUiThread.
        mActivity = getActivity();
        Bundle arguments = getArguments();
        mDownUrl = arguments.getString("downurl");
        mShouldUpdata = arguments.getBoolean("shouldUpdata", false);
        updateContent = arguments.getString("updateContent");
        // Overwrites the "0" default; a missing key gives null, which every check treats as not
        // forced.
        isForceUpdate = arguments.getString("isForceUpdate");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = View.inflate(mActivity, R.layout.dialog_upgrade, null);
        mShowsDialog = getShowsDialog();
        // Must run before the force branch below because it assigns ivClose, which that branch
        // shows or hides.
        initView(inflate);
        Dialog alertDialog = new Dialog(mActivity, R.style.update_dialog_style);
        alertDialog.setContentView(inflate);
        if ("1".equals(isForceUpdate)) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes only the back key so the dialog stays open; every
                    // other key passes through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
            // INVISIBLE keeps the icon's layout space, and onClick also ignores the close id in
            // forced mode.
            ivClose.setVisibility(View.INVISIBLE);
        } else {
            alertDialog.setCanceledOnTouchOutside(true);
            ivClose.setVisibility(View.VISIBLE);
        }
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager windowManager = mActivity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // With a 1080 px wide display, 1080 × 0.75 gives 810.0F, which is cast to an 810 px dialog
        // width.
        int width = defaultDisplay.getWidth();
        float v = width * 0.75F;
        attributes.width = (int) v;
        window.setAttributes(attributes);
        return alertDialog;
    }

    private void initView(View inflate) {
        tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        tvUpdate = (TextView) inflate.findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(this);
        ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        //内容
        if (!mShouldUpdata) {
            tvContent.setText(HnUiUtils.getString(R.string.str_version_new));
        } else {
            if (TextUtils.isEmpty(updateContent)) {
                tvContent.setText(HnUiUtils.getString(R.string.str_version_new_upload));
            } else {
                HnLogUtils.i("mj", "更换之前:" + updateContent);
                // replaceAll takes a regex, but "<br>" has no metacharacters so it matches
                // literally; "a<br>b" becomes "a" and "b" on two lines.
                updateContent = updateContent.replaceAll("<br>", "\n");
                HnLogUtils.i("mj", "更换后:" + updateContent);
                tvContent.setText(updateContent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any view other than the close icon or update button does nothing.
            default:
                break;
            case R.id.iv_close:
                if (!"1".equals(isForceUpdate)) {
                    if (mShowsDialog) {
                        dismiss();
                    }
                }
                break;
            case R.id.tv_update:
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.str_start_download));
                // In forced mode the dialog stays open while the download runs.
                if (!"1".equals(isForceUpdate)) {
                    if (mShowsDialog) {
                        dismiss();
                    }
                }
                // Set before the URL check, so it is recorded even when no download starts.
                HnPrefUtils.setBoolean("isupdata", true);
                // A null or empty URL skips the download, though the start toast has already been
                // shown.
                if (!TextUtils.isEmpty(mDownUrl)) {
                    downloadAPK(mDownUrl);
                }
                break;
        }
    }

    private void downloadAPK(String DOWNLOADURL) {
        // Files go under "/XYHVideo/"; results are posted to the UI thread with runOnUiThread
        // before showing toasts.
        DownloadUtil.get().download(DOWNLOADURL, "/XYHVideo/", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HnToastUtils.showToastShort("已保存到SD卡的XYHVideo文件夹");
                    }
                });
            }

            // Progress is ignored, so the user sees only the start, success or failure toasts.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HnToastUtils.showToastShort("下载失败");
                    }
                });
            }
        });
    }
}
