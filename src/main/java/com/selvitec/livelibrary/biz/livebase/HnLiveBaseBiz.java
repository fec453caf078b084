/*
 * Turns chat-socket payloads, passed in as Object and cast to ReceivedSockedBean, into updates of
 * lists the caller owns. These cover a capped chat history, gift icon and name filled from the
 * local gift catalogue, online counts, online-user and robot lists, and a uid list. Most methods
 * change the list they receive in place and return it, so callers can assign the result back. It
 * also routes to recharge screens, removes a gift entry on an IO thread and posts Handler
 * messages. The class keeps no state beyond its log tag.
 */
package com.selvitec.livelibrary.biz.livebase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.utils.HnLogUtils;
import com.selvitec.livelibrary.giflist.bean.GiftListBean;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.bean.ReceivedSockedBean;
import com.selvitec.livelibrary.widget.gift.GiftModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*************************
 * 直播业务处理逻辑类
 */


public class HnLiveBaseBiz {
    private String TAG = HnLiveBaseBiz.class.getSimpleName();

    /**
     * Returns a new list holding one "notice" entry, or an empty list when the notice is null or
     * empty.
     */
    public ArrayList<ReceivedSockedBean> addSystemNotice(String notice) {
        ArrayList<ReceivedSockedBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(notice)) {
            return list;
        }
        ReceivedSockedBean sockedBean = new ReceivedSockedBean();
        sockedBean.setType("notice");
        sockedBean.setNotice(notice);
        list.add(sockedBean);
        return list;
    }

    /**
     * 添加聊天信息
     */
    public ArrayList<ReceivedSockedBean> addMsgData(Object object, ArrayList<ReceivedSockedBean> msgList) {
        // Appends in place and drops the oldest entry once the list holds more than 50, so it
        // levels off at 51. At size 50 the bean is added to reach 51; at 51 the first entry is
        // removed before adding. A null object or null list returns the list unchanged.
        if (object == null) return msgList;
        ReceivedSockedBean mBean = (ReceivedSockedBean) object;
        if (mBean != null && msgList != null) {
            if (msgList.size() > 50) {
                msgList.remove(0);
                msgList.add(mBean);
            } else {
                msgList.add(mBean);
            }
        }
        return msgList;
    }

    public ArrayList<ReceivedSockedBean> addMsgData(Object object, ArrayList<ReceivedSockedBean> msgList, ArrayList<GiftListBean> giftList) {
        if (object == null) return msgList;
        ReceivedSockedBean mBean = (ReceivedSockedBean) object;
        if (mBean != null) {
            // The payload must carry data and gift, and giftList must be non-null. Icon and name
            // come from the first catalogue entry with the same gift id; with no match the bean
            // keeps its own values.
            String giftIdReceive = mBean.getData().getGift().getId();
            for (int i = 0; i < giftList.size(); i++) {
                String giftIdLoacl = giftList.get(i).getGift_id();
                if (giftIdReceive.equals(giftIdLoacl)) {
                    String giftUrl = giftList.get(i).getStaticGiftUrl();
                    String giftName = giftList.get(i).getGiftName();
                    mBean.getData().getGift().setIcon(giftUrl);
                    mBean.getData().getGift().setName(giftName);
                    break;
                }
            }
        } else {
            return msgList;
        }
        if (msgList != null) {
            // Same cap as the two-argument overload, so the list grows to at most 51 entries.
            if (msgList.size() > 50) {
                msgList.remove(0);
                msgList.add(mBean);
            } else {
                msgList.add(mBean);
            }
        }
        return msgList;
    }

    public long getOnlineNumber(Object object) {
        ReceivedSockedBean sockedBean = (ReceivedSockedBean) object;
        if (sockedBean != null) {
            long onlineNumber = sockedBean.getData().getLiveonlines();
            // Returns one less than the reported count, so 12 becomes 11 and a reported 0 gives
            // -1.
            return onlineNumber - 1;
        }

        return 0;
    }

    public long getRebotNumber(Object object) {
        ReceivedSockedBean sockedBean = (ReceivedSockedBean) object;
        if (sockedBean != null) {
            String robot = sockedBean.getData().getRobot_count();
            if (TextUtils.isEmpty(robot)) return 0;
            // A non-numeric robot count makes Long.valueOf throw NumberFormatException to the
            // caller.
            return Long.valueOf(robot);
        }

        return 0;
    }

    /**
     * Builds a new list of at most 50 users, robots first and then real users filling the rest;
     * neither input is changed. For example, 30 robots and 40 users give the 30 robots plus the
     * first 20 users, while 60 robots give the first 50 robots and no users.
     */
    public ArrayList<OnlineBean> getShowOnlineList(ArrayList<OnlineBean> onLineList, ArrayList<OnlineBean> rebotOnLineList) {
        ArrayList<OnlineBean> showList = new ArrayList<>();
        if (rebotOnLineList.size() >= 50) {
            for (int i = 0; i < 50; i++) {
                showList.add(rebotOnLineList.get(i));
            }
        } else {
            for (int i = 0; i < rebotOnLineList.size(); i++) {
                // Inserting at showList.size() appends, so the source order is kept.
                showList.add(showList.size(), rebotOnLineList.get(i));
            }
            int realNeadDataNumber = 50 - showList.size();
            if (onLineList.size() > realNeadDataNumber) {
                for (int i = 0; i < realNeadDataNumber; i++) {
                    showList.add(showList.size(), onLineList.get(i));
                }
            } else {
                for (int i = 0; i < onLineList.size(); i++) {
                    showList.add(showList.size(), onLineList.get(i));
                }
            }

        }
        return showList;
    }

    /**
     * @param onlineObject 返回的动态
     * @param list         在线列表
     * @param type         true 进场 false 离场
     * @param uid          用户自己的uid，不能添加到在线列表
     */
    public ArrayList<OnlineBean> getOnlineList(Object onlineObject, ArrayList<OnlineBean> list, boolean type, String uid) {
        // On leave (type false) this removes the first entry with the user's id and ignores uid.
        // On join it inserts the user at the front, unless the id equals uid or is already listed.
        // uid must be non-null on the join path. The list is changed in place and returned.
        ReceivedSockedBean sockedBean = (ReceivedSockedBean) onlineObject;
        if (sockedBean != null && sockedBean.getData() != null && sockedBean.getData().getFuser() != null) {
            ReceivedSockedBean.DataBean.UserJoinLeaveBean bean = sockedBean.getData().getFuser();
            String fid = bean.getUid();
            String userIcon = bean.getAvatar();
            String userName = bean.getNick();
            String vip = bean.getIs_vip();
            if (!type) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(fid)) {
                        list.remove(i);
                        return list;
                    }
                }
                return list;
            }
            //确定有数据,刷新在线用户列表
            if (!uid.equals(fid)) {
                boolean hasOnLine = false;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(fid)) {
                            hasOnLine = true;
                            break;
                        }
                    }
                }
                if (!hasOnLine) {
                    list.add(0, new OnlineBean(fid, userIcon, userName, vip));
                }
            }
        }
        return list;
    }

    /**
     * @param onlineObject 返回的动态
     * @param list         在线列表
     * @param type         true 进场 false 离场
     * @param uid          用户自己的uid，不能添加到在线列表
     */
    public ArrayList<OnlineBean> getOnRebotlineList(Object onlineObject, ArrayList<OnlineBean> list, boolean type, String uid) {
        // Works like getOnlineList but reads the payload's robot field, so robot joins and leaves
        // update their own list.
        ReceivedSockedBean sockedBean = (ReceivedSockedBean) onlineObject;
        if (sockedBean != null && sockedBean.getData() != null && sockedBean.getData().getRobot() != null) {
            ReceivedSockedBean.DataBean.RoBotInfoBean bean = sockedBean.getData().getRobot();
            String fid = bean.getUid();
            String userIcon = bean.getAvatar();
            String userName = bean.getNick();
            String vip = bean.getIs_vip();
            if (!type) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(fid)) {
                        list.remove(i);
                        return list;
                    }
                }
                return list;
            }
            //确定有数据,刷新在线用户列表
            if (!uid.equals(fid)) {
                boolean hasOnLine = false;
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(fid)) {
                            hasOnLine = true;
                            break;
                        }
                    }
                }
                if (!hasOnLine) {
                    list.add(0, new OnlineBean(fid, userIcon, userName, vip));
                }
            }
        }
        return list;
    }


    /**
     * 获取礼物
     */
    public ReceivedSockedBean getGiftData(Object object, List<GiftListBean> giftListBeen) {
        ReceivedSockedBean bean = (ReceivedSockedBean) object;
        // The payload must carry data and gift, and the first catalogue entry with a matching id
        // supplies name and icon. Returns null for a null bean, an empty catalogue or no match, so
        // callers must check the result.
        if (bean != null && giftListBeen.size() > 0) {
            String id = bean.getData().getGift().getId();
            for (int i = 0; i < giftListBeen.size(); i++) {
                String mId = giftListBeen.get(i).getGift_id();
                String price = giftListBeen.get(i).getGiftName();
                String icon = giftListBeen.get(i).getStaticGiftUrl();
                if (id.equals(mId)) {
                    bean.getData().getGift().setName(price);
                    bean.getData().getGift().setIcon(icon);
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 获取余额
     */
    public String getU_Piao(Object object, String u_bif, String mAnchorUid) {
        // Without an anchor uid the current value is kept; otherwise total_dot replaces it only
        // when the payload's anchor_uid matches this anchor.
        if (TextUtils.isEmpty(mAnchorUid)) {
            return u_bif;
        } else {
            ReceivedSockedBean sockedBean = (ReceivedSockedBean) object;
            if (sockedBean != null) {
                if (mAnchorUid.equals(sockedBean.getData().getAnchor_uid())) {
                    return sockedBean.getData().getTotal_dot();
                }
            }
        }

        return u_bif;
    }

    /**
     * @param type 跳转充值
     */
    public void goRecharge(String type) {
        // Putting the literal first keeps a null type from throwing; null then goes to the account
        // screen like any value other than "2". The value "2" opens the web page route with a
        // title, an address and a "recharge" type in the bundle.
        if ("2".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("Title", "充值");
            bundle.putString("Url", "http://www.recharge-site.example/app/h5/index/page/recharge_desc");
            bundle.putString("Type", "recharge");
            ARouter.getInstance().build("/app/HnWebPageActivity").with(bundle).navigation();
        } else {
            ARouter.getInstance().build("/app/HnMyAccountActivity").navigation();
        }
    }

    public ArrayList<String> getAllOnlineId(Object data, boolean operation, ArrayList<String> list) {
        if (data == null) return list;
        // list must be non-null because its size is logged before the payload is read; the payload
        // must carry data and fuser.
        HnLogUtils.i(TAG, "处理之前在线人数的uid列表集合长度:" + list.size());
        ReceivedSockedBean sockedBean = (ReceivedSockedBean) data;
        if (sockedBean != null) {
            String uid = sockedBean.getData().getFuser().getUid();
            // true adds the uid only when it is absent and false removes it, so each uid appears
            // at most once.
            if (operation) {
                if (!list.contains(uid)) {
                    list.add(uid);
                }
            } else {
                if (list.contains(uid)) {
                    list.remove(uid);
                }
            }
        }
        HnLogUtils.i(TAG, "处理之后在线人数的uid列表集合长度:" + list.size());
        return list;
    }

    //添加礼物类聊天信息
    public ReceivedSockedBean addGiftMsgData(GiftModel mCurSelGift, ReceivedSockedBean.DataBean sockBean, boolean isLocal, int mSmallComboNum, ArrayList<ReceivedSockedBean> mRvMsgList, ArrayList<ReceivedSockedBean> mAnimList, String iconUrl) {
        // Finds the first animation entry whose gift id matches the local selection (isLocal) or
        // the socket payload, and rewrites its gift fields in place. Returns that entry, or null
        // when mAnimList is empty or nothing matches.
        if (mAnimList.size() == 0) return null;
        ReceivedSockedBean receivedSockedBean = null;
        if (isLocal) {
            for (int i = 0; i < mAnimList.size(); i++) {
                String itemId = mAnimList.get(i).getData().getGift().getId();
                if (mCurSelGift.getGiftId().equals(itemId)) {
                    receivedSockedBean = mAnimList.get(i);
                    receivedSockedBean.getData().getGift().setIcon(mCurSelGift.getGiftPic());
                    receivedSockedBean.getData().getGift().setName(mCurSelGift.getGiftName());
                    // The combo count is stored as text, so 3 becomes "3".
                    receivedSockedBean.getData().getGift().setNumber(mSmallComboNum + "");
                    // This second setIcon replaces the one above, so iconUrl is the icon that
                    // remains.
                    receivedSockedBean.getData().getGift().setIcon(iconUrl);
                    break;
                }
            }
        } else {
            for (int i = 0; i < mAnimList.size(); i++) {
                String itemId = mAnimList.get(i).getData().getGift().getId();
                if (sockBean.getGift().getId().equals(itemId)) {
                    receivedSockedBean = mAnimList.get(i);
                    receivedSockedBean.getData().getGift().setIcon(sockBean.getGift().getIcon());
                    receivedSockedBean.getData().getGift().setName(sockBean.getGift().getName());
                    receivedSockedBean.getData().getGift().setNumber(mSmallComboNum + "");
                    receivedSockedBean.getData().getGift().setIcon(iconUrl);
                    break;
                }
            }
        }
        return receivedSockedBean;
    }


    /**
     * synchronized covers only building and subscribing the chain. The removal runs later on an IO
     * thread, and the consumer receives the same list, now changed, on the main thread.
     */
    public synchronized void resetGiftMsgData(ArrayList<ReceivedSockedBean> list, String mGiftId, Consumer consumer) {
        Observable.just(list)
                .map(new Function<ArrayList<ReceivedSockedBean>, ArrayList<ReceivedSockedBean>>() {
                    @Override
                    public ArrayList<ReceivedSockedBean> apply(ArrayList<ReceivedSockedBean> receivedSockedBeen) throws Exception {
                        for (int i = 0; i < receivedSockedBeen.size(); i++) {
                            if (receivedSockedBeen.get(i).getData().getGift().getId().equals(mGiftId)) {
                                // Only the first entry with mGiftId is removed, and breaking at
                                // once means the index shift caused by the removal is never
                                // stepped over.
                                receivedSockedBeen.remove(receivedSockedBeen.get(i));
                                break;
                            }
                        }
                        return receivedSockedBeen;
                    }
                })
                .subscribeOn(Schedulers.io())//在IO线程进行转换
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .subscribe(consumer);//可以订阅结果
    }

    /**
     * 发送消息
     */
    public void sendHandlerMsg(Handler handler, int what, Object msg) {
        if (handler != null) {
            // obtainMessage takes a Message from the pool already aimed at this handler; a null
            // msg leaves obj unset, and a null handler sends nothing.
            Message message = handler.obtainMessage();
            message.what = what;
            if (msg != null) {
                message.obj = msg;
            }
            handler.sendMessage(message);
        }
    }

    /***
     * 延迟发送消息
     */
    public void sendPostHandlerMsg(Handler handler, int what, Object msg, long delay) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            if (msg != null) {
                message.obj = msg;
            }
            // delay is in milliseconds, as Handler.sendMessageDelayed expects.
            handler.sendMessageDelayed(message, delay);
        }
    }
}
