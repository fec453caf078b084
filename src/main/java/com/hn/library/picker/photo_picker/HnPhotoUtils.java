/*
 * Image helpers: one writes a Bitmap to a JPEG in the app cache, the other decodes a Bitmap from a
 * content Uri. Both close any stream they opened and return null on most failures.
 */
package com.hn.library.picker.photo_picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.hn.library.HnBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具。
 */
public class HnPhotoUtils {

    /**
     * 把 Bitmap 存成 JPEG 文件（应用缓存目录下的 images/name.jpg），失败返回 null。
     */
    public static File bitmapToFile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        Context context = HnBaseApplication.getContext();
        // Uses the external cache dir, or the internal cache when getExternalCacheDir returns
        // null. The images subfolder is created if it is missing, and null is returned if that
        // fails.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A null or empty name is replaced by the current time in milliseconds. FileOutputStream
        // overwrites an existing file of the same name.
        File file = new File(dir, (TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 of 100. A false return from compress gives null instead of the
            // file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 从 Uri 读出 Bitmap，失败返回 null。
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws FileNotFoundException {
        if (context == null || uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream throws FileNotFoundException when the Uri cannot be opened. That
            // exception is rethrown to the caller, while any other exception gives null.
            // decodeStream returns null for data it cannot decode.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
