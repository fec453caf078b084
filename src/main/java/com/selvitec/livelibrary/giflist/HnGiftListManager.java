/*
 * Every read and edit of the static catalogue runs under one shared lock through load(), which
 * fills it from prefs on first use, and each change is written back whole. dealGiftList replaces
 * the catalogue with the server's list, keeping a local path only where its source URL is
 * unchanged and the file still exists. The download methods start requests on the main thread,
 * store files under app storage, and record the paths back into the catalogue. Results go to this
 * instance's listener or, for a new list with no listener, out on EventBus.
 */
package com.selvitec.livelibrary.giflist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.utils.HnLogUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.selvitec.livelibrary.config.HnLiveConstants;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.event.HnLiveEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cz.msebera.android.httpclient.Header;

/**
 * 本地礼物目录：服务器礼物列表（/index/checkVersion 的 gift_list）连同已下载资源的本地路径，
 * 存在内存和 SharedPreferences（JSON）里，所有实例共用。
 * 大礼物的动画是 zip（animation 为 zip 地址），下载后解压成帧图片目录，本地路径为去掉 .zip 的目录。
 */
public class HnGiftListManager {
    private static final String TAG = "HnGiftListManager";
    private static final String PREFS = "live_gift_list";
    private static final String KEY = "gifts";
    /**
     * Static, so it guards sGifts across every instance.
     */
    private static final Object LOCK = new Object();
    /** 内存中的目录，null 表示还没从 prefs 读过 */
    private static ArrayList<GiftListBean> sGifts;

    private final Gson mGson = new Gson();
    /**
     * Used by runOnMain to post work to the main looper from other threads.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held per instance, unlike the shared catalogue.
     */
    private HnDonwloadGiftStateListener mListener;

    public void setHnDonwloadGiftStateListener(HnDonwloadGiftStateListener listener) {
        mListener = listener;
    }

    /**
     * 保存服务器给的列表（以它为准），保留地址未变的礼物已下载的本地文件，然后把
     * 全部（isGetAllList）或上架中的礼物交给监听者；没有监听者时广播 Update_Gift_List。
     */
    public void dealGiftList(Context context, ArrayList<GiftListBean> list, boolean isGetAllList) {
        // With a null context or list nothing is saved and no callback or event fires.
        if (context == null || list == null) return;
        ArrayList<GiftListBean> all;
        synchronized (LOCK) {
            // The catalogue as it was before this call, used only to carry over local paths.
            ArrayList<GiftListBean> old = load(context);
            ArrayList<GiftListBean> merged = new ArrayList<>();
            for (GiftListBean bean : list) {
                // Entries without an id are dropped.
                if (bean == null || TextUtils.isEmpty(bean.getGift_id())) continue;
                // Normalised before comparing, so a stored "" and an incoming flag like "1" both
                // compare as "".
                bean.setZipDownUrl(animationUrl(bean.getZipDownUrl()));
                GiftListBean before = find(old, bean.getGift_id());
                if (before != null) {
                    // Example: gift 5 keeps its downloaded static image only if the URL is
                    // unchanged and the file is still on disk. Otherwise the incoming bean keeps
                    // whatever local path it already holds.
                    if (same(before.getStaticGiftUrl(), bean.getStaticGiftUrl()) && exists(before.getStaticGiftLocalUrl()))
                        bean.setStaticGiftLocalUrl(before.getStaticGiftLocalUrl());
                    if (same(before.getDynamicGiftUrl(), bean.getDynamicGiftUrl()) && exists(before.getDynamicGiftLocalUrl()))
                        bean.setDynamicGiftLocalUrl(before.getDynamicGiftLocalUrl());
                    if (same(before.getZipDownUrl(), bean.getZipDownUrl()) && exists(before.getZipDownLocalUrl()))
                        bean.setZipDownLocalUrl(before.getZipDownLocalUrl());
                }
                // On duplicate ids the first occurrence wins.
                if (find(merged, bean.getGift_id()) == null) merged.add(bean);
            }
            // Gifts missing from the new list leave the catalogue; their files stay on disk.
            sGifts = merged;
            save(context);
            // Copied inside the lock so later changes to catalogue membership don't alter what the
            // listener receives; the bean objects are still shared.
            all = new ArrayList<>(merged);
        }
        HnLogUtils.i(TAG, "礼物列表已保存:" + all.size());
        if (mListener != null) {
            // The event path always carries the full list, whatever isGetAllList says.
            mListener.getGiftList(isGetAllList ? all : putaway(all));
        } else {
            EventBus.getDefault().post(new HnLiveEvent(0, HnLiveConstants.EventBus.Update_Gift_List, all));
        }
    }

