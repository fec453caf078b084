/*
 * Queues big gifts and hands each one to the first idle BigGiftChannel. addGift enqueues and calls
 * looper, and a channel calls looper again when it finishes, so the queue drains one gift per free
 * channel. The queue is touched only under this object's lock, while calls into channels happen
 * outside it.
 */
package com.selvitec.livelibrary.widget.gift.bigGift;

import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 大礼物调度：大礼物排队，通道空闲时依次播放
 */
public class BigGiftActionManager {
    /** 一个待播放的大礼物：socket 数据 + 本地动画路径（gif 文件、帧图片目录或静态图） */
    public static class BigGift {
        public final ReceivedSockedBean.DataBean data;
        /**
         * Path as given by the caller; BigGiftChannel decides how to show it.
         */
        public final String animPath;

        public BigGift(ReceivedSockedBean.DataBean data, String animPath) {
            this.data = data;
            this.animPath = animPath;
        }
    }

    private final List<BigGiftChannel> mChannels = new ArrayList<>();
    private final LinkedList<BigGift> mQueue = new LinkedList<>();

    public void addChannel(BigGiftChannel channel) {
        // Null and duplicate channels are ignored, so one channel is not offered two gifts in the
        // same pass.
        if (channel != null && !mChannels.contains(channel)) mChannels.add(channel);
    }

    public void addGift(ReceivedSockedBean.DataBean data, String animPath) {
        synchronized (this) {
            mQueue.add(new BigGift(data, animPath));
        }
        // Called outside the lock because starting a channel runs view code.
        looper();
    }

    public void looper() {
        for (BigGiftChannel channel : mChannels) {
            BigGift next;
            synchronized (this) {
                // isRunning turns true as soon as startAnimation is called, even when that call
                // reposts to the main thread, so a later looper pass skips that channel.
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
        // Stops every channel at once; stop does not call looper, so nothing restarts here.
        for (BigGiftChannel channel : mChannels) channel.stop();
    }
}
