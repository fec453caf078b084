// Stand-in for CoordinatorTabLayout (cn.hugeterry.coordinatortablayout:coordinatortablayout:1.2.2): not served by a Maven registry in a fitting form; only the members this app calls.
package cn.hugeterry.coordinatortablayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.hugeterry.coordinatortablayout.listener.LoadHeaderImagesListener;

/**
 * CoordinatorLayout with a collapsing header (image and toolbar) above a TabLayout. The pager goes
 * in as a child with the app bar scrolling behaviour. On each tab selection the header image is
 * handed to the LoadHeaderImagesListener and the collapsed toolbar takes that tab's colour.
 * Needs an AppCompat theme, like the design widgets it uses.
 */
public class CoordinatorTabLayout extends CoordinatorLayout {

    private final ImageView mImageView;
    private final Toolbar mToolbar;
    private final TabLayout mTabLayout;
    private final CollapsingToolbarLayout mCollapsingToolbarLayout;
    private int[] mColorArray;
    private LoadHeaderImagesListener mLoadHeaderImagesListener;
    private boolean mTabListenerAdded;

    public CoordinatorTabLayout(Context context) {
        this(context, null);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        AppBarLayout appBar = new AppBarLayout(context);
        mCollapsingToolbarLayout = new CollapsingToolbarLayout(context);
        AppBarLayout.LayoutParams collapsingLp = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (250 * density));
        collapsingLp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CollapsingToolbarLayout.LayoutParams imageLp = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLp.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        mCollapsingToolbarLayout.addView(mImageView, imageLp);

        mToolbar = new Toolbar(context);
        CollapsingToolbarLayout.LayoutParams toolbarLp = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density));
        toolbarLp.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        mCollapsingToolbarLayout.addView(mToolbar, toolbarLp);
        appBar.addView(mCollapsingToolbarLayout, collapsingLp);

        mTabLayout = new TabLayout(context);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        appBar.addView(mTabLayout, new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // as the library does: the toolbar is the activity's action bar, so its options menu shows there
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        }
    }

    public CoordinatorTabLayout setTitle(String title) {
        mCollapsingToolbarLayout.setTitle(title);
        // through the action bar when the toolbar is one, so the activity's own title doesn't replace it later
        android.support.v7.app.ActionBar bar = getContext() instanceof AppCompatActivity ? ((AppCompatActivity) getContext()).getSupportActionBar() : null;
        if (bar != null) bar.setTitle(title);
        else mToolbar.setTitle(title);
        return this;
    }

    /** Shows a back arrow in the toolbar that finishes the hosting activity through onBackPressed. */
    public CoordinatorTabLayout setBackEnable(boolean canBack) {
        if (!canBack) {
            mToolbar.setNavigationIcon(null);
            mToolbar.setNavigationOnClickListener(null);
            return this;
        }
        mToolbar.setNavigationIcon(new BackArrow(getResources().getDisplayMetrics().density));
        mToolbar.setNavigationContentDescription("back");
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        return this;
    }

    public CoordinatorTabLayout setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return this;
    }

    public CoordinatorTabLayout setTabMode(int mode) {
        mTabLayout.setTabMode(mode);
        return this;
    }

    /** Colour resource ids, one per tab, used as the collapsed toolbar colour. */
    public CoordinatorTabLayout setContentScrimColorArray(int[] colorArray) {
        mColorArray = colorArray;
        return this;
    }

    public CoordinatorTabLayout setLoadHeaderImagesListener(LoadHeaderImagesListener listener) {
        mLoadHeaderImagesListener = listener;
        return this;
    }

    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
        if (!mTabListenerAdded) {
            mTabListenerAdded = true;
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showTab(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        TabLayout.Tab current = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        if (current != null) {
            showTab(current);
        }
        return this;
    }

    private void showTab(TabLayout.Tab tab) {
        if (mColorArray != null && tab.getPosition() >= 0 && tab.getPosition() < mColorArray.length) {
            mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(getContext(), mColorArray[tab.getPosition()]));
        }
        if (mLoadHeaderImagesListener != null) {
            mLoadHeaderImagesListener.loadHeaderImages(mImageView, tab);
        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /** A white left arrow drawn in code, for the toolbar's back button. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(float density) {
            size = (int) (24 * density);
            paint.setColor(0xffffffff);
            paint.setStrokeWidth(2 * density);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float l = getBounds().left + size * 0.2f, r = getBounds().left + size * 0.8f;
            float cy = getBounds().top + size / 2f, half = size * 0.3f;
            canvas.drawLine(l, cy, r, cy, paint);
            canvas.drawLine(l, cy, l + half, cy - half, paint);
            canvas.drawLine(l, cy, l + half, cy + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
