/*
 * Gathers image helpers: QR code rendering, bitmap saving and a full-screen pager for a list of
 * image URLs. All three save entry points funnel into the private save method, which picks PNG or
 * JPEG from the file name and triggers a media scan only when handed a context. imageBrower packs
 * the URLs and a start index into an Intent that ImagePagerActivity reads back under the same two
 * keys. The gallery save and imageBrower are static; the album, private-folder and QR methods need
 * an instance.
 */
package com.selvitec.xyhlive.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hn.library.utils.HnToastUtils;
import com.selvitec.xyhlive.fragment.ImageDetailFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

/**
 * 图片工具：二维码生成、保存到相册/私有目录、大图浏览
 */
public class BmpUtil {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /** 打开大图浏览（左右滑动，单击关闭） */
    public static void imageBrower(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        // Starting an Activity from a non-Activity context such as the Application or a Service
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 保存到系统相册 Pictures/XYHLive，并提示结果 */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The timestamp name ends in .jpg, so save picks JPEG, and a context is passed, so the
        // file is scanned into the gallery.
        String path = save(context, bitmap, new File(dir, "XYHLive"), System.currentTimeMillis() + ".jpg");
        HnToastUtils.showToastShort(path != null ? "已保存到相册" : "保存失败");
    }

    /**
     * 保存到 DCIM/albumName/fileName 并通知相册扫描
     *
     * @return 保存的绝对路径，失败为 null
     */
    public String saveImageToSystemAlbum(Context context, Bitmap bitmap, String albumName, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), albumName);
        return save(context, bitmap, dir, fileName);
    }

    /** 保存到应用私有目录 files/folderName/fileName */
    public String saveImageToInsidefile(Context context, Bitmap bitmap, String folderName, String fileName) {
        // Passes a null context, so no media scan runs for files in app-private storage.
        return save(null, bitmap, new File(context.getFilesDir(), folderName), fileName);
    }

    /** 把文本生成二维码图片 */
    public Bitmap encodeAsBitmap(Context context, String content) {
        if (TextUtils.isEmpty(content)) return null;
        // 250 dp in pixels; e.g. density 3.0 gives a 750 by 750 bitmap, and the cast drops any
        // fraction.
        int size = (int) (250 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Row-major fill: cell (x, y) lands at index y * w + x, so with w = 750 the cell
                // (2, 1) is index 752.
                for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            // Empty content, an encoding failure or an invalid size all yield null, so callers
            // must check the result.
            return null;
        }
    }

    /** 写文件；context 不为空时通知媒体库扫描 */
    private static String save(Context context, Bitmap bitmap, File dir, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) return null;
        // mkdirs creates missing parents; if the folder is absent and cannot be made, the save
        // stops with null.
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, fileName);
        // Only a .png suffix, in any case, gives PNG; e.g. "a.PNG" is PNG while "a.webp" or "a" is
        // written as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            return null;
        }
        // Uses the application context because the scan runs asynchronously and may outlive the
        // caller's Activity.
        if (context != null) MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }

    /** 大图浏览页：ViewPager + ImageDetailFragment，底部显示 "当前/总数" */
    public static class ImagePagerActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to an empty list so the adapter's count is 0 instead of a
            // NullPointerException.
            final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS) != null
                    ? getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS) : new ArrayList<String>();
            int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            ViewPager pager = new ViewPager(this);
            // A ViewPager fed by a fragment adapter needs a view id to attach its fragments, and
            // this view, built in code, has none.
            pager.setId(View.generateViewId());
            root.addView(pager);
            final TextView indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            indicator.setPadding(0, 0, 0, (int) (20 * getResources().getDisplayMetrics().density));
            root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            setContentView(root);
            // FragmentStatePagerAdapter builds a fragment per page on demand and destroys
            // off-screen ones, keeping only their saved state.
            pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return ImageDetailFragment.newInstance(urls.get(position));
                }

                @Override
                public int getCount() {
                    return urls.size();
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + "/" + urls.size());
                }
            });
            if (urls.isEmpty()) return;
            // Clamps the start index into range: index 5 with 3 URLs becomes 2 and shows "3/3",
            // and -1 becomes 0.
            int current = Math.max(0, Math.min(index, urls.size() - 1));
            pager.setCurrentItem(current);
            // Set directly because selecting page 0 on a new pager fires no onPageSelected.
            indicator.setText((current + 1) + "/" + urls.size());
        }
    }
}
