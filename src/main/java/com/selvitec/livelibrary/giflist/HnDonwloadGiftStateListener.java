/*
 * Callbacks for the loaded gift list and each gift download; failures also give a position and
 * message.
 */
package com.selvitec.livelibrary.giflist;

import com.selvitec.livelibrary.giflist.bean.GiftListBean;

import java.util.ArrayList;

public interface HnDonwloadGiftStateListener {
    void getGiftList(ArrayList<GiftListBean> giftList);

    void downloadGiftSuccess(GiftListBean giftListBean);

    void downloadGiftFail(int position, String msg, GiftListBean giftListBean);
}