    /** 全部礼物 */
    public ArrayList<GiftListBean> quaryAllListFromDB(Context context) {
        synchronized (LOCK) {
            // The list is a copy, but its beans are the cached objects, so editing one changes the
            // cache without saving it.
            return new ArrayList<>(load(context));
        }
    }

    /** 上架中（state "1"）的礼物 */
    public ArrayList<GiftListBean> quaryPutawaListFromDB(Context context) {
        return putaway(quaryAllListFromDB(context));
    }

    /** id 对应的礼物（带本地路径），没有返回 null */
    public GiftListBean getIsHaveLocalUrl(Context context, String id) {
        synchronized (LOCK) {
            return find(load(context), id);
        }
    }

    /**
     * Each update method looks up the id in the cache, returns silently if it is absent, otherwise
     * sets the field and rewrites the whole list to prefs.
     */
    public void updateGiftState(Context context, String id, String state) {
        synchronized (LOCK) {
            GiftListBean bean = find(load(context), id);
            if (bean == null) return;
            bean.setState(state);
            save(context);
        }
    }

    public void updateGiftGifData(Context context, String id, String filePath) {
        synchronized (LOCK) {
            GiftListBean bean = find(load(context), id);
            if (bean == null) return;
            bean.setDynamicGiftLocalUrl(filePath);
            save(context);
        }
    }

    public void updateGiftStaticUrlData(Context context, String id, String filePath) {
        synchronized (LOCK) {
            GiftListBean bean = find(load(context), id);
            if (bean == null) return;
            bean.setStaticGiftLocalUrl(filePath);
            save(context);
        }
    }

    private void updateGiftZipData(Context context, String id, String path) {
        synchronized (LOCK) {
            GiftListBean bean = find(load(context), id);
            if (bean == null) return;
            bean.setZipDownLocalUrl(path);
            save(context);
        }
    }

    /** 目录在内存里，数据每次修改时已写入 prefs，这里只需确认落盘 */
    public void closeDB() {
    }

