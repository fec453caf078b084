/*
 * Bottom sheet, built in code from three text rows, for picking an image from the camera or the
 * gallery. A choice starts the matching activity and hides the sheet. onActivityResult then turns
 * the result into a Bitmap, hands it with the Uri to OnImageCallBack and dismisses the fragment.
 * Camera results use the thumbnail Bitmap from the "data" extra; gallery results are decoded from
 * their Uri with downsampling.
 */
package com.selvitec.xyhlive.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.utils.HnToastUtils;

import java.io.InputStream;

/**
 * 选择图片（拍照 / 相册），取到后回调 Bitmap 和 Uri（拍照没有 Uri）
 */
public class HnEditHeaderDialog extends DialogFragment {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the camera
     * code also picks the wording of the error toast.
     */
    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_ALBUM = 0x102;
    /**
     * Longest side in pixels that decode aims for, reached by halving.
     */
    private static final int MAX_SIZE = 1080;

    public interface OnImageCallBack {
        void onImage(Bitmap bitmap, Uri uri);
    }

    /**
     * Must be set before a result arrives; without it the result is dropped and the dialog just
     * closes.
     */
    private OnImageCallBack mCallBack;

    public static HnEditHeaderDialog newInstance() {
        return new HnEditHeaderDialog();
    }

    public void setOnImageCallBack(OnImageCallBack callBack) {
        mCallBack = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        }));
        root.addView(item("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_ALBUM);
            }
        }));
        root.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width along the bottom edge, and as tall as the three rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        // 14dp of vertical padding, converted to pixels, gives each row its tap height.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** 对话框先隐藏，等选图结果回来再回调并关闭 */
    private void pick(Intent intent, int requestCode) {
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestCode);
            // Hidden rather than dismissed, so the fragment stays attached to receive the result.
            if (getDialog() != null) getDialog().hide();
        } catch (ActivityNotFoundException | SecurityException e) {
            HnToastUtils.showToastShort("无法打开" + (requestCode == REQUEST_CAMERA ? "相机" : "相册"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a null intent or a missing callback skips the callback, but the dialog
        // is still dismissed below.
        if (resultCode == Activity.RESULT_OK && data != null && mCallBack != null) {
            Bitmap bitmap = null;
            Uri uri = data.getData();
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // An image-capture intent without an output Uri returns a small Bitmap in this
                // extra.
                Object thumb = data.getExtras().get("data");
                if (thumb instanceof Bitmap) bitmap = (Bitmap) thumb;
            }
            // Gallery picks, and camera results with no thumbnail but a Uri, are decoded from the
            // Uri.
            if (bitmap == null && uri != null) bitmap = decode(uri);
            if (bitmap != null) mCallBack.onImage(bitmap, uri);
            else HnToastUtils.showToastShort("获取图片失败");
        }
        // The state-loss variant allows the dismiss even if the activity's state is already saved,
        // which can happen when results arrive before it resumes.
        dismissAllowingStateLoss();
    }

    /**
     * The first pass reads only the image size; the second decodes with a power-of-two
     * inSampleSize. Any failure, including an unreadable stream, returns null.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            int sample = 1;
            while (opts.outWidth / sample > MAX_SIZE || opts.outHeight / sample > MAX_SIZE) sample *= 2;
            // A fresh Options clears inJustDecodeBounds, so the second pass returns pixels.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
