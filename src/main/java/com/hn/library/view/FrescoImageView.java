package com.hn.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 网络图片 ImageView：http(s) 与本地文件用 Glide 加载；"res:///资源id"（或 "res://包名/资源id"）直接显示资源。
 * XML 里设置的 src 作为占位图和空地址时的图片。
 */
public class FrescoImageView extends AppCompatImageView {
    /**
     * Taken from the drawable set through XML attributes. The one-argument constructor leaves it
     * null, so an empty address then clears the image.
     */
    private Drawable mPlaceholder;
    private String mUrl;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlaceholder = getDrawable();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlaceholder = getDrawable();
    }

    /**
     * 最近一次设置的地址。
     */
    public String getUrl() {
        return mUrl;
    }

    public void setImageURI(String url) {
        mUrl = url;
        if (TextUtils.isEmpty(url)) {
            clearLoad();
            setImageDrawable(mPlaceholder);
            return;
        }
        if (url.startsWith("res://")) {
            clearLoad();
            try {
                setImageResource(Integer.parseInt(Uri.parse(url).getLastPathSegment()));
            } catch (RuntimeException e) {
                setImageDrawable(mPlaceholder);
            }
            return;
        }
        // The application context ties the Glide request to the app's lifecycle rather than to an
        // activity's.
        Context context = getContext().getApplicationContext() != null ? getContext().getApplicationContext() : getContext();
        try {
            // SOURCE caches the original download on disk. dontAnimate shows the result without a
            // cross-fade from the placeholder.
            Glide.with(context).load(url).placeholder(mPlaceholder).error(mPlaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(this);
        } catch (RuntimeException e) {
            setImageDrawable(mPlaceholder);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            setImageURI((String) null);
            return;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "res".equals(scheme) || "file".equals(scheme)) {
            setImageURI(uri.toString());
        } else {
            clearLoad();
            mUrl = uri.toString();
            super.setImageURI(uri);
        }
    }

    private void clearLoad() {
        try {
            Glide.clear(this);
        } catch (RuntimeException ignored) {
        }
    }
}
