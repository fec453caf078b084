// Stand-in for Umeng Share (com.umeng.socialize): sharing needs the WeChat/QQ apps and Umeng servers; only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 分享动作。内容不交给任何客户端：share() 把这次分享记进 {@link #shared} 并回调 onResult（分享完成）。
 * open() 弹出一个列出各平台的简单面板并记为 {@link #openBoard}；点选（或 {@link #tap(SHARE_MEDIA)}）回调面板监听。
 */
public class ShareAction {
    /** 已完成的分享，按顺序 */
    public static final List<ShareAction> shared = Collections.synchronizedList(new ArrayList<ShareAction>());
    /** 当前打开着的分享面板，没有则为 null */
    public static ShareAction openBoard;

    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private ShareBoardConfig boardConfig;
    private android.app.AlertDialog board;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    /**
     * Shows a plain AlertDialog of enum names and only keeps config for getBoardConfig; the Umeng
     * board draws platform icons styled by the config.
     */
    public void open(ShareBoardConfig config) {
        this.boardConfig = config;
        openBoard = this;
        String[] names = new String[displayList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList.get(i).name();
        }
        board = new android.app.AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, (d, which) -> tap(displayList.get(which)))
                .setOnCancelListener(d -> close()).show();
    }

    public void close() {
        if (openBoard == this) {
            openBoard = null;
        }
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
    }

    /** 点选面板上的平台：面板开着且平台在列表里时回调 ShareBoardlistener，返回是否点中 */
    public boolean tap(SHARE_MEDIA media) {
        if (openBoard != this || !displayList.contains(media)) {
            return false;
        }
        close();
        if (boardListener != null) {
            boardListener.onclick(new SnsPlatform(media), media);
        }
        return true;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * No app is opened: the share goes into shared and onResult follows straight away, run at once
     * when already on the main thread; the Umeng SDK hands the content to the chosen app and
     * reports when the user comes back.
     */
    public void share() {
        final UMShareListener listener = callback;
        if (platform == null) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(null, new IllegalStateException("share platform not set"));
                    }
                }
            });
            return;
        }
        shared.add(this);
        final SHARE_MEDIA p = platform;
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(p);
                }
            }
        });
    }

    private static void deliver(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    public ShareBoardConfig getBoardConfig() {
        return boardConfig;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getMedia() {
        return media;
    }
}
