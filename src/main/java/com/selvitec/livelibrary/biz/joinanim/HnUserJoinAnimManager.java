/*
 * Queues users entering the room and shows their entry banner one at a time on a single layout.
 * addJoinAnim posts each user to the Handler after 500 ms. The handler drops any uid already
 * queued and starts the entry animation when the queue goes from empty to one entry. startInAnim
 * shows the head and schedules its exit 3 s later; startExitAnim hides the layout, removes the
 * head and asks the handler to show the next entry. clearJoinAnim cancels pending show and hide
 * messages and empties the queue through the same handler.
 */
package com.selvitec.livelibrary.biz.joinanim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.util.HnLiveLevelUtil;

import java.util.LinkedList;

/*************************
 * 进入动画管理器
 */


public class HnUserJoinAnimManager {
    private String TAG = HnUserJoinAnimManager.class.getSimpleName();
    /**
     * FIFO of users waiting for the banner; index 0 is the one on screen, and it stays queued
     * until startExitAnim removes it.
     */
    private LinkedList<HnUserJoinBean> list;
    private static final int Add_Join_Anim = 0x01;
    private static final int Cancle_Join_Anim = 0x02;
    private static final int Start_In_Anim = 0x03;
    private static final int Start_Out_Anim = 0x04;
    private LinearLayout llEnterRoom;
    private TextView tvHighLevel;
    private TextView tvLevel;
    private Animation highLevelEnterAnima;
    private Animation highLevelExitAnima;
    private Context mContext;

    /**
     * The layout must start INVISIBLE rather than GONE, because startInAnim only shows a banner
     * when it finds that state.
     */
    public HnUserJoinAnimManager(Context mContext, LinearLayout llEnterRoom, TextView tvLevel, TextView tvHighLevel) {
        this.list = new LinkedList<>();
        this.mContext = mContext;
        this.llEnterRoom = llEnterRoom;
        this.tvLevel = tvLevel;
        this.tvHighLevel = tvHighLevel;
    }

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that builds this
     * manager, which is normally the main thread that owns the views.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Add_Join_Anim) {
                if (msg.obj != null) {
                    HnUserJoinBean bean = (HnUserJoinBean) msg.obj;
                    if (bean != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getUid().equals(bean.getUid())) {
                                /*重复添加用户*/
                                return;
                            }
                        }
                        list.add(bean);
                    }
                }
                // Playback starts only when the queue has just become one entry; with more entries
                // a banner is already running, and its exit chain will reach the new one.
                if (list.size() == 1) {
                    startInAnim(list.get(0));
                }
            } else if (msg.what == Cancle_Join_Anim) {
                /**
                 * 清空队列
                 */
                list.clear();
                if (llEnterRoom != null) {
                    llEnterRoom.setVisibility(View.INVISIBLE);
                    llEnterRoom.clearAnimation();
                }
            } else if (msg.what == Start_In_Anim) {
                // Reached right after startExitAnim removed the previous head; an empty queue ends
                // the chain until the next add.
                if (list.size() > 0) {
                    if (list.get(0) != null) {
                        startInAnim(list.get(0));
                    }
                }
            } else if (msg.what == Start_Out_Anim) {
                startExitAnim();
            }
        }
    };


    public void startInAnim(HnUserJoinBean Object) {
        try {
            if (llEnterRoom != null && tvHighLevel != null && tvLevel != null && mContext != null) {
                // A non-numeric level makes parseInt throw; the catch below logs it and nothing is
                // shown.
                if (Integer.parseInt(Object.getUserLevel()) >= 1) {
                    // A visible layout means another banner is on screen, so this call does
                    // nothing and the head waits for the chain from startExitAnim.
                    if (llEnterRoom.getVisibility() == View.INVISIBLE) {
                        llEnterRoom.setVisibility(View.VISIBLE);
                        //设置头像等级
                        HnLiveLevelUtil.setAudienceLevBg(tvLevel, Object.getUserLevel(), true);
                        //设置昵称
                        tvHighLevel.setText(Object.getNick());
                        //进入动画
                        highLevelEnterAnima = AnimationUtils.loadAnimation(mContext, R.anim.live_highlevel_drop_from_left);
                        highLevelEnterAnima.setFillAfter(true);
                        llEnterRoom.startAnimation(highLevelEnterAnima);
                        //发送3秒后结束动画的消息
                        Message message = new Message();
                        message.what = Start_Out_Anim;
                        message.obj = Object;
                        mhandler.sendMessageDelayed(message, 3000);
                    }
                }
            }
        } catch (Exception e) {
            HnLogUtils.i(TAG, "触发进入动画失败：" + e.getMessage());
        }
    }


    public void startExitAnim() {
        try {
            if (llEnterRoom != null && tvHighLevel != null && tvLevel != null && mContext != null) {
                highLevelExitAnima = AnimationUtils.loadAnimation(mContext, R.anim.live_hide_to_top);
                highLevelExitAnima.setFillAfter(true);
                llEnterRoom.startAnimation(highLevelExitAnima);
                // Setting INVISIBLE right after starting the exit animation is what lets the next
                // startInAnim pass its visibility check.
                llEnterRoom.setVisibility(View.INVISIBLE);
                //清除刚才结束动画的 实体User信息
                list.remove(0);
                Message message = new Message();
                message.what = Start_In_Anim;
                mhandler.sendMessage(message);
            }
        } catch (Exception e) {
            HnLogUtils.i(TAG, "触发结束动画失败：" + e.getMessage());
        }
    }


    public void clearJoinAnim() {
        //清楚动画队列
        if (mhandler != null) {
            // Removing the pending exit and next-entry messages first stops a scheduled banner
            // from coming back after the queue is cleared.
            mhandler.removeMessages(Start_Out_Anim);
            mhandler.removeMessages(Start_In_Anim);
            Message message = new Message();
            message.what = Cancle_Join_Anim;
            mhandler.sendMessage(message);
        }
        HnLogUtils.i(TAG, "清除进场动画");
    }

    public void addJoinAnim(String uid, String userLevel, String nick) {
        try {
            if (!TextUtils.isEmpty(userLevel) && !TextUtils.isEmpty(nick) && !TextUtils.isEmpty(uid)) {
                // Only levels of 15 or more are queued, so "14" is ignored and "15" is posted
                // after 500 ms.
                if (Integer.parseInt(userLevel) >= 15) {
                    HnUserJoinBean HnUserJoinBeanBean = new HnUserJoinBean(uid, userLevel, nick);
                    Message message = new Message();
                    message.what = Add_Join_Anim;
                    message.obj = HnUserJoinBeanBean;
                    mhandler.sendMessageDelayed(message, 500);
                    HnLogUtils.i(TAG, "添加进场动画");
                }
            }
        } catch (Exception e) {
            HnLogUtils.i(TAG, "添加进场动画出现异常：" + e.getMessage());
        }
    }
}
