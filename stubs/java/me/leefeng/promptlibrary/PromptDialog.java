// Stand-in for promptlibrary (me.leefeng:promptlibrary:1.3.0): not served by a Maven registry in a fitting form; only the members this app calls.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small centred prompt. showLoading stays until dismiss or another show; showSuccess and
 * showError close by themselves after a second.
 */
public class PromptDialog {

    private static final long AUTO_DISMISS_MS = 1000;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog mDialog;
    private ProgressBar mProgress;
    private TextView mIcon;
    private TextView mText;

    public PromptDialog(Activity activity) {
        mActivity = activity;
    }

    public void showLoading(String msg) {
        show(null, msg, false);
    }

    public void showSuccess(String msg) {
        show("\u2714", msg, true);
    }

    public void showError(String msg) {
        show("\u2716", msg, true);
    }

    public void showInfo(String msg) {
        show("!", msg, true);
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /** The text currently shown, for checks. */
    public CharSequence getText() {
        return mText == null ? null : mText.getText();
    }

    private void show(String icon, String msg, boolean autoDismiss) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            build();
        }
        mHandler.removeCallbacks(mDismiss);
        mProgress.setVisibility(icon == null ? View.VISIBLE : View.GONE);
        mIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        mIcon.setText(icon);
        mText.setText(msg);
        mText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (autoDismiss) {
            mHandler.postDelayed(mDismiss, AUTO_DISMISS_MS);
        }
    }

    private void build() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(mActivity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        mProgress = new ProgressBar(mActivity);
        box.addView(mProgress);
        mIcon = new TextView(mActivity);
        mIcon.setTextColor(0xffffffff);
        mIcon.setTextSize(28);
        mIcon.setGravity(Gravity.CENTER);
        box.addView(mIcon);
        mText = new TextView(mActivity);
        mText.setTextColor(0xffffffff);
        mText.setGravity(Gravity.CENTER);
        mText.setPadding(0, pad / 2, 0, 0);
        box.addView(mText);

        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            window.setDimAmount(0f);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // the library's prompt is a view over the screen: back reaches the screen
        }
    }
}
