/*
 * Queues incoming danmaku first in, first out, and hands them to the registered channels. Each
 * addDanmu enqueues and then runs looper, which gives one queued item to every channel that is not
 * running. Channels call looper again when an animation ends, so the queue drains without a timer.
 * The queue is guarded by this object's lock.
 */
package com.selvitec.livelibrary.widget.danmu;

import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕调度：弹幕排队，哪条通道空闲就交给哪条通道滚动
 */
public class DanmakuActionManager {
    /** 一条弹幕 */
    public static class Danmaku {
        public final String nick, content, avatar;

        public Danmaku(String nick, String content, String avatar) {
            this.nick = nick;
            this.content = content;
            this.avatar = avatar;
        }
    }

    private final List<DanmakuChannel> mChannels = new ArrayList<>();
    private final LinkedList<Danmaku> mQueue = new LinkedList<>();

    public void addChannel(DanmakuChannel channel) {
        // Null and already-registered channels are ignored, so a channel never receives two items
        // in one looper pass.
        if (channel != null && !mChannels.contains(channel)) mChannels.add(channel);
    }

    public void addDanmu(String nick, String content, String avatar) {
        synchronized (this) {
            mQueue.add(new Danmaku(nick, content, avatar));
        }
        looper();
    }

    public void addDanmu(String nick, String content) {
        addDanmu(nick, content, null);
    }

    /** 直接从弹幕类的 socket 消息取昵称、头像和内容 */
    public void addDanmu(ReceivedSockedBean bean) {
        if (bean == null || bean.getData() == null) return;
        ReceivedSockedBean.DataBean data = bean.getData();
        // A socket message without user info still scrolls, with an empty nick and no avatar. A
        // message without content scrolls with empty text.
        String nick = data.getUser_info() != null ? data.getUser_info().getNick() : "";
        String avatar = data.getUser_info() != null ? data.getUser_info().getAvatar() : null;
        String content = data.getContent() != null ? data.getContent().getWordX() : "";
        addDanmu(nick, content, avatar);
    }

    /** 把排队的弹幕分给空闲通道；通道播完后也会回调这里 */
    public void looper() {
        for (DanmakuChannel channel : mChannels) {
            Danmaku next;
            synchronized (this) {
                // The running check and the poll happen under the lock, but startAnimation is
                // called outside it. startAnimation marks the channel running right away, so the
                // next pass skips it. Example: two idle channels and three queued items leave one
                // item queued until a channel finishes.
                if (channel.isRunning() || mQueue.isEmpty()) continue;
                next = mQueue.poll();
            }
            channel.startAnimation(next);
        }
    }

    public synchronized int getQueueSize() {
        return mQueue.size();
    }

    public void clear() {
        synchronized (this) {
            mQueue.clear();
        }
        // stop cancels each animation. The cancelled flag in the channel's end listener then keeps
        // it from calling looper, so nothing restarts after clear.
        for (DanmakuChannel channel : mChannels) channel.stop();
    }
}
