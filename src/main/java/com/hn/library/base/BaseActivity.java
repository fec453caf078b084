/*
 * Sets up each screen in a fixed order: it picks the day or night theme, installs the shared frame
 * layout, looks up and colours the title-bar views, then inflates the subclass layout into the
 * content frame. After that it binds ButterKnife and calls onCreateNew and then getInitData. The
 * other methods are helpers for subclasses: title-bar visibility and text, one reusable progress
 * dialog, activity launching, forwarding states to loading and refresh layouts, and a fade-out
 * snapshot for a mode switch. onDestroy dismisses the dialog, unbinds views and unregisters from
 * HnAppManager.
 */
package com.hn.library.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.manager.HnAppManager;
import com.hn.library.refresh.PtrFrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类。页面 = 标题栏（返回、标题、右侧文字 mSubtitle、右侧图标 imgRight）+ 内容区，
 * getContentViewId() 的布局放进内容区，然后 ButterKnife 绑定，再依次调用 onCreateNew、getInitData。
 * 返回按钮和右侧控件默认隐藏。主题按日夜间模式取 DayTheme / NightTheme（存在时）。
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    /**
     * 当前是否日间模式（onCreate 时读取）。
     */
    public boolean mIsDay = true;
    public View mTitleBar;
    public ImageView mBack;
    public TextView mTitle;
    public TextView mSubtitle;
    public ImageView imgRight;
    protected FrameLayout mContentFrame;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    public abstract void onCreateNew(Bundle savedInstanceState);

    public abstract void getInitData();

    /**
     * 内容布局，0 表示没有。
     */
    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is read once here, so a later change only shows after the activity is
        // recreated.
        mIsDay = new DayNightHelper().isDay();
        // The style is looked up by name in the app package; 0 means no such style exists and the
        // current theme is kept. setTheme has to come before super.onCreate so the views are built
        // with it.
        int theme = getResources().getIdentifier(mIsDay ? "DayTheme" : "NightTheme", "style", getPackageName());
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        HnAppManager.getInstance().addActivity(this);
        // Called through super, so the frame layout is installed by the platform implementation
        // whatever a subclass does in its own setContentView.
        super.setContentView(R.layout.hn_lib_base_activity);
        mTitleBar = findViewById(R.id.hn_lib_title_bar);
        mBack = (ImageView) findViewById(R.id.hn_lib_back);
        mTitle = (TextView) findViewById(R.id.hn_lib_title);
        mSubtitle = (TextView) findViewById(R.id.hn_lib_subtitle);
        imgRight = (ImageView) findViewById(R.id.hn_lib_img_right);
        mContentFrame = (FrameLayout) findViewById(R.id.hn_lib_content);
        // Must follow the lookups above, which it uses, and relies on mIsDay set at the top of
        // onCreate.
        applyTitleBarColors();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getContentViewId() != 0) {
            // With attachToRoot true, the subclass layout becomes a child of mContentFrame.
            LayoutInflater.from(this).inflate(getContentViewId(), mContentFrame, true);
        }
        // Binding after the inflate is what lets bound fields reach views in the subclass layout.
        mUnbinder = ButterKnife.bind(this);
        onCreateNew(savedInstanceState);
        // getInitData runs after onCreateNew, so data loading can rely on views set up there.
        getInitData();
    }

    private void applyTitleBarColors() {
        // Day mode gives dark grey text on a white bar and night mode white text on a dark bar.
        // The back icon is tinted with the text colour using SRC_IN, which keeps only the icon's
        // shape.
        int text = mIsDay ? Color.parseColor("#333333") : Color.WHITE;
        mTitleBar.setBackgroundColor(mIsDay ? Color.WHITE : Color.parseColor("#2B2B33"));
        mTitle.setTextColor(text);
        mSubtitle.setTextColor(text);
        mBack.setColorFilter(text, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitle is null until onCreate looks it up, so an earlier setTitle only reaches the
        // framework title.
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setShowTitleBar(boolean show) {
        mTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowBack(boolean show) {
        mBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowSubTitle(boolean show) {
        mSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右侧文字并显示它。
     */
    public void setSubTitle(String subTitle) {
        mSubtitle.setText(subTitle);
        // Unlike setShowSubTitle, this always makes the view visible, even for an empty string.
        mSubtitle.setVisibility(View.VISIBLE);
    }

    public void setSubTitle(int resId) {
        setSubTitle(getString(resId));
    }

    public void setShowRightImg(boolean show) {
        imgRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示进度对话框（已显示时只更新文字）。
     */
    public void showDoing(String msg, DialogInterface.OnCancelListener cancelListener) {
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused; touches outside it do not cancel it, but
        // cancelable is left at its default.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty message falls back to the hn_lib_doing string.
        mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? getString(R.string.hn_lib_doing) : msg);
        // Replaced on each call, so passing null removes a listener set by an earlier call.
        mProgressDialog.setOnCancelListener(cancelListener);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 关闭进度对话框。
     */
    public void done() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Dismiss exceptions are swallowed, so done can run from onDestroy or after the window
            // is gone without throwing.
            try {
                mProgressDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public boolean isDoing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置加载布局状态（0 成功、1 空、2 出错、3 无网络、4 加载中）。
     */
    public void setLoadViewState(int state, HnLoadingLayout loadingLayout) {
        // A null layout is ignored, so callers can pass an optional view.
        if (loadingLayout != null) {
            loadingLayout.setStatus(state);
        }
    }

    /**
     * 结束下拉刷新 / 上拉加载。
     */
    public void closeRefresh(PtrFrameLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 切换日夜间时的过渡：当前画面截图盖在最上面并淡出。
     */
    public void showAnimation() {
        final View decor = getWindow().getDecorView();
        // Needs a laid-out decor view that can hold children; before the first layout its width
        // and height are 0 and nothing happens.
        if (!(decor instanceof ViewGroup) || decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap;
        try {
            // ARGB_8888 takes 4 bytes per pixel: a 1080 × 1920 window needs 1080 × 1920 × 4 =
            // 8,294,400 bytes, about 7.9 MB, so an OutOfMemoryError just skips the effect.
            bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
        } catch (RuntimeException | OutOfMemoryError e) {
            return;
        }
        final ImageView cover = new ImageView(this);
        cover.setImageBitmap(bitmap);
        ((ViewGroup) decor).addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The cover, added last so it draws over the window, fades to transparent over 300 ms and
        // is then removed from the decor view.
        cover.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) decor).removeView(cover);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, then drops it so nothing keeps a
        // reference to this activity through it.
        done();
        mProgressDialog = null;
        if (mUnbinder != null) {
            try {
                // A repeated unbind throws IllegalStateException; it is ignored and the binder is
                // cleared either way.
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
            mUnbinder = null;
        }
        HnAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
