// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.editor;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Spanned;

import com.android.volley.toolbox.ImageLoader;

import org.wordpress.android.util.helpers.MediaFile;
import org.wordpress.android.util.helpers.MediaGallery;

/**
 * 编辑器 Fragment 的基类。宿主 Activity 必须实现 {@link EditorFragmentListener}
 */
public abstract class EditorFragmentAbstract extends Fragment {

    /** 宿主 Activity 实现的回调 */
    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();
    }

    protected EditorFragmentListener mEditorFragmentListener;

    public abstract void setTitle(CharSequence text);

    public abstract void setContent(CharSequence text);

    public abstract CharSequence getTitle();

    public abstract CharSequence getContent();

    public abstract void appendMediaFile(MediaFile mediaFile, String imageUrl, ImageLoader imageLoader);

    public abstract void appendGallery(MediaGallery mediaGallery);

    public abstract void setUrlForVideoPressId(String videoPressId, String url, String posterUrl);

    public abstract boolean isUploadingMedia();

    public abstract boolean isActionInProgress();

    public abstract boolean hasFailedMediaUploads();

    public abstract void removeAllFailedMediaUploads();

    public abstract Spanned getSpannedContent();

    public abstract void setTitlePlaceholder(CharSequence text);

    public abstract void setContentPlaceholder(CharSequence text);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof EditorFragmentListener)) {
            throw new ClassCastException(context.toString() + " must implement EditorFragmentListener");
        }
        mEditorFragmentListener = (EditorFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEditorFragmentListener = null;
    }
}