    /**
     * 下载大礼物的动画 zip 并解压；每个礼物完成后回调 downloadGiftSuccess / downloadGiftFail。
     */
    public void downloadGift(final Context context, final ArrayList<GiftListBean> list) {
        if (context == null || list == null) return;
        // Requests start on the main thread. The index in list is reported back on failure as
        // position.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    downloadZip(context, list.get(i), i);
                }
            }
        });
    }

    private void downloadZip(final Context context, final GiftListBean bean, final int position) {
        // Gifts without an animation URL are skipped with no success or failure callback.
        if (bean == null || TextUtils.isEmpty(bean.getZipDownUrl())) return;
        final String url = bean.getZipDownUrl();
        File dir = giftDir(context, "zip");
        // giftDir returns null when the directory is missing and cannot be created.
        if (dir == null) {
            fail(position, "没有存储空间", bean);
            return;
        }
        final File zip = new File(dir, fileName(url));
        HnHttpUtils.downloadFile(true, url, new FileAsyncHttpResponseHandler(zip) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // Removes any partial file before reporting.
                if (file != null) file.delete();
                fail(position, throwable == null ? "下载失败" : throwable.getMessage(), bean);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                String name = file.getName();
                // Example: rose.zip unpacks into a sibling folder rose, ROSE.ZIP into ROSE, and a
                // name without .zip such as rose into rose_anim.
                File target = new File(file.getParentFile(), name.toLowerCase().endsWith(".zip") ? name.substring(0, name.length() - 4) : name + "_anim");
                try {
                    unzip(file, target);
                    // The archive is deleted only after a successful unpack; on failure it stays
                    // on disk.
                    file.delete();
                } catch (IOException e) {
                    fail(position, e.getMessage(), bean);
                    return;
                }
                // Sets the path on the caller's bean too, which may be a different object from the
                // cached one updated next.
                bean.setZipDownLocalUrl(target.getAbsolutePath());
                updateGiftZipData(context, bean.getGift_id(), target.getAbsolutePath());
                HnLogUtils.i(TAG, "大礼物下载完成:" + target.getAbsolutePath());
                if (mListener != null) mListener.downloadGiftSuccess(bean);
            }
        });
    }

    /** 下载一个礼物的静态图，成功时回调带本地路径的礼物 */
    public void downloadSingleGiftPic(final Context context, final GiftListBean bean, final HnSingleDownloadListener listener) {
        // These failures are reported at once on the calling thread, before any download starts.
        if (context == null || bean == null || TextUtils.isEmpty(bean.getStaticGiftUrl())) {
            if (listener != null) listener.onDownloadFail();
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                File dir = giftDir(context, "pic");
                if (dir == null) {
                    if (listener != null) listener.onDownloadFail();
                    return;
                }
                File pic = new File(dir, fileName(bean.getStaticGiftUrl()));
                HnHttpUtils.downloadFile(true, bean.getStaticGiftUrl(), new FileAsyncHttpResponseHandler(pic) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        if (file != null) file.delete();
                        if (listener != null) listener.onDownloadFail();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        bean.setStaticGiftLocalUrl(file.getAbsolutePath());
                        updateGiftStaticUrlData(context, bean.getGift_id(), file.getAbsolutePath());
                        if (listener != null) listener.onDownloafSuccess(bean);
                    }
                });
            }
        });
    }

    private void fail(int position, String msg, GiftListBean bean) {
        HnLogUtils.i(TAG, "大礼物下载失败:" + msg);
        if (mListener != null) mListener.downloadGiftFail(position, msg, bean);
    }

    private void runOnMain(Runnable r) {
        // Runs inline when already on the main thread, else posts it.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mMainHandler.post(r);
    }

    private ArrayList<GiftListBean> load(Context context) {
        // Reads prefs only once per process; later calls return the cached list. Corrupt JSON is
        // logged and leaves an empty catalogue, which the next save overwrites.
        if (sGifts == null) {
            sGifts = new ArrayList<>();
            String json = prefs(context).getString(KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<GiftListBean> stored = mGson.fromJson(json, new TypeToken<List<GiftListBean>>() {
                    }.getType());
                    if (stored != null) sGifts.addAll(stored);
                } catch (RuntimeException e) {
                    HnLogUtils.e(TAG, "礼物数据损坏:" + e.getMessage());
                }
            }
        }
        return sGifts;
    }

    private void save(Context context) {
        // apply writes in the background; the whole list is serialised on every change.
        prefs(context).edit().putString(KEY, mGson.toJson(sGifts)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static ArrayList<GiftListBean> putaway(List<GiftListBean> list) {
        ArrayList<GiftListBean> out = new ArrayList<>();
        for (GiftListBean bean : list) {
            // Only the exact state "1" counts; null or any other value is left out.
            if ("1".equals(bean.getState())) out.add(bean);
        }
        return out;
    }

    private static GiftListBean find(List<GiftListBean> list, String id) {
        if (list == null || id == null) return null;
        for (GiftListBean bean : list) {
            if (id.equals(bean.getGift_id())) return bean;
        }
        return null;
    }

    /** animation 只有是地址时才是大礼物动画；"0"、"1" 之类的标记按没有动画处理 */
    private static String animationUrl(String animation) {
        if (animation == null) return "";
        String a = animation.trim();
        return a.startsWith("http://") || a.startsWith("https://") ? a : "";
    }

    private static boolean same(String a, String b) {
        // Null-safe equality: two nulls are equal.
        return a == null ? b == null : a.equals(b);
    }

    private static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String fileName(String url) {
        String name = url;
        // Example: …/gifts/rose.zip?v=2 gives rose.zip. A URL ending in "/" leaves an empty name,
        // so the URL's hashCode is used instead.
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        name = name.substring(name.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    private static File giftDir(Context context, String sub) {
        // Falls back to internal storage when the external files dir is unavailable; the folder is
        // package name/sub under that base.
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, context.getPackageName() + "/" + sub);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }

    /** 解压到 target 目录（先清空），拒绝跳出目录的条目 */
    private static void unzip(File zip, File target) throws IOException {
        // Clears the previous unpack so files from an older archive don't linger among the new
        // frames.
        deleteAll(target);
        if (!target.mkdirs()) throw new IOException("无法创建目录 " + target);
        // The trailing separator stops a sibling such as rose2 from passing the prefix test for
        // rose.
        String root = target.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                // An entry like ../x resolves outside root and aborts the whole unpack, which is
                // then reported as a download failure.
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("非法条目 " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates parents for files whose directory entries are absent or come later in
                // the archive.
                out.getParentFile().mkdirs();
                // read returns data only from the current entry, so the loop ends at that entry's
                // end.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
                }
            }
        }
    }

    private static void deleteAll(File f) {
        if (f == null || !f.exists()) return;
        File[] children = f.listFiles();
        // Depth-first, so each directory is already empty when its own delete runs.
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }
}
