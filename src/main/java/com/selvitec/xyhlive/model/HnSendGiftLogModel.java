/*
 * Response shape whose d holds one page of gift entries, each with a user's uid, nick, avatar and
 * vip flag plus gift name, icon, count and send_coin, all as Strings; nested types are static with
 * public fields only.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnSendGiftLogModel extends BaseResponseModel {

    public HnSendGiftLogBean d;

    public static class HnSendGiftLogBean {

        public GiftLogListBean gift_log_list;

        public static class GiftLogListBean {

            /**
             * Int paging counters read 0 when unset.
             */
            public int total;
            public int page;
            public int pagetotal;
            public int prev;
            public int next;
            public int pagesize;
            public List<ItemsBean> items;

            public static class ItemsBean {

                public String uid;
                public String add_time;
                public String gift_name;
                public String gift_icon;
                public String gift_num;
                /**
                 * Coin amount as a String; parse it before summing.
                 */
                public String send_coin;
                public String nick;
                public String is_vip;
                public String avatar;
            }
        }
    }
}
