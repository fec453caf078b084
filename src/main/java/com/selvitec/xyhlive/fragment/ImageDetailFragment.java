/*
 * Shows one image URL full screen with pinch zoom. newInstance stores the URL in the arguments,
 * onCreate reads it back, onCreateView attaches a PhotoViewAttacher whose tap closes the activity,
 * and onActivityCreated loads the image with Glide. After a successful load, a long press opens a
 * popup whose save button downloads the URL again with Volley and writes the bitmap to the
 * gallery.
 */
package com.selvitec.xyhlive.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hn.library.utils.ToastUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.utils.BmpUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment implements View.OnClickListener {

    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;
    private PopupWindow mpopupWindow;
    int count = 0;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the URL stays null, and that null is what gets handed to Glide.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo finishes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same mask drawable is used both while loading and on error.
        Glide.with(getActivity()).load(mImageUrl)
                .placeholder(R.drawable.mask)
                .error(R.drawable.mask)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, which then shows the
                        // error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The long-press menu is only attached once an image has loaded, so a
                        // failed load offers no save option.
                        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showPopupWindow();
                                return false;
                            }
                        });
                        // The attacher must recompute its zoom bounds for the new drawable, so the
                        // drawable is set on the view before Glide does it.
                        mImageView.setImageDrawable(resource);
                        mAttacher.update();
                        // Returning false still lets Glide set the resource on the view itself.
                        return false;
                    }
                }).into(mImageView);


    }

    @SuppressLint("NewApi")
    private void showPopupWindow() {
        // The content view is inflated again on each long press, while the window is created once
        // and reused.
        View view = View.inflate(getContext(), R.layout.popupwindow_save_internet_pic, null);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSave = (Button) view.findViewById(R.id.btnSave);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // A tap anywhere on the full-screen content outside the two buttons closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(getContext());
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is needed for outside touches to dismiss a PopupWindow on
            // older Android versions.
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(true);
        }
        mpopupWindow.setContentView(view);
        // The popup is anchored to the frameLayout view inside this fragment's layout, at the
        // bottom.
        mpopupWindow.showAtLocation((View) getView().findViewById(R.id.frameLayout), Gravity.BOTTOM, 0, 0);
        mpopupWindow.update();
    }

    private void dismissPopupWindow() {
        // Does nothing when the popup was never created or is already hidden.
        if (mpopupWindow != null && mpopupWindow.isShowing()) {
            mpopupWindow.dismiss();
        }
    }

    private void saveNetworkImage() {
        // A max width and height of 0 means Volley does not scale the image, and RGB_565 drops the
        // alpha channel to use two bytes per pixel.
        ImageRequest request = new ImageRequest(mImageUrl,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        BmpUtil.saveImageToGallery(getActivity(), bitmap);
                        // The popup closes only after a successful save. On a network error it
                        // stays open and a "network connection failed" toast is shown.
                        dismissPopupWindow();
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        }
        );

        // Each save creates its own request queue.
        Volley.newRequestQueue(getActivity()).add(request);
    }

    @Override
    public void onClick(View v) {
        // Handles only the two popup buttons, which showPopupWindow registers with this fragment
        // as listener.
        switch (v.getId()) {
            case R.id.btnCancel:
                dismissPopupWindow();
                break;
            case R.id.btnSave:
                saveNetworkImage();
                break;
        }
    }
}
